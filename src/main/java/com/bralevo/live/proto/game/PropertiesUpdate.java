/*
 * Holds one update to a game table's properties as an immutable Wire protobuf message: an optional
 * GameTableInfo (tag 1), a repeated list of BettingLimit entries (tag 2) and an optional single
 * BettingLimit (tag 3). ADAPTER does the encoding and decoding from the @WireField annotations,
 * the constructors fix the fields, and Builder collects values until build() creates a new
 * instance. newBuilder() goes the other way, loading the current fields and unknown fields into a
 * fresh Builder so that a changed copy can be made without touching this one.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.BettingLimit;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class PropertiesUpdate extends Message<PropertiesUpdate, PropertiesUpdate.Builder> {
    public static final ProtoAdapter<PropertiesUpdate> ADAPTER = ProtoAdapter.newMessageAdapter(PropertiesUpdate.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.game.GameTableInfo#ADAPTER"
    )
    public final GameTableInfo tableInfo;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.common.BettingLimit#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<BettingLimit> availableBettingLimits;

    @WireField(
        tag = 3,
        adapter = "com.bralevo.live.proto.common.BettingLimit#ADAPTER"
    )
    public final BettingLimit newBettingLimit;

    public PropertiesUpdate(GameTableInfo tableInfo, List<BettingLimit> availableBettingLimits, BettingLimit newBettingLimit) {
        this(tableInfo, availableBettingLimits, newBettingLimit, ByteString.EMPTY);
    }

    public PropertiesUpdate(GameTableInfo tableInfo, List<BettingLimit> availableBettingLimits, BettingLimit newBettingLimit, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tableInfo = tableInfo;
        // The field holds whatever Internal.immutableCopyOf returns for the given list; equals and
        // hashCode below call methods on it directly, without the null checks that the two
        // singular fields get.
        this.availableBettingLimits = Internal.immutableCopyOf("availableBettingLimits", availableBettingLimits);
        this.newBettingLimit = newBettingLimit;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tableInfo = tableInfo;
        builder.availableBettingLimits = Internal.copyOf("availableBettingLimits", availableBettingLimits);
        builder.newBettingLimit = newBettingLimit;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PropertiesUpdate)) return false;
        PropertiesUpdate o = (PropertiesUpdate) other;
        // Unknown fields take part in the comparison, so two updates with the same known fields
        // but different unrecognised tags from the wire are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tableInfo, o.tableInfo)
                && availableBettingLimits.equals(o.availableBettingLimits)
                && Internal.equals(newBettingLimit, o.newBettingLimit);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a message whose hash works out to 0 is recomputed on every call. For example, tableInfo
        // and newBettingLimit null, an empty list (hash 1) and an unknown-field hash h give
        // ((h*37+0)*37+1)*37+0 = h*50653 + 37, wrapping on int overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (tableInfo != null ? tableInfo.hashCode() : 0);
            result = result * 37 + availableBettingLimits.hashCode();
            result = result * 37 + (newBettingLimit != null ? newBettingLimit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PropertiesUpdate, Builder> {
        public GameTableInfo tableInfo;

        public List<BettingLimit> availableBettingLimits;

        public BettingLimit newBettingLimit;

        public Builder() {
            this.availableBettingLimits = Internal.newMutableList();
        }

        public Builder tableInfo(GameTableInfo tableInfo) {
            this.tableInfo = tableInfo;
            return this;
        }

        /**
         * Replaces the whole list instead of appending to it, after Internal.checkElementsNotNull
         * runs over the elements; the constructor starts the list empty, so build() works even if
         * this is never called.
         */
        public Builder availableBettingLimits(List<BettingLimit> availableBettingLimits) {
            Internal.checkElementsNotNull(availableBettingLimits);
            this.availableBettingLimits = availableBettingLimits;
            return this;
        }

        public Builder newBettingLimit(BettingLimit newBettingLimit) {
            this.newBettingLimit = newBettingLimit;
            return this;
        }

        @Override
        public PropertiesUpdate build() {
            return new PropertiesUpdate(tableInfo, availableBettingLimits, newBettingLimit, super.buildUnknownFields());
        }
    }
}
