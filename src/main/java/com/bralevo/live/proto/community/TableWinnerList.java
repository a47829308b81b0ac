/*
 * Defines a protobuf message that carries a MessageHeader (tag 1), int64 roundId and tableId (tags
 * 11 and 12) and a repeated WinnerListItem (tag 13). Each item pairs a string nickname with an
 * int64 winAmount. Wire's ADAPTER, built from the @WireField annotations, encodes and decodes both
 * classes, and the winners annotation names the nested item adapter. Messages are immutable:
 * newBuilder() takes a mutable copy of winners, and build() freezes it again.
 */
package com.bralevo.live.proto.community;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class TableWinnerList extends Message<TableWinnerList, TableWinnerList.Builder> {
  public static final ProtoAdapter<TableWinnerList> ADAPTER = ProtoAdapter.newMessageAdapter(TableWinnerList.class);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are declared but not applied by the constructor. An unset roundId or tableId
   * stays null here and reads as absent rather than 0.
   */
  public static final Long DEFAULT_ROUNDID = 0L;

  public static final Long DEFAULT_TABLEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long roundId;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tableId;

  /**
   * Holds an immutable copy, so mutating the list passed in, or a builder's list, after
   * construction has no effect on this message.
   */
  @WireField(
      tag = 13,
      adapter = "com.bralevo.live.proto.community.TableWinnerList$WinnerListItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WinnerListItem> winners;

  public TableWinnerList(MessageHeader header, Long roundId, Long tableId,
      List<WinnerListItem> winners) {
    this(header, roundId, tableId, winners, ByteString.EMPTY);
  }

  public TableWinnerList(MessageHeader header, Long roundId, Long tableId,
      List<WinnerListItem> winners, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.roundId = roundId;
    this.tableId = tableId;
    this.winners = Internal.immutableCopyOf("winners", winners);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.roundId = roundId;
    builder.tableId = tableId;
    // Copies into a new mutable list, so edits made through the builder leave this message's
    // winners unchanged.
    builder.winners = Internal.copyOf("winners", winners);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TableWinnerList)) return false;
    TableWinnerList o = (TableWinnerList) other;
    // Compares winners element by element in order, through List.equals and WinnerListItem.equals,
    // so the same items in a different order are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(roundId, o.roundId)
        && Internal.equals(tableId, o.tableId)
        && winners.equals(o.winners);
  }

  @Override
  public int hashCode() {
    // Uses the same 0-means-uncomputed caching as the other messages. Fields mix in declaration
    // order, each step taking result*37 plus that field's hash, with a null field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
      result = result * 37 + (tableId != null ? tableId.hashCode() : 0);
      result = result * 37 + winners.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TableWinnerList, Builder> {
    public MessageHeader header;

    public Long roundId;

    public Long tableId;

    public List<WinnerListItem> winners;

    public Builder() {
      // Starts with an empty mutable list, so items can be appended through the public field
      // before build() without a null check.
      winners = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder roundId(Long roundId) {
      this.roundId = roundId;
      return this;
    }

    public Builder tableId(Long tableId) {
      this.tableId = tableId;
      return this;
    }

    /**
     * Rejects a list containing null elements, then keeps the caller's list itself rather than a
     * copy. Later changes to that list show up in the next build(), which snapshots it.
     */
    public Builder winners(List<WinnerListItem> winners) {
      Internal.checkElementsNotNull(winners);
      this.winners = winners;
      return this;
    }

    @Override
    public TableWinnerList build() {
      return new TableWinnerList(header, roundId, tableId, winners, super.buildUnknownFields());
    }
  }

  /**
   * Nested message for one entry of winners, with nickname at tag 1 and an int64 winAmount at tag
   * 2, encoded by its own ADAPTER.
   */
  public static final class WinnerListItem extends Message<WinnerListItem, WinnerListItem.Builder> {
    public static final ProtoAdapter<WinnerListItem> ADAPTER = ProtoAdapter.newMessageAdapter(WinnerListItem.class);

    private static final long serialVersionUID = 0L;

    /**
     * As with the outer defaults, these are not substituted: an unset nickname or winAmount stays
     * null.
     */
    public static final String DEFAULT_NICKNAME = "";

    public static final Long DEFAULT_WINAMOUNT = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long winAmount;

    public WinnerListItem(String nickname, Long winAmount) {
      this(nickname, winAmount, ByteString.EMPTY);
    }

    public WinnerListItem(String nickname, Long winAmount, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.nickname = nickname;
      this.winAmount = winAmount;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.nickname = nickname;
      builder.winAmount = winAmount;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof WinnerListItem)) return false;
      WinnerListItem o = (WinnerListItem) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(winAmount, o.winAmount);
    }

    @Override
    public int hashCode() {
      // Caches the hash with 0 as the unset marker, as the outer message does.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
        result = result * 37 + (winAmount != null ? winAmount.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<WinnerListItem, Builder> {
      public String nickname;

      public Long winAmount;

      public Builder() {
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder winAmount(Long winAmount) {
        this.winAmount = winAmount;
        return this;
      }

      @Override
      public WinnerListItem build() {
        // Snapshots the current nickname and winAmount, plus the unknown fields gathered on the
        // builder; either field may be null.
        return new WinnerListItem(nickname, winAmount, super.buildUnknownFields());
      }
    }
  }
}
