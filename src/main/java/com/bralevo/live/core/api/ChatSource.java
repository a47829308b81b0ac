/*
 * Names the origins of chat messages by an integer code. fromInt returns null for unlisted values,
 * such as 6.
 */
package com.bralevo.live.core.api;

public enum ChatSource {
	ALL(0),
	CASINO(1),
	GAMETABLE(2),
	LIVEPLAYER(3),
	LIVEDEALER(4),
	LIVEPITBOSS(5);
	
	private int rawValue;
	
	ChatSource(int value) {
		rawValue = value;
	}
	
	public static ChatSource fromInt(int i) {
		for (ChatSource source : ChatSource.values()) {
			if (source.rawValue == i) {
				return source;
			}
		}
		
		return null;
	}
}
