/*
 * Carries latency details for rejected bets as an immutable protobuf request: a shared
 * MessageHeader (tag 1), a round id (tag 10, int64) and a latency text (tag 11). Values go in
 * through Builder and come out as a fixed message through build(). ADAPTER encodes and decodes
 * using the @WireField tags, and newBuilder() copies a message back into a builder for changes.
 */
package com.bralevo.live.proto.statistics;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class RejectedBetsLatencyInfoRequest extends Message<RejectedBetsLatencyInfoRequest, RejectedBetsLatencyInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<RejectedBetsLatencyInfoRequest> ADAPTER = ProtoAdapter.newMessageAdapter(RejectedBetsLatencyInfoRequest.class);

  /**
   * Boxed default of 0. An unset roundId stays null, so unboxing it without a null check throws
   * NullPointerException.
   */
  public static final Long DEFAULT_ROUNDID = 0L;

  public static final String DEFAULT_LATENCYINFO = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * A Long rather than long, so null can mean "not sent". It is encoded as INT64.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long roundId;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String latencyInfo;

  public RejectedBetsLatencyInfoRequest(MessageHeader header, Long roundId, String latencyInfo) {
    this(header, roundId, latencyInfo, ByteString.EMPTY);
  }

  /**
   * Unknown tags read from the wire are kept here so that re-encoding does not drop them.
   */
  public RejectedBetsLatencyInfoRequest(MessageHeader header, Long roundId, String latencyInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.roundId = roundId;
    this.latencyInfo = latencyInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.roundId = roundId;
    builder.latencyInfo = latencyInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * header is compared with MessageHeader's own equals. Any difference in unknown bytes also makes
   * the messages unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RejectedBetsLatencyInfoRequest)) return false;
    RejectedBetsLatencyInfoRequest o = (RejectedBetsLatencyInfoRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(roundId, o.roundId)
        && Internal.equals(latencyInfo, o.latencyInfo);
  }

  /**
   * Cached in the inherited hashCode with 0 as "not yet computed". The header's hash is folded in
   * first, then roundId, then latencyInfo, each scaled by 37 at its step.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
      result = result * 37 + (latencyInfo != null ? latencyInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RejectedBetsLatencyInfoRequest, Builder> {
    public MessageHeader header;

    public Long roundId;

    public String latencyInfo;

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder roundId(Long roundId) {
      this.roundId = roundId;
      return this;
    }

    public Builder latencyInfo(String latencyInfo) {
      this.latencyInfo = latencyInfo;
      return this;
    }

    @Override
    public RejectedBetsLatencyInfoRequest build() {
      // Fields still null here stay null in the message. Nothing is defaulted or validated.
      return new RejectedBetsLatencyInfoRequest(header, roundId, latencyInfo, super.buildUnknownFields());
    }
  }
}
