/*
 * Defines an immutable protobuf message that answers a waiting-list info request with a header and
 * a repeated list of 64-bit game table ids. The constructor, Builder and newBuilder() work
 * together so that a message can be built, decoded through ADAPTER, or copied and changed. Unknown
 * fields from decoding are carried along and take part in equality and hashing, so two messages
 * that differ only there are not equal.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class WaitingListInfoResponse extends Message<WaitingListInfoResponse, WaitingListInfoResponse.Builder> {
  public static final ProtoAdapter<WaitingListInfoResponse> ADAPTER = ProtoAdapter.newMessageAdapter(WaitingListInfoResponse.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Repeated INT64 under tag 11; the element type Long must stay in step with this adapter, or
   * encoding fails at runtime.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> gameTableIds;

  public WaitingListInfoResponse(MessageHeader header, List<Long> gameTableIds) {
    this(header, gameTableIds, ByteString.EMPTY);
  }

  public WaitingListInfoResponse(MessageHeader header, List<Long> gameTableIds, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    // Copies into an immutable list, so the message is unaffected when the source list changes
    // afterwards; null is rejected rather than treated as empty.
    this.gameTableIds = Internal.immutableCopyOf("gameTableIds", gameTableIds);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    // A mutable copy is handed out, so adding ids to the builder leaves this message's list
    // unchanged.
    builder.gameTableIds = Internal.copyOf("gameTableIds", gameTableIds);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitingListInfoResponse)) return false;
    WaitingListInfoResponse o = (WaitingListInfoResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && gameTableIds.equals(o.gameTableIds);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // List hashing folds each element in order: for ids [5], the list hash is 31*1 + 5 = 36, and
      // that value is added after multiplying the running result by 37.
      result = result * 37 + gameTableIds.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<WaitingListInfoResponse, Builder> {
    public MessageHeader header;

    public List<Long> gameTableIds;

    public Builder() {
      gameTableIds = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder gameTableIds(List<Long> gameTableIds) {
      // Rejects null ids up front, because a null element could not be encoded as INT64.
      Internal.checkElementsNotNull(gameTableIds);
      this.gameTableIds = gameTableIds;
      return this;
    }

    @Override
    public WaitingListInfoResponse build() {
      return new WaitingListInfoResponse(header, gameTableIds, super.buildUnknownFields());
    }
  }
}
