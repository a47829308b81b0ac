/*
 * Immutable Wire protobuf message holding two optional strings, version at tag 1 and url at tag 2.
 * ADAPTER encodes and decodes it from the @WireField annotations. Builder gathers values and
 * unknown fields until build() calls the full constructor, and newBuilder() turns an instance back
 * into a builder. equals and hashCode include the unknown-field bytes, with the hash cached in the
 * inherited field.
 */
package com.bralevo.live.proto.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TermsAndConditions extends Message<TermsAndConditions, TermsAndConditions.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TermsAndConditions> ADAPTER = ProtoAdapter.newMessageAdapter(TermsAndConditions.class);

  /**
   * Neither default is applied by the constructor, so an unset version or url stays null instead
   * of empty.
   */
  public static final String DEFAULT_VERSION = "";

  public static final String DEFAULT_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  public TermsAndConditions(String version, String url) {
    this(version, url, ByteString.EMPTY);
  }

  public TermsAndConditions(String version, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.url = url;
    // Copies the stored unknown bytes so that a rebuilt instance still encodes tags this class
    // does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TermsAndConditions)) return false;
    TermsAndConditions o = (TermsAndConditions) other;
    // Differing unknown-field bytes make two instances unequal even when version and url match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version, o.version)
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Starts from the unknown-field hash and folds in each string as result*37 plus its hash,
      // with null adding 0. The total is cached unless it comes out 0.
      result = unknownFields().hashCode();
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TermsAndConditions, Builder> {
    public String version;

    public String url;

    public Builder() {
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public TermsAndConditions build() {
      // buildUnknownFields returns whatever went in through addUnknownFields, such as the bytes
      // newBuilder() carried over.
      return new TermsAndConditions(version, url, super.buildUnknownFields());
    }
  }
}
