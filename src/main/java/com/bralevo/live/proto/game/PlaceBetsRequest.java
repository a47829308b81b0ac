/*
 * Describes a bet submission made of a header, a 64-bit roundCode, a repeated list of Bet values,
 * a BettingMode, a final flag, a seconds counter and a 64-bit jackpotBetAmount, under tags 1, 11
 * to 14, 16 and 17; tag 15 is not used here. ADAPTER encodes every field by reading the @WireField
 * annotations, and the nested BettingMode enum supplies its own enum adapter. The list is the one
 * field handled differently: the Builder starts it empty, the constructor stores it through
 * Internal.immutableCopyOf, and newBuilder hands it back through Internal.copyOf. equals and
 * hashCode then use it without null checks.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.Bet;
import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class PlaceBetsRequest extends Message<PlaceBetsRequest, PlaceBetsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PlaceBetsRequest> ADAPTER = ProtoAdapter.newMessageAdapter(PlaceBetsRequest.class);

  /**
   * The constructors and build apply none of these defaults. Unset scalar fields remain null, and
   * only bets gets an empty starting list.
   */
  public static final Long DEFAULT_ROUNDCODE = 0L;

  public static final BettingMode DEFAULT_MODE = BettingMode.SINGLE;

  public static final Boolean DEFAULT_ISFINAL = false;

  public static final Integer DEFAULT_SECONDSLEFT = 0;

  public static final Long DEFAULT_JACKPOTBETAMOUNT = 0L;

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 11
  )
  public final Long roundCode;

  @WireField(
      adapter = "com.bralevo.live.proto.common.Bet#ADAPTER",
      tag = 12,
      label = WireField.Label.REPEATED
  )
  public final List<Bet> bets;

  /**
   * The adapter string uses $ because nested classes go by that form in binary class names, so
   * renaming or moving BettingMode means updating this string too.
   */
  @WireField(
      adapter = "com.bralevo.live.proto.game.PlaceBetsRequest$BettingMode#ADAPTER",
      tag = 13
  )
  public final BettingMode mode;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 14
  )
  public final Boolean isFinal;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 16
  )
  public final Integer secondsLeft;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 17
  )
  public final Long jackpotBetAmount;

  public PlaceBetsRequest(MessageHeader header, Long roundCode, List<Bet> bets, BettingMode mode, Boolean isFinal, Integer secondsLeft, Long jackpotBetAmount) {
    this(header, roundCode, bets, mode, isFinal, secondsLeft, jackpotBetAmount, ByteString.EMPTY);
  }

  public PlaceBetsRequest(MessageHeader header, Long roundCode, List<Bet> bets, BettingMode mode, Boolean isFinal, Integer secondsLeft, Long jackpotBetAmount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.roundCode = roundCode;
    // bets is the only field not stored exactly as passed: it goes through
    // Internal.immutableCopyOf, so the message's list is kept apart from the list handed in.
    this.bets = Internal.immutableCopyOf("bets", bets);
    this.mode = mode;
    this.isFinal = isFinal;
    this.secondsLeft = secondsLeft;
    this.jackpotBetAmount = jackpotBetAmount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.roundCode = roundCode;
    builder.bets = Internal.copyOf("bets", bets);
    builder.mode = mode;
    builder.isFinal = isFinal;
    builder.secondsLeft = secondsLeft;
    builder.jackpotBetAmount = jackpotBetAmount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlaceBetsRequest)) return false;
    PlaceBetsRequest o = (PlaceBetsRequest) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(roundCode, o.roundCode)
        && bets.equals(o.bets)
        && Internal.equals(mode, o.mode)
        && Internal.equals(isFinal, o.isFinal)
        && Internal.equals(secondsLeft, o.secondsLeft)
        && Internal.equals(jackpotBetAmount, o.jackpotBetAmount);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (roundCode != null ? roundCode.hashCode() : 0);
      // bets is hashed directly, without the null guard the other fields get, because it relies on
      // the constructor having assigned it a list.
      result = result * 37 + bets.hashCode();
      result = result * 37 + (mode != null ? mode.hashCode() : 0);
      result = result * 37 + (isFinal != null ? isFinal.hashCode() : 0);
      result = result * 37 + (secondsLeft != null ? secondsLeft.hashCode() : 0);
      result = result * 37 + (jackpotBetAmount != null ? jackpotBetAmount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PlaceBetsRequest, Builder> {
    public MessageHeader header;

    public Long roundCode;

    public List<Bet> bets;

    public BettingMode mode;

    public Boolean isFinal;

    public Integer secondsLeft;

    public Long jackpotBetAmount;

    public Builder() {
      // Starting with an empty list lets a message be built without ever calling bets(...).
      bets = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder roundCode(Long roundCode) {
      this.roundCode = roundCode;
      return this;
    }

    public Builder bets(List<Bet> bets) {
      // Null elements are rejected up front. The list itself is kept by reference, so any changes
      // the caller makes to it before build are seen by build.
      Internal.checkElementsNotNull(bets);
      this.bets = bets;
      return this;
    }

    public Builder mode(BettingMode mode) {
      this.mode = mode;
      return this;
    }

    public Builder isFinal(Boolean isFinal) {
      this.isFinal = isFinal;
      return this;
    }

    public Builder secondsLeft(Integer secondsLeft) {
      this.secondsLeft = secondsLeft;
      return this;
    }

    public Builder jackpotBetAmount(Long jackpotBetAmount) {
      this.jackpotBetAmount = jackpotBetAmount;
      return this;
    }

    @Override
    public PlaceBetsRequest build() {
      return new PlaceBetsRequest(header, roundCode, bets, mode, isFinal, secondsLeft, jackpotBetAmount, super.buildUnknownFields());
    }
  }

  public enum BettingMode implements WireEnum {
    SINGLE(0),

    MULTI(1),

    AUTOCONFIRM(2);

    public static final ProtoAdapter<BettingMode> ADAPTER = ProtoAdapter.newEnumAdapter(BettingMode.class);

    private final int value;

    private BettingMode(int value) {
      this.value = value;
    }

    /**
     * Returns the number written on the wire. It comes from the constructor argument, so
     * reordering the constants does not change the encoding, but editing a number does.
     */
    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number to a constant; for example, 1 gives MULTI. Numbers outside 0 to 2 return
     * null instead of throwing, so callers must handle null.
     */
    public static BettingMode fromValue(int value) {
      switch (value) {
        case 0: return SINGLE;
        case 1: return MULTI;
        case 2: return AUTOCONFIRM;
        default: return null;
      }
    }
  }
}
