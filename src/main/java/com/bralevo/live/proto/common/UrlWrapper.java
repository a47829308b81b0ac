/*
 * Wire protobuf message with three optional fields: urlType and url as strings at tags 1 and 2,
 * and priority as a 32-bit integer at tag 3. Builder and the constructors both accept any
 * combination of nulls, since build() checks nothing. newBuilder copies the fields and unknown
 * fields back into a Builder for modification. equals and hashCode tolerate nulls and include
 * unknownFields, so two messages differing only in unrecognized tags are not equal.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class UrlWrapper extends Message<UrlWrapper, UrlWrapper.Builder> {
  public static final ProtoAdapter<UrlWrapper> ADAPTER = ProtoAdapter.newMessageAdapter(UrlWrapper.class);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_URLTYPE = "";

  public static final String DEFAULT_URL = "";

  public static final Integer DEFAULT_PRIORITY = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String urlType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer priority;

  public UrlWrapper(String urlType, String url, Integer priority) {
    this(urlType, url, priority, ByteString.EMPTY);
  }

  /**
   * Unrecognized tags from a decode are kept here and written back on encode.
   */
  public UrlWrapper(String urlType, String url, Integer priority, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.urlType = urlType;
    this.url = url;
    this.priority = priority;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.urlType = urlType;
    builder.url = url;
    builder.priority = priority;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UrlWrapper)) return false;
    UrlWrapper o = (UrlWrapper) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(urlType, o.urlType)
        && Internal.equals(url, o.url)
        && Internal.equals(priority, o.priority);
  }

  @Override
  public int hashCode() {
    // Null fields contribute 0 at their position. The result is cached in the inherited hashCode
    // field, where a computed 0 cannot be told apart from not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (urlType != null ? urlType.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UrlWrapper, Builder> {
    public String urlType;

    public String url;

    public Integer priority;

    public Builder urlType(String urlType) {
      this.urlType = urlType;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder priority(Integer priority) {
      this.priority = priority;
      return this;
    }

    @Override
    public UrlWrapper build() {
      // No required-field check is made, so an empty Builder gives a message with all three fields
      // null.
      return new UrlWrapper(urlType, url, priority, super.buildUnknownFields());
    }
  }
}
