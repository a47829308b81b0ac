/*
 * Wire protobuf response with no declared fields; its only content is whatever unknown fields it
 * carries, which newBuilder and Builder pass through unchanged.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class RejectBrokenGameResponse extends Message<RejectBrokenGameResponse, RejectBrokenGameResponse.Builder> {
    public static final ProtoAdapter<RejectBrokenGameResponse> ADAPTER = ProtoAdapter.newMessageAdapter(RejectBrokenGameResponse.class);

    private static final long serialVersionUID = 0L;

    public RejectBrokenGameResponse() {
        this(ByteString.EMPTY);
    }

    public RejectBrokenGameResponse(ByteString unknownFields) {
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
        // instanceof is false for null, so equals(null) returns false; otherwise two responses are
        // equal exactly when their unknown-field bytes match.
        return other instanceof RejectBrokenGameResponse
                && unknownFields().equals(((RejectBrokenGameResponse) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Computed from the unknown fields alone on every call, without using the inherited cache
        // field that the messages with fields rely on.
        return unknownFields().hashCode();
    }

    public static final class Builder extends Message.Builder<RejectBrokenGameResponse, Builder> {
        public Builder() {
        }

        @Override
        public RejectBrokenGameResponse build() {
            return new RejectBrokenGameResponse(super.buildUnknownFields());
        }
    }
}
