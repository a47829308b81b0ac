/*
 * Holds a request to save client settings as a Wire protobuf message with a message header (tag
 * 1), a repeated list of key/value settings (tag 11) and game settings (tag 12). The static
 * ADAPTER encodes and decodes it from the @WireField annotations. Unknown fields read from the
 * wire are kept and written back out. Instances are immutable: changes go through newBuilder(),
 * which copies each field into a Builder, and build(), which makes a new message.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.KeyValue;
import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class SaveClientSettingsRequest extends Message<SaveClientSettingsRequest, SaveClientSettingsRequest.Builder> {
    public static final ProtoAdapter<SaveClientSettingsRequest> ADAPTER = ProtoAdapter.newMessageAdapter(SaveClientSettingsRequest.class);
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 12,
            adapter = "com.bralevo.live.proto.user.GameSettings#ADAPTER"
    )
    public final GameSettings gameSettings;
    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;
    /**
     * REPEATED means each element of the list is written as its own tag 11 entry.
     */
    @WireField(
            tag = 11,
            adapter = "com.bralevo.live.proto.common.KeyValue#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<KeyValue> settings;

    public SaveClientSettingsRequest(MessageHeader header, List<KeyValue> settings, GameSettings gameSettings) {
        // Starts with no unknown fields, as for a message built in code rather than decoded.
        this(header, settings, gameSettings, ByteString.EMPTY);
    }

    public SaveClientSettingsRequest(MessageHeader header, List<KeyValue> settings,
                                     GameSettings gameSettings, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        // Stored as an immutable copy, so changes to the caller's list after construction don't
        // reach the message.
        this.settings = Internal.immutableCopyOf("settings", settings);
        this.gameSettings = gameSettings;
    }

    public SaveClientSettingsRequest.Builder newBuilder() {
        SaveClientSettingsRequest.Builder builder = new SaveClientSettingsRequest.Builder();
        builder.header = this.header;
        // Mutable copy, so adding to the builder's list leaves this message's list untouched.
        builder.settings = Internal.copyOf("settings", this.settings);
        builder.gameSettings = this.gameSettings;
        // Unknown fields carry over, so a message rebuilt from this builder still writes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equals = true;
        if (other != this) {
            if (!(other instanceof SaveClientSettingsRequest)) {
                equals = false;
            } else {
                SaveClientSettingsRequest o = (SaveClientSettingsRequest) other;
                // Unknown fields count too, so two requests with the same known fields but
                // different unknown fields are unequal.
                if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.header, o.header) || !this.settings.equals(o.settings) || !Internal.equals(this.gameSettings, o.gameSettings)) {
                    equals = false;
                }
            }
        }
        return equals;
    }

    public int hashCode() {
        // hashCode is a cache field inherited from Message; 0 means not computed yet, so a hash
        // that really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            // With unknown-field hash u, header h, settings s and game settings g the result is
            // ((u*37+h)*37+s)*37+g, with a null header or game settings counting as 0; u=0, h=0,
            // s=1, g=2 gives 39, and int overflow wraps silently.
            result = ((((unknownFields().hashCode() * 37) + (this.header != null ? this.header.hashCode() : 0)) * 37) + this.settings.hashCode()) * 37;
            result = (this.gameSettings != null ? this.gameSettings.hashCode() : 0) + result;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SaveClientSettingsRequest, SaveClientSettingsRequest.Builder> {
        public GameSettings gameSettings;
        public MessageHeader header;
        /**
         * Starts as an empty mutable list, so entries can be added without calling settings()
         * first.
         */
        public List<KeyValue> settings = Internal.newMutableList();

        public SaveClientSettingsRequest.Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public SaveClientSettingsRequest.Builder settings(List<KeyValue> settings) {
            // Null elements are rejected here rather than at build(); the list itself is kept, not
            // copied, until build().
            Internal.checkElementsNotNull(settings);
            this.settings = settings;
            return this;
        }

        public SaveClientSettingsRequest.Builder gameSettings(GameSettings gameSettings) {
            this.gameSettings = gameSettings;
            return this;
        }

        public SaveClientSettingsRequest build()
        {
            // Unset fields go in as null; the constructor copies settings, so later changes to
            // this builder don't affect the built message.
            return new
                    SaveClientSettingsRequest(this.header, this.settings,
                    this.gameSettings, super.buildUnknownFields());
        }
    }
}
