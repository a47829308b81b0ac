/*
 * Announces that a behind-seat game broke, carrying a header and a list of int32 positions under
 * repeated tag 10, encoded by ADAPTER through the Wire runtime. The constructor freezes the list
 * into an immutable copy, while newBuilder() hands back a mutable copy, so a builder can edit
 * positions without touching the message it came from.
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
 * Behind-seat's game broken.
 */
public final class BehindSeatBrokenGameNotification extends Message<BehindSeatBrokenGameNotification, BehindSeatBrokenGameNotification.Builder> {

    public static final ProtoAdapter<BehindSeatBrokenGameNotification> ADAPTER = ProtoAdapter.newMessageAdapter(BehindSeatBrokenGameNotification.class);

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

    public BehindSeatBrokenGameNotification(MessageHeader header, List<Integer> positions) {
        this(header, positions, ByteString.EMPTY);
    }

    public BehindSeatBrokenGameNotification(MessageHeader header, List<Integer> positions, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        // immutableCopyOf throws on a null list or a null element, so positions is never null here
        // and equals and hashCode use it without null checks. Later edits to the caller's list do
        // not reach this message.
        this.positions = Internal.immutableCopyOf("positions", positions);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.positions = Internal.copyOf("positions", positions);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BehindSeatBrokenGameNotification)) return false;
        BehindSeatBrokenGameNotification o = (BehindSeatBrokenGameNotification) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && positions.equals(o.positions);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + positions.hashCode();
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BehindSeatBrokenGameNotification, Builder> {
        public MessageHeader header;

        public List<Integer> positions;

        public Builder() {
            // Starts with an empty list, so positions can be added to without calling a setter
            // first.
            positions = Internal.newMutableList();
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder positions(List<Integer> positions) {
            // A list holding null is rejected before it is stored. The list itself is kept by
            // reference, so the caller's later edits show up in the builder until build() copies
            // it.
            Internal.checkElementsNotNull(positions);
            this.positions = positions;
            return this;
        }

        @Override
        public BehindSeatBrokenGameNotification build() {
            return new BehindSeatBrokenGameNotification(header, positions, super.buildUnknownFields());
        }
    }
}
