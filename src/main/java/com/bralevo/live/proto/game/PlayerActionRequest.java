/*
 * Defines a Wire protobuf message that carries one player action: a shared header, a payload type,
 * a round code, a table position and three game-specific payload slots for blackjack, hold'em and
 * brag. Each message type pairs an immutable class with a mutable Builder. newBuilder copies a
 * message's fields and unknown bytes into a Builder, and build turns them back into a new message.
 * Each ADAPTER encodes and decodes from the @WireField annotations, so the tag numbers fix the
 * wire format. equals and hashCode cover every field plus the unknown-field bytes.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.BlackjackActionType;
import com.bralevo.live.protocol.BragActionType;
import com.bralevo.live.protocol.GamePayloadType;
import com.bralevo.live.protocol.HoldemActionType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

/**
 * Nothing here links type to which payload is filled in. A message may carry none, one or several
 * of the three payloads, and callers must keep them consistent.
 */
public final class PlayerActionRequest extends Message<PlayerActionRequest, PlayerActionRequest.Builder> {
    public static final ProtoAdapter<PlayerActionRequest> ADAPTER = ProtoAdapter.newMessageAdapter(PlayerActionRequest.class);

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply this constant or DEFAULT_ROUNDCODE: a field left null stays
     * null in the message. The constants are only there for readers who want the proto default in
     * place of null.
     */
    public static final GamePayloadType DEFAULT_TYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;

    public static final Long DEFAULT_ROUNDCODE = 0L;

    /**
     * 1
     */
    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * 3
     */
    @WireField(
            tag = 3,
            adapter = "com.bralevo.live.protocol.GamePayloadType#ADAPTER"
    )
    public final GamePayloadType type;

    /**
     * 11
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long roundCode;

    /**
     * 12
     */
    @WireField(
            tag = 12,
            adapter = "com.bralevo.live.proto.game.TablePosition#ADAPTER"
    )
    public final TablePosition tablePosition;

    /**
     * 102
     */
    @WireField(
            tag = 102,
            adapter = "com.bralevo.live.proto.game.PlayerActionRequest$BlackjackPayload#ADAPTER"
    )
    public final BlackjackPayload blackjackPayload;

    /**
     * 103
     */
    @WireField(
            tag = 103,
            adapter = "com.bralevo.live.proto.game.PlayerActionRequest$HoldemPayload#ADAPTER"
    )
    public final HoldemPayload holdemPayload;

    /**
     * 104
     */
    @WireField(
            tag = 104,
            adapter = "com.bralevo.live.proto.game.PlayerActionRequest$BragPayload#ADAPTER"
    )
    public final BragPayload bragPayload;

    /**
     * Convenience form for messages built in code: it passes ByteString.EMPTY, so no unknown bytes
     * are kept and re-encoding writes only the seven declared fields.
     */
    public PlayerActionRequest(MessageHeader header, GamePayloadType type, Long roundCode,
                               TablePosition tablePosition, BlackjackPayload blackjackPayload, HoldemPayload holdemPayload, BragPayload bragPayload) {
        this(header, type, roundCode, tablePosition, blackjackPayload, holdemPayload, bragPayload, ByteString.EMPTY);
    }

    /**
     * Stores the arguments by reference without checks, so any field may be null. The
     * unknownFields bytes hold tags the adapter did not recognise while decoding, such as fields
     * from a newer schema, and they are written back out on encode.
     */
    public PlayerActionRequest(MessageHeader header, GamePayloadType type, Long roundCode,
                               TablePosition tablePosition, BlackjackPayload blackjackPayload, HoldemPayload holdemPayload, BragPayload bragPayload, ByteString unknownFields) {
        // The adapter and unknown bytes go to the Wire base class first. Message keeps them and
        // uses them for encoding and for unknownFields().
        super(ADAPTER, unknownFields);
        this.header = header;
        this.type = type;
        this.roundCode = roundCode;
        this.tablePosition = tablePosition;
        this.blackjackPayload = blackjackPayload;
        this.holdemPayload = holdemPayload;
        this.bragPayload = bragPayload;
    }

