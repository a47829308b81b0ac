/*
 * Bundles roulette history slider data for several tables into one immutable Wire protobuf
 * message: a shared header at tag 1 and a repeated list of per-table
 * RouletteTableHistorySliderInfo at tag 11. The constructor freezes the list, the Builder holds a
 * mutable one, and newBuilder() and build() convert between them so a message can be edited and
 * rebuilt with its unknown tag bytes intact.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class RouletteHistorySliderUpdates extends Message<RouletteHistorySliderUpdates, RouletteHistorySliderUpdates.Builder> {

    public static final ProtoAdapter<RouletteHistorySliderUpdates> ADAPTER
            = ProtoAdapter.newMessageAdapter(RouletteHistorySliderUpdates.class);
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER", tag = 1)
    public final MessageHeader header;
    /**
     * Tag 11, not field order, identifies the list on the wire, and each element is written as its
     * own entry under that tag.
     */
    @WireField(adapter = "com.bralevo.live.proto.game.RouletteTableHistorySliderInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 11)
    public final List<RouletteTableHistorySliderInfo> infos;

    public RouletteHistorySliderUpdates(MessageHeader header, List<RouletteTableHistorySliderInfo> infos) {
        this(header, infos, ByteString.EMPTY);
    }

    public RouletteHistorySliderUpdates(MessageHeader header, List<RouletteTableHistorySliderInfo> infos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        // immutableCopyOf rejects a null list, so infos is never null and equals and hashCode
        // below use it without a null check.
        this.infos = Internal.immutableCopyOf("infos", infos);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        // The builder gets an editable list, so adding to it does not change this message.
        builder.infos = Internal.copyOf("infos", infos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouletteHistorySliderUpdates)) return false;
        RouletteHistorySliderUpdates o = (RouletteHistorySliderUpdates) other;
        // List equality goes element by element in order, so the same tables in a different order
        // make the messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && infos.equals(o.infos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + infos.hashCode();
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouletteHistorySliderUpdates, Builder> {
        public MessageHeader header;
        /**
         * Starts as an empty mutable list so elements can be added without calling infos() first.
         */
        public List<RouletteTableHistorySliderInfo> infos = Internal.newMutableList();

        public Builder() {
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder infos(List<RouletteTableHistorySliderInfo> infos) {
            // Throws on a null list or a null element; the list is then kept by reference, so
            // changes the caller makes before build() still show up.
            Internal.checkElementsNotNull(infos);
            this.infos = infos;
            return this;
        }

        @Override
        public RouletteHistorySliderUpdates build() {
            return new RouletteHistorySliderUpdates(header, infos, super.buildUnknownFields());
        }
    }
}
