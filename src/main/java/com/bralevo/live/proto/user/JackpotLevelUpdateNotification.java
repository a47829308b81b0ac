/*
 * An immutable protobuf notification that carries a common header, a jackpot type, a jackpot
 * instance string and a repeated list of jackpot level states. Values go into the nested Builder
 * through chained setters and come out through build, which passes them, with any unknown fields,
 * to the full constructor. newBuilder copies an instance back into an editable Builder, and
 * ADAPTER reads the WireField annotations to encode and decode the message.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.common.JackpotType;
import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class JackpotLevelUpdateNotification extends Message<JackpotLevelUpdateNotification, JackpotLevelUpdateNotification.Builder> {
    public static final ProtoAdapter<JackpotLevelUpdateNotification> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotLevelUpdateNotification.class);
    /**
     * These defaults describe the proto field values for readers, but build does not apply them,
     * so a type or instance that was never set stays null.
     */
    public static final JackpotType DEFAULT_JACKPOTTYPE = JackpotType.NO_JACKPOT;
    public static final String DEFAULT_JACKPOTINSTANCE = "";

    private static final long serialVersionUID = 0;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;
    @WireField(
            tag = 3,
            adapter = "com.bralevo.live.proto.common.JackpotType#ADAPTER"
    )
    public final JackpotType jackpotType;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String jackpotInstance;
    /**
     * This field is declared last but travels under tag 2, ahead of the scalar fields at tags 3
     * and 4; the tag numbers, not the field order here, decide the encoding, so changing them
     * breaks exchange with existing peers.
     */
    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.proto.common.JackpotLevelState#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<JackpotLevelState> levelStates;

    public JackpotLevelUpdateNotification(MessageHeader header, JackpotType jackpotType, String jackpotInstance, List<JackpotLevelState> levelStates) {
        this(header, jackpotType, jackpotInstance, levelStates, ByteString.EMPTY);
    }

    public JackpotLevelUpdateNotification(MessageHeader header, JackpotType jackpotType, String jackpotInstance, List<JackpotLevelState> levelStates, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.jackpotType = jackpotType;
        this.jackpotInstance = jackpotInstance;
        // Stores an immutable copy, so the list is never null on an instance and cannot be changed
        // through the list that was passed in.
        this.levelStates = Internal.immutableCopyOf("levelStates", levelStates);
    }

    public JackpotLevelUpdateNotification.Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = this.header;
        builder.jackpotType = this.jackpotType;
        builder.jackpotInstance = this.jackpotInstance;
        // A mutable copy, so edits made through the Builder stay separate from this message.
        builder.levelStates = Internal.copyOf("levelStates", this.levelStates);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equals;
        equals = true;
        if (other != this) {
            if (!(other instanceof JackpotLevelUpdateNotification)) {
                equals = false;
            } else {
                JackpotLevelUpdateNotification o = (JackpotLevelUpdateNotification)other;
                // Equality covers the unknown fields, then header, type and instance by null-safe
                // comparison, then the level states as an ordered list, so the same states in a
                // different order do not match.
                equals = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.header, o.header) && Internal.equals(this.jackpotType, o.jackpotType) && Internal.equals(this.jackpotInstance, o.jackpotInstance) && this.levelStates.equals(o.levelStates);
            }
        }

        return equals;
    }

    public int hashCode() {
        int result = this.hashCode;
        // The cached hash is reused once it is non-zero; the fields are folded in with a
        // multiplier of 37 in the same order equals checks them, so equal messages always hash
        // alike.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            result = result * 37 + (this.jackpotType != null ? this.jackpotType.hashCode() : 0);
            result = result * 37 + (this.jackpotInstance != null ? this.jackpotInstance.hashCode() : 0);
            result = result * 37 + this.levelStates.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<JackpotLevelUpdateNotification, JackpotLevelUpdateNotification.Builder> {
        public MessageHeader header;
        public JackpotType jackpotType;
        public String jackpotInstance;
        public List<JackpotLevelState> levelStates;

        public Builder() {
            this.levelStates = Internal.newMutableList();
        }

        public JackpotLevelUpdateNotification.Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public JackpotLevelUpdateNotification.Builder jackpotType(JackpotType jackpotType) {
            this.jackpotType = jackpotType;
            return this;
        }

        public JackpotLevelUpdateNotification.Builder jackpotInstance(String jackpotInstance) {
            this.jackpotInstance = jackpotInstance;
            return this;
        }

        public JackpotLevelUpdateNotification.Builder levelStates(List<JackpotLevelState> levelStates) {
            // Rejects any list that holds a null element before storing the caller's list as it
            // is; the defensive copy is made later, in the constructor.
            Internal.checkElementsNotNull(levelStates);
            this.levelStates = levelStates;
            return this;
        }

        public JackpotLevelUpdateNotification build() {
            // Unknown fields gathered on this Builder, including those copied in by newBuilder,
            // are carried into the new message.
            return new JackpotLevelUpdateNotification(this.header, this.jackpotType, this.jackpotInstance, this.levelStates, this.buildUnknownFields());
        }
    }
}
