/*
 * Holds the reply to a client-settings save as a Wire protobuf message with a message header (tag
 * 1), an ErrorType outcome (tag 2) and an error text (tag 3). ADAPTER encodes and decodes it from
 * the @WireField annotations. The nested ErrorType has its own enum adapter that maps between its
 * constants and their wire numbers. The message is immutable: newBuilder() copies its fields and
 * unknown fields into a Builder, and build() makes a new message from them.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class SaveClientSettingsResponse extends Message<SaveClientSettingsResponse, SaveClientSettingsResponse.Builder> {
    public static final ProtoAdapter<SaveClientSettingsResponse> ADAPTER = ProtoAdapter.newMessageAdapter(SaveClientSettingsResponse.class);
    /**
     * Default values for errorText and errorType; neither the constructors nor build() apply them,
     * so a field left unset stays null.
     */
    public static final String DEFAULT_ERRORTEXT = "";
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;
    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.proto.user.SaveClientSettingsResponse$ErrorType#ADAPTER"
    )
    public final ErrorType errorType;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String errorText;

    public SaveClientSettingsResponse(MessageHeader header, ErrorType errorType, String errorText) {
        this(header, errorType, errorText, ByteString.EMPTY);
    }

    public SaveClientSettingsResponse(MessageHeader header, ErrorType errorType, String errorText, ByteString unknownFields) {
        // Fields are stored as given; any of the three may be null, which the adapter treats as
        // the field being absent.
        super(ADAPTER, unknownFields);
        this.header = header;
        this.errorType = errorType;
        this.errorText = errorText;
    }

    public SaveClientSettingsResponse.Builder newBuilder() {
        SaveClientSettingsResponse.Builder builder = new SaveClientSettingsResponse.Builder();
        builder.header = this.header;
        builder.errorType = this.errorType;
        builder.errorText = this.errorText;
        // Unknown fields carry over, so a message rebuilt from this builder still writes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equals = true;
        if (other != this) {
            if (!(other instanceof SaveClientSettingsResponse)) {
                equals = false;
            } else {
                SaveClientSettingsResponse o = (SaveClientSettingsResponse) other;
                // Each field is compared null-tolerantly through Internal.equals, and unknown
                // fields count too, so differing unknown bytes make two responses unequal.
                if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.header, o.header) || !Internal.equals(this.errorType, o.errorType) || !Internal.equals(this.errorText, o.errorText)) {
                    equals = false;
                }
            }
        }
        return equals;
    }

    public int hashCode() {
        // The inherited cache field holds 0 until computed, so a hash that really is 0 is
        // recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            // For unknown-field hash u and field hashes h, e, t (0 for null) the result is
            // ((u*37+h)*37+e)*37+t; u=0, h=0, e=1, t=2 gives 39. The enum's hashCode is Java's
            // identity hash, so this value can differ between runs.
            result = (((unknownFields().hashCode() * 37) + (this.header != null ? this.header.hashCode() : 0)) * 37) + (this.errorType != null ? this.errorType.hashCode() : 0);
            result = (result * 37) + (this.errorText != null ? this.errorText.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Outcome of the save; each constant carries its protobuf number, which getValue() returns and
     * fromValue() maps back.
     */
    public enum ErrorType implements WireEnum {
        SUCCESS(0),
        GENERIC_ERROR(1),
        BAD_FORMAT(2);

        /**
         * Enum adapter that writes a constant as its number and reads it back through fromValue().
         */
        public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);
        private final int value;

        private ErrorType(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number other than 0, 1 or 2, so callers must handle null for a
         * value this enum doesn't list.
         */
        public static ErrorType fromValue(int value) {
            switch (value) {
                case 0:
                    return SUCCESS;

                case 1:
                    return GENERIC_ERROR;

                case 2:
                    return BAD_FORMAT;

                default:
                    return null;
            }
        }

        public int getValue()
        {
            return this.value;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SaveClientSettingsResponse, SaveClientSettingsResponse.Builder> {
        public String errorText;
        public SaveClientSettingsResponse.ErrorType errorType;
        public MessageHeader header;

        public SaveClientSettingsResponse.Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public SaveClientSettingsResponse.Builder errorType(SaveClientSettingsResponse.ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public SaveClientSettingsResponse.Builder errorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public SaveClientSettingsResponse build()
        {
            // Unset builder fields go through as null; the DEFAULT_ constants above are not filled
            // in here.
            return new
                    SaveClientSettingsResponse(this. header, this.errorType,
                    this.errorText, super.buildUnknownFields());
        }
    }
}
