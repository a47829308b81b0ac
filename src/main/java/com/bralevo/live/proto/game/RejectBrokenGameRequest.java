/*
 * Wire protobuf request that names a broken game by a 64-bit id (tag 11) next to a MessageHeader
 * (tag 1). Values flow from Builder or the constructors into final fields, ADAPTER encodes them,
 * and newBuilder copies them back out so modified copies can be made.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class RejectBrokenGameRequest extends Message<RejectBrokenGameRequest, RejectBrokenGameRequest.Builder> {
    public static final ProtoAdapter<RejectBrokenGameRequest> ADAPTER = ProtoAdapter.newMessageAdapter(RejectBrokenGameRequest.class);

    private static final long serialVersionUID = 0L;

    /**
     * The constant is exposed but not applied: an id that is never set stays null in the message,
     * so an absent id and an explicit 0 are different values here.
     */
    public static final Long DEFAULT_BROKENGAMEID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * INT64 uses plain varint encoding, so a negative id takes the full ten bytes on the wire.
     */
    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long brokenGameId;

    public RejectBrokenGameRequest(MessageHeader header, Long brokenGameId) {
        this(header, brokenGameId, ByteString.EMPTY);
    }

    public RejectBrokenGameRequest(MessageHeader header, Long brokenGameId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.brokenGameId = brokenGameId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.brokenGameId = brokenGameId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RejectBrokenGameRequest)) return false;
        RejectBrokenGameRequest o = (RejectBrokenGameRequest) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(brokenGameId, o.brokenGameId);
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so id 5 with header null and an
        // unknown-field hash h gives (h*37+0)*37+5 = h*1369 + 5.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (brokenGameId != null ? brokenGameId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RejectBrokenGameRequest, Builder> {
        public MessageHeader header;

        public Long brokenGameId;

        public Builder() {
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        /**
         * The parameter is a boxed Long, so passing null clears an id that was set earlier.
         */
        public Builder brokenGameId(Long brokenGameId) {
            this.brokenGameId = brokenGameId;
            return this;
        }

        @Override
        public RejectBrokenGameRequest build() {
            return new RejectBrokenGameRequest(header, brokenGameId, super.buildUnknownFields());
        }
    }
}
