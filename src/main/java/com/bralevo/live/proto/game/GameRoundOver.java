/*
 * Defines an immutable protocol-buffer message on the Wire runtime that carries the outcome of a
 * game round: a header, a payload type, a round id, a win amount, an event time, a list of
 * resolved winning bets, an optional jackpot result, and four game-specific payloads held as
 * nested messages. Each message class exposes a reflective ADAPTER that encodes and decodes it
 * from the @WireField tags, and a mutable Builder that collects values and produces the message in
 * build(). A message is never edited in place: callers take newBuilder(), change the copy and
 * build again. Bytes from fields this schema does not know travel in unknownFields through both
 * paths, and equals and hashCode cover every field plus those bytes.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.JackpotResolvedBet;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.common.SpinWinRoundResult;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.protocol.GamePayloadType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class GameRoundOver extends Message<GameRoundOver, GameRoundOver.Builder> {
  public static final ProtoAdapter<GameRoundOver> ADAPTER = ProtoAdapter.newMessageAdapter(GameRoundOver.class);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are only declared; neither the constructors nor the Builder apply them, so a
   * field left unset stays null in the Java object and reading code must handle null, for example
   * by falling back to the matching DEFAULT_ constant.
   */
  public static final GamePayloadType DEFAULT_TYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;

  public static final Long DEFAULT_ROUNDID = 0L;

  public static final Long DEFAULT_WINAMOUNT = 0L;

  public static final Long DEFAULT_EVENTTIME = 0L;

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
   * Encoded as a varint INT64, as are winAmount and eventTime, so negative values take ten bytes
   * on the wire.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long roundId;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long winAmount;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long eventTime;

  /**
   * Held as an immutable copy made in the constructor, so later changes to the list that was
   * passed in do not show here; each element is written as its own tag-14 entry.
   */
  @WireField(
      tag = 14,
      adapter = "com.bralevo.live.proto.game.ResolvedBet#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ResolvedBet> winnings;

  @WireField(
      tag = 15,
      adapter = "com.bralevo.live.proto.common.JackpotResolvedBet#ADAPTER"
  )
  public final JackpotResolvedBet jackpotResolvedBet;

  /**
   * The game-specific payloads are independent nullable fields; neither the constructor nor
   * build() checks them against type, so any combination, including none, can be built and
   * encoded.
   */
  @WireField(
      tag = 102,
      adapter = "com.bralevo.live.proto.game.GameRoundOver$RoulettePayload#ADAPTER"
  )
  public final RoulettePayload roulettePayload;

  @WireField(
      tag = 104,
      adapter = "com.bralevo.live.proto.game.GameRoundOver$HiloPayload#ADAPTER"
  )
  public final HiloPayload hiloPayload;

  @WireField(
      tag = 105,
      adapter = "com.bralevo.live.proto.game.GameRoundOver$BlackjackPayload#ADAPTER"
  )
  public final BlackjackPayload blackjackPayload;

  @WireField(
      tag = 106,
      adapter = "com.bralevo.live.proto.game.GameRoundOver$SpinWinPayload#ADAPTER"
  )
  public final SpinWinPayload spinWinPayload;

  /**
   * Passes ByteString.EMPTY, so a message created in code carries no unknown fields.
   */
  public GameRoundOver(MessageHeader header, GamePayloadType type, Long roundId, Long winAmount,
      Long eventTime, List<ResolvedBet> winnings, JackpotResolvedBet jackpotResolvedBet,
      RoulettePayload roulettePayload, HiloPayload hiloPayload, BlackjackPayload blackjackPayload,
      SpinWinPayload spinWinPayload) {
    this(header, type, roundId, winAmount, eventTime, winnings, jackpotResolvedBet, roulettePayload, hiloPayload, blackjackPayload, spinWinPayload, ByteString.EMPTY);
  }

  public GameRoundOver(MessageHeader header, GamePayloadType type, Long roundId, Long winAmount,
      Long eventTime, List<ResolvedBet> winnings, JackpotResolvedBet jackpotResolvedBet,
      RoulettePayload roulettePayload, HiloPayload hiloPayload, BlackjackPayload blackjackPayload,
      SpinWinPayload spinWinPayload, ByteString unknownFields) {
    // The base class keeps the adapter for encoding and the unknown-field bytes, so those bytes
    // are written back out when this message is encoded again.
    super(ADAPTER, unknownFields);
    this.header = header;
    this.type = type;
    this.roundId = roundId;
    this.winAmount = winAmount;
    this.eventTime = eventTime;
    // This copy is what keeps the message immutable: a caller or Builder still holding the
    // original list can go on changing it without affecting this instance.
    this.winnings = Internal.immutableCopyOf("winnings", winnings);
    this.jackpotResolvedBet = jackpotResolvedBet;
    this.roulettePayload = roulettePayload;
    this.hiloPayload = hiloPayload;
    this.blackjackPayload = blackjackPayload;
    this.spinWinPayload = spinWinPayload;
  }

  @Override
  public Builder newBuilder() {
    // Scalar and nested message fields are handed over by reference; only the list needs the
    // separate copy below.
    Builder builder = new Builder();
    builder.header = header;
    builder.type = type;
    builder.roundId = roundId;
    builder.winAmount = winAmount;
    builder.eventTime = eventTime;
    // A mutable copy is needed because the message's own list is immutable; edits made through the
    // builder's list therefore never reach this message.
    builder.winnings = Internal.copyOf("winnings", winnings);
    builder.jackpotResolvedBet = jackpotResolvedBet;
    builder.roulettePayload = roulettePayload;
    builder.hiloPayload = hiloPayload;
    builder.blackjackPayload = blackjackPayload;
    builder.spinWinPayload = spinWinPayload;
    // Copying the unknown fields means a message decoded from data with extra fields keeps those
    // bytes after a newBuilder() and build() round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameRoundOver)) return false;
    GameRoundOver o = (GameRoundOver) other;
    // Unknown fields count toward equality, so two messages with identical known fields but
    // different unknown bytes are not equal. Internal.equals treats two nulls as equal; winnings
    // is compared directly because the constructor always stores a list.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(type, o.type)
        && Internal.equals(roundId, o.roundId)
        && Internal.equals(winAmount, o.winAmount)
        && Internal.equals(eventTime, o.eventTime)
        && winnings.equals(o.winnings)
        && Internal.equals(jackpotResolvedBet, o.jackpotResolvedBet)
        && Internal.equals(roulettePayload, o.roulettePayload)
        && Internal.equals(hiloPayload, o.hiloPayload)
        && Internal.equals(blackjackPayload, o.blackjackPayload)
        && Internal.equals(spinWinPayload, o.spinWinPayload);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, with 0 meaning not yet computed; each
    // step multiplies by 37 and adds the next field's hash, using 0 for null. A field added to
    // equals must be added here too, or equal messages could hash differently. If the sum itself
    // comes out as 0 it is simply recomputed on each call, giving the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
      result = result * 37 + (winAmount != null ? winAmount.hashCode() : 0);
      result = result * 37 + (eventTime != null ? eventTime.hashCode() : 0);
      result = result * 37 + winnings.hashCode();
      result = result * 37 + (jackpotResolvedBet != null ? jackpotResolvedBet.hashCode() : 0);
      result = result * 37 + (roulettePayload != null ? roulettePayload.hashCode() : 0);
      result = result * 37 + (hiloPayload != null ? hiloPayload.hashCode() : 0);
      result = result * 37 + (blackjackPayload != null ? blackjackPayload.hashCode() : 0);
      result = result * 37 + (spinWinPayload != null ? spinWinPayload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Wraps one spin-win round result under tag 1 so it can fill GameRoundOver's tag-106 slot; a
   * null roundResult is omitted from the encoding, giving an empty nested message.
   */
  public static final class SpinWinPayload extends Message<SpinWinPayload, SpinWinPayload.Builder> {
    public static final ProtoAdapter<SpinWinPayload> ADAPTER = ProtoAdapter.newMessageAdapter(SpinWinPayload.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.common.SpinWinRoundResult#ADAPTER"
    )
    public final SpinWinRoundResult roundResult;

    public SpinWinPayload(SpinWinRoundResult roundResult) {
      this(roundResult, ByteString.EMPTY);
    }

    public SpinWinPayload(SpinWinRoundResult roundResult, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.roundResult = roundResult;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.roundResult = roundResult;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SpinWinPayload)) return false;
      SpinWinPayload o = (SpinWinPayload) other;
      // Same rule as the outer message: unknown bytes must match as well as roundResult.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(roundResult, o.roundResult);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (roundResult != null ? roundResult.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<SpinWinPayload, Builder> {
      public SpinWinRoundResult roundResult;

      public Builder() {
      }

      public Builder roundResult(SpinWinRoundResult roundResult) {
        this.roundResult = roundResult;
        return this;
      }

      @Override
      public SpinWinPayload build() {
        // Hands any unknown fields collected on this builder to the new message, so newBuilder()
        // followed by build() yields an equal payload.
        return new SpinWinPayload(roundResult, super.buildUnknownFields());
      }
    }
  }

  /**
   * Holds the winning number as INT32 under tag 1 for GameRoundOver's tag-102 slot; no range is
   * checked here, so any int is accepted and encoded.
   */
  public static final class RoulettePayload extends Message<RoulettePayload, RoulettePayload.Builder> {
    public static final ProtoAdapter<RoulettePayload> ADAPTER = ProtoAdapter.newMessageAdapter(RoulettePayload.class);

    private static final long serialVersionUID = 0L;

    /**
     * Like the outer defaults, this is only declared: an unset winningNumber stays null rather
     * than 0.
     */
    public static final Integer DEFAULT_WINNINGNUMBER = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer winningNumber;

    public RoulettePayload(Integer winningNumber) {
      this(winningNumber, ByteString.EMPTY);
    }

    public RoulettePayload(Integer winningNumber, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.winningNumber = winningNumber;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.winningNumber = winningNumber;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RoulettePayload)) return false;
      RoulettePayload o = (RoulettePayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(winningNumber, o.winningNumber);
    }

    @Override
    public int hashCode() {
      // Example: with unknown-field hash u and winningNumber 7 the result is u*37 + 7, since
      // Integer.hashCode(7) is 7. A null number adds 0, so it hashes the same as winningNumber 0,
      // while equals still tells the two apart.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (winningNumber != null ? winningNumber.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<RoulettePayload, Builder> {
      public Integer winningNumber;

      public Builder() {
      }

      public Builder winningNumber(Integer winningNumber) {
        this.winningNumber = winningNumber;
        return this;
      }

      @Override
      public RoulettePayload build() {
        return new RoulettePayload(winningNumber, super.buildUnknownFields());
      }
    }
  }

  /**
   * Carries one result card under tag 1 for GameRoundOver's tag-104 slot; equality and hashing
   * defer to GameCard's own equals and hashCode.
   */
  public static final class HiloPayload extends Message<HiloPayload, HiloPayload.Builder> {
    public static final ProtoAdapter<HiloPayload> ADAPTER = ProtoAdapter.newMessageAdapter(HiloPayload.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.GameCard#ADAPTER"
    )
    public final GameCard resultCard;

    public HiloPayload(GameCard resultCard) {
      this(resultCard, ByteString.EMPTY);
    }

    public HiloPayload(GameCard resultCard, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.resultCard = resultCard;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.resultCard = resultCard;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof HiloPayload)) return false;
      HiloPayload o = (HiloPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(resultCard, o.resultCard);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (resultCard != null ? resultCard.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<HiloPayload, Builder> {
      public GameCard resultCard;

      public Builder() {
      }

      public Builder resultCard(GameCard resultCard) {
        this.resultCard = resultCard;
        return this;
      }

      @Override
      public HiloPayload build() {
        return new HiloPayload(resultCard, super.buildUnknownFields());
      }
    }
  }

  /**
   * Carries a repeated list of position entries under tag 2 for GameRoundOver's tag-105 slot,
   * copied immutably in the constructor just as the outer message copies winnings.
   */
  public static final class BlackjackPayload extends Message<BlackjackPayload, BlackjackPayload.Builder> {
    public static final ProtoAdapter<BlackjackPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackPayload.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.game.BlackjackPositionInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<BlackjackPositionInfo> positionInfos;

    public BlackjackPayload(List<BlackjackPositionInfo> positionInfos) {
      this(positionInfos, ByteString.EMPTY);
    }

    public BlackjackPayload(List<BlackjackPositionInfo> positionInfos, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.positionInfos = Internal.immutableCopyOf("positionInfos", positionInfos);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Mutable copy so entries can be added through the builder without touching this payload's
      // immutable list.
      builder.positionInfos = Internal.copyOf("positionInfos", positionInfos);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BlackjackPayload)) return false;
      BlackjackPayload o = (BlackjackPayload) other;
      return unknownFields().equals(o.unknownFields())
          && positionInfos.equals(o.positionInfos);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // positionInfos always holds a list, so it needs no null check; an empty list contributes
        // 1, the hash that the List contract gives an empty list.
        result = result * 37 + positionInfos.hashCode();
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<BlackjackPayload, Builder> {
      public List<BlackjackPositionInfo> positionInfos;

      /**
       * Starting from an empty mutable list lets callers add entries straight through the public
       * field, and makes build() without any setter produce an empty list.
       */
      public Builder() {
        positionInfos = Internal.newMutableList();
      }

      /**
       * A null element makes checkElementsNotNull throw at once; the caller's list itself is then
       * kept, not copied, so changes made to it before build() are included and changes after
       * build() are not.
       */
      public Builder positionInfos(List<BlackjackPositionInfo> positionInfos) {
        Internal.checkElementsNotNull(positionInfos);
        this.positionInfos = positionInfos;
        return this;
      }

      @Override
      public BlackjackPayload build() {
        return new BlackjackPayload(positionInfos, super.buildUnknownFields());
      }
    }
  }

  /**
   * Collects values for GameRoundOver; every field is public, so values can be set through the
   * fluent setters or assigned directly, and build() can be called more than once to produce
   * separate messages from the same state.
   */
  public static final class Builder extends Message.Builder<GameRoundOver, Builder> {
    public MessageHeader header;

    public GamePayloadType type;

    public Long roundId;

    public Long winAmount;

    public Long eventTime;

    public List<ResolvedBet> winnings;

    public JackpotResolvedBet jackpotResolvedBet;

    public RoulettePayload roulettePayload;

    public HiloPayload hiloPayload;

    public BlackjackPayload blackjackPayload;

    public SpinWinPayload spinWinPayload;

    public Builder() {
      // Same empty-list start as in BlackjackPayload.Builder, so a message built without winnings
      // gets an empty list.
      winnings = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder type(GamePayloadType type) {
      this.type = type;
      return this;
    }

    public Builder roundId(Long roundId) {
      this.roundId = roundId;
      return this;
    }

    public Builder winAmount(Long winAmount) {
      this.winAmount = winAmount;
      return this;
    }

    public Builder eventTime(Long eventTime) {
      this.eventTime = eventTime;
      return this;
    }

    public Builder winnings(List<ResolvedBet> winnings) {
      // Checks only for null elements; the list is stored as given and copied only when build()
      // runs the message constructor.
      Internal.checkElementsNotNull(winnings);
      this.winnings = winnings;
      return this;
    }

    public Builder jackpotResolvedBet(JackpotResolvedBet jackpotResolvedBet) {
      this.jackpotResolvedBet = jackpotResolvedBet;
      return this;
    }

    public Builder roulettePayload(RoulettePayload roulettePayload) {
      this.roulettePayload = roulettePayload;
      return this;
    }

    public Builder hiloPayload(HiloPayload hiloPayload) {
      this.hiloPayload = hiloPayload;
      return this;
    }

    public Builder blackjackPayload(BlackjackPayload blackjackPayload) {
      this.blackjackPayload = blackjackPayload;
      return this;
    }

    public Builder spinWinPayload(SpinWinPayload spinWinPayload) {
      this.spinWinPayload = spinWinPayload;
      return this;
    }

    @Override
    public GameRoundOver build() {
      // Arguments go in constructor order; the constructor then makes its immutable copy of
      // winnings, so this builder can be changed or reused afterwards without affecting the
      // returned message.
      return new GameRoundOver(header, type, roundId, winAmount, eventTime, winnings, jackpotResolvedBet, roulettePayload, hiloPayload, blackjackPayload, spinWinPayload, super.buildUnknownFields());
    }
  }
}
