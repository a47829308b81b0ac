/*
 * Keeps one hand of cards together with a cached point total and a display bubble state, and
 * notifies an optional owning bet place when the hand changes. Subclasses supply calculatePoints.
 * addCard and removeLastCard recompute the points after each change, clear sets them to zero, and
 * all three then call changed. Only the BetPlace constructor sets an owner, so copies and default
 * instances notify nobody.
 */
package com.bralevo.live.logic;

import android.graphics.Color;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.bets.BetPlace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPlayerCards<HandState> {
	/**
	 * Each state carries a drawable, a text colour and a numeric level; INACTIVE and OPEN share
	 * level 0.
	 */
	public enum BubbleState {
		ACTIVE(R.drawable.bjk_card_amount_popup_active, Color.BLACK, 1),
		INACTIVE(R.drawable.bjk_card_amount_popup, Color.WHITE, 0),
		WIN(R.drawable.bjk_card_amount_popup_bj, Color.WHITE, 3),
		BUST(R.drawable.bjk_card_amount_popup_bust, Color.WHITE, 2),
		OPEN(R.drawable.bjk_open_bubble, Color.WHITE, 0);

		public final int resourceID;
		public final int textColor;
		public final int level;

		BubbleState(int resourceID, int textColor, int level) {
			this.resourceID = resourceID;
			this.textColor = textColor;
			this.level = level;
		}
	}

	private BubbleState bubbleState = BubbleState.INACTIVE;

	protected final List<Card> cards;
	protected int points;
	private final BetPlace<?> owner;
	
	public AbstractPlayerCards() {
		this.owner = null;
		this.cards = new ArrayList<>();
		this.points = 0;
	}

	/**
	 * The card list is copied, but the Card objects are shared. The copy has no owner, and its
	 * bubble state starts at INACTIVE instead of the source's state.
	 */
	public AbstractPlayerCards(AbstractPlayerCards<HandState> playerCards) {
		this.owner = null;
		this.cards = new ArrayList<>(playerCards.cards);
		this.points = playerCards.points;
	}

	public AbstractPlayerCards(BetPlace<?> owner) {
		this.owner = owner;
		this.cards = new ArrayList<>();
		this.points = 0;
	}
	
	public BubbleState getBubbleState() {
		return bubbleState;
	}
	
	public void setBubbleState(BubbleState currentState) {
		this.bubbleState = currentState;
	}

	protected void changed() {
		if (owner != null) {
			owner.cardsChanged();
		}
	}

	public int size() {
		return this.cards.size();
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	public void clear() {
		cards.clear();
		points = 0;
		changed();
	}

	public void addCard(Card card) {
		cards.add(card);
		points = calculatePoints();
		changed();
	}

	abstract protected int calculatePoints();

	public int getPoints() {
		return points;
	}
	
	/**
	 * Hidden aces are ignored, so a hand whose only ace is hidden returns false.
	 */
	public boolean hasAce() {
		for (Card c : cards) {
			if(c.isAce() && !c.isHidden()) return true;
		}
		
		return false;
	}

	public Card last() {
		return !cards.isEmpty() ? cards.get(cards.size() - 1) : null;
	}

	public Card first() {
		return !cards.isEmpty() ? cards.get(0) : null;
	}

	public Card get(int index) {
		// An index at or past the size returns null. A negative index still reaches cards.get and
		// throws IndexOutOfBoundsException.
		return cards.size() > index ? cards.get(index) : null;
	}

	/**
	 * After the last card is removed, any null entries left in the list are dropped too. On an
	 * empty hand it returns null but still recomputes the points and calls changed.
	 */
	public Card removeLastCard() {
		Card card = null;
		if (!cards.isEmpty()) {
			card = cards.remove(cards.size() - 1);

			for(Iterator<Card> itr = cards.iterator(); itr.hasNext(); )
			{
				if(itr.next() == null)
					itr.remove();
			}
		}

		points = calculatePoints();
		changed();
		return card;
	}

	/**
	 * Returns a new list, so callers cannot change this hand through it.
	 */
	public List<Card> asList() {
		return new ArrayList<>(cards);
	}

	@Override
	public String toString() {
		return cards + " points=" + points;
	}


	/**
	 * Returns true for an empty hand, since no card fails the test.
	 */
	public boolean areHiddenOrInvisible() {
		for(Card card: cards) {
			if(!card.isHidden() && !card.isInvisible()) {
				return false;
			}
		}
		return true;
	}

	public boolean hasHidden() {
		for(Card card: cards) {
			if(card.isHidden()) {
				return true;
			}
		}
		return false;
	}

	protected boolean hasInvisible() {
		for(Card card: cards) {
			if(card.isInvisible()) { 			
				return true;
			}
		}
		return false;
	}

}
