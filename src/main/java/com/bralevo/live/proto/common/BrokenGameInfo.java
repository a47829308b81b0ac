/*
 * Holds a Wire protocol message that identifies a game by a numeric id and game type, with an
 * optional client platform and client type string. The Builder's build() requires the id and game
 * type, while the constructors store whatever they are given. newBuilder() copies all fields and
 * the unknown fields so a message can be changed and re-encoded without losing data. equals and
 * hashCode cover the same set and cache the hash in the inherited field.
 */
package com.bralevo.live.proto.common;

import com.bralevo.live.protocol.ClientPlatform;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BrokenGameInfo extends Message<BrokenGameInfo, BrokenGameInfo.Builder> {
    public static final ProtoAdapter<BrokenGameInfo> ADAPTER =
        ProtoAdapter.newMessageAdapter(BrokenGameInfo.class);
    /**
     * These defaults are not applied: unset fields stay null, and build() still throws for a null
     * brokenGameId even though its default is 0.
     */
    public static final Long DEFAULT_BROKENGAMEID = 0L;
    public static final GameType DEFAULT_GAMETYPE =
        GameType.GAME_TYPE_ANY;
    public static final ClientPlatform DEFAULT_CLIENTPLATFORM =
        ClientPlatform.CLIENT_PLATFORM_FLASH;
    public static final String DEFAULT_CLIENTTYPE = "";
    private static final long serialVersionUID = 0L;

    /**
     * INT64 maps to a boxed Long, so the id can be null while it sits in a Builder. Tags 1 to 4
     * must not change, or existing encodings and peers will read the wrong fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long brokenGameId;

    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.protocol.GameType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final GameType gameType;

    @WireField(
            tag = 3,
            adapter = "com.bralevo.live.protocol.ClientPlatform#ADAPTER"
    )
    public final ClientPlatform clientPlatform;

    /**
     * clientType is a free-form string, not the ClientType enum, so whatever value the sender
     * chooses passes through unchecked.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String clientType;

    public BrokenGameInfo(Long brokenGameId, GameType gameType,
                          ClientPlatform clientPlatform, String clientType) {
        this(brokenGameId, gameType, clientPlatform, clientType, ByteString.EMPTY);
    }

    /**
     * brokenGameId and gameType must be non-null, because equals and hashCode dereference them
     * without a null check.
     */
    public BrokenGameInfo(Long brokenGameId, GameType gameType, ClientPlatform clientPlatform,
                          String clientType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.brokenGameId = brokenGameId;
        this.gameType = gameType;
        this.clientPlatform = clientPlatform;
        this.clientType = clientType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.brokenGameId = brokenGameId;
        builder.gameType = gameType;
        builder.clientPlatform = clientPlatform;
        builder.clientType = clientType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BrokenGameInfo)) return false;
        BrokenGameInfo o = (BrokenGameInfo) other;
        // Long.equals compares ids by value, so two separately boxed equal ids still match.
        return unknownFields().equals(o.unknownFields())
                && brokenGameId.equals(o.brokenGameId)
                && gameType.equals(o.gameType)
                && Internal.equals(clientPlatform, o.clientPlatform)
                && Internal.equals(clientType, o.clientType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + brokenGameId.hashCode();
            result = result * 37 + gameType.hashCode();
            result = result * 37 + (clientPlatform != null ? clientPlatform.hashCode() : 0);
            result = result * 37 + (clientType != null ? clientType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BrokenGameInfo, Builder> {
        public Long brokenGameId;
        public GameType gameType;
        public ClientPlatform clientPlatform;
        public String clientType;

        public Builder() {
        }

        public Builder brokenGameId(Long brokenGameId) {
            this.brokenGameId = brokenGameId;
            return this;
        }

        public Builder gameType(GameType gameType) {
            this.gameType = gameType;
            return this;
        }

        public Builder clientPlatform(ClientPlatform clientPlatform) {
            this.clientPlatform = clientPlatform;
            return this;
        }

        public Builder clientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        @Override
        public BrokenGameInfo build() {
            // Only these two fields are checked, so a Builder that sets just the id and game type
            // builds successfully with a null platform and client type.
            if (brokenGameId == null
                    || gameType == null) {
                throw Internal.missingRequiredFields(brokenGameId, "brokenGameId",
                        gameType, "gameType");
            }
            return new BrokenGameInfo(brokenGameId, gameType, clientPlatform, clientType,
                    super.buildUnknownFields());
        }
    }
}
