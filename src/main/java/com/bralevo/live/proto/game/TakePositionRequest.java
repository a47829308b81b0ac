/*
 * Immutable Wire protobuf message pairing a header at tag 1 with an int32 position at tag 10. It
 * has the same field layout as the behind-seat request but is its own type, so instances of the
 * two never compare equal. Builder and ADAPTER produce instances, and newBuilder reverses the
 * process for edits.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TakePositionRequest extends Message<TakePositionRequest, TakePositionRequest.Builder> {

  /**
   * Reflection over the annotations and Builder fields drives encoding and decoding, so the two
   * field lists must stay aligned.
   */
  public static final ProtoAdapter<TakePositionRequest> ADAPTER = ProtoAdapter.newMessageAdapter(TakePositionRequest.class);

  private static final long serialVersionUID = 0L;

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
   * Position is a nullable Integer, and null means not set, which is distinct from the default 0
   * above.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  public TakePositionRequest(MessageHeader header, Integer position) {
    this(header, position, ByteString.EMPTY);
  }

  public TakePositionRequest(MessageHeader header, Integer position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.position = position;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.position = position;
    // Without copying the unknown bytes, an edited copy would drop tags this class does not
    // declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TakePositionRequest)) return false;
    TakePositionRequest o = (TakePositionRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(position, o.position);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached after first use; 0 is taken as not yet computed, so a real hash of 0 is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TakePositionRequest, Builder> {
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
    public TakePositionRequest build() {
      // Each setter returns the same Builder, so calls chain: new Builder().position(3).build()
      // gives position 3 and a null header.
      return new TakePositionRequest(header, position, buildUnknownFields());
    }
  }
}
