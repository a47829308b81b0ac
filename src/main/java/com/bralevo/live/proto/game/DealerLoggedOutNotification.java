/*
 * Wire protobuf message whose only declared content is the shared header at tag 1, sent when a
 * dealer logs out, with no further payload. Direct construction and Builder.build() both end in
 * the two-argument constructor. newBuilder() copies the header and the unknown fields, so
 * re-encoding an edited copy keeps undeclared tags.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class DealerLoggedOutNotification extends Message<DealerLoggedOutNotification, DealerLoggedOutNotification.Builder> {
  public static final ProtoAdapter<DealerLoggedOutNotification> ADAPTER = ProtoAdapter.newMessageAdapter(DealerLoggedOutNotification.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  public DealerLoggedOutNotification(MessageHeader header) {
    // No unknown fields, so encoding this instance yields only the header field.
    this(header, ByteString.EMPTY);
  }

  public DealerLoggedOutNotification(MessageHeader header, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    // Keeps unknown tags from a decoded message when it is copied and rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DealerLoggedOutNotification)) return false;
    DealerLoggedOutNotification o = (DealerLoggedOutNotification) other;
    // Only two things decide equality here: the raw unknown bytes and the header.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // Stored in the superclass cache so later calls return at once; this is valid because every
      // input is final.
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DealerLoggedOutNotification, Builder> {
    public MessageHeader header;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public DealerLoggedOutNotification build() {
      // buildUnknownFields() supplies whatever bytes were added on the builder, or empty bytes if
      // none were.
      return new DealerLoggedOutNotification(header, super.buildUnknownFields());
    }
  }
}
