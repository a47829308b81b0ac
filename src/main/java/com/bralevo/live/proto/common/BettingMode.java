/*
 * Wire protobuf enum of betting modes, declared in the same order as its wire numbers 0 to 3.
 * getValue gives the number written on the wire, and fromValue maps a number back to its constant.
 * ADAPTER encodes and decodes through these two methods. fromValue returns null for any number
 * outside 0 to 3, such as 4.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BettingMode implements WireEnum {
    SINGLE(0),
    MULTI(1),
    AUTOCONFIRM(2),
    FORCED_AUTOCONFIRM(3);

    public static final ProtoAdapter<BettingMode> ADAPTER = ProtoAdapter.newEnumAdapter(BettingMode.class);

    private final int value;

    BettingMode(int value) {
        this.value = value;
    }

    public static BettingMode fromValue(int value) {
        BettingMode result;
        switch(value) {
            case 0:
                result = SINGLE;
                break;
            case 1:
                result = MULTI;
                break;
            case 2:
                result = AUTOCONFIRM;
                break;
            case 3:
                result = FORCED_AUTOCONFIRM;
                break;
            default:
                result = null;
        }

        return result;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
