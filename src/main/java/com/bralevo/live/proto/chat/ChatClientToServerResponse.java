/*
 * Immutable Wire protobuf message that answers a client chat send, holding a header, an ErrorType
 * outcome and an errorText. The nested ErrorType enum maps wire numbers through getValue and
 * fromValue. Its own ADAPTER is named in the errorType annotation by the binary nested-class name,
 * with '$'. build() passes the Builder's fields and the collected unknown fields to the full
 * constructor, and newBuilder copies them back the other way. equals and hashCode combine
 * unknownFields, header, errorType and errorText in the same order.
 */
package com.bralevo.live.proto.chat;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ChatClientToServerResponse extends Message<ChatClientToServerResponse, ChatClientToServerResponse.Builder> {
    public static final String DEFAULT_ERRORTEXT = "";
    public static final ProtoAdapter<ChatClientToServerResponse> ADAPTER = ProtoAdapter.newMessageAdapter(ChatClientToServerResponse.class);

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor build() apply DEFAULT_ERRORTYPE; an errorType that is never set
     * stays null.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.proto.chat.ChatClientToServerResponse$ErrorType#ADAPTER"
    )
    public final ErrorType errorType;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String errorText;

    public ChatClientToServerResponse(MessageHeader header, ErrorType errorType, String errorText) {
        this(header, errorType, errorText, ByteString.EMPTY);
    }

    public ChatClientToServerResponse(MessageHeader header, ErrorType errorType, String errorText, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.errorType = errorType;
        this.errorText = errorText;
    }

    @Override
    public Builder newBuilder() {
        final Builder builder = new Builder();
        builder.header = this.header;
        builder.errorType = this.errorType;
        builder.errorText = this.errorText;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other != this) {
            if (!(other instanceof ChatClientToServerResponse)) {
                result = false;
            } else {
                final ChatClientToServerResponse o = (ChatClientToServerResponse) other;
                // unknownFields are compared first; the fields compared through Internal.equals
                // may be null on either side.
                result = this.unknownFields().equals(o.unknownFields())
                        && Internal.equals(this.header, o.header)
                        && Internal.equals(this.errorType, o.errorType)
                        && Internal.equals(this.errorText, o.errorText);
            }
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            // An enum's hashCode is the identity hash of the constant, so this hash can differ
            // between JVM runs even for equal messages.
            result = result * 37 + (this.errorType != null ? this.errorType.hashCode() : 0);
            result = result * 37 + (this.errorText != null ? this.errorText.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Declaration order does not follow the wire numbers. ERROR_GENERIC is declared second but
     * carries 5, so ordinal() and getValue() agree only for SUCCESS, and code must use getValue()
     * for the wire number.
     */
    public enum ErrorType implements WireEnum {
        SUCCESS(0),
        ERROR_GENERIC(5),
        ERROR_TOO_LONG_MESSAGE(1),
        ERROR_BAD_WORDS(2),
        ERROR_PLAYER_BANNED(3),
        ERROR_SEND_URL_DISABLED(4);

        public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }

        /**
         * Looks up by wire number, not by ordinal: fromValue(1) gives ERROR_TOO_LONG_MESSAGE and
         * fromValue(5) gives ERROR_GENERIC. Any number outside 0 to 5 returns null instead of
         * throwing, so callers must handle null.
         */
        public static ErrorType fromValue(int value) {
            ErrorType result;
            switch(value) {
                case 0:
                    result = SUCCESS;
                    break;
                case 1:
                    result = ERROR_TOO_LONG_MESSAGE;
                    break;
                case 2:
                    result = ERROR_BAD_WORDS;
                    break;
                case 3:
                    result = ERROR_PLAYER_BANNED;
                    break;
                case 4:
                    result = ERROR_SEND_URL_DISABLED;
                    break;
                case 5:
                    result = ERROR_GENERIC;
                    break;
                default:
                    result = null;
            }

            return result;
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    public static final class Builder extends Message.Builder<ChatClientToServerResponse, Builder> {
        public MessageHeader header;

        public ErrorType errorType;

        public String errorText;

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

        /**
         * No field here is required, so build() never throws, and fields that were never set stay
         * null.
         */
        @Override
        public ChatClientToServerResponse build() {
            return new ChatClientToServerResponse(header, errorType, errorText, buildUnknownFields());
        }
    }
}
