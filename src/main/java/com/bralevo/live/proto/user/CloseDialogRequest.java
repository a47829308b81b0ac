/*
 * Wire message that carries the actionId of a dialog to close as a STRING at tag 11, plus the
 * common header at tag 1. It is immutable once built. Changes go through newBuilder(), which
 * copies every field and the retained unknown-field bytes into a fresh Builder.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CloseDialogRequest extends Message<CloseDialogRequest, CloseDialogRequest.Builder> {
  public static final ProtoAdapter<CloseDialogRequest> ADAPTER = ProtoAdapter.newMessageAdapter(CloseDialogRequest.class);

  private static final long serialVersionUID = 0L;

  /**
   * Kept only as a published default: neither the constructors nor the Builder substitute it for a
   * null actionId.
   */
  public static final String DEFAULT_ACTIONID = "";

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  /**
   * The action ID that needs to be closed
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
  )
  public final String actionId;

  /**
   * Starts with empty unknown fields, so equality against a decoded copy holds only if that copy
   * had no extra tags.
   */
  public CloseDialogRequest(MessageHeader header, String actionId) {
    this(header, actionId, ByteString.EMPTY);
  }

  public CloseDialogRequest(MessageHeader header, String actionId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.actionId = actionId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.actionId = actionId;
    // Keeps tags this class does not declare, so a rebuilt request re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CloseDialogRequest)) return false;
    CloseDialogRequest o = (CloseDialogRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(actionId, o.actionId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The unknown-field hash is folded in first, then header and actionId, each step multiplying
      // by 37 and using 0 for a null value.
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (actionId != null ? actionId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CloseDialogRequest, Builder> {
    public MessageHeader header;

    public String actionId;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder actionId(String actionId) {
      this.actionId = actionId;
      return this;
    }

    @Override
    public CloseDialogRequest build() {
      // Values that were never set reach the constructor as null.
      return new CloseDialogRequest(header, actionId, super.buildUnknownFields());
    }
  }
}
