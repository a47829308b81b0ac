/*
 * Holds the fields of one response message: an outcome code with error text, account details such
 * as username, currency, country and nickname, repeated lists of settings, service URLs, broken
 * games, client properties and jackpot data, plus a few nested configuration messages. Encoding
 * and decoding go through the Wire ProtoAdapter built from the @WireField annotations. Code
 * creates instances either with the full constructor or through the nested Builder, whose build()
 * passes every builder field and the collected unknown bytes to that constructor; newBuilder()
 * goes the other way and copies a message back into an editable builder. The nested ErrorType enum
 * maps outcome numbers to constants, and VideoAnalyzerConfig and JackpotOfflineGame are smaller
 * messages carried in tags 30 and 31. equals and hashCode cover every field plus the unknown
 * bytes, and the hash is cached after first use.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.common.GameProperty;
import com.bralevo.live.proto.common.JackpotInfo;
import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.common.JackpotResolvedBet;
import com.bralevo.live.proto.common.JackpotType;
import com.bralevo.live.proto.common.KeyValue;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.common.UrlWrapper;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Immutable message: every field is final, and each list is frozen in the constructor, so a built
 * instance can be shared freely and only a new Builder can produce a changed copy.
 */
public final class LoginResponse extends Message<LoginResponse, LoginResponse.Builder> {
    public static final ProtoAdapter<LoginResponse> ADAPTER = ProtoAdapter.newMessageAdapter(LoginResponse.class);
    /**
     * None of the DEFAULT_ constants is applied by the constructor or the Builder, so an unset
     * field stays null; code that reads a message and wants the protocol default must substitute
     * these values itself, for example treating a null errorType as SUCCESS.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;
    public static final String DEFAULT_ERRORTEXT = "";
    public static final String DEFAULT_USERNAME = "";
    public static final String DEFAULT_CURRENCYCODE = "";
    public static final Boolean DEFAULT_REALMODE = false;
    public static final String DEFAULT_COUNTRYCODE = "";
    public static final String DEFAULT_NICKNAME = "";
    /**
     * The tag numbers, not the order of declaration, identify each value on the wire; changing or
     * reusing a tag makes this class read data encoded by peers into the wrong field.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
            tag = 1
    )
    public final MessageHeader header;
    /**
     * Decoded through ErrorType.ADAPTER, which turns the wire number back into a constant with
     * ErrorType.fromValue.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.user.LoginResponse$ErrorType#ADAPTER",
            tag = 2
    )
    public final ErrorType errorType;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String errorText;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String username;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 13
    )
    public final String currencyCode;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 14
    )
    public final Boolean realMode;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 15
    )
    public final String countryCode;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 16
    )
    public final String nickname;
    /**
     * A REPEATED field is written as one occurrence of tag 17 per element, in list order; after
     * construction this list is never null, only possibly empty.
     */
    @WireField(
            adapter = "com.bralevo.live.proto.common.KeyValue#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 17
    )
    public final List<KeyValue> settings;
    @WireField(
            adapter = "com.bralevo.live.proto.common.UrlWrapper#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 18
    )
    public final List<UrlWrapper> serviceUrls;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 20
    )
    public final Boolean chooseNickName;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 21
    )
    public final Integer lobbyIdleTimeout;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 22
    )
    public final String vipLevelsGroupName;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 23
    )
    public final Integer maximumNicknameLength;
    @WireField(
            adapter = "com.bralevo.live.proto.common.BrokenGameInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 24
    )
    public final List<BrokenGameInfo> brokenGames;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 25
    )
    public final String serverProtocolVersion;
    @WireField(
            adapter = "com.bralevo.live.proto.common.GameProperty#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 27
    )
    public final List<GameProperty> casinoClientProperties;
    @WireField(
            adapter = "com.bralevo.live.proto.user.GameSettings#ADAPTER",
            tag = 28
    )
    public final GameSettings gameSettings;
    @WireField(
            adapter = "com.bralevo.live.proto.user.AdditionalAuthentication#ADAPTER",
            tag = 29
    )
    public final AdditionalAuthentication additionalAuthentication;
    @WireField(
            adapter = "com.bralevo.live.proto.user.LoginResponse$VideoAnalyzerConfig#ADAPTER",
            tag = 30
    )
    public final VideoAnalyzerConfig videoAnalyzerConfig;
    @WireField(
            adapter = "com.bralevo.live.proto.user.LoginResponse$JackpotOfflineGame#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 31
    )
    public final List<JackpotOfflineGame> jackpotWins;
    @WireField(
            adapter = "com.bralevo.live.proto.common.JackpotInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 32
    )
    public final List<JackpotInfo> jackpotsInfo;
    /**
     * These defaults sit after the fields, but as static constants their position has no effect on
     * instances or on the adapter.
     */
    public static final Boolean DEFAULT_CHOOSENICKNAME = false;
    public static final Integer DEFAULT_LOBBYIDLETIMEOUT = 0;
    public static final Integer DEFAULT_MAXIMUMNICKNAMELENGTH = 0;
    public static final String DEFAULT_SERVERPROTOCOLVERSION = "";
    /**
     * Boxed Long so it matches the INT64 field; like the others it only documents the zero value
     * and is never assigned automatically.
     */
    public static final Long DEFAULT_PREVIOUSLOGINTIME = 0L;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 33
    )
    public final Long previousLoginTime;
    public static final String DEFAULT_VIPLEVELSGROUPNAME = "";
    /**
     * Fixed Java serialization version; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Convenience constructor for messages built in code: it delegates with ByteString.EMPTY,
     * meaning no unknown fields are carried.
     */
    public LoginResponse(MessageHeader header, ErrorType errorType, String errorText, String username, String currencyCode, Boolean realMode, String countryCode, String nickname, List<KeyValue> settings, List<UrlWrapper> serviceUrls, Boolean chooseNickName, Integer lobbyIdleTimeout, String vipLevelsGroupName, Integer maximumNicknameLength, List<BrokenGameInfo> brokenGames, String serverProtocolVersion, List<GameProperty> casinoClientProperties, GameSettings gameSettings, AdditionalAuthentication additionalAuthentication, VideoAnalyzerConfig videoAnalyzerConfig, List<JackpotOfflineGame> jackpotWins, List<JackpotInfo> jackpotsInfo, Long previousLoginTime) {
        this(header, errorType, errorText, username, currencyCode, realMode, countryCode, nickname, settings, serviceUrls, chooseNickName, lobbyIdleTimeout, vipLevelsGroupName, maximumNicknameLength, brokenGames, serverProtocolVersion, casinoClientProperties, gameSettings, additionalAuthentication, videoAnalyzerConfig, jackpotWins, jackpotsInfo, previousLoginTime, ByteString.EMPTY);
    }

    /**
     * Main constructor, also reached from Builder.build(); scalar and message arguments may be
     * null, but each list argument must be non-null, or the immutableCopyOf calls below throw.
     */
    public LoginResponse(MessageHeader header, ErrorType errorType, String errorText, String username, String currencyCode, Boolean realMode, String countryCode, String nickname, List<KeyValue> settings, List<UrlWrapper> serviceUrls, Boolean chooseNickName, Integer lobbyIdleTimeout, String vipLevelsGroupName, Integer maximumNicknameLength, List<BrokenGameInfo> brokenGames, String serverProtocolVersion, List<GameProperty> casinoClientProperties, GameSettings gameSettings, AdditionalAuthentication additionalAuthentication, VideoAnalyzerConfig videoAnalyzerConfig, List<JackpotOfflineGame> jackpotWins, List<JackpotInfo> jackpotsInfo, Long previousLoginTime, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes, which are re-emitted on
        // encode so fields this class does not declare survive a decode and re-encode.
        super(ADAPTER, unknownFields);
        this.header = header;
        this.errorType = errorType;
        this.errorText = errorText;
        this.username = username;
        this.currencyCode = currencyCode;
        this.realMode = realMode;
        this.countryCode = countryCode;
        this.nickname = nickname;
        // Internal.immutableCopyOf rejects a null list with a NullPointerException that names the
        // field and stores an unmodifiable list, so later changes the caller makes to its own list
        // do not reach the message.
        this.settings = Internal.immutableCopyOf("settings", settings);
        this.serviceUrls = Internal.immutableCopyOf("serviceUrls", serviceUrls);
        this.chooseNickName = chooseNickName;
        this.lobbyIdleTimeout = lobbyIdleTimeout;
        this.vipLevelsGroupName = vipLevelsGroupName;
        this.maximumNicknameLength = maximumNicknameLength;
        this.brokenGames = Internal.immutableCopyOf("brokenGames", brokenGames);
        this.serverProtocolVersion = serverProtocolVersion;
        this.casinoClientProperties = Internal.immutableCopyOf("casinoClientProperties", casinoClientProperties);
        this.gameSettings = gameSettings;
        this.additionalAuthentication = additionalAuthentication;
        this.videoAnalyzerConfig = videoAnalyzerConfig;
        this.jackpotWins = Internal.immutableCopyOf("jackpotWins", jackpotWins);
        this.jackpotsInfo = Internal.immutableCopyOf("jackpotsInfo", jackpotsInfo);
        this.previousLoginTime = previousLoginTime;
    }

    /**
     * Produces an editable builder holding the same values; calling build() on it unchanged yields
     * a message equal to this one, unknown bytes included.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = this.header;
        builder.errorType = this.errorType;
        builder.errorText = this.errorText;
        builder.username = this.username;
        builder.currencyCode = this.currencyCode;
        builder.realMode = this.realMode;
        builder.countryCode = this.countryCode;
        builder.nickname = this.nickname;
        // Internal.copyOf hands the builder a mutable list, so builder.settings.add(...) works
        // without touching this message's unmodifiable list.
        builder.settings = Internal.copyOf("settings", this.settings);
        builder.serviceUrls = Internal.copyOf("serviceUrls", this.serviceUrls);
        builder.chooseNickName = this.chooseNickName;
        builder.lobbyIdleTimeout = this.lobbyIdleTimeout;
        builder.vipLevelsGroupName = this.vipLevelsGroupName;
        builder.maximumNicknameLength = this.maximumNicknameLength;
        builder.brokenGames = Internal.copyOf("brokenGames", this.brokenGames);
        builder.serverProtocolVersion = this.serverProtocolVersion;
        builder.casinoClientProperties = Internal.copyOf("casinoClientProperties", this.casinoClientProperties);
        // Nested messages are assigned directly rather than copied; they are immutable messages
        // themselves, so sharing the reference is enough.
        builder.gameSettings = this.gameSettings;
        builder.additionalAuthentication = this.additionalAuthentication;
        builder.videoAnalyzerConfig = this.videoAnalyzerConfig;
        builder.jackpotWins = Internal.copyOf("jackpotWins", this.jackpotWins);
        builder.jackpotsInfo = Internal.copyOf("jackpotsInfo", this.jackpotsInfo);
        builder.previousLoginTime = this.previousLoginTime;
        // Carries the unknown bytes across so a message rebuilt from this builder still re-emits
        // them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Value equality over every declared field and the unknown bytes; the class is final, so the
     * instanceof test also rules out subclasses.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LoginResponse)) {
            return false;
        } else {
            LoginResponse o = (LoginResponse)other;
            // Internal.equals treats two nulls as equal and null against a value as unequal; lists
            // call equals directly because the constructor guarantees they are non-null. Two
            // messages with identical known fields but different unknown bytes compare unequal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.header, o.header) && Internal.equals(this.errorType, o.errorType) && Internal.equals(this.errorText, o.errorText) && Internal.equals(this.username, o.username) && Internal.equals(this.currencyCode, o.currencyCode) && Internal.equals(this.realMode, o.realMode) && Internal.equals(this.countryCode, o.countryCode) && Internal.equals(this.nickname, o.nickname) && this.settings.equals(o.settings) && this.serviceUrls.equals(o.serviceUrls) && Internal.equals(this.chooseNickName, o.chooseNickName) && Internal.equals(this.lobbyIdleTimeout, o.lobbyIdleTimeout) && Internal.equals(this.vipLevelsGroupName, o.vipLevelsGroupName) && Internal.equals(this.maximumNicknameLength, o.maximumNicknameLength) && this.brokenGames.equals(o.brokenGames) && Internal.equals(this.serverProtocolVersion, o.serverProtocolVersion) && this.casinoClientProperties.equals(o.casinoClientProperties) && Internal.equals(this.gameSettings, o.gameSettings) && Internal.equals(this.additionalAuthentication, o.additionalAuthentication) && Internal.equals(this.videoAnalyzerConfig, o.videoAnalyzerConfig) && this.jackpotWins.equals(o.jackpotWins) && this.jackpotsInfo.equals(o.jackpotsInfo) && Internal.equals(this.previousLoginTime, o.previousLoginTime);
        }
    }

    /**
     * The hashCode field is inherited from Message and starts at 0, meaning not yet computed; the
     * first call stores the result so later calls return it directly. A hash that truly comes out
     * as 0 is just recomputed each call, giving the same answer.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0. With unknown-field hash u, a null header and an errorType hash
            // of e, the value after two steps is (u*37 + 0)*37 + e.
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            result = result * 37 + (this.errorType != null ? this.errorType.hashCode() : 0);
            result = result * 37 + (this.errorText != null ? this.errorText.hashCode() : 0);
            result = result * 37 + (this.username != null ? this.username.hashCode() : 0);
            result = result * 37 + (this.currencyCode != null ? this.currencyCode.hashCode() : 0);
            result = result * 37 + (this.realMode != null ? this.realMode.hashCode() : 0);
            result = result * 37 + (this.countryCode != null ? this.countryCode.hashCode() : 0);
            result = result * 37 + (this.nickname != null ? this.nickname.hashCode() : 0);
            // No null check is needed, since lists are never null; a list's hash depends on
            // element order, so the same elements in another order usually hash differently,
            // matching equals.
            result = result * 37 + this.settings.hashCode();
            result = result * 37 + this.serviceUrls.hashCode();
            result = result * 37 + (this.chooseNickName != null ? this.chooseNickName.hashCode() : 0);
            result = result * 37 + (this.lobbyIdleTimeout != null ? this.lobbyIdleTimeout.hashCode() : 0);
            result = result * 37 + (this.vipLevelsGroupName != null ? this.vipLevelsGroupName.hashCode() : 0);
            result = result * 37 + (this.maximumNicknameLength != null ? this.maximumNicknameLength.hashCode() : 0);
            result = result * 37 + this.brokenGames.hashCode();
            result = result * 37 + (this.serverProtocolVersion != null ? this.serverProtocolVersion.hashCode() : 0);
            result = result * 37 + this.casinoClientProperties.hashCode();
            result = result * 37 + (this.gameSettings != null ? this.gameSettings.hashCode() : 0);
            result = result * 37 + (this.additionalAuthentication != null ? this.additionalAuthentication.hashCode() : 0);
            result = result * 37 + (this.videoAnalyzerConfig != null ? this.videoAnalyzerConfig.hashCode() : 0);
            result = result * 37 + this.jackpotWins.hashCode();
            result = result * 37 + this.jackpotsInfo.hashCode();
            result = result * 37 + (this.previousLoginTime != null ? this.previousLoginTime.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Outcome codes for the errorType field; each constant's number is what travels on the wire,
     * so numbers must stay unique and unchanged.
     */
    public static enum ErrorType implements WireEnum {
        SUCCESS(0),
        GENERIC_ERROR(1),
        PLAYER_BLOCKED(2),
        PLAYER_FROZEN(3),
        SERVER_FULL(4),
        AUTH(5),
        UNSUPPORTED_CLIENT(6),
        LOGIN_IN_PROGRESS(7),
        LOGIN_SESSION_EXISTS(8),
        RESPONSIBLE_GAMING(9),
        ADDITIONAL_AUTH_REQUIRED(10);

        /**
         * Enum adapter that writes getValue() and, on decode, maps numbers back through fromValue.
         */
        public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);
        private final int value;

        private ErrorType(int value) {
            this.value = value;
        }

        /**
         * Wire number for this constant, read by the adapter when encoding.
         */
        public int getValue() {
            return this.value;
        }

        /**
         * Reverse lookup that the switch below keeps in step with the constant list: fromValue(8)
         * returns LOGIN_SESSION_EXISTS. Adding a constant needs a matching case here, or decoding
         * its number returns null.
         */
        public static ErrorType fromValue(int value) {
            switch(value) {
                case 0:
                    return SUCCESS;
                case 1:
                    return GENERIC_ERROR;
                case 2:
                    return PLAYER_BLOCKED;
                case 3:
                    return PLAYER_FROZEN;
                case 4:
                    return SERVER_FULL;
                case 5:
                    return AUTH;
                case 6:
                    return UNSUPPORTED_CLIENT;
                case 7:
                    return LOGIN_IN_PROGRESS;
                case 8:
                    return LOGIN_SESSION_EXISTS;
                case 9:
                    return RESPONSIBLE_GAMING;
                case 10:
                    return ADDITIONAL_AUTH_REQUIRED;
                // Any number without a constant, such as 11 or -1, yields null, so callers of
                // fromValue must handle a null result.
                default:
                    return null;
            }
        }
    }

    /**
     * Nested message stored at tag 30 of the outer message; its own tags 1 and 2 are numbered
     * independently of the outer tags.
     */
    public static final class VideoAnalyzerConfig extends Message<VideoAnalyzerConfig, VideoAnalyzerConfig.Builder> {
        public static final ProtoAdapter<VideoAnalyzerConfig> ADAPTER = ProtoAdapter.newMessageAdapter(VideoAnalyzerConfig.class);
        public static final String DEFAULT_URL = "";
        /**
         * Not applied automatically: a message decoded without tag 2 has a null updatePeriod, and
         * 0 is the value to assume.
         */
        public static final Integer DEFAULT_UPDATEPERIOD = 0;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 1
        )
        public final String url;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 2
        )
        public final Integer updatePeriod;
        private static final long serialVersionUID = 0L;

        public VideoAnalyzerConfig(String url, Integer updatePeriod) {
            // Delegates with ByteString.EMPTY, so an instance built this way carries no unknown
            // fields.
            this(url, updatePeriod, ByteString.EMPTY);
        }

        /**
         * Both values may be null; no range or format check is done on the URL or the period.
         */
        public VideoAnalyzerConfig(String url, Integer updatePeriod, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.url = url;
            this.updatePeriod = updatePeriod;
        }

        /**
         * No list fields here, so every value is copied by reference; unknown bytes are carried
         * over so a rebuilt config re-emits them.
         */
        public com.bralevo.live.proto.user.LoginResponse.VideoAnalyzerConfig.Builder newBuilder() {
            com.bralevo.live.proto.user.LoginResponse.VideoAnalyzerConfig.Builder builder = new com.bralevo.live.proto.user.LoginResponse.VideoAnalyzerConfig.Builder();
            builder.url = this.url;
            builder.updatePeriod = this.updatePeriod;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof VideoAnalyzerConfig)) {
                return false;
            } else {
                VideoAnalyzerConfig o = (VideoAnalyzerConfig)other;
                // Same rule as the outer equals: unknown bytes first, then each field with
                // null-safe comparison.
                return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.url, o.url) && Internal.equals(this.updatePeriod, o.updatePeriod);
            }
        }

        /**
         * Cached the same way as the outer hash. With unknown-field hash u, a null url and an
         * updatePeriod of 5 the result is (u*37 + 0)*37 + 5, because Integer 5 hashes to 5.
         */
        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.url != null ? this.url.hashCode() : 0);
                result = result * 37 + (this.updatePeriod != null ? this.updatePeriod.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }

        /**
         * Mutable collector for VideoAnalyzerConfig; setters return the builder so calls chain,
         * and the public fields can also be assigned directly.
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<VideoAnalyzerConfig, com.bralevo.live.proto.user.LoginResponse.VideoAnalyzerConfig.Builder> {
            public String url;
            public Integer updatePeriod;

            public Builder() {
            }

            public com.bralevo.live.proto.user.LoginResponse.VideoAnalyzerConfig.Builder url(String url) {
                this.url = url;
                return this;
            }

            public com.bralevo.live.proto.user.LoginResponse.VideoAnalyzerConfig.Builder updatePeriod(Integer updatePeriod) {
                this.updatePeriod = updatePeriod;
                return this;
            }

            /**
             * No validation: unset fields are passed as null, and buildUnknownFields supplies
             * whatever unknown bytes were added to this builder.
             */
            public VideoAnalyzerConfig build() {
                return new VideoAnalyzerConfig(this.url, this.updatePeriod, this.buildUnknownFields());
            }
        }
    }

    /**
     * Nested message for the repeated jackpotWins field at tag 31: a jackpot type, one resolved
     * bet and a list of per-level states.
     */
    public static final class JackpotOfflineGame extends Message<JackpotOfflineGame, JackpotOfflineGame.Builder> {
        public static final ProtoAdapter<JackpotOfflineGame> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotOfflineGame.class);
        /**
         * Not applied automatically: a decoded message without tag 1 has a null jackpotType, and
         * NO_JACKPOT is the value to assume.
         */
        public static final JackpotType DEFAULT_JACKPOTTYPE = JackpotType.NO_JACKPOT;
        @WireField(
                adapter = "com.bralevo.live.proto.common.JackpotType#ADAPTER",
                tag = 1
        )
        public final JackpotType jackpotType;
        @WireField(
                adapter = "com.bralevo.live.proto.common.JackpotResolvedBet#ADAPTER",
                tag = 2
        )
        public final JackpotResolvedBet resolvedBet;
        @WireField(
                adapter = "com.bralevo.live.proto.common.JackpotLevelState#ADAPTER",
                label = WireField.Label.REPEATED,
                tag = 3
        )
        public final List<JackpotLevelState> levelStates;
        private static final long serialVersionUID = 0L;

        public JackpotOfflineGame(JackpotType jackpotType, JackpotResolvedBet resolvedBet, List<JackpotLevelState> levelStates) {
            this(jackpotType, resolvedBet, levelStates, ByteString.EMPTY);
        }

        public JackpotOfflineGame(JackpotType jackpotType, JackpotResolvedBet resolvedBet, List<JackpotLevelState> levelStates, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.jackpotType = jackpotType;
            this.resolvedBet = resolvedBet;
            // A null levelStates throws a NullPointerException naming the field; otherwise an
            // unmodifiable list is kept, so the message cannot change after construction.
            this.levelStates = Internal.immutableCopyOf("levelStates", levelStates);
        }

        public com.bralevo.live.proto.user.LoginResponse.JackpotOfflineGame.Builder newBuilder() {
            com.bralevo.live.proto.user.LoginResponse.JackpotOfflineGame.Builder builder = new com.bralevo.live.proto.user.LoginResponse.JackpotOfflineGame.Builder();
            builder.jackpotType = this.jackpotType;
            builder.resolvedBet = this.resolvedBet;
            // Mutable copy so the builder's list can be edited without changing this message.
            builder.levelStates = Internal.copyOf("levelStates", this.levelStates);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof JackpotOfflineGame)) {
                return false;
            } else {
                JackpotOfflineGame o = (JackpotOfflineGame)other;
                // levelStates is compared with plain equals because it is never null; element
                // order matters.
                return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.jackpotType, o.jackpotType) && Internal.equals(this.resolvedBet, o.resolvedBet) && this.levelStates.equals(o.levelStates);
            }
        }

        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.jackpotType != null ? this.jackpotType.hashCode() : 0);
                result = result * 37 + (this.resolvedBet != null ? this.resolvedBet.hashCode() : 0);
                // The list hash depends on element order, consistent with equals.
                result = result * 37 + this.levelStates.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<JackpotOfflineGame, com.bralevo.live.proto.user.LoginResponse.JackpotOfflineGame.Builder> {
            public JackpotType jackpotType;
            public JackpotResolvedBet resolvedBet;
            /**
             * Starts as an empty mutable list, so build() succeeds with no states and callers can
             * add() without calling the setter.
             */
            public List<JackpotLevelState> levelStates = Internal.newMutableList();

            public Builder() {
            }

            public com.bralevo.live.proto.user.LoginResponse.JackpotOfflineGame.Builder jackpotType(JackpotType jackpotType) {
                this.jackpotType = jackpotType;
                return this;
            }

            public com.bralevo.live.proto.user.LoginResponse.JackpotOfflineGame.Builder resolvedBet(JackpotResolvedBet resolvedBet) {
                this.resolvedBet = resolvedBet;
                return this;
            }

            /**
             * checkElementsNotNull throws if the list or any element is null; the list itself is
             * stored, not a copy, so changes the caller makes to it before build() show up in the
             * built message.
             */
            public com.bralevo.live.proto.user.LoginResponse.JackpotOfflineGame.Builder levelStates(List<JackpotLevelState> levelStates) {
                Internal.checkElementsNotNull(levelStates);
                this.levelStates = levelStates;
                return this;
            }

            public JackpotOfflineGame build() {
                // The constructor freezes levelStates here, so later changes to this builder's
                // list do not affect the built message.
                return new JackpotOfflineGame(this.jackpotType, this.resolvedBet, this.levelStates, this.buildUnknownFields());
            }
        }
    }

    /**
     * Mutable collector for the outer message; fields are public so code can fill them directly,
     * while the setters add chaining and element checks on lists.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<LoginResponse, Builder> {
        public MessageHeader header;
        public ErrorType errorType;
        public String errorText;
        public String username;
        public String currencyCode;
        public Boolean realMode;
        public String countryCode;
        public String nickname;
        /**
         * Every list starts empty rather than null, so build() works without any list setter being
         * called; a list field set to null directly makes build() throw.
         */
        public List<KeyValue> settings = Internal.newMutableList();
        public List<UrlWrapper> serviceUrls = Internal.newMutableList();
        public Boolean chooseNickName;
        public Integer lobbyIdleTimeout;
        public String vipLevelsGroupName;
        public Integer maximumNicknameLength;
        public List<BrokenGameInfo> brokenGames = Internal.newMutableList();
        public String serverProtocolVersion;
        public List<GameProperty> casinoClientProperties = Internal.newMutableList();
        public GameSettings gameSettings;
        public AdditionalAuthentication additionalAuthentication;
        public VideoAnalyzerConfig videoAnalyzerConfig;
        public List<JackpotOfflineGame> jackpotWins = Internal.newMutableList();
        public List<JackpotInfo> jackpotsInfo = Internal.newMutableList();
        public Long previousLoginTime;

        public Builder() {
        }

        /**
         * Scalar and message setters accept null, which leaves the field unset in the built
         * message.
         */
        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder errorType(ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder errorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder realMode(Boolean realMode) {
            this.realMode = realMode;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * Rejects a null list or a null element at the time of the call rather than at encode
         * time; the caller's list object is kept as is.
         */
        public Builder settings(List<KeyValue> settings) {
            Internal.checkElementsNotNull(settings);
            this.settings = settings;
            return this;
        }

        /**
         * Same checks as the settings setter; the list is stored by reference until build() copies
         * it.
         */
        public Builder serviceUrls(List<UrlWrapper> serviceUrls) {
            Internal.checkElementsNotNull(serviceUrls);
            this.serviceUrls = serviceUrls;
            return this;
        }

        public Builder chooseNickName(Boolean chooseNickName) {
            this.chooseNickName = chooseNickName;
            return this;
        }

        public Builder lobbyIdleTimeout(Integer lobbyIdleTimeout) {
            this.lobbyIdleTimeout = lobbyIdleTimeout;
            return this;
        }

        public Builder vipLevelsGroupName(String vipLevelsGroupName) {
            this.vipLevelsGroupName = vipLevelsGroupName;
            return this;
        }

        public Builder maximumNicknameLength(Integer maximumNicknameLength) {
            this.maximumNicknameLength = maximumNicknameLength;
            return this;
        }

        /**
         * Null list or element throws here; an empty list is allowed and encodes no tag 24
         * entries.
         */
        public Builder brokenGames(List<BrokenGameInfo> brokenGames) {
            Internal.checkElementsNotNull(brokenGames);
            this.brokenGames = brokenGames;
            return this;
        }

        public Builder serverProtocolVersion(String serverProtocolVersion) {
            this.serverProtocolVersion = serverProtocolVersion;
            return this;
        }

        /**
         * Same element check; the list is only copied into an unmodifiable form when build() runs.
         */
        public Builder casinoClientProperties(List<GameProperty> casinoClientProperties) {
            Internal.checkElementsNotNull(casinoClientProperties);
            this.casinoClientProperties = casinoClientProperties;
            return this;
        }

        public Builder gameSettings(GameSettings gameSettings) {
            this.gameSettings = gameSettings;
            return this;
        }

        public Builder additionalAuthentication(AdditionalAuthentication additionalAuthentication) {
            this.additionalAuthentication = additionalAuthentication;
            return this;
        }

        public Builder videoAnalyzerConfig(VideoAnalyzerConfig videoAnalyzerConfig) {
            this.videoAnalyzerConfig = videoAnalyzerConfig;
            return this;
        }

        /**
         * Each JackpotOfflineGame element must be non-null; an empty list is allowed and builds a
         * message with no jackpot wins.
         */
        public Builder jackpotWins(List<JackpotOfflineGame> jackpotWins) {
            Internal.checkElementsNotNull(jackpotWins);
            this.jackpotWins = jackpotWins;
            return this;
        }

        /**
         * Same null checks as the other list setters; an empty list is accepted.
         */
        public Builder jackpotsInfo(List<JackpotInfo> jackpotsInfo) {
            Internal.checkElementsNotNull(jackpotsInfo);
            this.jackpotsInfo = jackpotsInfo;
            return this;
        }

        public Builder previousLoginTime(Long previousLoginTime) {
            this.previousLoginTime = previousLoginTime;
            return this;
        }

        /**
         * Passes every builder field and the collected unknown bytes to the full constructor,
         * which is where the lists are frozen; unset scalar and message fields reach the message
         * as null.
         */
        public LoginResponse build() {
            return new LoginResponse(this.header, this.errorType, this.errorText, this.username, this.currencyCode, this.realMode, this.countryCode, this.nickname, this.settings, this.serviceUrls, this.chooseNickName, this.lobbyIdleTimeout, this.vipLevelsGroupName, this.maximumNicknameLength, this.brokenGames, this.serverProtocolVersion, this.casinoClientProperties, this.gameSettings, this.additionalAuthentication, this.videoAnalyzerConfig, this.jackpotWins, this.jackpotsInfo, this.previousLoginTime, this.buildUnknownFields());
        }
    }
}
