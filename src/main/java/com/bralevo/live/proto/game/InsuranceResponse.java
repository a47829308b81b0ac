/*
 * Immutable Wire message that answers an insurance request with a header, an ErrorType status and
 * a text. ErrorType gives fixed wire integers 0 to 6, with SUCCESS at 0, and fromValue maps them
 * back or returns null. newBuilder() copies the fields and unknown bytes into a Builder, and
 * build() makes a new instance. equals and the lazily cached hash cover all three fields plus the
 * unknown bytes.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class InsuranceResponse extends Message<InsuranceResponse, InsuranceResponse.Builder> {
  public static final ProtoAdapter<InsuranceResponse> ADAPTER = ProtoAdapter.newMessageAdapter(InsuranceResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * The declared defaults are not applied here. A response built without errorType or errorText
   * has null in those fields, so comparing an unset errorType with SUCCESS is false.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.InsuranceResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  /**
   * A string field on the wire, null when not set.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  public InsuranceResponse(MessageHeader header, ErrorType errorType, String errorText) {
    this(header, errorType, errorText, ByteString.EMPTY);
  }

  public InsuranceResponse(MessageHeader header, ErrorType errorType, String errorText, ByteString unknownFields) {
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
    if (!(other instanceof InsuranceResponse)) return false;
    InsuranceResponse o = (InsuranceResponse) other;
    return unknownFields().equals(o.unknownFields())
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
      // Null text counts as 0. For example, if the running result is 10 and errorText is null,
      // this step gives 10*37+0 = 370.
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * The integers are part of the protocol. Renumbering a constant would make peers that use the
   * old numbers read a different status.
   */
  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1),

    LOW_BALANCE(2),

    ILLEGAL_BET_POSITION(3),

    GOLDEN_CHIPS_PRESENT(4),

    RESPONSIBLE_GAMING(5),

    TOO_LATE(6);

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
     * fromValue(4) returns GOLDEN_CHIPS_PRESENT. A value of 7 or any negative number returns null,
     * so callers must check for null.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        case 2: return LOW_BALANCE;
        case 3: return ILLEGAL_BET_POSITION;
        case 4: return GOLDEN_CHIPS_PRESENT;
        case 5: return RESPONSIBLE_GAMING;
        case 6: return TOO_LATE;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<InsuranceResponse, Builder> {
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

    /**
     * Builds with whatever was set and checks nothing. An error text can accompany SUCCESS, or be
     * null alongside an error.
     */
    @Override
    public InsuranceResponse build() {
      return new InsuranceResponse(header,
                                   errorType,
                                   errorText,
                                   super.buildUnknownFields());
    }
  }
}
