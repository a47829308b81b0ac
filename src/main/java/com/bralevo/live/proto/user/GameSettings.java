/*
 * Immutable Wire protobuf message holding a single optional boolean hideBets at tag 1. It is
 * created through the nested Builder and encoded or decoded by the reflective ADAPTER, with
 * unknown fields kept through newBuilder and build.
 */
package com.bralevo.live.proto.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class GameSettings extends Message<GameSettings, GameSettings.Builder> {
  public static final ProtoAdapter<GameSettings> ADAPTER = ProtoAdapter.newMessageAdapter(GameSettings.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and builder never apply this value, so an unset hideBets is null. Code
   * reading the flag should treat null as this default instead of unboxing it directly.
   */
  public static final Boolean DEFAULT_HIDEBETS = false;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 1
  )
  public final Boolean hideBets;

  public GameSettings(Boolean hideBets) {
    this(hideBets, ByteString.EMPTY);
  }

  public GameSettings(Boolean hideBets, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.hideBets = hideBets;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hideBets = hideBets;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameSettings)) return false;
    GameSettings o = (GameSettings) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(hideBets, o.hideBets);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: after the unknown-fields hash is multiplied by 37, hideBets true adds 1231 and
      // false adds 1237 (the standard Boolean hashes), and null adds 0.
      result = result * 37 + (hideBets != null ? hideBets.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GameSettings, Builder> {
    public Boolean hideBets;

    public Builder() {
    }

    public Builder hideBets(Boolean hideBets) {
      this.hideBets = hideBets;
      return this;
    }

    @Override
    public GameSettings build() {
      return new GameSettings(hideBets, super.buildUnknownFields());
    }
  }
}
