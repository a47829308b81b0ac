/*
 * Immutable Wire protobuf message holding one optional 32-bit systemId at tag 1. It is built
 * through the nested Builder and encoded by the reflective ADAPTER, and unknown fields from
 * decoding are kept and carried over by newBuilder.
 */
package com.bralevo.live.proto.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CreateTokenRequest extends Message<CreateTokenRequest, CreateTokenRequest.Builder> {
  public static final ProtoAdapter<CreateTokenRequest> ADAPTER = ProtoAdapter.newMessageAdapter(CreateTokenRequest.class);

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies this value, so an unset systemId remains null rather than 0.
   * Callers must either tell absence apart or substitute the default themselves.
   */
  public static final Integer DEFAULT_SYSTEMID = 0;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer systemId;

  public CreateTokenRequest(Integer systemId) {
    this(systemId, ByteString.EMPTY);
  }

  public CreateTokenRequest(Integer systemId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.systemId = systemId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.systemId = systemId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateTokenRequest)) return false;
    CreateTokenRequest o = (CreateTokenRequest) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(systemId, o.systemId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: for systemId 7 the result is the unknown-fields hash times 37 plus 7, since
      // Integer.hashCode returns the value itself; a null systemId adds 0.
      result = result * 37 + (systemId != null ? systemId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CreateTokenRequest, Builder> {
    public Integer systemId;

    public Builder() {
    }

    public Builder systemId(Integer systemId) {
      this.systemId = systemId;
      return this;
    }

    @Override
    public CreateTokenRequest build() {
      // buildUnknownFields returns whatever was added through addUnknownFields, such as the bytes
      // copied in by newBuilder, so a rebuilt copy still equals its source.
      return new CreateTokenRequest(systemId, super.buildUnknownFields());
    }
  }
}
