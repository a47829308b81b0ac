/*
 * An immutable Wire protocol-buffer message with two optional fields, a MessageHeader at tag 1 and
 * a Type enum at tag 11, plus any unknown fields kept from decoding. Instances come from the
 * constructors or the nested Builder, and newBuilder copies an instance back into a Builder so a
 * changed copy can be made. ADAPTER is built by reflection over the WireField annotations and does
 * the encoding and decoding, while equals and hashCode both work over the same three parts.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class UserDisconnectNotification extends Message<UserDisconnectNotification, UserDisconnectNotification.Builder> {
    public static final ProtoAdapter<UserDisconnectNotification> ADAPTER = ProtoAdapter.newMessageAdapter(UserDisconnectNotification.class);
    /**
     * When tag 11 is absent the type field itself is null, so this class never applies this
     * default on its own.
     */
    public static final Type DEFAULT_TYPE = Type.INACTIVITY_TIMEOUT;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER", tag = 1)
    public final MessageHeader header;
    /**
     * The adapter string names the nested enum's ADAPTER field by class and field name, so
     * renaming either breaks the lookup.
     */
    @WireField(adapter = "com.bralevo.live.proto.user.UserDisconnectNotification$Type#ADAPTER", tag = 11)
    public final Type type;

    public UserDisconnectNotification(MessageHeader messageHeader, Type type) {
        // Delegates with no unknown fields, the case for messages created in code rather than
        // decoded.
        this(messageHeader, type, ByteString.EMPTY);
    }

    public UserDisconnectNotification(MessageHeader messageHeader, Type type, ByteString byteString) {
        super(ADAPTER, byteString);
        this.header = messageHeader;
        this.type = type;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = this.header;
        builder.type = this.type;
        // Carries the unknown fields over so that a rebuilt message encodes them again unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserDisconnectNotification)) {
            return false;
        }
        UserDisconnectNotification userDisconnectNotification = (UserDisconnectNotification) obj;
        // All three parts must match, and Internal.equals treats two nulls as equal, so two
        // messages with neither field set and the same unknown fields compare equal.
        if (!(unknownFields().equals(userDisconnectNotification.unknownFields()) && Internal.equals(this.header, userDisconnectNotification.header) && Internal.equals(this.type, userDisconnectNotification.type))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A cached 0 means not yet computed, so a message whose hash really is 0 is recomputed on
        // every call, which still gives the same answer because the fields are final.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        MessageHeader messageHeader = this.header;
        // Folds the parts in a fixed order with multiplier 37, so with header and type both null
        // the result is unknownFields().hashCode() * 37 * 37.
        int result = (((messageHeader != null ? messageHeader.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.type != null ? this.type.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public enum Type implements WireEnum {
        INACTIVITY_TIMEOUT(1);
        
        public static final ProtoAdapter<Type> ADAPTER;
        private final int value;

        static {
            ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);
        }

        private Type(int value) {
            this.value = value;
        }

        public static Type fromValue(int value) {
            // Only 1 has a constant, so 0, 2 or any other number returns null.
            if (value != 1) {
                return null;
            }
            return INACTIVITY_TIMEOUT;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserDisconnectNotification, Builder> {
        public MessageHeader header;
        public Type type;

        public Builder header(MessageHeader messageHeader) {
            this.header = messageHeader;
            return this;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public UserDisconnectNotification build() {
            // Attaches the unknown fields collected by the builder, and any field left unset stays
            // null.
            return new UserDisconnectNotification(this.header, this.type, super.buildUnknownFields());
        }
    }
}
