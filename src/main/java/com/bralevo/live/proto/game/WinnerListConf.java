/*
 * Protobuf message, via the Wire library, that holds winner-list display settings: a flag for
 * showing win amounts and a repeated list of range items, each pairing a color code string with a
 * minimum value. Instances are made through the nested Builder classes, whose build() calls the
 * full constructor with the collected unknown fields, while ADAPTER encodes and decodes them from
 * the @WireField tags. newBuilder() carries every field back into a builder. equals and hashCode
 * cover unknown fields as well, and the hash is cached after first use.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class WinnerListConf extends Message<WinnerListConf, WinnerListConf.Builder> {

  public static final ProtoAdapter<WinnerListConf> ADAPTER = ProtoAdapter.newMessageAdapter(WinnerListConf.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not apply this default, so a message built without setting
   * displayWinAmount holds null, not false.
   */
  public static final Boolean DEFAULT_DISPLAYWINAMOUNT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean displayWinAmount;

  /**
   * Items keep their list order; nothing here sorts them or checks that minValue rises from one
   * item to the next.
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.WinnerListConf$WinnerListConfRangeItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WinnerListConfRangeItem> winnerListRanges;

  public WinnerListConf(Boolean displayWinAmount, List<WinnerListConfRangeItem> winnerListRanges) {
    this(displayWinAmount, winnerListRanges, ByteString.EMPTY);
  }

  public WinnerListConf(Boolean displayWinAmount, List<WinnerListConfRangeItem> winnerListRanges, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.displayWinAmount = displayWinAmount;
    // equals and hashCode call methods on this list without a null check, unlike displayWinAmount.
    this.winnerListRanges = Internal.immutableCopyOf("winnerListRanges", winnerListRanges);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.displayWinAmount = displayWinAmount;
    builder.winnerListRanges = Internal.copyOf("winnerListRanges", winnerListRanges);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WinnerListConf)) return false;
    WinnerListConf o = (WinnerListConf) other;
    // Unknown fields take part, so messages that differ only in unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(displayWinAmount, o.displayWinAmount)
        && winnerListRanges.equals(o.winnerListRanges);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 meaning not yet computed; for example, with
    // unknown-field hash h and displayWinAmount true, the result is (h * 37 + 1231) * 37 + the
    // list hash, since Boolean.TRUE hashes to 1231.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (displayWinAmount != null ? displayWinAmount.hashCode() : 0);
      result = result * 37 + winnerListRanges.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * The color code string is not parsed or validated here, and either field may be null when
   * unset.
   */
  public static final class WinnerListConfRangeItem extends Message<WinnerListConfRangeItem, WinnerListConfRangeItem.Builder> {

    public static final ProtoAdapter<WinnerListConfRangeItem> ADAPTER = ProtoAdapter.newMessageAdapter(WinnerListConfRangeItem.class);

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_COLORCODE = "";

    public static final Long DEFAULT_MINVALUE = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String colorCode;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long minValue;

    public WinnerListConfRangeItem(String colorCode, Long minValue) {
      this(colorCode, minValue, ByteString.EMPTY);
    }

    public WinnerListConfRangeItem(String colorCode, Long minValue, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.colorCode = colorCode;
      this.minValue = minValue;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.colorCode = colorCode;
      builder.minValue = minValue;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof WinnerListConfRangeItem)) return false;
      WinnerListConfRangeItem o = (WinnerListConfRangeItem) other;
      // Internal.equals is used because either field may be null.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(colorCode, o.colorCode)
          && Internal.equals(minValue, o.minValue);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (colorCode != null ? colorCode.hashCode() : 0);
        result = result * 37 + (minValue != null ? minValue.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<WinnerListConfRangeItem, WinnerListConfRangeItem.Builder> {

      public String colorCode;

      public Long minValue;

      /**
       * Both fields start null and stay null unless set before build().
       */
      public Builder() {
      }

      public Builder colorCode(String colorCode) {
        this.colorCode = colorCode;
        return this;
      }

      public Builder minValue(Long minValue) {
        this.minValue = minValue;
        return this;
      }

      @Override
      public WinnerListConfRangeItem build() {
        return new WinnerListConfRangeItem(colorCode, minValue, super.buildUnknownFields());
      }
    }
  }

  public static final class Builder extends Message.Builder<WinnerListConf, WinnerListConf.Builder> {

    public Boolean displayWinAmount;

    public List<WinnerListConfRangeItem> winnerListRanges;

    /**
     * Starts with an empty list, so build() never receives a null list when winnerListRanges is
     * never set.
     */
    public Builder() {
      winnerListRanges = Internal.newMutableList();
    }

    public Builder displayWinAmount(Boolean displayWinAmount) {
      this.displayWinAmount = displayWinAmount;
      return this;
    }

    /**
     * Stores the caller's list itself, so changes the caller makes to it before build() are seen
     * by build().
     */
    public Builder winnerListRanges(List<WinnerListConfRangeItem> winnerListRanges) {
      Internal.checkElementsNotNull(winnerListRanges);
      this.winnerListRanges = winnerListRanges;
      return this;
    }

    @Override
    public WinnerListConf build() {
      // super.buildUnknownFields() supplies the unknown fields added through addUnknownFields,
      // such as those newBuilder() copies in.
      return new WinnerListConf(displayWinAmount, winnerListRanges, super.buildUnknownFields());
    }
  }
}
