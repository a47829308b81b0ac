/*
 * Static blackjack helpers that total a hand with an ace counted low or high, decide which player
 * actions are allowed, and convert protocol cards to core cards. Hidden cards never count toward a
 * total.
 */
package com.bralevo.live.logic;

import com.bralevo.live.core.api.Card;

import java.util.ArrayList;
import java.util.List;

public class CardUtils {

    /**
     * Indices into the array returned by calculatePoints.
     */
    public static final int HIGH_SUM = 0;
    public static final int LOW_SUM = 1;

    /**
     * Hitting is allowed while the high total is below 21.
     */
    public static boolean canHit(List<Card> cards) {
        return calculatePoints(cards)[HIGH_SUM] < 21;
    }

    /**
     * LOW_SUM is the plain sum of visible non-null cards. HIGH_SUM adds 10 when an ace is present
     * and the sum is at most 11. Taking getValue() as 1 for the ace, ace plus 6 gives low 7 and
     * high 17, while ace, 6 and 9 give 16 for both.
     */
    public static int[] calculatePoints(List<Card> cards) {
        int[] res = new int[2];
        int value = 0;
        boolean oldSumReached = false;
        for (Card card : cards) {
            if (card != null && !card.isHidden()) {
                value = value + card.getValue();
                if (card.isAce()) {
                    oldSumReached = true;
                }
            }
        }

        res[LOW_SUM] = value;

        if (oldSumReached && value <= 11) {
            value = value + 10;
        }

        res[HIGH_SUM] = value;
        return res;
    }


    public static boolean canStand(List<Card> cards) {
        return !checkBlackJack(cards);
    }

    /**
     * Doubling needs exactly two cards that are not a blackjack.
     */
    public static boolean canDouble(List<Card> cards) {
        return cards.size() == 2 && !checkBlackJack(cards);
    }

    /**
     * Cards are compared by getValue(), so any two cards of equal value can split, but only once
     * per hand.
     */
    public static boolean canSplit(List<Card> cards, boolean splitUsed) {
        return cards.size() == 2
                && !splitUsed
                && cards.get(0).getValue() == cards.get(1).getValue();
    }

    /**
     * Card values play no part here; the hand needs only two cards, no split, and insurance
     * neither shown nor used.
     */
    public static boolean canInsurance(List<Card> cards, boolean splitUsed, boolean showInsurance, boolean insuranceUsed) {
        return cards.size() == 2
                && !splitUsed
                && !showInsurance
                && !insuranceUsed;
    }

    /**
     * True only for two cards whose visible values sum to 11 with an ace among them. A hidden
     * second card makes the result false, and unlike calculatePoints a null card throws.
     */
    public static boolean checkBlackJack(List<Card> cards) {
        if (cards.size() == 2) {
            int value = 0;
            boolean oldSumReached = false;

            for (Card card : cards) {
                if (!card.isHidden()) {
                    value = value + card.getValue();
                    if (card.isAce()) {
                        oldSumReached = true;
                    }
                }
            }

            if (oldSumReached && value == 11) {
                return true;
            }
        }

        return false;
    }

    /**
     * Converts each protocol card with Card.fromNL, keeping the input order.
     */
    public static List<Card> fromNewLiveCards(List<com.bralevo.live.protocol.Card> cards) {
        List<Card> res = new ArrayList<>();
        for (com.bralevo.live.protocol.Card nlCard : cards) {
            Card card = Card.fromNL(nlCard);
            res.add(card);
        }
        return res;
    }

}
