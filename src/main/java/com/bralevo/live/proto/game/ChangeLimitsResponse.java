/*
 * Answers a limit change as an immutable protobuf message carrying a header, an ErrorType outcome,
 * an error text and the resulting BettingLimit. Builder gathers the values, and build() passes
 * them with retained unknown fields to the full constructor, which newBuilder() reverses for
 * edits. ADAPTER codes the message by its @WireField tags. The nested ErrorType enum ties each
 * outcome constant to the number sent on the wire.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.BettingLimit;
import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ChangeLimitsResponse extends Message<ChangeLimitsResponse, ChangeLimitsResponse.Builder> {
  public static final ProtoAdapter<ChangeLimitsResponse> ADAPTER = ProtoAdapter.newMessageAdapter(ChangeLimitsResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * SUCCESS is the enum's value 0, but the constructors never apply this default, so an unset
   * errorType stays null rather than SUCCESS.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * The '$' is the binary name of the nested enum, which the adapter lookup needs to find
   * ErrorType.ADAPTER.
   */
  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.ChangeLimitsResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  @WireField(
      tag = 11,
      adapter = "com.bralevo.live.proto.common.BettingLimit#ADAPTER"
  )
  public final BettingLimit newLimit;

  public ChangeLimitsResponse(MessageHeader header, ErrorType errorType, String errorText, BettingLimit newLimit) {
    this(header, errorType, errorText, newLimit, ByteString.EMPTY);
  }

  public ChangeLimitsResponse(MessageHeader header, ErrorType errorType, String errorText, BettingLimit newLimit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
    this.newLimit = newLimit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.newLimit = newLimit;
    // Unknown fields are copied so a rebuilt response stays equal to this one and keeps undeclared
    // tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangeLimitsResponse)) return false;
    ChangeLimitsResponse o = (ChangeLimitsResponse) other;
    // Equality covers the unknown fields and all four fields, with two nulls counting as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(newLimit, o.newLimit);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 marks it as uncomputed. Each field
    // folds in as result*37 plus its hash, or 0 for null: unknown hash U, a null header and
    // errorType GENERIC_ERROR with hash e give (U*37)*37+e after the second step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      result = result * 37 + (newLimit != null ? newLimit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChangeLimitsResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

    public BettingLimit newLimit;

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

    public Builder newLimit(BettingLimit newLimit) {
      this.newLimit = newLimit;
      return this;
    }

    @Override
    public ChangeLimitsResponse build() {
      // No checks are made, so a response can be built with every field null.
      return new ChangeLimitsResponse(header, errorType, errorText, newLimit, super.buildUnknownFields());
    }
  }

  /**
   * Each constant carries its wire number, which getValue() reports for encoding.
   */
  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1);

    /**
     * The enum adapter maps numbers to constants through getValue().
     */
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
     * Any number other than 0 or 1 returns null, for example fromValue(2), so callers must handle
     * a null result.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        default: return null;
      }
    }
  }
}
