/*
 * Defines an immutable protobuf message that pairs a common header with a repeated list of game
 * types, read and written by the ADAPTER that Wire builds from the @WireField annotations.
 * Messages are made either directly through the constructors or through the nested Builder, whose
 * build() hands its fields and collected unknown fields to the full constructor. newBuilder() goes
 * the other way, so a received message can be copied and changed. Equality and hashing cover the
 * header, the list and any unknown fields kept from decoding.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class WaitingListInfoRequest extends Message<WaitingListInfoRequest, WaitingListInfoRequest.Builder> {
  public static final ProtoAdapter<WaitingListInfoRequest> ADAPTER = ProtoAdapter.newMessageAdapter(WaitingListInfoRequest.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Repeated tag 11 encodes each game type as its own entry under this number, so the tag must
   * match the peer's schema or the list arrives empty.
   */
  @WireField(
      tag = 11,
      adapter = "com.bralevo.live.protocol.GameType#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GameType> gameTypes;

  public WaitingListInfoRequest(MessageHeader header, List<GameType> gameTypes) {
    this(header, gameTypes, ByteString.EMPTY);
  }

  public WaitingListInfoRequest(MessageHeader header, List<GameType> gameTypes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    // The list is copied into an immutable one, so later changes to the caller's or builder's list
    // never reach the message; a null list makes this call throw.
    this.gameTypes = Internal.immutableCopyOf("gameTypes", gameTypes);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.gameTypes = Internal.copyOf("gameTypes", gameTypes);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitingListInfoRequest)) return false;
    WaitingListInfoRequest o = (WaitingListInfoRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && gameTypes.equals(o.gameTypes);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + gameTypes.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<WaitingListInfoRequest, Builder> {
    public MessageHeader header;

    public List<GameType> gameTypes;

    public Builder() {
      gameTypes = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder gameTypes(List<GameType> gameTypes) {
      // Throws if the list or any element is null; the list is stored as given and only copied
      // when build() runs.
      Internal.checkElementsNotNull(gameTypes);
      this.gameTypes = gameTypes;
      return this;
    }

    @Override
    public WaitingListInfoRequest build() {
      return new WaitingListInfoRequest(header, gameTypes, super.buildUnknownFields());
    }
  }
}
