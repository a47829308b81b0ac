/*
 * Immutable Wire protobuf message carrying a header at tag 1 and a 64-bit timestamp at tag 11,
 * with a nested Builder for creating and editing it. The reflective ADAPTER reads the @WireField
 * annotations to encode and decode these fields. Bytes for tags it does not know are kept as
 * unknown fields and are passed through newBuilder and build, so a decoded message re-encodes
 * without losing them. Equality and the cached hash both include those unknown fields.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CloseTableNotification extends Message<CloseTableNotification, CloseTableNotification.Builder> {
  public static final ProtoAdapter<CloseTableNotification> ADAPTER = ProtoAdapter.newMessageAdapter(CloseTableNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and builder never apply this value, so an absent timestamp stays null; a
   * reader that wants the proto default must substitute it.
   */
  public static final Long DEFAULT_TIMESTAMP = 0L;

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 11
  )
  public final Long timestamp;

  public CloseTableNotification(MessageHeader header, Long timestamp) {
    this(header, timestamp, ByteString.EMPTY);
  }

  public CloseTableNotification(MessageHeader header, Long timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.timestamp = timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.timestamp = timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CloseTableNotification)) return false;
    CloseTableNotification o = (CloseTableNotification) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(timestamp, o.timestamp);
  }

  @Override
  public int hashCode() {
    // The base class caches the hash here, with 0 meaning not yet computed. A message whose hash
    // really is 0 recomputes it on every call, which still gives the same result because every
    // field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CloseTableNotification, Builder> {
    public MessageHeader header;

    public Long timestamp;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public CloseTableNotification build() {
      return new CloseTableNotification(header, timestamp, super.buildUnknownFields());
    }
  }
}
