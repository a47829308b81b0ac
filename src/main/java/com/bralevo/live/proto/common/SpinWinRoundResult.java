/*
 * Wire protobuf message pairing two optional SpinWinWheelPosition values, result at tag 1 and
 * multiplier at tag 2, each encoded through that enum's own ADAPTER. Instances come from the
 * constructors or from Builder. newBuilder copies the fields and unknown fields back into a
 * Builder for edits. Neither field is required, so either may be null, and equals and hashCode
 * treat null as a value.
 */
package com.bralevo.live.proto.common;

import com.bralevo.live.protocol.SpinWinWheelPosition;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class SpinWinRoundResult extends Message<SpinWinRoundResult, SpinWinRoundResult.Builder> {
  public static final ProtoAdapter<SpinWinRoundResult> ADAPTER = ProtoAdapter.newMessageAdapter(SpinWinRoundResult.class);

  private static final long serialVersionUID = 0L;

  public static final SpinWinWheelPosition DEFAULT_RESULT = SpinWinWheelPosition.SPIN_A_WIN_POSITION_1;

  public static final SpinWinWheelPosition DEFAULT_MULTIPLIER = SpinWinWheelPosition.SPIN_A_WIN_POSITION_1;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.protocol.SpinWinWheelPosition#ADAPTER"
  )
  public final SpinWinWheelPosition result;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.protocol.SpinWinWheelPosition#ADAPTER"
  )
  public final SpinWinWheelPosition multiplier;

  public SpinWinRoundResult(SpinWinWheelPosition result, SpinWinWheelPosition multiplier) {
    this(result, multiplier, ByteString.EMPTY);
  }

  /**
   * Retains unrecognized tags from decoding so that re-encoding writes them back unchanged.
   */
  public SpinWinRoundResult(SpinWinWheelPosition result, SpinWinWheelPosition multiplier, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.multiplier = multiplier;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.multiplier = multiplier;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SpinWinRoundResult)) return false;
    SpinWinRoundResult o = (SpinWinRoundResult) other;
    // Internal.equals treats two nulls as equal, so an unset field matches only another unset
    // field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(multiplier, o.multiplier);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // this.result names the field because the local result variable shadows it. A null field
      // contributes 0, so with both fields null the hash is unknownFields().hashCode() * 37 * 37.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (multiplier != null ? multiplier.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SpinWinRoundResult, Builder> {
    public SpinWinWheelPosition result;

    public SpinWinWheelPosition multiplier;

    public Builder result(SpinWinWheelPosition result) {
      this.result = result;
      return this;
    }

    public Builder multiplier(SpinWinWheelPosition multiplier) {
      this.multiplier = multiplier;
      return this;
    }

    @Override
    public SpinWinRoundResult build() {
      // Builds without any required-field check, so an empty Builder yields a message with both
      // fields null.
      return new SpinWinRoundResult(result, multiplier, super.buildUnknownFields());
    }
  }
}
