/*
 * Defines the Wire protobuf message that carries a header and a list of seat changes. Each change
 * gives a position number, that seat's new PositionState and, optionally, details of the player in
 * the seat. The outer message, PositionUpdated and PlayerInfo are each immutable, and each has a
 * Builder whose build() feeds its fields into the full constructor. newBuilder() copies a message
 * back into a builder for editing. equals and hashCode use the repeated list without null checks
 * and rely on it always being present.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class PositionsUpdatedNotification extends Message<PositionsUpdatedNotification, PositionsUpdatedNotification.Builder> {
  public static final ProtoAdapter<PositionsUpdatedNotification> ADAPTER = ProtoAdapter.newMessageAdapter(PositionsUpdatedNotification.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Repeated field: each element is encoded as its own tag-10 entry, in list order. An empty list
   * produces no tag-10 entries at all.
   */
  @WireField(
      tag = 10,
      adapter = "com.bralevo.live.proto.game.PositionsUpdatedNotification$PositionUpdated#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PositionUpdated> positionsUpdated;

  public PositionsUpdatedNotification(MessageHeader header, List<PositionUpdated> positionsUpdated) {
    this(header, positionsUpdated, ByteString.EMPTY);
  }

  public PositionsUpdatedNotification(MessageHeader header, List<PositionUpdated> positionsUpdated, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    // Stores an immutable copy, so later changes to the list passed in, such as a builder's own
    // list, do not alter this message.
    this.positionsUpdated = Internal.immutableCopyOf("positionsUpdated", positionsUpdated);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    // Gives the builder a separate mutable copy, so adding or removing elements through the
    // builder leaves this message's list alone.
    builder.positionsUpdated = Internal.copyOf("positionsUpdated", positionsUpdated);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PositionsUpdatedNotification)) return false;
    PositionsUpdatedNotification o = (PositionsUpdatedNotification) other;
    // List equality is ordered, so the same updates in a different order make the two
    // notifications unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && positionsUpdated.equals(o.positionsUpdated);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // The list's hash is folded in like any other field and also depends on element order.
      result = result * 37 + positionsUpdated.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * One seat change. position, positionState and playerInfo are each nullable, and nothing here
   * requires playerInfo to match the state; for example, a FREE seat may still carry a PlayerInfo.
   */
  public static final class PositionUpdated extends Message<PositionUpdated, PositionUpdated.Builder> {
    public static final ProtoAdapter<PositionUpdated> ADAPTER = ProtoAdapter.newMessageAdapter(PositionUpdated.class);

    private static final long serialVersionUID = 0L;

    /**
     * Declared defaults of seat 0 and FREE are not applied automatically, so a missing position or
     * state reads as null.
     */
    public static final Integer DEFAULT_POSITION = 0;

    public static final PositionState DEFAULT_POSITIONSTATE = PositionState.FREE;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer position;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.game.PositionState#ADAPTER"
    )
    public final PositionState positionState;

    /**
     * PlayerInfo is nested inside PositionUpdated, hence the two $ separators in the adapter path;
     * this string must change if the class is moved.
     */
    @WireField(
        tag = 3,
        adapter = "com.bralevo.live.proto.game.PositionsUpdatedNotification$PositionUpdated$PlayerInfo#ADAPTER"
    )
    public final PlayerInfo playerInfo;

    public PositionUpdated(Integer position, PositionState positionState, PlayerInfo playerInfo) {
      this(position, positionState, playerInfo, ByteString.EMPTY);
    }

    public PositionUpdated(Integer position, PositionState positionState, PlayerInfo playerInfo, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.position = position;
      this.positionState = positionState;
      this.playerInfo = playerInfo;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.position = position;
      builder.positionState = positionState;
      builder.playerInfo = playerInfo;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof PositionUpdated)) return false;
      PositionUpdated o = (PositionUpdated) other;
      // The nested PlayerInfo is compared through its own equals, which also includes its unknown
      // fields.
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(position, o.position)
          && Internal.equals(positionState, o.positionState)
          && Internal.equals(playerInfo, o.playerInfo);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (position != null ? position.hashCode() : 0);
        result = result * 37 + (positionState != null ? positionState.hashCode() : 0);
        result = result * 37 + (playerInfo != null ? playerInfo.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<PositionUpdated, Builder> {
      public Integer position;

      public PositionState positionState;

      public PlayerInfo playerInfo;

      public Builder() {
      }

      public Builder position(Integer position) {
        this.position = position;
        return this;
      }

      public Builder positionState(PositionState positionState) {
        this.positionState = positionState;
        return this;
      }

      public Builder playerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
        return this;
      }

      @Override
      public PositionUpdated build() {
        return new PositionUpdated(position, positionState, playerInfo, super.buildUnknownFields());
      }
    }

    /**
     * Player details for a seat, currently only a nickname. DEFAULT_NICKNAME is not applied, so an
     * unset nickname stays null.
     */
    public static final class PlayerInfo extends Message<PlayerInfo, PlayerInfo.Builder> {
      public static final ProtoAdapter<PlayerInfo> ADAPTER = ProtoAdapter.newMessageAdapter(PlayerInfo.class);

      private static final long serialVersionUID = 0L;

      public static final String DEFAULT_NICKNAME = "";

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String nickname;

      public PlayerInfo(String nickname) {
        this(nickname, ByteString.EMPTY);
      }

      public PlayerInfo(String nickname, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.nickname = nickname;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.nickname = nickname;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerInfo)) return false;
        PlayerInfo o = (PlayerInfo) other;
        return Internal.equals(unknownFields(), o.unknownFields())
            && Internal.equals(nickname, o.nickname);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      public static final class Builder extends Message.Builder<PlayerInfo, Builder> {
        public String nickname;

        public Builder() {
        }

        public Builder nickname(String nickname) {
          this.nickname = nickname;
          return this;
        }

        @Override
        public PlayerInfo build() {
          return new PlayerInfo(nickname, super.buildUnknownFields());
        }
      }
    }
  }

  /**
   * The constructor starts with an empty mutable list, so calling build() without adding any
   * positions yields an empty list rather than null.
   */
  public static final class Builder extends Message.Builder<PositionsUpdatedNotification, Builder> {
    public MessageHeader header;

    public List<PositionUpdated> positionsUpdated;

    public Builder() {
      positionsUpdated = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder positionsUpdated(List<PositionUpdated> positionsUpdated) {
      // Rejects a list that holds null elements, then keeps the caller's list itself rather than a
      // copy. Changes the caller makes before build() are therefore still picked up, and build()
      // takes the copy.
      Internal.checkElementsNotNull(positionsUpdated);
      this.positionsUpdated = positionsUpdated;
      return this;
    }

    @Override
    public PositionsUpdatedNotification build() {
      // Can be called repeatedly; each resulting message holds its own copy of the list as it
      // stands at that moment.
      return new PositionsUpdatedNotification(header, positionsUpdated, super.buildUnknownFields());
    }
  }
}
