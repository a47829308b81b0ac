/*
 * Wire protobuf message with a MessageHeader (tag 1), an actionId string (tag 11) and a reset flag
 * (tag 12). It is built either directly through the constructors or through Builder, whose build()
 * passes its fields and the unknown fields it has collected to the four-argument constructor;
 * newBuilder() reverses that so a modified copy can be made.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class RealityCheckDialogChoiceRequest extends Message<RealityCheckDialogChoiceRequest, RealityCheckDialogChoiceRequest.Builder> {
    public static final ProtoAdapter<RealityCheckDialogChoiceRequest> ADAPTER = ProtoAdapter.newMessageAdapter(RealityCheckDialogChoiceRequest.class);

    private static final long serialVersionUID = 0L;

    /**
     * DEFAULT_ACTIONID and DEFAULT_RESET are not applied by the constructors: a field left unset
     * stays null in the message, so readers must fall back to these values themselves.
     */
    public static final String DEFAULT_ACTIONID = "";

    public static final Boolean DEFAULT_RESET = false;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String actionId;

    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean reset;

    public RealityCheckDialogChoiceRequest(MessageHeader header, String actionId, Boolean reset) {
        this(header, actionId, reset, ByteString.EMPTY);
    }

    public RealityCheckDialogChoiceRequest(MessageHeader header, String actionId, Boolean reset, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        // No validation happens here: the string and the Boolean are stored as given, null
        // included.
        this.actionId = actionId;
        this.reset = reset;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.actionId = actionId;
        builder.reset = reset;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RealityCheckDialogChoiceRequest)) return false;
        RealityCheckDialogChoiceRequest o = (RealityCheckDialogChoiceRequest) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(actionId, o.actionId)
                && Internal.equals(reset, o.reset);
    }

    @Override
    public int hashCode() {
        // Uses the same lazy caching as the other messages, with 0 in the inherited field meaning
        // not yet computed. With header null, actionId "a" (String hash 97), reset false (Boolean
        // hash 1237) and an unknown-field hash h, the result is ((h*37+0)*37+97)*37+1237 = h*50653
        // + 4826.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (actionId != null ? actionId.hashCode() : 0);
            result = result * 37 + (reset != null ? reset.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RealityCheckDialogChoiceRequest, Builder> {
        public MessageHeader header;

        public String actionId;

        public Boolean reset;

        public Builder() {
        }

        /**
         * Each setter returns the builder so calls can be chained; assigning the public field
         * directly has the same effect.
         */
        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder reset(Boolean reset) {
            this.reset = reset;
            return this;
        }

        @Override
        public RealityCheckDialogChoiceRequest build() {
            return new RealityCheckDialogChoiceRequest(header, actionId, reset, super.buildUnknownFields());
        }
    }
}
