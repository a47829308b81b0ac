/*
 * Defines a protobuf request message holding only a MessageHeader at tag 1, encoded and decoded by
 * the Wire ADAPTER read from the @WireField annotation. Its layout matches
 * CommunitySubscribeRequest, but equals() checks for this final type. A subscribe request and an
 * unsubscribe request with the same header are therefore never equal.
 */
package com.bralevo.live.proto.community;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CommunityUnsubscribeRequest extends Message<CommunityUnsubscribeRequest, CommunityUnsubscribeRequest.Builder> {
  public static final ProtoAdapter<CommunityUnsubscribeRequest> ADAPTER = ProtoAdapter.newMessageAdapter(CommunityUnsubscribeRequest.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  public CommunityUnsubscribeRequest(MessageHeader header) {
    this(header, ByteString.EMPTY);
  }

  /**
   * Keeps bytes for tags this class does not declare, so they are written back out on re-encoding.
   */
  public CommunityUnsubscribeRequest(MessageHeader header, ByteString unknownFields) {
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
    if (!(other instanceof CommunityUnsubscribeRequest)) return false;
    CommunityUnsubscribeRequest o = (CommunityUnsubscribeRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    // Mixes the unknown fields first, then multiplies by 37 and adds the header's hash, with a
    // null header adding 0. A result of 0 also marks the cache as empty.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CommunityUnsubscribeRequest, Builder> {
    public MessageHeader header;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public CommunityUnsubscribeRequest build() {
      // Takes whatever header is set, possibly null, together with the unknown fields collected on
      // the builder.
      return new CommunityUnsubscribeRequest(header, super.buildUnknownFields());
    }
  }
}
