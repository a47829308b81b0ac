/*
 * Defines a protobuf message with no declared fields that acknowledges a rejected seat offer. Its
 * only content is the unknown fields kept from decoding, and equals and hashCode compare just
 * those.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class WaitingListRejectSeatOfferResponse extends Message<WaitingListRejectSeatOfferResponse, WaitingListRejectSeatOfferResponse.Builder> {
  public static final ProtoAdapter<WaitingListRejectSeatOfferResponse> ADAPTER = ProtoAdapter.newMessageAdapter(WaitingListRejectSeatOfferResponse.class);

  private static final long serialVersionUID = 0L;

  public WaitingListRejectSeatOfferResponse() {
    this(ByteString.EMPTY);
  }

  public WaitingListRejectSeatOfferResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // instanceof is false for null, so comparing with null returns false without a separate check.
    return other instanceof WaitingListRejectSeatOfferResponse
        && unknownFields().equals(((WaitingListRejectSeatOfferResponse) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // The hash is not cached here, since the unknown fields are the only input to it.
    return unknownFields().hashCode();
  }

  public static final class Builder extends Message.Builder<WaitingListRejectSeatOfferResponse, Builder> {
    public Builder() {
    }

    @Override
    public WaitingListRejectSeatOfferResponse build() {
      // The built message holds whatever unknown fields were added to the builder, such as those
      // copied by newBuilder().
      return new WaitingListRejectSeatOfferResponse(super.buildUnknownFields());
    }
  }
}
