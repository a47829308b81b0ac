/*
 * Protobuf message with no declared fields, sent as a heartbeat request; its only content is the
 * unknown fields kept from decoding or added to the builder.
 */
package com.bralevo.live.platform.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class HeartbeatRequest extends Message<HeartbeatRequest, HeartbeatRequest.Builder> {
    public static final ProtoAdapter<HeartbeatRequest> ADAPTER = ProtoAdapter.newMessageAdapter(HeartbeatRequest.class);

    private static final long serialVersionUID = 0L;

    public HeartbeatRequest() {
        this(ByteString.EMPTY);
    }

    public HeartbeatRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // The new builder starts with this message's unknown fields, so building from it
        // reproduces them.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Equality ignores unknown fields, so two heartbeat requests always compare equal, while
        // null gives false.
        return other instanceof HeartbeatRequest;
    }

    @Override
    public int hashCode() {
        // Every instance has the same hash, consistent with equals; it is not cached.
        return 0;
    }

    public static final class Builder extends Message.Builder<HeartbeatRequest, Builder> {

        @Override
        public HeartbeatRequest build() {
            return new HeartbeatRequest(super.buildUnknownFields());
        }
    }
}
