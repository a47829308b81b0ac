/*
 * Defines an immutable wire message that asks to join a waiting list. It holds a header, a game
 * type and a game table id. The Builder collects these and build() creates the message, while
 * newBuilder() copies the values and unknown fields into a fresh builder. ADAPTER encodes gameType
 * through GameType's own adapter and the id as an INT64.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JoinWaitingListRequest extends Message<JoinWaitingListRequest, JoinWaitingListRequest.Builder> {
    public static final ProtoAdapter<JoinWaitingListRequest> ADAPTER = ProtoAdapter.newMessageAdapter(JoinWaitingListRequest.class);

    /**
     * This is only a constant for callers. An unset gameType stays null in the message and is not
     * turned into GAME_TYPE_ANY.
     */
    public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_ANY;

    /**
     * Likewise never applied: an unset gameTableId stays null, not 0.
     */
    public static final Long DEFAULT_GAMETABLEID = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    @WireField(
            tag = 11,
            adapter = "com.bralevo.live.protocol.GameType#ADAPTER"
    )
    public final GameType gameType;

    /**
     * Nothing here links the table id to the game type. Both are stored as given and may be null
     * on their own.
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long gameTableId;

    public JoinWaitingListRequest(MessageHeader header, GameType gameType, Long gameTableId) {
        this(header, gameType, gameTableId, ByteString.EMPTY);
    }

    public JoinWaitingListRequest(MessageHeader header, GameType gameType, Long gameTableId, ByteString unknownFields) {
        // The base class keeps the adapter and unknown fields for encoding. This class only
        // assigns its three fields, with no checks.
        super(ADAPTER, unknownFields);
        this.header = header;
        this.gameType = gameType;
        this.gameTableId = gameTableId;
    }

    /**
     * Only references are copied. The header object is shared between this message and the new
     * builder.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = this.header;
        builder.gameType = this.gameType;
        builder.gameTableId = this.gameTableId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JoinWaitingListRequest)) {
            return false;
        }
        JoinWaitingListRequest localJoinWaitingListRequest = (JoinWaitingListRequest) o;
        // All three fields and the unknown fields must match. A null gameType and GAME_TYPE_ANY
        // compare unequal.
        return (unknownFields().equals(localJoinWaitingListRequest.unknownFields())) && (Internal.equals(this.header, localJoinWaitingListRequest.header)) && ((Internal.equals(this.gameType, localJoinWaitingListRequest.gameType))) && ((Internal.equals(this.gameTableId, localJoinWaitingListRequest.gameTableId)));
    }

    public int hashCode() {
        // Mixes the unknown fields, header, gameType and gameTableId in that order, multiplying by
        // 37 before each field. Changing the order would change every hash value, though equal
        // messages would still hash equally.
        int i = this.hashCode;
        if (i == 0) {
            i = unknownFields().hashCode();
            i = i * 37 + (this.header != null ? this.header.hashCode() : 0);
            i = i * 37 + (this.gameType != null ? this.gameType.hashCode() : 0);
            i = i * 37 + (this.gameTableId != null ? this.gameTableId.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<JoinWaitingListRequest, Builder> {
        public MessageHeader header;

        public GameType gameType;

        public Long gameTableId;

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder gameType(GameType gameType) {
            this.gameType = gameType;
            return this;
        }

        public Builder gameTableId(Long gameTableId) {
            this.gameTableId = gameTableId;
            return this;
        }

        /**
         * The builder's unknown fields go to the new message.
         */
        public JoinWaitingListRequest build() {
            return new JoinWaitingListRequest(this.header, this.gameType, this.gameTableId, super.buildUnknownFields());
        }
    }
}
