/*
 * Carries the answer to a finish request: a shared header, an ErrorType status and a free-text
 * error. Each field is tied to a protobuf tag so ADAPTER can encode and decode it. The nested
 * ErrorType translates between status names and their wire numbers. newBuilder copies all three
 * fields and any unrecognised bytes into a Builder, and build creates a new immutable message from
 * it.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JackpotGameFinishResponse extends Message<JackpotGameFinishResponse, JackpotGameFinishResponse.Builder> {

    public static final ProtoAdapter<JackpotGameFinishResponse> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotGameFinishResponse.class);

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply these defaults, so a missing errorType or errorText reads as
     * null, not SUCCESS or empty text.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

    public static final String DEFAULT_ERRORTEXT = "";

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * The $ in the adapter string refers to the nested ErrorType and its static ADAPTER; renaming
     * or moving the enum breaks this lookup.
     */
    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.proto.game.JackpotGameFinishResponse$ErrorType#ADAPTER"
    )
    public final ErrorType errorType;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String errorText;

    public JackpotGameFinishResponse(MessageHeader header, ErrorType errorType, String errorText) {
        this(header, errorType, errorText, ByteString.EMPTY);
    }

    public JackpotGameFinishResponse(MessageHeader header, ErrorType errorType, String errorText, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.errorType = errorType;
        this.errorText = errorText;
    }

    @Override
    public JackpotGameFinishResponse.Builder newBuilder() {
        JackpotGameFinishResponse.Builder builder = new JackpotGameFinishResponse.Builder();
        builder.header = header;
        builder.errorType = errorType;
        builder.errorText = errorText;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JackpotGameFinishResponse)) return false;
        JackpotGameFinishResponse other = (JackpotGameFinishResponse) o;
        // Internal.equals treats two nulls as equal, while unknownFields must match exactly for
        // two responses to be equal.
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(header, other.header)
                && Internal.equals(errorType, other.errorType)
                && Internal.equals(errorText, other.errorText);
    }

    @Override
    public int hashCode() {
        // A 0 in the inherited cache means "not computed". With unknown-field hash u, header hash
        // h and a null errorType, the steps give u*37+h, then (u*37+h)*37, then that times 37 plus
        // the text hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
            result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Values 0 to 2 are the wire numbers, written through getValue and read back through
     * fromValue.
     */
    public enum ErrorType implements WireEnum {
        SUCCESS(0),
        GENERIC_ERROR(1),
        TOO_LATE(2);

        public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Any number outside 0 to 2 reaches default and returns null, so a caller must check
         * before using the result.
         */
        public static ErrorType fromValue(int value) {
            switch (value) {
                case 0: return SUCCESS;
                case 1: return GENERIC_ERROR;
                case 2: return TOO_LATE;
                default: return null;
            }
        }
    }

    public static final class Builder extends Message.Builder<JackpotGameFinishResponse, JackpotGameFinishResponse.Builder> {
        public MessageHeader header;
        public ErrorType errorType;
        public String errorText;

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

        @Override
        public JackpotGameFinishResponse build() {
            // Bytes added with addUnknownFields, including those copied by newBuilder, pass into
            // the built response.
            return new JackpotGameFinishResponse(header, errorType, errorText, super.buildUnknownFields());
        }
    }
}
