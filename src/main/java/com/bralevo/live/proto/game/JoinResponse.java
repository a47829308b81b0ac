/*
 * Holds the immutable protobuf reply to a table join in the Square Wire message style. The reply
 * carries a header, an error status with optional text, the game kind, player, round and table
 * details, jackpot settings and level states, and up to eight per-game payload messages nested
 * below. Values are set on a Builder whose build() calls the full constructor, and that
 * constructor turns every repeated field into an immutable list and keeps unrecognised wire bytes
 * as unknownFields. Each message class exposes a reflective ADAPTER that encodes from the final
 * fields and decodes into the same-named public Builder fields, so field names, tags and adapter
 * strings must stay aligned. newBuilder() reverses build() for edits, and equals/hashCode compare
 * the known fields plus the preserved unknown bytes.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.DealingStyle;
import com.bralevo.live.proto.common.JackpotConfig;
import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.common.PlayerInfo;
import com.bralevo.live.proto.common.SpinWinRoundResult;
import com.bralevo.live.protocol.BragHandType;
import com.bralevo.live.protocol.Card;
import com.bralevo.live.protocol.DragonTigerBetType;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.protocol.GamePayloadType;
import com.bralevo.live.protocol.HoldemHandType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Top-level message in which every field is final and may be null, except jackpotLevelStates,
 * which the constructor turns into a non-null immutable list or rejects with an exception. An
 * instance is changed only by calling newBuilder(), editing the builder and calling build(), which
 * yields a new message.
 */
