/*
 * Holds one game record as a message with a game type, a game code, a bet amount and a win amount,
 * each optional and null when unset. Wire's ProtoAdapter encodes and decodes it from @WireField
 * tags 1 to 4. The Builder collects values before build() passes them, with buffered unknown
 * fields, to the full constructor, and newBuilder() copies an instance back for edits.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class OfflineGameInfo extends Message<OfflineGameInfo, OfflineGameInfo.Builder> {
    public static final ProtoAdapter<OfflineGameInfo> ADAPTER = ProtoAdapter.newMessageAdapter(OfflineGameInfo.class);
    /**
     * The static block fills in these defaults, but constructors and the builder never apply them,
     * so unset fields stay null.
     */
    public static final GameType DEFAULT_GAMETYPE;
    public static final String DEFAULT_GAMECODE = "";
    public static final Long DEFAULT_BETAMOUNT;
    public static final Long DEFAULT_WINAMOUNT;
    private static final long serialVersionUID = 0L;

    static {
        DEFAULT_GAMETYPE = GameType.GAME_TYPE_ANY;
        DEFAULT_BETAMOUNT = 0L;
        DEFAULT_WINAMOUNT = 0L;
    }

    /**
     * The GameType adapter is looked up from the class and field named in this string, so renaming
     * either means changing the string.
     */
    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.protocol.GameType#ADAPTER"
    )
    public final GameType gameType;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gameCode;
    /**
     * Amounts are int64 carried as Long. No relation between bet and win is checked here, and
     * either may be null.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long betAmount;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long winAmount;

    public OfflineGameInfo(GameType gameType, String gameCode, Long betAmount, Long winAmount) {
        this(gameType, gameCode, betAmount, winAmount, ByteString.EMPTY);
    }

    public OfflineGameInfo(GameType gameType, String gameCode, Long betAmount, Long winAmount, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gameType = gameType;
        this.gameCode = gameCode;
        this.betAmount = betAmount;
        this.winAmount = winAmount;
    }

    public OfflineGameInfo.Builder newBuilder() {
        OfflineGameInfo.Builder builder = new OfflineGameInfo.Builder();
        builder.gameType = this.gameType;
        builder.gameCode = this.gameCode;
        builder.betAmount = this.betAmount;
        builder.winAmount = this.winAmount;
        // Keeps unrecognised tags, so an instance rebuilt through the builder still re-encodes
        // them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean isEqual;
        if (other == this) {
            isEqual = true;
        } else if (!(other instanceof OfflineGameInfo)) {
            isEqual = false;
        } else {
            OfflineGameInfo o = (OfflineGameInfo) other;
            // Unknown fields count toward equality, and each of the four fields is compared in a
            // null-safe way.
            isEqual = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.gameType, o.gameType) && Internal.equals(this.gameCode, o.gameCode) && Internal.equals(this.betAmount, o.betAmount) && Internal.equals(this.winAmount, o.winAmount);
        }

        return isEqual;
    }

    public int hashCode() {
        // Uses the cached value when it is non-zero. Because the object is immutable, the cached
        // hash cannot go stale.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // An enum's hash comes from object identity, so this result can differ between JVM
            // runs.
            result = result * 37 + (this.gameType != null ? this.gameType.hashCode() : 0);
            result = result * 37 + (this.gameCode != null ? this.gameCode.hashCode() : 0);
            result = result * 37 + (this.betAmount != null ? this.betAmount.hashCode() : 0);
            // The fields are folded in order, each step being result*37 + fieldHash with null as
            // 0. For example, a running value of 3 and a winAmount hash of 10 give 121.
            result = result * 37 + (this.winAmount != null ? this.winAmount.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * The setters store values without checks and return the builder, so calls can be chained.
     */
    public static final class Builder extends Message.Builder<OfflineGameInfo, OfflineGameInfo.Builder> {
        public GameType gameType;
        public String gameCode;
        public Long betAmount;
        public Long winAmount;

        public Builder() {
        }

        public OfflineGameInfo.Builder gameType(GameType gameType) {
            this.gameType = gameType;
            return this;
        }

        public OfflineGameInfo.Builder gameCode(String gameCode) {
            this.gameCode = gameCode;
            return this;
        }

        public OfflineGameInfo.Builder betAmount(Long betAmount) {
            this.betAmount = betAmount;
            return this;
        }

        public OfflineGameInfo.Builder winAmount(Long winAmount) {
            this.winAmount = winAmount;
            return this;
        }

        public OfflineGameInfo build() {
            // Any field left unset reaches the constructor as null.
            return new OfflineGameInfo(this.gameType, this.gameCode, this.betAmount, this.winAmount, this.buildUnknownFields());
        }
    }
}
