/*
 * Carries only a MessageHeader at tag 1 as an immutable Wire protobuf message, built the same way
 * as ShoeChangeNotification, so the two are told apart only by their type. ADAPTER handles
 * encoding and keeps unrecognized bytes as unknownFields. Builder and newBuilder() move the header
 * and those unknown fields between mutable and immutable form.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ShoeChangeStartNotification extends Message<ShoeChangeStartNotification, ShoeChangeStartNotification.Builder> {
  public static final ProtoAdapter<ShoeChangeStartNotification> ADAPTER = ProtoAdapter.newMessageAdapter(ShoeChangeStartNotification.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  public ShoeChangeStartNotification(MessageHeader header) {
    this(header, ByteString.EMPTY);
  }

  public ShoeChangeStartNotification(MessageHeader header, ByteString unknownFields) {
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
    if (!(other instanceof ShoeChangeStartNotification)) return false;
    ShoeChangeStartNotification o = (ShoeChangeStartNotification) other;
    // Comparing unknownFields first means a message decoded with extra unrecognized data differs
    // from one built locally with the same header.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ShoeChangeStartNotification, Builder> {
    public MessageHeader header;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public ShoeChangeStartNotification build() {
      // buildUnknownFields() returns whatever unknown fields were added to this builder, including
      // those copied in by newBuilder(), so they are written back unchanged.
      return new ShoeChangeStartNotification(header, super.buildUnknownFields());
    }
  }
}
