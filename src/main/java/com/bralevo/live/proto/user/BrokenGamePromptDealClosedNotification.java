/*
 * Wire message that carries an int64 broken-game id at tag 11 after the common header at tag 1.
 * Instances come from the constructors, the Builder or ADAPTER decoding. Fields are final and may
 * be null when absent on the wire. equals and hashCode both take in the header, the id and any
 * retained unknown-field bytes, so they stay consistent with each other.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BrokenGamePromptDealClosedNotification extends Message<BrokenGamePromptDealClosedNotification, BrokenGamePromptDealClosedNotification.Builder> {
  public static final ProtoAdapter<BrokenGamePromptDealClosedNotification> ADAPTER = ProtoAdapter.newMessageAdapter(BrokenGamePromptDealClosedNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor the Builder apply this value, so an unset id stays null rather
   * than 0. Callers must handle null or substitute this constant themselves.
   */
  public static final Long DEFAULT_BROKENGAMEID = 0L;

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  /**
   * The broken game id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 11
  )
  public final Long brokenGameId;

  public BrokenGamePromptDealClosedNotification(MessageHeader header, Long brokenGameId) {
    this(header, brokenGameId, ByteString.EMPTY);
  }

  /**
   * The message stores whatever references it is given, and a null brokenGameId is kept as null.
   */
  public BrokenGamePromptDealClosedNotification(MessageHeader header, Long brokenGameId, ByteString unknownFields) {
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
    if (!(other instanceof BrokenGamePromptDealClosedNotification)) return false;
    BrokenGamePromptDealClosedNotification o = (BrokenGamePromptDealClosedNotification) other;
    // Unknown fields are compared too, so two notifications with the same id but different extra
    // tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(brokenGameId, o.brokenGameId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // Example: with unknown-field hash u, a null header and id 5 (Long.hashCode gives 5), the
      // result is (u*37+0)*37+5.
      result = result * 37 + (brokenGameId != null ? brokenGameId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BrokenGamePromptDealClosedNotification, Builder> {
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
    public BrokenGamePromptDealClosedNotification build() {
      // buildUnknownFields returns the bytes gathered through addUnknownFields, so a builder from
      // newBuilder() keeps the original extras.
      return new BrokenGamePromptDealClosedNotification(header, brokenGameId, super.buildUnknownFields());
    }
  }
}
