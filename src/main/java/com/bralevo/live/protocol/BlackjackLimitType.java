/*
 * A Wire protobuf enum of blackjack limit categories numbered 0 to 7 without gaps, serialized by
 * ADAPTER, with getValue and fromValue converting to and from the wire number.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlackjackLimitType implements WireEnum {
    BJ_LIMIT_UNUSED_0(0),
    /**
     * Limit numbers sit one above the matching BlackjackBetType numbers (BJ_BET_ANTE is 0 but
     * BJ_LIMIT_ANTE is 1, BJ_BET_21_PLUS_3 is 3 but BJ_LIMIT_21_PLUS_3 is 4), so the two
     * numberings cannot be swapped.
     */
    BJ_LIMIT_ANTE(1),
    BJ_LIMIT_PLAYER_PERFECT_PAIR(2),
    BJ_LIMIT_DEALER_PERFECT_PAIR(3),
    BJ_LIMIT_21_PLUS_3(4),
    BJ_LIMIT_BEHIND_SEAT_ANTE(5),
    BJ_LIMIT_BEHIND_SEAT_PLAYER_PERFECT_PAIR(6),
    BJ_LIMIT_BEHIND_SEAT_21_PLUS_3(7);
    
    public static final ProtoAdapter<BlackjackLimitType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(BlackjackLimitType.class);
    }

    private BlackjackLimitType(int value) {
        this.value = value;
    }

    public static BlackjackLimitType fromValue(int value) {
        if (value == 0) {
            return BJ_LIMIT_UNUSED_0;
        }
        if (value == 1) {
            return BJ_LIMIT_ANTE;
        }
        if (value == 2) {
            return BJ_LIMIT_PLAYER_PERFECT_PAIR;
        }
        if (value == 3) {
            return BJ_LIMIT_DEALER_PERFECT_PAIR;
        }
        if (value == 4) {
            return BJ_LIMIT_21_PLUS_3;
        }
        if (value == 5) {
            return BJ_LIMIT_BEHIND_SEAT_ANTE;
        }
        if (value == 6) {
            return BJ_LIMIT_BEHIND_SEAT_PLAYER_PERFECT_PAIR;
        }
        // Past the checks for 0 to 6, only 7 returns a constant and every other number returns
        // null.
        if (value != 7) {
            return null;
        }
        return BJ_LIMIT_BEHIND_SEAT_21_PLUS_3;
    }

    public int getValue() {
        return this.value;
    }
}
