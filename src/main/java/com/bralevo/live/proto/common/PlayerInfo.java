/*
 * Wire protobuf message holding one required boolean, chatDisabled, at tag 1. The shared ADAPTER
 * reads the @WireField annotations to encode and decode it. Builder assembles instances and
 * rejects a missing flag. newBuilder copies an existing message back into a Builder, unknown
 * fields included, so it can be changed and rebuilt.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class PlayerInfo extends Message<PlayerInfo, PlayerInfo.Builder> {
  public static final ProtoAdapter<PlayerInfo> ADAPTER = ProtoAdapter.newMessageAdapter(PlayerInfo.class);

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_CHATDISABLED = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean chatDisabled;

  public PlayerInfo(Boolean chatDisabled) {
    this(chatDisabled, ByteString.EMPTY);
  }

  /**
   * Unknown fields carry tags this class does not declare; keeping them means a decode followed by
   * an encode does not drop them.
   */
  public PlayerInfo(Boolean chatDisabled, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chatDisabled = chatDisabled;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chatDisabled = chatDisabled;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlayerInfo)) return false;
    PlayerInfo o = (PlayerInfo) other;
    // Compares the flag with equals directly, with no null guard, because build() never produces a
    // null chatDisabled.
    return unknownFields().equals(o.unknownFields())
        && chatDisabled.equals(o.chatDisabled);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a hash
    // that happens to come out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + chatDisabled.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PlayerInfo, Builder> {
    public Boolean chatDisabled;

    public Builder chatDisabled(Boolean chatDisabled) {
      this.chatDisabled = chatDisabled;
      return this;
    }

    @Override
    public PlayerInfo build() {
      if (chatDisabled == null) {
        throw Internal.missingRequiredFields(chatDisabled, "chatDisabled");
      }
      return new PlayerInfo(chatDisabled, super.buildUnknownFields());
    }
  }
}
