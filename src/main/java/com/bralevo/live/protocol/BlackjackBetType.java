/*
 * A Wire protobuf enum of blackjack bet kinds, with ADAPTER for serialization, getValue for the
 * wire number and fromValue for the reverse lookup. The numbering has a gap: 0 to 3 are followed
 * by 6 to 11, so 4 and 5 belong to no constant.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlackjackBetType implements WireEnum {
    BJ_BET_ANTE(0),
    BJ_BET_PLAYER_PERFECT_PAIR(1),
    BJ_BET_DEALER_PERFECT_PAIR(2),
    BJ_BET_21_PLUS_3(3),
    /**
     * Numbering jumps from 3 to 6 here, and a constant added at 4 or 5 would also need its own
     * branch in fromValue.
     */
    BJ_BET_BEHIND_SEAT_ANTE(6),
    BJ_BET_BEHIND_SEAT_PLAYER_PERFECT_PAIR(7),
    BJ_BET_BEHIND_SEAT_21_PLUS_3(8),
    BJ_BET_ACTION_DOUBLE(9),
    BJ_BET_ACTION_SPLIT(10),
    BJ_BET_ACTION_INSURANCE(11);
    
    public static final ProtoAdapter<BlackjackBetType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(BlackjackBetType.class);
    }

    private BlackjackBetType(int value) {
        this.value = value;
    }

    /**
     * Tests 0, 1, 2, 3, 6, 7 and 8 one by one in the nested ifs, then hands the rest to the
     * switch, so for 5 every test fails and the switch default returns null.
     */
    public static BlackjackBetType fromValue(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 6) {
                            if (value != 7) {
                                if (value != 8) {
                                    // Only numbers not matched above reach this switch, so its
                                    // default also covers 4, 5 and anything below 0 or above 11.
                                    switch (value) {
                                        case 9:
                                            return BJ_BET_ACTION_DOUBLE;
                                        case 10:
                                            return BJ_BET_ACTION_SPLIT;
                                        case 11:
                                            return BJ_BET_ACTION_INSURANCE;
                                        default:
                                            return null;
                                    }
                                } else {
                                    return BJ_BET_BEHIND_SEAT_21_PLUS_3;
                                }
                            } else {
                                return BJ_BET_BEHIND_SEAT_PLAYER_PERFECT_PAIR;
                            }
                        } else {
                            return BJ_BET_BEHIND_SEAT_ANTE;
                        }
                    } else {
                        return BJ_BET_21_PLUS_3;
                    }
                } else {
                    return BJ_BET_DEALER_PERFECT_PAIR;
                }
            } else {
                return BJ_BET_PLAYER_PERFECT_PAIR;
            }
        } else {
            return BJ_BET_ANTE;
        }
    }

    public int getValue() {
        return this.value;
    }
}
