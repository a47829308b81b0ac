/*
 * Defines an immutable protobuf message that offers a waiting player a seat. It carries a header,
 * table details, a timeout, the target table id, a position and an offerId that later messages
 * quote back. A message is built through the constructors or the Builder, read and written by
 * ADAPTER, and copied through newBuilder(). Each field is nullable and stays null when absent, and
 * equality and hashing cover every field plus the unknown fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class WaitingListSeatOffer extends Message<WaitingListSeatOffer, WaitingListSeatOffer.Builder> {
  public static final ProtoAdapter<WaitingListSeatOffer> ADAPTER = ProtoAdapter.newMessageAdapter(WaitingListSeatOffer.class);

  /**
   * None of these DEFAULT_ values is applied by the constructor; they are the values a reader
   * falls back to when a field is null.
   */
  public static final Long DEFAULT_TIMEOUT = 0L;

  public static final Long DEFAULT_GAMETABLEID = 0L;

  public static final Integer DEFAULT_POSITION = 0;

  public static final String DEFAULT_OFFERID = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Nested message under tag 11, encoded by WaitingListTableInfo's own adapter.
   */
  @WireField(
      tag = 11,
      adapter = "com.bralevo.live.proto.game.WaitingListTableInfo#ADAPTER"
  )
  public final WaitingListTableInfo tableInfo;

  /**
   * The timeout is a signed 64-bit value under tag 12; the unit is not set by this class.
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long timeout;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long gameTableId;

  /**
   * INT32 under tag 14, so values above Integer.MAX_VALUE cannot be sent in this field.
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  /**
   * Tag 20 carries the offer id, the same tag the reject message uses for its offerId.
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String offerId;

  public WaitingListSeatOffer(MessageHeader header, WaitingListTableInfo tableInfo, Long timeout, Long gameTableId, Integer position, String offerId) {
    this(header, tableInfo, timeout, gameTableId, position, offerId, ByteString.EMPTY);
  }

  public WaitingListSeatOffer(MessageHeader header, WaitingListTableInfo tableInfo, Long timeout, Long gameTableId, Integer position, String offerId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.tableInfo = tableInfo;
    this.timeout = timeout;
    this.gameTableId = gameTableId;
    this.position = position;
    // Fields are stored as given with no range or null checks, so a null offerId or a negative
    // timeout passes through unchanged.
    this.offerId = offerId;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    // The nested tableInfo is shared by reference with the builder, not deep-copied.
    builder.tableInfo = tableInfo;
    builder.timeout = timeout;
    builder.gameTableId = gameTableId;
    builder.position = position;
    builder.offerId = offerId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitingListSeatOffer)) return false;
    WaitingListSeatOffer o = (WaitingListSeatOffer) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(tableInfo, o.tableInfo)
        && Internal.equals(timeout, o.timeout)
        && Internal.equals(gameTableId, o.gameTableId)
        && Internal.equals(position, o.position)
        && Internal.equals(offerId, o.offerId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (tableInfo != null ? tableInfo.hashCode() : 0);
      result = result * 37 + (timeout != null ? timeout.hashCode() : 0);
      // Long.hashCode folds the high and low halves with XOR, so a table id of 7 adds 7 and a null
      // id adds 0 after the running result is multiplied by 37.
      result = result * 37 + (gameTableId != null ? gameTableId.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + (offerId != null ? offerId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<WaitingListSeatOffer, Builder> {
    public MessageHeader header;

    public WaitingListTableInfo tableInfo;

    public Long timeout;

    public Long gameTableId;

    public Integer position;

    public String offerId;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder tableInfo(WaitingListTableInfo tableInfo) {
      this.tableInfo = tableInfo;
      return this;
    }

    public Builder timeout(Long timeout) {
      this.timeout = timeout;
      return this;
    }

    public Builder gameTableId(Long gameTableId) {
      this.gameTableId = gameTableId;
      return this;
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    public Builder offerId(String offerId) {
      this.offerId = offerId;
      return this;
    }

    @Override
    public WaitingListSeatOffer build() {
      // Fields left unset on the builder become null in the message, not their DEFAULT_ values.
      return new WaitingListSeatOffer(header, tableInfo, timeout, gameTableId, position, offerId, super.buildUnknownFields());
    }
  }
}
