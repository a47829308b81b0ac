/*
 * Pairs a jackpot level with an int64 amount as a Wire protobuf message. Both fields are optional
 * and may be null. The builder passes them straight into a new immutable message along with the
 * unknown fields. equals treats two null fields as equal, and hashCode counts a null field as 0.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JackpotLevelState extends Message<JackpotLevelState, JackpotLevelState.Builder> {
  public static final ProtoAdapter<JackpotLevelState> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotLevelState.class);

  private static final long serialVersionUID = 0L;

  /**
   * Declared only; an amount that is never set stays null rather than 0.
   */
  public static final Long DEFAULT_AMOUNT = 0L;

  /**
   * Nested message at tag 1, encoded through JackpotLevel.ADAPTER, so its aogLevel travels inside
   * it.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.JackpotLevel#ADAPTER"
  )
  public final JackpotLevel level;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long amount;

  public JackpotLevelState(JackpotLevel level, Long amount) {
    this(level, amount, ByteString.EMPTY);
  }

  public JackpotLevelState(JackpotLevel level, Long amount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.level = level;
    this.amount = amount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.level = level;
    builder.amount = amount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JackpotLevelState)) return false;
    JackpotLevelState o = (JackpotLevelState) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(level, o.level)
        && Internal.equals(amount, o.amount);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Folds the unknown fields, then level, then amount, each step computing result*37 + hash. For
    // example, an amount of 5 adds Long.hashCode(5), which is 5.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (amount != null ? amount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<JackpotLevelState, Builder> {
    public JackpotLevel level;

    public Long amount;

    public Builder level(JackpotLevel level) {
      this.level = level;
      return this;
    }

    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    @Override
    public JackpotLevelState build() {
      return new JackpotLevelState(level, amount, super.buildUnknownFields());
    }
  }
}
