/*
 * Represents a request to give up a behind-seat position as an immutable protobuf message holding
 * a header and a position number. ADAPTER encodes the header at tag 1 and the position at tag 10,
 * and keeps bytes for any other tag in unknownFields. newBuilder copies both fields and those
 * bytes into a Builder, and build turns them back into a new instance.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LeaveBehindSeatPositionRequest extends Message<LeaveBehindSeatPositionRequest, LeaveBehindSeatPositionRequest.Builder> {

  public static final ProtoAdapter<LeaveBehindSeatPositionRequest> ADAPTER = ProtoAdapter.newMessageAdapter(LeaveBehindSeatPositionRequest.class);

  private static final long serialVersionUID = 0L;

  /**
   * This is a documented default only: when no position is supplied the constructor stores null
   * and does not replace it with 0.
   */
  public static final Integer DEFAULT_POSITION = 0;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * INT32 is written as a varint, so small non-negative positions take one byte, while a negative
   * position is sign-extended and takes ten.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  public LeaveBehindSeatPositionRequest(MessageHeader header, Integer position) {
    this(header, position, ByteString.EMPTY);
  }

  public LeaveBehindSeatPositionRequest(MessageHeader header, Integer position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.position = position;
  }

  @Override
  public LeaveBehindSeatPositionRequest.Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.position = position;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaveBehindSeatPositionRequest)) return false;
    LeaveBehindSeatPositionRequest o = (LeaveBehindSeatPositionRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(position, o.position);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Integer.hashCode is the value itself, so position 5 with a null header and unknown-field
    // hash U gives (U*37+0)*37+5, which is then cached.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LeaveBehindSeatPositionRequest, Builder> {
    public MessageHeader header;

    public Integer position;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    @Override
    public LeaveBehindSeatPositionRequest build() {
      // The unknown bytes gathered by the Builder pass into the new message, so a decode, modify
      // and encode cycle keeps them.
      return new LeaveBehindSeatPositionRequest(header, position, super.buildUnknownFields());
    }
  }
}
