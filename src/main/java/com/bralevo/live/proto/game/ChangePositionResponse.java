/*
 * Carries a header, a result code, an error text and a new position as an immutable Wire protobuf
 * message. ADAPTER is built from the @WireField annotations and encodes or decodes each field
 * under its tag. Bytes with unrecognised tags are kept as unknownFields so they survive a
 * re-encode. To change a value, callers take newBuilder(), which copies every field plus the
 * unknown fields, set fields on the Builder, then call build().
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ChangePositionResponse extends Message<ChangePositionResponse, ChangePositionResponse.Builder> {
  public static final ProtoAdapter<ChangePositionResponse> ADAPTER = ProtoAdapter.newMessageAdapter(ChangePositionResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * Reference defaults for the optional fields; neither constructor substitutes them, so a field
   * left unset stays null and readers must fall back to these themselves.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  public static final Integer DEFAULT_NEWPOSITION = 0;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.ChangePositionResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  /**
   * Tag 11, not 4: the tag, not the field order, identifies this value in encoded bytes, so
   * changing it breaks reading of data already encoded.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer newPosition;

  public ChangePositionResponse(MessageHeader header, ErrorType errorType, String errorText, Integer newPosition) {
    this(header, errorType, errorText, newPosition, ByteString.EMPTY);
  }

  /**
   * Used by build() to carry over unrecognised tags; the shorter constructor passes
   * ByteString.EMPTY.
   */
  public ChangePositionResponse(MessageHeader header, ErrorType errorType, String errorText, Integer newPosition, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
    this.newPosition = newPosition;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.newPosition = newPosition;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangePositionResponse)) return false;
    ChangePositionResponse o = (ChangePositionResponse) other;
    // Unknown fields are compared too, so two messages with identical known fields still differ if
    // they kept different unrecognised bytes; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(newPosition, o.newPosition);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed; a
    // message whose hash really is 0 simply recomputes on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step folds in one field as result*37+h, with null counting as 0; e.g. unknown-field
      // hash 0, null header and errorType hash 5 give 0, then 0, then 5.
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      result = result * 37 + (newPosition != null ? newPosition.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * The numbers given here are what travel on the wire, so renumbering an entry changes its
   * meaning for every peer.
   */
  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1),

    OLD_POSITION_NOT_OCCUPIED(2),

    NEW_POSITION_OCCUPIED(3),

    POSITION_HAS_BETS(4);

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
     * Any number outside 0 to 4 yields null rather than an exception, so callers must handle null.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        case 2: return OLD_POSITION_NOT_OCCUPIED;
        case 3: return NEW_POSITION_OCCUPIED;
        case 4: return POSITION_HAS_BETS;
        default: return null;
      }
    }
  }

  /**
   * Every field is public, unvalidated and may be left null; each build() call makes a new
   * immutable message from the current values.
   */
  public static final class Builder extends Message.Builder<ChangePositionResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

    public Integer newPosition;

    public Builder() {
    }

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

    public Builder newPosition(Integer newPosition) {
      this.newPosition = newPosition;
      return this;
    }

    @Override
    public ChangePositionResponse build() {
      return new ChangePositionResponse(header, errorType, errorText, newPosition, super.buildUnknownFields());
    }
  }
}
