/*
 * Identifies the card dealing style as Unknown, US or EU, from either a raw int or the protocol
 * DealingStyle. Both conversions fall back to Unknown when nothing matches.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.proto.common.DealingStyle;

public enum CardDealingStyle {
	Unknown(0),
	US(1),
	EU(2);
	
	final int rawValue;
	
	/**
	 * An unmatched value, such as 5, returns Unknown rather than null.
	 */
	static CardDealingStyle fromRaw(int val) {
		for (CardDealingStyle style : CardDealingStyle.values()) {
			if (style.rawValue == val) {
				return style;
			}
		}
		return Unknown;
	}
	
	public static CardDealingStyle fromNewLive(DealingStyle dealingStyle) {
		// Checked first because a switch on a null enum would throw NullPointerException.
		if (dealingStyle == null) {
			return Unknown;
		}
		CardDealingStyle style;
		switch (dealingStyle) {
		case AMERICAN:
			style = US;
			break;

		case EUROPEAN:
			style = EU;
			break;

		default:
			style = Unknown;
			break;
		}
		return style;
	}
	
	CardDealingStyle(int rawValue) {
		this.rawValue = rawValue;
	}
}
