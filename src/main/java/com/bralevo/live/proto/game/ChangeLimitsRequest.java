/*
 * Asks for a change of betting limits as an immutable protobuf message holding two nested
 * messages, a MessageHeader on tag 1 and the requested BettingLimit on tag 11. Builder collects
 * both values, build() creates the message, and ADAPTER encodes and decodes it by the @WireField
 * tags.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.BettingLimit;
import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ChangeLimitsRequest extends Message<ChangeLimitsRequest, ChangeLimitsRequest.Builder> {
  public static final ProtoAdapter<ChangeLimitsRequest> ADAPTER = ProtoAdapter.newMessageAdapter(ChangeLimitsRequest.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * No default constant exists here because a nested message field simply stays null when unset;
   * the adapter string resolves BettingLimit's ADAPTER by class path.
   */
  @WireField(
      tag = 11,
      adapter = "com.bralevo.live.proto.common.BettingLimit#ADAPTER"
  )
  public final BettingLimit newLimit;

  public ChangeLimitsRequest(MessageHeader header, BettingLimit newLimit) {
    this(header, newLimit, ByteString.EMPTY);
  }

  public ChangeLimitsRequest(MessageHeader header, BettingLimit newLimit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.newLimit = newLimit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.newLimit = newLimit;
    // Carrying over the unknown fields makes newBuilder().build() equal to this message and keeps
    // undeclared tags when it is re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangeLimitsRequest)) return false;
    ChangeLimitsRequest o = (ChangeLimitsRequest) other;
    // Equality needs equal unknown fields as well as equal header and newLimit, compared
    // null-safely.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(newLimit, o.newLimit);
  }

  @Override
  public int hashCode() {
    // With unknown-field hash U, header hash h and limit hash n, the cached result is
    // (U*37+h)*37+n, where a null field counts as 0; a result of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (newLimit != null ? newLimit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChangeLimitsRequest, Builder> {
    public MessageHeader header;

    public BettingLimit newLimit;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder newLimit(BettingLimit newLimit) {
      this.newLimit = newLimit;
      return this;
    }

    @Override
    public ChangeLimitsRequest build() {
      // Both fields may still be null here, since build() does no checks.
      return new ChangeLimitsRequest(header, newLimit, super.buildUnknownFields());
    }
  }
}
