/*
 * Pairs a header with one PlayerInfo in a message whose fields Wire's ProtoAdapter encodes as tags
 * 1 and 11. Both fields are optional and null when unset. The Builder collects them before
 * build(), and newBuilder() copies them and any unknown fields back for edits.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.common.PlayerInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class PlayerUpdate extends Message<PlayerUpdate, PlayerUpdate.Builder> {
  public static final ProtoAdapter<PlayerUpdate> ADAPTER = ProtoAdapter.newMessageAdapter(PlayerUpdate.class);

  private static final long serialVersionUID = 0L;

  @WireField(tag = 1, adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER")
  public final MessageHeader header;

  /**
   * The value is encoded with PlayerInfo's own adapter as a nested message under tag 11.
   */
  @WireField(tag = 11, adapter = "com.bralevo.live.proto.common.PlayerInfo#ADAPTER")
  public final PlayerInfo playerInfo;

  public PlayerUpdate(MessageHeader header, PlayerInfo playerInfo) {
    this(header, playerInfo, ByteString.EMPTY);
  }

  public PlayerUpdate(MessageHeader header, PlayerInfo playerInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.playerInfo = playerInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.playerInfo = playerInfo;
    // Keeps unrecognised tags, so they survive a rebuild and re-encode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlayerUpdate)) return false;
    PlayerUpdate o = (PlayerUpdate) other;
    // Unknown fields are part of equality, and both fields are compared in a null-safe way, with
    // two nulls counting as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(playerInfo, o.playerInfo);
  }

  @Override
  public int hashCode() {
    // The hash is computed once from unknown fields, header and playerInfo, each folded in as
    // result*37 + hash, and then cached.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (playerInfo != null ? playerInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PlayerUpdate, Builder> {
    public MessageHeader header;

    public PlayerInfo playerInfo;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder playerInfo(PlayerInfo playerInfo) {
      this.playerInfo = playerInfo;
      return this;
    }

    @Override
    public PlayerUpdate build() {
      // Does no validation, so both fields may be null in the built message.
      return new PlayerUpdate(header, playerInfo, buildUnknownFields());
    }
  }
}
