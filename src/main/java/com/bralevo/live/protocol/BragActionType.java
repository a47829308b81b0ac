/*
 * A Wire protobuf enum with two brag actions numbered 0 and 1, serialized by ADAPTER and converted
 * by getValue and fromValue.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BragActionType implements WireEnum {
    BRAG_ACTION_PLAY(0),
    BRAG_ACTION_FOLD(1);
    
    public static final ProtoAdapter<BragActionType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(BragActionType.class);
    }

    private BragActionType(int value) {
        this.value = value;
    }

    /**
     * Returns null for every number except 0 and 1.
     */
    public static BragActionType fromValue(int value) {
        if (value == 0) {
            return BRAG_ACTION_PLAY;
        }
        if (value != 1) {
            return null;
        }
        return BRAG_ACTION_FOLD;
    }

    public int getValue() {
        return this.value;
    }
}