public final class JoinResponse extends Message<JoinResponse, JoinResponse.Builder> {
  public static final ProtoAdapter<JoinResponse> ADAPTER = ProtoAdapter.newMessageAdapter(JoinResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by the constructor or by build(), so an unset field
   * stays null in the message. A reader that wants a fallback, for example for a missing
   * errorType, has to substitute DEFAULT_ERRORTYPE itself.
   */
  public static final String DEFAULT_ERRORTEXT = "";

  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final GamePayloadType DEFAULT_TYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;

  public static final Boolean DEFAULT_SHOECHANGEINPROGRESS = false;

  /**
   * Each adapter string names a class, using '$' for nested classes, and the static ADAPTER field
   * after '#', and it is resolved reflectively. Moving or renaming a referenced type therefore
   * requires editing the string as well.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * This is null when the sender left it unset, because no default is filled in. A numeric code
   * other than 0, 1, 2 or 4 has no matching constant (see ErrorType.fromValue).
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.JoinResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  /**
   * Tag numbers, not declaration order, fix the wire layout. errorText carries tag 4 even though
   * it is declared before type, which carries tag 3. Reordering these declarations changes nothing
   * on the wire, while changing a tag number changes what peers decode.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  /**
   * Identifies the game kind. Nothing in this class checks that it agrees with which payload field
   * is set, so the constructor accepts any combination of payloads, including none or several.
   */
  @WireField(
      tag = 3,
      adapter = "com.bralevo.live.protocol.GamePayloadType#ADAPTER"
  )
  public final GamePayloadType type;

  /**
   * This is a boxed Boolean with three states: true, false, or null when not sent. Code that tests
   * it directly, as in if (shoeChangeInProgress), gets a NullPointerException from unboxing when
   * the value is null.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean shoeChangeInProgress;

  /**
   * The info messages at tags 11 to 13 are separate message types held by reference. Each is null
   * when absent and is compared and hashed through its own equals and hashCode.
   */
  @WireField(
      tag = 11,
      adapter = "com.bralevo.live.proto.common.PlayerInfo#ADAPTER"
  )
  public final PlayerInfo playerInfo;

  @WireField(
      tag = 12,
      adapter = "com.bralevo.live.proto.game.RoundInfo#ADAPTER"
  )
  public final RoundInfo roundInfo;

  @WireField(
      tag = 13,
      adapter = "com.bralevo.live.proto.game.GameTableInfo#ADAPTER"
  )
  public final GameTableInfo tableInfo;

  /**
   * Points to the nested JackpotGameConfig class declared further down, whose adapter string uses
   * the JoinResponse$ prefix, and is null when absent.
   */
  @WireField(
      tag = 14,
      adapter = "com.bralevo.live.proto.game.JoinResponse$JackpotGameConfig#ADAPTER"
  )
  public final JackpotGameConfig jackpotGameConfig;

  /**
   * After construction this repeated field is an immutable, non-null list, empty when the
   * builder's list was left untouched. That guarantee is why equals and hashCode call its methods
   * without null checks.
   */
  @WireField(
      tag = 15,
      adapter = "com.bralevo.live.proto.common.JackpotLevelState#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<JackpotLevelState> jackpotLevelStates;

  /**
   * The per-game payloads use tags 102 to 109, one message type each. Any of them may be null, and
   * several may be set at once because nothing here makes them exclusive.
   */
  @WireField(
      tag = 102,
      adapter = "com.bralevo.live.proto.game.JoinResponse$RoulettePayload#ADAPTER"
  )
  public final RoulettePayload roulettePayload;

  @WireField(
      tag = 103,
      adapter = "com.bralevo.live.proto.game.JoinResponse$BlackjackPayload#ADAPTER"
  )
  public final BlackjackPayload blackjackPayload;

  @WireField(
      tag = 104,
      adapter = "com.bralevo.live.proto.game.JoinResponse$HiloPayload#ADAPTER"
  )
  public final HiloPayload hiloPayload;

  @WireField(
      tag = 105,
      adapter = "com.bralevo.live.proto.game.JoinResponse$BaccaratPayload#ADAPTER"
  )
  public final BaccaratPayload baccaratPayload;

  @WireField(
      tag = 106,
      adapter = "com.bralevo.live.proto.game.JoinResponse$HoldemPayload#ADAPTER"
  )
  public final HoldemPayload holdemPayload;

  @WireField(
      tag = 107,
      adapter = "com.bralevo.live.proto.game.JoinResponse$BragPayload#ADAPTER"
  )
  public final BragPayload bragPayload;

  @WireField(
      tag = 108,
      adapter = "com.bralevo.live.proto.game.JoinResponse$DragonTigerPayload#ADAPTER"
  )
  public final DragonTigerPayload dragonTigerPayload;

  @WireField(
      tag = 109,
      adapter = "com.bralevo.live.proto.game.JoinResponse$SpinWinPayload#ADAPTER"
  )
  public final SpinWinPayload spinWinPayload;

  /**
   * Convenience constructor for callers that have no unknown fields. It delegates with
   * ByteString.EMPTY, so the resulting message re-encodes only its declared fields.
   */
  public JoinResponse(MessageHeader header, ErrorType errorType, String errorText,
      GamePayloadType type, Boolean shoeChangeInProgress, PlayerInfo playerInfo,
      RoundInfo roundInfo, GameTableInfo tableInfo, JackpotGameConfig jackpotGameConfig,
      List<JackpotLevelState> jackpotLevelStates, RoulettePayload roulettePayload,
      BlackjackPayload blackjackPayload, HiloPayload hiloPayload, BaccaratPayload baccaratPayload,
      HoldemPayload holdemPayload, BragPayload bragPayload, DragonTigerPayload dragonTigerPayload,
      SpinWinPayload spinWinPayload) {
    this(header, errorType, errorText, type, shoeChangeInProgress, playerInfo, roundInfo, tableInfo, jackpotGameConfig, jackpotLevelStates, roulettePayload, blackjackPayload, hiloPayload, baccaratPayload, holdemPayload, bragPayload, dragonTigerPayload, spinWinPayload, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build(). Its last argument carries the bytes of tags this class does
   * not declare, so a decode-then-encode round trip keeps them.
   */
  public JoinResponse(MessageHeader header, ErrorType errorType, String errorText,
      GamePayloadType type, Boolean shoeChangeInProgress, PlayerInfo playerInfo,
      RoundInfo roundInfo, GameTableInfo tableInfo, JackpotGameConfig jackpotGameConfig,
      List<JackpotLevelState> jackpotLevelStates, RoulettePayload roulettePayload,
      BlackjackPayload blackjackPayload, HiloPayload hiloPayload, BaccaratPayload baccaratPayload,
      HoldemPayload holdemPayload, BragPayload bragPayload, DragonTigerPayload dragonTigerPayload,
      SpinWinPayload spinWinPayload, ByteString unknownFields) {
    // The superclass records the adapter and the unknown bytes first. The assignments that follow
    // store references, so nested messages are shared with the caller rather than duplicated; only
    // the list goes through Internal.
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
    this.type = type;
    this.shoeChangeInProgress = shoeChangeInProgress;
    this.playerInfo = playerInfo;
    this.roundInfo = roundInfo;
    this.tableInfo = tableInfo;
    this.jackpotGameConfig = jackpotGameConfig;
    // immutableCopyOf throws NullPointerException naming jackpotLevelStates when the list is null,
    // so passing null directly to this constructor fails. Through the Builder the list starts
    // empty and is null only if its public field is assigned null.
    this.jackpotLevelStates = Internal.immutableCopyOf("jackpotLevelStates", jackpotLevelStates);
    this.roulettePayload = roulettePayload;
    this.blackjackPayload = blackjackPayload;
    this.hiloPayload = hiloPayload;
    this.baccaratPayload = baccaratPayload;
    this.holdemPayload = holdemPayload;
    this.bragPayload = bragPayload;
    this.dragonTigerPayload = dragonTigerPayload;
    this.spinWinPayload = spinWinPayload;
  }

  /**
   * Produces a Builder holding this message's values, so a caller can change some fields and build
   * a new message. This instance is not modified.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.type = type;
    builder.shoeChangeInProgress = shoeChangeInProgress;
    builder.playerInfo = playerInfo;
    builder.roundInfo = roundInfo;
    builder.tableInfo = tableInfo;
    builder.jackpotGameConfig = jackpotGameConfig;
    // Internal.copyOf gives the builder a modifiable list, because this message's own list is
    // immutable. Adding entries through the builder therefore works and leaves this message's list
    // as it was.
    builder.jackpotLevelStates = Internal.copyOf("jackpotLevelStates", jackpotLevelStates);
    builder.roulettePayload = roulettePayload;
    builder.blackjackPayload = blackjackPayload;
    builder.hiloPayload = hiloPayload;
    builder.baccaratPayload = baccaratPayload;
    builder.holdemPayload = holdemPayload;
    builder.bragPayload = bragPayload;
    builder.dragonTigerPayload = dragonTigerPayload;
    builder.spinWinPayload = spinWinPayload;
    // Carries the unknown bytes over, so build() on the returned builder reproduces them. Without
    // this call, every edit through newBuilder() would drop the unrecognised fields.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when every declared field and the raw unknown bytes all match.
   * Nullable fields go through Internal.equals, which treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // JoinResponse is final, so this instanceof test behaves like an exact class check and keeps
    // equals symmetric.
    if (!(other instanceof JoinResponse)) return false;
    JoinResponse o = (JoinResponse) other;
    // Because unknownFields takes part in the comparison, two decodes that differ only in
    // unrecognised tags are unequal even when every declared field matches.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(type, o.type)
        && Internal.equals(shoeChangeInProgress, o.shoeChangeInProgress)
        && Internal.equals(playerInfo, o.playerInfo)
        && Internal.equals(roundInfo, o.roundInfo)
        && Internal.equals(tableInfo, o.tableInfo)
        && Internal.equals(jackpotGameConfig, o.jackpotGameConfig)
        && jackpotLevelStates.equals(o.jackpotLevelStates)
        && Internal.equals(roulettePayload, o.roulettePayload)
        && Internal.equals(blackjackPayload, o.blackjackPayload)
        && Internal.equals(hiloPayload, o.hiloPayload)
        && Internal.equals(baccaratPayload, o.baccaratPayload)
        && Internal.equals(holdemPayload, o.holdemPayload)
        && Internal.equals(bragPayload, o.bragPayload)
        && Internal.equals(dragonTigerPayload, o.dragonTigerPayload)
        && Internal.equals(spinWinPayload, o.spinWinPayload);
  }

  /**
   * Computes the hash once and caches it in the inherited hashCode field. The cached value stays
   * valid because every field of the message is final.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero doubles as "not yet computed". A message whose hash really works out to 0 is recomputed
    // on every call; it gets the same answer each time and only loses the caching.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, using 0 for a
      // null field. For example, if unknownFields hashes to 5 and header is null, the result is
      // 5*37+0=185 before errorType is folded in. Overflow wraps as in any int arithmetic.
      // Reordering these lines changes the hash values but keeps them consistent with equals.
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (shoeChangeInProgress != null ? shoeChangeInProgress.hashCode() : 0);
      result = result * 37 + (playerInfo != null ? playerInfo.hashCode() : 0);
      result = result * 37 + (roundInfo != null ? roundInfo.hashCode() : 0);
      result = result * 37 + (tableInfo != null ? tableInfo.hashCode() : 0);
      result = result * 37 + (jackpotGameConfig != null ? jackpotGameConfig.hashCode() : 0);
      // There is no null check because the constructor guarantees a non-null list. An empty List
      // hashes to 1, so even an empty jackpotLevelStates changes the result.
      result = result * 37 + jackpotLevelStates.hashCode();
      result = result * 37 + (roulettePayload != null ? roulettePayload.hashCode() : 0);
      result = result * 37 + (blackjackPayload != null ? blackjackPayload.hashCode() : 0);
      result = result * 37 + (hiloPayload != null ? hiloPayload.hashCode() : 0);
      result = result * 37 + (baccaratPayload != null ? baccaratPayload.hashCode() : 0);
      result = result * 37 + (holdemPayload != null ? holdemPayload.hashCode() : 0);
      result = result * 37 + (bragPayload != null ? bragPayload.hashCode() : 0);
      result = result * 37 + (dragonTigerPayload != null ? dragonTigerPayload.hashCode() : 0);
      result = result * 37 + (spinWinPayload != null ? spinWinPayload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each error kind maps to its protobuf number through getValue(). The numbers skip 3, so
   * ordinal() is not the wire value: DEALER_OFFLINE has ordinal 3 but value 4.
   */
  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1),

    TABLE_NOT_FOUND(2),

    DEALER_OFFLINE(4);

    /**
     * Wire's enum adapter encodes through getValue() and decodes through fromValue, so those two
     * must agree for every constant.
     */
    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    ErrorType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ErrorType fromValue(int value) {
      // The cases must list exactly the numbers passed to the constructors above. fromValue(3)
      // falls to default and returns null because no constant uses 3, and the same happens for
      // negative values and anything above 4.
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        case 2: return TABLE_NOT_FOUND;
        case 4: return DEALER_OFFLINE;
        default: return null;
      }
    }

    /**
     * Returns the protobuf number, not the ordinal. For TABLE_NOT_FOUND both happen to be 2, but
     * they diverge at DEALER_OFFLINE.
     */
    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Roulette payload holding a single repeated history list, which is non-null and immutable once
   * built. An empty list and an absent field decode alike, because protobuf writes no entries for
   * an empty repeated field.
   */
  public static final class RoulettePayload extends Message<RoulettePayload, RoulettePayload.Builder> {
    public static final ProtoAdapter<RoulettePayload> ADAPTER = ProtoAdapter.newMessageAdapter(RoulettePayload.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.game.RouletteHistoryResult#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<RouletteHistoryResult> tableHistory;

    public RoulettePayload(List<RouletteHistoryResult> tableHistory) {
      this(tableHistory, ByteString.EMPTY);
    }

    public RoulettePayload(List<RouletteHistoryResult> tableHistory, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Throws NullPointerException when tableHistory is null. That can only happen when this
      // constructor is called directly or the Builder's public field is set to null.
      this.tableHistory = Internal.immutableCopyOf("tableHistory", tableHistory);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Hands the builder a modifiable list of its own, so appending to it through the builder
      // cannot reach this instance's immutable list.
      builder.tableHistory = Internal.copyOf("tableHistory", tableHistory);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RoulettePayload)) return false;
      RoulettePayload o = (RoulettePayload) other;
      return unknownFields().equals(o.unknownFields())
          && tableHistory.equals(o.tableHistory);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + tableHistory.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * The reflective adapter fills this builder's public field while decoding. The field starts as
     * an empty modifiable list so that decoded entries can be appended one at a time.
     */
    public static final class Builder extends Message.Builder<RoulettePayload, Builder> {
      public List<RouletteHistoryResult> tableHistory;

      public Builder() {
        tableHistory = Internal.newMutableList();
      }

      /**
       * Throws NullPointerException at call time if the list or any of its elements is null, then
       * keeps the caller's own list object. Changes the caller makes to that list before build()
       * therefore show up in the built payload.
       */
      public Builder tableHistory(List<RouletteHistoryResult> tableHistory) {
        Internal.checkElementsNotNull(tableHistory);
        this.tableHistory = tableHistory;
        return this;
      }

      @Override
      public RoulettePayload build() {
        // buildUnknownFields() gathers the bytes added through addUnknownFields or collected
        // during decoding. The constructor then makes tableHistory immutable.
        return new RoulettePayload(tableHistory, super.buildUnknownFields());
      }
    }
  }

  /**
   * Blackjack payload with two repeated lists and two optional scalars. Both lists are non-null
   * after construction, while the scalars may be null.
   */
  public static final class BlackjackPayload extends Message<BlackjackPayload, BlackjackPayload.Builder> {
    public static final ProtoAdapter<BlackjackPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackPayload.class);

    private static final long serialVersionUID = 0L;

    /**
     * Like the outer defaults, these constants are not applied, so an unset newInsuranceFlow or
     * dealingStyle stays null in the built payload.
     */
    public static final Boolean DEFAULT_NEWINSURANCEFLOW = false;

    public static final DealingStyle DEFAULT_DEALINGSTYLE = DealingStyle.AMERICAN;

    /**
     * Reuses the BetInfo type nested in BetsNotification, which is why the adapter string contains
     * '$'. Each element is a full message, compared through its own equals.
     */
    @WireField(
        tag = 5,
        adapter = "com.bralevo.live.proto.game.BetsNotification$BetInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<BetsNotification.BetInfo> bets;

    /**
     * This repeated list of position messages is independent of bets. Nothing here ties the two
     * lists' lengths or order together.
     */
    @WireField(
        tag = 6,
        adapter = "com.bralevo.live.proto.game.BlackjackPositionInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<BlackjackPositionInfo> positionInfo;

    /**
     * A boxed Boolean, where null means the sender did not set it; the message keeps that distinct
     * from false.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean newInsuranceFlow;

    /**
     * Null when absent. DEFAULT_DEALINGSTYLE is only a constant for readers to fall back on.
     */
    @WireField(
        tag = 8,
        adapter = "com.bralevo.live.proto.common.DealingStyle#ADAPTER"
    )
    public final DealingStyle dealingStyle;

    public BlackjackPayload(List<BetsNotification.BetInfo> bets,
        List<BlackjackPositionInfo> positionInfo, Boolean newInsuranceFlow,
        DealingStyle dealingStyle) {
      this(bets, positionInfo, newInsuranceFlow, dealingStyle, ByteString.EMPTY);
    }

    public BlackjackPayload(List<BetsNotification.BetInfo> bets,
        List<BlackjackPositionInfo> positionInfo, Boolean newInsuranceFlow,
        DealingStyle dealingStyle, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.bets = Internal.immutableCopyOf("bets", bets);
      this.positionInfo = Internal.immutableCopyOf("positionInfo", positionInfo);
      this.newInsuranceFlow = newInsuranceFlow;
      this.dealingStyle = dealingStyle;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.bets = Internal.copyOf("bets", bets);
      builder.positionInfo = Internal.copyOf("positionInfo", positionInfo);
      builder.newInsuranceFlow = newInsuranceFlow;
      builder.dealingStyle = dealingStyle;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BlackjackPayload)) return false;
      BlackjackPayload o = (BlackjackPayload) other;
      return unknownFields().equals(o.unknownFields())
          && bets.equals(o.bets)
          && positionInfo.equals(o.positionInfo)
          && Internal.equals(newInsuranceFlow, o.newInsuranceFlow)
          && Internal.equals(dealingStyle, o.dealingStyle);
    }

    /**
     * The lists enter unconditionally because they are never null, and each scalar adds 0 when
     * null. For example, with unknownFields, bets and positionInfo each hashing to 1 and both
     * scalars null, the steps give 1, 38, 1407, 52059 and 1926183.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + bets.hashCode();
        result = result * 37 + positionInfo.hashCode();
        result = result * 37 + (newInsuranceFlow != null ? newInsuranceFlow.hashCode() : 0);
        result = result * 37 + (dealingStyle != null ? dealingStyle.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<BlackjackPayload, Builder> {
      public List<BetsNotification.BetInfo> bets;

      public List<BlackjackPositionInfo> positionInfo;

      public Boolean newInsuranceFlow;

      public DealingStyle dealingStyle;

      /**
       * Both lists start empty and modifiable, so a Builder built without calling any setter
       * yields empty lists rather than throwing a NullPointerException.
       */
      public Builder() {
        bets = Internal.newMutableList();
        positionInfo = Internal.newMutableList();
      }

      public Builder bets(List<BetsNotification.BetInfo> bets) {
        Internal.checkElementsNotNull(bets);
        this.bets = bets;
        return this;
      }

      public Builder positionInfo(List<BlackjackPositionInfo> positionInfo) {
        Internal.checkElementsNotNull(positionInfo);
        this.positionInfo = positionInfo;
        return this;
      }

      public Builder newInsuranceFlow(Boolean newInsuranceFlow) {
        this.newInsuranceFlow = newInsuranceFlow;
        return this;
      }

      public Builder dealingStyle(DealingStyle dealingStyle) {
        this.dealingStyle = dealingStyle;
        return this;
      }

      @Override
      public BlackjackPayload build() {
        return new BlackjackPayload(bets, positionInfo, newInsuranceFlow, dealingStyle, super.buildUnknownFields());
      }
    }
  }

