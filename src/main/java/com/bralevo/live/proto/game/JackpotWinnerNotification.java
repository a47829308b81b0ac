/*
 * Defines an immutable wire message that announces a jackpot winner. It carries a header and a
 * JackpotLevelState. The nested Builder sets the two fields and build() creates the message, while
 * newBuilder() copies them back into a new builder along with the unknown fields so the message
 * can be changed and rebuilt.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JackpotWinnerNotification extends Message<JackpotWinnerNotification, JackpotWinnerNotification.Builder> {
    public static final ProtoAdapter<JackpotWinnerNotification> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotWinnerNotification.class);

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * The field holds the nested message by reference, and neither the constructor nor the builder
     * checks it for null.
     */
    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.proto.common.JackpotLevelState#ADAPTER"
    )
    public final JackpotLevelState jackpotState;

    public JackpotWinnerNotification(MessageHeader header, JackpotLevelState jackpotState) {
        // A notification created this way carries no unknown fields.
        this(header, jackpotState, ByteString.EMPTY);
    }

    public JackpotWinnerNotification(MessageHeader header, JackpotLevelState jackpotState, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.jackpotState = jackpotState;
    }

    public Builder newBuilder() {
        // The builder receives the same header and state objects, not copies. Replacing them on
        // the builder leaves this message as it is.
        Builder builder = new Builder();
        builder.header = this.header;
        builder.jackpotState = this.jackpotState;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JackpotWinnerNotification)) {
            return false;
        }
        JackpotWinnerNotification localJackpotWinnerNotification = (JackpotWinnerNotification) o;
        // Internal.equals compares with null-safe equals, so two notifications whose state is null
        // for both are still equal when the header and the unknown fields match.
        return (unknownFields().equals(localJackpotWinnerNotification.unknownFields())) && (Internal.equals(this.header, localJackpotWinnerNotification.header)) && ((Internal.equals(this.jackpotState, localJackpotWinnerNotification.jackpotState)));
    }

    public int hashCode() {
        // The unknown fields' hash is multiplied by 37, the header hash is added, and the same is
        // done for the state, with null adding 0. The cached result is reused after that.
        int i = this.hashCode;
        if (i == 0) {
            i = unknownFields().hashCode();
            i = i * 37 + (this.header != null ? this.header.hashCode() : 0);
            i = i * 37 + (this.jackpotState != null ? this.jackpotState.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<JackpotWinnerNotification, Builder> {
        public MessageHeader header;

        public JackpotLevelState jackpotState;

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder jackpotState(JackpotLevelState jackpotState) {
            this.jackpotState = jackpotState;
            return this;
        }

        /**
         * Unknown fields added to the builder, for example through newBuilder(), are attached to
         * the new message.
         */
        public JackpotWinnerNotification build() {
            return new JackpotWinnerNotification(this.header, this.jackpotState, super.buildUnknownFields());
        }
    }
}
