/*
 * Describes one player hand at a blackjack-style table: its seat position, dealt cards, main bet,
 * three side bets and the split, doubled, insurance and hidden flags. Instances are assembled
 * through the nested Builder, which writes directly into a single GameStateInfo and hands that
 * same object out from create. createReversedOrder rebuilds a hand from its paired main or split
 * hand, looked up by position in a map of builders.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BetGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameStateInfo {
	
	protected ArrayList<Card> playerCards;
	protected PlayerPosition playerPosition;
	protected Money bet;
	protected Money sidePPbet;
	protected Money sideDPbet;
	protected Money side21plus3Bet;
	protected boolean isSplit;
	protected boolean isDoubled;
	protected boolean isInurance;
	protected boolean hidden;


	/**
	 * Starts every bet at zero and the card list empty; playerPosition stays null until a builder
	 * sets it.
	 */
	protected GameStateInfo() {
		playerCards = new ArrayList<Card>();
		bet = new Money(0L);
		sidePPbet = new Money(0L);
		side21plus3Bet = new Money(0L);
		sideDPbet = new Money(0L);
		hidden = false;
	}

	public ArrayList<Card> getCards() {
		return playerCards;
	}
	
	public PlayerPosition getPlayerPosition() {
		return playerPosition;
	}

	public Money getBet() {
		return bet;
	}

	public boolean isSplit() {
		return isSplit;
	}

	public boolean isDoubled() {
		return isDoubled;
	}

	public boolean isInsurance() {
		return isInurance;
	}
	
	public boolean isHidden() {
		return hidden;
	}
	
	/**
	 * Plain sum of each card's getValue() with no adjustment for aces; isBlackJack compares this
	 * sum with 11.
	 */
	public int getTotalPoints() {
		int totalPoints = 0;
		for (Card card : playerCards) {
			totalPoints += card.getValue();
		}
		return totalPoints;
	}
	
	/**
	 * True when the card values sum to exactly 11 and any card is an ace, for example values 1 and
	 * 10, and the hand holds exactly two cards.
	 */
	public boolean isBlackJack() {
		boolean retVal = false;
		if (playerCards.size() == 2 && getTotalPoints() == 11) {
			for (Card card : playerCards) {
				if (card.isAce()) {
					retVal = true;
				}
			}
		}
		return retVal;
	}
	
	/**
	 * Wraps the whole main bet, converted to balance units, as a single chip on this hand's
	 * position.
	 */
	public BetGroup<PlayerPosition> getBetAsGroup(){
		return BetGroup.getSingleChipGroup(playerPosition, getBet().toBalanceUnit());
	}

	public Money getSidePPbet() {
		return sidePPbet;
	}

	public void setSidePPbet(Money sidePPbet) {
		this.sidePPbet = sidePPbet;
	}

	public Money getSideDPbet() {
		return sideDPbet;
	}

	public void setSideDPbet(Money sideDPbet) {
		this.sideDPbet = sideDPbet;
	}

	public Money getSide21plus3Bet() {
		return side21plus3Bet;
	}

	public void setSide21plus3Bet(Money side21plus3Bet) {
		this.side21plus3Bet = side21plus3Bet;
	}

	@Override
	public String toString() {
		String value = 	"PlayerPosition: "	+ playerPosition.toString()	+ 
						" Bet: " 			+ bet.toString() 			+
						" isSplitHand: " 	+ isSplit 					+
						" isDoubled: " 		+ isDoubled 				+
						" isInsurance: " 	+ isInurance 				+
						"\n Cards: " 		+ playerCards;
		return value;
	}



	//--------------------------------------------------------------//
	// Build class
	//--------------------------------------------------------------//


	public static class Builder {

		/**
		 * The object being filled in; create returns it without copying, so setter calls made
		 * after create still change the returned GameStateInfo.
		 */
		private GameStateInfo instance;

		public Builder() {
			instance = new GameStateInfo();
		}

		public Builder setPosition(int position) {
			return setPlayerPosition(PlayerPosition.valueOf(position));
		}

		public Builder setBet(Money bet) {
			instance.bet = bet;
			return this;
		}

		public Builder setPPBet(Money bet) {
			instance.sidePPbet = bet;
			return this;
		}

		public Builder setDPBet(Money bet) {
			instance.sideDPbet = bet;
			return this;
		}

		public Builder set21plus3Bet(Money bet) {
			instance.side21plus3Bet = bet;
			return this;
		}
		
		public Builder setHidden(boolean isHidden) {
			instance.hidden = isHidden;
			return this;
		}

		public Builder setPlayerPosition(PlayerPosition playerPosition) {
			instance.playerPosition = playerPosition;
			return this;
		}

		public Builder setSplit(boolean isSplit) {
			instance.isSplit = isSplit;
			return this;
		}

		public Builder setDoubled(boolean isDoubled) {
			instance.isDoubled = isDoubled;
			return this;
		}

		public Builder setInurance(boolean isInurance) {
			instance.isInurance = isInurance;
			return this;
		}

		public Builder addCard(Card card) {
			instance.getCards().add(card);
			return this;
		}

		/**
		 * Returns the live card list of the hand under construction, so adding to it adds cards to
		 * the hand.
		 */
		public List<Card> getCards() {
			return instance.getCards();
		}

		public GameStateInfo create() {
			return instance;
		}

		/**
		 * Builds a new builder taking the cards and flags of the paired hand when this hand
		 * is split or is not the main hand; otherwise returns this builder.
		 */
		public Builder createReversedOrder(Map<PlayerPosition, Builder> map) {
			Builder tempBuilder = this;

			if(instance.isSplit || (!instance.getPlayerPosition().isMainHand())) {
				tempBuilder = new Builder();
				// The map must hold a builder for the paired position (the split hand for a main
				// hand, the main hand for a split hand), otherwise map.get returns null and the
				// create call fails. Calling create on that builder yields its live instance.
				GameStateInfo splitStateInfo = map.get(instance.getPlayerPosition().isMainHand() ? 
						instance.getPlayerPosition().getSplitHand() : 
							instance.getPlayerPosition().getMainHand()).create();

				tempBuilder.setPlayerPosition(instance.getPlayerPosition());
				// Position, main bet and side bets stay this hand's own, while doubled and
				// insurance come from the paired hand and the split flag is the paired hand's flag
				// inverted; a paired hand with isSplit false, for example, yields true here.
				tempBuilder.setBet(instance.getBet())
						.setDoubled(splitStateInfo.isDoubled())
						.setInurance(splitStateInfo.isInsurance())
						.setSplit(!splitStateInfo.isSplit())
						.setDPBet(instance.getSideDPbet())
						.setPPBet(instance.getSidePPbet())
						.set21plus3Bet(instance.getSide21plus3Bet());
				for(Card card: splitStateInfo.getCards()) {
					tempBuilder.addCard(card);
				}
			}
			return tempBuilder;
		}

	}
}
