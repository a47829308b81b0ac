/*
 * Sends a MessageHeader plus a list of provider entries as an immutable Wire protobuf message. The
 * entries use the nested StreamKeyProviderItem message, each holding a provider string, an int64
 * urlId and a repeated int64 streams list. Both levels follow the same pattern: constructors keep
 * immutable copies of their lists, Builders start with empty mutable lists, and newBuilder()
 * copies lists back out. providerItems goes on the wire as repeated tag 11, and each item is
 * encoded through StreamKeyProviderItem.ADAPTER with its own tags 1 to 3.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class StreamKeyRequest extends Message<StreamKeyRequest, StreamKeyRequest.Builder> {
  public static final ProtoAdapter<StreamKeyRequest> ADAPTER = ProtoAdapter.newMessageAdapter(StreamKeyRequest.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Each element is written as its own nested message under tag 11, since protobuf never packs
   * repeated message fields.
   */
  @WireField(
      tag = 11,
      adapter = "com.bralevo.live.proto.game.StreamKeyRequest$StreamKeyProviderItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StreamKeyProviderItem> providerItems;

  public StreamKeyRequest(MessageHeader header, List<StreamKeyProviderItem> providerItems) {
    this(header, providerItems, ByteString.EMPTY);
  }

  public StreamKeyRequest(MessageHeader header, List<StreamKeyProviderItem> providerItems, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    // An immutable copy is stored, so the builder's list can keep changing without affecting this
    // message; equals and hashCode use the field without a null check.
    this.providerItems = Internal.immutableCopyOf("providerItems", providerItems);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.providerItems = Internal.copyOf("providerItems", providerItems);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StreamKeyRequest)) return false;
    StreamKeyRequest o = (StreamKeyRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && providerItems.equals(o.providerItems);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // The list hash follows java.util.List rules, so element order matters, an empty list
      // contributes 1, and each item's own cached hashCode is used.
      result = result * 37 + providerItems.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class StreamKeyProviderItem extends Message<StreamKeyProviderItem, StreamKeyProviderItem.Builder> {
    public static final ProtoAdapter<StreamKeyProviderItem> ADAPTER = ProtoAdapter.newMessageAdapter(StreamKeyProviderItem.class);

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_PROVIDER = "";

    /**
     * Like DEFAULT_PROVIDER, this is never substituted: an unset urlId stays null in the item.
     */
    public static final Long DEFAULT_URLID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String provider;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long urlId;

    /**
     * The stream values are Longs in a list, so the Builder setter rejects null elements, which a
     * repeated int64 cannot encode.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.REPEATED
    )
    public final List<Long> streams;

    public StreamKeyProviderItem(String provider, Long urlId, List<Long> streams) {
      this(provider, urlId, streams, ByteString.EMPTY);
    }

    public StreamKeyProviderItem(String provider, Long urlId, List<Long> streams, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.provider = provider;
      this.urlId = urlId;
      this.streams = Internal.immutableCopyOf("streams", streams);
    }

    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.provider = provider;
      builder.urlId = urlId;
      // Copied into a mutable list owned by the new builder, so adding streams there leaves this
      // item's immutable list unchanged.
      builder.streams = Internal.copyOf("streams", streams);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof StreamKeyProviderItem)) return false;
      StreamKeyProviderItem o = (StreamKeyProviderItem) other;
      // Items are compared field by field, so a request's providerItems.equals() depends on this
      // method and on item order.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(provider, o.provider)
          && Internal.equals(urlId, o.urlId)
          && streams.equals(o.streams);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (provider != null ? provider.hashCode() : 0);
        result = result * 37 + (urlId != null ? urlId.hashCode() : 0);
        result = result * 37 + streams.hashCode();
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<StreamKeyProviderItem, Builder> {
      public String provider;

      public Long urlId;

      public List<Long> streams;

      public Builder() {
        // An empty mutable list lets callers add stream values directly through the public field
        // without calling streams().
        streams = Internal.newMutableList();
      }

      public Builder provider(String provider) {
        this.provider = provider;
        return this;
      }

      public Builder urlId(Long urlId) {
        this.urlId = urlId;
        return this;
      }

      public Builder streams(List<Long> streams) {
        Internal.checkElementsNotNull(streams);
        // The caller's list is kept by reference, so edits to it before build() show up in the
        // built item.
        this.streams = streams;
        return this;
      }

      @Override
      public StreamKeyProviderItem build() {
        return new StreamKeyProviderItem(provider, urlId, streams, super.buildUnknownFields());
      }
    }
  }

  public static final class Builder extends Message.Builder<StreamKeyRequest, Builder> {
    public MessageHeader header;

    public List<StreamKeyProviderItem> providerItems;

    public Builder() {
      // Starts empty so items can be added without calling the setter; build() copies whatever the
      // list holds at that moment.
      providerItems = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder providerItems(List<StreamKeyProviderItem> providerItems) {
      // Null entries are rejected here, so a null item never reaches encoding; the list itself is
      // stored by reference until build() copies it.
      Internal.checkElementsNotNull(providerItems);
      this.providerItems = providerItems;
      return this;
    }

    @Override
    public StreamKeyRequest build() {
      return new StreamKeyRequest(header, providerItems, super.buildUnknownFields());
    }
  }
}
