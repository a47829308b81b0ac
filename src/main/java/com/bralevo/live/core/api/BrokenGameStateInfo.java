/*
 * Builds a GameStateInfo from primitive values. Each card string becomes a Card with sync code 0,
 * the bet and chip arrays become a Money, and the position int is converted through
 * PlayerPosition.valueOf.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.logic.PlayerPosition;

import java.util.ArrayList;

public class BrokenGameStateInfo extends GameStateInfo {

	@Core
	public BrokenGameStateInfo(String[] cards, long bet, long[] gcValues, int[] gcAmounts, int playerPosition, boolean isSplit, boolean isDoubled, boolean isInsurance) {
		// cards must be non-null. Each entry is parsed as a suit letter followed by a face letter,
		// so an unknown letter throws IllegalArgumentException.
		playerCards = new ArrayList<Card>(cards.length);
		for (String cardString : cards) {
			playerCards.add(new Card(cardString, 0));
		}
		this.bet = new Money(bet, gcValues, gcAmounts);
		this.playerPosition = PlayerPosition.valueOf(playerPosition);
		this.isSplit = isSplit;
		this.isDoubled = isDoubled;
		this.isInurance = isInsurance; 
	}

}
