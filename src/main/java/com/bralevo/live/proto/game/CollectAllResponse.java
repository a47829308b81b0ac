/*
 * Represents a message with no declared fields, so its encoded form holds only the unknown fields
 * it carries; ADAPTER encodes and decodes it, and Builder keeps the same construction pattern as
 * the other messages.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CollectAllResponse extends Message<CollectAllResponse,CollectAllResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CollectAllResponse> ADAPTER = ProtoAdapter.newMessageAdapter(CollectAllResponse.class);

  public CollectAllResponse() {
    this(ByteString.EMPTY);
  }

  public CollectAllResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * With no declared fields, equality depends only on unknown fields, so any two instances without
   * unknown fields are equal.
   */
  @Override public boolean equals(Object other) {
    return other instanceof CollectAllResponse
        && unknownFields().equals(((CollectAllResponse) other).unknownFields());
  }

  /**
   * Not cached: the hash is taken from the unknown fields again on each call.
   */
  @Override public int hashCode() {
    return unknownFields().hashCode();
  }

  public static final class Builder extends Message.Builder<CollectAllResponse, Builder> {
    public Builder() {
    }

    @Override public CollectAllResponse build() {
      return new CollectAllResponse(super.buildUnknownFields());
    }
  }
}
