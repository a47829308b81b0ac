/*
 * Immutable protocol message for one playing card, with a suit at tag 1 and a value at tag 2.
 * ADAPTER reads the WireField annotations to encode and decode it. Builder collects the fields
 * plus any unknown fields and build() creates the message, while newBuilder() goes the other way
 * to make changed copies. Either field may be null, since nothing here checks them.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class GameCard extends Message<GameCard, GameCard.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GameCard> ADAPTER = ProtoAdapter.newMessageAdapter(GameCard.class);

  /**
   * Neither the constructors nor build() substitute these constants when suit or value is null.
   */
  public static final CardSuit DEFAULT_SUIT = CardSuit.CLUBS;

  public static final CardValue DEFAULT_VALUE = CardValue.TWO;

  /**
   * suit
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.protocol.CardSuit#ADAPTER"
  )
  public final CardSuit suit;

  /**
   * card value
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.protocol.CardValue#ADAPTER"
  )
  public final CardValue value;

  public GameCard(CardSuit suit, CardValue value) {
    this(suit, value, ByteString.EMPTY);
  }

  public GameCard(CardSuit suit, CardValue value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.suit = suit;
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.suit = suit;
    builder.value = value;
    // Carrying unknown fields over keeps newBuilder().build() equal to the original under equals.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameCard)) return false;
    GameCard o = (GameCard) other;
    // Unknown fields count toward equality, so two cards with the same suit and value still differ
    // if one carries extra unread bytes; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(suit, o.suit)
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, with 0 meaning not yet computed, so a hash
    // that works out to exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (suit != null ? suit.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GameCard, Builder> {
    public CardSuit suit;

    public CardValue value;

    public Builder() {
    }

    /**
     * suit
     */
    public Builder suit(CardSuit suit) {
      this.suit = suit;
      return this;
    }

    /**
     * card value
     */
    public Builder value(CardValue value) {
      this.value = value;
      return this;
    }

    @Override
    public GameCard build() {
      // Builds from whatever suit and value are set, null included, together with the unknown
      // fields added to the builder.
      return new GameCard(suit, value, super.buildUnknownFields());
    }
  }
}
