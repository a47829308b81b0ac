/*
 * Lists two dealing styles with wire numbers 1 and 2, and fromValue turns a number back into its
 * constant.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DealingStyle implements WireEnum {
    /**
     * Numbering starts at 1, so no constant maps to 0 and fromValue(0) returns null.
     */
    AMERICAN(1),
    EUROPEAN(2);

    public static final ProtoAdapter<DealingStyle> ADAPTER =
        ProtoAdapter.newEnumAdapter(DealingStyle.class);

    private final int value;

    DealingStyle(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static DealingStyle fromValue(int value) {
        switch (value) {
            case 1:
                return AMERICAN;
            case 2:
                return EUROPEAN;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
