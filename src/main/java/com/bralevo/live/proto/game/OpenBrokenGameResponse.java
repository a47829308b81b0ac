/*
 * Defines an immutable protobuf message, built on the Wire runtime, that answers a request to
 * reopen an interrupted game round. It carries an error status with optional text, the game
 * payload kind, the player's bets, a round id, one nested message per game family for cards or
 * resolved bets, and a block of session codes. Values enter through the long constructor, either
 * directly or through a Builder whose build() ends in that constructor, and newBuilder() copies
 * them back out for editing. Each message keeps the unknown-field bytes it was built with, and
 * equality and hashing cover every field plus those bytes. Each nested payload repeats the same
 * constructor, builder, equals and hash pattern.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.Bet;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.Card;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.protocol.GamePayloadType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Instances cannot change once built, and the long constructor is where every field is set.
 * Nothing checks that the payload present matches gamePayloadType, so any mix of payloads is
 * accepted, including none.
 */
public final class OpenBrokenGameResponse extends Message<OpenBrokenGameResponse, OpenBrokenGameResponse.Builder> {
    public static final ProtoAdapter<OpenBrokenGameResponse> ADAPTER = ProtoAdapter.newMessageAdapter(OpenBrokenGameResponse.class);
    /**
     * The DEFAULT_ constants are never applied by the constructor or the Builder. An unset field
     * stays null, so a reader that wants the protobuf default must substitute one of these values
     * itself.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;
    public static final String DEFAULT_ERRORTEXT = "";
    public static final GamePayloadType DEFAULT_GAMEPAYLOADTYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;
    public static final Long DEFAULT_ROUNDID = 0L;
    /**
     * A fixed value stops Java serialization from rejecting stored instances because a recomputed
     * UID differs after the class changes.
     */
    private static final long serialVersionUID = 0;
    /**
     * Tag 1. It is null when the response carries no header, and equals and hashCode treat null as
     * a value of its own.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
            tag = 1
    )
    public final MessageHeader header;
    /**
     * Tag 15, and null unless the sender filled it. The three game payloads are independent
     * fields, so more than one may be set at once.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.game.OpenBrokenGameResponse$BlackjackPayload#ADAPTER",
            tag = 15
    )
    public final OpenBrokenGameResponse.BlackjackPayload blackjackPayload;
    /**
     * Repeated field with tag 13. Unlike the single-valued fields it is never null, because the
     * constructor copies it through immutableCopyOf. That is why equals and hashCode use bets
     * directly with no null check.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.common.Bet#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 13
    )
    public final List<Bet> bets;
    @WireField(
            adapter = "com.bralevo.live.proto.game.OpenBrokenGameResponse$BragPayload#ADAPTER",
            tag = 18
    )
    public final OpenBrokenGameResponse.BragPayload bragPayload;
    /**
     * Tag 2. It holds SUCCESS, GENERIC_ERROR or NO_BROKEN_GAME, or null if the sender left it
     * unset.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.game.OpenBrokenGameResponse$ErrorType#ADAPTER",
            tag = 2
    )
    public final OpenBrokenGameResponse.ErrorType errorType;
    /**
     * Tag 3. Free text paired with errorType; it is null when unset and is not replaced by
     * DEFAULT_ERRORTEXT.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String errorText;
    /**
     * Tag 12. Nothing links it to the payload fields, so a reader has to check both the type and
     * which payload is non-null.
     */
    @WireField(
            adapter = "com.bralevo.live.protocol.GamePayloadType#ADAPTER",
            tag = 12
    )
    public final GamePayloadType gamePayloadType;
    @WireField(
            adapter = "com.bralevo.live.proto.game.OpenBrokenGameResponse$HoldemPayload#ADAPTER",
            tag = 17
    )
    public final OpenBrokenGameResponse.HoldemPayload holdemPayload;
    /**
     * Tag 19. Session codes carried with the round, null when absent.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.game.OpenBrokenGameResponse$ItalianSessionParticipationInfo#ADAPTER",
            tag = 19
    )
    public final OpenBrokenGameResponse.ItalianSessionParticipationInfo italianSessionParticipationInfo;
    /**
     * An INT64 boxed as Long, so null means unset and is distinct from 0. DEFAULT_ROUNDID is 0 but
     * is not substituted.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 14
    )
    public final Long roundId;

    /**
     * Short form for a fresh message that has no unknown fields; it passes ByteString.EMPTY to the
     * full constructor.
     */
    public OpenBrokenGameResponse(MessageHeader header, OpenBrokenGameResponse.ErrorType errorType, String errorText, GamePayloadType gamePayloadType, List<Bet> bets, Long roundId, OpenBrokenGameResponse.BlackjackPayload blackjackPayload, OpenBrokenGameResponse.HoldemPayload holdemPayload, OpenBrokenGameResponse.BragPayload bragPayload, OpenBrokenGameResponse.ItalianSessionParticipationInfo italianSessionParticipationInfo) {
        this(header, errorType, errorText, gamePayloadType, bets, roundId, blackjackPayload, holdemPayload, bragPayload, italianSessionParticipationInfo, ByteString.EMPTY);
    }

