/*
 * Wire enum with a single limit kind numbered 0, which ADAPTER converts to and from its wire form.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Kinds of spin-a-win betting limits.
 */
public enum SpinWinLimitType implements WireEnum {
    SPIN_A_WIN_MAIN_BET(0);
    
    public static final ProtoAdapter<SpinWinLimitType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(SpinWinLimitType.class);
    }

    private SpinWinLimitType(int value) {
        this.value = value;
    }

    /**
     * Only 0 maps to SPIN_A_WIN_MAIN_BET; every other number returns null, so callers must check
     * the result before using it.
     */
    public static SpinWinLimitType fromValue(int value) {
        switch (value) {
            case 0:
                return SPIN_A_WIN_MAIN_BET;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
