/*
 * Translates between app calls and a line-based JSON protocol. Each request method builds one JSON
 * object through send and passes its text to the network API held by the factory. Each incoming
 * line given to onRecieve is parsed and routed by its "type" field in dispatch to a login, common,
 * lobby, table-lobby, game, navigation or error-handling callback. All state is static and shared:
 * the factory set by setAPIFactory, the config object embedded in every login, and a map of token
 * callbacks keyed by ids from an atomic counter. setAPIFactory must run before any request is sent
 * or any line is received, because both paths dereference the factory without a check.
 */
package com.bralevo.live.core;

import android.util.SparseIntArray;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.api.impl.CommonAPI;
import com.bralevo.live.api.impl.GameAPI;
import com.bralevo.live.api.impl.GameLobbyAPI;
import com.bralevo.live.api.impl.LoginAPI;
import com.bralevo.live.api.impl.TableLobbyAPI;
import com.bralevo.live.bj.model.BlackjackTableProperties;
import com.bralevo.live.config.Config;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.AvailableCategory;
import com.bralevo.live.core.api.BJBetInfo;
import com.bralevo.live.core.api.BJPlayer;
import com.bralevo.live.core.api.BaccaratCard;
import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.BrokenGameStateInfo;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.CasinoError;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.DealerInfo;
import com.bralevo.live.core.api.DynamicBalanceInfo;
import com.bralevo.live.core.api.EarlyNotification;
import com.bralevo.live.core.api.ErrorInfo;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameStateInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.GoldenChipBonus;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.core.api.JoinBJTableInfo;
import com.bralevo.live.core.api.JoinMBCTableInfo;
import com.bralevo.live.core.api.JoinROLTableInfo;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.JoinUBJTableInfo;
import com.bralevo.live.core.api.LobbyConfig;
import com.bralevo.live.core.api.LobbyTableHistoryInfo;
import com.bralevo.live.core.api.LoginData;
import com.bralevo.live.core.api.NetworksInfo;
import com.bralevo.live.core.api.StartNewGameInfo;
import com.bralevo.live.core.api.Statistics;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.core.api.TableAction;
import com.bralevo.live.core.api.UMSLoginResponseInfo;
import com.bralevo.live.core.api.UMSPlayerInfo;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.core.api.VirtualRoomBackground;
import com.bralevo.live.core.api.VirtualRoomButton;
import com.bralevo.live.core.api.VirtualRoomInfo;
import com.bralevo.live.core.api.game.IBaccaratApi;
import com.bralevo.live.core.api.game.IBlackjackApi;
import com.bralevo.live.core.api.game.IUnlimtedBlackjackApi;
import com.bralevo.live.logic.ErrorHandler;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.IssueReport;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.navigation.NavigationManager;
import com.bralevo.live.ui.notification.DealerMessage;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.model.TermsAndCondition;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Live1 core. Each request of the app leaves as one line through the Live1 INetworkAPI, and
 * each line of the Live1 server arrives in onRecieve and becomes the callback it names.
 *
 * A line is one JSON object; "type" names the message, the other keys are its fields. Absent
 * fields count as 0, false or "". Positions are PlayerPosition ids, cards Live1 card strings,
 * amounts in cents, game types the core strings of GameType ("rol", "bjl", "ubjl", "bal").
 *
 * Client to server:
 *   login {loginType (LoginData.Type name), username, password (password or token), language,
 *          device {platform, type, model, osName, osVersion, connectionType, clientVersion,
 *          resolution, client, container, deviceFamily}, config (the object given to create)}
 *   loginLive2 {username}       logout {authorizationExpired}      umsLogout {}
 *   changePassword {newPassword, oldPassword}      termsAndConditions {accepted}
 *   getUrls {urlTypes[], creferer}                 updateServerTime {}
 *   getToken {id?, tokenType: "temp"|"login"|"live2", context?, gameType?, gameSubtype?}
 *   startLobbyUpdating {}  freezeLobbyUpdating {}
 *   joinTable {tableId, min, max, tableType, asWatcher}   closeGame {}
 *   confirmBet {bets[{position, type, amount, gcValues[], gcAmounts[], gcBonusIds[]}],
 *               autoconfirm, isFinal}
 *   action {code (BlackJackAction code), position}     chat {text}     tip {amount}
 *   changeSeat {position}    additionalSeat {position, take}    showBets {show}
 *   spinDeal {}    allBonuses {}    tableMoney {amount}    timerEnd {id}
 *   openBrokenGame {gameCode}    closeBrokenGame {}
 *   wlJoinSingle {tableId, id, gameType}    wlLeaveSingle {tableId, id, gameType}
 *   wlJoinMulti {minBet, maxBet, category, gameType}    wlLeaveMulti {waitingId, inactiveTableId}
 *   wlSeatOfferResponse {tableId, accept, waitingListId, minBet, maxBet, tableNetId, gameType}
 *   dialogAccept {accept, dialogId}    dialogDismissed {dialogId}
 *   realityCheck {dialogId, continuePlaying}    extendSession {count}    panicButton {}
 *   reportIssue {report (the ReportIssueRequest object)}
 *
 * Server to client:
 *   session: loginOk {username, token}    live2Token {username, token}
 *     error {errorType, errorCode, message, commandCode, commandName} (also joinError)
 *     casinoError {errorCode, errorParams[key, value, ...]}    termsAndConditions {url, version}
 *     umsPlayerInfo {personalId, changeTimestamp}    umsLoginInfo {sessionToken,
 *     sessionTokenExpirationTime, previousLoginTime, username, playerCode, currencyCode}
 *     changePasswordRequested {}    passwordChanged {}    changePasswordError {errorCode}
 *     goToLogin {}    goToLobby {}    brokenGames {gameIds[]}
 *     urls {urls[{urlType, url, priority}]}    urlsError {}
 *     token {id?, token (absent: failed), userName}
 *   balance: currency {currency}    balance {balance, currency, gameId, totalWin}
 *     dynamicBalance {gameBalance, currency, balance, balanceChange}
 *     goldenChips {bonuses[{displayName, marketingText, gameTypes[], bonusId, value, amount}]}
 *     tableBalance {balance}    tableBalanceOk {}    tableBalanceError {}
 *   common: startTimer {period, id}    stopTimer {id}    serverTime {delta, timeZone}
 *     showError {text}    loading {show}    log {text}
 *     showMessage {message, closeClient, expireTime}
 *     rgNotification {sessionTimeLeft, closeClient, message}
 *     rgSessionTimer {dialogId, closeTable, message, options[], actionId}
 *     rgLimitWarning {dialogId, closeTable, message, limit, actionId}
 *     realityCheck {dialogId, actionId, message}    sessionTimer {sessionLimit, currentSessionTime}
 *     closeDialog {dialogId, actionId}    acceptDeclineDialog {text, dialogId}
 *     panicButton {isOn, exclusionTime}
 *     reportIssueData {freeText, items[{code, name, items[]}]} (answer to reportIssue without a report)
 *   waiting list: wlTakeSeat {physicalTableIds[], waitingTableBaseId}
 *     wlLeaveMulti {waitingTableBaseId, uid}    wlLeaveSingle {physicalTableId, uid}
 *     wlSeatOffer {physicalTableId, gameTableId, seatOfferTimeout, uid}    wlAcceptFailed {}
 *     scheduleJoinTable {uniqueId, minBet, maxBet, sessionId}
 *   lobby: networksInfo {defaultNetworkId, asiaNetworkId, europeNetworkId, networkIds[]}
 *     lobbyConfig {configs[{networkId, reportIssueEnabled, replaceLobbyVideo, quickseatEnabled,
 *       lobbyStreams[], casinoBannerUrl, categories[{category, games[]}], lobbyLimitsOrder,
 *       flags{}, customOrders[]}]}
 *     virtualRooms {rooms[{uniqueId, replaceLobbyVideo, name, code, buttonImg, categories[],
 *       lobbyStreams[], lobbyImageBaseUrl, networkId, order, buttons[{picture, color, width,
 *       height, innerWidth, innerHeight, type, disableRoomName}], backgrounds[{picture, type}]}]}
 *     tablesCount {count}    tableHistory / tableHistoryAppend {tableId, roulette[], baccarat[]}
 *     addTables / updateTables {tables[{uniqueId, physicalTableId, gameTableId, fullTableName,
 *       networkId, dealerName, dealerSmallPictureUrl, dealerPictureUrl, newDealerPictureUrl,
 *       dealerLanguage, shortTableName, physicalTableName, gameType (GameType number),
 *       limits[min, max, ...], playerCount, maxPlayers, opened, leaveWinningChips,
 *       multipleSeatSupport, dedicated, private, exclusive, waiters[], virtualRooms[], italian,
 *       mobileSupported, cardDealingStyle, earlyNotification? {beforeOpening, openingTime,
 *       dealerNickname, dealerPictureUrl, smallDealerPictureUrl, dealerCode}}]}
 *     removeTables {tableIds[]}    removeTable {gameTableId}
 *   table: tableJoined {game, credit, sessionId, tableName, dealerName, videoSyncEnabled,
 *       videoSyncMaxDelay, dealerPhone, tableShortName, multibetAllowed, fullWindow,
 *       autoConfirmAllowed, tableColor (rrggbb), videoReportingUrl, videoReportingPeriod,
 *       allowedSideBets[]; rol: leaveWinningChips (-1 keeps), rounds, typePositions[],
 *       typePercentages[], hotPositions[], hotPercentages[], coldPositions[], coldPercentages[],
 *       history[]; bjl: players[{position, uid, nickname, online}], myPosition; bjl and ubjl:
 *       tableActions[{position, action, decisionTime, card, cardSyncCode}]; bal: history[]}
 *     tableLimits {category, limits{GameLimits key: value}}
 *     italianTableInfo {aamsCode, roundCode, roundStartDate, totalTransfer}
 *     dealerInfo {nickname, phone, code}    dealerMessage {message (DealerMessage name)}
 *     tableImage {url}    tipsPanel {visible}    chat {text, nickname, isMe, userpicUrl, isDealer}
 *     streams {restart, streams[{streamId, url, streamType, providerType, name, priority}]}
 *     digitalOverlay {overlay (mobile digital overlay JSON), masks (mask URLs JSON)}
 *     tipResult {success, amount}    roundStart {credit, serverTime, allowMultipleBets,
 *       bettingRoundsCount, roundId, closeDueInactivityDelay, spinDealEnabled, allowedSideBets[]}
 *     bettingTime {duration}    betsConfirmed {gameCode}    betsRejected {}
 *     roundFinish {winningNumber?, winAmount, jackpotBet, jackpotWin}    roundCancel {message}
 *     brokenGameState {totalBet, minBet, maxBet, states[{cards[], bet, gcValues[], gcAmounts[],
 *       position, split, doubled, insurance}]}    brokenGameFinish {}    brokenGameError {}
 *   blackjack: dealCard {position, card, split}    availableActions {position, actions[], time}
 *     actionResponse {position, action}    rngActionResponse {position, action}    actionError {}
 *     actionsPercentage {items[{action, percent}]}    playersOnPositions {counts{position: n}}
 *     actionRound {}    insuranceRound {time, seats[]}    insuranceConfirmed {seats[]}
 *     insuranceFailed {}    cancelHand {position, message}    cancelGame {message}
 *     bjTableProperties {newInsuranceFlow, dealingStyle EU|US}
 *     updatePlayer {position, nickname, account, online}    removePlayer {position, removeIcon}
 *     addSeat / removeSeat / leaveSeatError {position}    maxSeats {maxSeats}
 *     bjBets {bets[{position, bet, win}]}    additionalSeat {position, taken, enabled}
 *     changeSeat {from, to}    multiseatParams {seats, selectedPlayers, dealzoneGap}
 *     seatOccupyError {}
 *   baccarat: baccaratCard {player, index, card, final}
 *     baccaratRoundState {cards[{tableId, card}]}    baccaratScoreBoard {results{result: count}}
 *     baccaratBetInfo {position, amount, bets{betType: amount}}    baccaratSideBets {allowed[]}
 *     shoeChange {waiting}
 *   roulette: rouletteStats {stats[37]}    rouletteNumbers {numbers[]}
 */
