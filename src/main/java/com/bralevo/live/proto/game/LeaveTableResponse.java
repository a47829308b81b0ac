/*
 * Represents a message with no declared fields. It carries only the unknown-field bytes read from
 * the wire, and ADAPTER, built reflectively from the class, encodes and decodes it. newBuilder
 * gives a Builder those bytes and build passes them back, so unrecognised data survives a decode,
 * rebuild and encode.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class LeaveTableResponse extends Message<LeaveTableResponse, LeaveTableResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public LeaveTableResponse() {
    this(ByteString.EMPTY);
  }

  public LeaveTableResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaveTableResponse)) return false;
    return unknownFields().equals(((LeaveTableResponse) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final ProtoAdapter<LeaveTableResponse> ADAPTER = ProtoAdapter.newMessageAdapter(LeaveTableResponse.class);

  public static final class Builder extends Message.Builder<LeaveTableResponse, Builder> {
    @Override
    public LeaveTableResponse build() {
      return new LeaveTableResponse(super.buildUnknownFields());
    }
  }
}
