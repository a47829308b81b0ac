/*
 * Static helpers that translate between client-side game objects and the live protocol's
 * Wire-generated messages. getDevice builds the login device description, and getEnumValue reads
 * an enum field by reflection, falling back to a caller-named constant when the value arrived only
 * as an unknown field. parseJackpotConfig stores a JackpotInfo in GameContext under the jackpot
 * instance key, and parseJackpotGameConfig then reads that entry back, so the first must run
 * before the second for the same instance. Bets turns ConfirmBetInfo arrays into PlaceBetsRequest
 * bets per game category, Cards converts card values to codes, offsets and packed integers, and
 * LoginBundle carries credentials.
 */
package com.bralevo.live.newlive2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.logic.bets.JackpotState;
import com.bralevo.live.proto.common.Bet;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.common.JackpotConfig;
import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.common.JackpotType;
import com.bralevo.live.proto.game.BetsNotification;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.ResolvedBet;
import com.bralevo.live.proto.user.LoginRequest;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.DeviceFamily;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.utils.DeviceInfo;
import com.bralevo.live.utils.Utils;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import okio.Buffer;
import okio.ByteString;

public class Live2Utils {
    private static final String TAG = Live2Utils.class.getSimpleName();

    private static String currentJacpotInstance;

    /**
     * Arguments are positional, so their order must match the generated Device constructor; three
     * slots are passed as null, the language comes from the configured regulation, and the
     * smartphone flag picks SMARTPHONE or TABLET.
     */
    public static LoginRequest.Device getDevice() {
        DeviceInfo deviceInfo = new DeviceInfo();
        return new LoginRequest.Device (
                deviceInfo.os,
                deviceInfo.osVersion,
                deviceInfo.model,
                deviceInfo.resolution,
                CommonApplication.getInstance().getConfig().regulations.regulation.language,
                deviceInfo.network,
                null,
                null,
                deviceInfo.smartphone ? DeviceFamily.SMARTPHONE : DeviceFamily.TABLET,
                null );
    }

    /**
     * Returns a non-null field value directly. When the field is null, it scans
     * msg.unknownFields() for the field's WireField tag, because a value there is one the local
     * enum type could not decode, and it then returns the constant named valToReturnIfNotKnown. It
     * returns null when the tag is absent, the field has no WireField annotation, or parsing
     * fails. A missing field or a non-enum type raises IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public static <T extends WireEnum> T getEnumValue(Message msg, String fieldName, String valToReturnIfNotKnown) throws IllegalArgumentException {
        Field fld;
        Class clazz;
        try {
            // getField finds only public fields, including inherited ones.
            fld = msg.getClass().getField(fieldName);
            clazz = fld.getType();
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Message doesn't contain '" +
                    fieldName + "' field: " + msg.toString(), e);
        }

        if (!clazz.isEnum()) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not an enum");
        }

        try {
            // Unchecked cast: if the caller's T differs from the field's enum type, a
            // ClassCastException appears at the call site, not here.
            T value = (T) fld.get(msg);
            if (value != null) {
                return value;
            }
        } catch (IllegalAccessException e) {
            Utils.logD( "live2", "Can't access '" + fieldName + "' filed value");
        }

        WireField wireField = fld.getAnnotation(WireField.class);
        if (wireField != null) {
            int tag = wireField.tag();
            ByteString bytes = msg.unknownFields();
            if (bytes != null && bytes.size() > 0) {
                //try to parse unknown fields
                Buffer buffer = new Buffer();
                // Copies the unknown-field bytes into an okio Buffer so that ProtoReader can walk
                // them as a message body.
                buffer.write(bytes);
                try {
                    ProtoReader protoReader = new ProtoReader(buffer);
                    // beginMessage and endMessage bracket the read, and nextTag returns -1 once
                    // the buffer is exhausted.
                    long token = protoReader.beginMessage();
                    while (true) {
                        int curTag = protoReader.nextTag();
                        if (curTag == -1) {
                            break;
                        }
                        if (curTag == tag) {
                            // The adapter is chosen from the field's wire encoding, and the
                            // decoded raw value is used only for logging; the returned constant
                            // never depends on it.
                            ProtoAdapter<?> adapter = protoReader.peekFieldEncoding().rawProtoAdapter();
                            Object rawValue = adapter.decode(protoReader);
                            Utils.logD( "live2", "Value '" + rawValue + "' for '" +
                                    fieldName + "' is found in unknown fields, using '" + valToReturnIfNotKnown + "'");
                            try {
                                // Enum.valueOf throws for a name that is not a constant of the
                                // field's type, and that is rethrown as IllegalArgumentException.
                                return (T) Enum.valueOf(clazz, valToReturnIfNotKnown);
                            } catch (Exception e) {
                                throw new IllegalArgumentException("Failed to return '" + valToReturnIfNotKnown + "' for type " + clazz, e);
                            }
                        }
                        // Other fields must be skipped so that the next nextTag call lands on the
                        // following tag.
                        protoReader.skip();
                    }
                    protoReader.endMessage(token);
                } catch (IOException e) {
                    // After an IOException the method falls through and returns null.
                    Utils.logD("live2", "Failed to parse unknownFields: " + bytes);
                }
            }
        }

        return null;
    }

    /**
     * Builds one JackpotInfo.JackpotLevel per configured level, in config order, taking each
     * amount from the state whose aogLevel matches, or 0 when none does. The result is stored in
     * GameContext only when jackpotInstance is non-null; otherwise it is discarded.
     */
    public static void parseJackpotConfig(@NonNull JackpotConfig jackpotConfig, @NonNull List<JackpotLevelState> jackpotLevelStates) {
        JackpotInfo jackpotInfo = new JackpotInfo();
        jackpotInfo.setJackpotImageUrl(jackpotConfig.imageUrl);
        List<JackpotInfo.JackpotLevel> cur_lvls = new ArrayList<>();
        for (JackpotConfig.JackpotLevelConfig jp_lvl_cfg : jackpotConfig.levels) {
            // Linear search per level, so the work grows with levels times states.
            JackpotLevelState ls = findJpLevel(jackpotLevelStates, jp_lvl_cfg.level.aogLevel);
            cur_lvls.add(new JackpotInfo.JackpotLevel(
                    jp_lvl_cfg.level.aogLevel, jp_lvl_cfg.imageUrl, jp_lvl_cfg.timeToShow.longValue(),
                    ls != null ? ls.amount.longValue() : 0L));
        }
        jackpotInfo.setLevels(cur_lvls);

        if (jackpotConfig.jackpotInstance != null) {
            GameContext.getInstance().putJackpotInfo(jackpotConfig.jackpotInstance, jackpotInfo);
        }
    }

