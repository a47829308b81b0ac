/*
 * Protobuf message carrying a single string, contextId, under tag 1, as the answer to a context
 * creation request. The full constructor stores the value as given. Builder and newBuilder copy
 * the value and the unknown fields back and forth, so a response can be rebuilt with changes.
 */
package com.bralevo.live.platform.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CreateContextResponse extends Message<CreateContextResponse, CreateContextResponse.Builder> {
    public static final ProtoAdapter<CreateContextResponse> ADAPTER = ProtoAdapter.newMessageAdapter(CreateContextResponse.class);

    /**
     * Declared default for tag 1; neither the constructors nor the builder apply it, so an unset
     * contextId stays null.
     */
    public static final String DEFAULT_CONTEXTID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String contextId;

    public CreateContextResponse(String contextId) {
        this(contextId, ByteString.EMPTY);
    }

    public CreateContextResponse(String contextId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.contextId = contextId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.contextId = contextId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CreateContextResponse)) return false;
        CreateContextResponse o = (CreateContextResponse) other;
        // The comparison tolerates null, so two responses with null contextId and equal unknown
        // fields are equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(contextId, o.contextId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: with an unknown-field hash of 2 and a contextId hash of 5, the result is
            // 2*37+5 = 79; a null contextId adds 0.
            result = result * 37 + (contextId != null ? contextId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CreateContextResponse, Builder> {
        public String contextId;

        public Builder contextId(String contextId) {
            this.contextId = contextId;
            return this;
        }

        @Override
        public CreateContextResponse build() {
            return new CreateContextResponse(contextId, super.buildUnknownFields());
        }
    }
}
