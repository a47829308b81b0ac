/*
 * Wire protobuf message telling a client it is being disconnected, with the shared header at tag 1
 * and a reason code at tag 11 taken from the nested Type enum. The enum maps each reason to a
 * fixed wire integer, through getValue() for encoding and fromValue() for decoding. Its own
 * adapter is the one named in the field annotation. The Builder, newBuilder(), equals and the
 * cached hash follow the same pattern as the other notifications, covering header, type and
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

public final class DisconnectNotification extends Message<DisconnectNotification, DisconnectNotification.Builder> {
  public static final ProtoAdapter<DisconnectNotification> ADAPTER = ProtoAdapter.newMessageAdapter(DisconnectNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * CASINO_NOT_ALLOWED has wire value 1; the constructors never apply this default, so an unset
   * type is null rather than this constant.
   */
  public static final Type DEFAULT_TYPE = Type.CASINO_NOT_ALLOWED;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * The adapter path names the nested enum's ADAPTER, so this field is written as that constant's
   * integer value.
   */
  @WireField(
      tag = 11,
      adapter = "com.bralevo.live.proto.game.DisconnectNotification$Type#ADAPTER"
  )
  public final Type type;

  public DisconnectNotification(MessageHeader header, Type type) {
    this(header, type, ByteString.EMPTY);
  }

  public DisconnectNotification(MessageHeader header, Type type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DisconnectNotification)) return false;
    DisconnectNotification o = (DisconnectNotification) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // Enum hashCode comes from object identity, so this hash need not match across JVM runs.
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Wire numbers run from 1 to 7 with no zero entry; the number passed to each constant, not its
   * ordinal, is the value on the wire.
   */
  public enum Type implements WireEnum {
    CASINO_NOT_ALLOWED(1),

    TABLE_PASSIVE(2),

    INTERNAL_PLAYERS_ONLY(3),

    OUT_OF_LIMITS_RANGE(4),

    UNKNOWN(5),

    INACTIVITY_TIMEOUT(6),

    TABLE_SESSION_CLOSED(7);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Inverse of getValue(): for example, 6 gives INACTIVITY_TIMEOUT, while 0, 8 or any negative
     * value falls to default and returns null.
     */
    public static Type fromValue(int value) {
      switch (value) {
        case 1: return CASINO_NOT_ALLOWED;
        case 2: return TABLE_PASSIVE;
        case 3: return INTERNAL_PLAYERS_ONLY;
        case 4: return OUT_OF_LIMITS_RANGE;
        case 5: return UNKNOWN;
        case 6: return INACTIVITY_TIMEOUT;
        case 7: return TABLE_SESSION_CLOSED;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<DisconnectNotification, Builder> {
    public MessageHeader header;

    public Type type;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    @Override
    public DisconnectNotification build() {
      // type may be null when never set; it is passed through unchanged.
      return new DisconnectNotification(header, type, super.buildUnknownFields());
    }
  }
}
