/*
 * Describes the roulette history shown for one table as an immutable Wire protobuf message: the
 * table's id, name and game type, plus two repeated lists of RouletteHistoryResult, results at tag
 * 3 and delta at tag 4. Both lists are frozen by the constructor and made editable again by
 * newBuilder(), and build() passes the Builder's values and unknown tag bytes to the full
 * constructor. equals and hashCode take every field into account, both lists by order.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class RouletteTableHistorySliderInfo extends Message<RouletteTableHistorySliderInfo, RouletteTableHistorySliderInfo.Builder> {

    public static final ProtoAdapter<RouletteTableHistorySliderInfo> ADAPTER
            = ProtoAdapter.newMessageAdapter(RouletteTableHistorySliderInfo.class);
    /**
     * Defaults for readers of absent fields, GAME_TYPE_ANY for the game type; the constructor does
     * not apply them.
     */
    public static final Long DEFAULT_TABLEID = 0L;
    public static final String DEFAULT_TABLENAME = "";
    public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_ANY;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long tableId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String tablename;
    /**
     * results and delta share element type and adapter and differ only by tag, so only the tag
     * numbers keep them apart on the wire.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.game.RouletteHistoryResult#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3)
    public final List<RouletteHistoryResult> results;
    @WireField(
            adapter = "com.bralevo.live.proto.game.RouletteHistoryResult#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 4)
    public final List<RouletteHistoryResult> delta;
    @WireField(adapter = "com.bralevo.live.protocol.GameType#ADAPTER", tag = 5)
    public final GameType gameType;

    /**
     * Convenience form that attaches no unknown fields; both lists must be non-null.
     */
    public RouletteTableHistorySliderInfo(Long tableId, String tablename, List<RouletteHistoryResult> results, List<RouletteHistoryResult> delta, GameType gameType) {
        this(tableId, tablename, results, delta, gameType, ByteString.EMPTY);
    }

    public RouletteTableHistorySliderInfo(Long tableId, String tablename, List<RouletteHistoryResult> results, List<RouletteHistoryResult> delta, GameType gameType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tableId = tableId;
        this.tablename = tablename;
        // Each list becomes an immutable copy and a null list is rejected, so results and delta
        // are never null after construction, which equals and hashCode rely on.
        this.results = Internal.immutableCopyOf("results", results);
        this.delta = Internal.immutableCopyOf("delta", delta);
        this.gameType = gameType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tableId = tableId;
        builder.tablename = tablename;
        // Editable copies, so a caller changing the builder's lists leaves this message untouched.
        builder.results = Internal.copyOf("results", results);
        builder.delta = Internal.copyOf("delta", delta);
        builder.gameType = gameType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouletteTableHistorySliderInfo)) return false;
        RouletteTableHistorySliderInfo o = (RouletteTableHistorySliderInfo) other;
        // Unknown bytes and list order matter: results holding 1 then 2 and results holding 2 then
        // 1 make two infos unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tableId, o.tableId)
                && Internal.equals(tablename, o.tablename)
                && results.equals(o.results)
                && delta.equals(o.delta)
                && Internal.equals(gameType, o.gameType);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field with zero as uncomputed; both lists hash by content, so
        // lists that are equal give equal hashes, as equals requires.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (tableId != null ? tableId.hashCode() : 0);
            result = result * 37 + (tablename != null ? tablename.hashCode() : 0);
            result = result * 37 + results.hashCode();
            result = result * 37 + delta.hashCode();
            result = result * 37 + (gameType != null ? gameType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouletteTableHistorySliderInfo, Builder> {
        public Long tableId;
        public String tablename;
        /**
         * Both lists start empty and mutable, so a builder with no calls to results() or delta()
         * still builds a message with two empty lists.
         */
        public List<RouletteHistoryResult> results = Internal.newMutableList();
        public List<RouletteHistoryResult> delta = Internal.newMutableList();
        public GameType gameType;

        public Builder() {
        }

        public Builder tableId(Long tableId) {
            this.tableId = tableId;
            return this;
        }

        public Builder tablename(String tablename) {
            this.tablename = tablename;
            return this;
        }

        public Builder results(List<RouletteHistoryResult> results) {
            // Rejects a null list or null element up front; the list is stored by reference and
            // copied only when build() runs the constructor.
            Internal.checkElementsNotNull(results);
            this.results = results;
            return this;
        }

        public Builder delta(List<RouletteHistoryResult> delta) {
            Internal.checkElementsNotNull(delta);
            this.delta = delta;
            return this;
        }

        public Builder gameType(GameType gameType) {
            this.gameType = gameType;
            return this;
        }

        @Override
        public RouletteTableHistorySliderInfo build() {
            // No field is required, so build() succeeds even when tableId, tablename and gameType
            // are all null.
            return new RouletteTableHistorySliderInfo(tableId, tablename, results, delta, gameType, super.buildUnknownFields());
        }
    }
}
