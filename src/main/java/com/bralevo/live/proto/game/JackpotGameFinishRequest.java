/*
 * Holds a request whose only field is a shared header under tag 1, which ADAPTER encodes and
 * decodes. The message is immutable. newBuilder copies the header and any unrecognised bytes into
 * a Builder, and build makes a new instance. equals and hashCode also take those unrecognised
 * bytes into account.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JackpotGameFinishRequest extends Message<JackpotGameFinishRequest, JackpotGameFinishRequest.Builder> {

    public static final ProtoAdapter<JackpotGameFinishRequest> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotGameFinishRequest.class);

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * Use this form for messages made in code, which start with no unknown fields.
     */
    public JackpotGameFinishRequest(MessageHeader header) {
        this(header, ByteString.EMPTY);
    }

    public JackpotGameFinishRequest(MessageHeader header, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
    }

    @Override
    public JackpotGameFinishRequest.Builder newBuilder() {
        JackpotGameFinishRequest.Builder builder = new JackpotGameFinishRequest.Builder();
        builder.header = header;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JackpotGameFinishRequest)) return false;
        JackpotGameFinishRequest other = (JackpotGameFinishRequest) o;
        // Two requests with the same header, including both null, differ only if their unknown
        // fields differ.
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(header, other.header);
    }

    @Override
    public int hashCode() {
        // A 0 in the inherited cache means "not computed". The hash is the unknown-field hash
        // times 37 plus the header hash, where a null header counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<JackpotGameFinishRequest, JackpotGameFinishRequest.Builder> {
        public MessageHeader header;

        public Builder() {
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        @Override
        public JackpotGameFinishRequest build() {
            // Unrecognised bytes added to the builder are carried into the new request.
            return new JackpotGameFinishRequest(header, super.buildUnknownFields());
        }
    }
}
