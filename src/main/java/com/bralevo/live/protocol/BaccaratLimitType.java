/*
 * A Wire protobuf enum of baccarat limit categories numbered 0 to 7, with ADAPTER for
 * serialization and getValue and fromValue for the number mapping.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BaccaratLimitType implements WireEnum {
    /**
     * Limit numbers do not line up with BaccaratBetType numbers: BAC_BET_TIE is 2 but
     * BAC_LIMIT_TIE is 1, so a bet number cannot be used as a limit number.
     */
    BAC_LIMIT_BANKER_PLAYER(0),
    BAC_LIMIT_TIE(1),
    BAC_LIMIT_BANKER_PLAYER_PAIR(2),
    BAC_LIMIT_PERFECT_PAIR(3),
    BAC_LIMIT_EITHER_PAIR(4),
    BAC_LIMIT_BIG(5),
    BAC_LIMIT_SMALL(6),
    BAC_LIMIT_EGALITE(7);
    
    public static final ProtoAdapter<BaccaratLimitType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(BaccaratLimitType.class);
    }

    private BaccaratLimitType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 7.
     */
    public static BaccaratLimitType fromValue(int value) {
        switch (value) {
            case 0:
                return BAC_LIMIT_BANKER_PLAYER;
            case 1:
                return BAC_LIMIT_TIE;
            case 2:
                return BAC_LIMIT_BANKER_PLAYER_PAIR;
            case 3:
                return BAC_LIMIT_PERFECT_PAIR;
            case 4:
                return BAC_LIMIT_EITHER_PAIR;
            case 5:
                return BAC_LIMIT_BIG;
            case 6:
                return BAC_LIMIT_SMALL;
            case 7:
                return BAC_LIMIT_EGALITE;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
