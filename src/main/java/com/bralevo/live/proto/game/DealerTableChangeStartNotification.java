/*
 * Header-only Wire protobuf message marking the start of a dealer table change; it declares no
 * field beyond tag 1. The constructors funnel into the one that takes unknown fields. The Builder
 * collects a header and any unknown bytes before build(). equals and hashCode both take the header
 * and the unknown bytes into account.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class DealerTableChangeStartNotification extends Message<DealerTableChangeStartNotification, DealerTableChangeStartNotification.Builder> {
  /**
   * Passed to the superclass in the constructor, which ties each instance to this reflective codec
   * for encoding.
   */
  public static final ProtoAdapter<DealerTableChangeStartNotification> ADAPTER = ProtoAdapter.newMessageAdapter(DealerTableChangeStartNotification.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  public DealerTableChangeStartNotification(MessageHeader header) {
    this(header, ByteString.EMPTY);
  }

  public DealerTableChangeStartNotification(MessageHeader header, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    // Keeps unknown tags across a copy, so a message decoded from a sender with more fields can be
    // edited and re-sent without losing them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DealerTableChangeStartNotification)) return false;
    DealerTableChangeStartNotification o = (DealerTableChangeStartNotification) other;
    // Header equality goes through Internal.equals, so two instances with a null header are equal
    // when their unknown bytes match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and cached; the header contributes 0 when null, so a header-less instance
    // hashes to unknownFields().hashCode() * 37.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DealerTableChangeStartNotification, Builder> {
    public MessageHeader header;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public DealerTableChangeStartNotification build() {
      // The builder's unknown bytes become part of the new message; they are empty unless
      // addUnknownFields was called.
      return new DealerTableChangeStartNotification(header, super.buildUnknownFields());
    }
  }
}
