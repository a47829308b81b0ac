/*
 * Immutable Wire protobuf message carrying a header, a two-value outcome code, an error message
 * and a key-configuration string. Instances come from the constructors, from Builder.build, or
 * from ADAPTER when decoding bytes. newBuilder turns a message back into a Builder so that a
 * changed copy can be made. Fields left unset stay null. The bytes of any tags this class does not
 * declare are kept in unknownFields, so they are written out again on encode.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class StreamKeyResponse extends Message<StreamKeyResponse, StreamKeyResponse.Builder> {

  public static final ProtoAdapter<StreamKeyResponse> ADAPTER = ProtoAdapter.newMessageAdapter(StreamKeyResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied to null fields in this class; callers use them when a field is
   * absent.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  public static final String DEFAULT_KEYCONFIG = "";

  /**
   * MessageHeader.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.StreamKeyResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  /**
   * Tag 11 is this field's wire identity, and changing it breaks decoding of bytes written with
   * the old number.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String keyConfig;

  public StreamKeyResponse(MessageHeader header, ErrorType errorType, String errorText, String keyConfig) {
    // Starts with no unknown fields, as for a message built from scratch.
    this(header, errorType, errorText, keyConfig, ByteString.EMPTY);
  }

  public StreamKeyResponse(MessageHeader header, ErrorType errorType, String errorText, String keyConfig, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
    this.keyConfig = keyConfig;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.keyConfig = keyConfig;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StreamKeyResponse)) return false;
    StreamKeyResponse o = (StreamKeyResponse) other;
    // Unknown fields take part in equality, so two messages with the same declared fields but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(keyConfig, o.keyConfig);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed once and cached in the inherited hashCode field. A result that happens
    // to be 0 looks the same as one not yet computed, so it is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      result = result * 37 + (keyConfig != null ? keyConfig.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<StreamKeyResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

    public String keyConfig;

    public Builder() {
    }

    /**
     * MessageHeader.
     */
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

    public Builder keyConfig(String keyConfig) {
      this.keyConfig = keyConfig;
      return this;
    }

    @Override
    public StreamKeyResponse build() {
      return new StreamKeyResponse(header, errorType, errorText, keyConfig, buildUnknownFields());
    }
  }

  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    ErrorType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ErrorType fromValue(int value) {
      // Maps a wire number to its constant: 1 gives GENERIC_ERROR, while an unlisted number such
      // as 7 falls through to null, so callers must handle null.
      switch (value) {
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
}
