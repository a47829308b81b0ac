/*
 * Represents a message whose body has no fields; its only state is the unknown-field bytes. equals
 * and hashCode compare those bytes, and newBuilder hands them to a Builder so that build carries
 * them forward unchanged. ADAPTER is declared below the constructors, but it is still initialised
 * when the class loads, before any instance can exist.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class LeaveWaitingListResponse extends Message<LeaveWaitingListResponse, LeaveWaitingListResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public LeaveWaitingListResponse() {
    this(ByteString.EMPTY);
  }

  public LeaveWaitingListResponse(ByteString unknownFields) {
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
    if (!(other instanceof LeaveWaitingListResponse)) return false;
    return unknownFields().equals(((LeaveWaitingListResponse) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // A computed value of 0 cannot be told apart from the not-yet-cached state, so it is
    // recomputed on each call rather than reused.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final ProtoAdapter<LeaveWaitingListResponse> ADAPTER = ProtoAdapter.newMessageAdapter(LeaveWaitingListResponse.class);

  public static final class Builder extends Message.Builder<LeaveWaitingListResponse, Builder> {
    @Override
    public LeaveWaitingListResponse build() {
      return new LeaveWaitingListResponse(super.buildUnknownFields());
    }
  }
}
