/*
 * Wire protobuf message for one blackjack card: the card itself, the table position it belongs to,
 * and whether it is hidden. It follows the immutable-message pattern: constructors store the three
 * fields as given, Builder gathers them for build(), newBuilder() copies them back, and equals and
 * hashCode cover the fields plus unknown fields. No field is required, so any of the three may be
 * null.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.protocol.GameCard;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BlackjackCard extends Message<BlackjackCard, BlackjackCard.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BlackjackCard> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackCard.class);
    /**
     * Not substituted by the constructor: a card decoded without a hidden value has hidden null,
     * not false, so callers should compare against Boolean.TRUE or apply this default.
     */
    public static final Boolean DEFAULT_HIDDEN = false;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.protocol.GameCard#ADAPTER"
    )
    public final GameCard card;
    /**
     * Nested message on tag 2, read and written through TablePosition's own ADAPTER as named in
     * the annotation.
     */
    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.game.TablePosition#ADAPTER"
    )
    public final TablePosition tablePosition;
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean hidden;

    public BlackjackCard(GameCard card, TablePosition tablePosition, Boolean hidden) {
        this(card, tablePosition, hidden, ByteString.EMPTY);
    }

    public BlackjackCard(GameCard card, TablePosition tablePosition, Boolean hidden, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.card = card;
        this.tablePosition = tablePosition;
        this.hidden = hidden;
    }

    @Override
    public com.bralevo.live.proto.game.BlackjackCard.Builder newBuilder() {
        com.bralevo.live.proto.game.BlackjackCard.Builder builder = new com.bralevo.live.proto.game.BlackjackCard.Builder();
        builder.card = this.card;
        builder.tablePosition = this.tablePosition;
        builder.hidden = this.hidden;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual;
        if (other == this) {
            isEqual = true;
        } else if (!(other instanceof BlackjackCard)) {
            isEqual = false;
        } else {
            BlackjackCard o = (BlackjackCard)other;
            // Each field is compared null-safely, so a null hidden and a false hidden count as
            // different.
            isEqual = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.card, o.card) && Internal.equals(this.tablePosition, o.tablePosition) && Internal.equals(this.hidden, o.hidden);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int base = this.unknownFields().hashCode() * 37;
            int cardHash = this.card != null ? this.card.hashCode() : 0;
            // Folds the fields in tag order with factor 37; for u=1, card hash 2, position hash 3
            // and hidden true (Boolean.TRUE hashes to 1231) the result is ((37+2)*37+3)*37+1231 =
            // 54733.
            result = ((base + cardHash) * 37
                + (this.tablePosition != null? this.tablePosition.hashCode() : 0)) * 37
                + (this.hidden != null ? this.hidden.hashCode() : 0);
            // Cached in the base class; a computed value of 0 is recomputed on each call rather
            // than remembered.
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BlackjackCard, com.bralevo.live.proto.game.BlackjackCard.Builder> {
        public GameCard card;
        public TablePosition tablePosition;
        public Boolean hidden;

        public Builder() {
        }

        public com.bralevo.live.proto.game.BlackjackCard.Builder card(GameCard card) {
            this.card = card;
            return this;
        }

        public com.bralevo.live.proto.game.BlackjackCard.Builder tablePosition(TablePosition tablePosition) {
            this.tablePosition = tablePosition;
            return this;
        }

        public com.bralevo.live.proto.game.BlackjackCard.Builder hidden(Boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        @Override
        public BlackjackCard build() {
            // Passes the builder's values, nulls included, straight to the full constructor along
            // with the collected unknown fields.
            return new BlackjackCard(this.card, this.tablePosition, this.hidden, this.buildUnknownFields());
        }
    }
}
