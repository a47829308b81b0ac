/*
 * An immutable Wire protobuf message that sends a message header together with a string offer id
 * under tag 20. It is built through its constructors or Builder, encoded by ADAPTER, and keeps
 * unknown tags through newBuilder, equality and the cached hash.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class WaitingListAcceptSeatOffer extends Message<WaitingListAcceptSeatOffer, WaitingListAcceptSeatOffer.Builder> {
  public static final ProtoAdapter<WaitingListAcceptSeatOffer> ADAPTER = ProtoAdapter.newMessageAdapter(WaitingListAcceptSeatOffer.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not substitute this default, so an unset offerId is null, not the empty
   * string.
   */
  public static final String DEFAULT_OFFERID = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Tag 20 is the offer id's wire number. Tags 2 to 19 are undeclared here, so data under them
   * goes into unknownFields.
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String offerId;

  public WaitingListAcceptSeatOffer(MessageHeader header, String offerId) {
    this(header, offerId, ByteString.EMPTY);
  }

  public WaitingListAcceptSeatOffer(MessageHeader header, String offerId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.offerId = offerId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.offerId = offerId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitingListAcceptSeatOffer)) return false;
    WaitingListAcceptSeatOffer o = (WaitingListAcceptSeatOffer) other;
    // Internal.equals lets two null offer ids match, and differing unknown fields make otherwise
    // equal messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(offerId, o.offerId);
  }

  @Override
  public int hashCode() {
    // 0 in the inherited cache field means not yet computed, so a hash that really is 0 is
    // computed again on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (offerId != null ? offerId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<WaitingListAcceptSeatOffer, Builder> {
    public MessageHeader header;

    public String offerId;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder offerId(String offerId) {
      this.offerId = offerId;
      return this;
    }

    @Override
    public WaitingListAcceptSeatOffer build() {
      // build does no validation, so a message with a null header or offerId is built as is.
      return new WaitingListAcceptSeatOffer(header, offerId, super.buildUnknownFields());
    }
  }
}
