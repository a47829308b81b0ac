/*
 * Holds the reply to a request to extend a responsible-gaming session timer as an immutable Wire
 * protobuf message: a shared header, the granted extension length, an outcome code and an error
 * text. ADAPTER encodes and decodes it by the @WireField tags, while the Builder gathers fields
 * and build() hands them, with any unknown tag bytes, to the full constructor. newBuilder() goes
 * the other way, so a received message can be copied, changed and rebuilt without losing fields it
 * did not recognise. equals and hashCode cover every field plus those unknown bytes.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ResponsibleGamingExtendSessionTimerResponse extends Message<ResponsibleGamingExtendSessionTimerResponse, ResponsibleGamingExtendSessionTimerResponse.Builder> {

    public static final ProtoAdapter<ResponsibleGamingExtendSessionTimerResponse> ADAPTER
            = ProtoAdapter.newMessageAdapter(ResponsibleGamingExtendSessionTimerResponse.class);
    /**
     * Default values for readers of absent fields; the constructor stores a null as given and
     * never substitutes these.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;
    public static final Integer DEFAULT_EXTENDDURATION = 0;
    public static final String DEFAULT_ERRORTEXT = "";
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers, not field or parameter order, fix the wire format: header is 1, extendDuration
     * 2, errorType 3, errorText 4, and changing one breaks decoding of messages already encoded.
     */
    @WireField(adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER", tag = 1)
    public final MessageHeader header;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer extendDuration;
    @WireField(adapter = "com.bralevo.live.proto.game.ResponsibleGamingExtendSessionTimerResponse$ErrorType#ADAPTER", tag = 3)
    public final ErrorType errorType;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String errorText;

    /**
     * Parameters run header, errorType, errorText, extendDuration, which is not tag order, so
     * positional callers must pass the duration last; no unknown fields are attached.
     */
    public ResponsibleGamingExtendSessionTimerResponse(MessageHeader header, ErrorType errorType, String errorText, Integer extendDuration) {
        this(header, errorType, errorText, extendDuration, ByteString.EMPTY);
    }

    public ResponsibleGamingExtendSessionTimerResponse(MessageHeader header, ErrorType errorType, String errorText, Integer extendDuration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.errorType = errorType;
        this.errorText = errorText;
        this.extendDuration = extendDuration;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.errorType = errorType;
        builder.errorText = errorText;
        builder.extendDuration = extendDuration;
        // Carrying the unknown bytes over keeps fields from a newer schema when the message is
        // rebuilt and re-encoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponsibleGamingExtendSessionTimerResponse)) return false;
        ResponsibleGamingExtendSessionTimerResponse o = (ResponsibleGamingExtendSessionTimerResponse) other;
        // Unknown fields take part, so two messages with equal known fields but different
        // unrecognised bytes are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(errorType, o.errorType)
                && Internal.equals(errorText, o.errorText)
                && Internal.equals(extendDuration, o.extendDuration);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with zero meaning not yet computed,
        // so a message whose hash really is zero is recomputed on each call. With unknown-field
        // hash u and header hash h the first steps give u*37+h, then (u*37+h)*37+e for errorType
        // hash e, a null field adding 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
            result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
            result = result * 37 + (extendDuration != null ? extendDuration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Outcome codes travel as their numeric value; SUCCESS is 0, which is also the declared
     * default.
     */
    public enum ErrorType implements WireEnum {
        SUCCESS(0),
        GENERIC_ERROR(1);

        public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number back to a constant: 0 gives SUCCESS, 1 gives GENERIC_ERROR, and any
         * other number, say 7, gives null, which callers must handle.
         */
        public static ErrorType fromValue(int value) {
            switch (value) {
                case 0:
                    return SUCCESS;
                case 1:
                    return GENERIC_ERROR;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Mutable and unchecked: any field may be left null, and build() copies the current values
     * without resetting them, so one builder can make several messages.
     */
    public static final class Builder extends Message.Builder<ResponsibleGamingExtendSessionTimerResponse, Builder> {
        public MessageHeader header;
        public ErrorType errorType;
        public String errorText;
        public Integer extendDuration;

        public Builder() {
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder errorType(ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder errorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public Builder extendDuration(Integer extendDuration) {
            this.extendDuration = extendDuration;
            return this;
        }

        @Override
        public ResponsibleGamingExtendSessionTimerResponse build() {
            // buildUnknownFields() supplies the bytes gathered through addUnknownFields, such as
            // those copied in by newBuilder().
            return new ResponsibleGamingExtendSessionTimerResponse(header, errorType, errorText, extendDuration, super.buildUnknownFields());
        }
    }
}
