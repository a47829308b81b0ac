/*
 * Wire message that names a dialog to close by its actionId string at tag 11, with the common
 * header at tag 1. Its fields, tags and default match CloseDialogRequest, but it is a separate
 * final class, so equals never treats a notification and a request as equal, even with identical
 * contents. Construction, copying and hashing follow the same builder pattern as the other
 * messages in this package.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CloseDialogNotification extends Message<CloseDialogNotification, CloseDialogNotification.Builder> {
  public static final ProtoAdapter<CloseDialogNotification> ADAPTER = ProtoAdapter.newMessageAdapter(CloseDialogNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not apply this default, so a missing actionId stays null.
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

  public CloseDialogNotification(MessageHeader header, String actionId) {
    this(header, actionId, ByteString.EMPTY);
  }

  /**
   * The actionId is stored unchanged; no lookup or validation happens here.
   */
  public CloseDialogNotification(MessageHeader header, String actionId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.actionId = actionId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.actionId = actionId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // Because the class is final, this instanceof check admits only CloseDialogNotification
    // instances.
    if (!(other instanceof CloseDialogNotification)) return false;
    CloseDialogNotification o = (CloseDialogNotification) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(actionId, o.actionId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // Example: with unknown-field hash u, a null header and actionId hash a, the result is
      // (u*37+0)*37+a.
      result = result * 37 + (actionId != null ? actionId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CloseDialogNotification, Builder> {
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
    public CloseDialogNotification build() {
      // Unknown fields collected in the builder are attached to the new message, so data copied
      // through newBuilder() survives.
      return new CloseDialogNotification(header, actionId, super.buildUnknownFields());
    }
  }
}
