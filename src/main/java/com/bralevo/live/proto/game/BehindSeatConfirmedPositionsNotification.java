/*
 * Lists the behind-seat positions confirmed in a group, as a header plus int32 positions under
 * repeated tag 10, encoded by ADAPTER through the Wire runtime. The message and its builder
 * exchange the list only through copies: the constructor makes an immutable one and newBuilder() a
 * mutable one, so edits on one side never reach the other.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * List of confirmed behind-seat's positions in the group.
 */
public final class BehindSeatConfirmedPositionsNotification extends Message<BehindSeatConfirmedPositionsNotification, BehindSeatConfirmedPositionsNotification.Builder> {

    public static final ProtoAdapter<BehindSeatConfirmedPositionsNotification> ADAPTER = ProtoAdapter.newMessageAdapter(BehindSeatConfirmedPositionsNotification.class);

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> positions;

    public BehindSeatConfirmedPositionsNotification(MessageHeader header, List<Integer> positions) {
        this(header, positions, ByteString.EMPTY);
    }

    public BehindSeatConfirmedPositionsNotification(MessageHeader header, List<Integer> positions, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        // Throws on a null list or a null element, so positions is never null and equals and
        // hashCode skip null checks for it.
        this.positions = Internal.immutableCopyOf("positions", positions);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        // A fresh mutable copy lets a caller append positions to the builder without changing this
        // message's list.
        builder.positions = Internal.copyOf("positions", positions);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BehindSeatConfirmedPositionsNotification)) return false;
        BehindSeatConfirmedPositionsNotification o = (BehindSeatConfirmedPositionsNotification) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && positions.equals(o.positions);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: with unknown-field hash u, a null header and positions [3], the result is
            // (u*37 + 0)*37 + 34, since a one-element list hashes as 31 + 3.
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + positions.hashCode();
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BehindSeatConfirmedPositionsNotification, Builder> {
        public MessageHeader header;

        public List<Integer> positions;

        public Builder() {
            // Begins empty, so a build() with no positions gives an empty list, which encodes no
            // tag 10 entries.
            positions = Internal.newMutableList();
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder positions(List<Integer> positions) {
            // Null elements are refused here. The list is stored by reference, so the caller's
            // later changes to it still reach this builder until build() copies it.
            Internal.checkElementsNotNull(positions);
            this.positions = positions;
            return this;
        }

        @Override
        public BehindSeatConfirmedPositionsNotification build() {
            return new BehindSeatConfirmedPositionsNotification(header, positions, super.buildUnknownFields());
        }
    }
}
