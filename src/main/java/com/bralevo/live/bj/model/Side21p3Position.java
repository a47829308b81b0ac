/*
 * Pays the 21+3 side bet by building a three-card hand from the player's first two cards and the
 * dealer's first card and classifying it into a poker-style combination. The hand state passed in
 * is ignored: the payout is the combination's multiplier applied to this position's total bet
 * through BalanceUnit.calculateWinForMultiplier.
 */
package com.bralevo.live.bj.model;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.adapters.BjHandState;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Side21p3Position extends Position {
    public Side21p3Position(PlayerPosition id, BJContext context) {
        super(id, context);
    }

    @Override
    BalanceUnit calculateWinWithGolden(BjHandState state) {
        // Cards come from the seat's main position, so a seat must be set; the dealer's cards come
        // from BJContext.
        final Combination21p3 kind = getCombination21p3(seat.main, bjContext.getDealer());

        return BalanceUnit.calculateWinForMultiplier(betManager.getTotalBet(id), kind.odds);
    }

    /**
     * Multiplier per combination; NONE carries zero.
     */
    public enum Combination21p3 {
        NONE(0), SUITED_THREE_OF_A_KIND(101), THREE_OF_A_KIND(31),
        STRAIGHT_FLUSH(41), STRAIGHT(11), FLUSH(6);

        public final int odds;

        Combination21p3(int odds) {
            this.odds = odds;
        }
    }

    /**
     * After a split the main hand keeps only its first card, so the second card is the split
     * hand's first card; fewer than two cards come back while cards are still missing.
     */
    private static List<Card> getFirstTwoCards(Position aPos) {
        List<Card> cards = new ArrayList<>();
        if (aPos.getCards().size() != 0) {
            cards.add(aPos.getCards().get(0));
            if (aPos.isSplit() && aPos.getSeat().split.getCards().size() > 0)
                cards.add(aPos.getSeat().split.getCards().get(0));
            else if (aPos.getCards().size() > 1)
                cards.add(aPos.getCards().get(1));
        }
        return cards;
    }

    private static List<Card> getCardsFor21p3(Position aPos, Position aDealer) {
        List<Card> cards = new ArrayList<>();

        cards.addAll(getFirstTwoCards(aPos));
        if (aDealer.getCards().size() != 0)
            cards.add(aDealer.getCards().get(0));

        return cards;
    }

    private static Combination21p3 getCombination21p3(Position aPos, Position aDealer) {
        return getCombination21p3(getCardsFor21p3(aPos, aDealer));
    }

    /**
     * Anything other than exactly three cards is NONE. Sorting by face index lets the checks
     * compare cards in order, and the straight test also accepts 2-3-A, where the ace sorts last.
     */
    private static Combination21p3 getCombination21p3(final List<Card> aCards) {
        if (aCards.size() != 3)
            return Combination21p3.NONE;

        // Sorts in place, which only touches the fresh list built by getCardsFor21p3.
        Collections.sort(aCards, new Comparator<Card>() {
            @Override
            public int compare(Card lhs, Card rhs) {
                return lhs.getFaceZeroBasedIndex() - rhs.getFaceZeroBasedIndex();
            }
        });

        Card.Suit[] suits = {aCards.get(0).getSuit(), aCards.get(1).getSuit(), aCards.get(2).getSuit()};
        int[] values = {aCards.get(0).getFaceZeroBasedIndex(), aCards.get(1).getFaceZeroBasedIndex(), aCards.get(2).getFaceZeroBasedIndex()};

        boolean isSuited = (suits[0] == suits[1] && suits[0] == suits[2]);
        boolean isThreeOfKind = (values[0] == values[1] && values[0] == values[2]);
        boolean isSequent = (values[1] - values[0] == 1 && values[2] - values[0] == 2)
                                  || (values[2] == Card.Face.ACE.index && values[0] == Card.Face._2.index && values[1] == Card.Face._3.index);

        // Checked from the strongest pattern down, so suited three of a kind is never reported as
        // a lower combination.
        if (isSuited && isThreeOfKind)
            return Combination21p3.SUITED_THREE_OF_A_KIND;
        else if (isThreeOfKind)
            return Combination21p3.THREE_OF_A_KIND;
        else if (isSequent && isSuited)
            return Combination21p3.STRAIGHT_FLUSH;
        else if (isSequent)
            return Combination21p3.STRAIGHT;
        else if (isSuited)
            return Combination21p3.FLUSH;
        else
            return Combination21p3.NONE;
    }
}
