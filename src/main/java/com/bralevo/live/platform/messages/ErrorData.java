/*
 * Protobuf message describing an error by a text message under tag 1 and a 32-bit integer code
 * under tag 2. Values flow from Builder or the constructors straight into final fields. newBuilder
 * copies them back out with the unknown fields, so an error can be edited into a new instance.
 * Equality and the cached hash cover both fields and the unknown fields.
 */
package com.bralevo.live.platform.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ErrorData extends Message<ErrorData, ErrorData.Builder> {
    public static final ProtoAdapter<ErrorData> ADAPTER = ProtoAdapter.newMessageAdapter(ErrorData.class);

    public static final String DEFAULT_MESSAGE = "";

    /**
     * The constructors and builder do not substitute these defaults, so an unset errorCode stays
     * null rather than 0, and a caller must handle null before unboxing it.
     */
    public static final Integer DEFAULT_ERRORCODE = 0;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String message;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer errorCode;

    public ErrorData(String message, Integer errorCode) {
        this(message, errorCode, ByteString.EMPTY);
    }

    public ErrorData(String message, Integer errorCode, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.message = message;
        builder.errorCode = errorCode;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ErrorData)) return false;
        ErrorData o = (ErrorData) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(message, o.message)
                && Internal.equals(errorCode, o.errorCode);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (message != null ? message.hashCode() : 0);
            // Each field folds in with multiplier 37: with an unknown-field hash of 1, a message
            // hash of 3 and a code of 4, the result is (1*37+3)*37+4 = 1484.
            result = result * 37 + (errorCode != null ? errorCode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ErrorData, Builder> {
        public String message;

        public Integer errorCode;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * Passing null clears the code; any 32-bit value is accepted, including negative ones.
         */
        public Builder errorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        @Override
        public ErrorData build() {
            return new ErrorData(message, errorCode, super.buildUnknownFields());
        }
    }
}
