/*
 * Wire protobuf message pairing a blackjack action type with the table position it applies to. The
 * constructor stores both fields exactly as given, Builder collects them and build() passes them
 * with any accumulated unknown fields to that constructor, and newBuilder() copies a message back
 * into a Builder. Equality and hashing take in both fields plus the unknown fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.protocol.BlackjackActionType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BlackjackAction extends Message<BlackjackAction, BlackjackAction.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BlackjackAction> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackAction.class);
    /**
     * Assigned in the static block below; the constructor never falls back to it, so a missing
     * type stays null.
     */
    public static final BlackjackActionType DEFAULT_TYPE;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.protocol.BlackjackActionType#ADAPTER"
    )
    public final BlackjackActionType type;
    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.proto.game.TablePosition#ADAPTER"
    )
    public final TablePosition tablePosition;

    public BlackjackAction(BlackjackActionType type, TablePosition tablePosition) {
        this(type, tablePosition, ByteString.EMPTY);
    }

    public BlackjackAction(BlackjackActionType type, TablePosition tablePosition, ByteString unknownFields) {
        // Handing ADAPTER to the base class ties this message's encoding to the tags declared on
        // the fields.
        super(ADAPTER, unknownFields);
        this.type = type;
        this.tablePosition = tablePosition;
    }

    @Override
    public com.bralevo.live.proto.game.BlackjackAction.Builder newBuilder() {
        com.bralevo.live.proto.game.BlackjackAction.Builder builder = new com.bralevo.live.proto.game.BlackjackAction.Builder();
        builder.type = this.type;
        builder.tablePosition = this.tablePosition;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual;
        if (other == this) {
            isEqual = true;
        } else if (!(other instanceof BlackjackAction)) {
            isEqual = false;
        } else {
            BlackjackAction o = (BlackjackAction)other;
            // Both fields are nullable, hence the null-safe Internal.equals on each.
            isEqual = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.type, o.type) && Internal.equals(this.tablePosition, o.tablePosition);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Result is (u*37 + type hash)*37 + position hash, with null fields counting as 0; for
            // u=1, type hash 2 and position hash 3 this gives 1446.
            int base = this.unknownFields().hashCode() * 37;
            int typeHash = this.type != null ? this.type.hashCode() : 0;
            result = (base + typeHash) * 37 + (this.tablePosition != null ? this.tablePosition.hashCode() : 0);
            // Cached in the base class so later calls skip the arithmetic; a real hash of 0 is
            // simply recomputed each time.
            this.hashCode = result;
        }

        return result;
    }

    static {
        DEFAULT_TYPE = BlackjackActionType.BJ_ACTION_STAND;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BlackjackAction, com.bralevo.live.proto.game.BlackjackAction.Builder> {
        public BlackjackActionType type;
        public TablePosition tablePosition;

        public Builder() {
        }

        public com.bralevo.live.proto.game.BlackjackAction.Builder type(BlackjackActionType type) {
            this.type = type;
            return this;
        }

        public com.bralevo.live.proto.game.BlackjackAction.Builder tablePosition(TablePosition tablePosition) {
            this.tablePosition = tablePosition;
            return this;
        }

        @Override
        public BlackjackAction build() {
            // Fields left unset on the builder arrive as null in the built message.
            return new BlackjackAction(this.type, this.tablePosition, this.buildUnknownFields());
        }
    }
}
