/*
 * An immutable Wire protobuf message that pairs a message header with a 64-bit amount. It is built
 * through its constructors or Builder and encoded by ADAPTER from the @WireField tags. Unknown
 * tags are kept through newBuilder and count in equality and in the cached hash.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TipRequest extends Message<TipRequest, TipRequest.Builder> {
  public static final ProtoAdapter<TipRequest> ADAPTER = ProtoAdapter.newMessageAdapter(TipRequest.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not substitute this default, so an unset amount is null rather than 0.
   */
  public static final Long DEFAULT_AMOUNT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Tag 13 is this field's wire number. Tags 2 to 12 are undeclared here, so incoming data under
   * them ends up in unknownFields.
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long amount;

  public TipRequest(MessageHeader header, Long amount) {
    this(header, amount, ByteString.EMPTY);
  }

  public TipRequest(MessageHeader header, Long amount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.amount = amount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.amount = amount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TipRequest)) return false;
    TipRequest o = (TipRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(amount, o.amount);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field. Because 0 marks a hash not yet computed, a
    // real result of 0 is computed again on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (amount != null ? amount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TipRequest, Builder> {
    public MessageHeader header;

    public Long amount;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    @Override
    public TipRequest build() {
      // build does no validation and passes null fields straight through, so a message with
      // neither field set is still built.
      return new TipRequest(header, amount, super.buildUnknownFields());
    }
  }
}
