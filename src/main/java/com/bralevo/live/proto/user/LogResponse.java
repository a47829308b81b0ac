/*
 * An empty protobuf reply with no declared fields; it holds only unknown fields read from the
 * wire, which newBuilder copies into a fresh Builder and build passes back to the constructor.
 */
package com.bralevo.live.proto.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class LogResponse extends Message<LogResponse, LogResponse.Builder> {
    public static final ProtoAdapter<LogResponse> ADAPTER = ProtoAdapter.newMessageAdapter(LogResponse.class);

    private static final long serialVersionUID = 0;

    public LogResponse() {
        this(ByteString.EMPTY);
    }

    public LogResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    public LogResponse.Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        // Any two instances are equal even when their unknown fields differ, and null gives false
        // through the instanceof test.
        return other instanceof LogResponse;
    }

    /**
     * The hash is the same for every instance, matching equals.
     */
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LogResponse, LogResponse.Builder> {
        public Builder() {
        }

        public LogResponse build() {
            return new LogResponse(this.buildUnknownFields());
        }
    }
}
