/*
 * Immutable Wire protobuf message holding a header, a three-value outcome code, an error message
 * and an int32 position at tag 10. Instances come from the Builder, the constructors or ADAPTER.
 * newBuilder copies every field, plus the unrecognised bytes, back into a Builder for edits. Tags
 * 1 to 3 hold the header and outcome, and the nested ErrorType maps its constants to wire numbers
 * 0, 1 and 2.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TakeBehindSeatPositionResponse extends Message<TakeBehindSeatPositionResponse, TakeBehindSeatPositionResponse.Builder> {

  public static final ProtoAdapter<TakeBehindSeatPositionResponse> ADAPTER = ProtoAdapter.newMessageAdapter(TakeBehindSeatPositionResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults describe absent fields; a null errorType or errorText is not replaced by them
   * in this class.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  public static final Integer DEFAULT_POSITION = 0;

  /**
   * MessageHeader.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Encoded through the nested enum's adapter, which writes each constant's number from getValue.
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.TakeBehindSeatPositionResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  public TakeBehindSeatPositionResponse(MessageHeader header, ErrorType errorType, String errorText, Integer position) {
    this(header, errorType, errorText, position, ByteString.EMPTY);
  }

  /**
   * This five-argument form keeps the bytes of undeclared tags, while the four-argument form above
   * passes an empty set.
   */
  public TakeBehindSeatPositionResponse(MessageHeader header, ErrorType errorType, String errorText, Integer position, ByteString unknownFields) {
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
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TakeBehindSeatPositionResponse)) return false;
    TakeBehindSeatPositionResponse o = (TakeBehindSeatPositionResponse) other;
    // The unknown bytes are compared first, then each field; enum constants compare by identity.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(position, o.position);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Example: for unknown-field hash u, a null header, errorType hash e and null errorText and
    // position, the result is (((u*37+0)*37+e)*37+0)*37+0. Enum hashes come from object identity,
    // so this value can differ between JVM runs.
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

  public static final class Builder extends Message.Builder<TakeBehindSeatPositionResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

    public Integer position;

    public Builder() {
    }

    /**
     * MessageHeader.
     */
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
    public TakeBehindSeatPositionResponse build() {
      return new TakeBehindSeatPositionResponse(header, errorType, errorText, position, buildUnknownFields());
    }
  }

  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1),

    /**
     * Changing a number here changes which constant peers decode, since both the wire and
     * fromValue rely on these numbers.
     */
    POSITION_NOT_AVAILABLE(2);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    ErrorType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ErrorType fromValue(int value) {
      // Example: fromValue(2) returns POSITION_NOT_AVAILABLE and fromValue(3) returns null, since
      // only 0 to 2 are listed.
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        case 2: return POSITION_NOT_AVAILABLE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
