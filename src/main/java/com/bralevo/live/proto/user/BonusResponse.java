/*
 * Reports the outcome of a bonus request as an immutable protobuf reply: header (tag 1), error
 * type (tag 2) and error text (tag 3). Values are set on Builder and fixed by build().
 * newBuilder() copies them back for edits, and ADAPTER encodes and decodes through the field
 * annotations.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BonusResponse extends Message<BonusResponse, BonusResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BonusResponse> ADAPTER = ProtoAdapter.newMessageAdapter(BonusResponse.class);

  /**
   * Not applied automatically: an unset errorType stays null.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * This enum belongs to BonusResponse. It has the same numbers as
   * LobbyUnsubscribeResponse.ErrorType but is a different Java type, so the two cannot be assigned
   * to each other.
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.user.BonusResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  public BonusResponse(MessageHeader header, ErrorType errorType, String errorText) {
    this(header, errorType, errorText, ByteString.EMPTY);
  }

  public BonusResponse(MessageHeader header, ErrorType errorType, String errorText,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BonusResponse)) return false;
    BonusResponse o = (BonusResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText);
  }

  /**
   * Cached, with 0 as the "compute" marker. header, errorType and errorText are folded in that
   * order with a factor of 37.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BonusResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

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

    @Override
    public BonusResponse build() {
      return new BonusResponse(header, errorType, errorText, super.buildUnknownFields());
    }
  }

  /**
   * Wire numbers: SUCCESS is 0, GENERIC_ERROR is 1.
   */
  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    private ErrorType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ErrorType fromValue(int value) {
      // 0 gives SUCCESS and 1 gives GENERIC_ERROR. Any other number gives null, which a caller
      // must handle.
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
