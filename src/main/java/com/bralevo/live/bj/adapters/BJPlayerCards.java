/*
 * Holds one blackjack hand's cards and derives its point totals, keeping a lower alternative total
 * beside the main total held by the base class. It formats both for display and forwards each
 * change notification to an optional listener after the base class has handled it.
 */
package com.bralevo.live.bj.adapters;

import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.AbstractPlayerCards;
import com.bralevo.live.logic.CardUtils;
import com.bralevo.live.logic.bets.BetPlace;

import java.util.Iterator;

public class BJPlayerCards extends AbstractPlayerCards<BjHandState> {
    
    private Listener listener;
    /**
     * Lower total from CardUtils, shown beside the main total when the two differ.
     */
    private int minPoints;

    public BJPlayerCards() {
        super();
    }

    public BJPlayerCards(BetPlace<?> owner) {
        super(owner);
    }

    public BJPlayerCards(BJPlayerCards set) {
        super(set);
    }

    @Override
    public void clear() {
        // Reset so an emptied hand does not keep the previous lower total.
        minPoints = 0;
        super.clear();
    }


    public boolean isBlackJack() {
        return CardUtils.checkBlackJack(cards);
    }

    protected int calculatePoints() {
        Iterator<Card> it = cards.iterator();
        Card card;
        while (it.hasNext()) {
            card = it.next();
            // Null entries are removed before scoring so CardUtils only receives real cards.
            if (card == null) {
                it.remove();
            }
        }
        int[] points = CardUtils.calculatePoints(cards);
        minPoints = points[1]; // set minimum points
        // Index 0 is the main total handed back to the base class.
        return points[0];
    }

    public String getStringPoints(boolean branchPoints) {

        String res = "";

        // Example: minPoints 3 and points 13 give "3/13" when branchPoints is true; equal totals
        // of 13 give "13"; zero points give an empty string.
        if (branchPoints && minPoints != points) {
            res = minPoints + "/" + points;      // handles 3/13 case
        } else if (points > 0){
            res = Integer.toString(points);      // handles 3 case
        }
        return res;
    }


    @Override
    protected void changed() {
        super.changed();
        if (listener != null) {
            listener.changed(this);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getMinPoints() {
        return minPoints;
    }

    public interface Listener {
        void changed(BJPlayerCards instance);
    }

}
