/*
 * Wire protobuf message reporting a completed dealer table change, carrying the shared header at
 * tag 1 and the dealer's name at tag 11. The constructors and the Builder produce the same
 * immutable instance. newBuilder() supports copy and modify while keeping unknown fields. Equality
 * and the lazily cached hash take the header, the name and the unknown bytes into account.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class DealerTableChangedNotification extends Message<DealerTableChangedNotification, DealerTableChangedNotification.Builder> {
  public static final ProtoAdapter<DealerTableChangedNotification> ADAPTER = ProtoAdapter.newMessageAdapter(DealerTableChangedNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * Proto-level default only; the constructors never apply it, so an unset name is null here.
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

  public DealerTableChangedNotification(MessageHeader header, String dealerName) {
    // Starts with no unknown bytes, so equality with a decoded copy holds only if that copy also
    // carried none.
    this(header, dealerName, ByteString.EMPTY);
  }

  public DealerTableChangedNotification(MessageHeader header, String dealerName,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.dealerName = dealerName;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.dealerName = dealerName;
    // Unknown fields travel into the builder so build() reproduces them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DealerTableChangedNotification)) return false;
    DealerTableChangedNotification o = (DealerTableChangedNotification) other;
    // Each field is compared with Internal.equals, which treats a pair of nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(dealerName, o.dealerName);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: with a null header and dealerName "a" (hash 97), the result is
      // unknownFields().hashCode() * 37 * 37 + 97.
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (dealerName != null ? dealerName.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DealerTableChangedNotification, Builder> {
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
    public DealerTableChangedNotification build() {
      // The builder's fields may be null; they are passed through unchanged.
      return new DealerTableChangedNotification(header, dealerName, super.buildUnknownFields());
    }
  }
}
