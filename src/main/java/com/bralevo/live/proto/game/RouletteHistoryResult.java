/*
 * Wraps a single 32-bit roulette history result at tag 1 as an immutable Wire protobuf message,
 * the element type of the results and delta lists in RouletteTableHistorySliderInfo. The Builder
 * and newBuilder() move the value and any unknown tag bytes between message and builder.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class RouletteHistoryResult extends Message<RouletteHistoryResult, RouletteHistoryResult.Builder> {

    public static final ProtoAdapter<RouletteHistoryResult> ADAPTER
            = ProtoAdapter.newMessageAdapter(RouletteHistoryResult.class);
    /**
     * Zero default for a missing result; the constructor keeps a null as given.
     */
    public static final Integer DEFAULT_RESULT = 0;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer result;

    public RouletteHistoryResult(Integer result) {
        this(result, ByteString.EMPTY);
    }

    public RouletteHistoryResult(Integer result, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.result = result;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouletteHistoryResult)) return false;
        RouletteHistoryResult o = (RouletteHistoryResult) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(result, o.result);
    }

    @Override
    public int hashCode() {
        // The local named result shadows the field, hence this.result below; zero marks an
        // uncomputed cached hash. With unknown-field hash u and result 17 the value is u*37+17,
        // and a null result adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouletteHistoryResult, Builder> {
        public Integer result;

        public Builder() {
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public RouletteHistoryResult build() {
            return new RouletteHistoryResult(result, super.buildUnknownFields());
        }
    }
}