    /**
     * Reads the JackpotInfo stored for the config's instance. If it is empty, the method returns
     * an empty set and changes nothing else. Otherwise buttonMode picks the supported states and
     * the starting state: for example, OFF yields {ON, OFF} with the context's jackpot state set
     * to OFF, while ALWAYS_ON allows only ALWAYS_ON. The limits are copied in every non-empty
     * case.
     */
    public static Set<JackpotState> parseJackpotGameConfig(@NonNull JoinResponse.JackpotGameConfig jackpotGameConfig) {
        JackpotInfo jp_info = GameContext.getInstance().getJackpotInfo(jackpotGameConfig.config.jackpotInstance);
        final Set<JackpotState> supportedStates;
        if (jp_info.isEmpty()) {
            supportedStates = Collections.emptySet();
        } else {
            AbstractContext ctx = GameContext.getInstance().getAbstractContext();
            JackpotState st;
            switch (jackpotGameConfig.buttonMode) {
                case ON:
                    supportedStates = EnumSet.of(JackpotState.ON, JackpotState.OFF);
                    st = JackpotState.ON;
                    break;
                case OFF:
                    supportedStates = EnumSet.of(JackpotState.ON, JackpotState.OFF);
                    st = JackpotState.OFF;
                    break;
                case ALWAYS_ON:
                    supportedStates = EnumSet.of(JackpotState.ALWAYS_ON);
                    st = JackpotState.ALWAYS_ON;
                    break;
                default:
                    // Any other buttonMode constant fails with AssertionError; a null buttonMode
                    // throws NullPointerException from the switch instead.
                    throw new AssertionError();
            }
            jp_info.setSupportedStates(supportedStates);
            jp_info.setMinLimit(jackpotGameConfig.limit.min);
            jp_info.setMaxLimit(jackpotGameConfig.limit.max);
            // Maximum table coverage is copied only for roulette games; other categories leave it
            // untouched.
            if (ctx.getGameType().category == GameCategory.Roulette) {
                jp_info.setMaxCoverage(jackpotGameConfig.maxRouletteTableCoverage);
            }
            ctx.setJackpotState(st);
        }
        return supportedStates;
    }

    /**
     * Returns the first state whose level's aogLevel equals id, or null. A null id never matches,
     * since equals is called on the state's value.
     */
    public static JackpotLevelState findJpLevel(List<JackpotLevelState> levelStates, JackpotLevel.AgeOfGodsLevel id) {
        for (JackpotLevelState s : levelStates) {
            if (s.level.aogLevel.equals(id)) {
                return s;
            }
        }
        return null;
    }

