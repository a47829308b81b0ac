/*
 * Carries a responsible-gaming session timer snapshot as an immutable Wire protobuf message: a
 * shared header, two 64-bit lengths and a 32-bit limit. ADAPTER encodes and decodes it by the
 * @WireField tags; the Builder collects values and build() passes them with collected unknown
 * bytes to the full constructor, while newBuilder() seeds a builder from an existing message so it
 * can be changed and rebuilt. equals and hashCode cover all four fields and the unknown bytes.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ResponsibleGamingSessionTimerInfo extends Message<ResponsibleGamingSessionTimerInfo, ResponsibleGamingSessionTimerInfo.Builder> {

    public static final ProtoAdapter<ResponsibleGamingSessionTimerInfo> ADAPTER
            = ProtoAdapter.newMessageAdapter(ResponsibleGamingSessionTimerInfo.class);
    /**
     * Zero defaults for readers of absent fields; the constructor keeps a null as null rather than
     * using these.
     */
    public static final Long DEFAULT_SESSIONLENGTH = 0L;
    public static final Long DEFAULT_SESSIONACCUMULATEDLENGTH = 0L;
    public static final Integer DEFAULT_SESSIONLIMIT = 0;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER", tag = 1)
    public final MessageHeader header;
    /**
     * Tags 2 and 3 tell accumulated and current length apart on the wire; both are INT64, so
     * swapping the tags would decode without error into the wrong field.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long sessionAccumulatedLength;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long sessionLength;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer sessionLimit;

    /**
     * Parameter order matches tag order, accumulated length before session length; the message
     * starts with no unknown fields.
     */
    public ResponsibleGamingSessionTimerInfo(MessageHeader header, Long sessionAccumulatedLength, Long sessionLength, Integer sessionLimit) {
        this(header, sessionAccumulatedLength, sessionLength, sessionLimit, ByteString.EMPTY);
    }

    public ResponsibleGamingSessionTimerInfo(MessageHeader header, Long sessionAccumulatedLength, Long sessionLength, Integer sessionLimit, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.sessionAccumulatedLength = sessionAccumulatedLength;
        this.sessionLength = sessionLength;
        this.sessionLimit = sessionLimit;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.sessionAccumulatedLength = sessionAccumulatedLength;
        builder.sessionLength = sessionLength;
        builder.sessionLimit = sessionLimit;
        // Keeps unrecognised tag bytes so a message rebuilt from this builder re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponsibleGamingSessionTimerInfo)) return false;
        ResponsibleGamingSessionTimerInfo o = (ResponsibleGamingSessionTimerInfo) other;
        // Unknown bytes are compared too; Internal.equals makes two null fields equal and a null
        // against a value unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(sessionAccumulatedLength, o.sessionAccumulatedLength)
                && Internal.equals(sessionLength, o.sessionLength)
                && Internal.equals(sessionLimit, o.sessionLimit);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited field, zero meaning uncomputed; each field folds in as
        // result*37 plus its hash, null adding 0. Because 0L also hashes to 0, a null length and a
        // zero length give the same hash, though equals still tells them apart.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (sessionAccumulatedLength != null ? sessionAccumulatedLength.hashCode() : 0);
            result = result * 37 + (sessionLength != null ? sessionLength.hashCode() : 0);
            result = result * 37 + (sessionLimit != null ? sessionLimit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Fields are public and unchecked; build() requires none of them and does not reset them, so
     * one builder can produce several messages.
     */
    public static final class Builder extends Message.Builder<ResponsibleGamingSessionTimerInfo, Builder> {
        public MessageHeader header;
        public Long sessionAccumulatedLength;
        public Long sessionLength;
        public Integer sessionLimit;

        public Builder() {
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder sessionAccumulatedLength(Long sessionAccumulatedLength) {
            this.sessionAccumulatedLength = sessionAccumulatedLength;
            return this;
        }

        public Builder sessionLength(Long sessionLength) {
            this.sessionLength = sessionLength;
            return this;
        }

        public Builder sessionLimit(Integer sessionLimit) {
            this.sessionLimit = sessionLimit;
            return this;
        }

        @Override
        public ResponsibleGamingSessionTimerInfo build() {
            // Attaches unknown bytes gathered via addUnknownFields, for example those carried over
            // by newBuilder().
            return new ResponsibleGamingSessionTimerInfo(header, sessionAccumulatedLength, sessionLength, sessionLimit, super.buildUnknownFields());
        }
    }
}
