/*
 * Defines an immutable protocol-buffer message, handled by the Wire library, that carries bet
 * statistics for a game: a header, a payload type and five optional nested payloads at tags 102 to
 * 106, each a message of its own with a builder. Encoding and decoding go through each class's
 * ADAPTER, which Wire builds by reflection from the @WireField annotations, so the tags and
 * adapter strings are the wire contract. Callers assemble values through the Builder classes,
 * whose build() passes the builder's fields and any collected unknown fields to the full
 * constructor; newBuilder() does the reverse so a message can be altered and rebuilt. Every
 * message keeps its unknown fields, compares them in equals and folds them into a cached hashCode.
 */
package com.bralevo.live.proto.community;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GamePayloadType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Top-level message. Its fields are public and final, and the constructors store exactly what they
 * receive without filling in defaults, so any field may be null. Nothing in this class ties the
 * value of type to which payload field is set, and more than one payload may be set at once.
 */
public final class GameBetStatistics extends Message<GameBetStatistics, GameBetStatistics.Builder> {
    public static final ProtoAdapter<GameBetStatistics> ADAPTER = ProtoAdapter.newMessageAdapter(GameBetStatistics.class);
    /**
     * Published default for type. The constructors and builder here do not fall back to it when
     * type is null, so code that wants the default must read this constant itself.
     */
    public static final GamePayloadType DEFAULT_TYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;
    private static final long serialVersionUID = 0;
    /**
     * The adapter string is resolved by class and field name, so renaming MessageHeader or its
     * ADAPTER field must be mirrored in this annotation.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
            tag = 1
    )
    public final MessageHeader header;
    @WireField(
            adapter = "com.bralevo.live.protocol.GamePayloadType#ADAPTER",
            tag = 2
    )
    public final GamePayloadType type;
    /**
     * Payload tags begin at 102, so tags 3 to 101 are unused in this message. Each payload is an
     * independent optional field and is null when absent.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.community.GameBetStatistics$HiloPayload#ADAPTER",
            tag = 102
    )
    public final HiloPayload hiloPayload;
    @WireField(
            adapter = "com.bralevo.live.proto.community.GameBetStatistics$BaccaratPayload#ADAPTER",
            tag = 103
    )
    public final BaccaratPayload baccaratPayload;
    @WireField(
            adapter = "com.bralevo.live.proto.community.GameBetStatistics$HoldemPayload#ADAPTER",
            tag = 104
    )
    public final HoldemPayload holdemPayload;
    @WireField(
            adapter = "com.bralevo.live.proto.community.GameBetStatistics$BragPayload#ADAPTER",
            tag = 105
    )
    public final BragPayload bragPayload;
    @WireField(
            adapter = "com.bralevo.live.proto.community.GameBetStatistics$DragonTigerPayload#ADAPTER",
            tag = 106
    )
    public final DragonTigerPayload dragonTigerPayload;

    /**
     * Convenience constructor for messages built in code: it passes ByteString.EMPTY as the
     * unknown fields, so the result carries no unrecognised bytes.
     */
    public GameBetStatistics(MessageHeader header, GamePayloadType type, HiloPayload hiloPayload, BaccaratPayload baccaratPayload, HoldemPayload holdemPayload, BragPayload bragPayload, DragonTigerPayload dragonTigerPayload) {
        this(header, type, hiloPayload, baccaratPayload, holdemPayload, bragPayload, dragonTigerPayload, ByteString.EMPTY);
    }

    /**
     * Full constructor, used by Builder.build() and by the adapter when decoding. super() records
     * the adapter and the unknown-field bytes so that encoding writes them back out and equals and
     * hashCode can include them.
     */
    public GameBetStatistics(MessageHeader header, GamePayloadType type, HiloPayload hiloPayload, BaccaratPayload baccaratPayload, HoldemPayload holdemPayload, BragPayload bragPayload, DragonTigerPayload dragonTigerPayload, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.type = type;
        this.hiloPayload = hiloPayload;
        this.baccaratPayload = baccaratPayload;
        this.holdemPayload = holdemPayload;
        this.bragPayload = bragPayload;
        this.dragonTigerPayload = dragonTigerPayload;
    }

    /**
     * Copies each field reference into a fresh builder. Nested payloads are shared rather than
     * copied, and addUnknownFields carries decoded unknown bytes across, so building straight away
     * yields a message equal to this one.
     */
    public GameBetStatistics.Builder newBuilder() {
        GameBetStatistics.Builder builder = new GameBetStatistics.Builder();
        builder.header = this.header;
        builder.type = this.type;
        builder.hiloPayload = this.hiloPayload;
        builder.baccaratPayload = this.baccaratPayload;
        builder.holdemPayload = this.holdemPayload;
        builder.bragPayload = this.bragPayload;
        builder.dragonTigerPayload = this.dragonTigerPayload;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal;
        matched:
        {
            if(other != this) {
                if(other instanceof GameBetStatistics) {
                    GameBetStatistics o = (GameBetStatistics)other;
                    // Unknown fields are compared first, so two messages with equal known fields
                    // but different unrecognised bytes are unequal. Internal.equals treats two
                    // nulls as equal and a null against a value as unequal.
                    if(this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.header, o.header) && Internal.equals(this.type, o.type) && Internal.equals(this.hiloPayload, o.hiloPayload) && Internal.equals(this.baccaratPayload, o.baccaratPayload) && Internal.equals(this.holdemPayload, o.holdemPayload) && Internal.equals(this.bragPayload, o.bragPayload) && Internal.equals(this.dragonTigerPayload, o.dragonTigerPayload)) {
                        // Leaving the labelled block skips the false branch and lands on the true
                        // result after the block.
                        break matched;
                    }
                }

                equal = false;
                return equal;
            }

            equal = true;
            return equal;
        }

