/*
 * Immutable Wire protobuf message that holds a betting range as two required 64-bit values, min
 * and max. build() refuses to create it unless both are set. equals and hashCode compare and hash
 * both fields directly, so they are treated as non-null. Nothing here checks that min does not
 * exceed max.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BettingLimit extends Message<BettingLimit, BettingLimit.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BettingLimit> ADAPTER = ProtoAdapter.newMessageAdapter(BettingLimit.class);
    /**
     * Neither the constructors nor build() apply these defaults; a missing value makes build()
     * throw instead of falling back to 0.
     */
    public static final Long DEFAULT_MIN = 0L;
    public static final Long DEFAULT_MAX = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long min;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long max;

    public BettingLimit(Long min, Long max) {
        this(min, max, ByteString.EMPTY);
    }

    public BettingLimit(Long min, Long max, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.min = min;
        this.max = max;
    }

    public Builder newBuilder() {
        final Builder builder = new Builder();
        builder.min = this.min;
        builder.max = this.max;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        if (other != this) {
            if (!(other instanceof BettingLimit)) {
                result = false;
            } else {
                final BettingLimit o = (BettingLimit) other;
                // The direct equals calls need min and max to be non-null, which build()
                // guarantees but the public constructors do not check.
                result = this.unknownFields().equals(o.unknownFields()) && this.min.equals(o.min) && this.max.equals(o.max);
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
            // Example: min 1 and max 2 give u*37*37 + 1*37 + 2, which is 1369u + 39, where u is
            // the unknown-fields hash; Long values this small hash to themselves.
            result = result * 37 + this.min.hashCode();
            result = result * 37 + this.max.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BettingLimit, Builder> {
        public Long min;

        public Long max;

        public Builder min(Long min) {
            this.min = min;
            return this;
        }

        public Builder max(Long max) {
            this.max = max;
            return this;
        }

        public BettingLimit build() {
            // Both bounds must be set before build(). If either is missing, the exception from
            // Internal.missingRequiredFields names the null field or fields.
            if (this.min == null || this.max == null) {
                throw Internal.missingRequiredFields(this.min, "min", this.max, "max");
            } else {
                return new BettingLimit(this.min, this.max, super.buildUnknownFields());
            }
        }
    }
}
