/*
 * Envelope protobuf message that carries one payload as raw bytes together with routing metadata.
 * The metadata is a qualifier string, a correlation id, a context id and a MessageType saying
 * whether the payload is a request, a response or raw data. Senders fill a Builder and call build,
 * which passes all five fields and the builder's unknown fields to the full constructor;
 * newBuilder reverses this, so an envelope can be copied with changes. The nested enum supplies
 * its own adapter, which the type field names by binary class name so the reflective message
 * adapter can find it.
 */
package com.bralevo.live.platform.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class MessageWrapper extends Message<MessageWrapper, MessageWrapper.Builder> {
    public static final ProtoAdapter<MessageWrapper> ADAPTER = ProtoAdapter.newMessageAdapter(MessageWrapper.class);

    public static final String DEFAULT_QUALIFIER = "";

    public static final String DEFAULT_CORRELATIONID = "";

    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    public static final String DEFAULT_CONTEXTID = "";

    /**
     * These defaults mirror zero values, but the constructors do not apply them, so an unset type
     * stays null, not REQUEST.
     */
    public static final MessageType DEFAULT_TYPE = MessageType.REQUEST;

    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers, not field order or names, identify each field in the encoded form, so changing
     * one breaks exchange with peers that use the old numbers.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String qualifier;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String correlationId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString data;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String contextId;

    /**
     * The adapter string names the nested enum as MessageWrapper$MessageType together with its
     * ADAPTER field, so renaming or moving the enum means updating this string.
     */
    @WireField(
            tag = 6,
            adapter = "com.bralevo.live.platform.messages.MessageWrapper$MessageType#ADAPTER"
    )
    public final MessageType type;

    public MessageWrapper(String qualifier, String correlationId, ByteString data, String contextId, MessageType type) {
        this(qualifier, correlationId, data, contextId, type, ByteString.EMPTY);
    }

    public MessageWrapper(String qualifier, String correlationId, ByteString data, String contextId, MessageType type,
                          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.qualifier = qualifier;
        this.correlationId = correlationId;
        this.data = data;
        this.contextId = contextId;
        this.type = type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.qualifier = qualifier;
        builder.correlationId = correlationId;
        builder.data = data;
        builder.contextId = contextId;
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MessageWrapper)) return false;
        MessageWrapper o = (MessageWrapper) other;
        // All five fields and the unknown fields must match. Each comparison tolerates null, and
        // data is compared by ByteString contents.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(qualifier, o.qualifier)
                && Internal.equals(correlationId, o.correlationId)
                && Internal.equals(data, o.data)
                && Internal.equals(contextId, o.contextId)
                && Internal.equals(type, o.type);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field. Because zero marks "not computed",
        // a message whose hash works out to 0 is rehashed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (qualifier != null ? qualifier.hashCode() : 0);
            result = result * 37 + (correlationId != null ? correlationId.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            result = result * 37 + (contextId != null ? contextId.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MessageWrapper, Builder> {
        public String qualifier;

        public String correlationId;

        public ByteString data;

        public String contextId;

        public MessageType type;

        public Builder qualifier(String qualifier) {
            this.qualifier = qualifier;
            return this;
        }

        public Builder correlationId(String correlationId) {
            this.correlationId = correlationId;
            return this;
        }

        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        public Builder contextId(String contextId) {
            this.contextId = contextId;
            return this;
        }

        public Builder type(MessageType type) {
            this.type = type;
            return this;
        }

        @Override
        public MessageWrapper build() {
            return new MessageWrapper(qualifier, correlationId, data, contextId, type, super.buildUnknownFields());
        }
    }

    public enum MessageType implements WireEnum {
        REQUEST(0),

        RESPONSE(1),

        RAW(2);

        public static final ProtoAdapter<MessageType> ADAPTER = ProtoAdapter.newEnumAdapter(MessageType.class);

        private final int value;

        /**
         * The value is the number written on the wire and must stay in step with the cases in
         * fromValue.
         */
        private MessageType(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to a constant and returns null for any number other than 0, 1 or 2,
         * so callers must check for null.
         */
        public static MessageType fromValue(int value) {
            switch (value) {
                case 0: return REQUEST;
                case 1: return RESPONSE;
                case 2: return RAW;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }
}
