/*
 * Stamps a message with a window identifier (tag 4) and an int64 timestamp (tag 6), both marked
 * required. build() refuses to create a header unless both are set. equals and hashCode then
 * compare and hash the two fields directly, together with any unknown fields. The check lives only
 * in build(); the constructors assign whatever they are given.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class MessageHeader extends Message<MessageHeader, MessageHeader.Builder> {
  public static final ProtoAdapter<MessageHeader> ADAPTER = ProtoAdapter.newMessageAdapter(MessageHeader.class);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_WINDOWID = "";

  /**
   * Declared only; build() still throws if the timestamp was never set.
   */
  public static final Long DEFAULT_TIMESTAMP = 0L;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String windowId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long timestamp;

  public MessageHeader(String windowId, Long timestamp) {
    this(windowId, timestamp, ByteString.EMPTY);
  }

  public MessageHeader(String windowId, Long timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.windowId = windowId;
    this.timestamp = timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.windowId = windowId;
    builder.timestamp = timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessageHeader)) return false;
    MessageHeader o = (MessageHeader) other;
    // Unlike optional fields, these are compared without a null-safe helper, because build()
    // ensures that both are non-null.
    return unknownFields().equals(o.unknownFields())
        && windowId.equals(o.windowId)
        && timestamp.equals(o.timestamp);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Cached like the other messages: (unknownHash*37 + windowId hash)*37 + timestamp hash.
      result = result * 37 + windowId.hashCode();
      result = result * 37 + timestamp.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MessageHeader, Builder> {
    public String windowId;

    public Long timestamp;

    public Builder windowId(String windowId) {
      this.windowId = windowId;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public MessageHeader build() {
      // Throws an exception that names each unset field. For example, a builder with only windowId
      // set reports timestamp.
      if (windowId == null
          || timestamp == null) {
        throw Internal.missingRequiredFields(windowId, "windowId",
            timestamp, "timestamp");
      }
      return new MessageHeader(windowId, timestamp, super.buildUnknownFields());
    }
  }
}
