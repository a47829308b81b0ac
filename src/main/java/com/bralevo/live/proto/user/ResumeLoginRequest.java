/*
 * Defines a message with no declared fields, carrying only any unknown fields it was decoded or
 * built with.
 */
package com.bralevo.live.proto.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class ResumeLoginRequest extends Message<ResumeLoginRequest, ResumeLoginRequest.Builder> {
  public static final ProtoAdapter<ResumeLoginRequest> ADAPTER = ProtoAdapter.newMessageAdapter(ResumeLoginRequest.class);

  private static final long serialVersionUID = 0L;

  public ResumeLoginRequest() {
    this(ByteString.EMPTY);
  }

  public ResumeLoginRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Unknown fields are copied into the builder, so a rebuilt request re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Any two instances are equal, even when their unknown fields differ.
    return other instanceof ResumeLoginRequest;
  }

  @Override
  public int hashCode() {
    // A constant hash keeps hashing consistent with equals, which treats all instances as equal.
    return 0;
  }

  public static final class Builder extends Message.Builder<ResumeLoginRequest, Builder> {
    public Builder() {
    }

    @Override
    public ResumeLoginRequest build() {
      return new ResumeLoginRequest(buildUnknownFields());
    }
  }
}
