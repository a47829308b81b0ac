/*
 * Wire message that reports the outcome of a nickname choice: the header at tag 1, an ErrorType
 * result at tag 2, free-form errorText at tag 3 and the nickname at tag 11. The nested ErrorType
 * enum maps each constant to a fixed wire number. Its adapter converts between numbers and
 * constants through getValue and fromValue. Builder and newBuilder copy all four fields and the
 * unknown-field bytes both ways, as the other messages in this package do.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ChooseNicknameResponse extends Message<ChooseNicknameResponse, ChooseNicknameResponse.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ChooseNicknameResponse> ADAPTER = ProtoAdapter.newMessageAdapter(ChooseNicknameResponse.class);

    /**
     * SUCCESS is wire number 0. The constructor does not fill it in, so a response whose errorType
     * is absent holds null, not SUCCESS, and readers must treat null explicitly.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

    public static final String DEFAULT_ERRORTEXT = "";

    public static final String DEFAULT_NICKNAME = "";

    @WireField(
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
            tag = 1
    )
    public final MessageHeader header;

    /**
     * The adapter string uses '$' because ErrorType is a nested class, and reflection resolves it
     * by its binary name.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.user.ChooseNicknameResponse$ErrorType#ADAPTER",
            tag = 2
    )
    public final ErrorType errorType;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String errorText;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String nickName;

    public ChooseNicknameResponse(MessageHeader header, ErrorType errorType, String errorText, String nickName) {
        this(header, errorType, errorText, nickName, ByteString.EMPTY);
    }

    /**
     * No consistency between errorType and errorText is enforced, so a SUCCESS response may still
     * carry text.
     */
    public ChooseNicknameResponse(MessageHeader header, ErrorType errorType, String errorText, String nickName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.errorType = errorType;
        this.errorText = errorText;
        this.nickName = nickName;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.errorType = errorType;
        builder.errorText = errorText;
        builder.nickName = nickName;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChooseNicknameResponse)) return false;
        ChooseNicknameResponse o = (ChooseNicknameResponse) other;
        // All four fields and the unknown-field bytes must match for two responses to be equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(errorType, o.errorType)
                && Internal.equals(errorText, o.errorText)
                && Internal.equals(nickName, o.nickName);
    }

    @Override
    public int hashCode() {
        // Same lazy caching as the other messages. Each of the four fields multiplies the running
        // result by 37 before its own hash is added, so field order affects the value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
            result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
            result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChooseNicknameResponse, Builder> {
        public MessageHeader header;

        public ErrorType errorType;

        public String errorText;

        public String nickName;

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

        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        @Override
        public ChooseNicknameResponse build() {
            // Fields left unset in the builder pass through as null.
            return new ChooseNicknameResponse(header, errorType, errorText, nickName, super.buildUnknownFields());
        }
    }

    /**
     * The numbers 0 to 6 are what goes on the wire. Renaming a constant leaves the encoded bytes
     * unchanged, but changing or reusing a number changes how peers read existing values.
     */
    public enum ErrorType implements WireEnum {
        SUCCESS(0),

        GENERIC_ERROR(1),

        ALREADY_EXISTS(2),

        WRONG_FORMAT(3),

        BAD_WORDS(4),

        ALREADY_CHOSEN(5),

        NICKNAME_TOO_LONG(6);

        public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

        /**
         * Written to the wire through getValue.
         */
        private final int value;

        private ErrorType(int value) {
            this.value = value;
        }

        /**
         * Inverse of getValue, used to map wire numbers back to constants. For example, 3 gives
         * WRONG_FORMAT. Any new constant needs a matching case here.
         */
        public static ErrorType fromValue(int value) {
            switch (value) {
                case 0:
                    return SUCCESS;
                case 1:
                    return GENERIC_ERROR;
                case 2:
                    return ALREADY_EXISTS;
                case 3:
                    return WRONG_FORMAT;
                case 4:
                    return BAD_WORDS;
                case 5:
                    return ALREADY_CHOSEN;
                case 6:
                    return NICKNAME_TOO_LONG;
                default:
                    // Any number outside 0 to 6 gives null instead of throwing, so callers must
                    // handle a null result.
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }
}
