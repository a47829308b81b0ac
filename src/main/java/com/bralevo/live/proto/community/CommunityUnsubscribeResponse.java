/*
 * Defines an empty protobuf response message. It has no declared fields, so every decoded tag
 * lands in unknown fields, which newBuilder() and build() carry across unchanged.
 */
package com.bralevo.live.proto.community;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CommunityUnsubscribeResponse extends Message<CommunityUnsubscribeResponse, CommunityUnsubscribeResponse.Builder> {
  public static final ProtoAdapter<CommunityUnsubscribeResponse> ADAPTER = ProtoAdapter.newMessageAdapter(CommunityUnsubscribeResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * Builds a response with no unknown fields.
   */
  public CommunityUnsubscribeResponse() {
    this(ByteString.EMPTY);
  }

  public CommunityUnsubscribeResponse(ByteString unknownFields) {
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
    // Equality depends only on unknown fields, so any two responses with none are equal. A
    // subscribe response never equals one of these.
    return other instanceof CommunityUnsubscribeResponse
        && unknownFields().equals(((CommunityUnsubscribeResponse) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Not cached; rehashes the unknown-field bytes on every call.
    return unknownFields().hashCode();
  }

  public static final class Builder extends Message.Builder<CommunityUnsubscribeResponse, Builder> {
    public Builder() {
    }

    @Override
    public CommunityUnsubscribeResponse build() {
      return new CommunityUnsubscribeResponse(super.buildUnknownFields());
    }
  }
}
