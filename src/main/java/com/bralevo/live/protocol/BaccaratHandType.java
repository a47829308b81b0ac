/*
 * A Wire protobuf enum with two baccarat hand constants, 0 and 1, converted both ways by getValue
 * and fromValue and serialized through ADAPTER.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BaccaratHandType implements WireEnum {
    BAC_HAND_BANKER(0),
    BAC_HAND_PLAYER(1);
    
    public static final ProtoAdapter<BaccaratHandType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(BaccaratHandType.class);
    }

    private BaccaratHandType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 or 1 falls through to null.
     */
    public static BaccaratHandType fromValue(int value) {
        if (value == 0) {
            return BAC_HAND_BANKER;
        }
        if (value != 1) {
            return null;
        }
        return BAC_HAND_PLAYER;
    }

    public int getValue() {
        return this.value;
    }
}