    /**
     * Builder.build() reaches this constructor and passes the unknown fields it collected. The
     * arguments follow tag order rather than field declaration order, so positional calls need
     * care, because several neighbouring arguments accept null without complaint.
     */
    public OpenBrokenGameResponse(MessageHeader header, OpenBrokenGameResponse.ErrorType errorType, String errorText, GamePayloadType gamePayloadType, List<Bet> bets, Long roundId, OpenBrokenGameResponse.BlackjackPayload blackjackPayload, OpenBrokenGameResponse.HoldemPayload holdemPayload, OpenBrokenGameResponse.BragPayload bragPayload, OpenBrokenGameResponse.ItalianSessionParticipationInfo italianSessionParticipationInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.errorType = errorType;
        this.errorText = errorText;
        this.gamePayloadType = gamePayloadType;
        // immutableCopyOf throws on a null list and stores an unmodifiable copy, so later changes
        // to the caller's list cannot reach this message.
        this.bets = Internal.immutableCopyOf("bets", bets);
        this.roundId = roundId;
        this.blackjackPayload = blackjackPayload;
        this.holdemPayload = holdemPayload;
        this.bragPayload = bragPayload;
        this.italianSessionParticipationInfo = italianSessionParticipationInfo;
    }

    /**
     * Returns a Builder preloaded with this message's values, so a modified copy can be made with
     * build() while this message stays unchanged.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = this.header;
        builder.errorType = this.errorType;
        builder.errorText = this.errorText;
        builder.gamePayloadType = this.gamePayloadType;
        // The builder gets its own mutable copy of bets, because the message's list is
        // unmodifiable and the builder may need to add to it.
        builder.bets = Internal.copyOf("bets", this.bets);
        builder.roundId = this.roundId;
        builder.blackjackPayload = this.blackjackPayload;
        builder.holdemPayload = this.holdemPayload;
        builder.bragPayload = this.bragPayload;
        builder.italianSessionParticipationInfo = this.italianSessionParticipationInfo;
        // Carrying the unknown-field bytes over means fields this class does not know are kept
        // when the message is rebuilt and encoded again.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal;
        if (other == this) {
            equal = true;
        } else if (!(other instanceof OpenBrokenGameResponse)) {
            equal = false;
        } else {
            OpenBrokenGameResponse that = (OpenBrokenGameResponse)other;
            // Unknown fields are compared first, so two responses with identical known fields
            // still differ if one holds extra bytes. Internal.equals treats two nulls as equal.
            // bets needs no null guard because the constructor never stores null.
            equal = this.unknownFields().equals(that.unknownFields()) && Internal.equals(this.header, that.header) && Internal.equals(this.errorType, that.errorType) && Internal.equals(this.errorText, that.errorText) && Internal.equals(this.gamePayloadType, that.gamePayloadType) && this.bets.equals(that.bets) && Internal.equals(this.roundId, that.roundId) && Internal.equals(this.blackjackPayload, that.blackjackPayload) && Internal.equals(this.holdemPayload, that.holdemPayload) && Internal.equals(this.bragPayload, that.bragPayload) && Internal.equals(this.italianSessionParticipationInfo, that.italianSessionParticipationInfo);
        }

        return equal;
    }

    public int hashCode() {
        // The hashCode field is inherited from Message and starts at 0, which marks it as not yet
        // computed. Because the message cannot change, the first result is cached. If the sum
        // happens to be 0, it is simply recomputed on each call with the same answer.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // With unknown-field hash u and header hash h, the first steps give u*37 + h, then
            // (u*37 + h)*37 plus the errorType hash, and so on. Int overflow wraps around
            // silently.
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            result = result * 37 + (this.errorType != null ? this.errorType.hashCode() : 0);
            result = result * 37 + (this.errorText != null ? this.errorText.hashCode() : 0);
            result = result * 37 + (this.gamePayloadType != null ? this.gamePayloadType.hashCode() : 0);
            result = result * 37 + this.bets.hashCode();
            result = result * 37 + (this.roundId != null ? this.roundId.hashCode() : 0);
            result = result * 37 + (this.blackjackPayload != null ? this.blackjackPayload.hashCode() : 0);
            result = result * 37 + (this.holdemPayload != null ? this.holdemPayload.hashCode() : 0);
            result = result * 37 + (this.bragPayload != null ? this.bragPayload.hashCode() : 0);
            result = result * 37 + (this.italianSessionParticipationInfo != null ? this.italianSessionParticipationInfo.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * The numbers are the protobuf wire values and must not be renumbered. A new constant also
     * needs a case in fromValue, or that number will map to null.
     */
    public static enum ErrorType implements WireEnum {
        SUCCESS(0),
        GENERIC_ERROR(1),
        NO_BROKEN_GAME(2);

