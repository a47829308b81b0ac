/*
 * Defines a protobuf request message whose only declared field is a shared MessageHeader at tag 1.
 * The Wire ADAPTER, built reflectively from the @WireField annotation, encodes and decodes it.
 * Instances are immutable: newBuilder() copies the header reference and the unknown fields into a
 * Builder, and build() makes a fresh message from them.
 */
package com.bralevo.live.proto.community;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CommunitySubscribeRequest extends Message<CommunitySubscribeRequest, CommunitySubscribeRequest.Builder> {
  public static final ProtoAdapter<CommunitySubscribeRequest> ADAPTER = ProtoAdapter.newMessageAdapter(CommunitySubscribeRequest.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Starts with no unknown fields; a null header means field 1 is absent.
   */
  public CommunitySubscribeRequest(MessageHeader header) {
    this(header, ByteString.EMPTY);
  }

  public CommunitySubscribeRequest(MessageHeader header, ByteString unknownFields) {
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
    if (!(other instanceof CommunitySubscribeRequest)) return false;
    CommunitySubscribeRequest o = (CommunitySubscribeRequest) other;
    // Unknown fields take part in equality, so two requests with equal headers still differ if one
    // decoded extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really equals 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CommunitySubscribeRequest, Builder> {
    public MessageHeader header;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public CommunitySubscribeRequest build() {
      return new CommunitySubscribeRequest(header, super.buildUnknownFields());
    }
  }
}
