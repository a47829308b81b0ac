/*
 * Protobuf message with no declared fields, used as an empty request; it carries only unknown
 * fields kept from decoding or added through Builder.
 */
package com.bralevo.live.platform.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CreateContextRequest extends Message<CreateContextRequest, CreateContextRequest.Builder> {
    public static final ProtoAdapter<CreateContextRequest> ADAPTER = ProtoAdapter.newMessageAdapter(CreateContextRequest.class);

    private static final long serialVersionUID = 0L;

    public CreateContextRequest() {
        this(ByteString.EMPTY);
    }

    public CreateContextRequest(ByteString unknownFields) {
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
        // Any CreateContextRequest equals any other, whatever unknown fields they carry, and a
        // null argument yields false through instanceof.
        return other instanceof CreateContextRequest;
    }

    @Override
    public int hashCode() {
        // Every instance has the same hash, consistent with equals; it is not cached.
        return 0;
    }

    public static final class Builder extends Message.Builder<CreateContextRequest, Builder> {

        @Override
        public CreateContextRequest build() {
            // Only the unknown fields collected in the builder end up in the message.
            return new CreateContextRequest(super.buildUnknownFields());
        }
    }
}
