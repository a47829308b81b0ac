/*
 * Immutable Wire protobuf message pairing a version string at tag 1 with a Boolean accepted flag
 * at tag 2. ADAPTER encodes and decodes it from the @WireField annotations. Builder collects both
 * values and any unknown fields, and build() passes them to the full constructor, while
 * newBuilder() copies an instance back for editing. Equality and the cached hash cover both fields
 * and the unknown-field bytes.
 */
package com.bralevo.live.proto.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TermsAndConditionsDecisionRequest extends Message<TermsAndConditionsDecisionRequest, TermsAndConditionsDecisionRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TermsAndConditionsDecisionRequest> ADAPTER = ProtoAdapter.newMessageAdapter(TermsAndConditionsDecisionRequest.class);

  public static final String DEFAULT_VERSION = "";

  /**
   * accepted is a boxed Boolean, so when it was never set it is null, not this false default. A
   * reader must handle null, for example with Boolean.TRUE.equals(accepted).
   */
  public static final Boolean DEFAULT_ACCEPTED = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean accepted;

  public TermsAndConditionsDecisionRequest(String version, Boolean accepted) {
    this(version, accepted, ByteString.EMPTY);
  }

  public TermsAndConditionsDecisionRequest(String version, Boolean accepted, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    // Stored as given, so a null accepted stays null and its unboxing would throw
    // NullPointerException.
    this.accepted = accepted;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.accepted = accepted;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TermsAndConditionsDecisionRequest)) return false;
    TermsAndConditionsDecisionRequest o = (TermsAndConditionsDecisionRequest) other;
    // Internal.equals treats two nulls as equal, so null and false are still different values of
    // accepted.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version, o.version)
        && Internal.equals(accepted, o.accepted);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // result*37 plus each field's hash, with null adding 0. Boolean.hashCode gives 1231 for true
      // and 1237 for false, so the three states of accepted hash differently.
      result = unknownFields().hashCode();
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (accepted != null ? accepted.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Setters assign public fields and return this for chaining. build() validates nothing, so a
   * request built without calling accepted(...) carries null.
   */
  public static final class Builder extends Message.Builder<TermsAndConditionsDecisionRequest, Builder> {
    public String version;

    public Boolean accepted;

    public Builder() {
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    public Builder accepted(Boolean accepted) {
      this.accepted = accepted;
      return this;
    }

    @Override
    public TermsAndConditionsDecisionRequest build() {
      return new TermsAndConditionsDecisionRequest(version, accepted, super.buildUnknownFields());
    }
  }
}