    /**
     * MULTI, AUTOCONFIRM and FORCED_AUTOCONFIRM all allow multibet, so either autoconfirm mode
     * implies multibet.
     */
    public static boolean isMultibetAllowed( final BettingMode betMode ) {
        return betMode == BettingMode.MULTI || isAutoconfirmAllowed( betMode );
    }

    public static boolean isAutoconfirmAllowed(final BettingMode betMode) {
        return betMode == BettingMode.AUTOCONFIRM || betMode ==  BettingMode.FORCED_AUTOCONFIRM;
    }

    /**
     * True when the bet's numeric type equals PLAYER_PAIR (1), DEALER_PAIR (2) or BJ_PLUS_3 (3);
     * for example type 2 gives true, while ANTE (0) and types 4 to 8 give false.
     */
    public static boolean isSideBet( final ResolvedBet bet ) {
        for( Bets.BlackjackBetType type : Arrays.asList( Bets.BlackjackBetType.PLAYER_PAIR, Bets.BlackjackBetType.DEALER_PAIR, Bets.BlackjackBetType.BJ_PLUS_3 ) ) {
            if( bet.type.intValue() == type.value ) {
                return true;
            }
        }
        return false;
    }

    public static List<Bet> betInfosToBets(List<BetsNotification.BetInfo> old) {
        // Copies type, amount and position; the free-spin count, free-spin amount and bonus-id
        // slots, which fillBets' mappers fill, are set to 0, 0L and an empty string here.
        return Utils.<BetsNotification.BetInfo, Bet>map(old, input -> new Bet(input.type, input.amount, input.position, 0, 0L, ""));
    }

    public static boolean jackpotTypeSupported(JackpotType jackpotType) {
        return jackpotType == JackpotType.AGE_OF_GODS;
    }

    /**
     * Keeps input order and returns a new list; ids with no matching type and the EGALITE ids 9 to
     * 18 both add null entries.
     */
    public static Collection<BaccaratPlayerPosition> mapBaccaratIds(Collection<Integer> liveIds){
        List<BaccaratPlayerPosition> list = new ArrayList<BaccaratPlayerPosition>();
        for(int liveId: liveIds){
            list.add(Bets.BaccaratBetType.fromLive2Id(liveId));
        }
        return list;
    }

    /**
     * Bet-type tables and per-category mappers used to fill PlaceBetsRequest bets.
     */
    static class Bets{
        /**
         * Fixed protocol bet-type numbers sent for every roulette and Hi-Lo bet respectively; both
         * are non-final statics.
         */
        static int RouletteBetType = 1;
        static int HiloBetType = 0;

        private interface Mapper{
            /**
             * The last three parameters are null for a regular stake and set only for bets built
             * from the gc arrays.
             */
            Bet map( int index, String bjType, long amount, Integer freespinsCount, Long freespinsBetAmount, String bonusId );
        }

        /**
         * The mapper is chosen before the loop, so an unsupported category throws before any bet
         * is added. Each ConfirmBetInfo adds one regular bet when amount is above 0, then for each
         * gc slot adds gcAmounts[idx] identical bets of gcValues[idx], each carrying that count
         * and the slot's bonus id. Example: amount 0, gcAmounts {2}, gcValues {50} gives two bets
         * of 50 with count 2 and no regular bet. gcValues and gcBonusIds must be at least as long
         * as gcAmounts.
         */
        static void fillBets(PlaceBetsRequest.Builder request, GameType gameType, ConfirmBetInfo[] bets){
            Mapper mapper = mapper( gameType );
            for (ConfirmBetInfo bet : bets) {
                if( bet.amount > 0 ) {
                    request.bets.add( mapper.map( bet.position,bet.type,bet.amount, null, null,null) );
                }
                for( int idx = 0; idx < bet.gcAmounts.length; idx++ ){
                    long amount = bet.gcValues[ idx ];
                    int count = bet.gcAmounts[ idx ];
                    String bonusId = bet.gcBonusIds[ idx ];
                    for( int i = 0; i < count; i++ ) {
                        request.bets.add( mapper.map( bet.position, bet.type, amount, count, amount, bonusId ) );
                    }
                }
            }
        }

