/*
 * Immutable Wire protobuf message that delivers a chat line to the client. It holds a header, the
 * text, the sender's nickname and a ChatSource saying whether the line came from a player, the
 * dealer or the system. The nested ChatSource enum has its own ADAPTER, which the sourceType
 * annotation names by its '$' binary name. newBuilder and build() convert between message and
 * Builder in both directions, carrying the unknown fields along. equals and hashCode cover
 * unknownFields plus all four fields.
 */
package com.bralevo.live.proto.chat;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ChatServerToClient extends Message<ChatServerToClient, ChatServerToClient.Builder> {
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final ProtoAdapter<ChatServerToClient> ADAPTER = ProtoAdapter.newMessageAdapter(ChatServerToClient.class);

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor build() apply DEFAULT_SOURCETYPE, DEFAULT_TEXT or
     * DEFAULT_NICKNAME; unset fields stay null.
     */
    public static final ChatSource DEFAULT_SOURCETYPE = ChatSource.PLAYER;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * Tags 11 to 13 hold this message's content and tag 1 the shared header; changing a number
     * breaks compatibility with peers that encode the old one.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
            tag = 13,
            adapter = "com.bralevo.live.proto.chat.ChatServerToClient$ChatSource#ADAPTER"
    )
    public final ChatSource sourceType;

    public ChatServerToClient(MessageHeader header, String text, String nickname, ChatSource sourceType) {
        this(header, text, nickname, sourceType, ByteString.EMPTY);
    }

    public ChatServerToClient(MessageHeader header, String text, String nickname, ChatSource sourceType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.text = text;
        this.nickname = nickname;
        this.sourceType = sourceType;
    }

    @Override
    public Builder newBuilder() {
        final Builder builder = new Builder();
        builder.header = this.header;
        builder.text = this.text;
        builder.nickname = this.nickname;
        builder.sourceType = this.sourceType;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other != this) {
            if (!(other instanceof ChatServerToClient)) {
                result = false;
            } else {
                final ChatServerToClient o = (ChatServerToClient) other;
                // Every field goes through Internal.equals, so two messages with the same null
                // fields and the same unknown bytes are equal.
                result = this.unknownFields().equals(o.unknownFields())
                        && Internal.equals(this.header, o.header)
                        && Internal.equals(this.text, o.text)
                        && Internal.equals(this.nickname, o.nickname)
                        && Internal.equals(this.sourceType, o.sourceType);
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
            result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
            result = result * 37 + (this.nickname != null ? this.nickname.hashCode() : 0);
            // sourceType adds the enum constant's identity hash, so the total can vary between JVM
            // runs even for equal messages.
            result = result * 37 + (this.sourceType != null ? this.sourceType.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Here declaration order matches the wire numbers 0 to 2, so ordinal and getValue agree.
     * fromValue still maps by number, so reordering the constants keeps the wire meaning.
     */
    public enum ChatSource implements WireEnum {
        PLAYER(0),
        DEALER(1),
        SYSTEM(2);

        public static final ProtoAdapter<ChatSource> ADAPTER = ProtoAdapter.newEnumAdapter(ChatSource.class);

        private final int value;

        ChatSource(int value) {
            this.value = value;
        }

        /**
         * Numbers outside 0 to 2, such as 3 or -1, return null rather than throwing.
         */
        public static ChatSource fromValue(int value) {
            ChatSource result;
            switch(value) {
                case 0:
                    result = PLAYER;
                    break;
                case 1:
                    result = DEALER;
                    break;
                case 2:
                    result = SYSTEM;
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

    public static final class Builder extends Message.Builder<ChatServerToClient, Builder> {
        public MessageHeader header;

        public String text;

        public String nickname;

        public ChatSource sourceType;

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder sourceType(ChatSource sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        @Override
        public ChatServerToClient build() {
            // build() checks nothing; it passes every field through as it stands, null included,
            // together with the collected unknown fields.
            return new ChatServerToClient(header, text, nickname, sourceType, buildUnknownFields());
        }
    }
}
