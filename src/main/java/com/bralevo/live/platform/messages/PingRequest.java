/*
 * Fieldless protobuf message used as a ping request; it holds only unknown fields, which pass
 * through the constructor, newBuilder and Builder.
 */
package com.bralevo.live.platform.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class PingRequest extends Message<PingRequest, PingRequest.Builder> {
    public static final ProtoAdapter<PingRequest> ADAPTER = ProtoAdapter.newMessageAdapter(PingRequest.class);

    private static final long serialVersionUID = 0L;

    public PingRequest() {
        this(ByteString.EMPTY);
    }

    public PingRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // The builder is seeded with this message's unknown fields so that build reproduces them.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields are ignored, so all ping requests compare equal, which matches the
        // constant hash; null yields false.
        return other instanceof PingRequest;
    }

    @Override
    public int hashCode() {
        // Every PingRequest has the same hash, consistent with equals; it is not cached.
        return 0;
    }

    public static final class Builder extends Message.Builder<PingRequest, Builder> {

        @Override
        public PingRequest build() {
            return new PingRequest(super.buildUnknownFields());
        }
    }
}