        private static Mapper mapper( GameType gameType ) {
            final Mapper mapper;
            switch( gameType.category ) {
                // Baccarat ignores the string type and resolves the bet type from the client
                // position; the server position is always 0.
                case Baccarat:
                    mapper = new Mapper() {
                        @Override
                        public Bet map( int index, String dummy, long amount, Integer freespinsCount, Long freespinsBetAmount, String bonusId ) {
                            BaccaratBetType type = BaccaratBetType.fromPosition( index );
                            return new Bet( type.value, amount, 0, freespinsCount, freespinsBetAmount, bonusId );                        }
                    };
                    break;
                // Blackjack resolves the type from the confirm string and sends the client index
                // unchanged as the position.
                case Blackjack:
                    mapper = new Mapper() {
                        @Override
                        public Bet map( int index, String bjType, long amount, Integer freespinsCount, Long freespinsBetAmount, String bonusId ) {
                            BlackjackBetType type = BlackjackBetType.fromConfirmType( bjType );
                            return new Bet( type.value, amount, index, freespinsCount, freespinsBetAmount, bonusId );
                        }
                    };
                    break;
                // Roulette sends type 1 and shifts the server index returned by
                // Utils.mapClientIndex2Server down by one.
                case Roulette:
                    mapper = new Mapper() {
                        @Override
                        public Bet map( int index, String dummy, long amount, Integer freespinsCount, Long freespinsBetAmount, String bonusId ) {
                            return new Bet( RouletteBetType, amount, Utils.mapClientIndex2Server( index ) - 1, freespinsCount, freespinsBetAmount, bonusId );
                        }
                    };
                    break;
                // Hi-Lo sends type 0 with the client index as the position.
                case HiLo:
                    mapper = new Mapper() {
                        @Override
                        public Bet map( int index, String dummy, long amount, Integer freespinsCount, Long freespinsBetAmount, String bonusId ) {
                            return new Bet( HiloBetType, amount, index, freespinsCount, freespinsBetAmount, bonusId );
                        }
                    };
                    break;
                // Any other category throws IllegalArgumentException.
                default:
                    throw new IllegalArgumentException("L2 confirm is not supported for game " + gameType.category.getFullName());
            }
            return mapper;
        }

        /**
         * value is the protocol bet-type number, and position links to the client's
         * BaccaratPlayerPosition. The ten EGALITE types have a null position, so fromPosition can
         * never return them and fromLive2Id maps their values to null.
         */
        enum BaccaratBetType{
            BANKER( 0, BaccaratPlayerPosition.BANKER ),
            PLAYER( 1, BaccaratPlayerPosition.PLAYER ),
            TIE( 2, BaccaratPlayerPosition.TIE),
            PLAYER_PAIR( 3, BaccaratPlayerPosition.PLAYER_PAIR ),
            BANKER_PAIR( 4, BaccaratPlayerPosition.BANKER_PAIR ),
            PERFECT_PAIR( 5, BaccaratPlayerPosition.PERFECT_PAIR ),
            EITHER_PAIR( 6, BaccaratPlayerPosition.EITHER_PAIR ),
            BIG( 7, BaccaratPlayerPosition.BIG ),
            SMALL( 8, BaccaratPlayerPosition.SMALL ),
            EGALITE_0( 9, null ),
            EGALITE_1( 10, null ),
            EGALITE_2( 11, null ),
            EGALITE_3( 12, null ),
            EGALITE_4( 13, null ),
            EGALITE_5( 14, null ),
            EGALITE_6( 15, null ),
            EGALITE_7( 16, null ),
            EGALITE_8( 17, null ),
            EGALITE_9( 18, null ),;

            public final int value;
            public final BaccaratPlayerPosition position;

            BaccaratBetType( int i_value, BaccaratPlayerPosition i_position ) {
                value = i_value;
                position = i_position;
            }

            /**
             * Matches on BaccaratPlayerPosition.id and skips types whose position is null; for
             * example, the id of BaccaratPlayerPosition.TIE yields TIE with value 2. An id that no
             * type carries throws.
             */
            static BaccaratBetType fromPosition( int position ) {
                for( BaccaratBetType type : values() ) {
                    if( type.position != null && type.position.id == position ){
                        return type;
                    }
                }
                throw new IllegalArgumentException("Unknown baccarat position "+position);
            }

            /**
             * Linear search by protocol value; both an unknown value and an EGALITE value return
             * null.
             */
            @Nullable
            static BaccaratPlayerPosition fromLive2Id( int value ){
                for(BaccaratBetType betType: values()){
                    if(betType.value == value){
                        return betType.position;
                    }
                }
                return null;
            }
        }

        /**
         * Only ANTE, PLAYER_PAIR, DEALER_PAIR and BJ_PLUS_3 have confirm strings, so only those
         * four can be built from a ConfirmBetInfo; the other types carry a number only.
         */
        enum BlackjackBetType {
            ANTE( 0, "ante" ),
            PLAYER_PAIR( 1, "ppp" ),
            DEALER_PAIR( 2, "dpp" ),
            BJ_PLUS_3( 3, "bjp3" ),
            DOUBLE_BET( 4, null ),
            INSURANCE_BET( 5, null ),
            BEHIND_SEAT_ANTE( 6, null ),
            BEHIND_SEAT_PLAYER_PERFECT_PAIR( 7, null ),
            BEHIND_SEAT_21_PLUS_3( 8, null ),;

