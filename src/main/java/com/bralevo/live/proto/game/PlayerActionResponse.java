/*
 * Defines the immutable Wire protobuf message that reports the outcome of a player action. It
 * carries an error code and text, the game type, a round code, a table position and up to three
 * game-specific payloads, each a nested message holding one action enum. Instances come from the
 * constructors or from the nested Builder, whose build() passes its public fields to the full
 * constructor. newBuilder() goes the other way, so a message can be copied and altered. The shared
 * ADAPTER is created reflectively from the WireField annotations and does the encoding and
 * decoding. equals and hashCode cover every field plus the unknown fields kept from decoding.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.BlackjackActionType;
import com.bralevo.live.protocol.BragActionType;
import com.bralevo.live.protocol.GamePayloadType;
import com.bralevo.live.protocol.HoldemActionType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class PlayerActionResponse extends Message<PlayerActionResponse, PlayerActionResponse.Builder> {
  /**
   * Reflective adapter built from the WireField annotations below. Each annotation's adapter
   * string names the static ADAPTER of the field's type, so renaming or moving one of those types
   * breaks this lookup at runtime, not at compile time.
   */
  public static final ProtoAdapter<PlayerActionResponse> ADAPTER = ProtoAdapter.newMessageAdapter(PlayerActionResponse.class);

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants record the proto default of each scalar field. Neither the constructors
   * nor the Builder substitute them, so a field left unset stays null and readers must fall back
   * to these values themselves.
   */
  public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

  public static final String DEFAULT_ERRORTEXT = "";

  /**
   * GAME_PAYLOAD_ROULETTE is only the declared default; a message decoded without tag 3 still has
   * a null type, not roulette.
   */
  public static final GamePayloadType DEFAULT_TYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;

  public static final Long DEFAULT_ROUNDCODE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.PlayerActionResponse$ErrorType#ADAPTER"
  )
  public final ErrorType errorType;

  /**
   * Tag numbers, not declaration order, give each field its wire identity. errorText is tag 4 yet
   * is declared before type at tag 3, and changing any tag number breaks compatibility with
   * messages already encoded.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorText;

  @WireField(
      tag = 3,
      adapter = "com.bralevo.live.protocol.GamePayloadType#ADAPTER"
  )
  public final GamePayloadType type;

  /**
   * Encoded as a protobuf int64 varint; the boxed Long is null when the field was not present.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long roundCode;

  @WireField(
      tag = 12,
      adapter = "com.bralevo.live.proto.game.TablePosition#ADAPTER"
  )
  public final TablePosition tablePosition;

  /**
   * Optional game specific payloads
   */
  @WireField(
      tag = 102,
      adapter = "com.bralevo.live.proto.game.PlayerActionResponse$BlackjackPayload#ADAPTER"
  )
  public final BlackjackPayload blackjackPayload;

  /**
   * The three payload fields are independent of each other and of type. Nothing in this class ties
   * them together, so any combination, including none or all three, can be built and encoded.
   */
  @WireField(
      tag = 103,
      adapter = "com.bralevo.live.proto.game.PlayerActionResponse$HoldemPayload#ADAPTER"
  )
  public final HoldemPayload holdemPayload;

  @WireField(
      tag = 104,
      adapter = "com.bralevo.live.proto.game.PlayerActionResponse$BragPayload#ADAPTER"
  )
  public final BragPayload bragPayload;

  /**
   * Convenience constructor for freshly created messages, which start with no unknown fields.
   */
  public PlayerActionResponse(MessageHeader header, ErrorType errorType, String errorText, GamePayloadType type, Long roundCode, TablePosition tablePosition, BlackjackPayload blackjackPayload, HoldemPayload holdemPayload, BragPayload bragPayload) {
    this(header, errorType, errorText, type, roundCode, tablePosition, blackjackPayload, holdemPayload, bragPayload, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given, nulls included, with no validation. unknownFields goes to the
   * base class so data under unrecognised tags survives a decode and re-encode.
   */
  public PlayerActionResponse(MessageHeader header, ErrorType errorType, String errorText, GamePayloadType type, Long roundCode, TablePosition tablePosition, BlackjackPayload blackjackPayload, HoldemPayload holdemPayload, BragPayload bragPayload, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.errorType = errorType;
    this.errorText = errorText;
    this.type = type;
    this.roundCode = roundCode;
    this.tablePosition = tablePosition;
    this.blackjackPayload = blackjackPayload;
    this.holdemPayload = holdemPayload;
    this.bragPayload = bragPayload;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field into a new builder, so newBuilder().build() with no changes in between
    // yields a message equal to this one.
    Builder builder = new Builder();
    builder.header = header;
    builder.errorType = errorType;
    builder.errorText = errorText;
    builder.type = type;
    builder.roundCode = roundCode;
    builder.tablePosition = tablePosition;
    builder.blackjackPayload = blackjackPayload;
    builder.holdemPayload = holdemPayload;
    builder.bragPayload = bragPayload;
    // Without this step, a decode, rebuild and re-encode cycle would drop any fields this class
    // does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlayerActionResponse)) return false;
    PlayerActionResponse o = (PlayerActionResponse) other;
    // Unknown fields take part in equality, so two messages with the same declared fields but
    // different unrecognised data compare unequal. Internal.equals treats two nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(errorType, o.errorType)
        && Internal.equals(errorText, o.errorText)
        && Internal.equals(type, o.type)
        && Internal.equals(roundCode, o.roundCode)
        && Internal.equals(tablePosition, o.tablePosition)
        && Internal.equals(blackjackPayload, o.blackjackPayload)
        && Internal.equals(holdemPayload, o.holdemPayload)
        && Internal.equals(bragPayload, o.bragPayload);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class's hashCode field, where 0 means not yet computed. A
    // message whose computed hash happens to be 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, using 0 for
      // null. For example, a running value of 5 and a header hash of 2 give 5 * 37 + 2 = 187. Int
      // overflow wraps silently.
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (roundCode != null ? roundCode.hashCode() : 0);
      result = result * 37 + (tablePosition != null ? tablePosition.hashCode() : 0);
      result = result * 37 + (blackjackPayload != null ? blackjackPayload.hashCode() : 0);
      result = result * 37 + (holdemPayload != null ? holdemPayload.hashCode() : 0);
      result = result * 37 + (bragPayload != null ? bragPayload.hashCode() : 0);
      // The result is built up in a local variable and stored once, so the cached field only ever
      // holds a finished hash.
      hashCode = result;
    }
    return result;
  }

  /**
   * Result codes sent on the wire. SUCCESS has number 0, which protobuf uses as the default for an
   * enum field.
   */
  public enum ErrorType implements WireEnum {
    SUCCESS(0),

    GENERIC_ERROR(1),

    INVALID_ACTION(2),

    LOW_BALANCE(3),

    RG_ERROR(4);

    public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

    private final int value;

    ErrorType(int value) {
      this.value = value;
    }

    /**
     * The number written to the wire for this constant; fromValue is its inverse.
     */
    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number back to its constant and returns null for anything outside 0 to 4, so
     * fromValue(7) is null and callers must handle that case.
     */
    public static ErrorType fromValue(int value) {
      switch(value) {
        case 0: return SUCCESS;
        case 1: return GENERIC_ERROR;
        case 2: return INVALID_ACTION;
        case 3: return LOW_BALANCE;
        case 4: return RG_ERROR;
        default: return null;
      }
    }
  }

  /**
   * Wraps a single blackjack action. HoldemPayload and BragPayload below have the same shape, each
   * with its own action enum.
   */
  public static final class BlackjackPayload extends Message<BlackjackPayload, BlackjackPayload.Builder> {
    public static final ProtoAdapter<BlackjackPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackPayload.class);

    private static final long serialVersionUID = 0L;

    /**
     * BJ_ACTION_STAND is only the declared default; a payload built or decoded without a type
     * still holds null.
     */
    public static final BlackjackActionType DEFAULT_TYPE = BlackjackActionType.BJ_ACTION_STAND;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.BlackjackActionType#ADAPTER"
    )
    public final BlackjackActionType type;

    public BlackjackPayload(BlackjackActionType type) {
      this(type, ByteString.EMPTY);
    }

    public BlackjackPayload(BlackjackActionType type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BlackjackPayload)) return false;
      BlackjackPayload o = (BlackjackPayload) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(type, o.type);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (type != null ? type.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Mutable staging object for the payload. type may stay null, and build() passes along any
     * unknown fields added to this builder.
     */
    public static final class Builder extends Message.Builder<BlackjackPayload, Builder> {
      public BlackjackActionType type;

      public Builder() {
      }

      public Builder type(BlackjackActionType type) {
        this.type = type;
        return this;
      }

      @Override
      public BlackjackPayload build() {
        return new BlackjackPayload(type, super.buildUnknownFields());
      }
    }
  }

  /**
   * Same layout as BlackjackPayload but with a hold'em action; HOLDEM_ACTION_CALL is the declared
   * default and is not applied automatically.
   */
  public static final class HoldemPayload extends Message<HoldemPayload, HoldemPayload.Builder> {
    public static final ProtoAdapter<HoldemPayload> ADAPTER = ProtoAdapter.newMessageAdapter(HoldemPayload.class);

    private static final long serialVersionUID = 0L;

    public static final HoldemActionType DEFAULT_TYPE = HoldemActionType.HOLDEM_ACTION_CALL;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.HoldemActionType#ADAPTER"
    )
    public final HoldemActionType type;

    public HoldemPayload(HoldemActionType type) {
      this(type, ByteString.EMPTY);
    }

    public HoldemPayload(HoldemActionType type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof HoldemPayload)) return false;
      HoldemPayload o = (HoldemPayload) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(type, o.type);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (type != null ? type.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<HoldemPayload, Builder> {
      public HoldemActionType type;

      public Builder() {
      }

      public Builder type(HoldemActionType type) {
        this.type = type;
        return this;
      }

      @Override
      public HoldemPayload build() {
        return new HoldemPayload(type, super.buildUnknownFields());
      }
    }
  }

  /**
   * Same layout again with a brag action; BRAG_ACTION_PLAY is the declared default and is not
   * applied automatically.
   */
  public static final class BragPayload extends Message<BragPayload, BragPayload.Builder> {
    public static final ProtoAdapter<BragPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BragPayload.class);

    private static final long serialVersionUID = 0L;

    public static final BragActionType DEFAULT_TYPE = BragActionType.BRAG_ACTION_PLAY;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.BragActionType#ADAPTER"
    )
    public final BragActionType type;

    public BragPayload(BragActionType type) {
      this(type, ByteString.EMPTY);
    }

    public BragPayload(BragActionType type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BragPayload)) return false;
      BragPayload o = (BragPayload) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(type, o.type);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (type != null ? type.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<BragPayload, Builder> {
      public BragActionType type;

      public Builder() {
      }

      public Builder type(BragActionType type) {
        this.type = type;
        return this;
      }

      @Override
      public BragPayload build() {
        return new BragPayload(type, super.buildUnknownFields());
      }
    }
  }

  /**
   * Fields are public and can be set directly or through the chained setters, which return this.
   * build() checks nothing, so any field left unset is null in the built message.
   */
  public static final class Builder extends Message.Builder<PlayerActionResponse, Builder> {
    public MessageHeader header;

    public ErrorType errorType;

    public String errorText;

    public GamePayloadType type;

    public Long roundCode;

    public TablePosition tablePosition;

    /**
     * Optional game specific payloads
     */
    public BlackjackPayload blackjackPayload;

    public HoldemPayload holdemPayload;

    public BragPayload bragPayload;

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

    public Builder type(GamePayloadType type) {
      this.type = type;
      return this;
    }

    public Builder roundCode(Long roundCode) {
      this.roundCode = roundCode;
      return this;
    }

    public Builder tablePosition(TablePosition tablePosition) {
      this.tablePosition = tablePosition;
      return this;
    }

    /**
     * Optional game specific payloads
     */
    public Builder blackjackPayload(BlackjackPayload blackjackPayload) {
      this.blackjackPayload = blackjackPayload;
      return this;
    }

    public Builder holdemPayload(HoldemPayload holdemPayload) {
      this.holdemPayload = holdemPayload;
      return this;
    }

    public Builder bragPayload(BragPayload bragPayload) {
      this.bragPayload = bragPayload;
      return this;
    }

    @Override
    public PlayerActionResponse build() {
      // Each call creates a new immutable message from the builder's current state, so one builder
      // can be reused to produce several variants.
      return new PlayerActionResponse(header, errorType, errorText, type, roundCode, tablePosition, blackjackPayload, holdemPayload, bragPayload, super.buildUnknownFields());
    }
  }
}
