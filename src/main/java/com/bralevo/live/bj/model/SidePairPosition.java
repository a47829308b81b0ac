/*
 * Pays the pair side bet on the player's first two cards, ignoring the hand state: same face and
 * suit is PERFECT, same face and card colour COLORED, and same face otherwise MIXED.
 */
package com.bralevo.live.bj.model;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.adapters.BjHandState;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

public class SidePairPosition extends Position {
    public SidePairPosition(PlayerPosition id, BJContext context) {
        super(id, context);
    }

    @Override
    BalanceUnit calculateWinWithGolden(BjHandState state) {
        PairType pair = getPairKind();

        return BalanceUnit.calculateWinForMultiplier(getBet(), pair.odds);
    }

    enum PairType {
        NONE(0), MIXED(7), COLORED(13), PERFECT(26);

        public final int odds;

        PairType(int odds) {
            this.odds = odds;
        }
    }

    /**
     * The cards field is the main hand's set shared by the Seat; after a split the second card
     * comes from the split hand's first card, and any missing card gives NONE.
     */
    private PairType getPairKind() {
        Card card1, card2;

        if (cards.size() == 0) {
            return PairType.NONE;
        }

        card1 = cards.get(0);
        if (seat != null && seat.isPositionSplit()) {
            if (seat.split.getCards().isEmpty()) {
                return PairType.NONE;
            }
            card2 = seat.split.getCards().get(0);
        } else if (cards.size() < 2) {
            return PairType.NONE;
        } else {
            card2 = cards.get(1);
        }

        if (card1.getFace() != card2.getFace()) {
            return PairType.NONE;
        }

        if (card1.getSuit() == card2.getSuit()) {
            return PairType.PERFECT;
        } else if (card1.getSuit().cardColor == card2.getSuit().cardColor) {
            return PairType.COLORED;
        }

        return PairType.MIXED;
    }
}
