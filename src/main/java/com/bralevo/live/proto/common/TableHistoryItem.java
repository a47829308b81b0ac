/*
 * Wire protobuf message with three required fields: result as a string at tag 1, and roundId and
 * timestamp as 64-bit integers at tags 2 and 3. Builder collects the values, and build() refuses
 * to produce an instance while any of them is null. That check lets equals and hashCode call
 * methods on the fields without null checks. newBuilder copies all three fields and the unknown
 * fields into a fresh Builder.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TableHistoryItem extends Message<TableHistoryItem, TableHistoryItem.Builder> {
  public static final ProtoAdapter<TableHistoryItem> ADAPTER = ProtoAdapter.newMessageAdapter(TableHistoryItem.class);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_RESULT = "";

  public static final Long DEFAULT_ROUNDID = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String result;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roundId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long timestamp;

  public TableHistoryItem(String result, Long roundId, Long timestamp) {
    this(result, roundId, timestamp, ByteString.EMPTY);
  }

  /**
   * Unknown fields hold tags this class does not declare and are preserved across a decode and
   * re-encode.
   */
  public TableHistoryItem(String result, Long roundId, Long timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.roundId = roundId;
    this.timestamp = timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.roundId = roundId;
    builder.timestamp = timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TableHistoryItem)) return false;
    TableHistoryItem o = (TableHistoryItem) other;
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result)
        && roundId.equals(o.roundId)
        && timestamp.equals(o.timestamp);
  }

  @Override
  public int hashCode() {
    // The local variable shadows the result field, hence this.result below. The cached value in
    // the inherited hashCode field is reused unless it is 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.result.hashCode();
      result = result * 37 + roundId.hashCode();
      result = result * 37 + timestamp.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TableHistoryItem, Builder> {
    public String result;

    public Long roundId;

    public Long timestamp;

    public Builder result(String result) {
      this.result = result;
      return this;
    }

    public Builder roundId(Long roundId) {
      this.roundId = roundId;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public TableHistoryItem build() {
      // Any missing field stops the build. missingRequiredFields receives value and name pairs and
      // reports the names of those that are null, so with only roundId unset it names roundId
      // alone.
      if (result == null
          || roundId == null
          || timestamp == null) {
        throw Internal.missingRequiredFields(result, "result",
            roundId, "roundId",
            timestamp, "timestamp");
      }
      return new TableHistoryItem(result, roundId, timestamp, super.buildUnknownFields());
    }
  }
}
