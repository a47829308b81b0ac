/*
 * Immutable Wire protobuf request with a header at tag 1 and three optional fields at tags 11 to
 * 13: a dialog id string, an accept flag and an action id string. Callers fill the nested Builder
 * and call build, or start from an existing message through newBuilder to change one field. The
 * reflective ADAPTER converts either form to and from bytes using the @WireField tags. Unknown
 * fields are carried with the message and count in equality.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class DepositLimitsRequest extends Message<DepositLimitsRequest, DepositLimitsRequest.Builder> {
  public static final ProtoAdapter<DepositLimitsRequest> ADAPTER = ProtoAdapter.newMessageAdapter(DepositLimitsRequest.class);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DIALOGID = "";

  /**
   * Nothing in this class applies this value, so an unset accept stays null. A null accept is
   * distinct from an explicit false in both equals and hashCode.
   */
  public static final Boolean DEFAULT_ACCEPT = false;

  public static final String DEFAULT_ACTIONID = "";

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
  )
  public final String dialogId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 12
  )
  public final Boolean accept;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 13
  )
  public final String actionId;

  public DepositLimitsRequest(MessageHeader header, String dialogId, Boolean accept, String actionId) {
    this(header, dialogId, accept, actionId, ByteString.EMPTY);
  }

  public DepositLimitsRequest(MessageHeader header, String dialogId, Boolean accept, String actionId, ByteString unknownFields) {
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

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DepositLimitsRequest)) return false;
    DepositLimitsRequest o = (DepositLimitsRequest) other;
    // Fields are compared with Internal.equals, so two nulls match, and a null never matches a set
    // value even when that value equals the declared default.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(dialogId, o.dialogId)
        && Internal.equals(accept, o.accept)
        && Internal.equals(actionId, o.actionId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + fieldHash. For example, with header, dialogId and
      // actionId null and accept true, the result is (u * 37 * 37 * 37 + 1231) * 37, where u is
      // the unknown-fields hash and 1231 is Boolean.TRUE's hash; int overflow simply wraps.
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (dialogId != null ? dialogId.hashCode() : 0);
      result = result * 37 + (accept != null ? accept.hashCode() : 0);
      result = result * 37 + (actionId != null ? actionId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DepositLimitsRequest, Builder> {
    public MessageHeader header;

    public String dialogId;

    public Boolean accept;

    public String actionId;

    public Builder() {
    }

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

    @Override
    public DepositLimitsRequest build() {
      return new DepositLimitsRequest(header, dialogId, accept, actionId, super.buildUnknownFields());
    }
  }
}
