/*
 * Holds a round-start message as an immutable protobuf value handled by Wire. ADAPTER encodes and
 * decodes it, and each @WireField maps a field to a wire tag. Changes go through newBuilder(),
 * which copies every field and the unknown bytes into a mutable Builder; build() then makes a new
 * instance. The nested HiloPayload holds one card, follows the same value-and-builder pattern and
 * is linked in through tag 101. equals and the lazily cached hash cover the unknown bytes as well
 * as the six known fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.protocol.GamePayloadType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class GameRoundStart extends Message<GameRoundStart, GameRoundStart.Builder> {
  public static final ProtoAdapter<GameRoundStart> ADAPTER = ProtoAdapter.newMessageAdapter(GameRoundStart.class);

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor nor Builder applies this default or DEFAULT_SECONDSUNTILNEWLIMITS. An
   * unset type stays null and an unset secondsUntilNewLimits stays null rather than 0, so readers
   * must handle null themselves.
   */
  public static final GamePayloadType DEFAULT_TYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;

  public static final Integer DEFAULT_SECONDSUNTILNEWLIMITS = 0;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Game Type of the message value
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.protocol.GamePayloadType#ADAPTER"
  )
  public final GamePayloadType type;

  @WireField(
      tag = 11,
      adapter = "com.bralevo.live.proto.game.RoundInfo#ADAPTER"
  )
  public final RoundInfo roundInfo;

  /**
   * Specific properties of current game
   */
  @WireField(
      tag = 12,
      adapter = "com.bralevo.live.proto.game.PropertiesUpdate#ADAPTER"
  )
  public final PropertiesUpdate propertiesUpdate;

  /**
   * The adapter string uses the binary name with '$' because HiloPayload is a nested class. Class
   * lookup by name needs that form to resolve a nested class.
   */
  @WireField(
      tag = 101,
      adapter = "com.bralevo.live.proto.game.GameRoundStart$HiloPayload#ADAPTER"
  )
  public final HiloPayload hiloPayload;

  @WireField(
      tag = 102,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer secondsUntilNewLimits;

  public GameRoundStart(MessageHeader header, GamePayloadType type, RoundInfo roundInfo, PropertiesUpdate propertiesUpdate, HiloPayload hiloPayload, Integer secondsUntilNewLimits) {
    this(header, type, roundInfo, propertiesUpdate, hiloPayload, secondsUntilNewLimits, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, with no null checks, so any of the six fields may be null. The
   * unknown bytes go to the base class and are written back out when the message is encoded again.
   */
  public GameRoundStart(MessageHeader header, GamePayloadType type, RoundInfo roundInfo, PropertiesUpdate propertiesUpdate, HiloPayload hiloPayload, Integer secondsUntilNewLimits, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.type = type;
    this.roundInfo = roundInfo;
    this.propertiesUpdate = propertiesUpdate;
    this.hiloPayload = hiloPayload;
    this.secondsUntilNewLimits = secondsUntilNewLimits;
  }

  /**
   * Carries the unknown bytes over as well, so changing one value and calling build() gives a
   * message that matches this one in everything else. This instance stays unchanged because its
   * fields are final.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.type = type;
    builder.roundInfo = roundInfo;
    builder.propertiesUpdate = propertiesUpdate;
    builder.hiloPayload = hiloPayload;
    builder.secondsUntilNewLimits = secondsUntilNewLimits;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes must match too, so a decoded message with an extra tag is not equal to a locally
   * built one with the same known values. Internal.equals counts two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameRoundStart)) return false;
    GameRoundStart o = (GameRoundStart) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(type, o.type)
        && Internal.equals(roundInfo, o.roundInfo)
        && Internal.equals(propertiesUpdate, o.propertiesUpdate)
        && Internal.equals(hiloPayload, o.hiloPayload)
        && Internal.equals(secondsUntilNewLimits, o.secondsUntilNewLimits);
  }

  /**
   * A cached value of 0 means the hash is not yet computed, so a hash that really is 0 gets
   * recomputed on every call. Each step multiplies by 37 and adds the next field's hash, with null
   * counting as 0. For example, unknown bytes hashing to 1 and header to 2 give 1*37+2 = 39 before
   * type is folded in.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (roundInfo != null ? roundInfo.hashCode() : 0);
      result = result * 37 + (propertiesUpdate != null ? propertiesUpdate.hashCode() : 0);
      result = result * 37 + (hiloPayload != null ? hiloPayload.hashCode() : 0);
      result = result * 37 + (secondsUntilNewLimits != null ? secondsUntilNewLimits.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Message for the hi-lo variant, holding one base card under its own tag 1. It keeps its own
   * adapter, unknown bytes and cached hash, separate from the outer message.
   */
  public static final class HiloPayload extends Message<HiloPayload, HiloPayload.Builder> {
    public static final ProtoAdapter<HiloPayload> ADAPTER = ProtoAdapter.newMessageAdapter(HiloPayload.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.GameCard#ADAPTER"
    )
    public final GameCard baseCard;

    public HiloPayload(GameCard baseCard) {
      this(baseCard, ByteString.EMPTY);
    }

    public HiloPayload(GameCard baseCard, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.baseCard = baseCard;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.baseCard = baseCard;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof HiloPayload)) return false;
      HiloPayload o = (HiloPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(baseCard, o.baseCard);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (baseCard != null ? baseCard.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<HiloPayload, Builder> {
      public GameCard baseCard;

      public Builder baseCard(GameCard baseCard) {
        this.baseCard = baseCard;
        return this;
      }

      @Override
      public HiloPayload build() {
        return new HiloPayload(baseCard,
                               super.buildUnknownFields());
      }
    }
  }

  /**
   * Mutable and unsynchronized. Setters return this for chaining and validate nothing, so build()
   * can produce a message with any field null.
   */
  public static final class Builder extends Message.Builder<GameRoundStart, Builder> {
    public MessageHeader header;

    /**
     * Game Type of the message value
     */
    public GamePayloadType type;

    public RoundInfo roundInfo;

    /**
     * Specific properties of current game
     */
    public PropertiesUpdate propertiesUpdate;

    public HiloPayload hiloPayload;

    public Integer secondsUntilNewLimits;

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    /**
     * Game Type of the message value
     */
    public Builder type(GamePayloadType type) {
      this.type = type;
      return this;
    }

    public Builder roundInfo(RoundInfo roundInfo) {
      this.roundInfo = roundInfo;
      return this;
    }

    /**
     * Specific properties of current game
     */
    public Builder propertiesUpdate(PropertiesUpdate propertiesUpdate) {
      this.propertiesUpdate = propertiesUpdate;
      return this;
    }

    public Builder hiloPayload(HiloPayload hiloPayload) {
      this.hiloPayload = hiloPayload;
      return this;
    }

    public Builder secondsUntilNewLimits(Integer secondsUntilNewLimits) {
      this.secondsUntilNewLimits = secondsUntilNewLimits;
      return this;
    }

    /**
     * Passes on the unknown bytes gathered by addUnknownFields, so a builder obtained from
     * newBuilder() keeps the original's unknown tags in the rebuilt message.
     */
    @Override
    public GameRoundStart build() {
      return new GameRoundStart(header,
                                type,
                                roundInfo,
                                propertiesUpdate,
                                hiloPayload,
                                secondsUntilNewLimits,
                                super.buildUnknownFields());
    }
  }
}