        /**
         * Encodes and decodes these constants by their numeric value rather than their name.
         */
        public static final ProtoAdapter<OpenBrokenGameResponse.ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(OpenBrokenGameResponse.ErrorType.class);
        private final int value;

        private ErrorType(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number back to a constant. Any other number, such as 3, yields null rather
         * than an exception, so callers must handle null.
         */
        public static OpenBrokenGameResponse.ErrorType fromValue(int value) {
            OpenBrokenGameResponse.ErrorType type;
            switch(value) {
                case 0:
                    type = SUCCESS;
                    break;
                case 1:
                    type = GENERIC_ERROR;
                    break;
                case 2:
                    type = NO_BROKEN_GAME;
                    break;
                default:
                    type = null;
            }

            return type;
        }

        /**
         * The number written on the wire for this constant; it is independent of the enum's
         * ordinal even where the two coincide.
         */
        public int getValue() {
            return this.value;
        }
    }

    /**
     * A mutable staging area with no synchronization. Fields are public and may be set directly or
     * through the chaining setters. Only the list setters validate anything before build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<OpenBrokenGameResponse, Builder> {
        public OpenBrokenGameResponse.BlackjackPayload blackjackPayload;
        /**
         * Starts as an empty mutable list, so bets can be appended directly without calling
         * bets().
         */
        public List<Bet> bets = Internal.newMutableList();
        public OpenBrokenGameResponse.BragPayload bragPayload;
        public String errorText;
        public OpenBrokenGameResponse.ErrorType errorType;
        public GamePayloadType gamePayloadType;
        public MessageHeader header;
        public OpenBrokenGameResponse.HoldemPayload holdemPayload;
        public OpenBrokenGameResponse.ItalianSessionParticipationInfo italianSessionParticipationInfo;
        public Long roundId;

