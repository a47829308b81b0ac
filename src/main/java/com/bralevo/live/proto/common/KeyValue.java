/*
 * Carries one string key and one string value as a Wire protobuf message. Both fields are optional
 * and may be null. equals compares them null-safely together with the unknown fields, and hashCode
 * caches its result after the first call. New or changed values come from newBuilder() and then
 * build().
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class KeyValue extends Message<KeyValue, KeyValue.Builder> {
  public static final ProtoAdapter<KeyValue> ADAPTER = ProtoAdapter.newMessageAdapter(KeyValue.class);

  private static final long serialVersionUID = 0L;

  /**
   * Declared only: the builder doesn't apply these, so an unset key or value stays null.
   */
  public static final String DEFAULT_KEY = "";

  public static final String DEFAULT_VALUE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  public KeyValue(String key, String value) {
    this(key, value, ByteString.EMPTY);
  }

  public KeyValue(String key, String value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KeyValue)) return false;
    KeyValue o = (KeyValue) other;
    // Key and value are compared as separate fields, so a pair and its swap are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(key, o.key)
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Key is folded before value: (unknownHash*37 + keyHash)*37 + valueHash, with null counting as
    // 0.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<KeyValue, Builder> {
    public String key;

    public String value;

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public KeyValue build() {
      return new KeyValue(key, value, super.buildUnknownFields());
    }
  }
}
