/*
 * An immutable protobuf request whose only declared field is a common header at tag 1. The nested
 * Builder collects the header, and build passes it, with any unknown fields, to the full
 * constructor. newBuilder copies an instance back into a Builder so a changed copy can be built.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LogoutRequest extends Message<LogoutRequest, LogoutRequest.Builder> {
    public static final ProtoAdapter<LogoutRequest> ADAPTER = ProtoAdapter.newMessageAdapter(LogoutRequest.class);

    private static final long serialVersionUID = 0;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    public LogoutRequest(MessageHeader header) {
        this(header, ByteString.EMPTY);
    }

    public LogoutRequest(MessageHeader header, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
    }

    public LogoutRequest.Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = this.header;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equals;
        equals = true;
        if (other != this) {
            if (!(other instanceof LogoutRequest)) {
                equals = false;
            } else {
                LogoutRequest o = (LogoutRequest)other;
                // Two requests match only when both their unknown fields and their headers agree,
                // with two null headers counting as equal.
                equals = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.header, o.header);
            }
        }

        return equals;
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is cached once it is non-zero; it is the unknown-fields hash times 37 plus the
        // header hash, for example u*37+h, or u*37 when the header is null.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LogoutRequest, LogoutRequest.Builder> {
        public MessageHeader header;

        public Builder() {
        }

        public LogoutRequest.Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        /**
         * The header may be null here, since the Builder neither requires nor defaults it.
         */
        public LogoutRequest build() {
            return new LogoutRequest(this.header, this.buildUnknownFields());
        }
    }
}
