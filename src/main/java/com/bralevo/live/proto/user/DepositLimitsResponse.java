/*
 * Immutable Wire protobuf reply carrying a header at tag 1, a status from the nested ErrorType
 * enum at tag 2 and an error text at tag 3. The message ADAPTER delegates the status field to
 * ErrorType.ADAPTER and the other fields to the header's adapter and the string adapter. A Builder
 * assembles or edits replies, copying across unknown fields so that decoding, editing and
 * re-encoding keeps bytes this class has no field for.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class DepositLimitsResponse extends Message<DepositLimitsResponse, DepositLimitsResponse.Builder> {
  public static final ProtoAdapter<DepositLimitsResponse> ADAPTER = ProtoAdapter.newMessageAdapter(DepositLimitsResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * The default is SUCCESS, but nothing assigns it automatically. A reply without a status has
   * errorType null, so the caller must decide what null means rather than read it as success or
   * failure.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  @WireField(
      adapter = "com.bralevo.live.proto.user.DepositLimitsResponse$ErrorType#ADAPTER",
      tag = 2
  )
  public final ErrorType errorType;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String errorText;

  public DepositLimitsResponse(MessageHeader header, ErrorType errorType, String errorText) {
    this(header, errorType, errorText, ByteString.EMPTY);
  }

  public DepositLimitsResponse(MessageHeader header, ErrorType errorType, String errorText, ByteString unknownFields) {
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
    if (!(other instanceof DepositLimitsResponse)) return false;
    DepositLimitsResponse o = (DepositLimitsResponse) other;
    // Unknown fields are compared first, so replies that differ only in fields this class cannot
    // read are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText);
  }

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
      // Only 0 and 1 map to constants; any other number returns null, which callers must handle
      // before use.
      switch(value) {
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

  public static final class Builder extends Message.Builder<DepositLimitsResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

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

    @Override
    public DepositLimitsResponse build() {
      // Nothing is validated here, so a reply may be built with any combination of null fields,
      // including a null header.
      return new DepositLimitsResponse(header, errorType, errorText, super.buildUnknownFields());
    }
  }
}
