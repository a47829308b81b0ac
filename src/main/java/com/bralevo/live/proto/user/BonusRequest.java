/*
 * Sends a user's answer to a bonus dialog as an immutable protobuf request: header (tag 1),
 * dialogId (tag 11), accept (tag 12) and actionId (tag 13). Builder collects the values and
 * build() fixes them into a new message, keeping any unknown tags. newBuilder() copies a message
 * back into a builder. ADAPTER handles wire encoding through the annotations.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BonusRequest extends Message<BonusRequest, BonusRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BonusRequest> ADAPTER = ProtoAdapter.newMessageAdapter(BonusRequest.class);

  /**
   * Boxed false. An unset accept is null, and unboxing it into a boolean throws
   * NullPointerException, so check for null or compare against this constant.
   */
  public static final Boolean DEFAULT_ACCEPT = false;

  public static final String DEFAULT_DIALOGID = "";

  public static final String DEFAULT_ACTIONID = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * The tags jump from 1 to 11, so a decoder that meets numbers 2 to 10 keeps them as unknown
   * fields.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dialogId;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean accept;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionId;

  public BonusRequest(MessageHeader header, String dialogId, Boolean accept, String actionId) {
    this(header, dialogId, accept, actionId, ByteString.EMPTY);
  }

  public BonusRequest(MessageHeader header, String dialogId, Boolean accept, String actionId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.dialogId = dialogId;
    this.accept = accept;
    this.actionId = actionId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.dialogId = dialogId;
    builder.accept = accept;
    builder.actionId = actionId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares the unknown bytes and then all four fields null-safely. A null accept does not equal
   * false.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BonusRequest)) return false;
    BonusRequest o = (BonusRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(dialogId, o.dialogId)
        && Internal.equals(accept, o.accept)
        && Internal.equals(actionId, o.actionId);
  }

  /**
   * Cached in the inherited hashCode, 0 meaning "not yet computed". Fields are folded in
   * declaration order, each step scaling by 37, so the order matters for the value.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (dialogId != null ? dialogId.hashCode() : 0);
      result = result * 37 + (accept != null ? accept.hashCode() : 0);
      result = result * 37 + (actionId != null ? actionId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BonusRequest, Builder> {
    public MessageHeader header;

    public String dialogId;

    public Boolean accept;

    public String actionId;

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder dialogId(String dialogId) {
      this.dialogId = dialogId;
      return this;
    }

    public Builder accept(Boolean accept) {
      this.accept = accept;
      return this;
    }

    public Builder actionId(String actionId) {
      this.actionId = actionId;
      return this;
    }

    /**
     * Copies the builder's current values. Later setter calls on the builder do not change the
     * returned message.
     */
    @Override
    public BonusRequest build() {
      return new BonusRequest(header, dialogId, accept, actionId, super.buildUnknownFields());
    }
  }
}
