/*
 * Defines an immutable protobuf message that reports how a seat offer ended. It carries a header,
 * table details, the offerId and an OfferDealStatus outcome, and the nested enum maps that outcome
 * to and from its wire number. A message is built through the constructors or the Builder, encoded
 * by ADAPTER, and copied through newBuilder(). Equality and hashing cover all four fields plus the
 * unknown fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class WaitingListSeatOfferDealClosed extends Message<WaitingListSeatOfferDealClosed, WaitingListSeatOfferDealClosed.Builder> {
  public static final ProtoAdapter<WaitingListSeatOfferDealClosed> ADAPTER = ProtoAdapter.newMessageAdapter(WaitingListSeatOfferDealClosed.class);

  public static final String DEFAULT_OFFERID = "";

  /**
   * ACCEPTED is the constant with wire number 0; the constructor never assigns it, so a missing
   * status stays null in the field.
   */
  public static final OfferDealStatus DEFAULT_OFFERDEALSTATUS = OfferDealStatus.ACCEPTED;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 11,
      adapter = "com.bralevo.live.proto.game.WaitingListTableInfo#ADAPTER"
  )
  public final WaitingListTableInfo tableInfo;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String offerId;

  /**
   * The tag refers to the nested enum by its binary name with $, the form needed to load a nested
   * class by name.
   */
  @WireField(
      tag = 21,
      adapter = "com.bralevo.live.proto.game.WaitingListSeatOfferDealClosed$OfferDealStatus#ADAPTER"
  )
  public final OfferDealStatus offerDealStatus;

  public WaitingListSeatOfferDealClosed(MessageHeader header, WaitingListTableInfo tableInfo, String offerId, OfferDealStatus offerDealStatus) {
    this(header, tableInfo, offerId, offerDealStatus, ByteString.EMPTY);
  }

  public WaitingListSeatOfferDealClosed(MessageHeader header, WaitingListTableInfo tableInfo, String offerId, OfferDealStatus offerDealStatus, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.tableInfo = tableInfo;
    this.offerId = offerId;
    // Any status is stored as given, including null.
    this.offerDealStatus = offerDealStatus;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.tableInfo = tableInfo;
    builder.offerId = offerId;
    builder.offerDealStatus = offerDealStatus;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitingListSeatOfferDealClosed)) return false;
    WaitingListSeatOfferDealClosed o = (WaitingListSeatOfferDealClosed) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(tableInfo, o.tableInfo)
        && Internal.equals(offerId, o.offerId)
        && Internal.equals(offerDealStatus, o.offerDealStatus);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (tableInfo != null ? tableInfo.hashCode() : 0);
      result = result * 37 + (offerId != null ? offerId.hashCode() : 0);
      // Enum hashCode comes from Object, so this hash stays the same within one running JVM but
      // can change between runs.
      result = result * 37 + (offerDealStatus != null ? offerDealStatus.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each constant's number is set explicitly, and that number, not its ordinal, is what goes on
   * the wire, so reordering the constants does not change the encoding.
   */
  public enum OfferDealStatus implements WireEnum {
    ACCEPTED(0),

    REJECTED(1),

    TIMEOUT(2);

    /**
     * Wire builds this enum adapter from the WireEnum values, and it maps numbers through
     * getValue().
     */
    public static final ProtoAdapter<OfferDealStatus> ADAPTER = ProtoAdapter.newEnumAdapter(OfferDealStatus.class);

    private final int value;

    OfferDealStatus(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number back to its constant, for example 1 to REJECTED; any other number, such
     * as 3 or -1, returns null, which callers must check.
     */
    public static OfferDealStatus fromValue(int value) {
      switch (value) {
        case 0: return ACCEPTED;
        case 1: return REJECTED;
        case 2: return TIMEOUT;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<WaitingListSeatOfferDealClosed, Builder> {
    public MessageHeader header;

    public WaitingListTableInfo tableInfo;

    public String offerId;

    public OfferDealStatus offerDealStatus;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder tableInfo(WaitingListTableInfo tableInfo) {
      this.tableInfo = tableInfo;
      return this;
    }

    public Builder offerId(String offerId) {
      this.offerId = offerId;
      return this;
    }

    public Builder offerDealStatus(OfferDealStatus offerDealStatus) {
      this.offerDealStatus = offerDealStatus;
      return this;
    }

    @Override
    public WaitingListSeatOfferDealClosed build() {
      // An unset offerDealStatus stays null in the built message rather than becoming ACCEPTED.
      return new WaitingListSeatOfferDealClosed(header, tableInfo, offerId, offerDealStatus, super.buildUnknownFields());
    }
  }
}
