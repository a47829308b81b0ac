/*
 * Immutable Wire protobuf request carrying a header at tag 1 and a repeated list of URL type
 * strings at tag 11. The message keeps its list as an unmodifiable copy. The nested Builder holds
 * a plain mutable list, and newBuilder fills it with a fresh copy, so edits in a builder never
 * reach an existing message.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class GetUrlsRequest extends Message<GetUrlsRequest, GetUrlsRequest.Builder> {
  public static final ProtoAdapter<GetUrlsRequest> ADAPTER = ProtoAdapter.newMessageAdapter(GetUrlsRequest.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      tag = 11
  )
  public final List<String> urlTypeList;

  public GetUrlsRequest(MessageHeader header, List<String> urlTypeList) {
    this(header, urlTypeList, ByteString.EMPTY);
  }

  public GetUrlsRequest(MessageHeader header, List<String> urlTypeList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    // This copies the caller's list, so changing that list after construction does not alter this
    // message. An empty list is allowed and means no entries.
    this.urlTypeList = Internal.immutableCopyOf("urlTypeList", urlTypeList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.urlTypeList = Internal.copyOf("urlTypeList", urlTypeList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUrlsRequest)) return false;
    GetUrlsRequest o = (GetUrlsRequest) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(urlTypeList, o.urlTypeList);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // A list's hash depends on its elements in order, so the same strings in a different order
      // give a different hash and an unequal message.
      result = result * 37 + urlTypeList.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetUrlsRequest, Builder> {
    public MessageHeader header;

    public List<String> urlTypeList;

    public Builder() {
      // Starting with an empty mutable list means a builder whose list is never set still builds a
      // message with an empty list, not null.
      urlTypeList = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder urlTypeList(List<String> urlTypeList) {
      // Null elements are rejected here. The given list itself is stored, not copied, so changes
      // made to it before build are included in the message.
      Internal.checkElementsNotNull(urlTypeList);
      this.urlTypeList = urlTypeList;
      return this;
    }

    @Override
    public GetUrlsRequest build() {
      return new GetUrlsRequest(header, urlTypeList, super.buildUnknownFields());
    }
  }
}
