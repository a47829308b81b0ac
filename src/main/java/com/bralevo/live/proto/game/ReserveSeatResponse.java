/*
 * Defines an immutable protocol-buffer message built on the Wire runtime, together with the nested
 * message types and enums it carries. It holds an error code and text, a game payload type, video
 * and digital-overlay settings, a betting limit, table information, two repeated lists and two
 * per-game payload messages. Instances are made through Builder.build() or decoded by the static
 * ADAPTER, and newBuilder() turns an instance back into an editable Builder. The ADAPTER finds
 * each field by the tag in its @WireField annotation. Any unrecognised bytes travel alongside in
 * unknownFields, so they survive a decode, rebuild and encode round trip.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.BettingLimit;
import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.common.GameProperty;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GamePayloadType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Every field is final and set only in the constructor, so an instance never changes after it is
 * built. The constructor stores each singular field exactly as passed, so a field that was never
 * set stays null. The DEFAULT_ constants are not substituted for it. Nested messages and enums are
 * declared inside this class and referenced from the adapter strings by their $-qualified binary
 * names.
 */
public final class ReserveSeatResponse extends Message<ReserveSeatResponse, ReserveSeatResponse.Builder> {
    public static final ProtoAdapter<ReserveSeatResponse> ADAPTER = ProtoAdapter.newMessageAdapter(ReserveSeatResponse.class);

    private static final long serialVersionUID = 0L;

