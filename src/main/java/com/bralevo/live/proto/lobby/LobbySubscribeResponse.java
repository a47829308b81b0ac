/*
 * Subscription reply holding an error type, error text and a repeated list of table info, each
 * bound to its wire tag and encoded through ADAPTER. The constructor freezes the table list, the
 * Builder collects values in a mutable list, and newBuilder() copies a message back into a
 * Builder. A nested Error message pairs a code with text and follows the same builder, equality
 * and hash-caching pattern. At both levels, equality and the hash include the unknown-field bytes.
 */
package com.bralevo.live.proto.lobby;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class LobbySubscribeResponse extends Message<LobbySubscribeResponse, LobbySubscribeResponse.Builder> {

  public static final ProtoAdapter<LobbySubscribeResponse> ADAPTER = ProtoAdapter.newMessageAdapter(LobbySubscribeResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied by the constructor or the Builder, so a response built without
   * errorType() keeps errorType null, not SUCCESS.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.lobby.LobbySubscribeResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  @WireField(
      tag = 10,
      adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LobbyGameTableInfo> tables;

  public LobbySubscribeResponse(ErrorType errorType, String errorText, List<LobbyGameTableInfo> tables) {
    this(errorType, errorText, tables, ByteString.EMPTY);
  }

  public LobbySubscribeResponse(ErrorType errorType, String errorText, List<LobbyGameTableInfo> tables, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errorType = errorType;
    this.errorText = errorText;
    // Only the table list is copied and checked; errorType and errorText may be null. A null
    // tables list throws, which the Builder avoids by starting with an empty list.
    this.tables = Internal.immutableCopyOf("tables", tables);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errorType = errorType;
    builder.errorText = errorText;
    // This is a fresh mutable copy, so adding tables in the builder leaves this message unchanged.
    builder.tables = Internal.copyOf("tables", tables);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LobbySubscribeResponse)) return false;
    LobbySubscribeResponse o = (LobbySubscribeResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && tables.equals(o.tables);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Worked hash: start from the unknown-fields hash h. Multiply by 37 and add the errorType hash
    // (0 if null), then multiply by 37 and add the errorText hash, then multiply by 37 and add the
    // list hash. The result is stored so later calls skip this, unless it came out 0.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      result = result * 37 + tables.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Error extends Message<Error, Error.Builder> {

    public static final ProtoAdapter<Error> ADAPTER = ProtoAdapter.newMessageAdapter(Error.class);

    private static final long serialVersionUID = 0L;

    /**
     * As in the outer message, these defaults are only constants, so an Error built with nothing
     * set has both code and text null.
     */
    public static final Code DEFAULT_CODE = Code.UNKNOWN;

    public static final String DEFAULT_TEXT = "";

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.lobby.LobbySubscribeResponse$Error$Code#ADAPTER"
    )
    public final Code code;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    public Error(Code code, String text) {
      this(code, text, ByteString.EMPTY);
    }

    /**
     * Both values are stored as given, nulls included, alongside the unknown bytes read with this
     * message.
     */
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

    @Override
    public int hashCode() {
      // Same caching scheme as the outer hashCode, applied to code and text.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (code != null ? code.hashCode() : 0);
        result = result * 37 + (text != null ? text.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public enum Code implements WireEnum {
      UNKNOWN(0),

      BAD_REQUEST(1),

      NOT_AUTHENTICATED(2);

      public static final ProtoAdapter<Code> ADAPTER = ProtoAdapter.newEnumAdapter(Code.class);

      private final int value;

      Code(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * 0, 1 and 2 map to UNKNOWN, BAD_REQUEST and NOT_AUTHENTICATED; any other number, for
       * example 3, gives null.
       */
      public static Code fromValue(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return BAD_REQUEST;
          case 2: return NOT_AUTHENTICATED;
          default: return null;
        }
      }
    }

    public static final class Builder extends Message.Builder<Error, Builder> {
      public Code code;

      public String text;

      public Builder() {
      }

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
  }

  /**
   * ErrorType shares 1 and 2 with Code's BAD_REQUEST and NOT_AUTHENTICATED, but its 0 is SUCCESS
   * where Code's 0 is UNKNOWN. A number therefore cannot be carried from one enum to the other and
   * keep its meaning.
   */
  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    BAD_REQUEST(1),

    NOT_AUTHENTICATED(2),

    GENERIC_ERROR(3);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    ErrorType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Numbers 0 to 3 map in order to the four constants; a value such as 4 or -1 returns null.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return BAD_REQUEST;
        case 2: return NOT_AUTHENTICATED;
        case 3: return GENERIC_ERROR;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<LobbySubscribeResponse, Builder> {

    public ErrorType errorType;
    public String errorText;
    public List<LobbyGameTableInfo> tables;

    /**
     * Starts with an empty table list, so build() succeeds even if tables() is never called.
     */
    public Builder() {
      tables = Internal.newMutableList();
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
     * Rejects a list containing null before keeping it by reference; only the constructor's copy
     * in build() detaches it from the caller.
     */
    public Builder tables(List<LobbyGameTableInfo> tables) {
      Internal.checkElementsNotNull(tables);
      this.tables = tables;
      return this;
    }

    @Override
    public LobbySubscribeResponse build() {
      return new LobbySubscribeResponse(errorType, errorText, tables, super.buildUnknownFields());
    }
  }
}