  /**
   * Payload holding an optional lastDealtCard and a repeated tableHistory of the nested
   * HiloHistoryResult messages.
   */
  public static final class HiloPayload extends Message<HiloPayload, HiloPayload.Builder> {
    public static final ProtoAdapter<HiloPayload> ADAPTER = ProtoAdapter.newMessageAdapter(HiloPayload.class);

    private static final long serialVersionUID = 0L;

    /**
     * A single optional card message, null when absent, compared through its own equals.
     */
    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.protocol.GameCard#ADAPTER"
    )
    public final GameCard lastDealtCard;

    /**
     * The adapter string names a class nested two levels deep,
     * JoinResponse$HiloPayload$HiloHistoryResult. Moving HiloHistoryResult requires changing this
     * string.
     */
    @WireField(
        tag = 3,
        adapter = "com.bralevo.live.proto.game.JoinResponse$HiloPayload$HiloHistoryResult#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<HiloHistoryResult> tableHistory;

    public HiloPayload(GameCard lastDealtCard, List<HiloHistoryResult> tableHistory) {
      this(lastDealtCard, tableHistory, ByteString.EMPTY);
    }

    public HiloPayload(GameCard lastDealtCard, List<HiloHistoryResult> tableHistory,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.lastDealtCard = lastDealtCard;
      this.tableHistory = Internal.immutableCopyOf("tableHistory", tableHistory);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.lastDealtCard = lastDealtCard;
      builder.tableHistory = Internal.copyOf("tableHistory", tableHistory);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof HiloPayload)) return false;
      HiloPayload o = (HiloPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(lastDealtCard, o.lastDealtCard)
          && tableHistory.equals(o.tableHistory);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (lastDealtCard != null ? lastDealtCard.hashCode() : 0);
        result = result * 37 + tableHistory.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * One history entry made of a card and a cancel flag, both optional. DEFAULT_CANCEL is not
     * applied, so an absent flag reads as null rather than false.
     */
    public static final class HiloHistoryResult extends Message<HiloHistoryResult, HiloHistoryResult.Builder> {
      public static final ProtoAdapter<HiloHistoryResult> ADAPTER = ProtoAdapter.newMessageAdapter(HiloHistoryResult.class);

      private static final long serialVersionUID = 0L;

      public static final Boolean DEFAULT_CANCEL = false;

      @WireField(
          tag = 1,
          adapter = "com.bralevo.live.protocol.GameCard#ADAPTER"
      )
      public final GameCard result;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#BOOL"
      )
      public final Boolean cancel;

      /**
       * Delegates with ByteString.EMPTY, so an entry built this way carries no unknown bytes.
       */
      public HiloHistoryResult(GameCard result, Boolean cancel) {
        this(result, cancel, ByteString.EMPTY);
      }

      public HiloHistoryResult(GameCard result, Boolean cancel, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result;
        this.cancel = cancel;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.result = result;
        builder.cancel = cancel;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HiloHistoryResult)) return false;
        HiloHistoryResult o = (HiloHistoryResult) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(result, o.result)
            && Internal.equals(cancel, o.cancel);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          // this.result is the GameCard field. A bare result here would name the local int, which
          // has no hashCode() method, so the line would not compile.
          result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
          result = result * 37 + (cancel != null ? cancel.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * This builder has no repeated fields, so its constructor has nothing to initialise and
       * unset fields stay null.
       */
      public static final class Builder extends Message.Builder<HiloHistoryResult, Builder> {
        public GameCard result;

        public Boolean cancel;

        public Builder() {
        }

        public Builder result(GameCard result) {
          this.result = result;
          return this;
        }

        public Builder cancel(Boolean cancel) {
          this.cancel = cancel;
          return this;
        }

        @Override
        public HiloHistoryResult build() {
          return new HiloHistoryResult(result, cancel, super.buildUnknownFields());
        }
      }
    }

