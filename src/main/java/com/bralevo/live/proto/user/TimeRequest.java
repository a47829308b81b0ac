/*
 * Immutable Wire protobuf message holding a header at tag 1 and a 64-bit clientTime at tag 11.
 * ADAPTER encodes and decodes it from the @WireField annotations. Builder gathers both values and
 * unknown fields until build() calls the full constructor, and newBuilder() copies an instance
 * back. Equality and the cached hash include both fields and the unknown-field bytes.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TimeRequest extends Message<TimeRequest, TimeRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TimeRequest> ADAPTER = ProtoAdapter.newMessageAdapter(TimeRequest.class);

  /**
   * Not applied automatically: an unset clientTime is null, not 0.
   */
  public static final Long DEFAULT_CLIENTTIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * INT64 is written as a protobuf varint, so small non-negative values are short while any
   * negative value takes ten bytes.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long clientTime;

  public TimeRequest(MessageHeader header, Long clientTime) {
    this(header, clientTime, ByteString.EMPTY);
  }

  public TimeRequest(MessageHeader header, Long clientTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.clientTime = clientTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.clientTime = clientTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TimeRequest)) return false;
    TimeRequest o = (TimeRequest) other;
    // Internal.equals compares the boxed Long by value, with two nulls counting as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(clientTime, o.clientTime);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // Long.hashCode is (int)(value ^ (value >>> 32)). For example, 7L contributes 7, and a null
      // clientTime contributes 0.
      result = result * 37 + (clientTime != null ? clientTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Setters return this for chaining. build() performs no checks, so an unset header or clientTime
   * is null in the result.
   */
  public static final class Builder extends Message.Builder<TimeRequest, Builder> {
    public MessageHeader header;

    public Long clientTime;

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

    @Override
    public TimeRequest build() {
      return new TimeRequest(header, clientTime, super.buildUnknownFields());
    }
  }
}
