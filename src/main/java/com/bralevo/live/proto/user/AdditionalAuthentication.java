/*
 * Says which extra authentication step a user faces, as an immutable protobuf message with an
 * AuthenticationType (tag 1) and a TermsAndConditions message (tag 2). Builder gathers the two
 * values and build() fixes them, together with any unknown tags, into a new instance. ADAPTER
 * encodes and decodes through the field annotations, and newBuilder() copies a message back for
 * edits. The code itself does not link termsAndConditions to the chosen type.
 */
package com.bralevo.live.proto.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class AdditionalAuthentication extends Message<AdditionalAuthentication, AdditionalAuthentication.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AdditionalAuthentication> ADAPTER = ProtoAdapter.newMessageAdapter(AdditionalAuthentication.class);

  /**
   * An unset authenticationType stays null. A reader who treats "absent" as "not needed" must
   * apply this constant itself.
   */
  public static final AuthenticationType DEFAULT_AUTHENTICATIONTYPE = AuthenticationType.AUTHENTICATION_NOT_NEEDED;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.user.AdditionalAuthentication$AuthenticationType#ADAPTER"
  )
  public final AuthenticationType authenticationType;

  /**
   * Nested message encoded with its own adapter. It is null when absent, whatever
   * authenticationType says.
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.user.TermsAndConditions#ADAPTER"
  )
  public final TermsAndConditions termsAndConditions;

  public AdditionalAuthentication(AuthenticationType authenticationType,
      TermsAndConditions termsAndConditions) {
    this(authenticationType, termsAndConditions, ByteString.EMPTY);
  }

  public AdditionalAuthentication(AuthenticationType authenticationType,
      TermsAndConditions termsAndConditions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.authenticationType = authenticationType;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.authenticationType = authenticationType;
    builder.termsAndConditions = termsAndConditions;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * termsAndConditions is compared with its own equals, so two separately decoded but identical
   * nested messages still count as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdditionalAuthentication)) return false;
    AdditionalAuthentication o = (AdditionalAuthentication) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(authenticationType, o.authenticationType)
        && Internal.equals(termsAndConditions, o.termsAndConditions);
  }

  /**
   * Cached, with 0 as "not computed". The nested message's hash is part of the result, so equal
   * nested content gives equal hashes.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (authenticationType != null ? authenticationType.hashCode() : 0);
      result = result * 37 + (termsAndConditions != null ? termsAndConditions.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AdditionalAuthentication, Builder> {
    public AuthenticationType authenticationType;

    public TermsAndConditions termsAndConditions;

    public Builder authenticationType(AuthenticationType authenticationType) {
      this.authenticationType = authenticationType;
      return this;
    }

    public Builder termsAndConditions(TermsAndConditions termsAndConditions) {
      this.termsAndConditions = termsAndConditions;
      return this;
    }

    @Override
    public AdditionalAuthentication build() {
      return new AdditionalAuthentication(authenticationType, termsAndConditions, super.buildUnknownFields());
    }
  }

  /**
   * Wire numbers: AUTHENTICATION_NOT_NEEDED is 0, TERMS_AND_CONDITIONS is 1.
   */
  public enum AuthenticationType implements WireEnum {
    AUTHENTICATION_NOT_NEEDED(0),

    TERMS_AND_CONDITIONS(1);

    public static final ProtoAdapter<AuthenticationType> ADAPTER = ProtoAdapter.newEnumAdapter(AuthenticationType.class);

    private final int value;

    private AuthenticationType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static AuthenticationType fromValue(int value) {
      // 1 gives TERMS_AND_CONDITIONS. Any number not listed, for example 5, gives null.
      switch (value) {
        case 0: return AUTHENTICATION_NOT_NEEDED;
        case 1: return TERMS_AND_CONDITIONS;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
