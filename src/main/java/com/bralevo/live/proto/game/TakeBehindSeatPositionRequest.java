/*
 * Immutable Wire protobuf message carrying a header at tag 1 and an int32 position at tag 10.
 * Callers fill a Builder and call build, or decode bytes through ADAPTER. newBuilder returns a
 * Builder preloaded with the current fields and unknown bytes. A position left unset is null
 * rather than 0.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TakeBehindSeatPositionRequest extends Message<TakeBehindSeatPositionRequest, TakeBehindSeatPositionRequest.Builder> {

  public static final ProtoAdapter<TakeBehindSeatPositionRequest> ADAPTER = ProtoAdapter.newMessageAdapter(TakeBehindSeatPositionRequest.class);

  private static final long serialVersionUID = 0L;

  /**
   * 0 is the declared default, but a null position is not replaced by it in this class.
   */
  public static final Integer DEFAULT_POSITION = 0;

  /**
   * MessageHeader.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * This field's wire identity is tag 10, not 2, and both ends must agree on it.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  public TakeBehindSeatPositionRequest(MessageHeader header, Integer position) {
    this(header, position, ByteString.EMPTY);
  }

  public TakeBehindSeatPositionRequest(MessageHeader header, Integer position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.position = position;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.position = position;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TakeBehindSeatPositionRequest)) return false;
    TakeBehindSeatPositionRequest o = (TakeBehindSeatPositionRequest) other;
    // A position of 0 and a null position are not equal here, since Internal.equals compares
    // null-safely without applying defaults.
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
      // Example: with unknown-field hash u, a null header and position 4, the result is
      // (u*37+0)*37+4.
      result = result * 37 + (position != null ? position.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TakeBehindSeatPositionRequest, Builder> {
    public MessageHeader header;

    public Integer position;

    public Builder() {
    }

    /**
     * MessageHeader.
     */
    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    @Override
    public TakeBehindSeatPositionRequest build() {
      // No field is required, so a request with a null header and a null position builds without
      // error.
      return new TakeBehindSeatPositionRequest(header, position, buildUnknownFields());
    }
  }
}