            public final int value;
            public final String confirmType;

            BlackjackBetType( int i_value, String i_confirmType ) {
                value = i_value;
                confirmType = i_confirmType;
            }

            /**
             * Exact, case-sensitive match, so "ppp" gives PLAYER_PAIR (1); null or any unlisted
             * string throws.
             */
            static BlackjackBetType fromConfirmType( String confirmType ) {
                for( BlackjackBetType type : values() ) {
                    if( type.confirmType != null && type.confirmType.equals( confirmType ) ){
                        return type;
                    }
                }
                throw new IllegalArgumentException("Unknown BJ confirm type "+confirmType);
            }
        }
    }

    public static class Cards {
        public static boolean isSameValue(GameCard one, GameCard two) {
            // Compares CardValue constants by identity, so suit plays no part.
            return one.value == two.value;
        }

        public static boolean isHigher(GameCard one, GameCard two) {
            // Compares the numeric getValue() of the two values; equal values give false here and
            // in isLower.
            return one.value.getValue() > two.value.getValue();
        }

        public static boolean isLower(GameCard one, GameCard two) {
            return one.value.getValue() < two.value.getValue();
        }

        /**
         * Suit letter first, then value code.
         */
        public static String getCardCode(GameCard card) {
            String suit = getCode( card.suit );
            String cardCode = getCode( card.value );
            return suit + cardCode;
        }

        /**
         * Adds 2 to getValue(): a value of 3 gives "5", and any value of 8 or more gives the
         * lowercase first letter of its constant name.
         */
        public static String getCode( CardValue value ) {
            int index = value.getValue() + 2;
            return index < 10 ? Integer.toString( index ) : value.name().substring( 0, 1 ).toLowerCase();
        }

        public static String getCode( CardSuit suit ) {
            // The lowercase first letter of the suit's constant name.
            return suit.name().substring( 0, 1 ).toLowerCase();
        }

        /**
         * Values at or above TEN's value are shifted down by one, so TEN and the value just below
         * it share an offset; if TEN's value were t, both t-1 and t would give t-1.
         */
        public static int getOffset( CardValue val ) {
            int offset = val.getValue();
            if( offset >= CardValue.TEN.getValue() ) {
                offset--;
            }
            return offset;
        }

        public static int getOffset( Card card ) {
            // Applies the same threshold, CardValue.TEN.getValue(), to the card's zero-based face
            // index.
            int offset = card.getFaceZeroBasedIndex();
            if( offset >= CardValue.TEN.getValue() ) {
                offset--;
            }
            return offset;
        }

        /**
         * Packs value+1 into the bits from 8 upward and suit+1 into the low byte, so both parts
         * are at least 1; for example, value 3 and suit 1 give (4<<8)|2 = 1026.
         */
        public static int toInteger( GameCard card ) {
            int suit = card.suit.getValue() + 1;
            int value = card.value.getValue() + 1;
            return (value << 8) | suit;
        }

        /**
         * Inverse of toInteger: 1026 gives suit 2-1 = 1 and value 4-1 = 3. Numbers with no
         * matching constant, such as 0, produce a GameCard with null suit or value.
         */
        public static GameCard fromInt( int integer ) {
            int suit = (integer & 0xFF) - 1;
            int value = (integer >> 8) - 1;
            return new GameCard( suitFromInt( suit ), valueFromInt( value ) );
        }

        private static CardValue valueFromInt( int val ) {
            // Linear search over the constants; returns null when no getValue() matches.
            for( CardValue value : CardValue.values() ) {
                if( value.getValue() == val ) {
                    return value;
                }
            }
            return null;
        }

        private static CardSuit suitFromInt( int val ) {
            for( CardSuit value : CardSuit.values() ) {
                if( value.getValue() == val ) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * The constructor sets exactly one of password and token from passOrToken. isPassword checks
     * for a non-null password, so a password bundle built with a null passOrToken reports false.
     */
    public static class LoginBundle {
        public final String login;
        public final String password;
        public final String token;

        public LoginBundle( final String login, String passOrToken, boolean isPassword ) {
            this.login = login;
            password = isPassword ? passOrToken : null;
            token = isPassword ? null : passOrToken;
        }

        public boolean isPassword() {
            return password != null;
        }
    }
}
