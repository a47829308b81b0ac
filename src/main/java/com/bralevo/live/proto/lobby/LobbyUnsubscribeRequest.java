/*
 * Request with no declared fields, encoded through ADAPTER. An instance holds only the
 * unknown-field bytes it was decoded with, and newBuilder() and build() carry those bytes across
 * unchanged.
 */
package com.bralevo.live.proto.lobby;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class LobbyUnsubscribeRequest extends Message<LobbyUnsubscribeRequest, LobbyUnsubscribeRequest.Builder> {

  public static final ProtoAdapter<LobbyUnsubscribeRequest> ADAPTER = ProtoAdapter.newMessageAdapter(LobbyUnsubscribeRequest.class);

  private static final long serialVersionUID = 0L;

  public LobbyUnsubscribeRequest() {
    this(ByteString.EMPTY);
  }

  public LobbyUnsubscribeRequest(ByteString unknownFields) {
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
    if (!(other instanceof LobbyUnsubscribeRequest)) return false;
    return unknownFields().equals(((LobbyUnsubscribeRequest) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // The hash is recomputed from the unknown bytes on each call rather than cached. Any instance
    // with no unknown bytes hashes the same as every other such instance.
    return unknownFields().hashCode();
  }

  public static final class Builder extends Message.Builder<LobbyUnsubscribeRequest, Builder> {
    @Override
    public LobbyUnsubscribeRequest build() {
      return new LobbyUnsubscribeRequest(super.buildUnknownFields());
    }
  }
}
