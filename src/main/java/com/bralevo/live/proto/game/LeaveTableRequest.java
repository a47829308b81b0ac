/*
 * Asks to leave a table as an immutable protobuf message holding a header at tag 1 and a 64-bit
 * table id at tag 11. ADAPTER encodes and decodes these fields and keeps unrecognized tags in
 * unknownFields. newBuilder and Builder.build copy the state out to a mutable copy and back.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LeaveTableRequest extends Message<LeaveTableRequest, LeaveTableRequest.Builder> {

  public static final ProtoAdapter<LeaveTableRequest> ADAPTER = ProtoAdapter.newMessageAdapter(LeaveTableRequest.class);

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied by the constructor; a missing table id stays null.
   */
  public static final Long DEFAULT_TABLEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * INT64 is a varint, so ids above the 32-bit range fit. The tag is 11, unlike the position
   * requests, which use 10.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tableId;

  public LeaveTableRequest(MessageHeader header, Long tableId) {
    this(header, tableId, ByteString.EMPTY);
  }

  public LeaveTableRequest(MessageHeader header, Long tableId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.tableId = tableId;
  }

  @Override
  public LeaveTableRequest.Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.tableId = tableId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaveTableRequest)) return false;
    LeaveTableRequest o = (LeaveTableRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(tableId, o.tableId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // Long.hashCode is the value XORed with its upper 32 bits, so tableId 7 contributes 7, and
      // with a null header the result is U*37*37+7.
      result = result * 37 + (tableId != null ? tableId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LeaveTableRequest, Builder> {
    public MessageHeader header;

    public Long tableId;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder tableId(Long tableId) {
      this.tableId = tableId;
      return this;
    }

    @Override
    public LeaveTableRequest build() {
      // The Builder's unknown bytes move into the new message, so rebuilding does not lose them.
      return new LeaveTableRequest(header, tableId, super.buildUnknownFields());
    }
  }
}
