/*
 * Builds an immutable description of one bet to confirm, pairing a numeric position and a bet-type
 * string with the regular amount and Golden Chip arrays of a Money built from a BalanceUnit. The
 * generic create checks the runtime class of the position and hands off to one factory per game.
 * Each factory rejects null input and calls the private constructor. Only the blackjack factory
 * sets a non-empty type string, which it derives from the position through BlackjackBetType.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.Utils;

/** Holds info about a bet to be confirmed */
public final class ConfirmBetInfo {

    /**
     * Numeric position sent with the bet: the blackjack or baccarat position id, the hi-lo bet
     * position, or the roulette zone exactly as the client gave it.
     */
    public final int position;

    /** bet type string */
    public final String type;

    /** bet amount */
    public final long amount;

    /** An array of Golden Chip values, optional */
    public final long[] gcValues;

    /** An array of Golden Chip amounts, optional */
    public final int[] gcAmounts;

    /** An array of Golden Chip bonus IDs, optional */
    public final String[] gcBonusIds;

    /**
     * The Golden Chip arrays are assigned, not cloned, so later changes to them through the Money
     * object also show here.
     */
    private ConfirmBetInfo (int position, String type, Money bet) {
        this.position = position;
        this.type = type;

        // fill up from bet
        amount = bet.regularAmount;

        gcValues = bet.goldenChipValues;
        gcAmounts = bet.goldenChipAmounts;
        gcBonusIds = bet.goldenChipBonusIds;
    }

    /**
     * Checks PlayerPosition, then BaccaratPlayerPosition, then HiloTablePosition, then Integer as
     * a roulette zone; any other type, including a null position, returns null instead of
     * throwing.
     */
    public static <PlaceType> ConfirmBetInfo create(PlaceType position, BalanceUnit value){
        Money bet = new Money(value);
        if (position instanceof PlayerPosition ) {
            return createBlackjack((PlayerPosition) position, bet);
        } else if (position instanceof BaccaratPlayerPosition) {
            return createBaccarat((BaccaratPlayerPosition) position, bet);
        } else if (position instanceof HiloTablePosition) {
            return createHilo((HiloTablePosition) position, bet);
        } else if (position instanceof Integer) {
            return createRoulette(((Integer) position).intValue(), bet);
        }
        return null;
    }

    /**
     * Main hand maps to ANTE, a side pair to DEALER_PAIR or PLAYER_PAIR depending on isDealer, and
     * 21+3 to BJ_PLUS_3; if the position is none of these, from returns null and the switch throws
     * NullPointerException.
     */
    public static ConfirmBetInfo createBlackjack(PlayerPosition pos, Money bet){
        if (pos == null || bet == null){
            throw new NullPointerException();
        }
        String serverType = null;
        BlackjackBetType type = BlackjackBetType.from(pos);
        switch (type)
        {
            case MAIN:
                serverType = ANTE;
                break;
            case SIDE:
                serverType = pos.isDealer() ? DEALER_PAIR : PLAYER_PAIR;
                break;
            case BJ_PLUS_3:
                serverType = BJ_PLUS_3;
                break;
        }
        return new ConfirmBetInfo(pos.id, serverType, bet);
    }

    /**
     * Baccarat bets carry an empty type string, so the position id alone identifies the bet.
     */
    public static ConfirmBetInfo createBaccarat(BaccaratPlayerPosition pos, Money bet){
        if (pos == null || bet == null){
            throw new NullPointerException();
        }
        String serverType = "";
        return new ConfirmBetInfo(pos.id, serverType, bet);
    }

    public static ConfirmBetInfo createHilo(HiloTablePosition pos, Money bet){
        if (pos == null || bet == null){
            throw new NullPointerException();
        }
        return new ConfirmBetInfo(pos.betPosition, "", bet);
    }

    public static ConfirmBetInfo createRoulette(int rouletteZone, Money bet){
        if (bet == null){
            throw new NullPointerException();
        }
        // A zone that the mapping turns into 0 is rejected, but the stored position is the client
        // index, not the mapped value.
        if (Utils.mapClientIndex2Server(rouletteZone) == 0){
            throw new IllegalArgumentException("Invalid roulette zone");
        }
        return new ConfirmBetInfo(rouletteZone, "", bet);
    }

    public enum BlackjackBetType {
        MAIN,
        SIDE,
        BJ_PLUS_3;

        /**
         * Checks run in order, so a position that reports main hand is MAIN even if it also
         * reports a side pair; null when no check holds.
         */
        public static BlackjackBetType from(PlayerPosition playerPosition) {
            return playerPosition.isMainHand()
                    ? MAIN
                    : (playerPosition.isSidePair() ? SIDE
                        : (playerPosition.isSide21p3() ? BJ_PLUS_3 : null));
        }
    }

    // bet types
    public static final String ANTE = "ante";
    /**
     * Server bet-type codes that createBlackjack selects from.
     */
    public static final String PLAYER_PAIR = "ppp";
    public static final String BJ_PLUS_3 = "bjp3";
    public static final String DEALER_PAIR = "dpp";
}
