/*
 * Defines an immutable protobuf message that declines a seat offer. It names the offer by offerId
 * and says through stayInWaitingList whether the sender stays queued after declining. A message is
 * built through the constructors or the Builder, encoded and decoded by ADAPTER, and copied
 * through newBuilder(). Every scalar field is a nullable wrapper, so a field missing from the
 * input stays null instead of taking its DEFAULT_ value.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class WaitingListRejectSeatOffer extends Message<WaitingListRejectSeatOffer, WaitingListRejectSeatOffer.Builder> {
  public static final ProtoAdapter<WaitingListRejectSeatOffer> ADAPTER = ProtoAdapter.newMessageAdapter(WaitingListRejectSeatOffer.class);

  /**
   * The constructor does not fill this in; a reader that needs a plain boolean must fall back to
   * it when the field is null.
   */
  public static final Boolean DEFAULT_STAYINWAITINGLIST = false;

  public static final String DEFAULT_OFFERID = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean stayInWaitingList;

  /**
   * Tag 20 holds the offer's id string; it must match the id of the offer being declined for the
   * two to be tied together.
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String offerId;

  public WaitingListRejectSeatOffer(MessageHeader header, Boolean stayInWaitingList, String offerId) {
    this(header, stayInWaitingList, offerId, ByteString.EMPTY);
  }

  public WaitingListRejectSeatOffer(MessageHeader header, Boolean stayInWaitingList, String offerId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    // Stored exactly as given, including null; no default is put in its place.
    this.stayInWaitingList = stayInWaitingList;
    this.offerId = offerId;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.stayInWaitingList = stayInWaitingList;
    builder.offerId = offerId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitingListRejectSeatOffer)) return false;
    WaitingListRejectSeatOffer o = (WaitingListRejectSeatOffer) other;
    // Internal.equals treats two nulls as equal, so an unset flag matches only another unset flag,
    // not an explicit false.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(stayInWaitingList, o.stayInWaitingList)
        && Internal.equals(offerId, o.offerId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // A set flag adds Boolean.hashCode, which is 1231 for true and 1237 for false, while null
      // adds 0, so unset and false hash differently.
      result = result * 37 + (stayInWaitingList != null ? stayInWaitingList.hashCode() : 0);
      result = result * 37 + (offerId != null ? offerId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<WaitingListRejectSeatOffer, Builder> {
    public MessageHeader header;

    public Boolean stayInWaitingList;

    public String offerId;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder stayInWaitingList(Boolean stayInWaitingList) {
      this.stayInWaitingList = stayInWaitingList;
      return this;
    }

    public Builder offerId(String offerId) {
      this.offerId = offerId;
      return this;
    }

    @Override
    public WaitingListRejectSeatOffer build() {
      return new WaitingListRejectSeatOffer(header, stayInWaitingList, offerId, super.buildUnknownFields());
    }
  }
}
