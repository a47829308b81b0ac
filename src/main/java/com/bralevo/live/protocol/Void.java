/*
 * Defines a Wire protobuf message with no declared fields. Any bytes it receives are kept only as
 * unknown fields, and newBuilder copies them so they survive a rebuild.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class Void extends Message<Void, Void.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Void> ADAPTER = ProtoAdapter.newMessageAdapter(Void.class);

  public Void() {
    this(ByteString.EMPTY);
  }

  public Void(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Any two instances are equal whatever their unknown fields, so hashCode returns the constant 0
   * to stay consistent with equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    return other instanceof Void;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<Void, Builder> {

    @Override
    public Void build() {
      return new Void(super.buildUnknownFields());
    }
  }
}
