/*
 * Holds a request made of a header, a GameType and a 64-bit table id, each of which may be null,
 * plus any unknown-field bytes. ADAPTER reads the @WireField annotations to encode and decode the
 * three fields under tags 1, 11 and 12. To change a value, call newBuilder, which copies every
 * field and the unknown bytes into a mutable Builder; its build creates a new immutable instance.
 * equals and hashCode cover the same four values.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LeaveWaitingListRequest extends Message<LeaveWaitingListRequest, LeaveWaitingListRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<LeaveWaitingListRequest> ADAPTER = ProtoAdapter.newMessageAdapter(LeaveWaitingListRequest.class);

  /**
   * These defaults are only published for callers: neither the constructor nor build substitutes
   * them, so an unset gameType or gameTableId stays null.
   */
  public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_ANY;

  public static final Long DEFAULT_GAMETABLEID = 0L;

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  /**
   * The tag number, not the field name, identifies the value on the wire, so renaming the field is
   * harmless, but changing 11 would break exchange with peers that use the old number.
   */
  @WireField(
      adapter = "com.bralevo.live.protocol.GameType#ADAPTER",
      tag = 11
  )
  public final GameType gameType;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 12
  )
  public final Long gameTableId;

  public LeaveWaitingListRequest(MessageHeader header, GameType gameType, Long gameTableId) {
    this(header, gameType, gameTableId, ByteString.EMPTY);
  }

  public LeaveWaitingListRequest(MessageHeader header, GameType gameType, Long gameTableId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.gameType = gameType;
    this.gameTableId = gameTableId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.gameType = gameType;
    builder.gameTableId = gameTableId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaveWaitingListRequest)) return false;
    LeaveWaitingListRequest o = (LeaveWaitingListRequest) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(gameType, o.gameType)
        && Internal.equals(gameTableId, o.gameTableId);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field. Each step multiplies by 37 and adds a
    // field hash, or 0 for null: unknown hash 2, header 3, gameType null and tableId 1 give
    // ((2*37+3)*37+0)*37+1 = 105414.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (gameType != null ? gameType.hashCode() : 0);
      result = result * 37 + (gameTableId != null ? gameTableId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LeaveWaitingListRequest, Builder> {
    public MessageHeader header;

    public GameType gameType;

    public Long gameTableId;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder gameType(GameType gameType) {
      this.gameType = gameType;
      return this;
    }

    public Builder gameTableId(Long gameTableId) {
      this.gameTableId = gameTableId;
      return this;
    }

    @Override
    public LeaveWaitingListRequest build() {
      return new LeaveWaitingListRequest(header, gameType, gameTableId, super.buildUnknownFields());
    }
  }
}
