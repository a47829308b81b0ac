/*
 * Builds analytics pixel URLs for app events and sends each one as an HTTP GET on a background
 * thread. A static table maps each Event to a Category, and init creates the single instance that
 * holds the query parameters shared by every event. trackEvent queues doTrack on a one-thread
 * executor. doTrack looks up the category, has buildParamsEncoded join the fixed, per-event and
 * caller parameters into a URL-encoded query string, and opens a connection to BASE_ICE. init must
 * run before any queued doTrack reaches buildParamsEncoded, because that method reads the
 * instance's parameters.
 */
package com.bralevo.live.analytics;

import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.utils.ApplicationTracking.Event;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.bralevo.live.utils.ApplicationTracking.*;

public class PTAnalytics{

    public static boolean ENABLE_LOGS = true;

    /**
     * One worker thread runs submitted events one at a time, in the order trackEvent queued them,
     * so network requests never run on the caller's thread.
     */
    public final static ExecutorService async = Executors.newSingleThreadExecutor();

    public static final String BASE_ICE   = "https://analytics-gateway.example/analytics/pixel";
    public static final String ENCODING   = "UTF-8";
    public static final String CLIENTTYPE = "Live";
    public static final String PLATFORM   = "mobile";
    public static final String LABEL      = "LiveCasinoAndroid";

    /**
     * Game-money mode; name is the text sent as the mode query parameter, so FUN sends mode=Fun.
     */
    public enum Mode {
        REAL("Real"),
        FUN("Fun");

        String name;

        private Mode(String name){
            this.name = name;
        }
    }

    /**
     * Query-string keys; value is the literal key written into the URL, so CLIENTPLATFORM becomes
     * cplat.
     */
    public enum ParameterKey{

        USER("user"),
        CATEGORY("category"),
        EVENT("event"),
        R("r"),
        BRAND("brand"),
        CLIENTTYPE("ctype"),
        CLIENTPLATFORM("cplat"),
        MODE("mode"),
        LANGUAGE("lang"),
        LABEL("label"),
        VALUE("value"),
        CUSTOMKEY1("custname1"),
        CUSTOMVALUE1("custval1");


        public final String value;

        private ParameterKey(String value){
            this.value = value;
        }
    }

    /**
     * Event groupings; name is sent as the category parameter and is URL-encoded on the way, so
     * GAME_MENU's "Game menu" appears as category=Game+menu.
     */
    public enum Category{

        COMMON("Common"),
        USER("User"),
        LOBBY("Lobby"),
        LOBBY_MENU("Lobby menu"),
        GAME("Game"),
        GAME_MENU("Game menu");

        public final String name;

        Category(String name) {
            this.name = name;
        }
    }

    private static PTAnalytics instance;
    /**
     * Filled once in the static block; an event missing from it gets a null category.
     */
    private final static HashMap<Event,Category> eventCategories = new HashMap<>();