        public Builder() {
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder errorType(OpenBrokenGameResponse.ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder errorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public Builder gamePayloadType(GamePayloadType gamePayloadType) {
            this.gamePayloadType = gamePayloadType;
            return this;
        }

        /**
         * Rejects a list that contains a null element, but stores the caller's list itself rather
         * than a copy. Changes to that list before build() therefore still show up, and build()
         * then takes the immutable copy.
         */
        public Builder bets(List<Bet> bets) {
            Internal.checkElementsNotNull(bets);
            this.bets = bets;
            return this;
        }

        public Builder roundId(Long roundId) {
            this.roundId = roundId;
            return this;
        }

        public Builder blackjackPayload(OpenBrokenGameResponse.BlackjackPayload blackjackPayload) {
            this.blackjackPayload = blackjackPayload;
            return this;
        }

        public Builder holdemPayload(OpenBrokenGameResponse.HoldemPayload holdemPayload) {
            this.holdemPayload = holdemPayload;
            return this;
        }

        public Builder bragPayload(OpenBrokenGameResponse.BragPayload bragPayload) {
            this.bragPayload = bragPayload;
            return this;
        }

        public Builder italianSessionParticipationInfo(OpenBrokenGameResponse.ItalianSessionParticipationInfo italianSessionParticipationInfo) {
            this.italianSessionParticipationInfo = italianSessionParticipationInfo;
            return this;
        }

        /**
         * The Builder can be reused afterwards. Its lists were copied by the constructor, so later
         * edits to them do not reach the built message.
         */
        public OpenBrokenGameResponse build() {
            return new OpenBrokenGameResponse(this.header, this.errorType, this.errorText, this.gamePayloadType, this.bets, this.roundId, this.blackjackPayload, this.holdemPayload, this.bragPayload, this.italianSessionParticipationInfo, super.buildUnknownFields());
        }
    }

    /**
     * Holds the player's cards for a brag round as a single repeated field with tag 1. It uses the
     * protocol's Card type, not the GameCard type that HoldemPayload uses.
     */
    public static final class BragPayload extends Message<OpenBrokenGameResponse.BragPayload, OpenBrokenGameResponse.BragPayload.Builder> {
        public static final ProtoAdapter<OpenBrokenGameResponse.BragPayload> ADAPTER = ProtoAdapter.newMessageAdapter(OpenBrokenGameResponse.BragPayload.class);
        private static final long serialVersionUID = 0;
        @WireField(
                adapter = "com.bralevo.live.protocol.Card#ADAPTER",
                label = WireField.Label.REPEATED,
                tag = 1
        )
        public final List<Card> playerCards;

        public BragPayload(List<Card> playerCards) {
            this(playerCards, ByteString.EMPTY);
        }

        public BragPayload(List<Card> playerCards, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            // Same null rejection and unmodifiable copy as the outer bets list, so playerCards is
            // never null afterwards.
            this.playerCards = Internal.immutableCopyOf("playerCards", playerCards);
        }

        public Builder newBuilder() {
            OpenBrokenGameResponse.BragPayload.Builder builder = new OpenBrokenGameResponse.BragPayload.Builder();
            builder.playerCards = Internal.copyOf("playerCards", this.playerCards);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            boolean equal;
            if (other == this) {
                equal = true;
            } else if (!(other instanceof OpenBrokenGameResponse.BragPayload)) {
                equal = false;
            } else {
                OpenBrokenGameResponse.BragPayload that = (OpenBrokenGameResponse.BragPayload)other;
                // Equal only when the unknown bytes match and the card lists match element by
                // element in the same order.
                equal = this.unknownFields().equals(that.unknownFields()) && this.playerCards.equals(that.playerCards);
            }

            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                // Same cached scheme as the outer message. With an unknown-field hash of 5 and a
                // card-list hash of 2, the result is 5*37 + 2 = 187, which is stored for later
                // calls.
                result = result * 37 + this.playerCards.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<OpenBrokenGameResponse.BragPayload, Builder> {
            /**
             * Starts as an empty mutable list, so cards can be appended directly.
             */
            public List<Card> playerCards = Internal.newMutableList();

            public Builder() {
            }

            /**
             * Like the outer bets setter: null elements are rejected, and the caller's list is
             * kept by reference until build() copies it.
             */
            public Builder playerCards(List<Card> playerCards) {
                Internal.checkElementsNotNull(playerCards);
                this.playerCards = playerCards;
                return this;
            }

            public OpenBrokenGameResponse.BragPayload build() {
                return new OpenBrokenGameResponse.BragPayload(this.playerCards, super.buildUnknownFields());
            }
        }
    }

    /**
     * Two repeated GameCard lists, playerCards at tag 1 and communityCards at tag 2. The fields
     * are declared community first, but the constructor takes player first to match tag order.
     */
    public static final class HoldemPayload extends Message<OpenBrokenGameResponse.HoldemPayload, OpenBrokenGameResponse.HoldemPayload.Builder> {
        public static final ProtoAdapter<OpenBrokenGameResponse.HoldemPayload> ADAPTER = ProtoAdapter.newMessageAdapter(OpenBrokenGameResponse.HoldemPayload.class);
        private static final long serialVersionUID = 0;
        @WireField(
                adapter = "com.bralevo.live.protocol.GameCard#ADAPTER",
                label = WireField.Label.REPEATED,
                tag = 2
        )
        public final List<GameCard> communityCards;
        @WireField(
                adapter = "com.bralevo.live.protocol.GameCard#ADAPTER",
                label = WireField.Label.REPEATED,
                tag = 1
        )
        public final List<GameCard> playerCards;

        /**
         * The order is playerCards, then communityCards. Both are List<GameCard>, so swapping them
         * still compiles and silently puts the cards in the wrong field.
         */
        public HoldemPayload(List<GameCard> playerCards, List<GameCard> communityCards) {
            this(playerCards, communityCards, ByteString.EMPTY);
        }

        public HoldemPayload(List<GameCard> playerCards, List<GameCard> communityCards, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.playerCards = Internal.immutableCopyOf("playerCards", playerCards);
            this.communityCards = Internal.immutableCopyOf("communityCards", communityCards);
        }

        public Builder newBuilder() {
            OpenBrokenGameResponse.HoldemPayload.Builder builder = new OpenBrokenGameResponse.HoldemPayload.Builder();
            builder.playerCards = Internal.copyOf("playerCards", this.playerCards);
            builder.communityCards = Internal.copyOf("communityCards", this.communityCards);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            boolean equal;
            if (other == this) {
                equal = true;
            } else if (!(other instanceof OpenBrokenGameResponse.HoldemPayload)) {
                equal = false;
            } else {
                OpenBrokenGameResponse.HoldemPayload that = (OpenBrokenGameResponse.HoldemPayload)other;
                // Both lists must match in order. Moving a card between the player list and the
                // community list makes two messages unequal even when the combined cards are the
                // same.
                equal = this.unknownFields().equals(that.unknownFields()) && this.playerCards.equals(that.playerCards) && this.communityCards.equals(that.communityCards);
            }

            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                // Player cards are mixed in before community cards, so exchanging the two lists
                // usually changes the hash.
                result = result * 37 + this.playerCards.hashCode();
                result = result * 37 + this.communityCards.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<OpenBrokenGameResponse.HoldemPayload, Builder> {
            /**
             * Both lists start empty and mutable, so cards can be appended without calling the
             * setters.
             */
            public List<GameCard> communityCards = Internal.newMutableList();
            public List<GameCard> playerCards = Internal.newMutableList();

            public Builder() {
            }

            /**
             * Null elements are rejected, and the list is kept by reference until build() copies
             * it.
             */
            public Builder playerCards(List<GameCard> playerCards) {
                Internal.checkElementsNotNull(playerCards);
                this.playerCards = playerCards;
                return this;
            }

            public Builder communityCards(List<GameCard> communityCards) {
                Internal.checkElementsNotNull(communityCards);
                this.communityCards = communityCards;
                return this;
            }

            public OpenBrokenGameResponse.HoldemPayload build() {
                return new OpenBrokenGameResponse.HoldemPayload(this.playerCards, this.communityCards, super.buildUnknownFields());
            }
        }
    }

    /**
     * Holds resolved live bets at tag 4 and per-position information at tag 5. The fields are
     * declared in the reverse of the constructor's argument order, which follows the tags.
     */
    public static final class BlackjackPayload extends Message<OpenBrokenGameResponse.BlackjackPayload, OpenBrokenGameResponse.BlackjackPayload.Builder> {
        public static final ProtoAdapter<OpenBrokenGameResponse.BlackjackPayload> ADAPTER = ProtoAdapter.newMessageAdapter(OpenBrokenGameResponse.BlackjackPayload.class);
        private static final long serialVersionUID = 0;
        @WireField(
                adapter = "com.bralevo.live.proto.game.BlackjackPositionInfo#ADAPTER",
                label = WireField.Label.REPEATED,
                tag = 5
        )
        public final List<BlackjackPositionInfo> positionInfo;
        @WireField(
                adapter = "com.bralevo.live.proto.game.ResolvedBet#ADAPTER",
                label = WireField.Label.REPEATED,
                tag = 4
        )
        public final List<ResolvedBet> resolvedLiveBets;

        /**
         * resolvedLiveBets comes first, then positionInfo. The two list types differ, so a swapped
         * call fails to compile, unlike HoldemPayload.
         */
        public BlackjackPayload(List<ResolvedBet> resolvedLiveBets, List<BlackjackPositionInfo> positionInfo) {
            this(resolvedLiveBets, positionInfo, ByteString.EMPTY);
        }

        public BlackjackPayload(List<ResolvedBet> resolvedLiveBets, List<BlackjackPositionInfo> positionInfo, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.resolvedLiveBets = Internal.immutableCopyOf("resolvedLiveBets", resolvedLiveBets);
            this.positionInfo = Internal.immutableCopyOf("positionInfo", positionInfo);
        }

        public Builder newBuilder() {
            OpenBrokenGameResponse.BlackjackPayload.Builder builder = new OpenBrokenGameResponse.BlackjackPayload.Builder();
            builder.resolvedLiveBets = Internal.copyOf("resolvedLiveBets", this.resolvedLiveBets);
            builder.positionInfo = Internal.copyOf("positionInfo", this.positionInfo);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            boolean equal;
            if (other == this) {
                equal = true;
            } else if (!(other instanceof OpenBrokenGameResponse.BlackjackPayload)) {
                equal = false;
            } else {
                OpenBrokenGameResponse.BlackjackPayload that = (OpenBrokenGameResponse.BlackjackPayload)other;
                // Compares the unknown bytes, then the resolved bets, then the position info, each
                // list element by element in order.
                equal = this.unknownFields().equals(that.unknownFields()) && this.resolvedLiveBets.equals(that.resolvedLiveBets) && this.positionInfo.equals(that.positionInfo);
            }

            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + this.resolvedLiveBets.hashCode();
                result = result * 37 + this.positionInfo.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<OpenBrokenGameResponse.BlackjackPayload, Builder> {
            public List<BlackjackPositionInfo> positionInfo = Internal.newMutableList();
            public List<ResolvedBet> resolvedLiveBets = Internal.newMutableList();

            public Builder() {
            }

            /**
             * Null elements are rejected here, and the list itself is kept by reference until
             * build() copies it.
             */
            public Builder resolvedLiveBets(List<ResolvedBet> resolvedLiveBets) {
                Internal.checkElementsNotNull(resolvedLiveBets);
                this.resolvedLiveBets = resolvedLiveBets;
                return this;
            }

            public Builder positionInfo(List<BlackjackPositionInfo> positionInfo) {
                Internal.checkElementsNotNull(positionInfo);
                this.positionInfo = positionInfo;
                return this;
            }

            public OpenBrokenGameResponse.BlackjackPayload build() {
                return new OpenBrokenGameResponse.BlackjackPayload(this.resolvedLiveBets, this.positionInfo, super.buildUnknownFields());
            }
        }
    }

    /**
     * Four single-valued fields: three strings at tags 1 to 3 and an INT64 at tag 4. Each may be
     * null when unset, and the DEFAULT_ constants are not substituted.
     */
    public static final class ItalianSessionParticipationInfo extends Message<OpenBrokenGameResponse.ItalianSessionParticipationInfo, OpenBrokenGameResponse.ItalianSessionParticipationInfo.Builder> {
        public static final ProtoAdapter<OpenBrokenGameResponse.ItalianSessionParticipationInfo> ADAPTER = ProtoAdapter.newMessageAdapter(OpenBrokenGameResponse.ItalianSessionParticipationInfo.class);
        public static final String DEFAULT_AAMSTABLESESSIONCODE = "";
        public static final String DEFAULT_ROUNDOFPARTICIPATIONCODE = "";
        /**
         * The start date is plain text; nothing here parses it or checks its format.
         */
        public static final String DEFAULT_ROUNDOFPARTICIPATIONSTARTDATE = "";
        /**
         * sumBroughtInTableSession is a boxed Long, so unset (null) and 0 are different values to
         * equals.
         */
        public static final Long DEFAULT_SUMBROUGHTINTABLESESSION = 0L;
        private static final long serialVersionUID = 0;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 1
        )
        public final String aamsTableSessionCode;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 2
        )
        public final String roundOfParticipationCode;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 3
        )
        public final String roundOfParticipationStartDate;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT64",
                tag = 4
        )
        public final Long sumBroughtInTableSession;

        public ItalianSessionParticipationInfo(String aamsTableSessionCode, String roundOfParticipationCode, String roundOfParticipationStartDate, Long sumBroughtInTableSession) {
            this(aamsTableSessionCode, roundOfParticipationCode, roundOfParticipationStartDate, sumBroughtInTableSession, ByteString.EMPTY);
        }

        /**
         * The strings and the Long are stored exactly as given, without trimming or validation.
         * Only unknownFields goes to the superclass.
         */
        public ItalianSessionParticipationInfo(String aamsTableSessionCode, String roundOfParticipationCode, String roundOfParticipationStartDate, Long sumBroughtInTableSession, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.aamsTableSessionCode = aamsTableSessionCode;
            this.roundOfParticipationCode = roundOfParticipationCode;
            this.roundOfParticipationStartDate = roundOfParticipationStartDate;
            this.sumBroughtInTableSession = sumBroughtInTableSession;
        }

        public Builder newBuilder() {
            OpenBrokenGameResponse.ItalianSessionParticipationInfo.Builder builder = new OpenBrokenGameResponse.ItalianSessionParticipationInfo.Builder();
            builder.aamsTableSessionCode = this.aamsTableSessionCode;
            builder.roundOfParticipationCode = this.roundOfParticipationCode;
            builder.roundOfParticipationStartDate = this.roundOfParticipationStartDate;
            builder.sumBroughtInTableSession = this.sumBroughtInTableSession;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            boolean equal;
            if (other == this) {
                equal = true;
            } else if (!(other instanceof OpenBrokenGameResponse.ItalianSessionParticipationInfo)) {
                equal = false;
            } else {
                OpenBrokenGameResponse.ItalianSessionParticipationInfo that = (OpenBrokenGameResponse.ItalianSessionParticipationInfo)other;
                // Internal.equals makes null equal only to null, so a message with an unset code
                // differs from one that carries any string for it.
                equal = this.unknownFields().equals(that.unknownFields()) && Internal.equals(this.aamsTableSessionCode, that.aamsTableSessionCode) && Internal.equals(this.roundOfParticipationCode, that.roundOfParticipationCode) && Internal.equals(this.roundOfParticipationStartDate, that.roundOfParticipationStartDate) && Internal.equals(this.sumBroughtInTableSession, that.sumBroughtInTableSession);
            }

            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.aamsTableSessionCode != null ? this.aamsTableSessionCode.hashCode() : 0);
                result = result * 37 + (this.roundOfParticipationCode != null ? this.roundOfParticipationCode.hashCode() : 0);
                result = result * 37 + (this.roundOfParticipationStartDate != null ? this.roundOfParticipationStartDate.hashCode() : 0);
                // A null sum and a sum of 0 add the same amount here, since a Long of 0 hashes to
                // 0, but equals still tells them apart. Unequal messages with equal hashes are
                // therefore expected.
                result = result * 37 + (this.sumBroughtInTableSession != null ? this.sumBroughtInTableSession.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<OpenBrokenGameResponse.ItalianSessionParticipationInfo, Builder> {
            public String aamsTableSessionCode;
            public String roundOfParticipationCode;
            public String roundOfParticipationStartDate;
            public Long sumBroughtInTableSession;

            public Builder() {
            }

            public Builder aamsTableSessionCode(String aamsTableSessionCode) {
                this.aamsTableSessionCode = aamsTableSessionCode;
                return this;
            }

            public Builder roundOfParticipationCode(String roundOfParticipationCode) {
                this.roundOfParticipationCode = roundOfParticipationCode;
                return this;
            }

            public Builder roundOfParticipationStartDate(String roundOfParticipationStartDate) {
                this.roundOfParticipationStartDate = roundOfParticipationStartDate;
                return this;
            }

            public Builder sumBroughtInTableSession(Long sumBroughtInTableSession) {
                this.sumBroughtInTableSession = sumBroughtInTableSession;
                return this;
            }

            /**
             * Passes the four values, nulls included, and the collected unknown bytes to the full
             * constructor.
             */
            public OpenBrokenGameResponse.ItalianSessionParticipationInfo build() {
                return new OpenBrokenGameResponse.ItalianSessionParticipationInfo(this.aamsTableSessionCode, this.roundOfParticipationCode, this.roundOfParticipationStartDate, this.sumBroughtInTableSession, super.buildUnknownFields());
            }
        }
    }

    /**
     * A message with no declared fields. It carries only unknown-field bytes, so any fields a peer
     * sends are kept as raw bytes and written back unchanged.
     */
    public static final class RngTableInfo extends Message<OpenBrokenGameResponse.RngTableInfo, OpenBrokenGameResponse.RngTableInfo.Builder> {
        public static final ProtoAdapter<OpenBrokenGameResponse.RngTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(OpenBrokenGameResponse.RngTableInfo.class);
        private static final long serialVersionUID = 0;

        public RngTableInfo() {
            this(ByteString.EMPTY);
        }

        /**
         * build() uses this constructor to keep the unknown bytes gathered in the Builder.
         */
        public RngTableInfo(ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        public Builder newBuilder() {
            OpenBrokenGameResponse.RngTableInfo.Builder builder = new OpenBrokenGameResponse.RngTableInfo.Builder();
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            // Equality rests on the unknown bytes alone, so two instances built with the
            // no-argument constructor are equal.
            return other == this || other instanceof OpenBrokenGameResponse.RngTableInfo && this.unknownFields().equals(((OpenBrokenGameResponse.RngTableInfo)other).unknownFields());
        }

        /**
         * Not cached, unlike the other messages here; it only forwards to the unknown-field bytes.
         */
        public int hashCode() {
            return this.unknownFields().hashCode();
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<OpenBrokenGameResponse.RngTableInfo, Builder> {
            public Builder() {
            }

            public OpenBrokenGameResponse.RngTableInfo build() {
                return new OpenBrokenGameResponse.RngTableInfo(super.buildUnknownFields());
            }
        }
    }
}