        equal = true;
        return equal;
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
     * message whose real hash works out to 0 is therefore recomputed on every call, which gives
     * the same value each time.
     */
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0, in the same field order as equals. With every field null the
            // result is u times 37 to the seventh power, where u is the unknown-fields hash; int
            // overflow wraps silently, which hashing tolerates.
            result = ((((((this.unknownFields().hashCode() * 37 + (this.header != null?this.header.hashCode():0)) * 37 + (this.type != null?this.type.hashCode():0)) * 37 + (this.hiloPayload != null?this.hiloPayload.hashCode():0)) * 37 + (this.baccaratPayload != null?this.baccaratPayload.hashCode():0)) * 37 + (this.holdemPayload != null?this.holdemPayload.hashCode():0)) * 37 + (this.bragPayload != null?this.bragPayload.hashCode():0)) * 37 + (this.dragonTigerPayload != null?this.dragonTigerPayload.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Nested message holding two int32 counters, playCount at tag 1 and foldCount at tag 2, for
     * the payload stored at tag 105 of the outer message.
     */
    public static final class BragPayload extends Message<BragPayload, BragPayload.Builder> {
        public static final ProtoAdapter<BragPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BragPayload.class);
        /**
         * Zero defaults for the counters are exposed here but not applied by the constructors or
         * builder, so an unset counter stays null.
         */
        public static final Integer DEFAULT_PLAYCOUNT = Integer.valueOf(0);
        public static final Integer DEFAULT_FOLDCOUNT = Integer.valueOf(0);
        private static final long serialVersionUID = 0;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 1
        )
        public final Integer playCount;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 2
        )
        public final Integer foldCount;

        /**
         * Convenience constructor with no unknown fields. The constructor below is the one used by
         * build() and by decoding.
         */
        public BragPayload(Integer playCount, Integer foldCount) {
            this(playCount, foldCount, ByteString.EMPTY);
        }

        public BragPayload(Integer playCount, Integer foldCount, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.playCount = playCount;
            this.foldCount = foldCount;
        }

        /**
         * Copies both counters and the unknown bytes into a fresh builder, so rebuilding without
         * changes gives an equal message.
         */
        public GameBetStatistics.BragPayload.Builder newBuilder() {
            GameBetStatistics.BragPayload.Builder builder = new GameBetStatistics.BragPayload.Builder();
            builder.playCount = this.playCount;
            builder.foldCount = this.foldCount;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        /**
         * Same labelled-block pattern as the outer equals: identity or a match on unknown fields,
         * playCount and foldCount gives true, and anything else gives false.
         */
        public boolean equals(Object other) {
            boolean equal;
            matched:
            {
                if(other != this) {
                    if(other instanceof GameBetStatistics.BragPayload) {
                        GameBetStatistics.BragPayload o = (GameBetStatistics.BragPayload)other;
                        if(this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.playCount, o.playCount) && Internal.equals(this.foldCount, o.foldCount)) {
                            break matched;
                        }
                    }

                    equal = false;
                    return equal;
                }

                equal = true;
                return equal;
            }

            equal = true;
            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
                // Worked example with unknown-fields hash u, playCount 5 and foldCount 2: (u*37 +
                // 5)*37 + 2 = u*1369 + 187. A null counter contributes 0, so null and 0 hash alike
                // even though equals tells them apart.
                result = (this.unknownFields().hashCode() * 37 + (this.playCount != null?this.playCount.hashCode():0)) * 37 + (this.foldCount != null?this.foldCount.hashCode():0);
                this.hashCode = result;
            }

            return result;
        }

        /**
         * Builder fields start as null. build() passes them through unchanged, so a counter that
         * was never set arrives in the message as null rather than 0.
         */
        public static final class Builder extends Message.Builder<GameBetStatistics.BragPayload, GameBetStatistics.BragPayload.Builder> {
            public Integer foldCount;
            public Integer playCount;

            public Builder() {
            }

            public GameBetStatistics.BragPayload.Builder playCount(Integer playCount) {
                this.playCount = playCount;
                return this;
            }

            public GameBetStatistics.BragPayload.Builder foldCount(Integer foldCount) {
                this.foldCount = foldCount;
                return this;
            }

            /**
             * Passes the collected unknown fields along with the two counters, so bytes added
             * through newBuilder() survive the round trip.
             */
            public GameBetStatistics.BragPayload build() {
                return new GameBetStatistics.BragPayload(this.playCount, this.foldCount, super.buildUnknownFields());
            }
        }
    }

    /**
     * Nested message for tag 104 of the outer message. It has the same shape as BragPayload, with
     * callCount in place of playCount, both as int32 at tags 1 and 2.
     */
    public static final class HoldemPayload extends Message<HoldemPayload, HoldemPayload.Builder> {
        public static final ProtoAdapter<HoldemPayload> ADAPTER = ProtoAdapter.newMessageAdapter(HoldemPayload.class);
        /**
         * Zero defaults, exposed only; the constructors do not put them in place of null.
         */
        public static final Integer DEFAULT_CALLCOUNT = Integer.valueOf(0);
        public static final Integer DEFAULT_FOLDCOUNT = Integer.valueOf(0);
        private static final long serialVersionUID = 0;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 1
        )
        public final Integer callCount;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 2
        )
        public final Integer foldCount;

        /**
         * Convenience constructor with empty unknown fields.
         */
        public HoldemPayload(Integer callCount, Integer foldCount) {
            this(callCount, foldCount, ByteString.EMPTY);
        }

        public HoldemPayload(Integer callCount, Integer foldCount, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.callCount = callCount;
            this.foldCount = foldCount;
        }

        /**
         * Copies callCount, foldCount and the unknown bytes into a new builder.
         */
        public HoldemPayload.Builder newBuilder() {
            HoldemPayload.Builder builder = new HoldemPayload.Builder();
            builder.callCount = this.callCount;
            builder.foldCount = this.foldCount;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        /**
         * Identity, or a match on unknown fields, callCount and foldCount, gives true. Null and
         * other classes give false.
         */
        public boolean equals(Object other) {
            boolean equal;
            matched:
            {
                if(other != this) {
                    if(other instanceof GameBetStatistics.HoldemPayload) {
                        HoldemPayload o = (HoldemPayload)other;
                        if(this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.callCount, o.callCount) && Internal.equals(this.foldCount, o.foldCount)) {
                            break matched;
                        }
                    }

                    equal = false;
                    return equal;
                }

                equal = true;
                return equal;
            }

            equal = true;
            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
                // Worked example with unknown-fields hash u, callCount 3 and foldCount 4: (u*37 +
                // 3)*37 + 4 = u*1369 + 115.
                result = (this.unknownFields().hashCode() * 37 + (this.callCount != null?this.callCount.hashCode():0)) * 37 + (this.foldCount != null?this.foldCount.hashCode():0);
                this.hashCode = result;
            }

            return result;
        }

        /**
         * Chained setters store values as given, including null. build() then constructs the
         * immutable message from them.
         */
        public static final class Builder extends Message.Builder<GameBetStatistics.HoldemPayload, HoldemPayload.Builder> {
            public Integer callCount;
            public Integer foldCount;

            public Builder() {
            }

            public HoldemPayload.Builder callCount(Integer callCount) {
                this.callCount = callCount;
                return this;
            }

            public HoldemPayload.Builder foldCount(Integer foldCount) {
                this.foldCount = foldCount;
                return this;
            }

            /**
             * Forwards the builder's counters and its collected unknown fields to the full
             * constructor.
             */
            public GameBetStatistics.HoldemPayload build() {
                return new GameBetStatistics.HoldemPayload(this.callCount, this.foldCount, super.buildUnknownFields());
            }
        }
    }

    /**
     * Generic statistics entry holding a type at tag 1, a total at tag 2 and a betCount at tag 3.
     * It is the element type of DragonTigerPayload's list. Here type is a plain int32, so any
     * integer value is accepted and no enum lookup applies.
     */
    public static final class BetStatsItem extends Message<BetStatsItem, BetStatsItem.Builder> {
        public static final ProtoAdapter<BetStatsItem> ADAPTER = ProtoAdapter.newMessageAdapter(BetStatsItem.class);
        /**
         * Zero defaults for all three fields. They are published but not substituted for null by
         * the constructors or builder.
         */
        public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
        public static final Long DEFAULT_TOTAL = Long.valueOf(0L);
        public static final Integer DEFAULT_BETCOUNT = Integer.valueOf(0);
        private static final long serialVersionUID = 0;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 1
        )
        public final Integer type;
        /**
         * total is encoded as int64 and held as Long, so sums beyond the int range fit, unlike
         * betCount, which is int32.
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT64",
                tag = 2
        )
        public final Long total;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 3
        )
        public final Integer betCount;

        /**
         * Convenience constructor with empty unknown fields.
         */
        public BetStatsItem(Integer type, Long total, Integer betCount) {
            this(type, total, betCount, ByteString.EMPTY);
        }

        /**
         * Stores the three values as given. No range or sign check is made, so negative totals or
         * counts pass through unchanged.
         */
        public BetStatsItem(Integer type, Long total, Integer betCount, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.type = type;
            this.total = total;
            this.betCount = betCount;
        }

        /**
         * Copies type, total, betCount and the unknown bytes into a new builder.
         */
        public BetStatsItem.Builder newBuilder() {
            BetStatsItem.Builder builder = new BetStatsItem.Builder();
            builder.type = this.type;
            builder.total = this.total;
            builder.betCount = this.betCount;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        /**
         * Identity, or equality of unknown fields, type, total and betCount, gives true. Anything
         * else, including null, gives false.
         */
        public boolean equals(Object other) {
            boolean equal;
            matched:
            {
                if(other != this) {
                    if(other instanceof BetStatsItem) {
                        BetStatsItem o = (BetStatsItem)other;
                        if(this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.type, o.type) && Internal.equals(this.total, o.total) && Internal.equals(this.betCount, o.betCount)) {
                            break matched;
                        }
                    }

                    equal = false;
                    return equal;
                }

                equal = true;
                return equal;
            }

            equal = true;
            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
                // Worked example with unknown-fields hash u, type 1, total 100 and betCount 3:
                // Long.hashCode(100) is 100, so ((u*37 + 1)*37 + 100)*37 + 3 = u*50653 + 5072.
                result = ((this.unknownFields().hashCode() * 37 + (this.type != null?this.type.hashCode():0)) * 37 + (this.total != null?this.total.hashCode():0)) * 37 + (this.betCount != null?this.betCount.hashCode():0);
                this.hashCode = result;
            }

            return result;
        }

        /**
         * Builder whose fields all start null. The setters return the builder itself so calls can
         * be chained before build().
         */
        public static final class Builder extends Message.Builder<GameBetStatistics.BetStatsItem, BetStatsItem.Builder> {
            public Integer betCount;
            public Long total;
            public Integer type;

            public Builder() {
            }

            public BetStatsItem.Builder type(Integer type) {
                this.type = type;
                return this;
            }

            public BetStatsItem.Builder total(Long total) {
                this.total = total;
                return this;
            }

            public BetStatsItem.Builder betCount(Integer betCount) {
                this.betCount = betCount;
                return this;
            }

            /**
             * Builds the immutable item from the current fields and the collected unknown bytes.
             */
            public GameBetStatistics.BetStatsItem build() {
                return new GameBetStatistics.BetStatsItem(this.type, this.total, this.betCount, super.buildUnknownFields());
            }
        }
    }

    /**
     * Payload for tag 106 of the outer message: a repeated list of BetStatsItem entries at tag 1,
     * encoded as one field occurrence per element.
     */
    public static final class DragonTigerPayload extends Message<DragonTigerPayload, DragonTigerPayload.Builder> {
        public static final ProtoAdapter<DragonTigerPayload> ADAPTER = ProtoAdapter.newMessageAdapter(DragonTigerPayload.class);
        private static final long serialVersionUID = 0;
        @WireField(
                adapter = "com.bralevo.live.proto.community.GameBetStatistics$BetStatsItem#ADAPTER",
                label = WireField.Label.REPEATED,
                tag = 1
        )
        public final List<BetStatsItem> betStats;

        /**
         * Convenience constructor with empty unknown fields; the list goes through the same copy
         * as in the full constructor.
         */
        public DragonTigerPayload(List<BetStatsItem> betStats) {
            this(betStats, ByteString.EMPTY);
        }

        /**
         * Full constructor, used by build() and decoding.
         */
        public DragonTigerPayload(List<BetStatsItem> betStats, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            // Internal.immutableCopyOf rejects a null list with an exception naming betStats and
            // stores an unmodifiable copy. The field is therefore never null, and later edits to
            // the caller's list do not reach the message.
            this.betStats = Internal.immutableCopyOf("betStats", betStats);
        }

        /**
         * Builds a new builder from this message's list and unknown bytes.
         */
        public DragonTigerPayload.Builder newBuilder() {
            DragonTigerPayload.Builder builder = new DragonTigerPayload.Builder();
            // Internal.copyOf gives the builder its own mutable list, so adding to
            // builder.betStats does not touch this message's unmodifiable list.
            builder.betStats = Internal.copyOf("betStats", this.betStats);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        /**
         * Identity, or equal unknown fields and equal lists, gives true. Anything else gives
         * false.
         */
        public boolean equals(Object other) {
            boolean equal;
            matched:
            {
                if(other != this) {
                    if(other instanceof DragonTigerPayload) {
                        DragonTigerPayload o = (DragonTigerPayload)other;
                        // List equality is element by element in order, so the same items in a
                        // different order make two payloads unequal. No null check is needed
                        // because the constructor never stores a null list.
                        if(this.unknownFields().equals(o.unknownFields()) && this.betStats.equals(o.betStats)) {
                            break matched;
                        }
                    }

                    equal = false;
                    return equal;
                }

                equal = true;
                return equal;
            }

            equal = true;
            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
                // List hashCode depends on order as well, which keeps it consistent with the
                // ordered equality above.
                result = this.unknownFields().hashCode() * 37 + this.betStats.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder extends Message.Builder<GameBetStatistics.DragonTigerPayload, DragonTigerPayload.Builder> {
            /**
             * Starts as an empty mutable list, so a builder on which betStats was never set still
             * builds a payload with an empty list rather than failing the null check in the
             * constructor.
             */
            public List<BetStatsItem> betStats = Internal.newMutableList();

            public Builder() {
            }

            /**
             * Internal.checkElementsNotNull throws if any element is null. The caller's list
             * itself is then stored, not copied, so changes the caller makes to it before build()
             * are included; build() takes the copy.
             */
            public DragonTigerPayload.Builder betStats(List<GameBetStatistics.BetStatsItem> betStats) {
                Internal.checkElementsNotNull(betStats);
                this.betStats = betStats;
                return this;
            }

            /**
             * Passes the list and collected unknown bytes to the full constructor, which makes the
             * unmodifiable copy.
             */
            public GameBetStatistics.DragonTigerPayload build() {
                return new GameBetStatistics.DragonTigerPayload(this.betStats, super.buildUnknownFields());
            }
        }
    }

    /**
     * Payload for tag 103 of the outer message: a repeated list of BaccaratBetStatsItem at tag 1.
     * The entries name their bet with the BetType enum instead of a raw integer.
     */
    public static final class BaccaratPayload extends Message<BaccaratPayload, BaccaratPayload.Builder> {
        public static final ProtoAdapter<BaccaratPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BaccaratPayload.class);
        private static final long serialVersionUID = 0;
        @WireField(
                adapter = "com.bralevo.live.proto.community.GameBetStatistics$BaccaratPayload$BaccaratBetStatsItem#ADAPTER",
                label = WireField.Label.REPEATED,
                tag = 1
        )
        public final List<BaccaratBetStatsItem> betStats;

        /**
         * Convenience constructor with empty unknown fields; the list is still copied and checked
         * for null.
         */
        public BaccaratPayload(List<BaccaratBetStatsItem> betStats) {
            this(betStats, ByteString.EMPTY);
        }

        /**
         * Stores an unmodifiable copy of the list. A null list is rejected, so betStats is never
         * null afterwards.
         */
        public BaccaratPayload(List<BaccaratBetStatsItem> betStats, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.betStats = Internal.immutableCopyOf("betStats", betStats);
        }

        /**
         * The builder receives a mutable copy of the list, so edits made through it leave this
         * message unchanged.
         */
        public GameBetStatistics.BaccaratPayload.Builder newBuilder() {
            GameBetStatistics.BaccaratPayload.Builder builder = new GameBetStatistics.BaccaratPayload.Builder();
            builder.betStats = Internal.copyOf("betStats", this.betStats);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        /**
         * Identity, or equal unknown fields and an equal ordered list, gives true. Anything else
         * gives false.
         */
        public boolean equals(Object other) {
            boolean equal;
            matched:
            {
                if(other != this) {
                    if(other instanceof GameBetStatistics.BaccaratPayload) {
                        GameBetStatistics.BaccaratPayload o = (GameBetStatistics.BaccaratPayload)other;
                        if(this.unknownFields().equals(o.unknownFields()) && this.betStats.equals(o.betStats)) {
                            break matched;
                        }
                    }

                    equal = false;
                    return equal;
                }

                equal = true;
                return equal;
            }

            equal = true;
            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
                // Combines the unknown-fields hash and the ordered list hash, and caches the
                // result as the outer message does.
                result = this.unknownFields().hashCode() * 37 + this.betStats.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        /**
         * Bet types with wire numbers 0 to 18, assigned in declaration order with no gaps. The
         * number, not the constant's name or position, is what goes on the wire.
         */
        public enum BetType implements WireEnum {
            BANKER(0),
            PLAYER(1),
            TIE(2),
            PLAYER_PAIR(3),
            BANKER_PAIR(4),
            PERFECT(5),
            EITHER(6),
            BIG(7),
            SMALL(8),
            EGALITE_ZERO(9),
            EGALITE_ONE(10),
            EGALITE_TWO(11),
            EGALITE_THREE(12),
            EGALITE_FOUR(13),
            EGALITE_FIVE(14),
            EGALITE_SIX(15),
            EGALITE_SEVEN(16),
            EGALITE_EIGHT(17),
            EGALITE_NINE(18);

            /**
             * Wire's enum adapter writes each constant as its getValue() number and maps numbers
             * read back to constants by looking them up through this enum.
             */
            public static final ProtoAdapter<GameBetStatistics.BaccaratPayload.BetType> ADAPTER = ProtoAdapter.newEnumAdapter(GameBetStatistics.BaccaratPayload.BetType.class);
            /**
             * Wire number of this constant, fixed at declaration; getValue() returns it.
             */
            private final int value;

            private BetType(int value) {
                this.value = value;
            }

            /**
             * Maps a wire number back to its constant. Any number outside 0 to 18, such as 19 or
             * -1, returns null, so callers must check for null. A constant added to the list above
             * also needs a case here, or its number would map to null.
             */
            public static GameBetStatistics.BaccaratPayload.BetType fromValue(int value) {
                GameBetStatistics.BaccaratPayload.BetType type;
                switch(value) {
                    case 0:
                        type = BANKER;
                        break;
                    case 1:
                        type = PLAYER;
                        break;
                    case 2:
                        type = TIE;
                        break;
                    case 3:
                        type = PLAYER_PAIR;
                        break;
                    case 4:
                        type = BANKER_PAIR;
                        break;
                    case 5:
                        type = PERFECT;
                        break;
                    case 6:
                        type = EITHER;
                        break;
                    case 7:
                        type = BIG;
                        break;
                    case 8:
                        type = SMALL;
                        break;
                    case 9:
                        type = EGALITE_ZERO;
                        break;
                    case 10:
                        type = EGALITE_ONE;
                        break;
                    case 11:
                        type = EGALITE_TWO;
                        break;
                    case 12:
                        type = EGALITE_THREE;
                        break;
                    case 13:
                        type = EGALITE_FOUR;
                        break;
                    case 14:
                        type = EGALITE_FIVE;
                        break;
                    case 15:
                        type = EGALITE_SIX;
                        break;
                    case 16:
                        type = EGALITE_SEVEN;
                        break;
                    case 17:
                        type = EGALITE_EIGHT;
                        break;
                    case 18:
                        type = EGALITE_NINE;
                        break;
                    // Unrecognised numbers fall through to null instead of throwing.
                    default:
                        type = null;
                }

                return type;
            }

            /**
             * Returns the declared wire number, for example 9 for EGALITE_ZERO, and is the inverse
             * of fromValue for every declared constant.
             */
            public int getValue() {
                return this.value;
            }
        }

        /**
         * Builder for BaccaratPayload. Its list starts empty and mutable, so an unset list builds
         * as empty rather than null.
         */
        public static final class Builder extends Message.Builder<GameBetStatistics.BaccaratPayload, GameBetStatistics.BaccaratPayload.Builder> {
            public List<BaccaratBetStatsItem> betStats = Internal.newMutableList();

            public Builder() {
            }

            /**
             * Rejects null elements, then keeps a reference to the caller's list; build() makes
             * the unmodifiable copy.
             */
            public GameBetStatistics.BaccaratPayload.Builder betStats(List<GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem> betStats) {
                Internal.checkElementsNotNull(betStats);
                this.betStats = betStats;
                return this;
            }

            /**
             * Hands the list and collected unknown bytes to the full constructor.
             */
            public GameBetStatistics.BaccaratPayload build() {
                return new GameBetStatistics.BaccaratPayload(this.betStats, super.buildUnknownFields());
            }
        }

        /**
         * Entry in BaccaratPayload's list holding the bet type (enum, tag 1), the total (int64,
         * tag 2) and the number of bets (int32, tag 3).
         */
        public static final class BaccaratBetStatsItem extends Message<BaccaratBetStatsItem, BaccaratBetStatsItem.Builder> {
            public static final ProtoAdapter<BaccaratBetStatsItem> ADAPTER = ProtoAdapter.newMessageAdapter(BaccaratBetStatsItem.class);
            /**
             * BANKER is the constant with wire number 0. Like the other defaults it is published
             * only and not used in place of a null type.
             */
            public static final GameBetStatistics.BaccaratPayload.BetType DEFAULT_TYPE = GameBetStatistics.BaccaratPayload.BetType.BANKER;
            public static final Long DEFAULT_TOTAL = Long.valueOf(0L);
            public static final Integer DEFAULT_BETCOUNT = Integer.valueOf(0);
            private static final long serialVersionUID = 0;
            @WireField(
                    adapter = "com.bralevo.live.proto.community.GameBetStatistics$BaccaratPayload$BetType#ADAPTER",
                    tag = 1
            )
            public final GameBetStatistics.BaccaratPayload.BetType type;
            @WireField(
                    adapter = "com.squareup.wire.ProtoAdapter#INT64",
                    tag = 2
            )
            public final Long total;
            @WireField(
                    adapter = "com.squareup.wire.ProtoAdapter#INT32",
                    tag = 3
            )
            public final Integer betCount;

            /**
             * Convenience constructor with empty unknown fields.
             */
            public BaccaratBetStatsItem(GameBetStatistics.BaccaratPayload.BetType type, Long total, Integer betCount) {
                this(type, total, betCount, ByteString.EMPTY);
            }

            /**
             * Stores the values as given. A null type stays null rather than becoming BANKER.
             */
            public BaccaratBetStatsItem(GameBetStatistics.BaccaratPayload.BetType type, Long total, Integer betCount, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.type = type;
                this.total = total;
                this.betCount = betCount;
            }

            /**
             * Copies the enum constant, total, count and unknown bytes into a new builder.
             */
            public GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem.Builder newBuilder() {
                GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem.Builder builder = new GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem.Builder();
                builder.type = this.type;
                builder.total = this.total;
                builder.betCount = this.betCount;
                builder.addUnknownFields(this.unknownFields());
                return builder;
            }

            /**
             * Identity, or equality of unknown fields, type, total and betCount, gives true. Enum
             * constants compare by identity through Internal.equals.
             */
            public boolean equals(Object other) {
                boolean equal;
                matched:
                {
                    if(other != this) {
                        if(other instanceof GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem) {
                            GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem o = (GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem)other;
                            if(this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.type, o.type) && Internal.equals(this.total, o.total) && Internal.equals(this.betCount, o.betCount)) {
                                break matched;
                            }
                        }

                        equal = false;
                        return equal;
                    }

                    equal = true;
                    return equal;
                }

                equal = true;
                return equal;
            }

            public int hashCode() {
                int result = this.hashCode;
                if(result == 0) {
                    // Same three-step 37 fold as BetStatsItem. Enum.hashCode is the identity hash,
                    // so the value for a given type can differ between JVM runs even though it
                    // stays stable within one run.
                    result = ((this.unknownFields().hashCode() * 37 + (this.type != null?this.type.hashCode():0)) * 37 + (this.total != null?this.total.hashCode():0)) * 37 + (this.betCount != null?this.betCount.hashCode():0);
                    this.hashCode = result;
                }

                return result;
            }

            /**
             * Builder for the item. All fields start null and the setters return the builder for
             * chaining.
             */
            public static final class Builder extends Message.Builder<GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem, GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem.Builder> {
                public Integer betCount;
                public Long total;
                public GameBetStatistics.BaccaratPayload.BetType type;

                public Builder() {
                }

                public GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem.Builder type(GameBetStatistics.BaccaratPayload.BetType type) {
                    this.type = type;
                    return this;
                }

                public GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem.Builder total(Long total) {
                    this.total = total;
                    return this;
                }

                public GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem.Builder betCount(Integer betCount) {
                    this.betCount = betCount;
                    return this;
                }

                /**
                 * Builds the item from the current type, total, count and collected unknown bytes.
                 */
                public GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem build() {
                    return new GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem(this.type, this.total, this.betCount, super.buildUnknownFields());
                }
            }
        }
    }

    /**
     * Payload for tag 102 of the outer message: a repeated list of HiloBetStatsItem entries at tag
     * 1.
     */
    public static final class HiloPayload extends Message<HiloPayload, HiloPayload.Builder> {
        public static final ProtoAdapter<HiloPayload> ADAPTER = ProtoAdapter.newMessageAdapter(HiloPayload.class);
        private static final long serialVersionUID = 0;
        @WireField(
                adapter = "com.bralevo.live.proto.community.GameBetStatistics$HiloPayload$HiloBetStatsItem#ADAPTER",
                label = WireField.Label.REPEATED,
                tag = 1
        )
        public final List<HiloBetStatsItem> betStats;

        /**
         * Convenience constructor with empty unknown fields.
         */
        public HiloPayload(List<HiloBetStatsItem> betStats) {
            this(betStats, ByteString.EMPTY);
        }

        /**
         * Stores an unmodifiable copy of the list and rejects a null list, so betStats is never
         * null afterwards.
         */
        public HiloPayload(List<HiloBetStatsItem> betStats, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.betStats = Internal.immutableCopyOf("betStats", betStats);
        }

        /**
         * Gives the builder a mutable copy of the list together with the unknown bytes.
         */
        public HiloPayload.Builder newBuilder() {
            HiloPayload.Builder builder = new HiloPayload.Builder();
            builder.betStats = Internal.copyOf("betStats", this.betStats);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        /**
         * Identity, or equal unknown fields and an equal ordered list, gives true. Anything else
         * gives false.
         */
        public boolean equals(Object other) {
            boolean equal;
            matched:
            {
                if(other != this) {
                    if(other instanceof GameBetStatistics.HiloPayload) {
                        HiloPayload o = (HiloPayload)other;
                        if(this.unknownFields().equals(o.unknownFields()) && this.betStats.equals(o.betStats)) {
                            break matched;
                        }
                    }

                    equal = false;
                    return equal;
                }

                equal = true;
                return equal;
            }

            equal = true;
            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
                // Unknown-fields hash times 37 plus the ordered list hash, cached after the first
                // computation.
                result = this.unknownFields().hashCode() * 37 + this.betStats.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        /**
         * List entry pairing a betPosition (int32, tag 1) with a playerCount (int64, tag 2).
         * betPosition is a raw integer with no enum or range check.
         */
        public static final class HiloBetStatsItem extends Message<HiloBetStatsItem, HiloBetStatsItem.Builder> {
            public static final ProtoAdapter<HiloBetStatsItem> ADAPTER = ProtoAdapter.newMessageAdapter(HiloBetStatsItem.class);
            /**
             * Zero defaults, exposed but not applied to null fields.
             */
            public static final Integer DEFAULT_BETPOSITION = Integer.valueOf(0);
            public static final Long DEFAULT_PLAYERCOUNT = Long.valueOf(0L);
            private static final long serialVersionUID = 0;
            @WireField(
                    adapter = "com.squareup.wire.ProtoAdapter#INT32",
                    tag = 1
            )
            public final Integer betPosition;
            @WireField(
                    adapter = "com.squareup.wire.ProtoAdapter#INT64",
                    tag = 2
            )
            public final Long playerCount;

            /**
             * Convenience constructor with empty unknown fields.
             */
            public HiloBetStatsItem(Integer betPosition, Long playerCount) {
                this(betPosition, playerCount, ByteString.EMPTY);
            }

            /**
             * Stores both values as given, including null.
             */
            public HiloBetStatsItem(Integer betPosition, Long playerCount, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.betPosition = betPosition;
                this.playerCount = playerCount;
            }

            /**
             * Copies betPosition, playerCount and the unknown bytes into a new builder.
             */
            public GameBetStatistics.HiloPayload.HiloBetStatsItem.Builder newBuilder() {
                GameBetStatistics.HiloPayload.HiloBetStatsItem.Builder builder = new GameBetStatistics.HiloPayload.HiloBetStatsItem.Builder();
                builder.betPosition = this.betPosition;
                builder.playerCount = this.playerCount;
                builder.addUnknownFields(this.unknownFields());
                return builder;
            }

            /**
             * Identity, or equality of unknown fields, betPosition and playerCount, gives true.
             * Anything else gives false.
             */
            public boolean equals(Object other) {
                boolean equal;
                matched:
                {
                    if(other != this) {
                        if(other instanceof GameBetStatistics.HiloPayload.HiloBetStatsItem) {
                            GameBetStatistics.HiloPayload.HiloBetStatsItem o = (GameBetStatistics.HiloPayload.HiloBetStatsItem)other;
                            if(this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.betPosition, o.betPosition) && Internal.equals(this.playerCount, o.playerCount)) {
                                break matched;
                            }
                        }

                        equal = false;
                        return equal;
                    }

                    equal = true;
                    return equal;
                }

                equal = true;
                return equal;
            }

            public int hashCode() {
                int result = this.hashCode;
                if(result == 0) {
                    // Worked example with unknown-fields hash u, betPosition 2 and playerCount 10:
                    // Long.hashCode(10) is 10, so (u*37 + 2)*37 + 10 = u*1369 + 84.
                    result = (this.unknownFields().hashCode() * 37 + (this.betPosition != null?this.betPosition.hashCode():0)) * 37 + (this.playerCount != null?this.playerCount.hashCode():0);
                    this.hashCode = result;
                }

                return result;
            }

            /**
             * Builder for the item. Both fields start null.
             */
            public static final class Builder extends Message.Builder<GameBetStatistics.HiloPayload.HiloBetStatsItem, GameBetStatistics.HiloPayload.HiloBetStatsItem.Builder> {
                public Integer betPosition;
                public Long playerCount;

                public Builder() {
                }

                public GameBetStatistics.HiloPayload.HiloBetStatsItem.Builder betPosition(Integer betPosition) {
                    this.betPosition = betPosition;
                    return this;
                }

                public GameBetStatistics.HiloPayload.HiloBetStatsItem.Builder playerCount(Long playerCount) {
                    this.playerCount = playerCount;
                    return this;
                }

                /**
                 * Builds the item from the current values and the collected unknown bytes.
                 */
                public GameBetStatistics.HiloPayload.HiloBetStatsItem build() {
                    return new GameBetStatistics.HiloPayload.HiloBetStatsItem(this.betPosition, this.playerCount, super.buildUnknownFields());
                }
            }
        }

        /**
         * Builder for HiloPayload. Its list starts empty and mutable, so an unset list builds as
         * empty.
         */
        public static final class Builder extends Message.Builder<GameBetStatistics.HiloPayload, HiloPayload.Builder> {
            public List<HiloBetStatsItem> betStats = Internal.newMutableList();

            public Builder() {
            }

            /**
             * Throws if any element is null, then keeps the caller's list itself; build() copies
             * it.
             */
            public HiloPayload.Builder betStats(List<GameBetStatistics.HiloPayload.HiloBetStatsItem> betStats) {
                Internal.checkElementsNotNull(betStats);
                this.betStats = betStats;
                return this;
            }

            /**
             * Passes the list and collected unknown bytes to the full constructor, which makes the
             * unmodifiable copy.
             */
            public GameBetStatistics.HiloPayload build() {
                return new GameBetStatistics.HiloPayload(this.betStats, super.buildUnknownFields());
            }
        }
    }

    /**
     * Builder for the outer message. All seven fields start null, and no setter checks that the
     * payload set matches type, so any combination is accepted.
     */
    public static final class Builder extends Message.Builder<GameBetStatistics, Builder> {
        public GameBetStatistics.BaccaratPayload baccaratPayload;
        public GameBetStatistics.BragPayload bragPayload;
        public GameBetStatistics.DragonTigerPayload dragonTigerPayload;
        public MessageHeader header;
        public GameBetStatistics.HiloPayload hiloPayload;
        public GameBetStatistics.HoldemPayload holdemPayload;
        public GamePayloadType type;

        public Builder() {
        }

        /**
         * Each setter stores its argument, including null, and returns this builder for chaining.
         */
        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder type(GamePayloadType type) {
            this.type = type;
            return this;
        }

        public Builder hiloPayload(GameBetStatistics.HiloPayload hiloPayload) {
            this.hiloPayload = hiloPayload;
            return this;
        }

        public Builder baccaratPayload(GameBetStatistics.BaccaratPayload baccaratPayload) {
            this.baccaratPayload = baccaratPayload;
            return this;
        }

        public Builder holdemPayload(GameBetStatistics.HoldemPayload holdemPayload) {
            this.holdemPayload = holdemPayload;
            return this;
        }

        public Builder bragPayload(GameBetStatistics.BragPayload bragPayload) {
            this.bragPayload = bragPayload;
            return this;
        }

        public Builder dragonTigerPayload(GameBetStatistics.DragonTigerPayload dragonTigerPayload) {
            this.dragonTigerPayload = dragonTigerPayload;
            return this;
        }

        /**
         * Builds the outer message from every builder field plus the unknown bytes collected
         * through addUnknownFields. Any field that was never set stays null in the result.
         */
        public GameBetStatistics build() {
            return new GameBetStatistics(this.header, this.type, this.hiloPayload, this.baccaratPayload, this.holdemPayload, this.bragPayload, this.dragonTigerPayload, super.buildUnknownFields());
        }
    }
}
