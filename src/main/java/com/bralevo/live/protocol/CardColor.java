/*
 * A Wire protobuf enum with two colour constants, BLACK as 0 and RED as 1, serialized by ADAPTER
 * and converted by getValue and fromValue.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CardColor implements WireEnum {
    BLACK(0),
    RED(1);
    
    public static final ProtoAdapter<CardColor> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(CardColor.class);
    }

    private CardColor(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 or 1 returns null.
     */
    public static CardColor fromValue(int value) {
        if (value == 0) {
            return BLACK;
        }
        if (value != 1) {
            return null;
        }
        return RED;
    }

    public int getValue() {
        return this.value;
    }
}
