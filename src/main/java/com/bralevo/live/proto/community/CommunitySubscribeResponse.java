/*
 * Defines an empty protobuf response message with no declared fields. Anything present on the wire
 * is kept only as unknown fields, which newBuilder() carries over and build() restores.
 */
package com.bralevo.live.proto.community;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CommunitySubscribeResponse extends Message<CommunitySubscribeResponse, CommunitySubscribeResponse.Builder> {
  public static final ProtoAdapter<CommunitySubscribeResponse> ADAPTER = ProtoAdapter.newMessageAdapter(CommunitySubscribeResponse.class);

  private static final long serialVersionUID = 0L;

  public CommunitySubscribeResponse() {
    this(ByteString.EMPTY);
  }

  public CommunitySubscribeResponse(ByteString unknownFields) {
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
    // With no declared fields, equality rests solely on unknown fields, so any two responses
    // decoded from input with no tags are equal. The instanceof test also rejects null.
    return other instanceof CommunitySubscribeResponse
        && unknownFields().equals(((CommunitySubscribeResponse) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Not cached; hashes only the unknown-field bytes on each call.
    return unknownFields().hashCode();
  }

  public static final class Builder extends Message.Builder<CommunitySubscribeResponse, Builder> {
    public Builder() {
    }

    @Override
    public CommunitySubscribeResponse build() {
      return new CommunitySubscribeResponse(super.buildUnknownFields());
    }
  }
}
