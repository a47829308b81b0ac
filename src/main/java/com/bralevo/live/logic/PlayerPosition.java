/*
 * Names every betting spot at a table of up to seven seats plus the dealer, and maps between these
 * spots. Each constant has an integer id. Main hands and their PP and 21P3 side bets use the seat
 * number, the dealer and its side bet use 0, insurance uses seat×10 and a second hand uses
 * seat×10+1. Instance methods classify a spot and step from a main hand to its related spots or
 * back again. Static lookups turn ids, or an id plus a side-bet type code, into constants, and
 * return fixed per-game-type arrays covering seats 1..5 or 1..7. Because several constants share
 * an id, a lookup by id alone returns only the first declared of them.
 */
package com.bralevo.live.logic;

import com.bralevo.live.core.api.GameType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum PlayerPosition {

    /**
     * Id 0 is shared with PP_DEALER_SIDE_BET_DP; since PP_DEALER is declared first, valueOf(0)
     * always yields PP_DEALER.
     */
    PP_DEALER(0),

    /**
     * Reachable by id only through valueOf(pos, type) with the SIDE_PAIR code, or from PP_DEALER
     * through getSidePair().
     */
    PP_DEALER_SIDE_BET_DP(0),

    /**
     * Main hands are declared before the side bets that reuse their ids, so valueOf(int) for 1..7
     * returns these.
     */
    PP_PLAYER_1(1),
    PP_PLAYER_2(2),
    PP_PLAYER_3(3),
    PP_PLAYER_4(4),
    PP_PLAYER_5(5),
    PP_PLAYER_6(6),
    PP_PLAYER_7(7),

    /**
     * Each PP and 21P3 side bet repeats its seat's id, so only the constant, never the id, tells
     * it apart from the main hand.
     */
    PP_PLAYER_1_SIDE_BET_PP(1),
    PP_PLAYER_2_SIDE_BET_PP(2),
    PP_PLAYER_3_SIDE_BET_PP(3),
    PP_PLAYER_4_SIDE_BET_PP(4),
    PP_PLAYER_5_SIDE_BET_PP(5),
    PP_PLAYER_6_SIDE_BET_PP(6),
    PP_PLAYER_7_SIDE_BET_PP(7),

    PP_PLAYER_1_SIDE_BET_21P3(1),
    PP_PLAYER_2_SIDE_BET_21P3(2),
    PP_PLAYER_3_SIDE_BET_21P3(3),
    PP_PLAYER_4_SIDE_BET_21P3(4),
    PP_PLAYER_5_SIDE_BET_21P3(5),
    PP_PLAYER_6_SIDE_BET_21P3(6),
    PP_PLAYER_7_SIDE_BET_21P3(7),

    /**
     * Insurance ids are the seat number times ten, e.g. seat 3 gives 30.
     */
    PP_PLAYER_1_INSURANCE(10),
    PP_PLAYER_2_INSURANCE(20),
    PP_PLAYER_3_INSURANCE(30),
    PP_PLAYER_4_INSURANCE(40),
    PP_PLAYER_5_INSURANCE(50),
    PP_PLAYER_6_INSURANCE(60),
    PP_PLAYER_7_INSURANCE(70),

    /**
     * Second-hand ids are seat×10+1, e.g. PP_PLAYER_4_HAND_2 has 41, one above that seat's
     * insurance id of 40.
     */
    PP_PLAYER_1_HAND_2(11),
    PP_PLAYER_2_HAND_2(21),
    PP_PLAYER_3_HAND_2(31),
    PP_PLAYER_4_HAND_2(41),
    PP_PLAYER_5_HAND_2(51),
    PP_PLAYER_6_HAND_2(61),
    PP_PLAYER_7_HAND_2(71),;

    /**
     * Seats 1..7 in order; index i holds the main hand whose id is i+1.
     */
    public static PlayerPosition[] MAIN_HANDS = new PlayerPosition[]{PP_PLAYER_1, PP_PLAYER_2, PP_PLAYER_3, PP_PLAYER_4,
            PP_PLAYER_5, PP_PLAYER_6, PP_PLAYER_7};

    /**
     * Holds the same five seats as MAIN_HANDS_UNLIMITED, but as a separate array instance.
     */
    public static PlayerPosition[] BJU_MAIN_HANDS = new PlayerPosition[]{PP_PLAYER_1, PP_PLAYER_2, PP_PLAYER_3, PP_PLAYER_4,
            PP_PLAYER_5};

    /**
     * Index i holds the second hand of seat i+1, so it lines up with MAIN_HANDS by index.
     */
    public static PlayerPosition[] SPLIT_HANDS = new PlayerPosition[]{PP_PLAYER_1_HAND_2, PP_PLAYER_2_HAND_2, PP_PLAYER_3_HAND_2, PP_PLAYER_4_HAND_2,
            PP_PLAYER_5_HAND_2, PP_PLAYER_6_HAND_2, PP_PLAYER_7_HAND_2};

    /**
     * Unmodifiable, so any attempt to add to it throws UnsupportedOperationException.
     */
    public static final Set<PlayerPosition> EMPTY_SET = Collections.unmodifiableSet(EnumSet.noneOf(PlayerPosition.class));


    /**
     * Seats 1..5 grouped by kind in the order main, second hand, PP, 21P3; insurance spots appear
     * neither here nor in any of the per-game arrays below.
     */
    private static PlayerPosition[] ALL_HANDS_UNLIMITED =
            {PP_PLAYER_1, PP_PLAYER_2, PP_PLAYER_3, PP_PLAYER_4, PP_PLAYER_5, //main
                    PP_PLAYER_1_HAND_2, PP_PLAYER_2_HAND_2, PP_PLAYER_3_HAND_2, PP_PLAYER_4_HAND_2, PP_PLAYER_5_HAND_2, //split
                    PP_PLAYER_1_SIDE_BET_PP, PP_PLAYER_2_SIDE_BET_PP, PP_PLAYER_3_SIDE_BET_PP, PP_PLAYER_4_SIDE_BET_PP, PP_PLAYER_5_SIDE_BET_PP, //side pp
                    PP_PLAYER_1_SIDE_BET_21P3, PP_PLAYER_2_SIDE_BET_21P3, PP_PLAYER_3_SIDE_BET_21P3, PP_PLAYER_4_SIDE_BET_21P3, PP_PLAYER_5_SIDE_BET_21P3 //side 21p3
            };

    /**
     * Same grouping for seats 1..7: seven entries per group, 28 in all.
     */
    private static PlayerPosition[] ALL_HANDS_LIMITED =
            {PP_PLAYER_1, PP_PLAYER_2, PP_PLAYER_3, PP_PLAYER_4, PP_PLAYER_5, PP_PLAYER_6, PP_PLAYER_7, //main
                    PP_PLAYER_1_HAND_2, PP_PLAYER_2_HAND_2, PP_PLAYER_3_HAND_2, PP_PLAYER_4_HAND_2, PP_PLAYER_5_HAND_2,
                    PP_PLAYER_6_HAND_2, PP_PLAYER_7_HAND_2, //split
                    PP_PLAYER_1_SIDE_BET_PP, PP_PLAYER_2_SIDE_BET_PP, PP_PLAYER_3_SIDE_BET_PP, PP_PLAYER_4_SIDE_BET_PP,
                    PP_PLAYER_5_SIDE_BET_PP, PP_PLAYER_6_SIDE_BET_PP, PP_PLAYER_7_SIDE_BET_PP, //side pp
                    PP_PLAYER_1_SIDE_BET_21P3, PP_PLAYER_2_SIDE_BET_21P3, PP_PLAYER_3_SIDE_BET_21P3, PP_PLAYER_4_SIDE_BET_21P3,
                    PP_PLAYER_5_SIDE_BET_21P3, PP_PLAYER_6_SIDE_BET_21P3, PP_PLAYER_7_SIDE_BET_21P3 //side 21p3
            };

    private static PlayerPosition[] MAIN_HANDS_UNLIMITED =
            {
                    PP_PLAYER_1, PP_PLAYER_2, PP_PLAYER_3, PP_PLAYER_4, PP_PLAYER_5
            };

    private static PlayerPosition[] MAIN_HANDS_LIMITED =
            {
                    PP_PLAYER_1, PP_PLAYER_2, PP_PLAYER_3, PP_PLAYER_4, PP_PLAYER_5, PP_PLAYER_6, PP_PLAYER_7
            };

    /**
     * Side bets only, with all PP seats before all 21P3 seats; 10 entries here for seats 1..5, 14
     * in the seven-seat version below.
     */
    private static PlayerPosition[] ALL_SIDE_HANDS_UNLIMITED =
            {PP_PLAYER_1_SIDE_BET_PP, PP_PLAYER_2_SIDE_BET_PP, PP_PLAYER_3_SIDE_BET_PP, PP_PLAYER_4_SIDE_BET_PP,
                    PP_PLAYER_5_SIDE_BET_PP, PP_PLAYER_1_SIDE_BET_21P3, PP_PLAYER_2_SIDE_BET_21P3,
                    PP_PLAYER_3_SIDE_BET_21P3, PP_PLAYER_4_SIDE_BET_21P3, PP_PLAYER_5_SIDE_BET_21P3};

    private static PlayerPosition[] ALL_SIDE_HANDS_LIMITED =
            {PP_PLAYER_1_SIDE_BET_PP, PP_PLAYER_2_SIDE_BET_PP, PP_PLAYER_3_SIDE_BET_PP, PP_PLAYER_4_SIDE_BET_PP,
                    PP_PLAYER_5_SIDE_BET_PP, PP_PLAYER_6_SIDE_BET_PP, PP_PLAYER_7_SIDE_BET_PP,
                    PP_PLAYER_1_SIDE_BET_21P3, PP_PLAYER_2_SIDE_BET_21P3, PP_PLAYER_3_SIDE_BET_21P3, PP_PLAYER_4_SIDE_BET_21P3,
                    PP_PLAYER_5_SIDE_BET_21P3, PP_PLAYER_6_SIDE_BET_21P3, PP_PLAYER_7_SIDE_BET_21P3};

    private static PlayerPosition[] SIDE_HANDS_21P3_UNLIMITED =
            {PP_PLAYER_1_SIDE_BET_21P3, PP_PLAYER_2_SIDE_BET_21P3, PP_PLAYER_3_SIDE_BET_21P3, PP_PLAYER_4_SIDE_BET_21P3, PP_PLAYER_5_SIDE_BET_21P3};

    private static PlayerPosition[] SIDE_HANDS_21P3_LIMITED =
            {PP_PLAYER_1_SIDE_BET_21P3, PP_PLAYER_2_SIDE_BET_21P3, PP_PLAYER_3_SIDE_BET_21P3, PP_PLAYER_4_SIDE_BET_21P3,
                    PP_PLAYER_5_SIDE_BET_21P3, PP_PLAYER_6_SIDE_BET_21P3, PP_PLAYER_7_SIDE_BET_21P3};

    private static PlayerPosition[] SIDE_HANDS_PP_UNLIMITED =
            {PP_PLAYER_1_SIDE_BET_PP, PP_PLAYER_2_SIDE_BET_PP, PP_PLAYER_3_SIDE_BET_PP, PP_PLAYER_4_SIDE_BET_PP, PP_PLAYER_5_SIDE_BET_PP};

    private static PlayerPosition[] SIDE_HANDS_PP_LIMITED =
            {PP_PLAYER_1_SIDE_BET_PP, PP_PLAYER_2_SIDE_BET_PP, PP_PLAYER_3_SIDE_BET_PP, PP_PLAYER_4_SIDE_BET_PP,
                    PP_PLAYER_5_SIDE_BET_PP, PP_PLAYER_6_SIDE_BET_PP, PP_PLAYER_7_SIDE_BET_PP};

    /**
     * Not unique across constants; see valueOf(int) for how a shared id is resolved.
     */
    public final int id;

    private PlayerPosition(int id) {
        this.id = id;
    }

    /**
     * Returns the same value as the public id field.
     */
    public int getId() {
        return id;
    }

    /**
     * Scans in declaration order and returns the first constant whose id matches, so 1 gives
     * PP_PLAYER_1 and neither side bet with id 1. This overloads the enum's built-in
     * valueOf(String).
     */
    public static PlayerPosition valueOf(int id) {
        for (PlayerPosition p : PlayerPosition.values()) {
            if (p.id == id) {
                return p;
            }
        }
        // An unknown id such as 8 or 12 gives null, not an exception, so a caller that chains a
        // method call on the result must check for null first.
        return null;
    }

    /**
     * Each of these is-tests is a membership check over one group of seven constants and never
     * looks at the id.
     */
    public boolean isSplitHand() {
        switch (this) {
            case PP_PLAYER_1_HAND_2:
            case PP_PLAYER_2_HAND_2:
            case PP_PLAYER_3_HAND_2:
            case PP_PLAYER_4_HAND_2:
            case PP_PLAYER_5_HAND_2:
            case PP_PLAYER_6_HAND_2:
            case PP_PLAYER_7_HAND_2:
                return true;
        }
        return false;
    }

    public boolean isMainHand() {
        switch (this) {
            case PP_PLAYER_1:
            case PP_PLAYER_2:
            case PP_PLAYER_3:
            case PP_PLAYER_4:
            case PP_PLAYER_5:
            case PP_PLAYER_6:
            case PP_PLAYER_7:
                return true;
        }
        return false;
    }

    /**
     * The dealer's side bet also counts as a pair spot, so PP_DEALER_SIDE_BET_DP makes both
     * isSide() and isDealer() true.
     */
    public boolean isSidePair() {
        switch (this) {
            case PP_PLAYER_1_SIDE_BET_PP:
            case PP_PLAYER_2_SIDE_BET_PP:
            case PP_PLAYER_3_SIDE_BET_PP:
            case PP_PLAYER_4_SIDE_BET_PP:
            case PP_PLAYER_5_SIDE_BET_PP:
            case PP_PLAYER_6_SIDE_BET_PP:
            case PP_PLAYER_7_SIDE_BET_PP:
            case PP_DEALER_SIDE_BET_DP:
                return true;
        }
        return false;
    }

    public boolean isSide21p3() {
        switch (this) {
            case PP_PLAYER_1_SIDE_BET_21P3:
            case PP_PLAYER_2_SIDE_BET_21P3:
            case PP_PLAYER_3_SIDE_BET_21P3:
            case PP_PLAYER_4_SIDE_BET_21P3:
            case PP_PLAYER_5_SIDE_BET_21P3:
            case PP_PLAYER_6_SIDE_BET_21P3:
            case PP_PLAYER_7_SIDE_BET_21P3:
                return true;
        }
        return false;
    }

    public boolean isInsurance() {
        switch (this) {
            case PP_PLAYER_1_INSURANCE:
            case PP_PLAYER_2_INSURANCE:
            case PP_PLAYER_3_INSURANCE:
            case PP_PLAYER_4_INSURANCE:
            case PP_PLAYER_5_INSURANCE:
            case PP_PLAYER_6_INSURANCE:
            case PP_PLAYER_7_INSURANCE:
                return true;
        }
        return false;
    }

    /**
     * True for the 14 player side bets and the dealer side bet; insurance spots are not counted as
     * side bets.
     */
    public boolean isSide() {
        return isSidePair() || isSide21p3();
    }

    public boolean isDealer() {
        return this == PP_DEALER || this == PP_DEALER_SIDE_BET_DP;
    }

    /**
     * Maps any second hand, side bet or insurance spot to its seat's main hand, e.g.
     * PP_PLAYER_3_INSURANCE gives PP_PLAYER_3. Main hands and both dealer constants match no case
     * and come back unchanged, so PP_DEALER_SIDE_BET_DP does not map to PP_DEALER.
     */
    public PlayerPosition getMainHand() {
        PlayerPosition pos = this;
        switch (this) {
            case PP_PLAYER_1_HAND_2:
            case PP_PLAYER_1_SIDE_BET_PP:
            case PP_PLAYER_1_SIDE_BET_21P3:
            case PP_PLAYER_1_INSURANCE:
                pos = PP_PLAYER_1;
                break;
            case PP_PLAYER_2_HAND_2:
            case PP_PLAYER_2_SIDE_BET_PP:
            case PP_PLAYER_2_SIDE_BET_21P3:
            case PP_PLAYER_2_INSURANCE:
                pos = PP_PLAYER_2;
                break;
            case PP_PLAYER_3_HAND_2:
            case PP_PLAYER_3_SIDE_BET_PP:
            case PP_PLAYER_3_SIDE_BET_21P3:
            case PP_PLAYER_3_INSURANCE:
                pos = PP_PLAYER_3;
                break;
            case PP_PLAYER_4_HAND_2:
            case PP_PLAYER_4_SIDE_BET_PP:
            case PP_PLAYER_4_SIDE_BET_21P3:
            case PP_PLAYER_4_INSURANCE:
                pos = PP_PLAYER_4;
                break;
            case PP_PLAYER_5_HAND_2:
            case PP_PLAYER_5_SIDE_BET_PP:
            case PP_PLAYER_5_SIDE_BET_21P3:
            case PP_PLAYER_5_INSURANCE:
                pos = PP_PLAYER_5;
                break;
            case PP_PLAYER_6_HAND_2:
            case PP_PLAYER_6_SIDE_BET_PP:
            case PP_PLAYER_6_SIDE_BET_21P3:
            case PP_PLAYER_6_INSURANCE:
                pos = PP_PLAYER_6;
                break;
            case PP_PLAYER_7_HAND_2:
            case PP_PLAYER_7_SIDE_BET_PP:
            case PP_PLAYER_7_SIDE_BET_21P3:
            case PP_PLAYER_7_INSURANCE:
                pos = PP_PLAYER_7;
                break;
        }
        return pos;
    }

    /**
     * Only main hands map to a second hand. Every spot other than PP_DEALER, including
     * PP_DEALER_SIDE_BET_DP and existing second hands, is returned as it is.
     */
    public PlayerPosition getSplitHand() {
        PlayerPosition pos = this;
        switch (this) {
            case PP_PLAYER_1:
                pos = PP_PLAYER_1_HAND_2;
                break;
            case PP_PLAYER_2:
                pos = PP_PLAYER_2_HAND_2;
                break;
            case PP_PLAYER_3:
                pos = PP_PLAYER_3_HAND_2;
                break;
            case PP_PLAYER_4:
                pos = PP_PLAYER_4_HAND_2;
                break;
            case PP_PLAYER_5:
                pos = PP_PLAYER_5_HAND_2;
                break;
            case PP_PLAYER_6:
                pos = PP_PLAYER_6_HAND_2;
                break;
            case PP_PLAYER_7:
                pos = PP_PLAYER_7_HAND_2;
                break;
            // The dealer is the only rejected input. Calling the method again on its result is
            // harmless, because a second hand maps to itself.
            case PP_DEALER:
                throw new IllegalArgumentException("Can't obtain split hand for " + this);
        }
        return pos;
    }

    /**
     * Main hands map to their PP spot and PP_DEALER maps to PP_DEALER_SIDE_BET_DP. No input
     * throws, and every other spot comes back unchanged.
     */
    public PlayerPosition getSidePair() {
        PlayerPosition pos = this;
        switch (this) {
            case PP_PLAYER_1:
                pos = PP_PLAYER_1_SIDE_BET_PP;
                break;
            case PP_PLAYER_2:
                pos = PP_PLAYER_2_SIDE_BET_PP;
                break;
            case PP_PLAYER_3:
                pos = PP_PLAYER_3_SIDE_BET_PP;
                break;
            case PP_PLAYER_4:
                pos = PP_PLAYER_4_SIDE_BET_PP;
                break;
            case PP_PLAYER_5:
                pos = PP_PLAYER_5_SIDE_BET_PP;
                break;
            case PP_PLAYER_6:
                pos = PP_PLAYER_6_SIDE_BET_PP;
                break;
            case PP_PLAYER_7:
                pos = PP_PLAYER_7_SIDE_BET_PP;
                break;
            case PP_DEALER:
                pos = PP_DEALER_SIDE_BET_DP;
                break;
        }
        return pos;
    }

    /**
     * Unlike getSidePair there is no dealer case, so PP_DEALER returns itself, as does every spot
     * that is not a main hand.
     */
    public PlayerPosition getSide21p3() {
        PlayerPosition pos = this;
        switch (this) {
            case PP_PLAYER_1:
                pos = PP_PLAYER_1_SIDE_BET_21P3;
                break;
            case PP_PLAYER_2:
                pos = PP_PLAYER_2_SIDE_BET_21P3;
                break;
            case PP_PLAYER_3:
                pos = PP_PLAYER_3_SIDE_BET_21P3;
                break;
            case PP_PLAYER_4:
                pos = PP_PLAYER_4_SIDE_BET_21P3;
                break;
            case PP_PLAYER_5:
                pos = PP_PLAYER_5_SIDE_BET_21P3;
                break;
            case PP_PLAYER_6:
                pos = PP_PLAYER_6_SIDE_BET_21P3;
                break;
            case PP_PLAYER_7:
                pos = PP_PLAYER_7_SIDE_BET_21P3;
                break;
        }
        return pos;
    }

    /**
     * Delegates to the static form, so it throws for PP_DEALER in the same way.
     */
    public PlayerPosition getInsurancePosition() {
        return getInsurancePosition(this);
    }

    /**
     * Reuses the parameter as the result. A main hand is replaced by its insurance spot, e.g.
     * PP_PLAYER_2 becomes PP_PLAYER_2_INSURANCE (id 20), and every other spot except PP_DEALER is
     * returned as passed. A null argument fails with a NullPointerException from the switch.
     */
    public static PlayerPosition getInsurancePosition(PlayerPosition pos) {
        switch (pos) {
            case PP_PLAYER_1:
                pos = PP_PLAYER_1_INSURANCE;
                break;
            case PP_PLAYER_2:
                pos = PP_PLAYER_2_INSURANCE;
                break;
            case PP_PLAYER_3:
                pos = PP_PLAYER_3_INSURANCE;
                break;
            case PP_PLAYER_4:
                pos = PP_PLAYER_4_INSURANCE;
                break;
            case PP_PLAYER_5:
                pos = PP_PLAYER_5_INSURANCE;
                break;
            case PP_PLAYER_6:
                pos = PP_PLAYER_6_INSURANCE;
                break;
            case PP_PLAYER_7:
                pos = PP_PLAYER_7_INSURANCE;
                break;
            case PP_DEALER:
                throw new IllegalArgumentException("Can't obtain insurance hand for " + pos);
        }
        return pos;
    }

    /**
     * Returns the static array itself, not a copy, so every call hands out the same instance.
     * UnlimitedBlackjack covers seats 1..5 and Blackjack covers seats 1..7; any other game type
     * throws IllegalStateException.
     */
    public static PlayerPosition[] getAllGameHands(GameType gameType) {
        switch (gameType) {
            case UnlimitedBlackjack:
                return ALL_HANDS_UNLIMITED;
            case Blackjack:
                return ALL_HANDS_LIMITED;
            default:
                throw new IllegalStateException("Selected game type should be UnlimitedBlackjack or Blackjack");
        }
    }

    /**
     * Same selection rule as getAllGameHands, for main hands only: 5 entries for
     * UnlimitedBlackjack, 7 for Blackjack.
     */
    public static PlayerPosition[] getMainGameHands(GameType gameType) {
        switch (gameType) {
            case UnlimitedBlackjack:
                return MAIN_HANDS_UNLIMITED;
            case Blackjack:
                return MAIN_HANDS_LIMITED;
            default:
                throw new IllegalStateException("Selected game type should be UnlimitedBlackjack or Blackjack");
        }
    }

    /**
     * Same selection rule for the PP and 21P3 spots together, PP first.
     */
    public static PlayerPosition[] getAllSideGameHands(GameType gameType) {
        switch (gameType) {
            case UnlimitedBlackjack:
                return ALL_SIDE_HANDS_UNLIMITED;
            case Blackjack:
                return ALL_SIDE_HANDS_LIMITED;
            default:
                throw new IllegalStateException("Selected game type should be UnlimitedBlackjack or Blackjack");
        }
    }

    /**
     * Same selection rule for PP spots only, ordered by seat.
     */
    public static PlayerPosition[] getSidePPGameHands(GameType gameType) {
        switch (gameType) {
            case UnlimitedBlackjack:
                return SIDE_HANDS_PP_UNLIMITED;
            case Blackjack:
                return SIDE_HANDS_PP_LIMITED;
            default:
                throw new IllegalStateException("Selected game type should be UnlimitedBlackjack or Blackjack");
        }
    }

    /**
     * Same selection rule for 21P3 spots only, ordered by seat.
     */
    public static PlayerPosition[] getSide21P3GameHands(GameType gameType) {
        switch (gameType) {
            case UnlimitedBlackjack:
                return SIDE_HANDS_21P3_UNLIMITED;
            case Blackjack:
                return SIDE_HANDS_21P3_LIMITED;
            default:
                throw new IllegalStateException("Selected game type should be UnlimitedBlackjack or Blackjack");
        }
    }

    /**
     * Maps a numeric side-bet type code to a kind. The codes are 0, 1 and 3, so 2 has no kind.
     */
    public enum SidePosition {

        ANTE(0), SIDE_PAIR(1), SIDE_21PLUS3(3);
        private int type;

        private SidePosition(int type) {
            this.type = type;
        }

        /**
         * Scans in declaration order and returns null for any code not listed, such as 2.
         */
        public static SidePosition valueOf(int id) {
            for (SidePosition p : SidePosition.values()) {
                if (p.type == id) {
                    return p;
                }
            }
            return null;
        }
    }

    /**
     * A plain alias for valueOf(int), with the same null result for an unknown id.
     */
    public static PlayerPosition convert(int oldPosition) {
        return PlayerPosition.valueOf(oldPosition);
    }

    /**
     * Resolves a seat id plus a SidePosition code to a spot, first finding the seat with
     * valueOf(int) and then its side bet. For example, (3, 1) gives PP_PLAYER_3 and then
     * PP_PLAYER_3_SIDE_BET_PP, and (0, 1) gives PP_DEALER_SIDE_BET_DP. (0, 3) gives PP_DEALER,
     * because getSide21p3 has no dealer case. Both arguments are unboxed, so neither may be null.
     */
    public static PlayerPosition valueOf(Integer pos, Integer type) {
        SidePosition sp = SidePosition.valueOf(type);
        if (sp != null) {
            switch (sp) {
                case ANTE:
                    return PlayerPosition.valueOf(pos);
                case SIDE_PAIR:
                    // valueOf(int) returns null for an unknown seat id, so an unknown pos paired
                    // with a side-bet code throws NullPointerException here instead of returning
                    // null.
                    return PlayerPosition.valueOf(pos).getSidePair();
                case SIDE_21PLUS3:
                    return PlayerPosition.valueOf(pos).getSide21p3();
            }
        }
        // A code with no SidePosition, such as 2, is treated like ANTE and resolves the seat id
        // alone; an unknown pos then yields null.
        return PlayerPosition.valueOf(pos);
    }
}