    static{
        // Lists are written per category and then inverted into eventCategories below; LOBBY_MENU
        // gets no list, so no event maps to it.
        final HashMap<Category, List<Event>> invertedMap = new HashMap<>();

        //region Common
        {
            invertedMap.put(Category.COMMON, new ArrayList<>(
                    Arrays.asList(
                            APPLICATION_FIRST_LAUNCH,
                            APPLICATION_LAUNCH,
                            SHOW_INTRO,
                            TAP_SKIP_INTRO,
                            ORIENTATION_CHANGE,
                            GENERAL_ERROR,
                            NETWORK_ERROR
                    )));
        }
        //endregion

        //region User
        {
            invertedMap.put(Category.USER, new ArrayList<>(Arrays.asList(
                    TAP_LOGIN,
                    LOGIN_SUCCESS,
                    LOGIN_ERROR,
                    TAP_REGISTER,
                    REGISTRATION_SUCCESS,
                    TAP_CASHIER,
                    CLOSE_CASHIER,
                    DEPOSIT_SUCCESS,
                    TAP_LOGOUT,
                    LOGOUT_SUCCESS
            )));
        }
        //endregion

        //region Lobby
        {
            invertedMap.put(Category.LOBBY, new ArrayList<>(Arrays.asList(
                    STATIC_IMAGE_DISPLAY,
                    TAP_CATEGORY,
                    TAP_SUBCATEGORY,
                    BACK_TO_CATEGORY,
                    BET_LIMIT_CHANGE,
                    TAP_ORDER,
                    TAP_FILTER,
                    TAP_NETWORK,
                    TAP_FULL_TABLES,
                    TAP_ROOM,
                    TAP_PROMO,
                    FLOATING_LOBBY_GO_TO_LOBBY,
                    FLOATING_LOBBY_CLOSE,
                    TAP_TABLE
            )));
        }
        //endregion

        //region Game
        {
            invertedMap.put(Category.GAME, new ArrayList<>(Arrays.asList(
                    GAME_LOADED,
                    VIDEO_ERROR,
                    TIP,
                    TAP_CHAT,
                    STREAM_STARTED,
                    OPEN_LIMITS_SLIDER,
                    CLOSE_LIMITS_SLIDER,
                    SELECT_CHIP,
                    PLACE_CHIP,
                    PLACE_BET_PP,
                    PLACE_BET_DP,
                    PLACE_BET_21P3,
                    TAP_UNDO,
                    TAP_DOUBLE_BET,
                    TAP_REBET,
                    TAP_CONRFIRM,
                    BET_CONFIRMED,
                    BET_REJECTED_MINIMUM,
                    BET_REJECTED,
                    TAP_SPIN_DEAL,
                    SCORECARD_EXPAND,
                    SCORECARD_MINIMIZE,
                    OPEN_SPECIAL,
                    CLOSE_SPECIAL,
                    PLACE_BET_SPECIAL,
                    OPEN_NEIGHBORS,
                    CLOSE_NEIGHBORS,
                    PLACE_BET_NEIGHBORS
            )));
        }
        //endregion

        //region Game Menu
        {
            invertedMap.put(Category.GAME_MENU, new ArrayList<>(Arrays.asList(
                    OPEN_MENU,
                    CLOSE_MENU,
                    OPEN_LIMITS,
                    OPEN_HISTORY,
                    OPEN_SETTINGS,
                    ENABLE_CARDS_OVERLAY,
                    ENABLE_AUTO_CONFIRM,
                    ENABLE_AUTO_OPEN_TABLE_AFTER_SPIN,
                    ENABLE_HIDE_BETS_FROM_OTHERS,
                    OPEN_HELP,
                    SELECT_HELP,
                    SELECT_RULES,
                    SELECT_ABOUT,
                    TAP_EXIT_TABLE
            )));
        }
        //endregion

        //Fill eventCategory
        for (Map.Entry<Category,List<Event>> category : invertedMap.entrySet()){
            // If an event appeared in two lists, the category put last would win, and HashMap
            // iteration order decides which one that is.
            for (Event e : category.getValue()){
                eventCategories.put(e,category.getKey());
            }
        }
    }


