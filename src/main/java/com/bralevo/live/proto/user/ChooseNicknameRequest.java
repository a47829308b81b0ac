/*
 * Wire message that carries a requested nickname as a STRING at tag 11, plus the common header at
 * tag 1. It follows the immutable-message-plus-builder pattern of the other messages here.
 * ChooseNicknameResponse uses the same tag 11 for its nickName, so both sides of the exchange
 * place the name under one number.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ChooseNicknameRequest extends Message<ChooseNicknameRequest, ChooseNicknameRequest.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ChooseNicknameRequest> ADAPTER = ProtoAdapter.newMessageAdapter(ChooseNicknameRequest.class);

    /**
     * Not applied automatically: a request built without a nickname holds null, and null fields
     * are left out when Wire encodes the message.
     */
    public static final String DEFAULT_NICKNAME = "";

    @WireField(
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
            tag = 1
    )
    public final MessageHeader header;

    /**
     * The nickname that the user wishes to have
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String nickName;

    public ChooseNicknameRequest(MessageHeader header, String nickName) {
        this(header, nickName, ByteString.EMPTY);
    }

    /**
     * No length or format check happens here; the string is stored as given.
     */
    public ChooseNicknameRequest(MessageHeader header, String nickName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.nickName = nickName;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.nickName = nickName;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChooseNicknameRequest)) return false;
        ChooseNicknameRequest o = (ChooseNicknameRequest) other;
        // Unknown fields are compared first, so identical nicknames with different retained extra
        // bytes still make the messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(nickName, o.nickName);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            // The result combines the hashes of the unknown fields, the header and the nickname,
            // each multiplied through by 37, with 0 used for a null field.
            result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChooseNicknameRequest, Builder> {
        public MessageHeader header;

        public String nickName;

        public Builder() {
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        /**
         * Returns this builder so calls can chain, for example new
         * Builder().header(h).nickName(n).build().
         */
        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        @Override
        public ChooseNicknameRequest build() {
            return new ChooseNicknameRequest(header, nickName, super.buildUnknownFields());
        }
    }
}
