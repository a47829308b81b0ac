/*
 * An immutable Wire protobuf message that carries a message header, a round code, a table
 * position, an action start time and duration, and a repeated list of BlackjackActionType values.
 * Scalar and message fields are stored as given. The repeated list is copied at each hand-off: the
 * constructor keeps an immutable copy, and newBuilder gives the Builder a mutable copy. Because of
 * this, a built message never shares a list with a builder. Unknown tags are kept and count in
 * equality and in the cached hash.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.BlackjackActionType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class WaitForPlayerAction extends Message<WaitForPlayerAction, WaitForPlayerAction.Builder> {
  public static final ProtoAdapter<WaitForPlayerAction> ADAPTER = ProtoAdapter.newMessageAdapter(WaitForPlayerAction.class);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructor, so unset numeric fields stay null rather
   * than 0.
   */
  public static final Long DEFAULT_ROUNDCODE = 0L;

  public static final Long DEFAULT_ACTIONSTARTTIME = 0L;

  public static final Long DEFAULT_ACTIONDURATION = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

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

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long actionStartTime;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long actionDuration;

  /**
   * Each element is encoded under tag 15. In a built message the list is never null: an empty list
   * means no actions.
   */
  @WireField(
      tag = 15,
      adapter = "com.bralevo.live.protocol.BlackjackActionType#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BlackjackActionType> blackjackActions;

  /**
   * blackjackActions must not be null, because the constructor it calls copies the list.
   */
  public WaitForPlayerAction(MessageHeader header, Long roundCode, TablePosition tablePosition, Long actionStartTime, Long actionDuration, List<BlackjackActionType> blackjackActions) {
    this(header, roundCode, tablePosition, actionStartTime, actionDuration, blackjackActions, ByteString.EMPTY);
  }

  public WaitForPlayerAction(MessageHeader header, Long roundCode, TablePosition tablePosition, Long actionStartTime, Long actionDuration, List<BlackjackActionType> blackjackActions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.roundCode = roundCode;
    this.tablePosition = tablePosition;
    this.actionStartTime = actionStartTime;
    this.actionDuration = actionDuration;
    // The immutable copy detaches the message from the caller's list, so later changes to a
    // builder's list cannot alter a message already built. Wire's copy also rejects a null list.
    this.blackjackActions = Internal.immutableCopyOf("blackjackActions", blackjackActions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.roundCode = roundCode;
    builder.tablePosition = tablePosition;
    builder.actionStartTime = actionStartTime;
    builder.actionDuration = actionDuration;
    // copyOf gives the builder its own mutable list, so adding or removing actions through the
    // builder leaves this message's list unchanged.
    builder.blackjackActions = Internal.copyOf("blackjackActions", blackjackActions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitForPlayerAction)) return false;
    WaitForPlayerAction o = (WaitForPlayerAction) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(roundCode, o.roundCode)
        && Internal.equals(tablePosition, o.tablePosition)
        && Internal.equals(actionStartTime, o.actionStartTime)
        && Internal.equals(actionDuration, o.actionDuration)
        && blackjackActions.equals(o.blackjackActions);
  }

  @Override
  public int hashCode() {
    // The cache uses the inherited hashCode field with 0 meaning not computed, so a hash of
    // exactly 0 is computed again each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (roundCode != null ? roundCode.hashCode() : 0);
      result = result * 37 + (tablePosition != null ? tablePosition.hashCode() : 0);
      result = result * 37 + (actionStartTime != null ? actionStartTime.hashCode() : 0);
      result = result * 37 + (actionDuration != null ? actionDuration.hashCode() : 0);
      result = result * 37 + blackjackActions.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<WaitForPlayerAction, Builder> {
    public MessageHeader header;

    public Long roundCode;

    public TablePosition tablePosition;

    public Long actionStartTime;

    public Long actionDuration;

    public List<BlackjackActionType> blackjackActions;

    public Builder() {
      // Starting with an empty mutable list lets build succeed when no actions were set, and gives
      // an empty repeated field.
      blackjackActions = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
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

    public Builder actionStartTime(Long actionStartTime) {
      this.actionStartTime = actionStartTime;
      return this;
    }

    public Builder actionDuration(Long actionDuration) {
      this.actionDuration = actionDuration;
      return this;
    }

    public Builder blackjackActions(List<BlackjackActionType> blackjackActions) {
      // Rejects a null list or any null element before storing it. The list is stored as given,
      // not copied, until build copies it.
      Internal.checkElementsNotNull(blackjackActions);
      this.blackjackActions = blackjackActions;
      return this;
    }

    @Override
    public WaitForPlayerAction build() {
      return new WaitForPlayerAction(header, roundCode, tablePosition, actionStartTime, actionDuration, blackjackActions, super.buildUnknownFields());
    }
  }
}
