/*
 * Wire protobuf message describing a blackjack betting limit as a minimum, a maximum and a limit
 * type. Values flow either through the constructors or through Builder, whose build() forwards
 * them with any unknown fields to the full constructor; newBuilder() reverses this. The
 * constructor checks nothing, so no ordering between min and max is enforced here and any field
 * may be null.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.protocol.BlackjackLimitType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BlackjackBettingLimit extends Message<BlackjackBettingLimit, BlackjackBettingLimit.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BlackjackBettingLimit> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackBettingLimit.class);
    /**
     * Like DEFAULT_MAX and DEFAULT_TYPE, this constant is not used by the constructor; an absent
     * min stays null, and readers that need a number must supply the default themselves.
     */
    public static final Long DEFAULT_MIN = 0L;
    public static final Long DEFAULT_MAX = 0L;
    /**
     * Final but assigned in the static block further down rather than at declaration.
     */
    public static final BlackjackLimitType DEFAULT_TYPE;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long min;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long max;
    @WireField(
            tag = 3,
            adapter = "com.bralevo.live.protocol.BlackjackLimitType#ADAPTER"
    )
    public final BlackjackLimitType type;

    public BlackjackBettingLimit(Long min, Long max, BlackjackLimitType type) {
        this(min, max, type, ByteString.EMPTY);
    }

    public BlackjackBettingLimit(Long min, Long max, BlackjackLimitType type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.min = min;
        this.max = max;
        this.type = type;
    }

    @Override
    public com.bralevo.live.proto.game.BlackjackBettingLimit.Builder newBuilder() {
        com.bralevo.live.proto.game.BlackjackBettingLimit.Builder builder = new com.bralevo.live.proto.game.BlackjackBettingLimit.Builder();
        builder.min = this.min;
        builder.max = this.max;
        builder.type = this.type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual;
        if (other == this) {
            isEqual = true;
        } else if (!(other instanceof BlackjackBettingLimit)) {
            isEqual = false;
        } else {
            BlackjackBettingLimit o = (BlackjackBettingLimit)other;
            // Compares unknown fields first and then each nullable field through Internal.equals,
            // so two limits with the same bounds but different unknown fields are unequal.
            isEqual = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.min, o.min) && Internal.equals(this.max, o.max) && Internal.equals(this.type, o.type);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Hash is ((u*37 + min)*37 + max)*37 + type, with null fields counting as 0; for u=1,
            // min=5 and max=10 (a small Long hashes to its own value) the partial result before
            // type is 1564*37 = 57868.
            int base = this.unknownFields().hashCode() * 37;
            int minHash = this.min != null ? this.min.hashCode() : 0;
            result = (base + minHash) * 37 + (this.max != null ? this.max.hashCode() : 0);
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            // Stored in the base-class cache field; a value of 0 is indistinguishable from not
            // computed and is recalculated on the next call.
            this.hashCode = result;
        }

        return result;
    }

    static {
        DEFAULT_TYPE = BlackjackLimitType.BJ_LIMIT_UNUSED_0;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BlackjackBettingLimit, com.bralevo.live.proto.game.BlackjackBettingLimit.Builder> {
        public Long min;
        public Long max;
        public BlackjackLimitType type;

        public Builder() {
        }

        public com.bralevo.live.proto.game.BlackjackBettingLimit.Builder min(Long min) {
            this.min = min;
            return this;
        }

        public com.bralevo.live.proto.game.BlackjackBettingLimit.Builder max(Long max) {
            this.max = max;
            return this;
        }

        public com.bralevo.live.proto.game.BlackjackBettingLimit.Builder type(BlackjackLimitType type) {
            this.type = type;
            return this;
        }

        @Override
        public BlackjackBettingLimit build() {
            // All three values pass through unchanged, including nulls for fields that were never
            // set.
            return new BlackjackBettingLimit(this.min, this.max, this.type, this.buildUnknownFields());
        }
    }
}
