/*
 * Wire message with a single declared field, the MessageHeader at tag 1. Any other tag found
 * during decoding is kept in the unknown-field bytes. Equality and hashing rest only on the header
 * and those bytes.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CloseDialogResponse extends Message<CloseDialogResponse, CloseDialogResponse.Builder> {
  public static final ProtoAdapter<CloseDialogResponse> ADAPTER = ProtoAdapter.newMessageAdapter(CloseDialogResponse.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  public CloseDialogResponse(MessageHeader header) {
    this(header, ByteString.EMPTY);
  }

  /**
   * A null header is allowed and is simply left out when the message is encoded.
   */
  public CloseDialogResponse(MessageHeader header, ByteString unknownFields) {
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
    if (!(other instanceof CloseDialogResponse)) return false;
    CloseDialogResponse o = (CloseDialogResponse) other;
    // Two responses with equal headers still differ if their unknown-field bytes differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: with unknown-field hash u and header hash h, the cached result is u*37+h. A null
      // header contributes 0, giving u*37.
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CloseDialogResponse, Builder> {
    public MessageHeader header;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public CloseDialogResponse build() {
      // buildUnknownFields supplies any extra bytes added to the builder.
      return new CloseDialogResponse(header, super.buildUnknownFields());
    }
  }
}
