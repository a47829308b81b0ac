/*
 * Reports an outcome as an immutable Wire protobuf message: a MessageHeader, an ErrorType, a text
 * string and a bool flag at tags 1 to 4. ErrorType is a nested WireEnum with its own ADAPTER that
 * writes each constant's number. Builder and newBuilder() move the four fields and any unknown
 * fields between mutable and immutable form, with build() calling the five-argument constructor.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class SpinDealResponse extends Message<SpinDealResponse, SpinDealResponse.Builder> {
  public static final ProtoAdapter<SpinDealResponse> ADAPTER = ProtoAdapter.newMessageAdapter(SpinDealResponse.class);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ERRORTEXT = "";

  /**
   * SUCCESS has wire number 0, but like the other defaults it is never filled in: an unset
   * errorType is null, which equals() and hashCode() treat differently from SUCCESS.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final Boolean DEFAULT_WAIT = false;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.SpinDealResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean wait;

  public SpinDealResponse(MessageHeader header, ErrorType errorType, String errorText, Boolean wait) {
    this(header, errorType, errorText, wait, ByteString.EMPTY);
  }

  public SpinDealResponse(MessageHeader header, ErrorType errorType, String errorText, Boolean wait, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
    this.wait = wait;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.wait = wait;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SpinDealResponse)) return false;
    SpinDealResponse o = (SpinDealResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(wait, o.wait);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // Java enums inherit identity-based hashCode from Object, so this message's hash can differ
      // between JVM runs even for equal field values.
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      result = result * 37 + (wait != null ? wait.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SpinDealResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

    public Boolean wait;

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

    /**
     * Overloads Object's final wait methods by parameter type; a boolean or Boolean argument
     * selects this setter.
     */
    public Builder wait(Boolean wait) {
      this.wait = wait;
      return this;
    }

    @Override
    public SpinDealResponse build() {
      return new SpinDealResponse(header, errorType, errorText, wait, super.buildUnknownFields());
    }
  }

  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1),

    SPIN_DEAL_OFF(2);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    private ErrorType(int value) {
      this.value = value;
    }

    /**
     * Maps a wire number back to its constant; any number other than 0, 1 or 2 gives null, so
     * callers must check for null, and a new constant needs a matching case here.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        case 2: return SPIN_DEAL_OFF;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