    /**
     * Its tableHistory starts empty and modifiable for the decoder, while lastDealtCard stays null
     * until it is set.
     */
    public static final class Builder extends Message.Builder<HiloPayload, Builder> {
      public GameCard lastDealtCard;

      public List<HiloHistoryResult> tableHistory;

      public Builder() {
        tableHistory = Internal.newMutableList();
      }

      public Builder lastDealtCard(GameCard lastDealtCard) {
        this.lastDealtCard = lastDealtCard;
        return this;
      }

      /**
       * Rejects a null list or a null element when called, and keeps the caller's list object
       * until build() makes it immutable.
       */
      public Builder tableHistory(List<HiloHistoryResult> tableHistory) {
        Internal.checkElementsNotNull(tableHistory);
        this.tableHistory = tableHistory;
        return this;
      }

      @Override
      public HiloPayload build() {
        return new HiloPayload(lastDealtCard, tableHistory, super.buildUnknownFields());
      }
    }
  }

  /**
   * Baccarat payload with an optional history message and two card lists, player and banker. Each
   * list is non-null and immutable after construction and may be empty.
   */
  public static final class BaccaratPayload extends Message<BaccaratPayload, BaccaratPayload.Builder> {
    public static final ProtoAdapter<BaccaratPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BaccaratPayload.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.game.BaccaratHistory#ADAPTER"
    )
    public final BaccaratHistory history;

    /**
     * Repeated Card values in the order they were added. Nothing here checks for duplicates or
     * limits the count.
     */
    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.protocol.Card#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Card> player;

    @WireField(
        tag = 3,
        adapter = "com.bralevo.live.protocol.Card#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Card> banker;

    public BaccaratPayload(BaccaratHistory history, List<Card> player, List<Card> banker) {
      this(history, player, banker, ByteString.EMPTY);
    }

    public BaccaratPayload(BaccaratHistory history, List<Card> player, List<Card> banker,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.history = history;
      this.player = Internal.immutableCopyOf("player", player);
      this.banker = Internal.immutableCopyOf("banker", banker);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.history = history;
      builder.player = Internal.copyOf("player", player);
      builder.banker = Internal.copyOf("banker", banker);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BaccaratPayload)) return false;
      BaccaratPayload o = (BaccaratPayload) other;
      // history may be null on either side. player and banker are compared element by element in
      // order, so the same cards in a different order make the payloads unequal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(history, o.history)
          && player.equals(o.player)
          && banker.equals(o.banker);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (history != null ? history.hashCode() : 0);
        result = result * 37 + player.hashCode();
        result = result * 37 + banker.hashCode();
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<BaccaratPayload, Builder> {
      public BaccaratHistory history;

      public List<Card> player;

      public List<Card> banker;

      public Builder() {
        player = Internal.newMutableList();
        banker = Internal.newMutableList();
      }

      public Builder history(BaccaratHistory history) {
        this.history = history;
        return this;
      }

      public Builder player(List<Card> player) {
        Internal.checkElementsNotNull(player);
        this.player = player;
        return this;
      }

      public Builder banker(List<Card> banker) {
        Internal.checkElementsNotNull(banker);
        this.banker = banker;
        return this;
      }

      @Override
      public BaccaratPayload build() {
        return new BaccaratPayload(history, player, banker, super.buildUnknownFields());
      }
    }
  }

  /**
   * Payload with one repeated list of HoldemGameCard, each element pairing a card with a hand
   * value.
   */
  public static final class HoldemPayload extends Message<HoldemPayload, HoldemPayload.Builder> {
    public static final ProtoAdapter<HoldemPayload> ADAPTER = ProtoAdapter.newMessageAdapter(HoldemPayload.class);

    private static final long serialVersionUID = 0L;

    /**
     * The element adapter points at JoinResponse$HoldemGameCard, declared further down in this
     * class rather than inside HoldemPayload.
     */
    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.game.JoinResponse$HoldemGameCard#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<HoldemGameCard> cards;

    public HoldemPayload(List<HoldemGameCard> cards) {
      this(cards, ByteString.EMPTY);
    }

    public HoldemPayload(List<HoldemGameCard> cards, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.cards = Internal.immutableCopyOf("cards", cards);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.cards = Internal.copyOf("cards", cards);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof HoldemPayload)) return false;
      HoldemPayload o = (HoldemPayload) other;
      return unknownFields().equals(o.unknownFields())
          && cards.equals(o.cards);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + cards.hashCode();
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<HoldemPayload, Builder> {
      public List<HoldemGameCard> cards;

      public Builder() {
        cards = Internal.newMutableList();
      }

      /**
       * Throws NullPointerException if the list or any element is null. The stored list is the
       * caller's own object until build().
       */
      public Builder cards(List<HoldemGameCard> cards) {
        Internal.checkElementsNotNull(cards);
        this.cards = cards;
        return this;
      }

      @Override
      public HoldemPayload build() {
        return new HoldemPayload(cards, super.buildUnknownFields());
      }
    }
  }

  /**
   * Payload with one repeated list of BragGameCard elements, kept in order and made immutable by
   * the constructor.
   */
  public static final class BragPayload extends Message<BragPayload, BragPayload.Builder> {
    public static final ProtoAdapter<BragPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BragPayload.class);

    private static final long serialVersionUID = 0L;

    /**
     * The element type is the top-level nested BragGameCard, so the adapter string has only one
     * '$'.
     */
    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.game.JoinResponse$BragGameCard#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<BragGameCard> cards;

    public BragPayload(List<BragGameCard> cards) {
      this(cards, ByteString.EMPTY);
    }

    public BragPayload(List<BragGameCard> cards, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.cards = Internal.immutableCopyOf("cards", cards);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.cards = Internal.copyOf("cards", cards);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BragPayload)) return false;
      BragPayload o = (BragPayload) other;
      return unknownFields().equals(o.unknownFields())
          && cards.equals(o.cards);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + cards.hashCode();
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<BragPayload, Builder> {
      public List<BragGameCard> cards;

      public Builder() {
        cards = Internal.newMutableList();
      }

      public Builder cards(List<BragGameCard> cards) {
        Internal.checkElementsNotNull(cards);
        this.cards = cards;
        return this;
      }

      @Override
      public BragPayload build() {
        return new BragPayload(cards, super.buildUnknownFields());
      }
    }
  }

  /**
   * Payload with two optional single cards and an optional nested history message. The cards are
   * single values, not lists, so null means the field was absent.
   */
  public static final class DragonTigerPayload extends Message<DragonTigerPayload, DragonTigerPayload.Builder> {
    public static final ProtoAdapter<DragonTigerPayload> ADAPTER = ProtoAdapter.newMessageAdapter(DragonTigerPayload.class);

    private static final long serialVersionUID = 0L;

    /**
     * HIDDEN is offered as the default for both cards, but the constructor does not substitute it,
     * so an unset dragonCard is null rather than Card.HIDDEN.
     */
    public static final Card DEFAULT_DRAGONCARD = Card.HIDDEN;

    public static final Card DEFAULT_TIGERCARD = Card.HIDDEN;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.Card#ADAPTER"
    )
    public final Card dragonCard;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.protocol.Card#ADAPTER"
    )
    public final Card tigerCard;

    /**
     * Points to the nested DragonTigerHistory class and is null when absent. It holds its own
     * three lists, which are non-null whenever the history itself is present.
     */
    @WireField(
        tag = 3,
        adapter = "com.bralevo.live.proto.game.JoinResponse$DragonTigerPayload$DragonTigerHistory#ADAPTER"
    )
    public final DragonTigerHistory dragonTigerHistory;

    public DragonTigerPayload(Card dragonCard, Card tigerCard,
        DragonTigerHistory dragonTigerHistory) {
      this(dragonCard, tigerCard, dragonTigerHistory, ByteString.EMPTY);
    }

    public DragonTigerPayload(Card dragonCard, Card tigerCard,
        DragonTigerHistory dragonTigerHistory, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.dragonCard = dragonCard;
      this.tigerCard = tigerCard;
      this.dragonTigerHistory = dragonTigerHistory;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.dragonCard = dragonCard;
      builder.tigerCard = tigerCard;
      builder.dragonTigerHistory = dragonTigerHistory;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof DragonTigerPayload)) return false;
      DragonTigerPayload o = (DragonTigerPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(dragonCard, o.dragonCard)
          && Internal.equals(tigerCard, o.tigerCard)
          && Internal.equals(dragonTigerHistory, o.dragonTigerHistory);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (dragonCard != null ? dragonCard.hashCode() : 0);
        result = result * 37 + (tigerCard != null ? tigerCard.hashCode() : 0);
        result = result * 37 + (dragonTigerHistory != null ? dragonTigerHistory.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * One history entry holding a winning bet type and the two cards. All three are optional and
     * stay null when unset, whatever the DEFAULT_ constants say.
     */
    public static final class DragonTigerHistoryItem extends Message<DragonTigerHistoryItem, DragonTigerHistoryItem.Builder> {
      public static final ProtoAdapter<DragonTigerHistoryItem> ADAPTER = ProtoAdapter.newMessageAdapter(DragonTigerHistoryItem.class);

      private static final long serialVersionUID = 0L;

      /**
       * These defaults are for readers only; neither build() nor the constructor writes them into
       * the entry.
       */
      public static final DragonTigerBetType DEFAULT_WINNINGMAINTYPE = DragonTigerBetType.DT_BET_DRAGON;

      public static final Card DEFAULT_DRAGONCARD = Card.HIDDEN;

      public static final Card DEFAULT_TIGERCARD = Card.HIDDEN;

      @WireField(
          tag = 1,
          adapter = "com.bralevo.live.protocol.DragonTigerBetType#ADAPTER"
      )
      public final DragonTigerBetType winningMainType;

      @WireField(
          tag = 2,
          adapter = "com.bralevo.live.protocol.Card#ADAPTER"
      )
      public final Card dragonCard;

      @WireField(
          tag = 3,
          adapter = "com.bralevo.live.protocol.Card#ADAPTER"
      )
      public final Card tigerCard;

      public DragonTigerHistoryItem(DragonTigerBetType winningMainType, Card dragonCard,
          Card tigerCard) {
        this(winningMainType, dragonCard, tigerCard, ByteString.EMPTY);
      }

      public DragonTigerHistoryItem(DragonTigerBetType winningMainType, Card dragonCard,
          Card tigerCard, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.winningMainType = winningMainType;
        this.dragonCard = dragonCard;
        this.tigerCard = tigerCard;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.winningMainType = winningMainType;
        builder.dragonCard = dragonCard;
        builder.tigerCard = tigerCard;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DragonTigerHistoryItem)) return false;
        DragonTigerHistoryItem o = (DragonTigerHistoryItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(winningMainType, o.winningMainType)
            && Internal.equals(dragonCard, o.dragonCard)
            && Internal.equals(tigerCard, o.tigerCard);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (winningMainType != null ? winningMainType.hashCode() : 0);
          result = result * 37 + (dragonCard != null ? dragonCard.hashCode() : 0);
          result = result * 37 + (tigerCard != null ? tigerCard.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      public static final class Builder extends Message.Builder<DragonTigerHistoryItem, Builder> {
        public DragonTigerBetType winningMainType;

        public Card dragonCard;

        public Card tigerCard;

        public Builder() {
        }

        public Builder winningMainType(DragonTigerBetType winningMainType) {
          this.winningMainType = winningMainType;
          return this;
        }

        public Builder dragonCard(Card dragonCard) {
          this.dragonCard = dragonCard;
          return this;
        }

        public Builder tigerCard(Card tigerCard) {
          this.tigerCard = tigerCard;
          return this;
        }

        @Override
        public DragonTigerHistoryItem build() {
          return new DragonTigerHistoryItem(winningMainType, dragonCard, tigerCard, super.buildUnknownFields());
        }
      }
    }

    /**
     * Groups three independent lists of DragonTigerHistoryItem under tags 1 to 3. Each list is
     * non-null and immutable after construction, and the same item value may appear in more than
     * one of them.
     */
    public static final class DragonTigerHistory extends Message<DragonTigerHistory, DragonTigerHistory.Builder> {
      public static final ProtoAdapter<DragonTigerHistory> ADAPTER = ProtoAdapter.newMessageAdapter(DragonTigerHistory.class);

      private static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.bralevo.live.proto.game.JoinResponse$DragonTigerPayload$DragonTigerHistoryItem#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final List<DragonTigerHistoryItem> current;

      @WireField(
          tag = 2,
          adapter = "com.bralevo.live.proto.game.JoinResponse$DragonTigerPayload$DragonTigerHistoryItem#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final List<DragonTigerHistoryItem> last;

      @WireField(
          tag = 3,
          adapter = "com.bralevo.live.proto.game.JoinResponse$DragonTigerPayload$DragonTigerHistoryItem#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final List<DragonTigerHistoryItem> beforeLast;

      public DragonTigerHistory(List<DragonTigerHistoryItem> current,
          List<DragonTigerHistoryItem> last, List<DragonTigerHistoryItem> beforeLast) {
        this(current, last, beforeLast, ByteString.EMPTY);
      }

      public DragonTigerHistory(List<DragonTigerHistoryItem> current,
          List<DragonTigerHistoryItem> last, List<DragonTigerHistoryItem> beforeLast,
          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Each list is checked separately, so a null in any one of them throws
        // NullPointerException naming that list.
        this.current = Internal.immutableCopyOf("current", current);
        this.last = Internal.immutableCopyOf("last", last);
        this.beforeLast = Internal.immutableCopyOf("beforeLast", beforeLast);
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.current = Internal.copyOf("current", current);
        builder.last = Internal.copyOf("last", last);
        builder.beforeLast = Internal.copyOf("beforeLast", beforeLast);
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DragonTigerHistory)) return false;
        DragonTigerHistory o = (DragonTigerHistory) other;
        return unknownFields().equals(o.unknownFields())
            && current.equals(o.current)
            && last.equals(o.last)
            && beforeLast.equals(o.beforeLast);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + current.hashCode();
          result = result * 37 + last.hashCode();
          result = result * 37 + beforeLast.hashCode();
          hashCode = result;
        }
        return result;
      }

      public static final class Builder extends Message.Builder<DragonTigerHistory, Builder> {
        public List<DragonTigerHistoryItem> current;

        public List<DragonTigerHistoryItem> last;

        public List<DragonTigerHistoryItem> beforeLast;

        /**
         * All three lists start empty, so a builder given only current still builds, with last and
         * beforeLast empty.
         */
        public Builder() {
          current = Internal.newMutableList();
          last = Internal.newMutableList();
          beforeLast = Internal.newMutableList();
        }

        public Builder current(List<DragonTigerHistoryItem> current) {
          Internal.checkElementsNotNull(current);
          this.current = current;
          return this;
        }

        public Builder last(List<DragonTigerHistoryItem> last) {
          Internal.checkElementsNotNull(last);
          this.last = last;
          return this;
        }

        public Builder beforeLast(List<DragonTigerHistoryItem> beforeLast) {
          Internal.checkElementsNotNull(beforeLast);
          this.beforeLast = beforeLast;
          return this;
        }

        @Override
        public DragonTigerHistory build() {
          return new DragonTigerHistory(current, last, beforeLast, super.buildUnknownFields());
        }
      }
    }

    /**
     * Builder for the payload itself. It has no list fields, so its constructor is empty and each
     * unset field stays null.
     */
    public static final class Builder extends Message.Builder<DragonTigerPayload, Builder> {
      public Card dragonCard;

      public Card tigerCard;

      public DragonTigerHistory dragonTigerHistory;

      public Builder() {
      }

      public Builder dragonCard(Card dragonCard) {
        this.dragonCard = dragonCard;
        return this;
      }

      public Builder tigerCard(Card tigerCard) {
        this.tigerCard = tigerCard;
        return this;
      }

      public Builder dragonTigerHistory(DragonTigerHistory dragonTigerHistory) {
        this.dragonTigerHistory = dragonTigerHistory;
        return this;
      }

      @Override
      public DragonTigerPayload build() {
        return new DragonTigerPayload(dragonCard, tigerCard, dragonTigerHistory, super.buildUnknownFields());
      }
    }
  }

  /**
   * Payload holding one repeated list of SpinWinRoundResult messages from the common package,
   * which is non-null and immutable once built.
   */
  public static final class SpinWinPayload extends Message<SpinWinPayload, SpinWinPayload.Builder> {
    public static final ProtoAdapter<SpinWinPayload> ADAPTER = ProtoAdapter.newMessageAdapter(SpinWinPayload.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.common.SpinWinRoundResult#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<SpinWinRoundResult> history;

    public SpinWinPayload(List<SpinWinRoundResult> history) {
      this(history, ByteString.EMPTY);
    }

    public SpinWinPayload(List<SpinWinRoundResult> history, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.history = Internal.immutableCopyOf("history", history);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.history = Internal.copyOf("history", history);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SpinWinPayload)) return false;
      SpinWinPayload o = (SpinWinPayload) other;
      return unknownFields().equals(o.unknownFields())
          && history.equals(o.history);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + history.hashCode();
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<SpinWinPayload, Builder> {
      public List<SpinWinRoundResult> history;

      public Builder() {
        history = Internal.newMutableList();
      }

      /**
       * Throws NullPointerException when the list or any element is null. The caller's list object
       * is stored as given until build().
       */
      public Builder history(List<SpinWinRoundResult> history) {
        Internal.checkElementsNotNull(history);
        this.history = history;
        return this;
      }

      @Override
      public SpinWinPayload build() {
        return new SpinWinPayload(history, super.buildUnknownFields());
      }
    }
  }

  /**
   * Pairs one card with a hand value and serves as the element type of HoldemPayload.cards.
   * DEFAULT_CARD and DEFAULT_HAND are not applied, so an unset card or hand is null.
   */
  public static final class HoldemGameCard extends Message<HoldemGameCard, HoldemGameCard.Builder> {
    public static final ProtoAdapter<HoldemGameCard> ADAPTER = ProtoAdapter.newMessageAdapter(HoldemGameCard.class);

    private static final long serialVersionUID = 0L;

    public static final Card DEFAULT_CARD = Card.HIDDEN;

    /**
     * Defaults to the dealer hand constant for readers that need a fallback; the built message
     * still holds null when no hand was set.
     */
    public static final HoldemHandType DEFAULT_HAND = HoldemHandType.HOLDEM_HAND_DEALER;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.Card#ADAPTER"
    )
    public final Card card;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.protocol.HoldemHandType#ADAPTER"
    )
    public final HoldemHandType hand;

    public HoldemGameCard(Card card, HoldemHandType hand) {
      this(card, hand, ByteString.EMPTY);
    }

    public HoldemGameCard(Card card, HoldemHandType hand, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.card = card;
      this.hand = hand;
    }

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
      if (!(other instanceof HoldemGameCard)) return false;
      HoldemGameCard o = (HoldemGameCard) other;
      // Both fields may be null, and two cards match only when card, hand and the unknown bytes
      // all match.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(card, o.card)
          && Internal.equals(hand, o.hand);
    }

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

    public static final class Builder extends Message.Builder<HoldemGameCard, Builder> {
      public Card card;

      public HoldemHandType hand;

      public Builder() {
      }

      public Builder card(Card card) {
        this.card = card;
        return this;
      }

      public Builder hand(HoldemHandType hand) {
        this.hand = hand;
        return this;
      }

      @Override
      public HoldemGameCard build() {
        return new HoldemGameCard(card, hand, super.buildUnknownFields());
      }
    }
  }

  /**
   * Same shape as HoldemGameCard but with a BragHandType hand. It is the element type of
   * BragPayload.cards, and its fields stay null when unset.
   */
  public static final class BragGameCard extends Message<BragGameCard, BragGameCard.Builder> {
    public static final ProtoAdapter<BragGameCard> ADAPTER = ProtoAdapter.newMessageAdapter(BragGameCard.class);

    private static final long serialVersionUID = 0L;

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

    public BragGameCard(Card card, BragHandType hand) {
      this(card, hand, ByteString.EMPTY);
    }

    public BragGameCard(Card card, BragHandType hand, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.card = card;
      this.hand = hand;
    }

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
      if (!(other instanceof BragGameCard)) return false;
      BragGameCard o = (BragGameCard) other;
      // Internal.equals lets a null card or hand on both sides count as a match.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(card, o.card)
          && Internal.equals(hand, o.hand);
    }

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

    public static final class Builder extends Message.Builder<BragGameCard, Builder> {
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
      public BragGameCard build() {
        return new BragGameCard(card, hand, super.buildUnknownFields());
      }
    }
  }

  /**
   * Jackpot settings for the game. They combine a JackpotConfig from the common package, a button
   * mode, an optional limit and an int32 coverage value, all optional and null when absent.
   */
  public static final class JackpotGameConfig extends Message<JackpotGameConfig, JackpotGameConfig.Builder> {
    public static final ProtoAdapter<JackpotGameConfig> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotGameConfig.class);

    private static final long serialVersionUID = 0L;

    /**
     * Neither default is applied, so a missing buttonMode is null rather than OFF, and a missing
     * coverage is null rather than 0.
     */
    public static final JackpotButtonMode DEFAULT_BUTTONMODE = JackpotButtonMode.OFF;

    public static final Integer DEFAULT_MAXROULETTETABLECOVERAGE = 0;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.common.JackpotConfig#ADAPTER"
    )
    public final JackpotConfig config;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.game.JoinResponse$JackpotGameConfig$JackpotButtonMode#ADAPTER"
    )
    public final JackpotButtonMode buttonMode;

    /**
     * A nested JackpotLimit message that is null when absent. Its own min and max may also be
     * null.
     */
    @WireField(
        tag = 3,
        adapter = "com.bralevo.live.proto.game.JoinResponse$JackpotGameConfig$JackpotLimit#ADAPTER"
    )
    public final JackpotLimit limit;

    /**
     * Encoded as protobuf int32. A negative value is accepted, and on the wire a negative int32
     * varint takes ten bytes.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer maxRouletteTableCoverage;

    public JackpotGameConfig(JackpotConfig config, JackpotButtonMode buttonMode, JackpotLimit limit,
        Integer maxRouletteTableCoverage) {
      this(config, buttonMode, limit, maxRouletteTableCoverage, ByteString.EMPTY);
    }

    public JackpotGameConfig(JackpotConfig config, JackpotButtonMode buttonMode, JackpotLimit limit,
        Integer maxRouletteTableCoverage, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.config = config;
      this.buttonMode = buttonMode;
      this.limit = limit;
      this.maxRouletteTableCoverage = maxRouletteTableCoverage;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.config = config;
      builder.buttonMode = buttonMode;
      builder.limit = limit;
      builder.maxRouletteTableCoverage = maxRouletteTableCoverage;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof JackpotGameConfig)) return false;
      JackpotGameConfig o = (JackpotGameConfig) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(config, o.config)
          && Internal.equals(buttonMode, o.buttonMode)
          && Internal.equals(limit, o.limit)
          && Internal.equals(maxRouletteTableCoverage, o.maxRouletteTableCoverage);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (config != null ? config.hashCode() : 0);
        result = result * 37 + (buttonMode != null ? buttonMode.hashCode() : 0);
        result = result * 37 + (limit != null ? limit.hashCode() : 0);
        result = result * 37 + (maxRouletteTableCoverage != null ? maxRouletteTableCoverage.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Numbering starts at 1, so no constant has value 0 and fromValue(0) returns null.
     */
    public enum JackpotButtonMode implements WireEnum {
      OFF(1),

      ON(2),

      ALWAYS_ON(3);

      public static final ProtoAdapter<JackpotButtonMode> ADAPTER = ProtoAdapter.newEnumAdapter(JackpotButtonMode.class);

      private final int value;

      JackpotButtonMode(int value) {
        this.value = value;
      }

      /**
       * Return the constant for {@code value} or null.
       */
      public static JackpotButtonMode fromValue(int value) {
        // The cases must mirror the constructor numbers 1 to 3. For example, fromValue(2) returns
        // ON and fromValue(4) returns null.
        switch (value) {
          case 1: return OFF;
          case 2: return ON;
          case 3: return ALWAYS_ON;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }

    /**
     * Two optional int64 bounds. Nothing here checks that min is at most max, and both stay null
     * when unset despite the 0 defaults.
     */
    public static final class JackpotLimit extends Message<JackpotLimit, JackpotLimit.Builder> {
      public static final ProtoAdapter<JackpotLimit> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotLimit.class);

      private static final long serialVersionUID = 0L;

      public static final Long DEFAULT_MIN = 0L;

      public static final Long DEFAULT_MAX = 0L;

      /**
       * Encoded as int64 varints; a negative value takes ten bytes on the wire.
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
      )
      public final Long min;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
      )
      public final Long max;

      public JackpotLimit(Long min, Long max) {
        this(min, max, ByteString.EMPTY);
      }

      public JackpotLimit(Long min, Long max, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.min = min;
        this.max = max;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.min = min;
        builder.max = max;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JackpotLimit)) return false;
        JackpotLimit o = (JackpotLimit) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(min, o.min)
            && Internal.equals(max, o.max);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (min != null ? min.hashCode() : 0);
          result = result * 37 + (max != null ? max.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * A plain builder in which each setter stores its argument, including null, and returns this
       * for chaining.
       */
      public static final class Builder extends Message.Builder<JackpotLimit, Builder> {
        public Long min;

        public Long max;

        public Builder() {
        }

        public Builder min(Long min) {
          this.min = min;
          return this;
        }

        public Builder max(Long max) {
          this.max = max;
          return this;
        }

        @Override
        public JackpotLimit build() {
          return new JackpotLimit(min, max, super.buildUnknownFields());
        }
      }
    }

    /**
     * Builder for JackpotGameConfig that sets no fields in its constructor, so every field is null
     * until a setter or the decoder fills it.
     */
    public static final class Builder extends Message.Builder<JackpotGameConfig, Builder> {
      public JackpotConfig config;

      public JackpotButtonMode buttonMode;

      public JackpotLimit limit;

      public Integer maxRouletteTableCoverage;

      public Builder() {
      }

      public Builder config(JackpotConfig config) {
        this.config = config;
        return this;
      }

      public Builder buttonMode(JackpotButtonMode buttonMode) {
        this.buttonMode = buttonMode;
        return this;
      }

      public Builder limit(JackpotLimit limit) {
        this.limit = limit;
        return this;
      }

      public Builder maxRouletteTableCoverage(Integer maxRouletteTableCoverage) {
        this.maxRouletteTableCoverage = maxRouletteTableCoverage;
        return this;
      }

      @Override
      public JackpotGameConfig build() {
        return new JackpotGameConfig(config, buttonMode, limit, maxRouletteTableCoverage, super.buildUnknownFields());
      }
    }
  }

  /**
   * Outer builder whose public fields are filled either by these setters or by the reflective
   * adapter while decoding, after which build() turns them into a JoinResponse. A field left unset
   * becomes null in the message; only jackpotLevelStates starts non-null.
   */
  public static final class Builder extends Message.Builder<JoinResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

    public GamePayloadType type;

    public Boolean shoeChangeInProgress;

    public PlayerInfo playerInfo;

    public RoundInfo roundInfo;

    public GameTableInfo tableInfo;

    public JackpotGameConfig jackpotGameConfig;

    public List<JackpotLevelState> jackpotLevelStates;

    public RoulettePayload roulettePayload;

    public BlackjackPayload blackjackPayload;

    public HiloPayload hiloPayload;

    public BaccaratPayload baccaratPayload;

    public HoldemPayload holdemPayload;

    public BragPayload bragPayload;

    public DragonTigerPayload dragonTigerPayload;

    public SpinWinPayload spinWinPayload;

    /**
     * Only the repeated field needs initialising. The empty modifiable list lets the decoder
     * append level states and lets build() succeed when none were set.
     */
    public Builder() {
      jackpotLevelStates = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder errorType(ErrorType errorType) {
      this.errorType = errorType;
      return this;
    }

    public Builder errorText(String errorText) {
      this.errorText = errorText;
      return this;
    }

    public Builder type(GamePayloadType type) {
      this.type = type;
      return this;
    }

    public Builder shoeChangeInProgress(Boolean shoeChangeInProgress) {
      this.shoeChangeInProgress = shoeChangeInProgress;
      return this;
    }

    public Builder playerInfo(PlayerInfo playerInfo) {
      this.playerInfo = playerInfo;
      return this;
    }

    public Builder roundInfo(RoundInfo roundInfo) {
      this.roundInfo = roundInfo;
      return this;
    }

    public Builder tableInfo(GameTableInfo tableInfo) {
      this.tableInfo = tableInfo;
      return this;
    }

    public Builder jackpotGameConfig(JackpotGameConfig jackpotGameConfig) {
      this.jackpotGameConfig = jackpotGameConfig;
      return this;
    }

    /**
     * Validates elements with checkElementsNotNull when called, so a null entry fails here rather
     * than later in build(). The caller's list object is stored as given.
     */
    public Builder jackpotLevelStates(List<JackpotLevelState> jackpotLevelStates) {
      Internal.checkElementsNotNull(jackpotLevelStates);
      this.jackpotLevelStates = jackpotLevelStates;
      return this;
    }

    public Builder roulettePayload(RoulettePayload roulettePayload) {
      this.roulettePayload = roulettePayload;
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

    public Builder spinWinPayload(SpinWinPayload spinWinPayload) {
      this.spinWinPayload = spinWinPayload;
      return this;
    }

    /**
     * Passes every field in the constructor's parameter order, so adding a field means extending
     * the constructor, newBuilder(), equals, hashCode and this call together. buildUnknownFields()
     * supplies the unknown bytes collected so far, or an empty ByteString when none were added.
     */
    @Override
    public JoinResponse build() {
      return new JoinResponse(header, errorType, errorText, type, shoeChangeInProgress, playerInfo, roundInfo, tableInfo, jackpotGameConfig, jackpotLevelStates, roulettePayload, blackjackPayload, hiloPayload, baccaratPayload, holdemPayload, bragPayload, dragonTigerPayload, spinWinPayload, super.buildUnknownFields());
    }
  }
}
