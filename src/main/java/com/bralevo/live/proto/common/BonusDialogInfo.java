/*
 * Builds an immutable Wire protocol message for a dialog, holding an id, a dialog type, message
 * text and an optional action URL. Instances come from the nested Builder, whose build() rejects a
 * missing required field, or from the constructors, which store values unchecked. newBuilder()
 * copies every field and the unknown fields back into a fresh Builder, so a decoded message can be
 * changed and re-encoded without losing data it does not model. equals and hashCode cover the same
 * fields and cache the hash.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BonusDialogInfo extends Message<BonusDialogInfo, BonusDialogInfo.Builder> {
    public static final ProtoAdapter<BonusDialogInfo> ADAPTER =
        ProtoAdapter.newMessageAdapter(BonusDialogInfo.class);
    /**
     * The DEFAULT_ constants are protocol defaults for callers; nothing in this class puts them in
     * place of null fields, so an unset actionURL stays null.
     */
    public static final String DEFAULT_MESSAGEID = "";
    public static final DialogType DEFAULT_DIALOGTYPE =
        DialogType.CONFIRMATION;
    public static final String DEFAULT_MESSAGE = "";
    public static final String DEFAULT_ACTIONURL = "";
    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers identify fields on the wire, so changing one breaks data already encoded and
     * peers using the old numbers. REQUIRED is enforced only by Builder.build(), not by the
     * constructors.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String messageId;

    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.proto.common.BonusDialogInfo$DialogType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final DialogType dialogType;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String message;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String actionURL;

    public BonusDialogInfo(String messageId, DialogType dialogType, String message,
                           String actionURL) {
        this(messageId, dialogType, message, actionURL, ByteString.EMPTY);
    }

    /**
     * Callers must pass non-null messageId, dialogType and message, because equals and hashCode
     * dereference them directly.
     */
    public BonusDialogInfo(String messageId, DialogType dialogType, String message,
                           String actionURL, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.messageId = messageId;
        this.dialogType = dialogType;
        this.message = message;
        this.actionURL = actionURL;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.messageId = messageId;
        builder.dialogType = dialogType;
        builder.message = message;
        builder.actionURL = actionURL;
        // Carrying the unknown fields over keeps fields that this class lacks when a decoded
        // message is rebuilt and re-encoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BonusDialogInfo)) return false;
        BonusDialogInfo o = (BonusDialogInfo) other;
        return unknownFields().equals(o.unknownFields())
                && messageId.equals(o.messageId)
                && dialogType.equals(o.dialogType)
                && message.equals(o.message)
                && Internal.equals(actionURL, o.actionURL);
    }

    @Override
    public int hashCode() {
        // hashCode is a field inherited from Message in which zero means not yet computed, so a
        // message whose real hash is zero recomputes it on each call. Example: with an
        // unknown-fields hash of 0 and each field hashing to 1, the steps give 1, 38, 1407 and
        // 52060.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + messageId.hashCode();
            result = result * 37 + dialogType.hashCode();
            result = result * 37 + message.hashCode();
            result = result * 37 + (actionURL != null ? actionURL.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public enum DialogType implements WireEnum {
        CONFIRMATION(0),
        MESSAGE(1);

        public static final ProtoAdapter<DialogType> ADAPTER =
            ProtoAdapter.newEnumAdapter(DialogType.class);

        private final int value;

        DialogType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static DialogType fromValue(int value) {
            switch (value) {
                case 0:
                    return CONFIRMATION;
                case 1:
                    return MESSAGE;
                // Any other number, for example 2, ends up here, so callers of fromValue must
                // handle null.
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<BonusDialogInfo, Builder> {
        public String messageId;
        public DialogType dialogType;
        public String message;
        public String actionURL;

        public Builder() {
        }

        public Builder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder dialogType(DialogType dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder actionURL(String actionURL) {
            this.actionURL = actionURL;
            return this;
        }

        @Override
        public BonusDialogInfo build() {
            if (messageId == null
                    || dialogType == null
                    || message == null) {
                throw Internal.missingRequiredFields(messageId, "messageId",
                        dialogType, "dialogType",
                        message, "message");
            }
            return new BonusDialogInfo(messageId, dialogType, message, actionURL,
                    super.buildUnknownFields());
        }
    }
}