    /**
     * Stores the parameters that are the same for every event; they are written first into each
     * request's query string.
     */
    private PTAnalytics(String casino, String clientType, String clientPlatform, String mode, String language){
        requestParams.put(ParameterKey.BRAND.value          , casino);
        requestParams.put(ParameterKey.CLIENTTYPE.value     , clientType);
        requestParams.put(ParameterKey.CLIENTPLATFORM.value , clientPlatform);
        requestParams.put(ParameterKey.MODE.value           , mode);
        requestParams.put(ParameterKey.LANGUAGE.value       , language);
        requestParams.put(ParameterKey.LABEL.value          , LABEL);
    }
    /**
     * Replaces any earlier instance; the casino name and regulation language are read at call
     * time, so later changes to them are not picked up until init runs again.
     */
    public static void init(Mode mode){
        instance = new PTAnalytics(
                U.serverConfig().casinoName,
                CLIENTTYPE,
                PLATFORM,
                mode.name,
                CommonApplication.getInstance().getConfig().regulations.regulation.language
        );
    }
    /**
     * Returns at once, while the request is built and sent on the async thread; an IOException
     * from the network is caught there and logged only if logsEnabled allows it.
     */
    public static void trackEvent(final Event event, final List<Pair<String, String>> params) {
        async.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    doTrack(event, params);
                } catch (IOException e) {
                    if (logsEnabled()){
                        Utils.logError("PTAnalytics", "Failed to track event: " + e.getMessage());
                    }
                }
            }
        });
    }

    private static void doTrack(Event event, List<Pair<String, String>> optionalParams)
            throws IOException {

        Category category = getEventCategory(event);

        String paramsEncoded = buildParamsEncoded(category, event, optionalParams);
        String url = BASE_ICE + "?" + paramsEncoded;

        Utils.logD("PTAnalytics", String.format("Track event %s\\%s. URL is %s", category != null ? category.name : null, event.eventName, url));

        // HttpURLConnection defaults to GET, so the pixel hit carries all of its data in the query
        // string.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.connect();
            // getResponseCode waits for the server's reply, so the request completes here; the
            // response body is never read.
            int responseCode = connection.getResponseCode();

            if (logsEnabled()){
                Utils.logD("PTAnalytics", "HTTP Response " + responseCode);
            }
        } finally {
            // Runs even when connect or getResponseCode throws, releasing the connection before
            // the IOException reaches trackEvent.
            connection.disconnect();
        }
    }
    public static boolean logsEnabled(){
        if (ENABLE_LOGS) {
        }
        return false;
    }
    /**
     * Produces key=value pairs joined by '&' in this order: the instance's fixed parameters (in
     * HashMap order), user, category, event, r, then the caller's pairs. For example, brand "A b"
     * and event "tap" give brand=A+b&...&event=tap.
     */
    private static String buildParamsEncoded(Category category, Event eventName, List<Pair<String, String>> optionalParams){

        StringBuilder builder = new StringBuilder();

        try{
            for (Map.Entry<String,String> entry : instance.requestParams.entrySet()){
                append(builder,entry.getKey(),entry.getValue());
            }
            // Read fresh for each event; an empty or null username drops the user parameter.
            append(builder, ParameterKey.USER.value, CommonApplication.getInstance().getUsername());
            if (category != null)
                append(builder, ParameterKey.CATEGORY.value, category.name);
            else
                Utils.logError("PTAnalytics", String.format("Category not specified for event %s", eventName.eventName));

            append(builder, ParameterKey.EVENT.value, eventName.eventName);
            // r holds the current time in epoch milliseconds.
            append(builder, ParameterKey.R.value, Long.toString(new Date().getTime()));
            // optionalParams must be non-null; an empty list adds nothing, and append drops pairs
            // whose key or value is empty.
            for (Pair<String,String> param : optionalParams){
                append(builder,param.first,param.second);
            }
        }
        catch (UnsupportedEncodingException e){
        }
        // Every appended pair ends in '&', so the last character is removed; if nothing was
        // appended the string stays empty.
        if (builder.length()>0)
            builder.deleteCharAt(builder.length()-1);
        return builder.toString();
    }
    /**
     * Skips pairs whose key or value is null or empty; otherwise it appends both form-encoded
     * (space as '+', '&' as %26) followed by '&'. For example, key "lang" with value "it" appends
     * lang=it&.
     */
    private static void append(StringBuilder keyValues, String key, String value)
            throws UnsupportedEncodingException{

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return;
        keyValues.append(URLEncoder.encode(key, ENCODING)).append("=").append(URLEncoder.encode(value, ENCODING)).append("&");
    }

    /**
     * Returns null for events not listed in the static block.
     */
    private static Category getEventCategory(Event event){
        return eventCategories.get(event);
    }

    /**
     * Filled once by the constructor and only read afterwards, by buildParamsEncoded on the async
     * thread.
     */
    private Map<String, String> requestParams = new HashMap<String, String>();
}
