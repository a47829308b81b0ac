/*
 * Defines a message carrying a header and a list of balance updates. Each update holds a balance
 * type, an amount and a list of golden chips, and each chip holds a count, a value and a bonus id.
 * Wire's ProtoAdapter encodes and decodes all three message types from their @WireField tags, so
 * the tag numbers, not the field order, fix the binary layout. Instances are immutable:
 * constructors copy repeated fields into immutable lists. Each Builder gathers values until
 * build() passes them, with any buffered unknown fields, to the full constructor, and newBuilder()
 * copies a message back into a fresh builder.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class NotifyBalanceChange extends Message<NotifyBalanceChange, NotifyBalanceChange.Builder> {
    public static final ProtoAdapter<NotifyBalanceChange> ADAPTER = ProtoAdapter.newMessageAdapter(NotifyBalanceChange.class);
    private static final long serialVersionUID = 0L;

    /**
     * The header is optional and stays null when it is not set.
     */
    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;
    /**
     * Tag 14 is part of the wire format, so changing it breaks decoding of data encoded with the
     * current number.
     */
    @WireField(
            tag = 14,
            adapter = "com.bralevo.live.proto.user.NotifyBalanceChange$BalanceUpdate#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<BalanceUpdate> balanceUpdates;

    public NotifyBalanceChange(MessageHeader header, List<BalanceUpdate> balanceUpdates) {
        // Passes no unknown fields, so the message re-encodes only its declared fields.
        this(header, balanceUpdates, ByteString.EMPTY);
    }

    public NotifyBalanceChange(MessageHeader header, List<BalanceUpdate> balanceUpdates, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        // Copies into an immutable list, so later changes to the caller's list do not reach this
        // message and the field cannot be modified.
        this.balanceUpdates = Internal.immutableCopyOf("balanceUpdates", balanceUpdates);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = this.header;
        // A mutable copy, so adding to the builder's list leaves this immutable message untouched.
        builder.balanceUpdates = Internal.copyOf("balanceUpdates", this.balanceUpdates);
        // Carries unrecognised tags over, so a rebuilt message still re-encodes fields this schema
        // does not declare.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean isEqual;
        if (other == this) {
            isEqual = true;
        } else if (!(other instanceof NotifyBalanceChange)) {
            isEqual = false;
        } else {
            NotifyBalanceChange o = (NotifyBalanceChange) other;
            // Unknown fields are compared first, so two messages with the same known fields but
            // different unrecognised bytes are unequal. The list comparison is element by element
            // and depends on order.
            isEqual = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.header, o.header) && this.balanceUpdates.equals(o.balanceUpdates);
        }

        return isEqual;
    }

    public int hashCode() {
        // Reuses the hash cached in the inherited hashCode field. Zero means not yet computed, so
        // a message whose real hash is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0. For example, a running value of 2 and a header hash of 5 give
            // 2*37+5 = 79. Int overflow simply wraps.
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            result = result * 37 + this.balanceUpdates.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    /**
     * One balance entry: a balance type, an amount, and the golden chips that belong to it.
     */
    public static final class BalanceUpdate extends Message<BalanceUpdate, BalanceUpdate.Builder> {
        public static final ProtoAdapter<BalanceUpdate> ADAPTER = ProtoAdapter.newMessageAdapter(BalanceUpdate.class);
        /**
         * Constructors and builders never apply these defaults, so an unset balanceType or balance
         * stays null rather than taking these values.
         */
        public static final BalanceUpdate.BalanceType DEFAULT_BALANCETYPE;
        public static final Long DEFAULT_BALANCE;
        private static final long serialVersionUID = 0L;

        static {
            DEFAULT_BALANCETYPE = BalanceUpdate.BalanceType.GAMING_TOTAL_BALANCE;
            DEFAULT_BALANCE = 0L;
        }

        @WireField(
                tag = 1,
                adapter = "com.bralevo.live.proto.user.NotifyBalanceChange$BalanceUpdate$BalanceType#ADAPTER"
        )
        public final BalanceType balanceType;
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT64"
        )
        public final Long balance;
        /**
         * The element type is the outer GoldenChip class, not a type nested in BalanceUpdate, as
         * the $-path in the adapter string shows.
         */
        @WireField(
                tag = 3,
                adapter = "com.bralevo.live.proto.user.NotifyBalanceChange$GoldenChip#ADAPTER",
                label = WireField.Label.REPEATED
        )
        public final List<GoldenChip> goldenChips;

        public BalanceUpdate(BalanceUpdate.BalanceType balanceType, Long balance, List<GoldenChip> goldenChips) {
            this(balanceType, balance, goldenChips, ByteString.EMPTY);
        }

        public BalanceUpdate(BalanceUpdate.BalanceType balanceType, Long balance, List<GoldenChip> goldenChips, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.balanceType = balanceType;
            this.balance = balance;
            // Makes the same immutable copy as the outer message, so goldenChips is never the
            // caller's own list.
            this.goldenChips = Internal.immutableCopyOf("goldenChips", goldenChips);
        }

        public BalanceUpdate.Builder newBuilder() {
            BalanceUpdate.Builder builder = new BalanceUpdate.Builder();
            builder.balanceType = this.balanceType;
            builder.balance = this.balance;
            builder.goldenChips = Internal.copyOf("goldenChips", this.goldenChips);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            boolean isEqual;
            if (other == this) {
                isEqual = true;
            } else if (!(other instanceof BalanceUpdate)) {
                isEqual = false;
            } else {
                BalanceUpdate o = (BalanceUpdate) other;
                // Internal.equals treats two nulls as equal, so two entries with unset balanceType
                // and balance can still match.
                isEqual = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.balanceType, o.balanceType) && Internal.equals(this.balance, o.balance) && this.goldenChips.equals(o.goldenChips);
            }

            return isEqual;
        }

        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                // Enum hash codes come from object identity, so this hash can differ between JVM
                // runs and should not be stored.
                result = result * 37 + (this.balanceType != null ? this.balanceType.hashCode() : 0);
                result = result * 37 + (this.balance != null ? this.balance.hashCode() : 0);
                result = result * 37 + this.goldenChips.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        public enum BalanceType implements WireEnum {
            GAMING_TOTAL_BALANCE(1),
            GAMING_PLAYABLE_BALANCE(2),
            /**
             * The wire numbers start at 1, and no constant has the value 0.
             */
            GOLDEN_CHIPS(3);

            public static final ProtoAdapter<BalanceUpdate.BalanceType> ADAPTER = ProtoAdapter.newEnumAdapter(BalanceUpdate.BalanceType.class);
            private final int value;

            BalanceType(int value) {
                this.value = value;
            }

            /**
             * Maps a wire number back to a constant and returns null for any other number. For
             * example, 0 or 4 gives null, so callers must handle a null result.
             */
            public static BalanceUpdate.BalanceType fromValue(int value) {
                BalanceUpdate.BalanceType type;
                switch (value) {
                    case 1:
                        type = GAMING_TOTAL_BALANCE;
                        break;
                    case 2:
                        type = GAMING_PLAYABLE_BALANCE;
                        break;
                    case 3:
                        type = GOLDEN_CHIPS;
                        break;
                    default:
                        type = null;
                }

                return type;
            }

            /**
             * Returns the number written on the wire, which is not the ordinal: GOLDEN_CHIPS has
             * ordinal 2 but value 3.
             */
            public int getValue() {
                return this.value;
            }
        }

        public static final class Builder extends Message.Builder<BalanceUpdate, BalanceUpdate.Builder> {
            public BalanceType balanceType;
            public Long balance;
            public List<GoldenChip> goldenChips;

            public Builder() {
                // Starts with an empty mutable list, so build() without any chips yields an empty
                // list rather than null.
                this.goldenChips = Internal.newMutableList();
            }

            public BalanceUpdate.Builder balanceType(BalanceType balanceType) {
                this.balanceType = balanceType;
                return this;
            }

            public BalanceUpdate.Builder balance(Long balance) {
                this.balance = balance;
                return this;
            }

            public BalanceUpdate.Builder goldenChips(List<GoldenChip> goldenChips) {
                // Throws if any element is null. The list is stored by reference, so changes to it
                // before build() are picked up, and build() then takes its own copy.
                Internal.checkElementsNotNull(goldenChips);
                this.goldenChips = goldenChips;
                return this;
            }

            public BalanceUpdate build() {
                // The constructor copies the list, so the builder can be reused after build()
                // without affecting the built entry.
                return new BalanceUpdate(this.balanceType, this.balance, this.goldenChips, this.buildUnknownFields());
            }
        }
    }

    /**
     * A single golden chip entry. Its tags are 1, 3 and 6, and the unused numbers between them are
     * not assigned here.
     */
    public static final class GoldenChip extends Message<GoldenChip, GoldenChip.Builder> {
        public static final ProtoAdapter<GoldenChip> ADAPTER = ProtoAdapter.newMessageAdapter(GoldenChip.class);
        /**
         * These defaults are only constants: an unset count, value or bonusId stays null, not 0 or
         * "".
         */
        public static final Integer DEFAULT_COUNT = 0;
        public static final Long DEFAULT_VALUE = 0L;
        public static final String DEFAULT_BONUSID = "";
        private static final long serialVersionUID = 0L;
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Integer count;
        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#INT64"
        )
        public final Long value;
        @WireField(
                tag = 6,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String bonusId;

        public GoldenChip(Integer count, Long value, String bonusId) {
            this(count, value, bonusId, ByteString.EMPTY);
        }

        public GoldenChip(Integer count, Long value, String bonusId, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.count = count;
            this.value = value;
            this.bonusId = bonusId;
        }

        public GoldenChip.Builder newBuilder() {
            GoldenChip.Builder builder = new GoldenChip.Builder();
            builder.count = this.count;
            builder.value = this.value;
            builder.bonusId = this.bonusId;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            boolean isEqual;
            if (other == this) {
                isEqual = true;
            } else if (!(other instanceof GoldenChip)) {
                isEqual = false;
            } else {
                GoldenChip o = (GoldenChip) other;
                // All four parts must match, including unknown fields, and each nullable field is
                // compared in a null-safe way.
                isEqual = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.count, o.count) && Internal.equals(this.value, o.value) && Internal.equals(this.bonusId, o.bonusId);
            }

            return isEqual;
        }

        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.count != null ? this.count.hashCode() : 0);
                result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
                result = result * 37 + (this.bonusId != null ? this.bonusId.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder extends Message.Builder<GoldenChip, GoldenChip.Builder> {
            public Integer count;
            public Long value;
            public String bonusId;

            public Builder() {
            }

            public GoldenChip.Builder count(Integer count) {
                this.count = count;
                return this;
            }

            public GoldenChip.Builder value(Long value) {
                this.value = value;
                return this;
            }

            public GoldenChip.Builder bonusId(String bonusId) {
                this.bonusId = bonusId;
                return this;
            }

            public GoldenChip build() {
                // Does no validation, so a chip built with no values set has all three fields
                // null.
                return new GoldenChip(this.count, this.value, this.bonusId, this.buildUnknownFields());
            }
        }
    }

    public static final class Builder extends Message.Builder<NotifyBalanceChange, NotifyBalanceChange.Builder> {
        public MessageHeader header;
        public List<BalanceUpdate> balanceUpdates;

        public Builder() {
            // An empty mutable list, so a message built without updates has an empty list, not
            // null.
            this.balanceUpdates = Internal.newMutableList();
        }

        public NotifyBalanceChange.Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public NotifyBalanceChange.Builder balanceUpdates(List<BalanceUpdate> balanceUpdates) {
            // Rejects null elements up front, because the immutable copy made in build() expects
            // none.
            Internal.checkElementsNotNull(balanceUpdates);
            this.balanceUpdates = balanceUpdates;
            return this;
        }

        public NotifyBalanceChange build() {
            return new NotifyBalanceChange(this.header, this.balanceUpdates, this.buildUnknownFields());
        }
    }
}
