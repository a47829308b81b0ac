/*
 * Holds a jackpot's configuration together with the state of each of its levels, as a Wire
 * protobuf message. Instances are immutable: the constructor freezes the level list. Changes go
 * through newBuilder(), which returns a mutable copy, and then build(), which makes a new message
 * and carries the unknown fields along. equals and hashCode cover both fields and the unknown
 * bytes, and the hash is cached after it is first computed.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class JackpotInfo extends Message<JackpotInfo, JackpotInfo.Builder> {
  public static final ProtoAdapter<JackpotInfo> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotInfo.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.JackpotConfig#ADAPTER"
  )
  public final JackpotConfig jackpotConfig;

  /**
   * Repeated field at tag 2: each encoded element adds one JackpotLevelState, in wire order.
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.common.JackpotLevelState#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<JackpotLevelState> levelStates;

  public JackpotInfo(JackpotConfig jackpotConfig, List<JackpotLevelState> levelStates) {
    this(jackpotConfig, levelStates, ByteString.EMPTY);
  }

  public JackpotInfo(JackpotConfig jackpotConfig, List<JackpotLevelState> levelStates, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.jackpotConfig = jackpotConfig;
    // Copied into an immutable list, so later edits to the caller's list or the builder's list
    // don't reach this message.
    this.levelStates = Internal.immutableCopyOf("levelStates", levelStates);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.jackpotConfig = jackpotConfig;
    // A mutable copy, so adding to or removing from the builder's list leaves this message's list
    // untouched.
    builder.levelStates = Internal.copyOf("levelStates", levelStates);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JackpotInfo)) return false;
    JackpotInfo o = (JackpotInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(jackpotConfig, o.jackpotConfig)
        && levelStates.equals(o.levelStates);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cache as empty. The hash starts from the unknown fields, then folds in each
    // field as result*37 + fieldHash, with a null config counting as 0. A hash that really comes
    // to 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (jackpotConfig != null ? jackpotConfig.hashCode() : 0);
      result = result * 37 + levelStates.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<JackpotInfo, Builder> {
    public JackpotConfig jackpotConfig;

    public List<JackpotLevelState> levelStates;

    public Builder() {
      // Starts as an empty mutable list, so callers can add states directly to builder.levelStates
      // before build().
      levelStates = Internal.newMutableList();
    }

    public Builder jackpotConfig(JackpotConfig jackpotConfig) {
      this.jackpotConfig = jackpotConfig;
      return this;
    }

    public Builder levelStates(List<JackpotLevelState> levelStates) {
      // Rejects null elements, but the builder keeps the caller's list by reference; the defensive
      // copy is made only when build() runs.
      Internal.checkElementsNotNull(levelStates);
      this.levelStates = levelStates;
      return this;
    }

    @Override
    public JackpotInfo build() {
      return new JackpotInfo(jackpotConfig, levelStates, super.buildUnknownFields());
    }
  }
}
