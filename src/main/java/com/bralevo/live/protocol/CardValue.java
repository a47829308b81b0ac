/*
 * Wire enum of card ranks whose protocol numbers run from 0 to 12 in rank order; ADAPTER encodes
 * and decodes the constants by those numbers.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Card ranks in ascending order; TWO is 0 and ACE is 12.
 */
public enum CardValue implements WireEnum {
    TWO(0),
    THREE(1),
    FOUR(2),
    FIVE(3),
    SIX(4),
    SEVEN(5),
    EIGHT(6),
    NINE(7),
    TEN(8),
    JACK(9),
    QUEEN(10),
    KING(11),
    ACE(12);
    
    public static final ProtoAdapter<CardValue> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(CardValue.class);
    }

    private CardValue(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its rank, for example 9 to JACK; any number outside 0 to 12, such
     * as 13 or -1, yields null rather than an exception, so callers must handle null.
     */
    public static CardValue fromValue(int value) {
        switch (value) {
            case 0:
                return TWO;
            case 1:
                return THREE;
            case 2:
                return FOUR;
            case 3:
                return FIVE;
            case 4:
                return SIX;
            case 5:
                return SEVEN;
            case 6:
                return EIGHT;
            case 7:
                return NINE;
            case 8:
                return TEN;
            case 9:
                return JACK;
            case 10:
                return QUEEN;
            case 11:
                return KING;
            case 12:
                return ACE;
            default:
                return null;
        }
    }

    /**
     * The number written on the wire for this rank.
     */
    public int getValue() {
        return this.value;
    }
}
