/*
 * An immutable Wire protobuf message that reports the outcome of a request: a message header, an
 * ErrorType code and a free-form error text. Construction goes through the constructors or
 * Builder, and newBuilder turns a message back into an editable Builder with its unknown fields
 * kept. Equality and the cached hash cover the three fields plus any unknown tags. The nested enum
 * maps each outcome to the number written on the wire.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class TipResponse extends Message<TipResponse, TipResponse.Builder> {
  public static final ProtoAdapter<TipResponse> ADAPTER = ProtoAdapter.newMessageAdapter(TipResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructor; an absent errorType or errorText stays
   * null, and readers must fall back to these values themselves.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.TipResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  /**
   * Tag 3 is this field's wire number; changing it breaks decoding of messages encoded with the
   * current tag.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  public TipResponse(MessageHeader header, ErrorType errorType, String errorText) {
    this(header, errorType, errorText, ByteString.EMPTY);
  }

  public TipResponse(MessageHeader header, ErrorType errorType, String errorText, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.errorType = errorType;
    builder.errorText = errorText;
    // Without this step, tags that this class does not declare would be lost when a message is
    // rebuilt through its builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TipResponse)) return false;
    TipResponse o = (TipResponse) other;
    // Unknown fields are compared first, so messages that differ only in undeclared tags are
    // unequal. Internal.equals lets null fields match each other.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText);
  }

  @Override
  public int hashCode() {
    // The value 0 in the inherited cache field means not yet computed, so a hash that really is 0
    // is computed again each time.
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

  public static final class Builder extends Message.Builder<TipResponse, Builder> {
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
    public TipResponse build() {
      return new TipResponse(header, errorType, errorText, super.buildUnknownFields());
    }
  }

  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1),

    LOW_BALANCE(2),

    NOT_FOUND(3),

    TIPS_DISABLED(4);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    ErrorType(int value) {
      this.value = value;
    }

    /**
     * Reverses getValue, for example 4 gives TIPS_DISABLED. Any other number, such as 5, returns
     * null, so a new constant needs a matching case here as well.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        case 2: return LOW_BALANCE;
        case 3: return NOT_FOUND;
        case 4: return TIPS_DISABLED;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
