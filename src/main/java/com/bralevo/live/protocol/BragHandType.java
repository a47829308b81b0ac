/*
 * A Wire protobuf enum with two brag hand constants, 0 and 1, serialized by ADAPTER and mapped by
 * getValue and fromValue.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BragHandType implements WireEnum {
    BRAG_HAND_DEALER(0),
    BRAG_HAND_PLAYER(1);
    
    public static final ProtoAdapter<BragHandType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(BragHandType.class);
    }

    private BragHandType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 0 or 1.
     */
    public static BragHandType fromValue(int value) {
        if (value == 0) {
            return BRAG_HAND_DEALER;
        }
        if (value != 1) {
            return null;
        }
        return BRAG_HAND_PLAYER;
    }

    public int getValue() {
        return this.value;
    }
}
