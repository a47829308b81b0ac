/*
 * Carries only a message header as an immutable Wire protobuf message, encoded under tag 1 by
 * ADAPTER, which is built from the @WireField annotation. Unrecognised tags in decoded bytes stay
 * in unknownFields and newBuilder() copies them, so editing the header through the Builder and
 * build() keeps them.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CollectAllNotification extends Message<CollectAllNotification,CollectAllNotification.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CollectAllNotification> ADAPTER = ProtoAdapter.newMessageAdapter(CollectAllNotification.class);

  @WireField(tag = 1,adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER")
  public final MessageHeader header;

  public CollectAllNotification(MessageHeader header) {
    this(header, ByteString.EMPTY);
  }

  public CollectAllNotification(MessageHeader header, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
  }

  @Override public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CollectAllNotification)) return false;
    CollectAllNotification o = (CollectAllNotification) other;
    // Equal only when both the unknown fields and the headers match; Internal.equals lets two null
    // headers compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override public int hashCode() {
    // Uses the hashCode cache from Message, where 0 means not yet computed; the result is the
    // unknown fields' hash times 37 plus the header's hash, or plus 0 for a null header.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CollectAllNotification, Builder> {
    public MessageHeader header;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    @Override public CollectAllNotification build() {
      return new CollectAllNotification(header, super.buildUnknownFields());
    }
  }
}
