/*
 * Wraps a single MessageHeader at tag 1 in an immutable Wire protobuf message with no other
 * fields, so only the message type sets it apart from others carrying a header. ADAPTER encodes
 * and decodes it from the @WireField annotation and keeps unrecognized bytes as unknownFields.
 * Builder collects the header and unknown fields for build(), and newBuilder() copies both back
 * out for modification.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ShoeChangeNotification extends Message<ShoeChangeNotification, ShoeChangeNotification.Builder> {
  public static final ProtoAdapter<ShoeChangeNotification> ADAPTER = ProtoAdapter.newMessageAdapter(ShoeChangeNotification.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  public ShoeChangeNotification(MessageHeader header) {
    this(header, ByteString.EMPTY);
  }

  public ShoeChangeNotification(MessageHeader header, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ShoeChangeNotification)) return false;
    ShoeChangeNotification o = (ShoeChangeNotification) other;
    // Equality needs the same unknown bytes as well as an equal header; two null headers count as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The cached value is reused unless it is zero; a null header adds 0 after the unknownFields
    // hash is multiplied by 37.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ShoeChangeNotification, Builder> {
    public MessageHeader header;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public ShoeChangeNotification build() {
      return new ShoeChangeNotification(header, super.buildUnknownFields());
    }
  }
}
