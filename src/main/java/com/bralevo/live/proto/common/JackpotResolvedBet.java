/*
 * Records a resolved jackpot bet: an int64 amount at tag 1 and, at tag 2, the JackpotLevelState
 * describing the win. The message is immutable. newBuilder() copies both references and the
 * unknown fields into a builder, and build() creates a new message from them. Either field may be
 * null; equals compares null-safely and hashCode counts null as 0.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JackpotResolvedBet extends Message<JackpotResolvedBet, JackpotResolvedBet.Builder> {
  public static final ProtoAdapter<JackpotResolvedBet> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotResolvedBet.class);

  private static final long serialVersionUID = 0L;

  /**
   * Declared only; the builder leaves an unset amount as null.
   */
  public static final Long DEFAULT_AMOUNT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long amount;

  /**
   * Nested message: it is decoded and encoded through JackpotLevelState.ADAPTER, so the winning
   * level and its amount travel together inside it.
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.common.JackpotLevelState#ADAPTER"
  )
  public final JackpotLevelState winState;

  public JackpotResolvedBet(Long amount, JackpotLevelState winState) {
    this(amount, winState, ByteString.EMPTY);
  }

  public JackpotResolvedBet(Long amount, JackpotLevelState winState, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.amount = amount;
    this.winState = winState;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.amount = amount;
    builder.winState = winState;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JackpotResolvedBet)) return false;
    JackpotResolvedBet o = (JackpotResolvedBet) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(amount, o.amount)
        && Internal.equals(winState, o.winState);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Amount is folded before winState: (unknownHash*37 + amountHash)*37 + winStateHash. Swapping
    // which field is set therefore changes the result.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (amount != null ? amount.hashCode() : 0);
      result = result * 37 + (winState != null ? winState.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<JackpotResolvedBet, Builder> {
    public Long amount;

    public JackpotLevelState winState;

    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    public Builder winState(JackpotLevelState winState) {
      this.winState = winState;
      return this;
    }

    @Override
    public JackpotResolvedBet build() {
      return new JackpotResolvedBet(amount, winState, super.buildUnknownFields());
    }
  }
}
