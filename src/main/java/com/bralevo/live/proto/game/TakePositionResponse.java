/*
 * An immutable protobuf message, encoded and decoded by the Wire library, that carries a message
 * header, an outcome code, an error text and an integer position. ADAPTER reads the @WireField
 * annotations to map each field to its tag. Instances come from the constructors or from Builder,
 * and newBuilder copies a message back into a Builder so it can be changed and rebuilt. Tags this
 * class does not declare survive decoding and re-encoding as unknown fields, which also count in
 * equality and hashing. The nested ErrorType enum maps the outcome to its wire number.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TakePositionResponse extends Message<TakePositionResponse, TakePositionResponse.Builder> {
  public static final ProtoAdapter<TakePositionResponse> ADAPTER = ProtoAdapter.newMessageAdapter(TakePositionResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not apply these defaults: a field left unset stays null, and code that
   * wants the default must substitute these constants itself.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  public static final Integer DEFAULT_POSITION = 0;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.TakePositionResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  /**
   * Tag 10 leaves tags 4 to 9 undeclared in this class, so incoming data under those tags goes
   * into unknownFields instead of a named field.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  public TakePositionResponse(MessageHeader header, ErrorType errorType, String errorText, Integer position) {
    this(header, errorType, errorText, position, ByteString.EMPTY);
  }

  public TakePositionResponse(MessageHeader header, ErrorType errorType, String errorText, Integer position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
    this.position = position;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.position = position;
    // Copying the unknown fields means a rebuilt message still re-encodes every tag this class
    // does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TakePositionResponse)) return false;
    TakePositionResponse o = (TakePositionResponse) other;
    // Internal.equals treats two nulls as equal, so unset fields match. Unknown fields also count,
    // so two messages with the same declared values but different extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(position, o.position);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. If the
    // computed value happens to be 0, each call computes it again, which gives the right answer
    // but is never cached.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TakePositionResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

    public Integer position;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder errorType(ErrorType errorType) {
      this.errorType = errorType;
      return this;
    }

    public Builder errorText(String errorText) {
      this.errorText = errorText;
      return this;
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    @Override
    public TakePositionResponse build() {
      return new TakePositionResponse(header, errorType, errorText, position, super.buildUnknownFields());
    }
  }

  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1),

    POSITION_OCCUPIED(2),

    MAX_POSITIONS_PER_PLAYER_EXCEEDED(3);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    ErrorType(int value) {
      this.value = value;
    }

    /**
     * Maps a wire number back to a constant, for example 2 gives POSITION_OCCUPIED. Any number
     * outside 0 to 3, such as 7, returns null, so callers must handle null.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        case 2: return POSITION_OCCUPIED;
        case 3: return MAX_POSITIONS_PER_PLAYER_EXCEEDED;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