public class CoreWrapper {

    private static final String TAG = "Core";

    /**
     * Set only by setAPIFactory. Both send and dispatch call methods on it directly, so it must be
     * assigned before the first request goes out or the first server line arrives.
     */
    private static APIFactory api;
    /**
     * Starts empty. create replaces it wholesale and recreateCoreWithServerConfig adds keys to it.
     * The same object is nested under "config" in every login message, so its content at login
     * time is what the server sees.
     */
    private static JSONObject config = new JSONObject();
    /**
     * Source of request ids for token requests that carry a callback. incrementAndGet makes the
     * first id 1, and concurrent callers never share an id.
     */
    private static final AtomicInteger requestIds = new AtomicInteger();
    /**
     * Token callbacks waiting for a reply, keyed by the id sent in "getToken". An entry leaves the
     * map when its reply is dispatched or when reset clears the map.
     */
    private static final Map<Integer, OnTokenReceivedCallback> tokenCallbacks = new ConcurrentHashMap<>();

    /**
     * Receives the outcome of a token request made with a callback. At most one of the two methods
     * runs per request, because dispatch removes the entry on the first matching reply.
     */
    public interface OnTokenReceivedCallback {
        void onTokenReceived(String token);

        void onTokenAcquiringFailed();
    }

    /**
     * Replaces the whole config with the parsed JSON. Calling this after
     * recreateCoreWithServerConfig drops the server keys that method added.
     */
    public static void create(String json) {
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            // On unparseable input the previous config is kept, and the error is only logged.
            Utils.logError(TAG, "bad core config " + json, e);
        }
    }

    /**
     * Must be called before any request or incoming line. See the api field.
     */
    public static void setAPIFactory(APIFactory apiFactory) {
        api = apiFactory;
    }

    /**
     * Forgets the requests still waiting for a reply.
     */
    public static void reset() {
        tokenCallbacks.clear();
    }

    /**
     * Clears pending token callbacks, then writes three server values into the shared config. They
     * reach the server only with the next login, since config is sent only there.
     */
    public static void recreateCoreWithServerConfig(Config.Server server) {
        reset();
        try {
            // "clientSkin" takes the same value as "casinoName". A put failure leaves whichever
            // keys were already written in place.
            config.put("casinoName", server.casinoName).put("systemId", server.systemId).put("clientSkin", server.casinoName);
        } catch (JSONException e) {
            Utils.logError(TAG, "core config not updated", e);
        }
    }

    // ---- requests ----

    public static void login(LoginData data) {
        // The device info is turned into JSON text by Gson and parsed back into a JSONObject, so
        // it nests as an object under "device" with Gson's field names as keys rather than as a
        // quoted string. A null login type is passed as null. The JSONException caught below can
        // come only from parsing that Gson output, and then no login is sent.
        try {
            send("login", "loginType", data.type == null ? null : data.type.name(), "username", data.username,
                    "password", data.passwordOrToken, "language", data.language,
                    "device", new JSONObject(new Gson().toJson(data.deviceInfo)), "config", config);
        } catch (JSONException e) {
            Utils.logError(TAG, "login not sent", e);
        }
    }

    public static void loginLive2(String username) {
        send("loginLive2", "username", username);
    }

    public static void requestLogout(boolean authorizationExpired) {
        send("logout", "authorizationExpired", authorizationExpired);
    }

    public static void requestUMSLogout() {
        send("umsLogout");
    }

    public static void requestChangePassword(String newPassword, String oldPassword) {
        send("changePassword", "newPassword", newPassword, "oldPassword", oldPassword);
    }

    /**
     * Hex SHA-256 of "login:password:number".
     */
    public static String getHashedPassword(String login, String password, int number) {
        try {
            // The input is the three values joined by colons, encoded as UTF-8. For example login
            // "a", password "b" and number 7 hash the string "a:b:7". SHA-256 gives 32 bytes.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((login + ":" + password + ":" + number).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            // Each byte becomes exactly two lowercase hex digits, so the result is always 64
            // characters. A negative byte such as -1 is formatted as its unsigned value, "ff".
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Utils.logError(TAG, "hashing failed", e);
            // If the digest or the encoding is unavailable, the plain password is returned
            // unchanged instead of a hash.
            return password;
        }
    }

    public static void onTermsAndCondition(boolean accepted) {
        send("termsAndConditions", "accepted", accepted);
    }

    public static void UMSGetUrls(String[] urlTypes, String creferer) {
        // JSONObject.wrap in send turns the String array into a JSON array, so urlTypes is sent as
        // an array of strings.
        send("getUrls", "urlTypes", urlTypes, "creferer", creferer);
    }

    public static void updateServerTime() {
        send("updateServerTime");
    }

    /**
     * Sends no "id", so the reply is handled by common.onToken rather than by a callback.
     */
    public static void requestTempToken(int context) {
        send("getToken", "tokenType", "temp", "context", context);
    }

    public static void requestLoginToken() {
        send("getToken", "tokenType", "login");
    }

    /**
     * The id from register travels in the request, and the server's "token" reply echoes it so
     * dispatch can find this callback.
     */
    public static void requestTempTokenWithCallback(int context, OnTokenReceivedCallback callback) {
        send("getToken", "id", register(callback), "tokenType", "temp", "context", context);
    }

    /**
     * Same as the overload above, with the game type and subtype added to the request.
     */
    public static void requestTempTokenWithCallback(String gameType, String gameSubtype, int context, OnTokenReceivedCallback callback) {
        send("getToken", "id", register(callback), "tokenType", "temp", "context", context, "gameType", gameType, "gameSubtype", gameSubtype);
    }

    /**
     * Registers the callback under a new id. When the reply arrives, dispatch removes the entry
     * and calls exactly one of the two callback methods.
     */
    public static void requestLoginTokenWithCallback(OnTokenReceivedCallback callback) {
        send("getToken", "id", register(callback), "tokenType", "login");
    }

    /**
     * The "live2" token type is requested with its own callback. The result does not pass through
     * the common token handler.
     */
    public static void requestLive2TempTokenWithCallback(OnTokenReceivedCallback callback) {
        send("getToken", "id", register(callback), "tokenType", "live2");
    }

    public static void startLobbyUpdating() {
        send("startLobbyUpdating");
    }

    public static void freezeLobbyUpdating() {
        send("freezeLobbyUpdating");
    }

    public static void joinTable(String tableId, long min, long max, String tableType, boolean asWatcher) {
        send("joinTable", "tableId", tableId, "min", min, "max", max, "tableType", tableType, "asWatcher", asWatcher);
    }

    public static void closeGame() {
        send("closeGame");
    }

    public static void confirmBet(ConfirmBetInfo[] bets, boolean autoconfirm, boolean isFinal) {
        try {
            // The bets are serialized with Gson and reparsed into a JSONArray, so each element
            // carries ConfirmBetInfo's field names as keys. If the reparse fails, nothing is sent.
            send("confirmBet", "bets", new JSONArray(new Gson().toJson(bets)), "autoconfirm", autoconfirm, "isFinal", isFinal);
        } catch (JSONException e) {
            Utils.logError(TAG, "bets not sent", e);
        }
    }

    /**
     * The code is sent as the raw int given here. Per the protocol notes it is a BlackJackAction
     * code, but this method does no check.
     */
    public static void onAction(int code, int position) {
        send("action", "code", code, "position", position);
    }

    public static void sendChat(String text) {
        send("chat", "text", text);
    }

    public static void sendTip(long amount) {
        send("tip", "amount", amount);
    }

    public static void changeSeat(int position) {
        send("changeSeat", "position", position);
    }

    public static void takeAdditionalSeat(int position, boolean take) {
        send("additionalSeat", "position", position, "take", take);
    }

    public static void showBets(boolean show) {
        send("showBets", "show", show);
    }

    public static void requestSpinDeal() {
        send("spinDeal");
    }

    public static void requestAllBonuses() {
        send("allBonuses");
    }

    public static void italianRegulationsTableMoneyTransaction(long amount) {
        send("tableMoney", "amount", amount);
    }

    public static void onTimerEnd(int id) {
        send("timerEnd", "id", id);
    }

    public static void openBrokenGame(String gameCode) {
        send("openBrokenGame", "gameCode", gameCode);
    }

    public static void closeBrokenGame() {
        send("closeBrokenGame");
    }

    public static void waitingListJoinSingleTable(String tableId, String id, int gameType) {
        send("wlJoinSingle", "tableId", tableId, "id", id, "gameType", gameType);
    }

    public static void waitingListLeaveSingleTable(String tableId, String id, int gameType) {
        send("wlLeaveSingle", "tableId", tableId, "id", id, "gameType", gameType);
    }

    public static void waitingListJoinMultiTable(long minBet, long maxBet, String category, int gameType) {
        send("wlJoinMulti", "minBet", minBet, "maxBet", maxBet, "category", category, "gameType", gameType);
    }

    public static void waitingListLeaveMultiTable(String waitingId, String inactiveTableId) {
        send("wlLeaveMulti", "waitingId", waitingId, "inactiveTableId", inactiveTableId);
    }

    public static void waitingListSeatOfferNotificationResponse(String tableId, boolean accept, String waitingListId, long minBet, long maxBet, String tableNetId, int gameType) {
        send("wlSeatOfferResponse", "tableId", tableId, "accept", accept, "waitingListId", waitingListId,
                "minBet", minBet, "maxBet", maxBet, "tableNetId", tableNetId, "gameType", gameType);
    }

    public static void onDialogAccept(boolean accept, String dialogId) {
        send("dialogAccept", "accept", accept, "dialogId", dialogId);
    }

    public static void dialogDismissed(String dialogId) {
        send("dialogDismissed", "dialogId", dialogId);
    }

    public static void realityCheckDecision(String dialogId, boolean continuePlaying) {
        send("realityCheck", "dialogId", dialogId, "continuePlaying", continuePlaying);
    }

    public static void extendSessionTime(int count) {
        send("extendSession", "count", count);
    }

    public static void usePanicButton() {
        send("panicButton");
    }

    public static void reportIssue(String json) {
        try {
            // The report text must parse as a JSON object. If it does not, the request is dropped
            // and only logged.
            send("reportIssue", "report", new JSONObject(json));
        } catch (JSONException e) {
            Utils.logError(TAG, "report not sent", e);
        }
    }

    /**
     * Stores the callback before the request is sent, so even an immediate reply finds it. The id
     * is unique for the life of the process, because the counter is never reset; reset clears only
     * the map.
     */
    private static int register(OnTokenReceivedCallback callback) {
        int id = requestIds.incrementAndGet();
        tokenCallbacks.put(id, callback);
        return id;
    }

    /**
     * fields alternate name and value.
     */
    private static void send(String type, Object... fields) {
        // Every message starts with "type". The remaining arguments must come in pairs of a String
        // name at even indexes and a value after it. An odd count would read past the end of the
        // array.
        try {
            JSONObject m = new JSONObject().put("type", type);
            for (int i = 0; i < fields.length; i += 2) {
                // wrap lets callers pass Java arrays and collections, which become JSON arrays.
                // Primitives and nested JSONObjects are stored as they are.
                m.put((String) fields[i], JSONObject.wrap(fields[i + 1]));
            }
            // The whole object is sent as one line of text. A JSONException while building it
            // drops the message before anything reaches the network.
            api.getLive1NetworkApi().send(m.toString());
        } catch (JSONException e) {
            Utils.logError(TAG, "failed to build " + type, e);
        }
    }

    // ---- server messages ----

    public static void onRecieve(String line) {
        // Only JSONException is caught here: a malformed line, or a required field read with get
        // that is missing or of the wrong type. Either way the whole message is ignored. Other
        // exceptions from dispatch, such as an unknown enum name or a non-numeric map key,
        // propagate to the caller.
        try {
            JSONObject m = new JSONObject(line);
            // A line without "type" yields "" here, which falls to the default case and is logged
            // as unknown.
            dispatch(m.optString("type"), m, line);
        } catch (JSONException e) {
            Utils.logError(TAG, "bad message " + line, e);
        }
    }

    /**
     * Looks up every handler from the factory and the application singleton on each call, then
     * switches on the type string. Fields read with get are required: a missing one throws and
     * abandons the message before its handler runs. Fields read with opt fall back to 0, false or
     * "".
     */
    private static void dispatch(String type, JSONObject m, String line) throws JSONException {
        LoginAPI login = api.getLoginAPI();
        CommonAPI common = api.getCommonAPI();
        GameLobbyAPI lobby = api.getGameLobbyAPI();
        TableLobbyAPI tables = api.getTableLobbyAPI();
        GameAPI game = api.getGameAPI();
        NavigationManager navigation = CommonApplication.getInstance().getNavigationManager();
        ErrorHandler errors = CommonApplication.getInstance().getErrorHandler();
        switch (type) {
            // session
            case "loginOk":
                // The network API's accept is called before navigation is told about the
                // successful login. A missing "username" throws first, so neither call happens.
                api.getLive1NetworkApi().accept();
                navigation.onLive1LoginSuccess(m.getString("username"), m.optString("token"));
                break;
            case "live2Token":
                api.getNewLiveApi().onLoginWithToken(m.getString("username"), m.getString("token"));
                break;
            case "error":
                // "error" goes to the global error handler. "joinError" below builds the same
                // ErrorInfo but sends it to the game API's join-table error handler.
                errors.handleError(errorInfo(m));
                break;
            case "joinError":
                game.handleJoinTableError(errorInfo(m));
                break;
            case "casinoError":
                // The raw line, not the parsed object, is handed to CasinoError for its own
                // parsing, and the result is queued as a pending error rather than shown at once.
                errors.addPendingError(CasinoError.fromJson(line));
                break;
            case "termsAndConditions":
                login.browseToTermsAndConditions(new TermsAndCondition(m.getString("url"), m.getString("version"), false));
                break;
            case "umsPlayerInfo":
                login.onUMSPlayerInfo(new UMSPlayerInfo(m.optString("personalId"), m.optString("changeTimestamp")));
                break;
            case "umsLoginInfo":
                login.onUMSLoginInfo(new UMSLoginResponseInfo(m.optString("sessionToken"), m.optString("sessionTokenExpirationTime"),
                        m.optString("previousLoginTime"), m.optString("username"), m.optLong("playerCode"), m.optString("currencyCode")));
                break;
            case "changePasswordRequested":
                login.onChangePasswordRequested();
                break;
            case "passwordChanged":
                login.onPasswordChanged();
                break;
            case "changePasswordError":
                login.onChangePasswordError(m.optInt("errorCode"));
                break;
            case "goToLogin":
                // The server ends the session (refused login, declined terms, forced logout): the core
                // closes its connection, and LiveService logs out to the login screen.
                api.getLive1NetworkApi().disconnect(com.bralevo.live.api.impl.INetworkAPI.Reason.SERVER);
                break;
            case "goToLobby":
                navigation.goToGameLobby();
                break;
            case "brokenGames":
                game.resolveBrokenGamesList(strings(m, "gameIds"));
                break;
            case "urls": {
                // Items missing urlType or url get empty strings and priority 0. They stay in the
                // array, in the order the server sent them.
                List<JSONObject> items = objects(m, "urls");
                UMSUrl[] urls = new UMSUrl[items.size()];
                for (int i = 0; i < urls.length; i++) {
                    urls[i] = new UMSUrl(items.get(i).optString("urlType"), items.get(i).optString("url"), items.get(i).optInt("priority"));
                }
                common.onGetUmsUrls(urls);
                break;
            }
            case "urlsError":
                common.onGetUmsUrlsError();
                break;
            case "token": {
                // Only a reply with an "id" can reach a callback. remove both finds the entry and
                // takes it out of the map, so a second reply with the same id finds nothing.
                OnTokenReceivedCallback callback = m.has("id") ? tokenCallbacks.remove(m.getInt("id")) : null;
                // No id, an unknown id, or an id whose callback was already used or cleared by
                // reset: the reply goes to the common handler. An absent token then arrives there
                // as null, not "".
                if (callback == null) {
                    common.onToken(m.optString("token", null), m.optString("userName"));
                } else if (m.has("token")) {
                    callback.onTokenReceived(m.getString("token"));
                } else {
                    callback.onTokenAcquiringFailed();
                }
                break;
            }
            // balance
            case "currency":
                common.setCurrency(m.getString("currency"));
                break;
            case "balance":
                // "balance" is required and must be numeric. The other fields default to "" or 0.
                common.onBalanceUpdated(m.getLong("balance"), m.optString("currency"), m.optString("gameId"), m.optLong("totalWin"));
                break;
            case "dynamicBalance":
                common.onDynamicBalanceUpdated(new DynamicBalanceInfo(m.optBoolean("gameBalance"), m.optString("currency"), m.getLong("balance"), m.optLong("balanceChange")));
                break;
            case "goldenChips": {
                // A missing "bonuses" array gives an empty array, which is still passed to
                // onGoldenBalanceUpdated.
                List<JSONObject> items = objects(m, "bonuses");
                GoldenChipBonus[] bonuses = new GoldenChipBonus[items.size()];
                for (int i = 0; i < bonuses.length; i++) {
                    JSONObject b = items.get(i);
                    bonuses[i] = new GoldenChipBonus(b.optString("displayName"), b.optString("marketingText"), strings(b, "gameTypes"),
                            b.optString("bonusId"), b.optLong("value"), b.optInt("amount"));
                }
                common.onGoldenBalanceUpdated(bonuses);
                break;
            }
            case "tableBalance":
                // The amount is wrapped as a BalanceUnit before it reaches the game API, unlike
                // the common balance, which is passed as a plain long.
                game.onTableBalanceUpdated(new BalanceUnit(m.getLong("balance")));
                break;
            case "tableBalanceOk":
                game.onTableBalanceUpdateResponse();
                break;
            case "tableBalanceError":
                game.onTableBalanceUpdateError();
                break;
            // common
            case "startTimer":
                // "period" and "id" are both required. The same id is later echoed back through
                // onTimerEnd.
                common.startTimer(m.getLong("period"), m.getInt("id"));
                break;
            case "stopTimer":
                common.stopTimer(m.getInt("id"));
                break;
            case "serverTime":
                common.onServerTimeDelta(m.getLong("delta"), m.optInt("timeZone"));
                break;
            case "showError":
                common.showError(m.optString("text"));
                break;
            case "loading":
                // A missing "show" counts as false, so a bare "loading" message stops the
                // animation.
                if (m.optBoolean("show")) {
                    common.showLoadingAnimation();
                } else {
                    common.stopLoadingAnimation();
                }
                break;
            case "log":
                common.onLog(m.optString("text"));
                break;
            case "showMessage":
                common.onShowMessageNotification(m.optString("message"), m.optBoolean("closeClient"), m.optInt("expireTime"));
                break;
            case "rgNotification":
                common.onResponsibleGamingNotification(m.optLong("sessionTimeLeft"), m.optBoolean("closeClient"), m.optString("message"));
                break;
            case "rgSessionTimer":
                // A missing "options" array gives an empty int array, not null.
                common.onRGSessionTimerNotification(m.optString("dialogId"), m.optBoolean("closeTable"), m.optString("message"), ints(m, "options"), m.optString("actionId"));
                break;
            case "rgLimitWarning":
                common.onRGLimitWarning(m.optString("dialogId"), m.optBoolean("closeTable"), m.optString("message"), m.optLong("limit"), m.optString("actionId"));
                break;
            case "realityCheck":
                common.onRealityCheckNotification(m.optString("dialogId"), m.optString("actionId"), m.optString("message"));
                break;
            case "sessionTimer":
                common.onSessionTimerNotification(m.optLong("sessionLimit"), m.optLong("currentSessionTime"));
                break;
            case "closeDialog":
                common.onCloseDialogNotification(m.optString("dialogId"), m.optString("actionId"));
                break;
            case "acceptDeclineDialog":
                common.showAcceptDeclineDialog(m.optString("text"), m.optString("dialogId"));
                break;
            case "panicButton":
                common.onPanicButtonNotification(m.optBoolean("isOn"), m.optInt("exclusionTime"));
                break;
            case "reportIssueData": {
                // The response is parsed from the raw line on this thread. Only the captured
                // result is used inside the UI-thread runnable.
                final ReportIssueResponse data = new ReportIssueResponse(line);
                // The GameContext changes and the menu event are done on the UI thread.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameContext context = GameContext.getInstance();
                        context.setReportIssueMessageEnabled(data.freeText);
                        // An issue report already in progress is kept. The category tree from this
                        // message is used only when no report is pending.
                        if (context.pendingIssueReport == null) {
                            context.pendingIssueReport = new IssueReport.Builder().setNode(IssueReport.createParentNode(data.items));
                        }
                        // Posted after the context is updated, so the handler of the menu event
                        // sees the new flag and report.
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_MENU, Event.MenuEvent.REPORT_ISSUE_CATEGORIES);
                    }
                });
                break;
            }
            // waiting list
            case "wlTakeSeat": {
                // onTakeSeat takes an Integer array, so the parsed int values are boxed one by
                // one, keeping their order.
                int[] ids = ints(m, "physicalTableIds");
                Integer[] boxed = new Integer[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    boxed[i] = ids[i];
                }
                common.onTakeSeat(boxed, m.getLong("waitingTableBaseId"));
                break;
            }
            case "wlLeaveMulti":
                // The waiting-list base id is required. A missing "uid" becomes 0.
                common.onLeaveMultipleWL(m.getLong("waitingTableBaseId"), m.optInt("uid"));
                break;
            case "wlLeaveSingle":
                common.onLeaveSingleWL(m.getInt("physicalTableId"), m.optInt("uid"));
                break;
            case "wlSeatOffer":
                common.onSeatOffer(m.getInt("physicalTableId"), m.getInt("gameTableId"), m.optInt("seatOfferTimeout"), m.optInt("uid"));
                break;
            case "wlAcceptFailed":
                navigation.onWaitingListAcceptOfferFailed();
                break;
            case "scheduleJoinTable":
                // "uniqueId", "minBet" and "maxBet" are required. A missing one abandons the
                // message and schedules nothing.
                common.scheduleJoinTable(m.getString("uniqueId"), m.getLong("minBet"), m.getLong("maxBet"), m.optString("sessionId"));
                break;
            // lobby
            case "networksInfo":
                lobby.onNetworksInfo(new NetworksInfo(m.optString("defaultNetworkId"), m.optString("asiaNetworkId"), m.optString("europeNetworkId"), strings(m, "networkIds")));
                break;
            case "lobbyConfig": {
                List<LobbyConfig> configs = new ArrayList<>();
                // One LobbyConfig per element of "configs". A missing array passes an empty array
                // to onLobbyConfig.
                for (JSONObject c : objects(m, "configs")) {
                    List<JSONObject> items = objects(c, "categories");
                    AvailableCategory[] categories = new AvailableCategory[items.size()];
                    for (int i = 0; i < categories.length; i++) {
                        categories[i] = new AvailableCategory(items.get(i).optString("category"), strings(items.get(i), "games"));
                    }
                    // lobbyStreams, flags and customOrders are passed on as JSON text rather than
                    // parsed, defaulting to "[]", "{}" and "[]" when absent.
                    configs.add(new LobbyConfig(c.optString("networkId"), c.optBoolean("reportIssueEnabled"), c.optBoolean("replaceLobbyVideo"),
                            c.optBoolean("quickseatEnabled"), c.optString("lobbyStreams", "[]"), c.optString("casinoBannerUrl"), categories,
                            c.optInt("lobbyLimitsOrder"), c.optString("flags", "{}"), c.optString("customOrders", "[]")));
                }
                // The factory itself is passed along with the configs.
                lobby.onLobbyConfig(configs.toArray(new LobbyConfig[configs.size()]), api);
                break;
            }
            case "virtualRooms": {
                List<VirtualRoomInfo> rooms = new ArrayList<>();
                for (JSONObject r : objects(m, "rooms")) {
                    List<VirtualRoomButton> buttons = new ArrayList<>();
                    // Buttons and backgrounds missing from a room produce empty arrays. Their
                    // absent numeric fields become 0.
                    for (JSONObject b : objects(r, "buttons")) {
                        buttons.add(new VirtualRoomButton(b.optString("picture"), b.optString("color"), b.optInt("width"), b.optInt("height"),
                                b.optInt("innerWidth"), b.optInt("innerHeight"), b.optString("type"), b.optBoolean("disableRoomName")));
                    }
                    List<VirtualRoomBackground> backgrounds = new ArrayList<>();
                    for (JSONObject b : objects(r, "backgrounds")) {
                        backgrounds.add(new VirtualRoomBackground(b.optString("picture"), b.optString("type")));
                    }
                    rooms.add(new VirtualRoomInfo(r.optString("uniqueId"), r.optBoolean("replaceLobbyVideo"), r.optString("name"),
                            buttons.toArray(new VirtualRoomButton[buttons.size()]), r.optInt("code"), r.optString("buttonImg"),
                            strings(r, "categories"), r.optString("lobbyStreams", "[]"), r.optString("lobbyImageBaseUrl"), r.optString("networkId"),
                            r.optInt("order"), backgrounds.toArray(new VirtualRoomBackground[backgrounds.size()])));
                }
                lobby.onLobbyVirtualRooms(rooms.toArray(new VirtualRoomInfo[rooms.size()]));
                break;
            }
            case "tablesCount":
                // "count" is required. Without it no count update is made.
                lobby.onLobbyTablesCount(m.getInt("count"));
                break;
            case "tableHistory":
                // A history message and an append message build the same info object and differ
                // only in the handler called. A missing "roulette" or "baccarat" array contributes
                // an empty result.
                lobby.onLobbyTableHistoryUpdate(new LobbyTableHistoryInfo(m.getString("tableId"), ints(m, "roulette"), baccaratResult(m, "baccarat")));
                break;
            case "tableHistoryAppend":
                lobby.onLobbyTableHistoryAppend(new LobbyTableHistoryInfo(m.getString("tableId"), ints(m, "roulette"), baccaratResult(m, "baccarat")));
                break;
            case "addTables":
                // Both add and update share the tableInfos parsing. A bad table anywhere in the
                // list abandons the whole message.
                tables.addTables(tableInfos(m));
                break;
            case "updateTables":
                tables.updateTables(tableInfos(m));
                break;
            case "removeTables":
                tables.removeTables(strings(m, "tableIds"));
                break;
            case "removeTable":
                // Removes by the numeric game table id, whereas "removeTables" removes by the
                // string ids in its array.
                tables.removeByGameTableId(m.getLong("gameTableId"));
                break;
            // table
            case "tableJoined":
                game.onTableJoined(joinTableInfo(m));
                break;
            case "tableLimits": {
                GameLimits limits = new GameLimits();
                JSONObject values = m.optJSONObject("limits");
                // A missing "limits" object iterates an empty key list, so an empty GameLimits is
                // still set.
                for (Iterator<String> keys = values == null ? new ArrayList<String>().iterator() : values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Every value must be numeric. One non-numeric limit throws and abandons the
                    // message, so no limits are set.
                    limits.setLimit(key, values.getLong(key));
                }
                // A missing category is passed to fromCoreString as "".
                game.setTableLimits(limits, GameCategory.fromCoreString(m.optString("category")));
                break;
            }
            case "italianTableInfo":
                game.setAdditionalTableInfo(new ItalianTableInfo(m.optString("aamsCode"), m.optString("roundCode"), m.optString("roundStartDate"), m.optLong("totalTransfer")));
                break;
            case "dealerInfo":
                game.onDealerInfo(new DealerInfo(m.optString("nickname"), m.optString("phone"), m.optString("code")));
                break;
            case "dealerMessage":
                // The name must match a DealerMessage constant exactly. Any other name makes
                // valueOf throw an IllegalArgumentException, which onRecieve does not catch.
                game.setDealerMessage(DealerMessage.valueOf(m.getString("message")));
                break;
            case "tableImage":
                game.setBrandedTableImage(m.optString("url"));
                break;
            case "tipsPanel":
                game.handleTipsPanelAppearance(m.optBoolean("visible"));
                break;
            case "chat":
                // The user picture URL is null when absent, while the other text fields fall back
                // to "".
                game.showChatMessage(m.optString("text"), m.optString("nickname"), m.optBoolean("isMe"), m.optString("userpicUrl", null), m.optBoolean("isDealer"));
                break;
            case "streams": {
                List<JSONObject> items = objects(m, "streams");
                Stream[] streams = new Stream[items.size()];
                for (int i = 0; i < streams.length; i++) {
                    JSONObject s = items.get(i);
                    streams[i] = new Stream(s.optInt("streamId"), s.optString("url"), s.optString("streamType"), s.optString("providerType"), s.optString("name"), s.optInt("priority"));
                }
                // Streams keep the server's order. A missing "restart" is false.
                game.onAvailableStreams(streams, m.optBoolean("restart"));
                break;
            }
            case "digitalOverlay":
                game.setDigitalOverlay(new com.bralevo.live.core.api.DigitalOverlay(m.optString("overlay"), m.optString("masks")));
                break;
            case "tipResult":
                game.onTipResult(m.optBoolean("success"), m.optLong("amount"));
                break;
            case "roundStart":
                // Only "roundId" is required. A missing "allowedSideBets" array gives an empty int
                // array.
                game.onRoundStart(new StartNewGameInfo(m.optLong("credit"), m.optString("serverTime"), m.optBoolean("allowMultipleBets"),
                        m.optInt("bettingRoundsCount"), m.getLong("roundId"), m.optInt("closeDueInactivityDelay"), m.optBoolean("spinDealEnabled"), ints(m, "allowedSideBets")));
                break;
            case "bettingTime":
                game.onBettingTime(m.getLong("duration"));
                break;
            case "betsConfirmed":
                game.onBetsConfirmed(m.optString("gameCode"));
                break;
            case "betsRejected":
                game.onBetsRejected();
                break;
            case "roundFinish":
                // An absent winning number becomes 0, the same value as a present 0. The win
                // amount is wrapped as a BalanceUnit, while the jackpot values stay plain longs.
                game.onRoundFinish(new GameRoundResult(m.has("winningNumber") ? m.getInt("winningNumber") : 0, new BalanceUnit(m.optLong("winAmount")),
                        m.optLong("jackpotBet"), m.optLong("jackpotWin")));
                break;
            case "roundCancel":
                game.onRoundCancel(m.optString("message"));
                break;
            case "brokenGameState": {
                List<GameStateInfo> states = new ArrayList<>();
                // Each state becomes a BrokenGameStateInfo, collected into an array of the
                // GameStateInfo base type for the handler.
                for (JSONObject s : objects(m, "states")) {
                    states.add(new BrokenGameStateInfo(strings(s, "cards"), s.optLong("bet"), longs(s, "gcValues"), ints(s, "gcAmounts"),
                            s.optInt("position"), s.optBoolean("split"), s.optBoolean("doubled"), s.optBoolean("insurance")));
                }
                game.onBrokenGameState(m.optLong("totalBet"), m.optLong("minBet"), m.optLong("maxBet"), states.toArray(new GameStateInfo[states.size()]));
                break;
            }
            case "brokenGameFinish":
                game.onBrokenGameFinish();
                break;
            case "brokenGameError":
                game.handleBrokenGameError();
                break;
            // blackjack
            case "dealCard":
                // "position" and "card" are required. The card string goes to Card unparsed here.
                game.onDealCard(m.getInt("position"), new Card(m.getString("card")), m.optBoolean("split"));
                break;
            case "availableActions": {
                // An EnumSet keeps each action once, so a code repeated in "actions" does not
                // duplicate an action.
                Set<BlackJackAction> actions = EnumSet.noneOf(BlackJackAction.class);
                for (int code : ints(m, "actions")) {
                    actions.add(BlackJackAction.parse(code));
                }
                // The position must be an int known to PlayerPosition.valueOf. A missing "time" is
                // 0.
                game.onAvailableActions(PlayerPosition.valueOf(m.getInt("position")), actions, m.optInt("time"));
                break;
            }
            case "actionResponse":
                game.onPlayerActionResponse(m.getInt("position"), m.getInt("action"));
                break;
            case "rngActionResponse":
                // This goes to the blackjack API returned by getBlackjackApi. The plain
                // "actionResponse" above goes to the game API instead.
                blackjack(game).onRNGActionResponse(m.getInt("position"), m.getInt("action"));
                break;
            case "actionError":
                game.onPlayerActionError();
                break;
            case "actionsPercentage": {
                List<Pair<BlackJackAction, Integer>> percentages = new ArrayList<>();
                for (JSONObject p : objects(m, "items")) {
                    // "action" and "percent" are required in every item. One bad item abandons the
                    // whole list.
                    percentages.add(new Pair<>(BlackJackAction.parse(p.getInt("action")), p.getInt("percent")));
                }
                game.onActionsPercentage(percentages);
                break;
            }
            case "playersOnPositions": {
                SparseIntArray counts = new SparseIntArray();
                // The JSON keys are decimal position strings parsed to ints. For example
                // {"counts":{"3":2}} puts 2 under key 3. A non-numeric key makes parseInt throw a
                // NumberFormatException, which onRecieve does not catch.
                JSONObject values = m.getJSONObject("counts");
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    counts.put(Integer.parseInt(key), values.getInt(key));
                }
                game.onPlayersOnPositionsStatistic(counts);
                break;
            }
            case "actionRound":
                blackjack(game).startActionRound();
                break;
            case "insuranceRound":
                // The seat numbers are boxed into a List, and a missing "seats" array gives an
                // empty list.
                blackjack(game).startInsuranceRound(m.optInt("time"), intList(m, "seats"));
                break;
            case "insuranceConfirmed":
                blackjack(game).onInsuranceActionConfirmed(intList(m, "seats"));
                break;
            case "insuranceFailed":
                blackjack(game).onInsuranceActionFailed();
                break;
            case "cancelHand":
                blackjack(game).onCancelHand(PlayerPosition.valueOf(m.getInt("position")), m.optString("message"));
                break;
            case "cancelGame":
                blackjack(game).onCancelGame(m.optString("message"));
                break;
            case "bjTableProperties":
                // The dealing style defaults to "EU" when absent. Any name other than the enum's
                // constants makes valueOf throw, which onRecieve does not catch.
                blackjack(game).setTableProperties(m.optBoolean("newInsuranceFlow"), BlackjackTableProperties.DealingStyle.valueOf(m.optString("dealingStyle", "EU")));
                break;
            case "updatePlayer":
                // From here to "seatOccupyError", every message goes through seats, so it is
                // handled by the game API registered for GameType.Blackjack.
                seats(game).updatePlayer(PlayerPosition.valueOf(m.getInt("position")), m.optString("nickname"), m.optString("account"), m.optBoolean("online"));
                break;
            case "removePlayer":
                seats(game).removePlayer(PlayerPosition.valueOf(m.getInt("position")), m.optBoolean("removeIcon"));
                break;
            case "addSeat":
                seats(game).addSeat(PlayerPosition.valueOf(m.getInt("position")));
                break;
            case "removeSeat":
                seats(game).removeSeat(PlayerPosition.valueOf(m.getInt("position")));
                break;
            case "leaveSeatError":
                seats(game).onLeaveSeatError(PlayerPosition.valueOf(m.getInt("position")));
                break;
            case "maxSeats":
                seats(game).onMaxSeats(m.getInt("maxSeats"));
                break;
            case "bjBets": {
                List<BJBetInfo> bets = new ArrayList<>();
                for (JSONObject b : objects(m, "bets")) {
                    // Each bet needs a numeric "position". "bet" and "win" default to 0.
                    bets.add(new BJBetInfo(b.getInt("position"), b.optLong("bet"), b.optLong("win")));
                }
                seats(game).onBJBetInfos(bets);
                break;
            }
            case "additionalSeat":
                seats(game).onAdditionalSeat(PlayerPosition.valueOf(m.getInt("position")), m.optBoolean("taken"), m.optBoolean("enabled"));
                break;
            case "changeSeat":
                // Both "from" and "to" are required and are converted to PlayerPosition values.
                seats(game).onChangeSeat(PlayerPosition.valueOf(m.getInt("from")), PlayerPosition.valueOf(m.getInt("to")));
                break;
            case "multiseatParams":
                seats(game).onMultiseatParams(m.optInt("seats"), m.optInt("selectedPlayers"), m.optInt("dealzoneGap"));
                break;
            case "seatOccupyError":
                seats(game).onSeatOccupyError();
                break;
            // baccarat
            case "baccaratCard":
                // The index and the card are required. "player" and "final" default to false.
                baccarat(game).onBaccaratCard(m.optBoolean("player"), m.getInt("index"), new Card(m.getString("card")), m.optBoolean("final"));
                break;
            case "baccaratRoundState": {
                List<JSONObject> items = objects(m, "cards");
                BaccaratCard[] cards = new BaccaratCard[items.size()];
                for (int i = 0; i < cards.length; i++) {
                    cards[i] = new BaccaratCard(items.get(i).optInt("tableId"), items.get(i).optString("card"));
                }
                baccarat(game).onRoundState(cards);
                break;
            }
            case "baccaratScoreBoard": {
                HashMap<Integer, Integer> results = new HashMap<>();
                // Result keys are decimal strings parsed to ints, and the counts are stored
                // against them. For example {"1":5} maps 1 to 5.
                JSONObject values = m.getJSONObject("results");
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    results.put(Integer.parseInt(key), values.getInt(key));
                }
                baccarat(game).onBaccaratScoreBoard(results);
                break;
            }
            case "baccaratBetInfo": {
                HashMap<Integer, Long> bets = new HashMap<>();
                // Bet-type keys are parsed to ints and their amounts read as longs. "position" and
                // "amount" outside the map default to 0.
                JSONObject values = m.getJSONObject("bets");
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    bets.put(Integer.parseInt(key), values.getLong(key));
                }
                baccarat(game).onBaccaratBetInfo(m.optInt("position"), m.optInt("amount"), bets);
                break;
            }
            case "baccaratSideBets":
                baccarat(game).setBaccaratAllowedSideBets(strings(m, "allowed"));
                break;
            case "shoeChange":
                baccarat(game).onShoeChange(m.optBoolean("waiting"));
                break;
            // roulette
            case "rouletteStats":
                // The stats array is passed as parsed. Its length is whatever the server sent;
                // nothing here checks it.
                game.onRouletteFullStats(ints(m, "stats"));
                break;
            case "rouletteNumbers":
                game.onRouletteLastNumberStats(intList(m, "numbers"));
                break;
            // Unknown types are only logged, with the whole line. Nothing else happens, so newer
            // server messages are ignored.
            default:
                Utils.logError(TAG, "unknown message " + line);
                break;
        }
    }

    /**
     * Returns the API from getBlackjackApi. It serves the action-round, insurance, cancel and
     * property messages.
     */
    private static IUnlimtedBlackjackApi blackjack(GameAPI game) {
        return game.getBlackjackApi();
    }

    /**
     * The cast assumes the API registered for GameType.Blackjack implements IBlackjackApi.
     */
    private static IBlackjackApi seats(GameAPI game) {
        return (IBlackjackApi) game.getGameApi(GameType.Blackjack);
    }

    /**
     * Baccarat messages always go to the API registered for GameType.BaccaratMini, cast to
     * IBaccaratApi.
     */
    private static IBaccaratApi baccarat(GameAPI game) {
        return (IBaccaratApi) game.getGameApi(GameType.BaccaratMini);
    }

    /**
     * Every field is optional. A bare error message yields zeros and empty strings.
     */
    private static ErrorInfo errorInfo(JSONObject m) {
        return new ErrorInfo(m.optInt("errorType"), m.optInt("errorCode"), m.optString("message"), m.optInt("commandCode"), m.optString("commandName"));
    }

    /**
     * Reads the fields common to all games once, then builds the game-specific type from the
     * required "game" string. "rol", "bjl" and "ubjl" get their own types. Any other value,
     * including "bal", becomes a JoinMBCTableInfo.
     */
    private static JoinTableInfo joinTableInfo(JSONObject m) throws JSONException {
        long credit = m.optLong("credit");
        String sessionId = m.optString("sessionId"), tableName = m.optString("tableName"), dealerName = m.optString("dealerName");
        String syncDelay = m.optString("videoSyncMaxDelay"), dealerPhone = m.optString("dealerPhone"), shortName = m.optString("tableShortName");
        // Colour and reporting URL are null when absent, not "", unlike the other text fields.
        String color = m.optString("tableColor", null), reportingUrl = m.optString("videoReportingUrl", null);
        boolean sync = m.optBoolean("videoSyncEnabled"), multibet = m.optBoolean("multibetAllowed");
        boolean fullWindow = m.optBoolean("fullWindow"), autoConfirm = m.optBoolean("autoConfirmAllowed");
        int period = m.optInt("videoReportingPeriod");
        String[] sideBets = strings(m, "allowedSideBets");
        switch (m.getString("game")) {
            case "rol":
                // The positions are read as ints and the percentages as strings. Each missing
                // array becomes an empty array.
                Statistics statistics = new Statistics(m.optInt("rounds"), ints(m, "typePositions"), strings(m, "typePercentages"),
                        ints(m, "hotPositions"), strings(m, "hotPercentages"), ints(m, "coldPositions"), strings(m, "coldPercentages"), ints(m, "history"));
                return new JoinROLTableInfo(credit, sessionId, tableName, dealerName, statistics, sync, syncDelay, dealerPhone, shortName,
                        multibet, fullWindow, autoConfirm, m.optInt("leaveWinningChips", -1), color, reportingUrl, period);
            case "bjl": {
                List<BJPlayer> players = new ArrayList<>();
                // Only the "bjl" branch reads players and "myPosition". Each player needs a
                // numeric "position", or the whole join message is abandoned.
                for (JSONObject p : objects(m, "players")) {
                    players.add(new BJPlayer(p.getInt("position"), p.optLong("uid"), p.optString("nickname"), p.optBoolean("online")));
                }
                return new JoinBJTableInfo(credit, sessionId, tableName, dealerName, sync, syncDelay, dealerPhone, shortName, multibet, fullWindow,
                        autoConfirm, players.toArray(new BJPlayer[players.size()]), tableActions(m), m.optInt("myPosition"), sideBets, color, reportingUrl, period);
            }
            case "ubjl":
                return new JoinUBJTableInfo(credit, sessionId, tableName, dealerName, sync, syncDelay, dealerPhone, shortName, multibet,
                        fullWindow, autoConfirm, tableActions(m), sideBets, color, reportingUrl, period);
            // The baccarat history is built from the "history" int array through baccaratResult.
            default:
                return new JoinMBCTableInfo(credit, sessionId, tableName, dealerName, sync, syncDelay, dealerPhone, shortName, multibet,
                        fullWindow, autoConfirm, baccaratResult(m, "history"), sideBets, color, reportingUrl, period);
        }
    }

    /**
     * Every field is optional, so this method never throws. A missing "tableActions" array gives
     * an empty array.
     */
    private static TableAction[] tableActions(JSONObject m) {
        List<JSONObject> items = objects(m, "tableActions");
        TableAction[] actions = new TableAction[items.size()];
        for (int i = 0; i < actions.length; i++) {
            JSONObject a = items.get(i);
            actions[i] = new TableAction(a.optInt("position"), a.optInt("action"), a.optInt("decisionTime"), a.optString("card"), a.optString("cardSyncCode"));
        }
        return actions;
    }

    /**
     * One AddTableInfo per element of "tables". uniqueId, physicalTableId, gameTableId and
     * gameType are required in each, and one missing value abandons the whole list.
     */
    private static AddTableInfo[] tableInfos(JSONObject m) throws JSONException {
        List<JSONObject> items = objects(m, "tables");
        AddTableInfo[] infos = new AddTableInfo[items.size()];
        for (int i = 0; i < infos.length; i++) {
            JSONObject t = items.get(i);
            // Absent or non-object "earlyNotification" gives null, which is passed as a null
            // EarlyNotification.
            JSONObject early = t.optJSONObject("earlyNotification");
            // "opened" and "mobileSupported" default to true when absent, unlike the other flags,
            // which default to false. The limits and waiters arrays are read as longs.
            infos[i] = new AddTableInfo(t.getString("uniqueId"), t.getLong("physicalTableId"), t.getLong("gameTableId"), t.optString("fullTableName"),
                    t.optString("networkId"), t.optString("dealerName"), t.optString("dealerSmallPictureUrl"), t.optString("dealerPictureUrl"),
                    t.optString("newDealerPictureUrl"), t.optString("dealerLanguage"), t.optString("shortTableName"), t.optString("physicalTableName"),
                    t.getInt("gameType"), longs(t, "limits"), t.optInt("playerCount"), t.optInt("maxPlayers"), t.optBoolean("opened", true),
                    t.optBoolean("leaveWinningChips"), t.optBoolean("multipleSeatSupport"), t.optBoolean("dedicated"), t.optBoolean("private"),
                    t.optBoolean("exclusive"), longs(t, "waiters"), strings(t, "virtualRooms"), t.optBoolean("italian"), t.optBoolean("mobileSupported", true),
                    early == null ? null : new EarlyNotification(early.optInt("beforeOpening"), early.optLong("openingTime"), early.optString("dealerNickname"),
                            early.optString("dealerPictureUrl"), early.optString("smallDealerPictureUrl"), early.optInt("dealerCode")),
                    t.optInt("cardDealingStyle"));
        }
        return infos;
    }

    /**
     * Adds each int of the array in order, so a missing key gives an empty result rather than
     * null.
     */
    private static BaccaratResult baccaratResult(JSONObject m, String key) {
        BaccaratResult result = new BaccaratResult();
        for (int r : ints(m, key)) {
            result.add(r);
        }
        return result;
    }

    /**
     * Returns an empty list when the key is absent or not an array. An element that is not an
     * object is stored as null, keeping the list's length and order.
     */
    private static List<JSONObject> objects(JSONObject m, String key) {
        JSONArray a = m.optJSONArray(key);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.optJSONObject(i));
        }
        return list;
    }

    private static int[] ints(JSONObject m, String key) {
        JSONArray a = m.optJSONArray(key);
        // The result length follows the JSON array, with 0 when it is missing. Elements that are
        // not numbers become 0.
        int[] r = new int[a == null ? 0 : a.length()];
        for (int i = 0; i < r.length; i++) {
            r[i] = a.optInt(i);
        }
        return r;
    }

    /**
     * A boxed copy of ints, for handlers that take a List.
     */
    private static List<Integer> intList(JSONObject m, String key) {
        List<Integer> list = new ArrayList<>();
        for (int v : ints(m, key)) {
            list.add(v);
        }
        return list;
    }

    /**
     * Same rules as ints, with long values. Elements that are not numbers become 0.
     */
    private static long[] longs(JSONObject m, String key) {
        JSONArray a = m.optJSONArray(key);
        long[] r = new long[a == null ? 0 : a.length()];
        for (int i = 0; i < r.length; i++) {
            r[i] = a.optLong(i);
        }
        return r;
    }

    /**
     * Missing arrays give a zero-length array. Each element is read with optString, so a number is
     * turned into its text and a missing element becomes "".
     */
    private static String[] strings(JSONObject m, String key) {
        JSONArray a = m.optJSONArray(key);
        String[] r = new String[a == null ? 0 : a.length()];
        for (int i = 0; i < r.length; i++) {
            r[i] = a.optString(i);
        }
        return r;
    }
}