    /**
     * Copies references, not deep copies, which is fine because every field holds an immutable
     * message, enum or Long. Setting a field on the builder then leaves this message unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.type = type;
        builder.roundCode = roundCode;
        builder.tablePosition = tablePosition;
        builder.blackjackPayload = blackjackPayload;
        builder.holdemPayload = holdemPayload;
        builder.bragPayload = bragPayload;
        // Without this step a decode, newBuilder, build round trip would drop fields this class
        // does not know and lose them when the message is forwarded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerActionRequest)) return false;
        PlayerActionRequest o = (PlayerActionRequest) other;
        // The unknown bytes are compared too, so two messages with equal declared fields but
        // different unrecognised tags are not equal. Internal.equals treats two nulls as equal and
        // null against a value as unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(type, o.type)
                && Internal.equals(roundCode, o.roundCode)
                && Internal.equals(tablePosition, o.tablePosition)
                && Internal.equals(blackjackPayload, o.blackjackPayload)
                && Internal.equals(holdemPayload, o.holdemPayload)
                && Internal.equals(bragPayload, o.bragPayload);
    }

    /**
     * The field hashCode is inherited from Message and starts at 0, which serves as the "not yet
     * computed" marker. Fields are final, so a cached value stays valid.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result * 37 + part, and a null field adds 0. For example, an
            // unknown-bytes hash of 2 and a header hash of 5 give 2*37+5 = 79, and a null type
            // then gives 79*37 = 2923. Overflow wraps silently as int arithmetic.
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (roundCode != null ? roundCode.hashCode() : 0);
            result = result * 37 + (tablePosition != null ? tablePosition.hashCode() : 0);
            result = result * 37 + (blackjackPayload != null ? blackjackPayload.hashCode() : 0);
            result = result * 37 + (holdemPayload != null ? holdemPayload.hashCode() : 0);
            result = result * 37 + (bragPayload != null ? bragPayload.hashCode() : 0);
            // If the mixed value happens to be 0, the cache never takes and the hash is recomputed
            // on every call. The result is the same, only slower.
            hashCode = result;
        }
        return result;
    }

    /**
     * Setters return the builder so calls can be chained. The public fields can also be assigned
     * directly. Neither path validates anything, and build may be called with every field null.
     */
    public static final class Builder extends Message.Builder<PlayerActionRequest, Builder> {
        public MessageHeader header;

        public GamePayloadType type;

        public Long roundCode;

        public TablePosition tablePosition;

        public BlackjackPayload blackjackPayload;

        public HoldemPayload holdemPayload;

        public BragPayload bragPayload;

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

        public Builder roundCode(Long roundCode) {
            this.roundCode = roundCode;
            return this;
        }

        public Builder tablePosition(TablePosition tablePosition) {
            this.tablePosition = tablePosition;
            return this;
        }

        public Builder blackjackPayload(BlackjackPayload blackjackPayload) {
            this.blackjackPayload = blackjackPayload;
            return this;
        }

        public Builder holdemPayload(HoldemPayload holdemPayload) {
            this.holdemPayload = holdemPayload;
            return this;
        }

        public Builder bragPayload(BragPayload bragPayload) {
            this.bragPayload = bragPayload;
            return this;
        }

        @Override
        public PlayerActionRequest build() {
            // buildUnknownFields returns the bytes gathered by addUnknownFields, for instance
            // those copied in by newBuilder, so they carry over into the new message.
            return new PlayerActionRequest(header, type, roundCode, tablePosition,
                    blackjackPayload, holdemPayload, bragPayload, super.buildUnknownFields());
        }
    }

    /**
     * Wraps a single blackjack action under tag 1 inside tag 102 of the outer request. It follows
     * the same builder, equality and cached-hash scheme as the outer class, with one field.
     */
    public static final class BlackjackPayload extends Message<BlackjackPayload, BlackjackPayload.Builder> {
        public static final ProtoAdapter<BlackjackPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackPayload.class);

        private static final long serialVersionUID = 0L;

        /**
         * As in the outer class, this is only the documented default. A payload built with a null
         * type keeps null rather than this value.
         */
        public static final BlackjackActionType DEFAULT_TYPE = BlackjackActionType.BJ_ACTION_STAND;

        /**
         * 1
         */
        @WireField(
                tag = 1,
                adapter = "com.bralevo.live.protocol.BlackjackActionType#ADAPTER"
        )
        public final BlackjackActionType type;

