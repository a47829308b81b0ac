/*
 * Maps six client kinds to the fixed wire numbers 0 to 5 for protocol messages, and fromValue
 * turns a number back into a constant.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
    CLIENT_TYPE_CASINO(0),
    CLIENT_TYPE_BINGO(1),
    CLIENT_TYPE_POKER(2),
    CLIENT_TYPE_FUN_POKER(3),
    CLIENT_TYPE_LAND_BASED_CASINO(4),
    CLIENT_TYPE_LIVE(5);

    /**
     * Wire's enum adapter encodes each constant as the number returned by getValue().
     */
    public static final ProtoAdapter<ClientType> ADAPTER =
        ProtoAdapter.newEnumAdapter(ClientType.class);

    private final int value;

    ClientType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ClientType fromValue(int value) {
        switch (value) {
            case 0:
                return CLIENT_TYPE_CASINO;
            case 1:
                return CLIENT_TYPE_BINGO;
            case 2:
                return CLIENT_TYPE_POKER;
            case 3:
                return CLIENT_TYPE_FUN_POKER;
            case 4:
                return CLIENT_TYPE_LAND_BASED_CASINO;
            case 5:
                return CLIENT_TYPE_LIVE;
            // Numbers outside 0 to 5, such as 6 or -1, return null, so decoded values must be
            // null-checked.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
