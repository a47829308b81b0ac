/*
 * Request with no fields of its own, encoded and decoded through ADAPTER. An instance carries only
 * the unknown-field bytes it was read with, and those bytes alone decide equality and hashing.
 */
package com.bralevo.live.proto.lobby;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class LobbySettingsRequest extends Message<LobbySettingsRequest, LobbySettingsRequest.Builder> {

  public static final ProtoAdapter<LobbySettingsRequest> ADAPTER = ProtoAdapter.newMessageAdapter(LobbySettingsRequest.class);

  private static final long serialVersionUID = 0L;

  public LobbySettingsRequest() {
    this(ByteString.EMPTY);
  }

  public LobbySettingsRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LobbySettingsRequest)) return false;
    // Two requests are equal only when their unknown-field bytes match, so one decoded from empty
    // input differs from one that arrived carrying unrecognized tags.
    return unknownFields().equals(((LobbySettingsRequest) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  public static final class Builder extends Message.Builder<LobbySettingsRequest, Builder> {
    @Override
    public LobbySettingsRequest build() {
      return new LobbySettingsRequest(super.buildUnknownFields());
    }
  }
}
