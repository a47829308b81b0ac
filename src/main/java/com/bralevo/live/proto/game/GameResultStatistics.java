/*
 * Defines a protobuf message, serialized by the Wire runtime, that carries a header, a payload
 * type and up to two game-specific statistics payloads. Each of these is an immutable value with
 * its own Builder. Decoding goes through each class's ADAPTER, which reads the @WireField
 * annotations, fills a Builder field by field and calls build(); encoding reads the public final
 * fields back. Repeated fields are held as read-only lists and are copied into mutable lists by
 * newBuilder(), so a message is changed only by building a new one. Bytes under tags that no field
 * declares are kept as unknownFields and take part in equals and hashCode.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.protocol.GamePayloadType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Nothing here ties type to which payload is set: both payload fields may be non-null, or neither,
 * and any of the four fields is null when it is absent.
 */
public final class GameResultStatistics extends Message<GameResultStatistics, GameResultStatistics.Builder> {
    public static final ProtoAdapter<GameResultStatistics> ADAPTER = ProtoAdapter.newMessageAdapter(GameResultStatistics.class);

    /**
     * Message is Serializable, and a fixed UID keeps the serialized form from depending on a
     * computed one.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The constructors never apply this value: a message built without a type keeps null, so
     * callers that want the default must substitute it themselves.
     */
    public static final GamePayloadType DEFAULT_TYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.protocol.GamePayloadType#ADAPTER"
    )
    public final GamePayloadType type;

    @WireField(
            tag = 102,
            adapter = "com.bralevo.live.proto.game.GameResultStatistics$HiloPayload#ADAPTER"
    )
    public final HiloPayload hiloPayload;

    @WireField(
            tag = 103,
            adapter = "com.bralevo.live.proto.game.GameResultStatistics$RoulettePayload#ADAPTER"
    )
    public final RoulettePayload roulettePayload;

    /**
     * Passing ByteString.EMPTY as the unknown fields means re-encoding writes only the four
     * declared fields.
     */
    public GameResultStatistics(MessageHeader header, GamePayloadType type, HiloPayload hiloPayload, RoulettePayload roulettePayload) {
        this(header, type, hiloPayload, roulettePayload, ByteString.EMPTY);
    }

    public GameResultStatistics(MessageHeader header, GamePayloadType type, HiloPayload hiloPayload, RoulettePayload roulettePayload, ByteString unknownFields) {
        // The adapter is handed to the base class, which uses it to encode this instance and to
        // render it in toString.
        super(ADAPTER, unknownFields);
        this.header = header;
        this.type = type;
        this.hiloPayload = hiloPayload;
        this.roulettePayload = roulettePayload;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.type = type;
        builder.hiloPayload = hiloPayload;
        builder.roulettePayload = roulettePayload;
        // Carrying the unknown fields into the builder means a message rebuilt from it re-encodes
        // them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GameResultStatistics)) return false;
        GameResultStatistics o = (GameResultStatistics) other;
        // Internal.equals treats two nulls as equal, so an absent field matches only another
        // absent field. Because unknownFields are compared too, two messages with the same
        // declared fields but different unrecognized bytes are unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(type, o.type)
                && Internal.equals(hiloPayload, o.hiloPayload)
                && Internal.equals(roulettePayload, o.roulettePayload);
    }

    @Override
    public int hashCode() {
        // hashCode is the base class's cache, and 0 means not yet computed. A value whose hash
        // really is 0 is therefore recomputed on every call, which still gives the same result
        // because all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + fieldHash, with null counting as 0. For
            // example, with unknown-field hash u and all four fields null, the result is u * 37^4
            // = u * 1874161.
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (hiloPayload != null ? hiloPayload.hashCode() : 0);
            result = result * 37 + (roulettePayload != null ? roulettePayload.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Holds the repeated list of per-card statistics for the Hilo payload.
     */
    public static final class HiloPayload extends Message<HiloPayload, HiloPayload.Builder> {
        public static final ProtoAdapter<HiloPayload> ADAPTER = ProtoAdapter.newMessageAdapter(HiloPayload.class);

        private static final long serialVersionUID = 0L;

        @WireField(
                tag = 1,
                adapter = "com.bralevo.live.proto.game.GameResultStatistics$HiloPayload$HiloStatisticsItem#ADAPTER",
                label = WireField.Label.REPEATED
        )
        public final List<HiloStatisticsItem> tableStats;

        public HiloPayload(List<HiloStatisticsItem> tableStats) {
            this(tableStats, ByteString.EMPTY);
        }

        public HiloPayload(List<HiloStatisticsItem> tableStats, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            // immutableCopyOf rejects a null list with a NullPointerException naming "tableStats".
            // tableStats is therefore never null on a built payload, which is why equals and
            // hashCode call it directly.
            this.tableStats = Internal.immutableCopyOf("tableStats", tableStats);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            // copyOf gives the builder a mutable list of its own, so adding items through the
            // builder does not touch this payload's read-only list.
            builder.tableStats = Internal.copyOf("tableStats", tableStats);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof HiloPayload)) return false;
            HiloPayload o = (HiloPayload) other;
            return Internal.equals(unknownFields(), o.unknownFields())
                    && tableStats.equals(o.tableStats);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // An empty list has List.hashCode() of 1, so a payload with no items and
                // unknown-field hash u hashes to u * 37 + 1.
                result = result * 37 + tableStats.hashCode();
                hashCode = result;
            }
            return result;
        }

        /**
         * One entry of tableStats, pairing a card with an int32 count.
         */
        public static final class HiloStatisticsItem extends Message<HiloStatisticsItem, HiloStatisticsItem.Builder> {
            public static final ProtoAdapter<HiloStatisticsItem> ADAPTER = ProtoAdapter.newMessageAdapter(HiloStatisticsItem.class);

            private static final long serialVersionUID = 0L;

            /**
             * Like DEFAULT_TYPE, this is not applied by the constructor, and a missing cardCount
             * stays null.
             */
            public static final Integer DEFAULT_CARDCOUNT = 0;

            @WireField(
                    tag = 1,
                    adapter = "com.bralevo.live.protocol.GameCard#ADAPTER"
            )
            public final GameCard card;

            @WireField(
                    tag = 2,
                    adapter = "com.squareup.wire.ProtoAdapter#INT32"
            )
            public final Integer cardCount;

            public HiloStatisticsItem(GameCard card, Integer cardCount) {
                this(card, cardCount, ByteString.EMPTY);
            }

            public HiloStatisticsItem(GameCard card, Integer cardCount, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.card = card;
                this.cardCount = cardCount;
            }

            @Override
            public Builder newBuilder() {
                Builder builder = new Builder();
                builder.card = card;
                builder.cardCount = cardCount;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            @Override
            public boolean equals(Object other) {
                if (other == this) return true;
                if (!(other instanceof HiloStatisticsItem)) return false;
                HiloStatisticsItem o = (HiloStatisticsItem) other;
                return Internal.equals(unknownFields(), o.unknownFields())
                        && Internal.equals(card, o.card)
                        && Internal.equals(cardCount, o.cardCount);
            }

            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    result = unknownFields().hashCode();
                    result = result * 37 + (card != null ? card.hashCode() : 0);
                    // For example, with card hash c and cardCount 5, the result is (u * 37 + c) *
                    // 37 + 5, since Integer.hashCode(5) is 5.
                    result = result * 37 + (cardCount != null ? cardCount.hashCode() : 0);
                    hashCode = result;
                }
                return result;
            }

            /**
             * The setters accept null and perform no checks, so build() can be called with either
             * field unset.
             */
            public static final class Builder extends Message.Builder<HiloStatisticsItem, Builder> {
                public GameCard card;

                public Integer cardCount;

                public Builder card(GameCard card) {
                    this.card = card;
                    return this;
                }

                public Builder cardCount(Integer cardCount) {
                    this.cardCount = cardCount;
                    return this;
                }

                @Override
                public HiloStatisticsItem build() {
                    // buildUnknownFields collects the bytes added through addUnknownFields, such
                    // as tags the adapter did not recognize while decoding.
                    return new HiloStatisticsItem(card, cardCount, super.buildUnknownFields());
                }
            }
        }

        public static final class Builder extends Message.Builder<HiloPayload, Builder> {
            public List<HiloStatisticsItem> tableStats;

            public Builder() {
                // Starting from an empty mutable list lets items be appended one by one, and lets
                // build() succeed when no list was ever set.
                tableStats = Internal.newMutableList();
            }

            public Builder tableStats(List<HiloStatisticsItem> tableStats) {
                // checkElementsNotNull throws NullPointerException for a null list or for any null
                // element, so a bad list fails here rather than at build().
                Internal.checkElementsNotNull(tableStats);
                // The caller's list is stored as is. Changes made to it before build() show up in
                // the built payload, which then takes an immutable copy.
                this.tableStats = tableStats;
                return this;
            }

            @Override
            public HiloPayload build() {
                return new HiloPayload(tableStats, super.buildUnknownFields());
            }
        }
    }

    /**
     * Roulette statistics: a repeated list of per-result items, a 64-bit roundCount and a repeated
     * int32 list named countRanges. Nothing in the code links the two lists to each other.
     */
    public static final class RoulettePayload extends Message<RoulettePayload, RoulettePayload.Builder> {
        public static final ProtoAdapter<RoulettePayload> ADAPTER = ProtoAdapter.newMessageAdapter(RoulettePayload.class);

        private static final long serialVersionUID = 0L;

        public static final Long DEFAULT_ROUNDCOUNT = 0L;

        @WireField(
                tag = 1,
                adapter = "com.bralevo.live.proto.game.GameResultStatistics$RoulettePayload$RouletteStatisticsItem#ADAPTER",
                label = WireField.Label.REPEATED
        )
        public final List<RouletteStatisticsItem> tableStats;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT64"
        )
        public final Long roundCount;

        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                label = WireField.Label.REPEATED
        )
        public final List<Integer> countRanges;

        public RoulettePayload(List<RouletteStatisticsItem> tableStats, Long roundCount, List<Integer> countRanges) {
            this(tableStats, roundCount, countRanges, ByteString.EMPTY);
        }

        public RoulettePayload(List<RouletteStatisticsItem> tableStats, Long roundCount, List<Integer> countRanges, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            // Both lists pass through immutableCopyOf, so neither is null after construction;
            // roundCount alone may be null.
            this.tableStats = Internal.immutableCopyOf("tableStats", tableStats);
            this.roundCount = roundCount;
            this.countRanges = Internal.immutableCopyOf("countRanges", countRanges);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.tableStats = Internal.copyOf("tableStats", tableStats);
            builder.roundCount = roundCount;
            builder.countRanges = Internal.copyOf("countRanges", countRanges);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof RoulettePayload)) return false;
            RoulettePayload o = (RoulettePayload) other;
            return Internal.equals(unknownFields(), o.unknownFields())
                    && tableStats.equals(o.tableStats)
                    && Internal.equals(roundCount, o.roundCount)
                    && countRanges.equals(o.countRanges);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + tableStats.hashCode();
                // Long.hashCode folds the high and low 32 bits together, so roundCount 10
                // contributes 10. A null contributes 0, the same as 0L, so null and 0L hash alike
                // even though equals still tells them apart.
                result = result * 37 + (roundCount != null ? roundCount.hashCode() : 0);
                result = result * 37 + countRanges.hashCode();
                hashCode = result;
            }
            return result;
        }

        /**
         * One result id together with its repeated int32 counts.
         */
        public static final class RouletteStatisticsItem extends Message<RouletteStatisticsItem, RouletteStatisticsItem.Builder> {
            public static final ProtoAdapter<RouletteStatisticsItem> ADAPTER = ProtoAdapter.newMessageAdapter(RouletteStatisticsItem.class);

            private static final long serialVersionUID = 0L;

            public static final Long DEFAULT_RESULTID = 0L;

            @WireField(
                    tag = 1,
                    adapter = "com.squareup.wire.ProtoAdapter#INT64"
            )
            public final Long resultId;

            @WireField(
                    tag = 2,
                    adapter = "com.squareup.wire.ProtoAdapter#INT32",
                    label = WireField.Label.REPEATED
            )
            public final List<Integer> resultCounts;

            public RouletteStatisticsItem(Long resultId, List<Integer> resultCounts) {
                this(resultId, resultCounts, ByteString.EMPTY);
            }

            public RouletteStatisticsItem(Long resultId, List<Integer> resultCounts, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.resultId = resultId;
                // resultCounts is never null after this, while resultId stays null when it was not
                // set.
                this.resultCounts = Internal.immutableCopyOf("resultCounts", resultCounts);
            }

            @Override
            public Builder newBuilder() {
                Builder builder = new Builder();
                builder.resultId = resultId;
                builder.resultCounts = Internal.copyOf("resultCounts", resultCounts);
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            @Override
            public boolean equals(Object other) {
                if (other == this) return true;
                if (!(other instanceof RouletteStatisticsItem)) return false;
                RouletteStatisticsItem o = (RouletteStatisticsItem) other;
                return Internal.equals(unknownFields(), o.unknownFields())
                        && Internal.equals(resultId, o.resultId)
                        && resultCounts.equals(o.resultCounts);
            }

            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    result = unknownFields().hashCode();
                    result = result * 37 + (resultId != null ? resultId.hashCode() : 0);
                    result = result * 37 + resultCounts.hashCode();
                    hashCode = result;
                }
                return result;
            }

            public static final class Builder extends Message.Builder<RouletteStatisticsItem, Builder> {
                public Long resultId;

                public List<Integer> resultCounts;

                public Builder() {
                    // resultId starts null and stays so unless set, whereas resultCounts starts as
                    // an empty list so build() always receives a list.
                    resultCounts = Internal.newMutableList();
                }

                public Builder resultId(Long resultId) {
                    this.resultId = resultId;
                    return this;
                }

                public Builder resultCounts(List<Integer> resultCounts) {
                    // A null list, or a list holding a null count, is refused here with
                    // NullPointerException.
                    Internal.checkElementsNotNull(resultCounts);
                    this.resultCounts = resultCounts;
                    return this;
                }

                @Override
                public RouletteStatisticsItem build() {
                    // The stored resultCounts list is copied read-only by the constructor, so
                    // editing the builder afterwards leaves this item unchanged.
                    return new RouletteStatisticsItem(resultId, resultCounts, super.buildUnknownFields());
                }
            }
        }

        public static final class Builder extends Message.Builder<RoulettePayload, Builder> {
            public List<RouletteStatisticsItem> tableStats;

            public Long roundCount;

            public List<Integer> countRanges;

            /**
             * Both repeated fields start as empty mutable lists, so they can be appended to while
             * decoding and build() never passes a null list.
             */
            public Builder() {
                tableStats = Internal.newMutableList();
                countRanges = Internal.newMutableList();
            }

            public Builder tableStats(List<RouletteStatisticsItem> tableStats) {
                Internal.checkElementsNotNull(tableStats);
                this.tableStats = tableStats;
                return this;
            }

            public Builder roundCount(Long roundCount) {
                this.roundCount = roundCount;
                return this;
            }

            public Builder countRanges(List<Integer> countRanges) {
                // The same null checks as tableStats apply: a null list, or one containing null,
                // is refused before it is stored.
                Internal.checkElementsNotNull(countRanges);
                this.countRanges = countRanges;
                return this;
            }

            @Override
            public RoulettePayload build() {
                // roundCount is passed through unchecked and may be null; the two lists are
                // validated again by immutableCopyOf in the constructor.
                return new RoulettePayload(tableStats, roundCount, countRanges, super.buildUnknownFields());
            }
        }
    }

    /**
     * This builder has no list fields, so its constructor does nothing and every field starts
     * null.
     */
    public static final class Builder extends Message.Builder<GameResultStatistics, Builder> {
        public MessageHeader header;

        public GamePayloadType type;

        public HiloPayload hiloPayload;

        public RoulettePayload roulettePayload;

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

        public Builder hiloPayload(HiloPayload hiloPayload) {
            this.hiloPayload = hiloPayload;
            return this;
        }

        public Builder roulettePayload(RoulettePayload roulettePayload) {
            this.roulettePayload = roulettePayload;
            return this;
        }

        @Override
        public GameResultStatistics build() {
            // No validation happens here: type and both payloads are passed through exactly as
            // set, and any unset field becomes a null field on the message.
            return new GameResultStatistics(header, type, hiloPayload, roulettePayload, super.buildUnknownFields());
        }
    }
}
