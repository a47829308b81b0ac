/*
 * Lists the baccarat bet kinds as a Wire protobuf enum, each constant tied to a fixed wire number
 * from 0 to 18 with no gaps. getValue gives the number written on encoding, fromValue turns a
 * decoded number back into a constant, and ADAPTER, built from the enum class, does the
 * serialization. The numbers are part of the message format, so changing one changes what the
 * other side reads.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BaccaratBetType implements WireEnum {
    BAC_BET_BANKER(0),
    BAC_BET_PLAYER(1),
    BAC_BET_TIE(2),
    BAC_BET_PLAYER_PAIR(3),
    BAC_BET_BANKER_PAIR(4),
    BAC_BET_PERFECT_PAIR(5),
    BAC_BET_EITHER_PAIR(6),
    BAC_BET_BIG(7),
    BAC_BET_SMALL(8),
    /**
     * The nine EGALITE constants take 9 to 18 in suffix order, so 9 + n names suffix n, for
     * example 14 is FIVE.
     */
    BAC_BET_EGALITE_ZERO(9),
    BAC_BET_EGALITE_ONE(10),
    BAC_BET_EGALITE_TWO(11),
    BAC_BET_EGALITE_THREE(12),
    BAC_BET_EGALITE_FOUR(13),
    BAC_BET_EGALITE_FIVE(14),
    BAC_BET_EGALITE_SIX(15),
    BAC_BET_EGALITE_SEVEN(16),
    BAC_BET_EGALITE_EIGHT(17),
    BAC_BET_EGALITE_NINE(18);
    
    public static final ProtoAdapter<BaccaratBetType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(BaccaratBetType.class);
    }

    private BaccaratBetType(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 0 to 18, such as -1 or 19, return null rather than throwing.
     */
    public static BaccaratBetType fromValue(int value) {
        switch (value) {
            case 0:
                return BAC_BET_BANKER;
            case 1:
                return BAC_BET_PLAYER;
            case 2:
                return BAC_BET_TIE;
            case 3:
                return BAC_BET_PLAYER_PAIR;
            case 4:
                return BAC_BET_BANKER_PAIR;
            case 5:
                return BAC_BET_PERFECT_PAIR;
            case 6:
                return BAC_BET_EITHER_PAIR;
            case 7:
                return BAC_BET_BIG;
            case 8:
                return BAC_BET_SMALL;
            case 9:
                return BAC_BET_EGALITE_ZERO;
            case 10:
                return BAC_BET_EGALITE_ONE;
            case 11:
                return BAC_BET_EGALITE_TWO;
            case 12:
                return BAC_BET_EGALITE_THREE;
            case 13:
                return BAC_BET_EGALITE_FOUR;
            case 14:
                return BAC_BET_EGALITE_FIVE;
            case 15:
                return BAC_BET_EGALITE_SIX;
            case 16:
                return BAC_BET_EGALITE_SEVEN;
            case 17:
                return BAC_BET_EGALITE_EIGHT;
            case 18:
                return BAC_BET_EGALITE_NINE;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
