/*
 * Immutable Wire protobuf message that pairs the common MessageHeader (tag 1) with a
 * BrokenGameInfo payload (tag 10). ADAPTER is built by reflection over the @WireField annotations
 * and does the encoding and decoding. Builder collects field values, and build() passes them, with
 * any retained unknown-field bytes, to the full constructor. newBuilder() copies in the other
 * direction, so a decoded message can be edited and re-encoded without dropping tags this class
 * does not declare.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BrokenGamePrompt extends Message<BrokenGamePrompt, BrokenGamePrompt.Builder> {
  /**
   * Wire derives this adapter from the annotated fields; each field's adapter string must name a
   * public static ADAPTER like this one, or the lookup fails when the adapter is first used.
   */
  public static final ProtoAdapter<BrokenGamePrompt> ADAPTER = ProtoAdapter.newMessageAdapter(BrokenGamePrompt.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  /**
   * Tag 10, not the field name, identifies this value on the wire, so changing it breaks decoding
   * by peers that use the old number.
   */
  @WireField(
      adapter = "com.bralevo.live.proto.common.BrokenGameInfo#ADAPTER",
      tag = 10
  )
  public final BrokenGameInfo brokenGameInfo;

  public BrokenGamePrompt(MessageHeader header, BrokenGameInfo brokenGameInfo) {
    // Messages built directly start with no unknown fields.
    this(header, brokenGameInfo, ByteString.EMPTY);
  }

  public BrokenGamePrompt(MessageHeader header, BrokenGameInfo brokenGameInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.brokenGameInfo = brokenGameInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.brokenGameInfo = brokenGameInfo;
    // Copies unrecognized tags into the builder so that build() reproduces them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BrokenGamePrompt)) return false;
    BrokenGamePrompt o = (BrokenGamePrompt) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(brokenGameInfo, o.brokenGameInfo);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose combined hash is exactly 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (brokenGameInfo != null ? brokenGameInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BrokenGamePrompt, Builder> {
    public MessageHeader header;

    public BrokenGameInfo brokenGameInfo;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder brokenGameInfo(BrokenGameInfo brokenGameInfo) {
      this.brokenGameInfo = brokenGameInfo;
      return this;
    }

    @Override
    public BrokenGamePrompt build() {
      return new BrokenGamePrompt(header, brokenGameInfo, super.buildUnknownFields());
    }
  }
}
