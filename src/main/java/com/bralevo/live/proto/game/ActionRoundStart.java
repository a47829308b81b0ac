/*
 * Announces that an action round has begun, as a shared message header plus a 64-bit round id,
 * encoded and decoded by the Wire runtime through ADAPTER. Instances are immutable: changes go
 * through newBuilder(), which copies both fields and the unknown bytes into a Builder, and build()
 * then makes a new instance.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

/**
 * Action round starts
 */
public final class ActionRoundStart extends Message<ActionRoundStart, ActionRoundStart.Builder> {

    public static final ProtoAdapter<ActionRoundStart> ADAPTER = ProtoAdapter.newMessageAdapter(ActionRoundStart.class);

    /**
     * Only a declared default: the constructors never substitute it, so an unset roundId stays
     * null.
     */
    public static final Long DEFAULT_ROUNDID = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long roundId;

    public ActionRoundStart(MessageHeader header, Long roundId) {
        this(header, roundId, ByteString.EMPTY);
    }

    /**
     * Unknown fields hold any bytes a parser did not recognize, so they survive a decode and
     * re-encode round trip.
     */
    public ActionRoundStart(MessageHeader header, Long roundId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.roundId = roundId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.roundId = roundId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ActionRoundStart)) return false;
        ActionRoundStart o = (ActionRoundStart) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(roundId, o.roundId);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a hash that really comes out as 0 is recomputed on each call. Example: with
        // unknown-field hash u, a null header and roundId 5L, the result is (u*37 + 0)*37 + 5.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ActionRoundStart, Builder> {
        public MessageHeader header;

        public Long roundId;

        public Builder() {
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder roundId(Long roundId) {
            this.roundId = roundId;
            return this;
        }

        @Override
        public ActionRoundStart build() {
            return new ActionRoundStart(header, roundId, super.buildUnknownFields());
        }
    }
}
