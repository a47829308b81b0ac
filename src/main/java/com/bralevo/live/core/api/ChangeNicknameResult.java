/*
 * Maps numeric results of a nickname change to named outcomes. fromCode returns UNKNOWN_ERROR for
 * any code not listed, such as 3, so its result is never null.
 */
package com.bralevo.live.core.api;

public enum ChangeNicknameResult {
	OK(0),
	UNKNOWN_ERROR(1),
	ILLEGAL_FORMAT(9),
	IN_USE(10),
	NOT_ALLOWED(46);
	
	private final int code;
	
	private ChangeNicknameResult(int code) {
		this.code = code;
	}
	
	public static ChangeNicknameResult fromCode(int code) {
		for (ChangeNicknameResult candidate : ChangeNicknameResult.values()) {
			if (candidate.code == code) {
				return candidate;
			}
		}
		return UNKNOWN_ERROR;
	}
}
