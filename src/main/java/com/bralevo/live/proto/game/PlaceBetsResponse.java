/*
 * Immutable protobuf message, built on the Wire runtime, that carries the result of a bet
 * placement: a shared header, an outcome code from the nested ErrorType enum, optional text, two
 * time values and two round identifiers. ADAPTER is built by reflection from the @WireField
 * annotations, so the tag numbers, not the declaration order, define the wire format. Instances
 * come from the constructors or from Builder.build, and newBuilder turns a received message back
 * into an editable Builder. equals and hashCode cover every field plus the unknown-field bytes
 * kept from decoding.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class PlaceBetsResponse extends Message<PlaceBetsResponse, PlaceBetsResponse.Builder> {
  /**
   * The reflective adapter pairs each annotated field with the Builder field and setter of the
   * same name, so a field added here needs a matching public Builder field and setter to be
   * encoded and decoded.
   */
  public static final ProtoAdapter<PlaceBetsResponse> ADAPTER = ProtoAdapter.newMessageAdapter(PlaceBetsResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by the constructors; a field that was never set stays
   * null, and readers wanting the proto default must fall back to these values themselves.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  public static final Long DEFAULT_BETRECEIVEDTIME = 0L;

  public static final Long DEFAULT_BETREJECTEDTIME = 0L;

  public static final Long DEFAULT_ROUNDCODE = 0L;

  public static final String DEFAULT_PLAYERGAMEROUNDCODE = "";

  /**
   * Tags are not contiguous (1, 2, 6, 4, 5, 11, 13 in declaration order); each number is part of
   * the wire contract, so changing one makes old and new encodings disagree about the field.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.PlaceBetsResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  /**
   * Both time fields are plain INT64 values; nothing here fixes their unit or epoch.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long betReceivedTime;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long betRejectedTime;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long roundCode;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String playerGameRoundCode;

  public PlaceBetsResponse(MessageHeader header, ErrorType errorType, String errorText, Long betReceivedTime, Long betRejectedTime, Long roundCode, String playerGameRoundCode) {
    this(header, errorType, errorText, betReceivedTime, betRejectedTime, roundCode, playerGameRoundCode, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, with no null checks or validation; unknownFields holds the bytes
   * of tags this class does not declare, so they survive a decode and re-encode.
   */
  public PlaceBetsResponse(MessageHeader header, ErrorType errorType, String errorText, Long betReceivedTime, Long betRejectedTime, Long roundCode, String playerGameRoundCode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
    this.betReceivedTime = betReceivedTime;
    this.betRejectedTime = betRejectedTime;
    this.roundCode = roundCode;
    this.playerGameRoundCode = playerGameRoundCode;
  }

  @Override
  public Builder newBuilder() {
    // The builder gets the same object references, and the unknown fields are added too, so
    // build() on an untouched builder reproduces an equal message.
    Builder builder = new Builder();
    builder.header = header;
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.betReceivedTime = betReceivedTime;
    builder.betRejectedTime = betRejectedTime;
    builder.roundCode = roundCode;
    builder.playerGameRoundCode = playerGameRoundCode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlaceBetsResponse)) return false;
    PlaceBetsResponse o = (PlaceBetsResponse) other;
    // Unknown fields are compared first, so two responses with identical declared fields but
    // different unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(betReceivedTime, o.betReceivedTime)
        && Internal.equals(betRejectedTime, o.betRejectedTime)
        && Internal.equals(roundCode, o.roundCode)
        && Internal.equals(playerGameRoundCode, o.playerGameRoundCode);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message and 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call, which gives the same answer
    // because all fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result * 37 + field hash, with null adding 0; starting from u with only a
      // header hash h, the value after this line is 37u + h, and each of the six later null fields
      // multiplies it by 37 again, wrapping silently on int overflow.
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      result = result * 37 + (betReceivedTime != null ? betReceivedTime.hashCode() : 0);
      result = result * 37 + (betRejectedTime != null ? betRejectedTime.hashCode() : 0);
      result = result * 37 + (roundCode != null ? roundCode.hashCode() : 0);
      result = result * 37 + (playerGameRoundCode != null ? playerGameRoundCode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable and unsynchronised; every field starts null and build() checks none of them, so an
   * empty builder yields a response whose fields are all null.
   */
  public static final class Builder extends Message.Builder<PlaceBetsResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

    public Long betReceivedTime;

    public Long betRejectedTime;

    public Long roundCode;

    public String playerGameRoundCode;

    public Builder() {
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

    public Builder betReceivedTime(Long betReceivedTime) {
      this.betReceivedTime = betReceivedTime;
      return this;
    }

    public Builder betRejectedTime(Long betRejectedTime) {
      this.betRejectedTime = betRejectedTime;
      return this;
    }

    public Builder roundCode(Long roundCode) {
      this.roundCode = roundCode;
      return this;
    }

    public Builder playerGameRoundCode(String playerGameRoundCode) {
      this.playerGameRoundCode = playerGameRoundCode;
      return this;
    }

    @Override
    public PlaceBetsResponse build() {
      // buildUnknownFields returns the bytes collected through addUnknownFields, such as those
      // copied in by newBuilder.
      return new PlaceBetsResponse(header, errorType, errorText, betReceivedTime, betRejectedTime, roundCode, playerGameRoundCode, super.buildUnknownFields());
    }
  }

  /**
   * The numbers are the wire codes and skip 4, 10, 11, 16, 19, 21 and 23 to 26; a constant's
   * number must stay fixed once peers use it.
   */
  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1),

    LOW_BALANCE(2),

    SIDE_BET_WITHOUT_MAIN_BET(3),

    NO_GAME_ROUND(5),

    BETTING_ROUND_OVER(6),

    BET_BELOW_LIMIT(7),

    BET_OVER_LIMIT(8),

    PREVIOUS_BETS_UNCONFIRMED(9),

    ILLEGAL_BET_POSITION(12),

    SINGLE_BET_TYPE_EXPECTED(13),

    BET_ALREADY_CONFIRMED(14),

    MULTI_BET_TYPE_EXPECTED(15),

    AUTOCONFIRM_EXPECTED(17),

    BET_OVER_PAYOUT_LIMIT(18),

    ILLEGAL_BET_TYPE(20),

    RG_GAMING_GENERAL_ERROR(22),

    WALLET_TIMEOUT(27),

    CONFIRMATION_TOO_LATE(28),

    TOKEN_INVALID(29),

    GOLDEN_CHIPS_ONLY_ONE_BET_ALLOWED_PER_ROUND(30),

    GOLDEN_CHIPS_CANNOT_BE_MIXED_WITH_ANTE_BETS_ON_SAME_POSITION(31),

    JACKPOT_DISABLED(32),

    JACKPOT_BET_INCORRECT_AMOUNT(33),

    JACKPOT_BET_REQUIRED(34);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    private ErrorType(int value) {
      this.value = value;
    }

    /**
     * Returns null rather than throwing when no constant has the number, so fromValue(4) and
     * fromValue(35) are both null and callers must handle that; each new constant also needs a
     * case here, or its code does not map back.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        case 2: return LOW_BALANCE;
        case 3: return SIDE_BET_WITHOUT_MAIN_BET;
        case 5: return NO_GAME_ROUND;
        case 6: return BETTING_ROUND_OVER;
        case 7: return BET_BELOW_LIMIT;
        case 8: return BET_OVER_LIMIT;
        case 9: return PREVIOUS_BETS_UNCONFIRMED;
        case 12: return ILLEGAL_BET_POSITION;
        case 13: return SINGLE_BET_TYPE_EXPECTED;
        case 14: return BET_ALREADY_CONFIRMED;
        case 15: return MULTI_BET_TYPE_EXPECTED;
        case 17: return AUTOCONFIRM_EXPECTED;
        case 18: return BET_OVER_PAYOUT_LIMIT;
        case 20: return ILLEGAL_BET_TYPE;
        case 22: return RG_GAMING_GENERAL_ERROR;
        case 27: return WALLET_TIMEOUT;
        case 28: return CONFIRMATION_TOO_LATE;
        case 29: return TOKEN_INVALID;
        case 30: return GOLDEN_CHIPS_ONLY_ONE_BET_ALLOWED_PER_ROUND;
        case 31: return GOLDEN_CHIPS_CANNOT_BE_MIXED_WITH_ANTE_BETS_ON_SAME_POSITION;
        case 32: return JACKPOT_DISABLED;
        case 33: return JACKPOT_BET_INCORRECT_AMOUNT;
        case 34: return JACKPOT_BET_REQUIRED;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
