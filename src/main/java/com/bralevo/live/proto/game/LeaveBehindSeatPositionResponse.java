/*
 * Answers a behind-seat leave request with an immutable protobuf message combining a header, an
 * outcome code, optional text and the position concerned. ADAPTER maps the four annotated fields
 * to tags 1, 2, 3 and 10 and routes unrecognized tags into unknownFields. The nested ErrorType has
 * four outcomes and its own enum adapter, which the errorType annotation references by name.
 * newBuilder and Builder.build form a copy, modify and rebuild round trip that carries every field
 * plus the unknown bytes.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LeaveBehindSeatPositionResponse extends Message<LeaveBehindSeatPositionResponse, LeaveBehindSeatPositionResponse.Builder> {

  public static final ProtoAdapter<LeaveBehindSeatPositionResponse> ADAPTER = ProtoAdapter.newMessageAdapter(LeaveBehindSeatPositionResponse.class);

  private static final long serialVersionUID = 0L;

  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  /**
   * Like the other defaults here, this is not applied by the constructor; an absent position stays
   * null.
   */
  public static final Integer DEFAULT_POSITION = 0;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.LeaveBehindSeatPositionResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  /**
   * STRING is length-prefixed UTF-8 on the wire.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  /**
   * Uses tag 10, the same number the behind-seat request gives its position.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  public LeaveBehindSeatPositionResponse(MessageHeader header, ErrorType errorType, String errorText, Integer position) {
    this(header, errorType, errorText, position, ByteString.EMPTY);
  }

  public LeaveBehindSeatPositionResponse(MessageHeader header, ErrorType errorType, String errorText, Integer position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
    this.position = position;
  }

  @Override
  public LeaveBehindSeatPositionResponse.Builder newBuilder() {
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
    if (!(other instanceof LeaveBehindSeatPositionResponse)) return false;
    LeaveBehindSeatPositionResponse o = (LeaveBehindSeatPositionResponse) other;
    // Equality requires all four named fields and the unknown bytes to match; a null field equals
    // only another null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(position, o.position);
  }

  @Override
  public int hashCode() {
    // The hash folds four field hashes over the unknown-field hash with multiplier 37 and caches a
    // nonzero result. Because errorType adds an identity-based enum hash, the cached value is not
    // stable across processes and should not be persisted.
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

  /**
   * The outcome codes for leaving a behind-seat position are numbered 0 to 3 on the wire.
   */
  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1),

    POSITION_NOT_OCCUPIED(2),

    POSITION_HAS_BETS(3);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    private ErrorType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Any other number returns null. For example, 4 is null here, although
     * LeavePositionResponse.ErrorType maps 4 to WATCHING_DISABLED.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        case 2: return POSITION_NOT_OCCUPIED;
        case 3: return POSITION_HAS_BETS;
        default: return null;
      }
    }
  }

  /**
   * No field is required, so build succeeds even when every field is still null.
   */
  public static final class Builder extends Message.Builder<LeaveBehindSeatPositionResponse, Builder> {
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
    public LeaveBehindSeatPositionResponse build() {
      return new LeaveBehindSeatPositionResponse(header, errorType, errorText, position, super.buildUnknownFields());
    }
  }
}
