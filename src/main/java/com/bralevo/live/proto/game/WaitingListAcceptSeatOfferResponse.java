/*
 * A Wire protobuf message with no declared fields, whose only content is the unknown fields kept
 * from decoding or added through its Builder.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class WaitingListAcceptSeatOfferResponse extends Message<WaitingListAcceptSeatOfferResponse, WaitingListAcceptSeatOfferResponse.Builder> {
  public static final ProtoAdapter<WaitingListAcceptSeatOfferResponse> ADAPTER = ProtoAdapter.newMessageAdapter(WaitingListAcceptSeatOfferResponse.class);

  private static final long serialVersionUID = 0L;

  public WaitingListAcceptSeatOfferResponse() {
    this(ByteString.EMPTY);
  }

  public WaitingListAcceptSeatOfferResponse(ByteString unknownFields) {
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
    // With no declared fields, equality depends only on the unknown fields, so two messages built
    // from empty builders are equal.
    return other == this || (other instanceof WaitingListAcceptSeatOfferResponse
        && unknownFields().equals(((WaitingListAcceptSeatOfferResponse) other).unknownFields()));
  }

  @Override
  public int hashCode() {
    // The hash is not cached here, because hashing the unknown fields is the whole computation.
    return unknownFields().hashCode();
  }

  public static final class Builder extends Message.Builder<WaitingListAcceptSeatOfferResponse, Builder> {
    public Builder() {
    }

    @Override
    public WaitingListAcceptSeatOfferResponse build() {
      return new WaitingListAcceptSeatOfferResponse(super.buildUnknownFields());
    }
  }
}
