/*
 * Fieldless protobuf message answering a ping. Its equality and hash depend on the unknown fields
 * it carries, passed through the constructor, newBuilder and Builder.
 */
package com.bralevo.live.platform.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class PingResponse extends Message<PingResponse, PingResponse.Builder> {
    public static final ProtoAdapter<PingResponse> ADAPTER = ProtoAdapter.newMessageAdapter(PingResponse.class);

    private static final long serialVersionUID = 0L;

    public PingResponse() {
        this(ByteString.EMPTY);
    }

    public PingResponse(ByteString unknownFields) {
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
        // Equal to another PingResponse carrying the same unknown fields.
        if (other == this) return true;
        if (!(other instanceof PingResponse)) return false;
        return unknownFields().equals(((PingResponse) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is not cached in the inherited field; it delegates to ByteString's hash, which
        // agrees with equals because both use only the unknown fields.
        return unknownFields().hashCode();
    }

    public static final class Builder extends Message.Builder<PingResponse, Builder> {

        @Override
        public PingResponse build() {
            // Whatever unknown fields were added to the builder become part of the response and so
            // decide its equality.
            return new PingResponse(super.buildUnknownFields());
        }
    }
}
