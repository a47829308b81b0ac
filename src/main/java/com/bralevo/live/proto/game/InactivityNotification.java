/*
 * Immutable Wire message for an inactivity notice, made of a header, a Type from the nested enum
 * and a repeated list of integer positions. The message holds the list as an unmodifiable copy,
 * and the Builder holds its own mutable list. As a result, edits made after newBuilder() never
 * reach an existing instance. Type maps only to wire integers 6 and 7.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class InactivityNotification extends Message<InactivityNotification, InactivityNotification.Builder> {
  public static final ProtoAdapter<InactivityNotification> ADAPTER = ProtoAdapter.newMessageAdapter(InactivityNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructor or the Builder, so a notification built without a type carries
   * null.
   */
  public static final Type DEFAULT_TYPE = Type.INACTIVITY_TIMEOUT;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 11,
      adapter = "com.bralevo.live.proto.game.InactivityNotification$Type#ADAPTER"
  )
  public final Type type;

  /**
   * The Builder starts with an empty list, so calling build() without positions() gives an empty
   * list rather than null.
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> positions;

  public InactivityNotification(MessageHeader header, Type type, List<Integer> positions) {
    this(header, type, positions, ByteString.EMPTY);
  }

  public InactivityNotification(MessageHeader header, Type type, List<Integer> positions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.type = type;
    // Kept as an unmodifiable copy, so later changes to the caller's or the builder's list do not
    // alter this message.
    this.positions = Internal.immutableCopyOf("positions", positions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.type = type;
    // Hands the builder a mutable copy, so it can add to or replace positions without touching
    // this message's list.
    builder.positions = Internal.copyOf("positions", positions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InactivityNotification)) return false;
    InactivityNotification o = (InactivityNotification) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(type, o.type)
        && positions.equals(o.positions);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + positions.hashCode();
      hashCode = result;
    }
    return result;
  }

  public enum Type implements WireEnum {
    INACTIVITY_TIMEOUT(6),

    NEXT_ROUND_INACTIVITY_TIMEOUT(7);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * fromValue(6) gives INACTIVITY_TIMEOUT and fromValue(7) gives NEXT_ROUND_INACTIVITY_TIMEOUT.
     * Any other value, 0 included, returns null.
     */
    public static Type fromValue(int value) {
      switch (value) {
        case 6: return INACTIVITY_TIMEOUT;
        case 7: return NEXT_ROUND_INACTIVITY_TIMEOUT;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<InactivityNotification, Builder> {
    public MessageHeader header;

    public Type type;

    public List<Integer> positions;

    public Builder() {
      positions = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder positions(List<Integer> positions) {
      // Rejects a list that holds a null element. The list is kept by reference until build()
      // copies it, so changes the caller makes before build() still show up.
      Internal.checkElementsNotNull(positions);
      this.positions = positions;
      return this;
    }

    @Override
    public InactivityNotification build() {
      return new InactivityNotification(header,
                                        type,
                                        positions,
                                        super.buildUnknownFields());
    }
  }
}
