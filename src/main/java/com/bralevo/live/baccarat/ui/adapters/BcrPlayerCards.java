/*
 * Holds one baccarat side's cards and keeps its point total in baccarat form, the sum of the shown
 * card values modulo 10. Hidden and invisible cards count for nothing until a later addCard swaps
 * a real card into their slot. Each swap recomputes the points and calls changed(), so the total
 * stays in step with the cards. The isHidden flag is a separate setting for the whole hand and
 * plays no part in the point sum.
 */
package com.bralevo.live.baccarat.ui.adapters;

import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.AbstractPlayerCards;
import com.bralevo.live.logic.bets.BetPlace;

import java.util.ListIterator;

public class BcrPlayerCards extends AbstractPlayerCards<BcrHandState> {
    /**
     * A flag for the whole hand, separate from the per-card hidden state that calculatePoints
     * checks.
     */
    public boolean isHidden = false;

    public BcrPlayerCards(final BetPlace<?> owner) {
        super(owner);
    }

    public BcrPlayerCards(final BcrPlayerCards playerCards) {
        super(playerCards);
    }

    public BcrPlayerCards() {
    }

    /**
     * Skips hidden and invisible cards and keeps only the last digit, e.g. 7 + 8 = 15 gives 5; an
     * empty hand gives 0.
     */
    @Override
    protected int calculatePoints() {
        int points = 0;
        for (Card card : cards) {
            if (!card.isHidden()&&!card.isInvisible()) {
                points += card.getValue();
            }
        }
        return points % 10;
    }

    public Card getCard(int index) {
        return cards.get(index);
    }

    public int getCardsSize(){
        return cards.size();
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public boolean isHidden() {
        return isHidden;
    }


    /**
     * Replaces the first hidden card in place, keeping its slot, then recomputes points and
     * notifies; with no hidden card nothing changes.
     */
    public void changeHiddenCard(final Card card) {
        final ListIterator<Card> i = cards.listIterator();
        while (i.hasNext()){
            final Card cur = i.next();
            if (cur.isHidden()) {
                i.set(card);
                points = calculatePoints();
                changed();
                break;
            }
        }

    }
    
    /**
     * Same as changeHiddenCard but for the first invisible card; with no invisible card the hand
     * is left as it is.
     */
    public void changeInvisibleCard(final Card card){
        final ListIterator<Card> i = cards.listIterator();
        while (i.hasNext()){
            final Card cur = i.next();
            if (cur.isInvisible()) {
                i.set(card);
                points = calculatePoints();
                changed();
                break;
            }
        }
    }
    
    /**
     * With more than one card and an invisible one present, the new card fills the invisible slot.
     * Otherwise a visible card fills the first hidden slot. In any other case the card is
     * appended.
     */
    @Override
    public void addCard(Card card) {
        if ((size()>1)&&(hasInvisible())){
            changeInvisibleCard(card);
        }else if (!card.isHidden()&&!card.isInvisible()&&hasHidden()){
            changeHiddenCard(card);
        }else {
            super.addCard(card);
        }
    }
}
