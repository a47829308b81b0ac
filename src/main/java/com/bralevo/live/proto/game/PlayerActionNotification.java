/*
 * Immutable Wire protobuf message announcing a player's action in a game round: a header, a game
 * payload type, the round code, a TablePosition and, at tag 102, a nested BlackjackPayload message
 * holding the blackjack action. The outer message and BlackjackPayload follow the same pattern: a
 * reflective ADAPTER built from @WireField annotations, two constructors, a Builder for creation,
 * newBuilder for copying, and equals/hashCode over all fields plus unknown-field bytes. The
 * payload is encoded as an embedded message through its own ADAPTER, which the outer field names
 * in its annotation string.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.BlackjackActionType;
import com.bralevo.live.protocol.GamePayloadType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class PlayerActionNotification extends Message<PlayerActionNotification, PlayerActionNotification.Builder> {
  public static final ProtoAdapter<PlayerActionNotification> ADAPTER = ProtoAdapter.newMessageAdapter(PlayerActionNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * Like the other DEFAULT_ constants, this is not written into type by the constructors; an unset
   * type stays null.
   */
  public static final GamePayloadType DEFAULT_TYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;

  public static final Long DEFAULT_ROUNDCODE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Nothing here ties type to blackjackPayload; they are set independently and build() accepts any
   * combination, including a type with no payload.
   */
  @WireField(
      tag = 3,
      adapter = "com.bralevo.live.protocol.GamePayloadType#ADAPTER"
  )
  public final GamePayloadType type;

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
   * The adapter string uses '$' because BlackjackPayload is a nested class named by its binary
   * class name, so renaming or moving the nested class means updating this string.
   */
  @WireField(
      tag = 102,
      adapter = "com.bralevo.live.proto.game.PlayerActionNotification$BlackjackPayload#ADAPTER"
  )
  public final BlackjackPayload blackjackPayload;

  public PlayerActionNotification(MessageHeader header, GamePayloadType type, Long roundCode, TablePosition tablePosition, BlackjackPayload blackjackPayload) {
    this(header, type, roundCode, tablePosition, blackjackPayload, ByteString.EMPTY);
  }

  /**
   * Stores the values as given with no validation; unknownFields keeps bytes for tags this class
   * does not declare, so they are written back on re-encode.
   */
  public PlayerActionNotification(MessageHeader header, GamePayloadType type, Long roundCode, TablePosition tablePosition, BlackjackPayload blackjackPayload, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.type = type;
    this.roundCode = roundCode;
    this.tablePosition = tablePosition;
    this.blackjackPayload = blackjackPayload;
  }

  @Override
  public Builder newBuilder() {
    // The builder shares the same header, position and payload references and gets a copy of the
    // unknown fields.
    Builder builder = new Builder();
    builder.header = header;
    builder.type = type;
    builder.roundCode = roundCode;
    builder.tablePosition = tablePosition;
    builder.blackjackPayload = blackjackPayload;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlayerActionNotification)) return false;
    PlayerActionNotification o = (PlayerActionNotification) other;
    // Unknown fields are compared first, so messages that differ only in unrecognised bytes are
    // unequal; the nested payload is compared through its own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(type, o.type)
        && Internal.equals(roundCode, o.roundCode)
        && Internal.equals(tablePosition, o.tablePosition)
        && Internal.equals(blackjackPayload, o.blackjackPayload);
  }

  @Override
  public int hashCode() {
    // Zero marks the inherited cache as empty, so a hash that works out to 0 is recomputed on each
    // call; the payload's hash feeds into this one through blackjackPayload.hashCode().
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (roundCode != null ? roundCode.hashCode() : 0);
      result = result * 37 + (tablePosition != null ? tablePosition.hashCode() : 0);
      result = result * 37 + (blackjackPayload != null ? blackjackPayload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable and unsynchronised; all fields start null and build() requires none of them.
   */
  public static final class Builder extends Message.Builder<PlayerActionNotification, Builder> {
    public MessageHeader header;

    public GamePayloadType type;

    public Long roundCode;

    public TablePosition tablePosition;

    public BlackjackPayload blackjackPayload;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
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

    public Builder blackjackPayload(BlackjackPayload blackjackPayload) {
      this.blackjackPayload = blackjackPayload;
      return this;
    }

    @Override
    public PlayerActionNotification build() {
      return new PlayerActionNotification(header, type, roundCode, tablePosition, blackjackPayload, super.buildUnknownFields());
    }
  }

  /**
   * Kept as its own message so that tag 102 encodes it as a length-delimited embedded record with
   * its own unknown fields.
   */
  public static final class BlackjackPayload extends Message<BlackjackPayload, BlackjackPayload.Builder> {
    public static final ProtoAdapter<BlackjackPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackPayload.class);

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by the constructors; an unset action type stays null rather than becoming this
     * value.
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

    /**
     * The single-argument constructor passes ByteString.EMPTY here, so only decoding or a builder
     * carries unknown bytes in.
     */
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
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(type, o.type);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      // With one field the hash is unknownFields().hashCode() * 37 plus the type's hash, or plus 0
      // when type is null.
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (type != null ? type.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<BlackjackPayload, Builder> {
      public BlackjackActionType type;

      public Builder() {
      }

      public Builder type(BlackjackActionType type) {
        this.type = type;
        return this;
      }

      /**
       * An empty builder gives a payload whose type is null, not DEFAULT_TYPE.
       */
      @Override
      public BlackjackPayload build() {
        return new BlackjackPayload(type, super.buildUnknownFields());
      }
    }
  }
}
