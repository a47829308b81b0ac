/*
 * Immutable Wire protobuf message that describes one bet, with a required type and amount plus an
 * optional position, golden-chip count and value, and bonusId. Unlike the chat messages,
 * Builder.build() enforces the two REQUIRED fields. equals and hashCode dereference those two
 * directly and rely on that check. newBuilder copies every field and the unknown fields back into
 * a Builder, so a changed copy can be built from an existing bet.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class Bet extends Message<Bet, Bet.Builder> {
    /**
     * Neither the constructors nor build() substitute these defaults; an optional field that is
     * never set stays null.
     */
    public static final Integer DEFAULT_TYPE = 0;
    public static final Long DEFAULT_AMOUNT = 0L;
    public static final Integer DEFAULT_POSITION = 0;
    public static final Integer DEFAULT_GOLDENCHIPCOUNT = 0;
    public static final Long DEFAULT_GOLDENCHIPVALUE = 0L;
    public static final String DEFAULT_BONUSID = "";
    public static final ProtoAdapter<Bet> ADAPTER = ProtoAdapter.newMessageAdapter(Bet.class);

    private static final long serialVersionUID = 0L;


    /**
     * REQUIRED: build() rejects a null type, and equals and hashCode assume it is non-null.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long amount;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer position;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer goldenChipCount;

    /**
     * The fields are declared with tags 1, 2, 3, 7, 8 and 6 in that order. The tag numbers, not
     * the declaration order, identify the fields on the wire.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long goldenChipValue;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bonusId;

    /**
     * Callers must pass a non-null type and amount. Unlike build(), the constructors do not check
     * them, and equals and hashCode call methods on both.
     */
    public Bet(Integer type, Long amount, Integer position, Integer goldenChipCount, Long goldenChipValue, String bonusId) {
        this(type, amount, position, goldenChipCount, goldenChipValue, bonusId, ByteString.EMPTY);
    }

    public Bet(Integer type, Long amount, Integer position, Integer goldenChipCount, Long goldenChipValue, String bonusId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.amount = amount;
        this.position = position;
        this.goldenChipCount = goldenChipCount;
        this.goldenChipValue = goldenChipValue;
        this.bonusId = bonusId;
    }

    public Builder newBuilder() {
        final Builder builder = new Builder();
        builder.type = this.type;
        builder.amount = this.amount;
        builder.position = this.position;
        builder.goldenChipCount = this.goldenChipCount;
        builder.goldenChipValue = this.goldenChipValue;
        builder.bonusId = this.bonusId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        if (other != this) {
            if (!(other instanceof Bet)) {
                result = false;
            } else {
                final Bet o = (Bet) other;
                // type and amount use plain equals because they are expected to be non-null; the
                // optional fields go through Internal.equals, which accepts null.
                result = this.unknownFields().equals(o.unknownFields())
                        && this.type.equals(o.type)
                        && this.amount.equals(o.amount)
                        && Internal.equals(this.position, o.position)
                        && Internal.equals(this.goldenChipCount, o.goldenChipCount)
                        && Internal.equals(this.goldenChipValue, o.goldenChipValue)
                        && Internal.equals(this.bonusId, o.bonusId);
            }
        } else {
            result = true;
        }

        return result;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Example with type 2, amount 100 and every optional field null, where u is the
            // unknown-fields hash: the result is u*37^6 + 2*37^5 + 100*37^4. Integer 2 and Long
            // 100 hash to themselves, and each null adds 0 before its multiply. int overflow wraps
            // silently.
            result = result * 37 + this.type.hashCode();
            result = result * 37 + this.amount.hashCode();
            result = result * 37 + (this.position != null ? this.position.hashCode() : 0);
            result = result * 37 + (this.goldenChipCount != null ? this.goldenChipCount.hashCode() : 0);
            result = result * 37 + (this.goldenChipValue != null ? this.goldenChipValue.hashCode() : 0);
            result = result * 37 + (this.bonusId != null ? this.bonusId.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Bet, Builder> {
        public Integer type;

        public Long amount;

        public Integer position;

        public Integer goldenChipCount;

        public Long goldenChipValue;

        public String bonusId;

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        public Builder position(Integer position) {
            this.position = position;
            return this;
        }

        public Builder goldenChipCount(Integer goldenChipCount) {
            this.goldenChipCount = goldenChipCount;
            return this;
        }

        public Builder goldenChipValue(Long goldenChipValue) {
            this.goldenChipValue = goldenChipValue;
            return this;
        }

        public Builder bonusId(String bonusId) {
            this.bonusId = bonusId;
            return this;
        }

        public Bet build() {
            // If either value is missing, build() throws. Internal.missingRequiredFields receives
            // each required value paired with its name, so the error can name the null ones, for
            // example both fields when neither was set.
            if (this.type == null || this.amount == null) {
                throw Internal.missingRequiredFields(this.type, "type", this.amount, "amount");
            } else {
                return new Bet(this.type, this.amount, this.position, this.goldenChipCount, this.goldenChipValue, this.bonusId, super.buildUnknownFields());
            }
        }
    }
}
