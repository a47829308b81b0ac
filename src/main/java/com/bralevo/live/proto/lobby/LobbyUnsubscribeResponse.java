/*
 * Holds the result of a lobby unsubscribe as an immutable protobuf message with an error type (tag
 * 2) and an error text (tag 3). ADAPTER reads the @WireField annotations to encode and decode it.
 * Builder collects field values, and build() turns them into a fixed instance; newBuilder() goes
 * the other way, so you change a message by copying it through a builder. The nested Error
 * message, with its own Code enum, has the same shape, but no field of the outer message refers to
 * it.
 */
package com.bralevo.live.proto.lobby;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LobbyUnsubscribeResponse extends Message<LobbyUnsubscribeResponse, LobbyUnsubscribeResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<LobbyUnsubscribeResponse> ADAPTER = ProtoAdapter.newMessageAdapter(LobbyUnsubscribeResponse.class);

  /**
   * Documents the proto default only. build() passes an unset errorType through as null, so a
   * reader who wants SUCCESS for "absent" has to substitute this constant.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  /**
   * Null when the sender did not set it, not SUCCESS.
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.lobby.LobbyUnsubscribeResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public LobbyUnsubscribeResponse(ErrorType errorType, String errorText) {
    this(errorType, errorText, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps the bytes of tags the adapter did not recognise, so they are written back
   * out when the message is re-encoded.
   */
  public LobbyUnsubscribeResponse(ErrorType errorType, String errorText, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errorType = errorType;
    this.errorText = errorText;
  }

  /**
   * Copies every field and the unknown bytes, so build() on an untouched copy gives a message
   * equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * The unknown bytes are compared first, so two messages with the same fields but different
   * unknown tags are not equal. Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LobbyUnsubscribeResponse)) return false;
    LobbyUnsubscribeResponse o = (LobbyUnsubscribeResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText);
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning "not computed yet". A
   * hash that really comes out as 0 is therefore recomputed on every call. With both fields null
   * the result is the unknown-fields hash times 37 times 37.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable collector whose fields start null. Each setter returns this so calls can be chained.
   */
  public static final class Builder extends Message.Builder<LobbyUnsubscribeResponse, Builder> {
    public ErrorType errorType;

    public String errorText;

    public Builder errorType(ErrorType errorType) {
      this.errorType = errorType;
      return this;
    }

    public Builder errorText(String errorText) {
      this.errorText = errorText;
      return this;
    }

    @Override
    public LobbyUnsubscribeResponse build() {
      // buildUnknownFields() packs whatever unknown fields were added, for example the ones
      // newBuilder() copied.
      return new LobbyUnsubscribeResponse(errorType, errorText, super.buildUnknownFields());
    }
  }

  /**
   * The number in each constant is the one written on the wire: SUCCESS is 0, GENERIC_ERROR is 1.
   */
  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    private ErrorType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ErrorType fromValue(int value) {
      // Maps a wire number back to a constant. Any other number, for example 2, gives null rather
      // than an exception.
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

  /**
   * Separate message that the outer one does not use. code is tag 2 and text is tag 3, and it
   * follows the same builder, equality and cached-hash rules.
   */
  public static final class Error extends Message<Error, Error.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Error> ADAPTER = ProtoAdapter.newMessageAdapter(Error.class);

    /**
     * As with the outer defaults, an unset code stays null and this constant is for the reader to
     * substitute.
     */
    public static final Code DEFAULT_CODE = Code.UNKNOWN;

    public static final String DEFAULT_TEXT = "";

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.lobby.LobbyUnsubscribeResponse$Error$Code#ADAPTER"
    )
    public final Code code;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    public Error(Code code, String text) {
      this(code, text, ByteString.EMPTY);
    }

    public Error(Code code, String text, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.code = code;
      this.text = text;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.code = code;
      builder.text = text;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Error)) return false;
      Error o = (Error) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(code, o.code)
          && Internal.equals(text, o.text);
    }

    /**
     * Cached the same way as the outer hashCode: 0 means recompute.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (code != null ? code.hashCode() : 0);
        result = result * 37 + (text != null ? text.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<Error, Builder> {
      public Code code;

      public String text;

      public Builder code(Code code) {
        this.code = code;
        return this;
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      @Override
      public Error build() {
        return new Error(code, text, super.buildUnknownFields());
      }
    }

    /**
     * UNKNOWN (0) is the only constant, so fromValue returns null for every other number, for
     * example 1.
     */
    public enum Code implements WireEnum {
      UNKNOWN(0);

      public static final ProtoAdapter<Code> ADAPTER = ProtoAdapter.newEnumAdapter(Code.class);

      private final int value;

      private Code(int value) {
        this.value = value;
      }

      /**
       * Return the constant for {@code value} or null.
       */
      public static Code fromValue(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }
  }
}
