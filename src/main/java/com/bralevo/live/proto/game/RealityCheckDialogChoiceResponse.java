/*
 * Wire protobuf response holding a MessageHeader (tag 1) and an optional nested Error message (tag
 * 2). Error itself carries a Code enum value and a text string, with its own adapter and builder,
 * and the outer ADAPTER reaches it through the Error#ADAPTER reference in the field annotation.
 * The outer and inner messages follow the same pattern: final fields set by the constructors,
 * newBuilder to copy them out, and equals and hashCode that include unknown fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class RealityCheckDialogChoiceResponse extends Message<RealityCheckDialogChoiceResponse, RealityCheckDialogChoiceResponse.Builder> {
    public static final ProtoAdapter<RealityCheckDialogChoiceResponse> ADAPTER = ProtoAdapter.newMessageAdapter(RealityCheckDialogChoiceResponse.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * The $ in the adapter path names the nested Error class as a Java binary name; this string is
     * resolved by name rather than checked by the compiler, so renaming or moving Error means
     * updating it by hand.
     */
    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.game.RealityCheckDialogChoiceResponse$Error#ADAPTER"
    )
    public final Error error;

    public RealityCheckDialogChoiceResponse(MessageHeader header, Error error) {
        this(header, error, ByteString.EMPTY);
    }

    public RealityCheckDialogChoiceResponse(MessageHeader header, Error error, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.error = error;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.error = error;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RealityCheckDialogChoiceResponse)) return false;
        RealityCheckDialogChoiceResponse o = (RealityCheckDialogChoiceResponse) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(error, o.error);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (error != null ? error.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * A nested message with its own ADAPTER and Builder; an outer response built without calling
     * error(...) simply has a null error field.
     */
    public static final class Error extends Message<Error, Error.Builder> {
        public static final ProtoAdapter<Error> ADAPTER = ProtoAdapter.newMessageAdapter(Error.class);

        private static final long serialVersionUID = 0L;

        /**
         * These defaults are constants only: an Error built without calling code(...) keeps code
         * as null, not UNKNOWN.
         */
        public static final Code DEFAULT_CODE = Code.UNKNOWN;

        public static final String DEFAULT_TEXT = "";

        @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.game.RealityCheckDialogChoiceResponse$Error$Code#ADAPTER"
        )
        public final Code code;

        @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String text;

        public Error(Code code, String text) {
            this(code, text, ByteString.EMPTY);
        }

        public Error(Code code, String text, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.code = code;
            this.text = text;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.code = code;
            builder.text = text;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Error)) return false;
            Error o = (Error) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(code, o.code)
                    && Internal.equals(text, o.text);
        }

        @Override
        public int hashCode() {
            // Cached like the outer message. For example, code UNKNOWN and text null give (h*37 +
            // UNKNOWN.hashCode())*37 + 0; an enum's hashCode is an identity hash that can differ
            // between runs, so the value should not be stored across processes.
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (code != null ? code.hashCode() : 0);
                result = result * 37 + (text != null ? text.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Error, Builder> {
            public Code code;

            public String text;

            public Builder() {
            }

            public Builder code(Code code) {
                this.code = code;
                return this;
            }

            public Builder text(String text) {
                this.text = text;
                return this;
            }

            @Override
            public Error build() {
                return new Error(code, text, super.buildUnknownFields());
            }
        }

        /**
         * There is only one constant, UNKNOWN with wire value 0; getValue returns the number that
         * is written to the wire, and fromValue maps numbers back to constants.
         */
        public enum Code implements WireEnum {
            UNKNOWN(0);

            public static final ProtoAdapter<Code> ADAPTER = ProtoAdapter.newEnumAdapter(Code.class);

            private final int value;

            Code(int value) {
                this.value = value;
            }

            @Override
            public int getValue() {
                return value;
            }

            /**
             * Returns null for every number other than 0, so fromValue(3) is null and callers must
             * handle a missing constant; adding a new constant needs both a new enum entry and a
             * matching case here.
             */
            public static Code fromValue(int value) {
                switch (value) {
                    case 0: return UNKNOWN;
                    default: return null;
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<RealityCheckDialogChoiceResponse, Builder> {
        public MessageHeader header;

        public Error error;

        public Builder() {
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        @Override
        public RealityCheckDialogChoiceResponse build() {
            // With nothing set, this gives a response whose header and error are both null.
            return new RealityCheckDialogChoiceResponse(header, error, super.buildUnknownFields());
        }
    }
}
