/*
 * A Wire protobuf enum of six blackjack actions numbered 0 to 5 without gaps, where ADAPTER
 * serializes them, getValue gives the wire number and fromValue maps it back.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlackjackActionType implements WireEnum {
    BJ_ACTION_STAND(0),
    BJ_ACTION_HIT(1),
    BJ_ACTION_DOUBLE(2),
    BJ_ACTION_SPLIT(3),
    BJ_ACTION_INSURANCE(4),
    BJ_ACTION_FOLD(5);
    
    public static final ProtoAdapter<BlackjackActionType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(BlackjackActionType.class);
    }

    private BlackjackActionType(int value) {
        this.value = value;
    }

    /**
     * Returns null for numbers outside 0 to 5, such as 6, so callers have to handle a missing
     * action.
     */
    public static BlackjackActionType fromValue(int value) {
        switch (value) {
            case 0:
                return BJ_ACTION_STAND;
            case 1:
                return BJ_ACTION_HIT;
            case 2:
                return BJ_ACTION_DOUBLE;
            case 3:
                return BJ_ACTION_SPLIT;
            case 4:
                return BJ_ACTION_INSURANCE;
            case 5:
                return BJ_ACTION_FOLD;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
