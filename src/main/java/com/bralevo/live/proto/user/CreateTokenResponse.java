/*
 * Immutable Wire protobuf reply carrying a status enum at tag 1, an error text at tag 2 and a
 * token string at tag 3. It comes with a builder and a nested ErrorType enum that maps the status
 * numbers 0 and 1 to constants. The message ADAPTER encodes the status through ErrorType.ADAPTER.
 * Unknown fields survive a newBuilder and build round trip and take part in equals and hashCode.
 */
package com.bralevo.live.proto.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CreateTokenResponse extends Message<CreateTokenResponse, CreateTokenResponse.Builder> {
  public static final ProtoAdapter<CreateTokenResponse> ADAPTER = ProtoAdapter.newMessageAdapter(CreateTokenResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not fill in these defaults. A reply with no status set has errorType null,
   * not SUCCESS, so a check for success must handle null explicitly.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  public static final String DEFAULT_TOKEN = "";

  @WireField(
      adapter = "com.bralevo.live.proto.user.CreateTokenResponse$ErrorType#ADAPTER",
      tag = 1
  )
  public final ErrorType errorType;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String errorText;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String token;

  public CreateTokenResponse(ErrorType errorType, String errorText, String token) {
    this(errorType, errorText, token, ByteString.EMPTY);
  }

  public CreateTokenResponse(ErrorType errorType, String errorText, String token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errorType = errorType;
    this.errorText = errorText;
    this.token = token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.token = token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateTokenResponse)) return false;
    CreateTokenResponse o = (CreateTokenResponse) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(token, o.token);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Enum hashCode is identity-based, so this hash is stable only within one JVM run, while
      // equality of errorType compares constants.
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    /**
     * Each constant's wire number is fixed here. Renumbering a constant would change how already
     * encoded replies decode.
     */
    private ErrorType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ErrorType fromValue(int value) {
      // Any number other than 0 or 1 yields null rather than an exception, so callers must check
      // the result.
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

  public static final class Builder extends Message.Builder<CreateTokenResponse, Builder> {
    public ErrorType errorType;

    public String errorText;

    public String token;

    public Builder() {
    }

    public Builder errorType(ErrorType errorType) {
      this.errorType = errorType;
      return this;
    }

    public Builder errorText(String errorText) {
      this.errorText = errorText;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    @Override
    public CreateTokenResponse build() {
      // The builder applies no defaults or checks, so any field left unset becomes null in the
      // built reply.
      return new CreateTokenResponse(errorType, errorText, token, super.buildUnknownFields());
    }
  }
}
