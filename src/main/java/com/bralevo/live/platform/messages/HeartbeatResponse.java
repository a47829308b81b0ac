/*
 * Fieldless protobuf message returned in answer to a heartbeat. All it can hold are unknown
 * fields, which pass through the constructor, newBuilder and Builder.
 */
package com.bralevo.live.platform.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class HeartbeatResponse extends Message<HeartbeatResponse, HeartbeatResponse.Builder> {
    public static final ProtoAdapter<HeartbeatResponse> ADAPTER = ProtoAdapter.newMessageAdapter(HeartbeatResponse.class);

    private static final long serialVersionUID = 0L;

    public HeartbeatResponse() {
        this(ByteString.EMPTY);
    }

    public HeartbeatResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields take no part in equality, so every HeartbeatResponse equals every other,
        // and instanceof rejects null.
        return other instanceof HeartbeatResponse;
    }

    @Override
    public int hashCode() {
        // Every instance has the same hash, consistent with equals; it is not cached.
        return 0;
    }

    public static final class Builder extends Message.Builder<HeartbeatResponse, Builder> {

        @Override
        public HeartbeatResponse build() {
            // buildUnknownFields gathers what was added to the builder, including the fields
            // copied in by newBuilder.
            return new HeartbeatResponse(super.buildUnknownFields());
        }
    }
}
