/*
 * Empty protobuf reply with no declared fields. Its only state is the unknown-field bytes, which
 * it keeps so that tags added by a newer sender survive a decode and re-encode. newBuilder() and
 * Builder pass only those bytes along.
 */
package com.bralevo.live.proto.statistics;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class RejectedBetsLatencyInfoResponse extends Message<RejectedBetsLatencyInfoResponse, RejectedBetsLatencyInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<RejectedBetsLatencyInfoResponse> ADAPTER = ProtoAdapter.newMessageAdapter(RejectedBetsLatencyInfoResponse.class);

  public RejectedBetsLatencyInfoResponse() {
    this(ByteString.EMPTY);
  }

  public RejectedBetsLatencyInfoResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Only unknown bytes are compared, so any two instances with no unknown fields are equal.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof RejectedBetsLatencyInfoResponse
        && unknownFields().equals(((RejectedBetsLatencyInfoResponse) other).unknownFields());
  }

  /**
   * Not cached: the unknown-bytes hash is cheap and is the message's only content.
   */
  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  public static final class Builder extends Message.Builder<RejectedBetsLatencyInfoResponse, Builder> {
    @Override
    public RejectedBetsLatencyInfoResponse build() {
      return new RejectedBetsLatencyInfoResponse(super.buildUnknownFields());
    }
  }
}
