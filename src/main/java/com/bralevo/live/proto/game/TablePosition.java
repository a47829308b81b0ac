/*
 * Immutable Wire protobuf message holding two int32 values, position at tag 1 and hand at tag 2,
 * with no header. It is built through Builder or decoded by ADAPTER, and newBuilder copies it back
 * into a Builder. An unset field is null, and 0 is given as the declared default.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TablePosition extends Message<TablePosition, TablePosition.Builder> {

  public static final ProtoAdapter<TablePosition> ADAPTER = ProtoAdapter.newMessageAdapter(TablePosition.class);

  private static final long serialVersionUID = 0L;

  /**
   * The defaults are only constants; a null field is not replaced by them here.
   */
  public static final Integer DEFAULT_POSITION = 0;

  public static final Integer DEFAULT_HAND = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer hand;

  public TablePosition(Integer position, Integer hand) {
    this(position, hand, ByteString.EMPTY);
  }

  public TablePosition(Integer position, Integer hand, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.position = position;
    this.hand = hand;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.position = position;
    builder.hand = hand;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TablePosition)) return false;
    TablePosition o = (TablePosition) other;
    // Compares the unknown bytes, then each field null-safely, so a null position does not equal a
    // position of 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(position, o.position)
        && Internal.equals(hand, o.hand);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with multiplier 37. With unknown-field hash u, position 3 and a
      // null hand, the result is (u*37+3)*37+0.
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + (hand != null ? hand.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TablePosition, Builder> {
    public Integer position;

    public Integer hand;

    public Builder() {
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    public Builder hand(Integer hand) {
      this.hand = hand;
      return this;
    }

    @Override
    public TablePosition build() {
      // Values are passed as set and none are range-checked, so negative numbers are encoded as
      // given.
      return new TablePosition(position, hand, buildUnknownFields());
    }
  }
}
