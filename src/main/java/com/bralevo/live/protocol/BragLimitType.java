/*
 * A Wire protobuf enum with two brag limit categories, 0 and 1, serialized by ADAPTER and
 * converted by getValue and fromValue.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BragLimitType implements WireEnum {
    BRAG_LIMIT_ANTE(0),
    BRAG_LIMIT_PAIR_PLUS(1);
    
    public static final ProtoAdapter<BragLimitType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(BragLimitType.class);
    }

    private BragLimitType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 0 or 1.
     */
    public static BragLimitType fromValue(int value) {
        if (value == 0) {
            return BRAG_LIMIT_ANTE;
        }
        if (value != 1) {
            return null;
        }
        return BRAG_LIMIT_PAIR_PLUS;
    }

    public int getValue() {
        return this.value;
    }
}
