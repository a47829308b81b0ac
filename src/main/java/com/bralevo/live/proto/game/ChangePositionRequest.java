/*
 * Requests a change of position as an immutable protobuf message that carries a MessageHeader, an
 * old position number and a new position number. Builder collects the three values, build() passes
 * them with any retained unknown fields to the full constructor, and newBuilder() copies them back
 * out. ADAPTER encodes and decodes the message by the @WireField tags.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ChangePositionRequest extends Message<ChangePositionRequest, ChangePositionRequest.Builder> {
  public static final ProtoAdapter<ChangePositionRequest> ADAPTER = ProtoAdapter.newMessageAdapter(ChangePositionRequest.class);

  private static final long serialVersionUID = 0L;

  /**
   * Both defaults are 0, but the constructors never apply them, so an unset position stays null; a
   * null and a 0 position are therefore different values in equals.
   */
  public static final Integer DEFAULT_OLDPOSITION = 0;

  public static final Integer DEFAULT_NEWPOSITION = 0;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Tag 10 and tag 11 are what identify oldPosition and newPosition on the wire; swapping them
   * would swap the two values for any peer.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer oldPosition;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer newPosition;

  public ChangePositionRequest(MessageHeader header, Integer oldPosition, Integer newPosition) {
    this(header, oldPosition, newPosition, ByteString.EMPTY);
  }

  public ChangePositionRequest(MessageHeader header, Integer oldPosition, Integer newPosition, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.oldPosition = oldPosition;
    this.newPosition = newPosition;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.oldPosition = oldPosition;
    builder.newPosition = newPosition;
    // Unknown fields travel into the builder, so newBuilder().build() is equal to this message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangePositionRequest)) return false;
    ChangePositionRequest o = (ChangePositionRequest) other;
    // Equality needs equal unknown fields, header and both positions, compared null-safely.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(oldPosition, o.oldPosition)
        && Internal.equals(newPosition, o.newPosition);
  }

  @Override
  public int hashCode() {
    // Two identical numbers on either side still give different hashes, because order matters:
    // unknown hash U, null header, old 1 and new 2 give ((U*37)*37+1)*37+2, and swapping 1 and 2
    // changes the result. A result of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (oldPosition != null ? oldPosition.hashCode() : 0);
      result = result * 37 + (newPosition != null ? newPosition.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChangePositionRequest, Builder> {
    public MessageHeader header;

    public Integer oldPosition;

    public Integer newPosition;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder oldPosition(Integer oldPosition) {
      this.oldPosition = oldPosition;
      return this;
    }

    public Builder newPosition(Integer newPosition) {
      this.newPosition = newPosition;
      return this;
    }

    @Override
    public ChangePositionRequest build() {
      // build() does no checks, so oldPosition and newPosition may still be null.
      return new ChangePositionRequest(header, oldPosition, newPosition, super.buildUnknownFields());
    }
  }
}
