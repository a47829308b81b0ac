/*
 * Immutable Wire protobuf message reporting an ErrorType code at tag 1, an optional error text at
 * tag 2 and an optional nested AdditionalAuthentication message at tag 3. ADAPTER encodes and
 * decodes it from the @WireField annotations, delegating the enum and the nested message to their
 * own adapters. Builder gathers the three values and unknown fields for build(), and newBuilder()
 * reverses that. equals and the cached hashCode include every field and the unknown bytes.
 */
package com.bralevo.live.proto.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TermsAndConditionsDecisionResponse extends Message<TermsAndConditionsDecisionResponse, TermsAndConditionsDecisionResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TermsAndConditionsDecisionResponse> ADAPTER = ProtoAdapter.newMessageAdapter(TermsAndConditionsDecisionResponse.class);

  /**
   * SUCCESS carries wire value 0, but the constructor does not apply it: an unset errorType is
   * null, so checks against SUCCESS must treat null on their own.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.user.TermsAndConditionsDecisionResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  /**
   * The nested message is encoded with that type's own ADAPTER, and a null value means the field
   * is absent.
   */
  @WireField(
      tag = 3,
      adapter = "com.bralevo.live.proto.user.AdditionalAuthentication#ADAPTER"
  )
  public final AdditionalAuthentication additionalAuthentication;

  public TermsAndConditionsDecisionResponse(ErrorType errorType, String errorText, AdditionalAuthentication additionalAuthentication) {
    this(errorType, errorText, additionalAuthentication, ByteString.EMPTY);
  }

  public TermsAndConditionsDecisionResponse(ErrorType errorType, String errorText, AdditionalAuthentication additionalAuthentication, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errorType = errorType;
    this.errorText = errorText;
    this.additionalAuthentication = additionalAuthentication;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errorType = errorType;
    builder.errorText = errorText;
    // Only the reference is copied, so the builder and this instance share the same nested message
    // object.
    builder.additionalAuthentication = additionalAuthentication;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TermsAndConditionsDecisionResponse)) return false;
    TermsAndConditionsDecisionResponse o = (TermsAndConditionsDecisionResponse) other;
    // The nested message is compared through its own equals, and a null on both sides counts as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(additionalAuthentication, o.additionalAuthentication);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      // Uses the nested message's own hashCode, with null adding 0 to result*37.
      result = result * 37 + (additionalAuthentication != null ? additionalAuthentication.hashCode() : 0);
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

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Only 0 and 1 map to constants. Any other number, such as 2, returns null.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        default: return null;
      }
    }
  }

  /**
   * Setters assign the public fields and return this for chaining. build() applies no defaults and
   * no checks, so an unset errorType stays null.
   */
  public static final class Builder extends Message.Builder<TermsAndConditionsDecisionResponse, Builder> {
    public ErrorType errorType;

    public String errorText;

    public AdditionalAuthentication additionalAuthentication;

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

    public Builder additionalAuthentication(AdditionalAuthentication additionalAuthentication) {
      this.additionalAuthentication = additionalAuthentication;
      return this;
    }

    @Override
    public TermsAndConditionsDecisionResponse build() {
      return new TermsAndConditionsDecisionResponse(errorType, errorText, additionalAuthentication, super.buildUnknownFields());
    }
  }
}
