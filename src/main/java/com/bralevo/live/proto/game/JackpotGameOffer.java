/*
 * Defines an immutable wire message carrying a jackpot game offer: a header, jackpot info, two
 * ordered lists of jackpot levels, the winning level, a win amount and a timeout. The nested
 * Builder collects values in public mutable fields, and build() passes them to the full
 * constructor. That constructor freezes both lists into unmodifiable copies. newBuilder() goes the
 * other way, putting the values and unknown fields back into a fresh Builder with mutable list
 * copies so a message can be changed and rebuilt. ADAPTER serializes instances, and equals and
 * hashCode compare every field plus the unknown fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.JackpotInfo;
import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Instances are value objects, and every field is final. A field that was never set stays null,
 * except the two lists, which are never null once built.
 */
public final class JackpotGameOffer extends Message<JackpotGameOffer, JackpotGameOffer.Builder> {
    public static final ProtoAdapter<JackpotGameOffer> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotGameOffer.class);

    /**
     * Neither the constructor nor the builder applies this value. An unset winAmount stays null,
     * and callers who want zero must use this constant themselves.
     */
    public static final Long DEFAULT_WINAMOUNT = 0L;

    public static final Integer DEFAULT_TIMEOUT = 0;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    @WireField(
            tag = 10,
            adapter = "com.bralevo.live.proto.common.JackpotInfo#ADAPTER"
    )
    public final JackpotInfo jackpotInfo;

    /**
     * A repeated field: its order is part of the value, because equals compares the lists element
     * by element.
     */
    @WireField(
            tag = 11,
            adapter = "com.bralevo.live.proto.common.JackpotLevel#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<JackpotLevel> winningSequence;

    @WireField(
            tag = 12,
            adapter = "com.bralevo.live.proto.common.JackpotLevel#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<JackpotLevel> elements;

    @WireField(
            tag = 13,
            adapter = "com.bralevo.live.proto.common.JackpotLevel#ADAPTER"
    )
    public final JackpotLevel winLevel;

    /**
     * The tag number identifies the field on the wire, not its place in the class, so tag 17
     * declared ahead of tag 15 is harmless.
     */
    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long winAmount;

    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer timeout;

    public JackpotGameOffer(MessageHeader header, JackpotInfo jackpotInfo, List<JackpotLevel> winningSequence, List<JackpotLevel> elements, JackpotLevel winLevel, Long winAmount, Integer timeout) {
        // Passing ByteString.EMPTY means a message built in code carries no unknown fields.
        this(header, jackpotInfo, winningSequence, elements, winLevel, winAmount, timeout, ByteString.EMPTY);
    }

    public JackpotGameOffer(MessageHeader header, JackpotInfo jackpotInfo, List<JackpotLevel> winningSequence, List<JackpotLevel> elements, JackpotLevel winLevel, Long winAmount, Integer timeout, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.jackpotInfo = jackpotInfo;
        // Wire's immutableCopyOf rejects a null list. It returns an unmodifiable copy, so later
        // changes to a builder's list cannot alter a message that is already built.
        this.winningSequence = Internal.immutableCopyOf("winningSequence", winningSequence);
        this.elements = Internal.immutableCopyOf("elements", elements);
        this.winLevel = winLevel;
        this.winAmount = winAmount;
        this.timeout = timeout;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = this.header;
        builder.jackpotInfo = this.jackpotInfo;
        // A mutable copy lets the new builder add to or remove from the list without touching this
        // message's unmodifiable one.
        builder.winningSequence = Internal.copyOf("winningSequence", this.winningSequence);
        builder.elements = Internal.copyOf("elements", this.elements);
        builder.winLevel = this.winLevel;
        builder.winAmount = this.winAmount;
        builder.timeout = this.timeout;
        // Keeps fields this class has no member for, so a decode, edit and re-encode round trip
        // does not drop them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JackpotGameOffer)) {
            return false;
        }
        JackpotGameOffer localJackpotGameOffer = (JackpotGameOffer) o;
        // Unknown fields count toward equality. Two offers whose known fields match but that were
        // decoded from bytes with different extra fields are therefore unequal. The lists use
        // List.equals directly because they are never null.
        return (unknownFields().equals(localJackpotGameOffer.unknownFields())) && (Internal.equals(this.header, localJackpotGameOffer.header)) && ((Internal.equals(this.jackpotInfo, localJackpotGameOffer.jackpotInfo))) && (this.winningSequence.equals(localJackpotGameOffer.winningSequence)) && (this.elements.equals(localJackpotGameOffer.elements)) && ((Internal.equals(this.winLevel, localJackpotGameOffer.winLevel))) && ((Internal.equals(this.winAmount, localJackpotGameOffer.winAmount))) && ((Internal.equals(this.timeout, localJackpotGameOffer.timeout)));
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really comes out as 0 is recomputed on every call, which gives the
        // same result.
        int i = this.hashCode;
        if (i == 0) {
            i = unknownFields().hashCode();
            i = i * 37 + (this.header != null ? this.header.hashCode() : 0);
            i = i * 37 + (this.jackpotInfo != null ? this.jackpotInfo.hashCode() : 0);
            i = i * 37 + this.winningSequence.hashCode();
            i = i * 37 + this.elements.hashCode();
            i = i * 37 + (this.winLevel != null ? this.winLevel.hashCode() : 0);
            i = i * 37 + (this.winAmount != null ? this.winAmount.hashCode() : 0);
            i = i * 37 + (this.timeout != null ? this.timeout.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<JackpotGameOffer, Builder> {
        public MessageHeader header;

        public JackpotInfo jackpotInfo;

        public List<JackpotLevel> winningSequence;

        public List<JackpotLevel> elements;

        public JackpotLevel winLevel;

        public Long winAmount;

        public Integer timeout;

        /**
         * Starting both lists empty rather than null lets build() succeed even if the list setters
         * are never called.
         */
        public Builder() {
            this.winningSequence = Internal.newMutableList();
            this.elements = Internal.newMutableList();
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder jackpotInfo(JackpotInfo jackpotInfo) {
            this.jackpotInfo = jackpotInfo;
            return this;
        }

        public Builder winningSequence(List<JackpotLevel> winningSequence) {
            // Throws if the list is null or holds a null element. The list is stored by reference
            // and only copied at build(), so changing it in between changes what gets built.
            Internal.checkElementsNotNull(winningSequence);
            this.winningSequence = winningSequence;
            return this;
        }

        public Builder elements(List<JackpotLevel> elements) {
            Internal.checkElementsNotNull(elements);
            this.elements = elements;
            return this;
        }

        public Builder winLevel(JackpotLevel winLevel) {
            this.winLevel = winLevel;
            return this;
        }

        public Builder winAmount(Long winAmount) {
            this.winAmount = winAmount;
            return this;
        }

        public Builder timeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        public JackpotGameOffer build() {
            // Every call creates a new immutable message from the builder's current fields, so a
            // single builder can produce several messages.
            return new JackpotGameOffer(this.header, this.jackpotInfo, this.winningSequence, this.elements, this.winLevel, this.winAmount, this.timeout, super.buildUnknownFields());
        }
    }
}
