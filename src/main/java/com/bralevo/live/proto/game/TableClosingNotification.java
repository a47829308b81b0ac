/*
 * Immutable Wire protobuf message whose only declared field is a header at tag 1. It is built
 * through Builder or decoded by ADAPTER, and newBuilder copies the header and any unrecognised
 * bytes back into a Builder.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TableClosingNotification extends Message<TableClosingNotification, TableClosingNotification.Builder> {

  public static final ProtoAdapter<TableClosingNotification> ADAPTER = ProtoAdapter.newMessageAdapter(TableClosingNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * MessageHeader.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  public TableClosingNotification(MessageHeader header) {
    this(header, ByteString.EMPTY);
  }

  public TableClosingNotification(MessageHeader header, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TableClosingNotification)) return false;
    TableClosingNotification o = (TableClosingNotification) other;
    // Two messages are equal only when their headers match (null equals null) and their retained
    // unknown bytes are identical.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached after it is first computed; a computed value of 0 is computed again on
    // each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TableClosingNotification, Builder> {
    public MessageHeader header;

    public Builder() {
    }

    /**
     * MessageHeader.
     */
    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public TableClosingNotification build() {
      // A null header is passed through unchanged; nothing here requires it to be set.
      return new TableClosingNotification(header, buildUnknownFields());
    }
  }
}