        public BlackjackPayload(BlackjackActionType type) {
            this(type, ByteString.EMPTY);
        }

        /**
         * The unknown bytes here are this nested message's own unrecognised tags, kept apart from
         * those of the enclosing request.
         */
        public BlackjackPayload(BlackjackActionType type, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.type = type;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.type = type;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof BlackjackPayload)) return false;
            BlackjackPayload o = (BlackjackPayload) other;
            // Equality needs both the same action type and identical unknown bytes.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(type, o.type);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // Same mixing as the outer hash with a single field: unknown-bytes hash times 37
                // plus the enum's hash, or plus 0 when type is null.
                result = result * 37 + (type != null ? type.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<BlackjackPayload, Builder> {
            public BlackjackActionType type;

            public Builder() {
            }

            public Builder type(BlackjackActionType type) {
                this.type = type;
                return this;
            }

            @Override
            public BlackjackPayload build() {
                return new BlackjackPayload(type, super.buildUnknownFields());
            }
        }
    }

    /**
     * Hold'em counterpart of BlackjackPayload, nested under tag 103. It has the same single tag-1
     * enum field, with HoldemActionType as the element type.
     */
    public static final class HoldemPayload extends Message<HoldemPayload, HoldemPayload.Builder> {
        public static final ProtoAdapter<HoldemPayload> ADAPTER = ProtoAdapter.newMessageAdapter(HoldemPayload.class);

        private static final long serialVersionUID = 0L;

        /**
         * Not applied by the constructors. A null type stays null.
         */
        public static final HoldemActionType DEFAULT_TYPE = HoldemActionType.HOLDEM_ACTION_CALL;

        /**
         * 1
         */
        @WireField(
                tag = 1,
                adapter = "com.bralevo.live.protocol.HoldemActionType#ADAPTER"
        )
        public final HoldemActionType type;

        public HoldemPayload(HoldemActionType type) {
            this(type, ByteString.EMPTY);
        }

        public HoldemPayload(HoldemActionType type, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.type = type;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.type = type;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof HoldemPayload)) return false;
            HoldemPayload o = (HoldemPayload) other;
            // Compares the unknown bytes and then the enum with null-safe equality, so two
            // payloads with null types and no unknown bytes are equal.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(type, o.type);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (type != null ? type.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<HoldemPayload, Builder> {
            public HoldemActionType type;

            public Builder() {
            }

            public Builder type(HoldemActionType type) {
                this.type = type;
                return this;
            }

            @Override
            public HoldemPayload build() {
                return new HoldemPayload(type, super.buildUnknownFields());
            }
        }
    }

    /**
     * Brag counterpart, nested under tag 104 of the request. Its tag 1 holds a BragActionType.
     */
    public static final class BragPayload extends Message<BragPayload, BragPayload.Builder> {
        public static final ProtoAdapter<BragPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BragPayload.class);

        private static final long serialVersionUID = 0L;

        /**
         * Like the other DEFAULT_TYPE constants, this is never substituted for a null field by the
         * code here.
         */
        public static final BragActionType DEFAULT_TYPE = BragActionType.BRAG_ACTION_PLAY;

        /**
         * 1
         */
        @WireField(
                tag = 1,
                adapter = "com.bralevo.live.protocol.BragActionType#ADAPTER"
        )
        public final BragActionType type;

        public BragPayload(BragActionType type) {
            this(type, ByteString.EMPTY);
        }

        public BragPayload(BragActionType type, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.type = type;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.type = type;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof BragPayload)) return false;
            BragPayload o = (BragPayload) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(type, o.type);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (type != null ? type.hashCode() : 0);
                // The cache uses the same zero-means-unset rule as the outer class, so a computed
                // hash of exactly 0 is worked out again on each call.
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<BragPayload, Builder> {
            public BragActionType type;

            public Builder() {
            }

            public Builder type(BragActionType type) {
                this.type = type;
                return this;
            }

            @Override
            public BragPayload build() {
                // Builds a new immutable payload from the current builder state. Later changes to
                // the builder do not affect payloads already built.
                return new BragPayload(type, super.buildUnknownFields());
            }
        }
    }
}
