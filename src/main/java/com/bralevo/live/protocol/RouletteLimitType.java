/*
 * Wire enum of four roulette limit kinds numbered 0 to 3; ADAPTER converts between these numbers
 * and the constants.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Kinds of roulette betting limits; straight-up bets are the default.
 */
public enum RouletteLimitType implements WireEnum {
    ROL_LIMIT_STRAIGHT(0),
    ROL_LIMIT_DOZEN(1),
    ROL_LIMIT_FIFTY_FIFTY(2),
    ROL_LIMIT_TABLE(3);
    
    public static final ProtoAdapter<RouletteLimitType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(RouletteLimitType.class);
    }

    private RouletteLimitType(int value) {
        this.value = value;
    }

    /**
     * Converts a wire number to its kind, for example 2 to ROL_LIMIT_FIFTY_FIFTY; any number not
     * listed, such as 4, gives null instead of an exception, so callers must check the result.
     */
    public static RouletteLimitType fromValue(int value) {
        switch (value) {
            case 0:
                return ROL_LIMIT_STRAIGHT;
            case 1:
                return ROL_LIMIT_DOZEN;
            case 2:
                return ROL_LIMIT_FIFTY_FIFTY;
            case 3:
                return ROL_LIMIT_TABLE;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
