/*
 * Carries the message that opens an insurance round: a shared header, a round code, a list of int
 * positions, and an action start time and duration. Each field is bound to a protobuf tag through
 * @WireField, so ADAPTER can encode and decode it. Instances are immutable. To change one, call
 * newBuilder, which copies every field into a Builder, then call build to make a new message.
 * Fields the decoder did not recognise travel in unknownFields, survive the newBuilder and build
 * round trip, and count in equals and hashCode.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class InsuranceRoundStart extends Message<InsuranceRoundStart, InsuranceRoundStart.Builder> {

    public static final ProtoAdapter<InsuranceRoundStart> ADAPTER = ProtoAdapter.newMessageAdapter(InsuranceRoundStart.class);

    private static final long serialVersionUID = 0L;

    /**
     * The constructors never apply the DEFAULT_ constants, so an unset roundCode, actionStartTime
     * or actionDuration reads as null, not 0.
     */
    public static final Long DEFAULT_ROUNDCODE = 0L;

    public static final Long DEFAULT_ACTIONSTARTTIME = 0L;

    public static final Long DEFAULT_ACTIONDURATION = 0L;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * Tags 11 to 14 are these fields' identity on the wire; renumbering them would make bytes from
     * peers land in the wrong field or in unknownFields.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long roundCode;

    /**
     * REPEATED means the list holds zero or more int32 values under tag 12; after construction the
     * list itself is never null.
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> positions;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long actionStartTime;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long actionDuration;

    /**
     * Use this form for messages built in code, which have no unrecognised bytes to keep.
     */
    public InsuranceRoundStart(MessageHeader header, Long roundCode, List<Integer> positions, Long actionStartTime, Long actionDuration) {
        this(header, roundCode, positions, actionStartTime, actionDuration, ByteString.EMPTY);
    }

    public InsuranceRoundStart(MessageHeader header, Long roundCode, List<Integer> positions, Long actionStartTime, Long actionDuration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.roundCode = roundCode;
        // immutableCopyOf stores a copy, so later changes to the caller's list do not reach the
        // message, and a null list is rejected here.
        this.positions = Internal.immutableCopyOf("positions", positions);
        this.actionStartTime = actionStartTime;
        this.actionDuration = actionDuration;
    }

    @Override
    public InsuranceRoundStart.Builder newBuilder() {
        InsuranceRoundStart.Builder builder = new InsuranceRoundStart.Builder();
        builder.header = header;
        builder.roundCode = roundCode;
        // The builder gets a mutable copy, so adding to its list cannot change this immutable
        // message.
        builder.positions = Internal.copyOf("positions", positions);
        builder.actionStartTime = actionStartTime;
        builder.actionDuration = actionDuration;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InsuranceRoundStart)) return false;
        InsuranceRoundStart other = (InsuranceRoundStart) o;
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(header, other.header)
                && Internal.equals(roundCode, other.roundCode)
                && positions.equals(other.positions)
                && Internal.equals(actionStartTime, other.actionStartTime)
                && Internal.equals(actionDuration, other.actionDuration);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, and 0 means "not yet computed", so a
        // message whose true hash is 0 recomputes it on every call. With header null and roundCode
        // r over unknown-field hash u, the steps give u*37, then u*37*37 + r.hashCode().
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (roundCode != null ? roundCode.hashCode() : 0);
            result = result * 37 + positions.hashCode();
            result = result * 37 + (actionStartTime != null ? actionStartTime.hashCode() : 0);
            result = result * 37 + (actionDuration != null ? actionDuration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<InsuranceRoundStart, InsuranceRoundStart.Builder> {
        public MessageHeader header;
        public Long roundCode;
        public List<Integer> positions;
        public Long actionStartTime;
        public Long actionDuration;

        public Builder() {
            // Starting with an empty mutable list means build never passes a null positions list
            // to the constructor.
            positions = Internal.newMutableList();
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder roundCode(Long roundCode) {
            this.roundCode = roundCode;
            return this;
        }

        /**
         * The list is kept as given, not copied, so later changes the caller makes to it appear in
         * the next build.
         */
        public Builder positions(List<Integer> positions) {
            Internal.checkElementsNotNull(positions);
            this.positions = positions;
            return this;
        }

        public Builder actionStartTime(Long actionStartTime) {
            this.actionStartTime = actionStartTime;
            return this;
        }

        public Builder actionDuration(Long actionDuration) {
            this.actionDuration = actionDuration;
            return this;
        }

        @Override
        public InsuranceRoundStart build() {
            // buildUnknownFields hands over any bytes added through addUnknownFields, such as
            // those newBuilder copies in.
            return new InsuranceRoundStart(header, roundCode, positions, actionStartTime, actionDuration, super.buildUnknownFields());
        }
    }
}
