/*
 * Requests leaving a position as an immutable protobuf message with a header at tag 1 and a
 * position at tag 10. It has the same layout as LeaveBehindSeatPositionRequest but is a distinct
 * type. ADAPTER encodes and decodes the fields and keeps unknown tags, and newBuilder and
 * Builder.build move values out to a mutable copy and back.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LeavePositionRequest extends Message<LeavePositionRequest, LeavePositionRequest.Builder> {

  public static final ProtoAdapter<LeavePositionRequest> ADAPTER = ProtoAdapter.newMessageAdapter(LeavePositionRequest.class);

  private static final long serialVersionUID = 0L;

  /**
   * This is not applied automatically; an unset position remains null in the message.
   */
  public static final Integer DEFAULT_POSITION = 0;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  /**
   * Passing ByteString.EMPTY gives a message with no unknown fields.
   */
  public LeavePositionRequest(MessageHeader header, Integer position) {
    this(header, position, ByteString.EMPTY);
  }

  public LeavePositionRequest(MessageHeader header, Integer position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.position = position;
  }

  @Override
  public LeavePositionRequest.Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.position = position;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // A LeaveBehindSeatPositionRequest with the same header and position is not equal to this
    // message, because it fails the instanceof test.
    if (!(other instanceof LeavePositionRequest)) return false;
    LeavePositionRequest o = (LeavePositionRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(position, o.position);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // For position 3, a null header and unknown-field hash U, this gives U*37*37+3; a result of
      // exactly 0 is never cached and is recomputed.
      result = result * 37 + (position != null ? position.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LeavePositionRequest, Builder> {
    public MessageHeader header;

    public Integer position;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    /**
     * Passing null clears a previously set position.
     */
    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    @Override
    public LeavePositionRequest build() {
      return new LeavePositionRequest(header, position, super.buildUnknownFields());
    }
  }
}
