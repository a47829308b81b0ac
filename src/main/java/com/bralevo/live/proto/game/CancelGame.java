/*
 * Carries a cancellation notice as an immutable protobuf message: a shared MessageHeader, a
 * position, round and table ids, and a cancel text. Builder gathers the values, and build() hands
 * them, with any retained unknown fields, to the full constructor. newBuilder() goes the other way
 * so a copy can be edited. ADAPTER encodes and decodes instances through the @WireField tags.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CancelGame extends Message<CancelGame, CancelGame.Builder> {
  public static final ProtoAdapter<CancelGame> ADAPTER = ProtoAdapter.newMessageAdapter(CancelGame.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructors never apply these defaults; an unset field stays null rather than 0 or an
   * empty string.
   */
  public static final Integer DEFAULT_POSITION = 0;

  public static final Long DEFAULT_ROUNDID = 0L;

  public static final Long DEFAULT_TABLEID = 0L;

  public static final String DEFAULT_CANCELMESSAGE = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Tags jump from 1 to 10; only these numbers identify fields on the wire, so they must stay
   * fixed even if names change.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  /**
   * INT64 maps to a boxed Long so that null can mean unset, and a null field is left out when
   * encoding.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long roundId;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tableId;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cancelMessage;

  public CancelGame(MessageHeader header, Integer position, Long roundId, Long tableId, String cancelMessage) {
    this(header, position, roundId, tableId, cancelMessage, ByteString.EMPTY);
  }

  public CancelGame(MessageHeader header, Integer position, Long roundId, Long tableId, String cancelMessage, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.position = position;
    this.roundId = roundId;
    this.tableId = tableId;
    this.cancelMessage = cancelMessage;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.position = position;
    builder.roundId = roundId;
    builder.tableId = tableId;
    builder.cancelMessage = cancelMessage;
    // Copying the unknown fields lets a rebuilt message keep tags this class does not declare, and
    // keeps it equal to the original.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CancelGame)) return false;
    CancelGame o = (CancelGame) other;
    // The unknown fields are compared first and take part in equality; Internal.equals matches two
    // nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(position, o.position)
        && Internal.equals(roundId, o.roundId)
        && Internal.equals(tableId, o.tableId)
        && Internal.equals(cancelMessage, o.cancelMessage);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not computed. Each field
    // adds into result*37, and a null field adds 0: with unknown-field hash U, a null header gives
    // U*37, and position 2 then gives (U*37)*37+2.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
      result = result * 37 + (tableId != null ? tableId.hashCode() : 0);
      result = result * 37 + (cancelMessage != null ? cancelMessage.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CancelGame, Builder> {
    public MessageHeader header;

    public Integer position;

    public Long roundId;

    public Long tableId;

    public String cancelMessage;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    public Builder roundId(Long roundId) {
      this.roundId = roundId;
      return this;
    }

    public Builder tableId(Long tableId) {
      this.tableId = tableId;
      return this;
    }

    public Builder cancelMessage(String cancelMessage) {
      this.cancelMessage = cancelMessage;
      return this;
    }

    @Override
    public CancelGame build() {
      // No field is validated here, so a CancelGame may be built with every field null.
      return new CancelGame(header, position, roundId, tableId, cancelMessage, super.buildUnknownFields());
    }
  }
}
