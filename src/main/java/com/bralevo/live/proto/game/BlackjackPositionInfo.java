/*
 * Holds one blackjack position's data as an immutable protobuf message: a position number, a win
 * count, a nickname, a main hand, a split hand and a PositionState. ADAPTER encodes and decodes it
 * by reading the @WireField tags on the fields. Builder collects values, and build() passes them
 * to the full constructor together with any unknown fields kept from decoding. newBuilder() turns
 * an instance back into a Builder so a changed copy can be built.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BlackjackPositionInfo extends Message<BlackjackPositionInfo, BlackjackPositionInfo.Builder> {
  public static final ProtoAdapter<BlackjackPositionInfo> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackPositionInfo.class);

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants only name the proto defaults; neither constructor applies them, so a
   * field left unset stays null.
   */
  public static final Integer DEFAULT_POSITION = 0;

  public static final Integer DEFAULT_WINCOUNTER = 0;

  public static final String DEFAULT_NICKNAME = "";

  public static final PositionState DEFAULT_STATE = PositionState.FREE;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer winCounter;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * The adapter string names BlackjackHand's static ADAPTER by its full class path, so moving or
   * renaming that class breaks this field's encoding.
   */
  @WireField(
      tag = 4,
      adapter = "com.bralevo.live.proto.game.BlackjackHand#ADAPTER"
  )
  public final BlackjackHand mainHand;

  @WireField(
      tag = 5,
      adapter = "com.bralevo.live.proto.game.BlackjackHand#ADAPTER"
  )
  public final BlackjackHand splitHand;

  @WireField(
      tag = 6,
      adapter = "com.bralevo.live.proto.game.PositionState#ADAPTER"
  )
  public final PositionState state;

  public BlackjackPositionInfo(Integer position, Integer winCounter, String nickname, BlackjackHand mainHand, BlackjackHand splitHand, PositionState state) {
    // Passing ByteString.EMPTY gives a directly constructed message no unknown fields.
    this(position, winCounter, nickname, mainHand, splitHand, state, ByteString.EMPTY);
  }

  public BlackjackPositionInfo(Integer position, Integer winCounter, String nickname, BlackjackHand mainHand, BlackjackHand splitHand, PositionState state, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.position = position;
    this.winCounter = winCounter;
    this.nickname = nickname;
    this.mainHand = mainHand;
    this.splitHand = splitHand;
    this.state = state;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.position = position;
    builder.winCounter = winCounter;
    builder.nickname = nickname;
    builder.mainHand = mainHand;
    builder.splitHand = splitHand;
    builder.state = state;
    // Unknown fields are copied as well, so newBuilder().build() yields a message equal to this
    // one and re-encoding keeps tags this class does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BlackjackPositionInfo)) return false;
    BlackjackPositionInfo o = (BlackjackPositionInfo) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different extra tags are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(position, o.position)
        && Internal.equals(winCounter, o.winCounter)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(mainHand, o.mainHand)
        && Internal.equals(splitHand, o.splitHand)
        && Internal.equals(state, o.state);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a hash
    // that really is 0 is recomputed on every call. Each step multiplies by 37 and adds the next
    // field's hash, or 0 for null: with unknown-field hash U and position 3, the second step gives
    // U*37+3.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + (winCounter != null ? winCounter.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (mainHand != null ? mainHand.hashCode() : 0);
      result = result * 37 + (splitHand != null ? splitHand.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BlackjackPositionInfo, Builder> {
    public Integer position;

    public Integer winCounter;

    public String nickname;

    public BlackjackHand mainHand;

    public BlackjackHand splitHand;

    public PositionState state;

    public Builder() {
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    public Builder winCounter(Integer winCounter) {
      this.winCounter = winCounter;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder mainHand(BlackjackHand mainHand) {
      this.mainHand = mainHand;
      return this;
    }

    public Builder splitHand(BlackjackHand splitHand) {
      this.splitHand = splitHand;
      return this;
    }

    public Builder state(PositionState state) {
      this.state = state;
      return this;
    }

    @Override
    public BlackjackPositionInfo build() {
      // build() checks nothing, so any field never set reaches the message as null.
      return new BlackjackPositionInfo(position, winCounter, nickname, mainHand, splitHand, state, super.buildUnknownFields());
    }
  }
}
