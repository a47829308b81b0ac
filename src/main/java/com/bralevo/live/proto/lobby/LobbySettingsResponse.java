/*
 * Response carrying lobby settings plus an error type and error text, encoded and decoded through
 * ADAPTER using the tag on each of its three fields. A Builder gathers values and build() turns
 * them into an immutable message, while newBuilder() goes the other way so a single field can be
 * changed by copying. Equality and the cached hash both include the unknown-field bytes.
 */
package com.bralevo.live.proto.lobby;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LobbySettingsResponse extends Message<LobbySettingsResponse, LobbySettingsResponse.Builder> {

  public static final ProtoAdapter<LobbySettingsResponse> ADAPTER = ProtoAdapter.newMessageAdapter(LobbySettingsResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * Neither DEFAULT_ constant is applied by the constructor or the Builder, so an unset errorType
   * or errorText stays null in the built message.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.lobby.LobbySettings#ADAPTER"
  )
  public final LobbySettings settings;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.lobby.LobbySettingsResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  public LobbySettingsResponse(LobbySettings settings, ErrorType errorType, String errorText) {
    this(settings, errorType, errorText, ByteString.EMPTY);
  }

  /**
   * Each field is stored as given, null included, and the unknown bytes are kept so that
   * re-encoding writes them back out.
   */
  public LobbySettingsResponse(LobbySettings settings, ErrorType errorType, String errorText, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.settings = settings;
    this.errorType = errorType;
    this.errorText = errorText;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.settings = settings;
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LobbySettingsResponse)) return false;
    LobbySettingsResponse o = (LobbySettingsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(settings, o.settings)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field once computed, combining as result * 37
    // plus the next field's hash, with 0 for a null field. A result that comes out as exactly 0 is
    // recomputed on every call, because 0 means not yet cached.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (settings != null ? settings.hashCode() : 0);
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1);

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
     * Maps a wire number back to a constant: 0 gives SUCCESS, 1 gives GENERIC_ERROR, and any other
     * number, such as 2, returns null rather than throwing.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<LobbySettingsResponse, Builder> {
    public LobbySettings settings;

    public ErrorType errorType;

    public String errorText;

    public Builder() {
    }

    public Builder settings(LobbySettings settings) {
      this.settings = settings;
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

    /**
     * No field is checked here, so a Builder left untouched builds a response whose three fields
     * are all null.
     */
    @Override
    public LobbySettingsResponse build() {
      return new LobbySettingsResponse(settings, errorType, errorText, super.buildUnknownFields());
    }
  }
}
