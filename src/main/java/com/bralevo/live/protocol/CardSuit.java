/*
 * A Wire protobuf enum of four suits numbered 0 to 3, serialized by ADAPTER and converted by
 * getValue and fromValue.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CardSuit implements WireEnum {
    CLUBS(0),
    DIAMONDS(1),
    HEARTS(2),
    SPADES(3);
    
    public static final ProtoAdapter<CardSuit> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(CardSuit.class);
    }

    private CardSuit(int value) {
        this.value = value;
    }

    /**
     * Checks 0, 1 and 2 in turn, then returns SPADES only for 3 and null for anything else, such
     * as 4.
     */
    public static CardSuit fromValue(int value) {
        if (value == 0) {
            return CLUBS;
        }
        if (value == 1) {
            return DIAMONDS;
        }
        if (value == 2) {
            return HEARTS;
        }
        if (value != 3) {
            return null;
        }
        return SPADES;
    }

    public int getValue() {
        return this.value;
    }
}
