/*
 * Holds a header under tag 1 and a 64-bit brokenGameId under tag 11, with unknown-field bytes, and
 * relies on the reflective ADAPTER to encode and decode them. The public fields are final, so a
 * changed copy comes from newBuilder: set values on the Builder, then call build, which reattaches
 * the unknown bytes the Builder collected.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class OpenBrokenGameRequest extends Message<OpenBrokenGameRequest, OpenBrokenGameRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<OpenBrokenGameRequest> ADAPTER = ProtoAdapter.newMessageAdapter(OpenBrokenGameRequest.class);

  /**
   * Nothing shown applies this value: a request built without brokenGameId keeps null, so code
   * reading the field must handle null as well as 0.
   */
  public static final Long DEFAULT_BROKENGAMEID = 0L;

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  /**
   * INT64 uses protobuf's int64 varint encoding, in which a negative id takes ten bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 11
  )
  public final Long brokenGameId;

  public OpenBrokenGameRequest(MessageHeader header, Long brokenGameId) {
    this(header, brokenGameId, ByteString.EMPTY);
  }

  public OpenBrokenGameRequest(MessageHeader header, Long brokenGameId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.brokenGameId = brokenGameId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.brokenGameId = brokenGameId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OpenBrokenGameRequest)) return false;
    OpenBrokenGameRequest o = (OpenBrokenGameRequest) other;
    // The unknown bytes are compared first; a mismatch there makes the messages unequal even when
    // header and brokenGameId agree.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(brokenGameId, o.brokenGameId);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field after the first computation, since the
    // final fields cannot change after construction.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (brokenGameId != null ? brokenGameId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OpenBrokenGameRequest, Builder> {
    public MessageHeader header;

    public Long brokenGameId;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder brokenGameId(Long brokenGameId) {
      this.brokenGameId = brokenGameId;
      return this;
    }

    @Override
    public OpenBrokenGameRequest build() {
      return new OpenBrokenGameRequest(header, brokenGameId, super.buildUnknownFields());
    }
  }
}