    /**
     * Shown code never reads this default; a missing errorType is held as null, not as SUCCESS.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

    public static final GamePayloadType DEFAULT_TYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;

    public static final String DEFAULT_ERRORTEXT = "";

    public static final String DEFAULT_ITALIANAAMSTABLESESSIONCODE = "";

    /**
     * On the wire each field is identified by its tag number, not by where it is declared.
     * errorText (tag 4) sits above type (tag 3), and moving declarations changes nothing, but
     * changing a tag breaks every peer that encodes or decodes this message.
     */
    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.proto.game.ReserveSeatResponse$ErrorType#ADAPTER"
    )
    public final ErrorType errorType;

    /**
     * Plain string carried beside errorType; nothing here ties its content to the error code or
     * requires it to be set on failure.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String errorText;

    @WireField(
            tag = 3,
            adapter = "com.bralevo.live.protocol.GamePayloadType#ADAPTER"
    )
    public final GamePayloadType type;

    @WireField(
            tag = 13,
            adapter = "com.bralevo.live.proto.game.ReserveSeatResponse$VideoInfo#ADAPTER"
    )
    public final VideoInfo videoInfo;

    @WireField(
            tag = 14,
            adapter = "com.bralevo.live.proto.common.BettingLimit#ADAPTER"
    )
    public final BettingLimit limit;

    @WireField(
            tag = 15,
            adapter = "com.bralevo.live.proto.game.ReserveSeatResponse$DigitalOverlayInfo#ADAPTER"
    )
    public final DigitalOverlayInfo digitalOverlayInfo;

    @WireField(
            tag = 16,
            adapter = "com.bralevo.live.proto.game.GameTableInfo#ADAPTER"
    )
    public final GameTableInfo gameTableInfo;

    /**
     * A REPEATED label makes this a list field that is never null once constructed: equals() and
     * hashCode() call methods on it directly, without the null checks used for the singular
     * fields.
     */
    @WireField(
            tag = 17,
            adapter = "com.bralevo.live.proto.common.GameProperty#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<GameProperty> casinoClientProperties;

    /**
     * The two game payloads use tags 102 and 103 and are independent fields. Nothing in this class
     * checks that only one is set, or that the one set matches the value of type.
     */
    @WireField(
            tag = 102,
            adapter = "com.bralevo.live.proto.game.ReserveSeatResponse$BlackjackPayload#ADAPTER"
    )
    public final BlackjackPayload blackjackPayload;

    @WireField(
            tag = 103,
            adapter = "com.bralevo.live.proto.game.ReserveSeatResponse$RoulettePayload#ADAPTER"
    )
    public final RoulettePayload roulettePayload;

    /**
     * Decoded as a plain string; the DEFAULT_ constant for it is empty, but an unset field here is
     * null, not empty.
     */
    @WireField(
            tag = 105,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String italianAamsTableSessionCode;

    /**
     * Second repeated field, held under the same non-null rule as casinoClientProperties.
     */
    @WireField(
            tag = 106,
            adapter = "com.bralevo.live.proto.common.BrokenGameInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<BrokenGameInfo> enforcedBrokenGames;

    /**
     * Convenience form for building in code; passing ByteString.EMPTY means the message carries no
     * unrecognised fields.
     */
    public ReserveSeatResponse(MessageHeader header, ErrorType errorType, String errorText, GamePayloadType type, VideoInfo videoInfo, BettingLimit limit, DigitalOverlayInfo digitalOverlayInfo, GameTableInfo gameTableInfo, List<GameProperty> casinoClientProperties, BlackjackPayload blackjackPayload, RoulettePayload roulettePayload, String italianAamsTableSessionCode, List<BrokenGameInfo> enforcedBrokenGames) {
        this(header, errorType, errorText, type, videoInfo, limit, digitalOverlayInfo, gameTableInfo, casinoClientProperties, blackjackPayload, roulettePayload, italianAamsTableSessionCode, enforcedBrokenGames, ByteString.EMPTY);
    }

    /**
     * Canonical constructor used by Builder.build() and, through it, by the decoder. super()
     * records the adapter and the raw unknown bytes before any field is assigned.
     */
    public ReserveSeatResponse(MessageHeader header, ErrorType errorType, String errorText, GamePayloadType type, VideoInfo videoInfo, BettingLimit limit, DigitalOverlayInfo digitalOverlayInfo, GameTableInfo gameTableInfo, List<GameProperty> casinoClientProperties, BlackjackPayload blackjackPayload, RoulettePayload roulettePayload, String italianAamsTableSessionCode, List<BrokenGameInfo> enforcedBrokenGames, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.errorType = errorType;
        this.errorText = errorText;
        this.type = type;
        this.videoInfo = videoInfo;
        this.limit = limit;
        this.digitalOverlayInfo = digitalOverlayInfo;
        this.gameTableInfo = gameTableInfo;
        // Internal.immutableCopyOf gets the field name so a failure message can say which list was
        // at fault; the stored list cannot be modified through this message.
        this.casinoClientProperties = Internal.immutableCopyOf("casinoClientProperties", casinoClientProperties);
        this.blackjackPayload = blackjackPayload;
        this.roulettePayload = roulettePayload;
        this.italianAamsTableSessionCode = italianAamsTableSessionCode;
        this.enforcedBrokenGames = Internal.immutableCopyOf("enforcedBrokenGames", enforcedBrokenGames);
    }

    /**
     * Reverses build(): singular fields are assigned by reference, while both repeated fields pass
     * through Internal.copyOf to give the Builder mutable lists.
     */
    public ReserveSeatResponse.Builder newBuilder() {
        ReserveSeatResponse.Builder builder = new ReserveSeatResponse.Builder();
        builder.header = header;
        builder.errorType = errorType;
        builder.errorText = errorText;
        builder.type = type;
        builder.videoInfo = videoInfo;
        builder.limit = limit;
        builder.digitalOverlayInfo = digitalOverlayInfo;
        builder.gameTableInfo = gameTableInfo;
        builder.casinoClientProperties = Internal.copyOf("casinoClientProperties", casinoClientProperties);
        builder.blackjackPayload = blackjackPayload;
        builder.roulettePayload = roulettePayload;
        builder.italianAamsTableSessionCode = italianAamsTableSessionCode;
        builder.enforcedBrokenGames = Internal.copyOf("enforcedBrokenGames", enforcedBrokenGames);
        // Carrying the unknown bytes across means a message decoded from a newer peer keeps the
        // fields this class does not model when it is edited and re-encoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Value equality over every field plus the unknown bytes; two messages identical in modelled
     * fields but differing in unrecognised data are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReserveSeatResponse)) return false;
        ReserveSeatResponse o = (ReserveSeatResponse) other;
        // Singular fields go through Internal.equals so that two nulls compare equal; the lists
        // are compared with List.equals, which is order-sensitive.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(errorType, o.errorType)
                && Internal.equals(errorText, o.errorText)
                && Internal.equals(type, o.type)
                && Internal.equals(videoInfo, o.videoInfo)
                && Internal.equals(limit, o.limit)
                && Internal.equals(digitalOverlayInfo, o.digitalOverlayInfo)
                && Internal.equals(gameTableInfo, o.gameTableInfo)
                && casinoClientProperties.equals(o.casinoClientProperties)
                && Internal.equals(blackjackPayload, o.blackjackPayload)
                && Internal.equals(roulettePayload, o.roulettePayload)
                && Internal.equals(italianAamsTableSessionCode, o.italianAamsTableSessionCode)
                && enforcedBrokenGames.equals(o.enforcedBrokenGames);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed".
     * Each step multiplies by 37 and adds the next field's hash, with null adding 0. For example,
     * with only errorType set and every other field null, the result is the unknown-field hash h
     * multiplied by 37 thirteen times, plus errorType's hash at its position. A true hash of 0 is
     * simply recomputed on every call, which stays correct.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
            result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (videoInfo != null ? videoInfo.hashCode() : 0);
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            result = result * 37 + (digitalOverlayInfo != null ? digitalOverlayInfo.hashCode() : 0);
            result = result * 37 + (gameTableInfo != null ? gameTableInfo.hashCode() : 0);
            // The list is added without a null check, because it is always non-null; an empty list
            // still contributes the list hash rather than 0.
            result = result * 37 + casinoClientProperties.hashCode();
            result = result * 37 + (blackjackPayload != null ? blackjackPayload.hashCode() : 0);
            result = result * 37 + (roulettePayload != null ? roulettePayload.hashCode() : 0);
            result = result * 37 + (italianAamsTableSessionCode != null ? italianAamsTableSessionCode.hashCode() : 0);
            result = result * 37 + enforcedBrokenGames.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Each constant's number is its value on the wire, not its ordinal. SUCCESS is 0, matching
     * DEFAULT_ERRORTYPE.
     */
    public enum ErrorType implements WireEnum {
        SUCCESS(0),

        GENERIC_ERROR(1),

        TABLE_NOT_FOUND(2),

        TABLE_FULL(3),

        DEALER_OFFLINE(4),

        ALREADY_JOINED(5),

        INVALID_LIMITS(6),

        CASINO_NOT_ALLOWED(7),

        INTERNAL_PLAYERS_ONLY(8),

        TABLE_NOT_ACTIVE(9),

        WATCHING_NOT_ALLOWED(10),

        UNSUPPORTED_CLIENT(11),

        ENFORCE_BROKEN_GAMES(12);

        /**
         * The enum adapter maps wire integers to constants through fromValue.
         */
        public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

        private final int value;

        private ErrorType(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number back to its constant. Any number outside 0 to 12 returns null; for
         * example, 13 gives null, not an exception. A new constant needs both its constructor
         * argument and a matching case here, or decoding will never produce it.
         */
        public static ErrorType fromValue(int value) {
            switch (value) {
                case 0: return SUCCESS;
                case 1: return GENERIC_ERROR;
                case 2: return TABLE_NOT_FOUND;
                case 3: return TABLE_FULL;
                case 4: return DEALER_OFFLINE;
                case 5: return ALREADY_JOINED;
                case 6: return INVALID_LIMITS;
                case 7: return CASINO_NOT_ALLOWED;
                case 8: return INTERNAL_PLAYERS_ONLY;
                case 9: return TABLE_NOT_ACTIVE;
                case 10: return WATCHING_NOT_ALLOWED;
                case 11: return UNSUPPORTED_CLIENT;
                case 12: return ENFORCE_BROKEN_GAMES;
                default: return null;
            }
        }

        /**
         * Returns the number fixed at construction, which is what the adapter writes to the wire.
         */
        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Nested message with two string fields, both null when unset; it follows the same
     * constructor, equality and cached-hash pattern as the outer class.
     */
    public static final class VideoInfo extends Message<VideoInfo, VideoInfo.Builder> {
        public static final ProtoAdapter<VideoInfo> ADAPTER = ProtoAdapter.newMessageAdapter(VideoInfo.class);

        private static final long serialVersionUID = 0L;

        public static final String DEFAULT_VIDEOCONFIG = "";

        public static final String DEFAULT_KEYCONFIG = "";

        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String videoConfig;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String keyConfig;

        /**
         * Short form with no unknown bytes, for messages built in code rather than decoded.
         */
        public VideoInfo(String videoConfig, String keyConfig) {
            this(videoConfig, keyConfig, ByteString.EMPTY);
        }

        public VideoInfo(String videoConfig, String keyConfig, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.videoConfig = videoConfig;
            this.keyConfig = keyConfig;
        }

        public ReserveSeatResponse.VideoInfo.Builder newBuilder() {
            ReserveSeatResponse.VideoInfo.Builder builder = new ReserveSeatResponse.VideoInfo.Builder();
            builder.videoConfig = videoConfig;
            builder.keyConfig = keyConfig;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ReserveSeatResponse.VideoInfo)) return false;
            ReserveSeatResponse.VideoInfo o = (ReserveSeatResponse.VideoInfo) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(videoConfig, o.videoConfig)
                    && Internal.equals(keyConfig, o.keyConfig);
        }

        /**
         * Same cached scheme: with unknown-field hash h and only videoConfig set to s, the result
         * is (h*37 + s.hashCode())*37 + 0.
         */
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (videoConfig != null ? videoConfig.hashCode() : 0);
                result = result * 37 + (keyConfig != null ? keyConfig.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Mutable counterpart used by the adapter while decoding; its fields must keep the same
         * names as VideoInfo's.
         */
        public static final class Builder extends Message.Builder<ReserveSeatResponse.VideoInfo, ReserveSeatResponse.VideoInfo.Builder> {
            public String videoConfig;

            public String keyConfig;

            public Builder() {
            }

            public ReserveSeatResponse.VideoInfo.Builder videoConfig(String videoConfig) {
                this.videoConfig = videoConfig;
                return this;
            }

            public ReserveSeatResponse.VideoInfo.Builder keyConfig(String keyConfig) {
                this.keyConfig = keyConfig;
                return this;
            }

            @Override
            public ReserveSeatResponse.VideoInfo build() {
                return new ReserveSeatResponse.VideoInfo(videoConfig, keyConfig, super.buildUnknownFields());
            }
        }
    }

    /**
     * Nested message holding one singular maskUrl string, a positions string and a repeated list
     * of MaskUrl entries. The singular string and the list are separate fields with tags 1 and 3,
     * and nothing here keeps them consistent with each other.
     */
    public static final class DigitalOverlayInfo extends Message<DigitalOverlayInfo, DigitalOverlayInfo.Builder> {
        public static final ProtoAdapter<DigitalOverlayInfo> ADAPTER = ProtoAdapter.newMessageAdapter(DigitalOverlayInfo.class);

        private static final long serialVersionUID = 0L;

        public static final String DEFAULT_MASKURL = "";

        public static final String DEFAULT_POSITIONS = "";

        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String maskUrl;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String positions;

        @WireField(
                tag = 3,
                adapter = "com.bralevo.live.proto.game.ReserveSeatResponse$MaskUrl#ADAPTER",
                label = WireField.Label.REPEATED
        )
        public final List<MaskUrl> maskUrls;

        public DigitalOverlayInfo(String maskUrl, String positions, List<MaskUrl> maskUrls) {
            this(maskUrl, positions, maskUrls, ByteString.EMPTY);
        }

        public DigitalOverlayInfo(String maskUrl, String positions, List<MaskUrl> maskUrls,
                                  ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.maskUrl = maskUrl;
            this.positions = positions;
            // The list is wrapped with immutableCopyOf, so it is non-null for equals() and
            // hashCode() below.
            this.maskUrls = Internal.immutableCopyOf("maskUrls", maskUrls);
        }

        public ReserveSeatResponse.DigitalOverlayInfo.Builder newBuilder() {
            ReserveSeatResponse.DigitalOverlayInfo.Builder builder = new ReserveSeatResponse.DigitalOverlayInfo.Builder();
            builder.maskUrl = maskUrl;
            builder.positions = positions;
            builder.maskUrls = Internal.copyOf("maskUrls", maskUrls);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ReserveSeatResponse.DigitalOverlayInfo)) return false;
            ReserveSeatResponse.DigitalOverlayInfo o = (ReserveSeatResponse.DigitalOverlayInfo) other;
            // The unknown bytes are compared first, then the two strings null-safely, then the
            // list in order.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(maskUrl, o.maskUrl)
                    && Internal.equals(positions, o.positions)
                    && maskUrls.equals(o.maskUrls);
        }

        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (maskUrl != null ? maskUrl.hashCode() : 0);
                result = result * 37 + (positions != null ? positions.hashCode() : 0);
                result = result * 37 + maskUrls.hashCode();
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<ReserveSeatResponse.DigitalOverlayInfo, ReserveSeatResponse.DigitalOverlayInfo.Builder> {
            public String maskUrl;

            public String positions;

            public List<MaskUrl> maskUrls;

            /**
             * Starting from an empty mutable list means build() without any call to maskUrls(...)
             * yields an empty list rather than null.
             */
            public Builder() {
                maskUrls = Internal.newMutableList();
            }

            public ReserveSeatResponse.DigitalOverlayInfo.Builder maskUrl(String maskUrl) {
                this.maskUrl = maskUrl;
                return this;
            }

            public ReserveSeatResponse.DigitalOverlayInfo.Builder positions(String positions) {
                this.positions = positions;
                return this;
            }

            /**
             * Internal.checkElementsNotNull inspects the elements, and then the caller's list
             * object itself is kept; changes the caller makes to it before build() will show up in
             * the built message.
             */
            public ReserveSeatResponse.DigitalOverlayInfo.Builder maskUrls(
                    List<MaskUrl> maskUrls) {
                Internal.checkElementsNotNull(maskUrls);
                this.maskUrls = maskUrls;
                return this;
            }

            @Override
            public ReserveSeatResponse.DigitalOverlayInfo build() {
                return new ReserveSeatResponse.DigitalOverlayInfo(maskUrl, positions, maskUrls, super.buildUnknownFields());
            }
        }
    }

    /**
     * Enum used both as MaskUrl.maskType and as the element type of MaskUrl.tags; values 0 to 6
     * are the wire numbers.
     */
    public enum MaskType implements WireEnum {
        FLASH_MASK(0),

        FLASH_TIPS(1),

        MOBILE_360(2),

        MOBILE_480(3),

        FLASH_LIMITS_SMALL(4),

        FLASH_LIMITS_BIG(5),

        FLASH_HISTORY(6);

        public static final ProtoAdapter<MaskType> ADAPTER = ProtoAdapter.newEnumAdapter(MaskType.class);

        private final int value;

        private MaskType(int value) {
            this.value = value;
        }

        /**
         * Numbers outside 0 to 6 give null, so a decoded mask type can be null even though
         * FLASH_MASK is the declared default.
         */
        public static MaskType fromValue(int value) {
            switch (value) {
                case 0: return FLASH_MASK;
                case 1: return FLASH_TIPS;
                case 2: return MOBILE_360;
                case 3: return MOBILE_480;
                case 4: return FLASH_LIMITS_SMALL;
                case 5: return FLASH_LIMITS_BIG;
                case 6: return FLASH_HISTORY;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Nested message pairing one MaskType and a URL string with a repeated list of further
     * MaskType values. It is the element type of DigitalOverlayInfo.maskUrls.
     */
    public static final class MaskUrl extends Message<MaskUrl, MaskUrl.Builder> {
        public static final ProtoAdapter<MaskUrl> ADAPTER = ProtoAdapter.newMessageAdapter(MaskUrl.class);

        private static final long serialVersionUID = 0L;

        public static final MaskType DEFAULT_MASKTYPE = MaskType.FLASH_MASK;

        public static final String DEFAULT_MASKURL = "";

        @WireField(
                tag = 1,
                adapter = "com.bralevo.live.proto.game.ReserveSeatResponse$MaskType#ADAPTER"
        )
        public final MaskType maskType;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String maskUrl;

        /**
         * The same enum adapter serves both the singular maskType at tag 1 and this repeated field
         * at tag 3.
         */
        @WireField(
                tag = 3,
                adapter = "com.bralevo.live.proto.game.ReserveSeatResponse$MaskType#ADAPTER",
                label = WireField.Label.REPEATED
        )
        public final List<MaskType> tags;

        public MaskUrl(MaskType maskType, String maskUrl, List<MaskType> tags) {
            this(maskType, maskUrl, tags, ByteString.EMPTY);
        }

        public MaskUrl(MaskType maskType, String maskUrl, List<MaskType> tags,
                       ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.maskType = maskType;
            this.maskUrl = maskUrl;
            // tags is always non-null after construction, so tags.equals and tags.hashCode below
            // need no guard.
            this.tags = Internal.immutableCopyOf("tags", tags);
        }

        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.maskType = maskType;
            builder.maskUrl = maskUrl;
            builder.tags = Internal.copyOf("tags", tags);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof MaskUrl)) return false;
            MaskUrl o = (MaskUrl) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(maskType, o.maskType)
                    && Internal.equals(maskUrl, o.maskUrl)
                    && tags.equals(o.tags);
        }

        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (maskType != null ? maskType.hashCode() : 0);
                result = result * 37 + (maskUrl != null ? maskUrl.hashCode() : 0);
                result = result * 37 + tags.hashCode();
                hashCode = result;
            }
            return result;
        }

        /**
         * Unlike the other nested builders, this one is referred to by its simple name; it is
         * still MaskUrl.Builder, because it is declared inside MaskUrl.
         */
        public static final class Builder extends Message.Builder<MaskUrl, Builder> {
            public MaskType maskType;

            public String maskUrl;

            public List<MaskType> tags;

            /**
             * Begins with an empty list so that an unset tags field builds as empty.
             */
            public Builder() {
                tags = Internal.newMutableList();
            }

            public Builder maskType(MaskType maskType) {
                this.maskType = maskType;
                return this;
            }

            public Builder maskUrl(String maskUrl) {
                this.maskUrl = maskUrl;
                return this;
            }

            /**
             * Stores the caller's list after checking its elements, with the same sharing as
             * DigitalOverlayInfo.Builder.maskUrls.
             */
            public Builder tags(List<MaskType> tags) {
                Internal.checkElementsNotNull(tags);
                this.tags = tags;
                return this;
            }

            @Override
            public MaskUrl build() {
                return new MaskUrl(maskType, maskUrl, tags, super.buildUnknownFields());
            }
        }
    }

    /**
     * Nested message with a single INT32 field. The field uses a boxed Integer so that "absent"
     * (null) can be told apart from 0.
     */
    public static final class RoulettePayload extends Message<RoulettePayload, RoulettePayload.Builder> {
        public static final ProtoAdapter<RoulettePayload> ADAPTER = ProtoAdapter.newMessageAdapter(RoulettePayload.class);

        private static final long serialVersionUID = 0L;

        /**
         * A boxed constant equal to the zero default; it is not applied by the constructor.
         */
        public static final Integer DEFAULT_AVERAGEROUNDDURATION = 0;

        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Integer averageRoundDuration;

        public RoulettePayload(Integer averageRoundDuration) {
            this(averageRoundDuration, ByteString.EMPTY);
        }

        public RoulettePayload(Integer averageRoundDuration, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.averageRoundDuration = averageRoundDuration;
        }

        public ReserveSeatResponse.RoulettePayload.Builder newBuilder() {
            ReserveSeatResponse.RoulettePayload.Builder builder = new ReserveSeatResponse.RoulettePayload.Builder();
            builder.averageRoundDuration = averageRoundDuration;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ReserveSeatResponse.RoulettePayload)) return false;
            ReserveSeatResponse.RoulettePayload o = (ReserveSeatResponse.RoulettePayload) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(averageRoundDuration, o.averageRoundDuration);
        }

        /**
         * Worked value: with unknown-field hash h and averageRoundDuration 5, the result is h*37 +
         * 5, since Integer.hashCode(5) is 5. If that sum is 0, the value is recomputed on each
         * call.
         */
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (averageRoundDuration != null ? averageRoundDuration.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<ReserveSeatResponse.RoulettePayload, ReserveSeatResponse.RoulettePayload.Builder> {
            public Integer averageRoundDuration;

            public Builder() {
            }

            public ReserveSeatResponse.RoulettePayload.Builder averageRoundDuration(Integer averageRoundDuration) {
                this.averageRoundDuration = averageRoundDuration;
                return this;
            }

            @Override
            public ReserveSeatResponse.RoulettePayload build() {
                return new ReserveSeatResponse.RoulettePayload(averageRoundDuration, super.buildUnknownFields());
            }
        }
    }

    /**
     * Same single-INT32 shape as RoulettePayload, with position as a boxed Integer that is null
     * when unset.
     */
    public static final class BlackjackPayload extends Message<BlackjackPayload, BlackjackPayload.Builder> {
        public static final ProtoAdapter<BlackjackPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackPayload.class);

        private static final long serialVersionUID = 0L;

        public static final Integer DEFAULT_POSITION = 0;

        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Integer position;

        public BlackjackPayload(Integer position) {
            this(position, ByteString.EMPTY);
        }

        public BlackjackPayload(Integer position, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.position = position;
        }

        public ReserveSeatResponse.BlackjackPayload.Builder newBuilder() {
            ReserveSeatResponse.BlackjackPayload.Builder builder = new ReserveSeatResponse.BlackjackPayload.Builder();
            builder.position = position;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ReserveSeatResponse.BlackjackPayload)) return false;
            ReserveSeatResponse.BlackjackPayload o = (ReserveSeatResponse.BlackjackPayload) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(position, o.position);
        }

        /**
         * With unknown-field hash h and position null, the result is h*37; a position of 0 also
         * gives h*37, so the two cases hash alike but are still unequal under equals().
         */
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (position != null ? position.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<ReserveSeatResponse.BlackjackPayload, ReserveSeatResponse.BlackjackPayload.Builder> {
            public Integer position;

            public Builder() {
            }

            public ReserveSeatResponse.BlackjackPayload.Builder position(Integer position) {
                this.position = position;
                return this;
            }

            @Override
            public ReserveSeatResponse.BlackjackPayload build() {
                return new ReserveSeatResponse.BlackjackPayload(position, super.buildUnknownFields());
            }
        }
    }

    /**
     * Top-level Builder: its public fields mirror the message fields by name, which the reflective
     * ADAPTER relies on when decoding. Each setter returns this, so calls can be chained before
     * build().
     */
    public static final class Builder extends Message.Builder<ReserveSeatResponse, Builder> {
        public MessageHeader header;

        public ReserveSeatResponse.ErrorType errorType;

        public String errorText;

        public GamePayloadType type;

        public ReserveSeatResponse.VideoInfo videoInfo;

        public BettingLimit limit;

        public ReserveSeatResponse.DigitalOverlayInfo digitalOverlayInfo;

        public GameTableInfo gameTableInfo;

        public List<GameProperty> casinoClientProperties;

        public BlackjackPayload blackjackPayload;

        public RoulettePayload roulettePayload;

        public String italianAamsTableSessionCode;

        public List<BrokenGameInfo> enforcedBrokenGames;

        /**
         * Both repeated fields start as empty mutable lists, so a message built without touching
         * them has empty, non-null lists.
         */
        public Builder() {
            casinoClientProperties = Internal.newMutableList();
            enforcedBrokenGames = Internal.newMutableList();
        }

        /**
         * Unlike the other setters, this one is declared to return the simple name Builder; it is
         * the same type as ReserveSeatResponse.Builder.
         */
        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public ReserveSeatResponse.Builder errorType(ReserveSeatResponse.ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public ReserveSeatResponse.Builder errorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public ReserveSeatResponse.Builder type(GamePayloadType type) {
            this.type = type;
            return this;
        }

        public ReserveSeatResponse.Builder videoInfo(ReserveSeatResponse.VideoInfo videoInfo) {
            this.videoInfo = videoInfo;
            return this;
        }

        public ReserveSeatResponse.Builder limit(BettingLimit limit) {
            this.limit = limit;
            return this;
        }

        public ReserveSeatResponse.Builder digitalOverlayInfo(ReserveSeatResponse.DigitalOverlayInfo digitalOverlayInfo) {
            this.digitalOverlayInfo = digitalOverlayInfo;
            return this;
        }

        public ReserveSeatResponse.Builder gameTableInfo(GameTableInfo gameTableInfo) {
            this.gameTableInfo = gameTableInfo;
            return this;
        }

        public ReserveSeatResponse.Builder casinoClientProperties(
                List<GameProperty> casinoClientProperties) {
            // Elements are checked, and then the caller's list is stored as-is, not copied here;
            // the copy happens only when build() runs the constructor.
            Internal.checkElementsNotNull(casinoClientProperties);
            this.casinoClientProperties = casinoClientProperties;
            return this;
        }

        public ReserveSeatResponse.Builder blackjackPayload(ReserveSeatResponse.BlackjackPayload blackjackPayload) {
            this.blackjackPayload = blackjackPayload;
            return this;
        }

        public ReserveSeatResponse.Builder roulettePayload(ReserveSeatResponse.RoulettePayload roulettePayload) {
            this.roulettePayload = roulettePayload;
            return this;
        }

        public ReserveSeatResponse.Builder italianAamsTableSessionCode(
                String italianAamsTableSessionCode) {
            this.italianAamsTableSessionCode = italianAamsTableSessionCode;
            return this;
        }

        /**
         * Same element check and by-reference storage as casinoClientProperties.
         */
        public ReserveSeatResponse.Builder enforcedBrokenGames(
                List<BrokenGameInfo> enforcedBrokenGames) {
            Internal.checkElementsNotNull(enforcedBrokenGames);
            this.enforcedBrokenGames = enforcedBrokenGames;
            return this;
        }

        @Override
        public ReserveSeatResponse build() {
            // Passes every field in constructor order together with the unknown bytes gathered by
            // the base Builder; adding a field means updating this argument list, both
            // constructors, newBuilder(), equals() and hashCode() together.
            return new ReserveSeatResponse(header, errorType, errorText, type, videoInfo, limit, digitalOverlayInfo, gameTableInfo, casinoClientProperties, blackjackPayload, roulettePayload, italianAamsTableSessionCode, enforcedBrokenGames, super.buildUnknownFields());
        }
    }
}
