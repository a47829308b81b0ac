/*
 * A Wire protobuf enum of three brag bet kinds numbered 0 to 2, with ADAPTER for serialization and
 * getValue and fromValue for the number mapping.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BragBetType implements WireEnum {
    BRAG_BET_ANTE(0),
    BRAG_BET_PAIR_PLUS(1),
    BRAG_BET_ACTION_PLAY(2);
    
    public static final ProtoAdapter<BragBetType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(BragBetType.class);
    }

    private BragBetType(int value) {
        this.value = value;
    }

    /**
     * Tests 0, then 1, then 2, and any other number returns null.
     */
    public static BragBetType fromValue(int value) {
        if (value == 0) {
            return BRAG_BET_ANTE;
        }
        if (value == 1) {
            return BRAG_BET_PAIR_PLUS;
        }
        if (value != 2) {
            return null;
        }
        return BRAG_BET_ACTION_PLAY;
    }

    public int getValue() {
        return this.value;
    }
}
