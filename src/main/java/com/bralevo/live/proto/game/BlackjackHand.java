/*
 * Wire protobuf message for a blackjack hand made of two repeated fields: the cards in the hand
 * and the action types recorded for it. The constructor stores each list through
 * Internal.immutableCopyOf, so built hands cannot be modified and neither list is null; Builder
 * holds mutable lists that start empty and are copied at build(). newBuilder() makes fresh mutable
 * copies, so editing a builder never touches the original hand.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.protocol.BlackjackActionType;
import com.bralevo.live.protocol.Card;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class BlackjackHand extends Message<BlackjackHand, BlackjackHand.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BlackjackHand> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackHand.class);

    /**
     * First field is on tag 2; nothing here is declared for tag 1, so a tag 1 value met while
     * decoding lands in unknownFields.
     */
    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.protocol.Card#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Card> cards;
    @WireField(
            tag = 3,
            adapter = "com.bralevo.live.protocol.BlackjackActionType#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<BlackjackActionType> actions;

    public BlackjackHand(List<Card> cards, List<BlackjackActionType> actions) {
        this(cards, actions, ByteString.EMPTY);
    }

    public BlackjackHand(List<Card> cards, List<BlackjackActionType> actions, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cards = Internal.immutableCopyOf("cards", cards);
        // A null list for either argument is rejected here, which lets equals and hashCode call
        // the lists' methods directly.
        this.actions = Internal.immutableCopyOf("actions", actions);
    }

    @Override
    public com.bralevo.live.proto.game.BlackjackHand.Builder newBuilder() {
        com.bralevo.live.proto.game.BlackjackHand.Builder builder = new com.bralevo.live.proto.game.BlackjackHand.Builder();
        // Separate mutable copies let the builder add or remove cards and actions without changing
        // this immutable hand.
        builder.cards = Internal.copyOf("cards", this.cards);
        builder.actions = Internal.copyOf("actions", this.actions);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual;
        if (other == this) {
            isEqual = true;
        } else if (!(other instanceof BlackjackHand)) {
            isEqual = false;
        } else {
            BlackjackHand o = (BlackjackHand)other;
            // List equality is element by element in order, so the same cards in a different order
            // make a different hand.
            isEqual = this.unknownFields().equals(o.unknownFields()) && this.cards.equals(o.cards) && this.actions.equals(o.actions);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Hash is (u*37 + cards hash)*37 + actions hash; with u=1 and two empty lists (an
            // empty List hashes to 1) it is (37+1)*37+1 = 1407.
            result = ((result * 37 + this.cards.hashCode()) * 37 + this.actions.hashCode());
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BlackjackHand, com.bralevo.live.proto.game.BlackjackHand.Builder> {
        public List<Card> cards = Internal.newMutableList();
        public List<BlackjackActionType> actions = Internal.newMutableList();

        public Builder() {
        }

        public com.bralevo.live.proto.game.BlackjackHand.Builder cards(List<Card> cards) {
            // Rejects a list containing null elements; the caller's list is stored as is and only
            // copied when build() runs the constructor.
            Internal.checkElementsNotNull(cards);
            this.cards = cards;
            return this;
        }

        public com.bralevo.live.proto.game.BlackjackHand.Builder actions(List<BlackjackActionType> actions) {
            Internal.checkElementsNotNull(actions);
            this.actions = actions;
            return this;
        }

        @Override
        public BlackjackHand build() {
            // Unset lists are still the empty lists from the field initializers, so the built hand
            // has empty lists rather than null.
            return new BlackjackHand(this.cards, this.actions, this.buildUnknownFields());
        }
    }
}
