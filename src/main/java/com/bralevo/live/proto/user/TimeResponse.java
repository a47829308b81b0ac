/*
 * Immutable Wire protobuf message holding a header at tag 1 and two 64-bit values, clientTime at
 * tag 11 and serverTime at tag 12. ADAPTER encodes and decodes it from the @WireField annotations.
 * Builder gathers the values and unknown fields for build(), and newBuilder() copies an instance
 * back for editing. equals and the cached hashCode cover all three fields plus the unknown-field
 * bytes.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TimeResponse extends Message<TimeResponse, TimeResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TimeResponse> ADAPTER = ProtoAdapter.newMessageAdapter(TimeResponse.class);

  /**
   * Neither time default is applied by the constructor, so a value that was never set is null
   * rather than 0.
   */
  public static final Long DEFAULT_CLIENTTIME = 0L;

  public static final Long DEFAULT_SERVERTIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long clientTime;

  /**
   * INT64 is a varint: non-negative values stay short, while negative ones take ten bytes.
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long serverTime;

  public TimeResponse(MessageHeader header, Long clientTime, Long serverTime) {
    this(header, clientTime, serverTime, ByteString.EMPTY);
  }

  public TimeResponse(MessageHeader header, Long clientTime, Long serverTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.clientTime = clientTime;
    this.serverTime = serverTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.clientTime = clientTime;
    builder.serverTime = serverTime;
    // Keeps the unknown bytes so a rebuilt response still encodes tags this class does not
    // declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TimeResponse)) return false;
    TimeResponse o = (TimeResponse) other;
    // All three fields and the unknown bytes must match, and nulls match only nulls.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(clientTime, o.clientTime)
        && Internal.equals(serverTime, o.serverTime);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (clientTime != null ? clientTime.hashCode() : 0);
      // Long.hashCode folds high and low halves as (int)(v ^ (v >>> 32)). For example, 1L adds 1
      // to result*37.
      result = result * 37 + (serverTime != null ? serverTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Setters return this for chaining. build() applies no defaults, so any unset time stays null.
   */
  public static final class Builder extends Message.Builder<TimeResponse, Builder> {
    public MessageHeader header;

    public Long clientTime;

    public Long serverTime;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder clientTime(Long clientTime) {
      this.clientTime = clientTime;
      return this;
    }

    public Builder serverTime(Long serverTime) {
      this.serverTime = serverTime;
      return this;
    }

    @Override
    public TimeResponse build() {
      return new TimeResponse(header, clientTime, serverTime, super.buildUnknownFields());
    }
  }
}
