/*
 * Immutable Wire protobuf message that carries a header and a chat text from the client side, with
 * a Builder to create and copy it. ADAPTER is built reflectively from the @WireField annotations,
 * so the tags and adapter names declared here decide the encoding. unknownFields keeps the bytes
 * of tags this class does not declare, so they survive a decode and re-encode. newBuilder, equals
 * and hashCode all cover the same set: unknownFields, header and text.
 */
package com.bralevo.live.proto.chat;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ChatClientToServer extends Message<ChatClientToServer, ChatClientToServer.Builder> {
    public static final String DEFAULT_TEXT = "";
    public static final ProtoAdapter<ChatClientToServer> ADAPTER = ProtoAdapter.newMessageAdapter(ChatClientToServer.class);

    private static final long serialVersionUID = 0L;


    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * Tag 11, not the field's name or its place in the class, identifies text on the wire, so
     * changing the number breaks peers that use the old one.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    /**
     * Creates the message with no unknown fields; DEFAULT_TEXT is not applied, so a null text
     * stays null.
     */
    public ChatClientToServer(MessageHeader header, String text) {
        this(header, text, ByteString.EMPTY);
    }

    public ChatClientToServer(MessageHeader header, String text, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.text = text;
    }

    public Builder newBuilder() {
        final Builder builder = new Builder();
        builder.header = this.header;
        builder.text = this.text;
        // Copying unknownFields means build() on an unchanged builder returns a message equal to
        // this one.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        if (other != this) {
            if (!(other instanceof ChatClientToServer)) {
                result = false;
            } else {
                final ChatClientToServer o = (ChatClientToServer) other;
                result = this.unknownFields().equals(o.unknownFields())
                        && Internal.equals(this.header, o.header)
                        && Internal.equals(this.text, o.text);
            }
        } else {
            result = true;
        }

        return result;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field. A computed value of 0 looks the
        // same as "not computed yet", so such a message recomputes the hash on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatClientToServer, Builder> {
        public MessageHeader header;

        public String text;

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }


        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ChatClientToServer build() {
            return new ChatClientToServer(header, text, buildUnknownFields());
        }
    }
}
