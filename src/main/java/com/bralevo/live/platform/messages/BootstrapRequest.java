/*
 * Immutable protobuf message carrying a repeated list of byte-string payloads under field tag 2.
 * The reflective Wire adapter ADAPTER encodes and decodes it. Instances come either from the
 * constructors or from Builder, whose build passes its list and collected unknown fields to the
 * full constructor. newBuilder works the other way, so a message can be edited into a new one.
 * Equality and hashing cover both the list and the unknown fields.
 */
package com.bralevo.live.platform.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class BootstrapRequest extends Message<BootstrapRequest, BootstrapRequest.Builder> {
    public static final ProtoAdapter<BootstrapRequest> ADAPTER = ProtoAdapter.newMessageAdapter(BootstrapRequest.class);

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.REPEATED
    )
    public final List<ByteString> messages;

    public BootstrapRequest(List<ByteString> messages) {
        this(messages, ByteString.EMPTY);
    }

    public BootstrapRequest(List<ByteString> messages, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The field holds what Internal.immutableCopyOf returns, not the caller's list object.
        this.messages = Internal.immutableCopyOf("messages", messages);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.messages = Internal.copyOf("messages", messages);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BootstrapRequest)) return false;
        BootstrapRequest o = (BootstrapRequest) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && messages.equals(o.messages);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and zero means not yet computed, so a
        // value that truly hashes to zero is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + messages.hashCode();
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BootstrapRequest, Builder> {
        public List<ByteString> messages;

        public Builder() {
            messages = Internal.newMutableList();
        }

        public Builder messages(List<ByteString> messages) {
            // The builder keeps the caller's list object itself, so any change made to that list
            // before build is seen by build.
            Internal.checkElementsNotNull(messages);
            this.messages = messages;
            return this;
        }

        @Override
        public BootstrapRequest build() {
            return new BootstrapRequest(messages, super.buildUnknownFields());
        }
    }
}
