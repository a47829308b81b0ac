/*
 * Immutable Wire protobuf message with a single header field at tag 1. It has the same shape as
 * the table-closing notification but is a distinct type, so the two never compare equal. Builder
 * and ADAPTER create instances, and newBuilder copies the header and unrecognised bytes back out.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TableSessionCloseNotification extends Message<TableSessionCloseNotification, TableSessionCloseNotification.Builder> {

  /**
   * Derived by reflection from the annotations, so the field and its Builder counterpart must keep
   * the same name.
   */
  public static final ProtoAdapter<TableSessionCloseNotification> ADAPTER = ProtoAdapter.newMessageAdapter(TableSessionCloseNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * MessageHeader.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  public TableSessionCloseNotification(MessageHeader header) {
    this(header, ByteString.EMPTY);
  }

  public TableSessionCloseNotification(MessageHeader header, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    // Keeping the unknown bytes means a copy still re-encodes any tags this class does not
    // declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TableSessionCloseNotification)) return false;
    TableSessionCloseNotification o = (TableSessionCloseNotification) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A result of 0 is not cached and is computed again on the next call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TableSessionCloseNotification, Builder> {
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
    public TableSessionCloseNotification build() {
      // buildUnknownFields gathers the bytes added through addUnknownFields, and is empty when
      // none were added.
      return new TableSessionCloseNotification(header, buildUnknownFields());
    }
  }
}
