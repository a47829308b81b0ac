/*
 * Carries what a lobby subscription asks for: repeated game types, repeated table ids and one
 * skin, each bound to a wire tag. The constructor freezes both lists into immutable copies, while
 * the Builder holds mutable lists that build() passes through that constructor. newBuilder() hands
 * out fresh mutable copies, and equals and the cached hashCode cover the lists, the skin and the
 * unknown-field bytes.
 */
package com.bralevo.live.proto.lobby;

import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Lobby subscribe request message.
 */
public final class LobbySubscribeRequest extends Message<LobbySubscribeRequest, LobbySubscribeRequest.Builder> {

  public static final ProtoAdapter<LobbySubscribeRequest> ADAPTER = ProtoAdapter.newMessageAdapter(LobbySubscribeRequest.class);

  private static final long serialVersionUID = 0L;

  /**
   * The Builder does not fill in DEFAULT_SKIN, so a request built without calling skin() has skin
   * null.
   */
  public static final Skin DEFAULT_SKIN = Skin.CLASSIC;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.protocol.GameType#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GameType> gameTypes;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> tableId;

  @WireField(
      tag = 4,
      adapter = "com.bralevo.live.proto.lobby.LobbySubscribeRequest$Skin#ADAPTER"
  )
  public final Skin skin;

  public LobbySubscribeRequest(List<GameType> gameTypes, List<Long> tableId, Skin skin) {
    this(gameTypes, tableId, skin, ByteString.EMPTY);
  }

  public LobbySubscribeRequest(List<GameType> gameTypes, List<Long> tableId, Skin skin, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf throws on a null list, which is why the Builder starts with empty lists. The
    // copies also mean later edits to the caller's list do not reach the message.
    this.gameTypes = Internal.immutableCopyOf("gameTypes", gameTypes);
    this.tableId = Internal.immutableCopyOf("tableId", tableId);
    this.skin = skin;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // copyOf returns mutable lists, so the builder can add entries without touching this message's
    // immutable lists.
    builder.gameTypes = Internal.copyOf("gameTypes", gameTypes);
    builder.tableId = Internal.copyOf("tableId", tableId);
    builder.skin = skin;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LobbySubscribeRequest)) return false;
    LobbySubscribeRequest o = (LobbySubscribeRequest) other;
    return unknownFields().equals(o.unknownFields())
        && gameTypes.equals(o.gameTypes)
        && tableId.equals(o.tableId)
        && Internal.equals(skin, o.skin);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 marks the hash as not yet computed; a hash that really is 0 is simply recomputed on each
    // call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + gameTypes.hashCode();
      result = result * 37 + tableId.hashCode();
      result = result * 37 + (skin != null ? skin.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public enum Skin implements WireEnum {
    /**
     * Default skin.
     */
    CLASSIC(1),

    EXPERIENCE(2);

    public static final ProtoAdapter<Skin> ADAPTER = ProtoAdapter.newEnumAdapter(Skin.class);

    private final int value;

    Skin(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Numbering starts at 1, so 0 and any value above 2 return null, while 1 gives CLASSIC and 2
     * gives EXPERIENCE.
     */
    public static Skin fromValue(int value) {
      switch (value) {
        case 1: return CLASSIC;
        case 2: return EXPERIENCE;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<LobbySubscribeRequest, Builder> {

    public List<GameType> gameTypes;
    public List<Long> tableId;
    public Skin skin;

    /**
     * Both lists start empty rather than null, so build() works without calling gameTypes() or
     * tableId().
     */
    public Builder() {
      gameTypes = Internal.newMutableList();
      tableId = Internal.newMutableList();
    }

    /**
     * Null elements are rejected up front, then the list is kept by reference. Changes the caller
     * makes to it before build() still show up in the message.
     */
    public Builder gameTypes(List<GameType> gameTypes) {
      Internal.checkElementsNotNull(gameTypes);
      this.gameTypes = gameTypes;
      return this;
    }

    public Builder tableId(List<Long> tableId) {
      Internal.checkElementsNotNull(tableId);
      this.tableId = tableId;
      return this;
    }

    public Builder skin(Skin skin) {
      this.skin = skin;
      return this;
    }

    @Override
    public LobbySubscribeRequest build() {
      return new LobbySubscribeRequest(gameTypes, tableId, skin, super.buildUnknownFields());
    }
  }
}
