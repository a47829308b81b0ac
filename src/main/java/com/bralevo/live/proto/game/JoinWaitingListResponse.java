/*
 * Carries the reply to a join-waiting-list request as an immutable protobuf message with a header,
 * an outcome code and an optional explanatory text. Wire's ADAPTER reads the @WireField
 * annotations to encode and decode the three fields. Any tag it does not recognize is kept in
 * unknownFields, so re-encoding preserves it. To change a value, newBuilder copies everything into
 * a mutable Builder and build creates a fresh instance. equals and hashCode cover the unknown
 * bytes as well as the named fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JoinWaitingListResponse extends Message<JoinWaitingListResponse, JoinWaitingListResponse.Builder> {

  public static final ProtoAdapter<JoinWaitingListResponse> ADAPTER = ProtoAdapter.newMessageAdapter(JoinWaitingListResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not substitute this value or DEFAULT_ERRORTEXT, so a field that was never
   * set stays null and callers must fall back to these constants themselves.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Tag 2 is this field's identity on the wire; renumbering it would make peers using the old
   * number treat the outcome as an unknown field.
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.JoinWaitingListResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  public JoinWaitingListResponse(MessageHeader header, ErrorType errorType, String errorText) {
    this(header, errorType, errorText, ByteString.EMPTY);
  }

  public JoinWaitingListResponse(MessageHeader header, ErrorType errorType, String errorText, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
  }

  @Override
  public JoinWaitingListResponse.Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.errorType = errorType;
    builder.errorText = errorText;
    // Copying the unknown fields lets a message that was decoded, changed and rebuilt still
    // re-encode tags this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinWaitingListResponse)) return false;
    JoinWaitingListResponse o = (JoinWaitingListResponse) other;
    // Two replies with identical named fields are still unequal when their unrecognized bytes
    // differ; a null field matches only another null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that truly is 0 is recomputed on every call. With unknown-field hash U and field hashes H, E
    // and T, the result is ((U*37+H)*37+E)*37+T, wrapping on int overflow; a null field adds 0. E
    // is an enum identity hash, so the value differs between JVM runs.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each constant carries its own wire number in value, so encoding depends on that number, not on
   * declaration order; SUCCESS sits at 0.
   */
  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1),

    TABLE_NOT_FOUND(2),

    DEALER_OFFLINE(3),

    ALREADY_JOINED(4),

    INVALID_LIMITS(5),

    CASINO_NOT_ALLOWED(6),

    INTERNAL_PLAYERS_ONLY(7),

    TABLE_NOT_ACTIVE(8);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    private ErrorType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number back to a constant. Any number outside 0 to 8, for example 9 or -1,
     * yields null instead of throwing, so callers must check for null.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        case 2: return TABLE_NOT_FOUND;
        case 3: return DEALER_OFFLINE;
        case 4: return ALREADY_JOINED;
        case 5: return INVALID_LIMITS;
        case 6: return CASINO_NOT_ALLOWED;
        case 7: return INTERNAL_PLAYERS_ONLY;
        case 8: return TABLE_NOT_ACTIVE;
        default: return null;
      }
    }
  }

  /**
   * The fields are public and can be assigned directly or through the chaining setters. Nothing is
   * validated, so build accepts any combination, including all nulls.
   */
  public static final class Builder extends Message.Builder<JoinWaitingListResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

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

    @Override
    public JoinWaitingListResponse build() {
      return new JoinWaitingListResponse(header, errorType, errorText, super.buildUnknownFields());
    }
  }
}
