/*
 * Holds one round's settings as an immutable Wire protobuf message: three int64 fields, a bool and
 * a repeated int32 list, tagged 1 to 5. ADAPTER reads the @WireField annotations to encode and
 * decode instances, and it keeps bytes it does not recognize as unknownFields so they survive a
 * round trip. Builder collects fields and unknown fields and hands them to the six-argument
 * constructor in build(). newBuilder() goes the other way for copy-and-modify.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class RoundInfo extends Message<RoundInfo, RoundInfo.Builder> {
  public static final ProtoAdapter<RoundInfo> ADAPTER = ProtoAdapter.newMessageAdapter(RoundInfo.class);

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied in this class: a field left unset stays null, and
   * readers must fall back to these values themselves.
   */
  public static final Long DEFAULT_BETTINGROUNDSTARTTIME = 0L;

  public static final Long DEFAULT_BETTINGROUNDDURATION = 0L;

  public static final Long DEFAULT_ROUNDID = 0L;

  public static final Boolean DEFAULT_SPINDEALENABLED = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long bettingRoundStartTime;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long bettingRoundDuration;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long roundId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean spinDealEnabled;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> disabledBetTypes;

  public RoundInfo(Long bettingRoundStartTime, Long bettingRoundDuration, Long roundId, Boolean spinDealEnabled, List<Integer> disabledBetTypes) {
    this(bettingRoundStartTime, bettingRoundDuration, roundId, spinDealEnabled, disabledBetTypes, ByteString.EMPTY);
  }

  public RoundInfo(Long bettingRoundStartTime, Long bettingRoundDuration, Long roundId, Boolean spinDealEnabled, List<Integer> disabledBetTypes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bettingRoundStartTime = bettingRoundStartTime;
    this.bettingRoundDuration = bettingRoundDuration;
    this.roundId = roundId;
    this.spinDealEnabled = spinDealEnabled;
    // Only an immutable copy is kept, so later changes to the caller's or builder's list cannot
    // alter this message; equals and hashCode use this field without a null check.
    this.disabledBetTypes = Internal.immutableCopyOf("disabledBetTypes", disabledBetTypes);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bettingRoundStartTime = bettingRoundStartTime;
    builder.bettingRoundDuration = bettingRoundDuration;
    builder.roundId = roundId;
    builder.spinDealEnabled = spinDealEnabled;
    // Gives the builder its own mutable list, so edits through the builder leave this message's
    // immutable list untouched.
    builder.disabledBetTypes = Internal.copyOf("disabledBetTypes", disabledBetTypes);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoundInfo)) return false;
    RoundInfo o = (RoundInfo) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(bettingRoundStartTime, o.bettingRoundStartTime)
        && Internal.equals(bettingRoundDuration, o.bettingRoundDuration)
        && Internal.equals(roundId, o.roundId)
        && Internal.equals(spinDealEnabled, o.spinDealEnabled)
        && disabledBetTypes.equals(o.disabledBetTypes);
  }

  @Override
  public int hashCode() {
    // The hashCode field, inherited from Message, caches the result; zero means not yet computed,
    // so a message whose real hash is zero recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field's hash, so field order matters and
      // a null field adds 0. With a running result of 1 and bettingRoundStartTime 5, this line
      // gives 1 * 37 + 5 = 42.
      result = result * 37 + (bettingRoundStartTime != null ? bettingRoundStartTime.hashCode() : 0);
      result = result * 37 + (bettingRoundDuration != null ? bettingRoundDuration.hashCode() : 0);
      result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
      result = result * 37 + (spinDealEnabled != null ? spinDealEnabled.hashCode() : 0);
      result = result * 37 + disabledBetTypes.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RoundInfo, Builder> {
    public Long bettingRoundStartTime;

    public Long bettingRoundDuration;

    public Long roundId;

    public Boolean spinDealEnabled;

    public List<Integer> disabledBetTypes;

    public Builder() {
      // Starts with an empty mutable list so callers can add bet types without first calling the
      // setter.
      disabledBetTypes = Internal.newMutableList();
    }

    public Builder bettingRoundStartTime(Long bettingRoundStartTime) {
      this.bettingRoundStartTime = bettingRoundStartTime;
      return this;
    }

    public Builder bettingRoundDuration(Long bettingRoundDuration) {
      this.bettingRoundDuration = bettingRoundDuration;
      return this;
    }

    public Builder roundId(Long roundId) {
      this.roundId = roundId;
      return this;
    }

    public Builder spinDealEnabled(Boolean spinDealEnabled) {
      this.spinDealEnabled = spinDealEnabled;
      return this;
    }

    public Builder disabledBetTypes(List<Integer> disabledBetTypes) {
      Internal.checkElementsNotNull(disabledBetTypes);
      // The caller's list is kept by reference, not copied, so changing it before build() changes
      // what build() copies into the message.
      this.disabledBetTypes = disabledBetTypes;
      return this;
    }

    @Override
    public RoundInfo build() {
      return new RoundInfo(bettingRoundStartTime, bettingRoundDuration, roundId, spinDealEnabled, disabledBetTypes, super.buildUnknownFields());
    }
  }
}
