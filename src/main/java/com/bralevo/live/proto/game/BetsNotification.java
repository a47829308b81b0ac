/*
 * Defines a Wire protobuf message that carries a message header and a repeated list of bet
 * entries, each a nested BetInfo holding type, amount, position and hidden flag. Instances are
 * immutable: the shared ADAPTER encodes and decodes them from the @WireField annotations, and each
 * Builder is the mutable side that collects values before build() passes them to the full
 * constructor. newBuilder() goes the other way, copying a message into a fresh Builder, unknown
 * fields included. equals and hashCode cover the known fields and any unknown fields kept from
 * decoding, so two messages differing only in unrecognized data are not equal.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class BetsNotification extends Message<BetsNotification, BetsNotification.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BetsNotification> ADAPTER = ProtoAdapter.newMessageAdapter(BetsNotification.class);

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * Repeated field on tag 11; no field here uses tags 2 to 10, so any such tag met while
     * decoding is kept in unknownFields rather than dropped.
     */
    @WireField(
            tag = 11,
            adapter = "com.bralevo.live.proto.game.BetsNotification$BetInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<BetsNotification.BetInfo> bets;

    public BetsNotification(MessageHeader header, List<BetsNotification.BetInfo> bets) {
        // Convenience form for locally built messages, which start with no unknown fields.
        this(header, bets, ByteString.EMPTY);
    }

    public BetsNotification(MessageHeader header, List<BetsNotification.BetInfo> bets, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        // The list goes through Internal.immutableCopyOf, so it cannot be modified after
        // construction; a null list is rejected, which is why equals and hashCode can call bets
        // methods without a null check.
        this.bets = Internal.immutableCopyOf("bets", bets);
    }

    @Override
    public com.bralevo.live.proto.game.BetsNotification.Builder newBuilder() {
        com.bralevo.live.proto.game.BetsNotification.Builder builder = new com.bralevo.live.proto.game.BetsNotification.Builder();
        builder.header = this.header;
        // The builder gets a separate mutable copy, so adding bets to it leaves this message
        // unchanged; carrying the unknown fields over keeps data from a decoded message when it is
        // re-encoded.
        builder.bets = Internal.copyOf("bets", this.bets);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual;
        if (other == this) {
            isEqual = true;
        } else if (!(other instanceof BetsNotification)) {
            isEqual = false;
        } else {
            BetsNotification o = (BetsNotification)other;
            // header may be null, so it goes through the null-safe Internal.equals, while bets is
            // compared directly because the constructor never leaves it null.
            isEqual = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.header, o.header) && this.bets.equals(o.bets);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        // The base class caches the hash in this field, with 0 meaning not yet computed; a message
        // whose hash really works out to 0 is recomputed on every call, which gives the same value
        // each time.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // With an unknown-fields hash of 1, header hash 2 and bets hash 3 the result is
            // (1*37+2)*37+3 = 1446.
            int computed = ((result * 37 + (this.header != null ? this.header.hashCode() : 0)) * 37 + this.bets.hashCode());
            this.hashCode = computed;
            result = computed;
        }

        return result;
    }

    /**
     * Nested message for one bet, with four scalar fields on tags 1 to 4 and the same
     * immutable-message and Builder pattern as the outer class.
     */
    public static final class BetInfo extends Message<BetsNotification.BetInfo, BetsNotification.BetInfo.Builder> {
        private static final long serialVersionUID = 0L;
        public static final ProtoAdapter<BetsNotification.BetInfo> ADAPTER = ProtoAdapter.newMessageAdapter(BetsNotification.BetInfo.class);
        /**
         * These defaults are not applied by the constructor: a field absent from the input stays
         * null, and callers that want the default must substitute it themselves.
         */
        public static final Integer DEFAULT_TYPE = 0;
        public static final Long DEFAULT_AMOUNT = 0L;
        public static final Integer DEFAULT_POSITION = 0;
        public static final Boolean DEFAULT_HIDDEN = false;

        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Integer type;
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT64"
        )
        public final Long amount;
        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Integer position;
        @WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#BOOL"
        )
        public final Boolean hidden;

        public BetInfo(Integer type, Long amount, Integer position, Boolean hidden) {
            this(type, amount, position, hidden, ByteString.EMPTY);
        }

        public BetInfo(Integer type, Long amount, Integer position, Boolean hidden, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.type = type;
            this.amount = amount;
            this.position = position;
            this.hidden = hidden;
        }

        @Override
        public BetsNotification.BetInfo.Builder newBuilder() {
            BetsNotification.BetInfo.Builder builder = new BetsNotification.BetInfo.Builder();
            builder.type = this.type;
            builder.amount = this.amount;
            builder.position = this.position;
            builder.hidden = this.hidden;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            boolean isEqual;
            if (other == this) {
                isEqual = true;
            } else if (!(other instanceof BetsNotification.BetInfo)) {
                isEqual = false;
            } else {
                BetsNotification.BetInfo o = (BetsNotification.BetInfo)other;
                // Each scalar may be null, so every comparison goes through Internal.equals; two
                // entries with the same values but different unknown fields are unequal.
                isEqual = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.type, o.type) && Internal.equals(this.amount, o.amount) && Internal.equals(this.position, o.position) && Internal.equals(this.hidden, o.hidden);
            }

            return isEqual;
        }

        @Override
        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                int base = this.unknownFields().hashCode() * 37;
                int typeHash = this.type != null ? this.type.hashCode() : 0;
                // Fields fold in tag order: unknown-fields hash times 37, plus type, times 37,
                // plus amount, times 37, plus position, and hidden is folded in the same way on
                // the next line.
                result = ((base + typeHash) * 37 + (this.amount != null ? this.amount.hashCode() : 0)) * 37 + (this.position != null ? this.position.hashCode() : 0);
                result = result * 37 + (this.hidden != null ? this.hidden.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<BetsNotification.BetInfo, BetsNotification.BetInfo.Builder> {
            public Integer type;
            public Long amount;
            public Integer position;
            public Boolean hidden;

            public Builder() {
            }

            public BetsNotification.BetInfo.Builder type(Integer type) {
                this.type = type;
                return this;
            }

            public BetsNotification.BetInfo.Builder amount(Long amount) {
                this.amount = amount;
                return this;
            }

            public BetsNotification.BetInfo.Builder position(Integer position) {
                this.position = position;
                return this;
            }

            public BetsNotification.BetInfo.Builder hidden(Boolean hidden) {
                this.hidden = hidden;
                return this;
            }

            @Override
            public BetsNotification.BetInfo build() {
                // Values pass through unchanged, so fields never set on the builder are null in
                // the built entry.
                return new BetsNotification.BetInfo(this.type, this.amount, this.position, this.hidden, this.buildUnknownFields());
            }
        }
    }

    public static final class Builder extends Message.Builder<BetsNotification, BetsNotification.Builder> {
        public MessageHeader header;
        /**
         * Starts as an empty mutable list, so build() with no bets set yields an empty list rather
         * than failing on null.
         */
        public List<BetsNotification.BetInfo> bets = Internal.newMutableList();

        public Builder() {
        }

        public BetsNotification.Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public BetsNotification.Builder bets(List<BetsNotification.BetInfo> bets) {
            // Rejects a list holding null elements, then stores the caller's list itself; changes
            // the caller makes to it before build() are included, while the constructor's copy
            // shields the built message from later changes.
            Internal.checkElementsNotNull(bets);
            this.bets = bets;
            return this;
        }

        @Override
        public BetsNotification build() {
            // Unknown fields added to this builder, for example through newBuilder(), are attached
            // to the new message.
            return new BetsNotification(this.header, this.bets, this.buildUnknownFields());
        }
    }
}
