/*
 * Holds a request made of a shared header and an int64 amount, each tied to a protobuf tag so
 * ADAPTER can encode and decode it. The message is immutable. newBuilder copies both fields and
 * any unrecognised bytes into a Builder, and build makes a fresh instance from them. equals and
 * hashCode take unknownFields into account as well as the two fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ItalianBringMoneyRequest extends Message<ItalianBringMoneyRequest, ItalianBringMoneyRequest.Builder> {

    public static final ProtoAdapter<ItalianBringMoneyRequest> ADAPTER = ProtoAdapter.newMessageAdapter(ItalianBringMoneyRequest.class);

    private static final long serialVersionUID = 0L;

    /**
     * The constructor does not apply this default, so an amount that was never set stays null
     * rather than 0.
     */
    public static final Long DEFAULT_AMOUNT = 0L;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long amount;

    public ItalianBringMoneyRequest(MessageHeader header, Long amount) {
        this(header, amount, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps tags the decoder did not recognise, so they are written back out when
     * the message is encoded again.
     */
    public ItalianBringMoneyRequest(MessageHeader header, Long amount, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.amount = amount;
    }

    @Override
    public ItalianBringMoneyRequest.Builder newBuilder() {
        ItalianBringMoneyRequest.Builder builder = new ItalianBringMoneyRequest.Builder();
        builder.header = header;
        builder.amount = amount;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ItalianBringMoneyRequest)) return false;
        ItalianBringMoneyRequest other = (ItalianBringMoneyRequest) o;
        // Internal.equals treats two nulls as equal, so two requests that both lack an amount
        // still match on that field.
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(header, other.header)
                && Internal.equals(amount, other.amount);
    }

    @Override
    public int hashCode() {
        // A 0 in the inherited cache means "not computed". The result is the unknown-field hash u,
        // then u*37 plus the header hash, then that times 37 plus the amount hash, and a null
        // field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ItalianBringMoneyRequest, ItalianBringMoneyRequest.Builder> {
        public MessageHeader header;
        public Long amount;

        public Builder() {
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        @Override
        public ItalianBringMoneyRequest build() {
            // Any bytes added with addUnknownFields, including those copied by newBuilder, pass
            // into the new message.
            return new ItalianBringMoneyRequest(header, amount, super.buildUnknownFields());
        }
    }
}
