/*
 * Defines the protobuf message that reports one dealt card in a live game round. It has a shared
 * envelope (header, payload type, round code, event time) and six optional per-game payload
 * messages nested as static classes. Each class pairs an immutable value with a mutable Builder:
 * newBuilder copies the fields and unknown bytes out, the caller changes them, and build() makes a
 * new immutable instance. Encoding and decoding go through each class's ADAPTER, which Wire
 * derives from the @WireField tags, so the tag numbers, not the Java field order, define the wire
 * format. Equality and hashing cover every declared field plus any unknown bytes kept from
 * decoding.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.BaccaratHandType;
import com.bralevo.live.protocol.BragHandType;
import com.bralevo.live.protocol.Card;
import com.bralevo.live.protocol.DragonTigerHandType;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.protocol.GamePayloadType;
import com.bralevo.live.protocol.HoldemHandType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

/**
 * Immutable envelope for a deal event. Nothing here ties type to which payload field is set, so a
 * reader has to check the payload fields for null itself.
 */
public final class DealCard extends Message<DealCard, DealCard.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DealCard> ADAPTER = ProtoAdapter.newMessageAdapter(DealCard.class);

  /**
   * Defaults are only exposed as constants. The constructors and build() store null for unset
   * fields, so a caller wanting the default must substitute it, for example type == null ?
   * DEFAULT_TYPE : type.
   */
  public static final GamePayloadType DEFAULT_TYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;

  /**
   * The round code and event time both default to zero, but an absent value still reads back as
   * null, not 0L.
   */
  public static final Long DEFAULT_ROUNDCODE = 0L;

  public static final Long DEFAULT_EVENTTIME = 0L;

  /**
   * The tag numbers below fix the wire format. If a peer encodes a field under a tag not declared
   * here, that field lands in unknownFields instead of a named field. The tags 1, 2, 11, 12 and
   * 102 to 107 leave gaps, so a new field needs a tag that is not already used.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.protocol.GamePayloadType#ADAPTER"
  )
  public final GamePayloadType type;

  /**
   * Carried as a protobuf int64; a null value is not written at all.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long roundCode;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long eventTime;

  /**
   * Tags 102 to 107 each hold one game's card data. Each field is encoded only when it is
   * non-null, so a message may carry none, one or several payloads.
   */
  @WireField(
      tag = 102,
      adapter = "com.bralevo.live.proto.game.DealCard$BlackjackPayload#ADAPTER"
  )
  public final BlackjackPayload blackjackPayload;

  @WireField(
      tag = 103,
      adapter = "com.bralevo.live.proto.game.DealCard$HiloPayload#ADAPTER"
  )
  public final HiloPayload hiloPayload;

  @WireField(
      tag = 104,
      adapter = "com.bralevo.live.proto.game.DealCard$BaccaratPayload#ADAPTER"
  )
  public final BaccaratPayload baccaratPayload;

  @WireField(
      tag = 105,
      adapter = "com.bralevo.live.proto.game.DealCard$HoldemPayload#ADAPTER"
  )
  public final HoldemPayload holdemPayload;

  @WireField(
      tag = 106,
      adapter = "com.bralevo.live.proto.game.DealCard$BragPayload#ADAPTER"
  )
  public final BragPayload bragPayload;

  @WireField(
      tag = 107,
      adapter = "com.bralevo.live.proto.game.DealCard$DragonTigerPayload#ADAPTER"
  )
  public final DragonTigerPayload dragonTigerPayload;

  /**
   * Convenience constructor for messages built in code; it starts with no unknown bytes.
   */
  public DealCard(MessageHeader header, GamePayloadType type, Long roundCode, Long eventTime,
      BlackjackPayload blackjackPayload, HiloPayload hiloPayload, BaccaratPayload baccaratPayload,
      HoldemPayload holdemPayload, BragPayload bragPayload,
      DragonTigerPayload dragonTigerPayload) {
    this(header, type, roundCode, eventTime, blackjackPayload, hiloPayload, baccaratPayload, holdemPayload, bragPayload, dragonTigerPayload, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, with no null check and no default substitution. unknownFields
   * holds bytes for undeclared tags, so they survive a decode-then-encode round trip.
   */
  public DealCard(MessageHeader header, GamePayloadType type, Long roundCode, Long eventTime,
      BlackjackPayload blackjackPayload, HiloPayload hiloPayload, BaccaratPayload baccaratPayload,
      HoldemPayload holdemPayload, BragPayload bragPayload, DragonTigerPayload dragonTigerPayload,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes; these back unknownFields() and the
    // encoding of this instance.
    super(ADAPTER, unknownFields);
    this.header = header;
    this.type = type;
    this.roundCode = roundCode;
    this.eventTime = eventTime;
    this.blackjackPayload = blackjackPayload;
    this.hiloPayload = hiloPayload;
    this.baccaratPayload = baccaratPayload;
    this.holdemPayload = holdemPayload;
    this.bragPayload = bragPayload;
    this.dragonTigerPayload = dragonTigerPayload;
  }

  /**
   * The builder starts as a field-by-field copy, so building it unchanged gives an instance equal
   * to this one. Nested payloads are shared by reference, which works because they are immutable
   * too.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.type = type;
    builder.roundCode = roundCode;
    builder.eventTime = eventTime;
    builder.blackjackPayload = blackjackPayload;
    builder.hiloPayload = hiloPayload;
    builder.baccaratPayload = baccaratPayload;
    builder.holdemPayload = holdemPayload;
    builder.bragPayload = bragPayload;
    builder.dragonTigerPayload = dragonTigerPayload;
    // Carries the unknown bytes forward; without this, a copy edited through the builder would
    // drop fields sent by newer peers.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when every declared field and the unknown bytes match. Fields are
   * compared null-safely, so two unset fields count as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DealCard)) return false;
    DealCard o = (DealCard) other;
    // The unknown bytes are compared first, so a decoded message with an extra tag never equals
    // one built in code with the same named fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(type, o.type)
        && Internal.equals(roundCode, o.roundCode)
        && Internal.equals(eventTime, o.eventTime)
        && Internal.equals(blackjackPayload, o.blackjackPayload)
        && Internal.equals(hiloPayload, o.hiloPayload)
        && Internal.equals(baccaratPayload, o.baccaratPayload)
        && Internal.equals(holdemPayload, o.holdemPayload)
        && Internal.equals(bragPayload, o.bragPayload)
        && Internal.equals(dragonTigerPayload, o.dragonTigerPayload);
  }

  /**
   * The hash is computed once and cached in the inherited hashCode field; caching holds because
   * every field is final.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero also means "not computed yet", so a message whose hash is exactly 0 recomputes it on
    // each call but still returns the same value.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with int
      // overflow wrapping; a null field adds 0. Field order matters: the same values in another
      // order hash differently, so equals and hashCode must list the fields consistently.
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (roundCode != null ? roundCode.hashCode() : 0);
      result = result * 37 + (eventTime != null ? eventTime.hashCode() : 0);
      result = result * 37 + (blackjackPayload != null ? blackjackPayload.hashCode() : 0);
      result = result * 37 + (hiloPayload != null ? hiloPayload.hashCode() : 0);
      result = result * 37 + (baccaratPayload != null ? baccaratPayload.hashCode() : 0);
      result = result * 37 + (holdemPayload != null ? holdemPayload.hashCode() : 0);
      result = result * 37 + (bragPayload != null ? bragPayload.hashCode() : 0);
      result = result * 37 + (dragonTigerPayload != null ? dragonTigerPayload.hashCode() : 0);
      // The cache is a plain int store, so two threads racing here just compute the same value
      // twice.
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable counterpart of DealCard. Its public fields can be assigned directly or through the
   * chained setters, and build() snapshots them into an immutable message. A builder shares no
   * state with the message it came from, so changing the builder never alters that message.
   */
  public static final class Builder extends Message.Builder<DealCard, Builder> {
    public MessageHeader header;

    public GamePayloadType type;

    public Long roundCode;

    public Long eventTime;

    public BlackjackPayload blackjackPayload;

    public HiloPayload hiloPayload;

    public BaccaratPayload baccaratPayload;

    public HoldemPayload holdemPayload;

    public BragPayload bragPayload;

    public DragonTigerPayload dragonTigerPayload;

    public Builder() {
    }

    /**
     * Each setter assigns the field and returns this for chaining. None of them rejects null,
     * which simply clears the field.
     */
    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder type(GamePayloadType type) {
      this.type = type;
      return this;
    }

    public Builder roundCode(Long roundCode) {
      this.roundCode = roundCode;
      return this;
    }

    public Builder eventTime(Long eventTime) {
      this.eventTime = eventTime;
      return this;
    }

    public Builder blackjackPayload(BlackjackPayload blackjackPayload) {
      this.blackjackPayload = blackjackPayload;
      return this;
    }

    public Builder hiloPayload(HiloPayload hiloPayload) {
      this.hiloPayload = hiloPayload;
      return this;
    }

    public Builder baccaratPayload(BaccaratPayload baccaratPayload) {
      this.baccaratPayload = baccaratPayload;
      return this;
    }

    public Builder holdemPayload(HoldemPayload holdemPayload) {
      this.holdemPayload = holdemPayload;
      return this;
    }

    public Builder bragPayload(BragPayload bragPayload) {
      this.bragPayload = bragPayload;
      return this;
    }

    public Builder dragonTigerPayload(DragonTigerPayload dragonTigerPayload) {
      this.dragonTigerPayload = dragonTigerPayload;
      return this;
    }

    @Override
    public DealCard build() {
      // No validation happens here: an empty builder yields a message with every field null.
      // buildUnknownFields() hands over any unknown bytes gathered through newBuilder or
      // addUnknownFields.
      return new DealCard(header, type, roundCode, eventTime, blackjackPayload, hiloPayload, baccaratPayload, holdemPayload, bragPayload, dragonTigerPayload, super.buildUnknownFields());
    }
  }

  /**
   * Blackjack payload wrapping a single BlackjackCard message at tag 1. It follows the same
   * pattern as the envelope: immutable value, builder, equals and cached hash.
   */
  public static final class BlackjackPayload extends Message<BlackjackPayload, BlackjackPayload.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BlackjackPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackPayload.class);

    /**
     * This is a nested message field; its layout is defined by BlackjackCard's own ADAPTER.
     */
    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.game.BlackjackCard#ADAPTER"
    )
    public final BlackjackCard blackJackCard;

    public BlackjackPayload(BlackjackCard blackJackCard) {
      this(blackJackCard, ByteString.EMPTY);
    }

    public BlackjackPayload(BlackjackCard blackJackCard, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.blackJackCard = blackJackCard;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.blackJackCard = blackJackCard;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BlackjackPayload)) return false;
      BlackjackPayload o = (BlackjackPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(blackJackCard, o.blackJackCard);
    }

    /**
     * Example: if the unknown bytes hash to u and the card hashes to c, the result is u * 37 + c.
     * A null card leaves just u * 37.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (blackJackCard != null ? blackJackCard.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<BlackjackPayload, Builder> {
      public BlackjackCard blackJackCard;

      public Builder() {
      }

      public Builder blackJackCard(BlackjackCard blackJackCard) {
        this.blackJackCard = blackJackCard;
        return this;
      }

      /**
       * Always produces a new instance; the builder can be reused afterwards without affecting it.
       */
      @Override
      public BlackjackPayload build() {
        return new BlackjackPayload(blackJackCard, super.buildUnknownFields());
      }
    }
  }

  /**
   * Hilo payload carrying one GameCard message at tag 1.
   */
  public static final class HiloPayload extends Message<HiloPayload, HiloPayload.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<HiloPayload> ADAPTER = ProtoAdapter.newMessageAdapter(HiloPayload.class);

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.GameCard#ADAPTER"
    )
    public final GameCard card;

    public HiloPayload(GameCard card) {
      this(card, ByteString.EMPTY);
    }

    public HiloPayload(GameCard card, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.card = card;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.card = card;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Equal when the card and the unknown bytes match; two payloads with no card and no unknown
     * bytes are equal.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof HiloPayload)) return false;
      HiloPayload o = (HiloPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(card, o.card);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (card != null ? card.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<HiloPayload, Builder> {
      public GameCard card;

      public Builder() {
      }

      public Builder card(GameCard card) {
        this.card = card;
        return this;
      }

      @Override
      public HiloPayload build() {
        return new HiloPayload(card, super.buildUnknownFields());
      }
    }
  }

  /**
   * Baccarat payload naming which hand received the card and the card itself, as a Card enum
   * value.
   */
  public static final class BaccaratPayload extends Message<BaccaratPayload, BaccaratPayload.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BaccaratPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BaccaratPayload.class);

    /**
     * These defaults are not applied on construction, so an unset hand reads back as null rather
     * than BAC_HAND_BANKER.
     */
    public static final BaccaratHandType DEFAULT_HAND = BaccaratHandType.BAC_HAND_BANKER;

    public static final Card DEFAULT_VALUE = Card.HIDDEN;

    /**
     * Tags start at 2. A value a peer sends under tag 1 is kept in unknownFields and is not mapped
     * to either field.
     */
    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.protocol.BaccaratHandType#ADAPTER"
    )
    public final BaccaratHandType hand;

    @WireField(
        tag = 3,
        adapter = "com.bralevo.live.protocol.Card#ADAPTER"
    )
    public final Card value;

    public BaccaratPayload(BaccaratHandType hand, Card value) {
      this(hand, value, ByteString.EMPTY);
    }

    public BaccaratPayload(BaccaratHandType hand, Card value, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.hand = hand;
      this.value = value;
    }

    /**
     * Copies hand, value and the unknown bytes, so an unchanged round trip through the builder
     * gives an equal payload.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.hand = hand;
      builder.value = value;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BaccaratPayload)) return false;
      BaccaratPayload o = (BaccaratPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(hand, o.hand)
          && Internal.equals(value, o.value);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (hand != null ? hand.hashCode() : 0);
        // Worked example: with the unknown bytes hashing to u, hand to h and value to v, the
        // result is (u * 37 + h) * 37 + v, which is u * 1369 + h * 37 + v, wrapped to int.
        result = result * 37 + (value != null ? value.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<BaccaratPayload, Builder> {
      public BaccaratHandType hand;

      public Card value;

      public Builder() {
      }

      public Builder hand(BaccaratHandType hand) {
        this.hand = hand;
        return this;
      }

      public Builder value(Card value) {
        this.value = value;
        return this;
      }

      @Override
      public BaccaratPayload build() {
        return new BaccaratPayload(hand, value, super.buildUnknownFields());
      }
    }
  }

  /**
   * Hold'em payload holding a GameCard, the hand it went to, and a hidden flag.
   */
  public static final class HoldemPayload extends Message<HoldemPayload, HoldemPayload.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<HoldemPayload> ADAPTER = ProtoAdapter.newMessageAdapter(HoldemPayload.class);

    public static final HoldemHandType DEFAULT_HAND = HoldemHandType.HOLDEM_HAND_DEALER;

    /**
     * The flag is a boxed Boolean, so it has three states: true, false, or null when unset.
     * DEFAULT_HIDDEN gives the value to treat null as.
     */
    public static final Boolean DEFAULT_HIDDEN = false;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.GameCard#ADAPTER"
    )
    public final GameCard card;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.protocol.HoldemHandType#ADAPTER"
    )
    public final HoldemHandType hand;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean hidden;

    public HoldemPayload(GameCard card, HoldemHandType hand, Boolean hidden) {
      this(card, hand, hidden, ByteString.EMPTY);
    }

    public HoldemPayload(GameCard card, HoldemHandType hand, Boolean hidden, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.card = card;
      this.hand = hand;
      this.hidden = hidden;
    }

    /**
     * The builder copy keeps hidden's null-or-false distinction intact.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.card = card;
      builder.hand = hand;
      builder.hidden = hidden;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof HoldemPayload)) return false;
      HoldemPayload o = (HoldemPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(card, o.card)
          && Internal.equals(hand, o.hand)
          && Internal.equals(hidden, o.hidden);
    }

    /**
     * hidden adds Boolean.hashCode() when set and 0 when null. Since Boolean.FALSE hashes to 1237,
     * a payload with false and one with null hash differently, and they are not equal either.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (card != null ? card.hashCode() : 0);
        result = result * 37 + (hand != null ? hand.hashCode() : 0);
        result = result * 37 + (hidden != null ? hidden.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * A caller who means "not hidden" should choose between false and null consistently, because
     * messages built with each are not equal.
     */
    public static final class Builder extends Message.Builder<HoldemPayload, Builder> {
      public GameCard card;

      public HoldemHandType hand;

      public Boolean hidden;

      public Builder() {
      }

      public Builder card(GameCard card) {
        this.card = card;
        return this;
      }

      public Builder hand(HoldemHandType hand) {
        this.hand = hand;
        return this;
      }

      public Builder hidden(Boolean hidden) {
        this.hidden = hidden;
        return this;
      }

      @Override
      public HoldemPayload build() {
        return new HoldemPayload(card, hand, hidden, super.buildUnknownFields());
      }
    }
  }

  /**
   * Brag payload holding a Card enum value and the hand it was dealt to, at tags 1 and 2. Unlike
   * the hilo and hold'em payloads, it uses the Card enum rather than a GameCard message.
   */
  public static final class BragPayload extends Message<BragPayload, BragPayload.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BragPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BragPayload.class);

    /**
     * HIDDEN and BRAG_HAND_DEALER are reference values only; build() leaves unset fields null.
     */
    public static final Card DEFAULT_CARD = Card.HIDDEN;

    public static final BragHandType DEFAULT_HAND = BragHandType.BRAG_HAND_DEALER;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.Card#ADAPTER"
    )
    public final Card card;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.protocol.BragHandType#ADAPTER"
    )
    public final BragHandType hand;

    public BragPayload(Card card, BragHandType hand) {
      this(card, hand, ByteString.EMPTY);
    }

    public BragPayload(Card card, BragHandType hand, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.card = card;
      this.hand = hand;
    }

    /**
     * Copies card, hand and the unknown bytes into a new builder.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.card = card;
      builder.hand = hand;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Same rules as the envelope: unknown bytes first, then card and hand compared null-safely.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BragPayload)) return false;
      BragPayload o = (BragPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(card, o.card)
          && Internal.equals(hand, o.hand);
    }

    /**
     * The hash is (u * 37 + card hash) * 37 + hand hash, where u is the unknown bytes' hash; it is
     * cached after the first call.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (card != null ? card.hashCode() : 0);
        result = result * 37 + (hand != null ? hand.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<BragPayload, Builder> {
      public Card card;

      public BragHandType hand;

      public Builder() {
      }

      public Builder card(Card card) {
        this.card = card;
        return this;
      }

      public Builder hand(BragHandType hand) {
        this.hand = hand;
        return this;
      }

      @Override
      public BragPayload build() {
        return new BragPayload(card, hand, super.buildUnknownFields());
      }
    }
  }

  /**
   * Dragon tiger payload with the same shape as BragPayload: a Card plus a hand type, at tags 1
   * and 2.
   */
  public static final class DragonTigerPayload extends Message<DragonTigerPayload, DragonTigerPayload.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<DragonTigerPayload> ADAPTER = ProtoAdapter.newMessageAdapter(DragonTigerPayload.class);

    public static final Card DEFAULT_CARD = Card.HIDDEN;

    /**
     * DT_HAND_DRAGON is the declared default hand, but it is not applied; null means no hand was
     * sent.
     */
    public static final DragonTigerHandType DEFAULT_HAND = DragonTigerHandType.DT_HAND_DRAGON;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.Card#ADAPTER"
    )
    public final Card card;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.protocol.DragonTigerHandType#ADAPTER"
    )
    public final DragonTigerHandType hand;

    public DragonTigerPayload(Card card, DragonTigerHandType hand) {
      this(card, hand, ByteString.EMPTY);
    }

    public DragonTigerPayload(Card card, DragonTigerHandType hand, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.card = card;
      this.hand = hand;
    }

    /**
     * Copies card, hand and the unknown bytes into a new builder.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.card = card;
      builder.hand = hand;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof DragonTigerPayload)) return false;
      DragonTigerPayload o = (DragonTigerPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(card, o.card)
          && Internal.equals(hand, o.hand);
    }

    /**
     * Uses the same cached scheme as BragPayload, hashing card before hand in the same order that
     * equals compares them.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (card != null ? card.hashCode() : 0);
        result = result * 37 + (hand != null ? hand.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * The public fields let a caller set card and hand without the setters; build() copies them,
     * plus the unknown bytes, into a new immutable payload.
     */
    public static final class Builder extends Message.Builder<DragonTigerPayload, Builder> {
      public Card card;

      public DragonTigerHandType hand;

      public Builder() {
      }

      public Builder card(Card card) {
        this.card = card;
        return this;
      }

      public Builder hand(DragonTigerHandType hand) {
        this.hand = hand;
        return this;
      }

      /**
       * Does not check that card or hand is set. An empty builder gives a payload with both fields
       * null, which encodes as an empty message.
       */
      @Override
      public DragonTigerPayload build() {
        return new DragonTigerPayload(card, hand, super.buildUnknownFields());
      }
    }
  }
}
