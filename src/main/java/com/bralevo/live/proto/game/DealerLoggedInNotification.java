/*
 * Wire protobuf message naming a dealer: the shared header at tag 1 and a dealerName string at tag
 * 11. Every path ends in the three-argument constructor, including Builder.build(), which passes
 * along unknown fields gathered on the builder. newBuilder() copies the current fields and unknown
 * bytes into a fresh Builder, so an edited copy keeps tags this class does not declare.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class DealerLoggedInNotification extends Message<DealerLoggedInNotification, DealerLoggedInNotification.Builder> {
  public static final ProtoAdapter<DealerLoggedInNotification> ADAPTER = ProtoAdapter.newMessageAdapter(DealerLoggedInNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * Proto-level default only; nothing here applies it, so a null dealerName means the field was
   * unset.
   */
  public static final String DEFAULT_DEALERNAME = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dealerName;

  public DealerLoggedInNotification(MessageHeader header, String dealerName) {
    this(header, dealerName, ByteString.EMPTY);
  }

  public DealerLoggedInNotification(MessageHeader header, String dealerName, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.dealerName = dealerName;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.dealerName = dealerName;
    // Without this, a copy, edit and rebuild cycle would drop any tags unknown to this class.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DealerLoggedInNotification)) return false;
    DealerLoggedInNotification o = (DealerLoggedInNotification) other;
    // Unknown bytes are compared first; Internal.equals treats two nulls as equal, so two messages
    // with no header and no name match when their extra bytes match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(dealerName, o.dealerName);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With header and name both null, each step adds 0 after the multiply, so the result is
      // unknownFields().hashCode() * 37 * 37.
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (dealerName != null ? dealerName.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DealerLoggedInNotification, Builder> {
    public MessageHeader header;

    public String dealerName;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder dealerName(String dealerName) {
      this.dealerName = dealerName;
      return this;
    }

    @Override
    public DealerLoggedInNotification build() {
      return new DealerLoggedInNotification(header, dealerName, super.buildUnknownFields());
    }
  }
}
