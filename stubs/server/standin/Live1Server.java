/*
 * Stand-in for the live game server's Live1 socket, for tests and the start command only; not a
 * rebuild of it. Plain TCP on 127.0.0.1, one JSON object a line both ways, in the line format of
 * core/CoreWrapper (see its top comment): login and UMS URLs, tokens (also the session token the
 * Live2 login accepts), the lobby with the Live1 tables (unlimited blackjack and a full 7-seat
 * blackjack table, the latter also in a virtual room), their blackjack rounds, waiting list, chat, tips, report issue, change
 * password (also one forced at login), terms and conditions at login, self-exclusion.
 */
package standin;

import com.bralevo.live.proto.user.JoinPrivateTableNotification;
import com.bralevo.live.protocol.GameType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class Live1Server {

    static final String NETWORK_ID = "36";
    /** BlackJackAction codes. */
    static final int HIT = 2, STAND = 3, DOUBLE = 4, SPLIT = 5, FOLD = 12;

    private final StandInServer server;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(5000);
    /** Issue reports received (the "report" field of each reportIssue line). */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    /** Every line received from the apps, oldest first. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private StandInServer.Acceptor acceptor;
    private volatile boolean running;

    public Live1Server(StandInServer server) {
        this.server = server;
    }

    public void start() throws IOException {
        running = true;
        acceptor = new StandInServer.Acceptor(server.live1Port, "standin-live1", socket -> {
            Session s = new Session(socket);
            sessions.add(s);
            return s;
        });
        for (StandInServer.Table table : server.data.tables) {
            if (table.live1 && !unlimited(table)) {
                Thread seats = new Thread(() -> seats(table), "standin-live1-seats-" + table.id);
                seats.setDaemon(true);
                seats.start();
            }
        }
    }

    /**
     * The guests of a 7-seat table come and go: every seatChangeSeconds (standin.seatChangeSeconds) one of them leaves
     * the full table, or, drawn from the table's source, one leaves or sits down on a seat still free; the sessions that
     * follow the lobby get the table's update, and the players on its waiting list are offered the free seat.
     */
    private void seats(StandInServer.Table t) {
        long last = System.currentTimeMillis();
        try {
            while (running) {
                Thread.sleep(100);
                if (System.currentTimeMillis() - last < Integer.getInteger("standin.seatChangeSeconds", server.data.seatChangeSeconds) * 1000L) continue;
                last = System.currentTimeMillis();
                JsonObject update;
                synchronized (t) {
                    t.playerCount += t.playerCount >= 7 || t.playerCount > 0 && t.random.nextBoolean() ? -1 : 1;
                    update = msg("updateTables", "tables", array(tableJson(t)));
                }
                for (Session s : sessions) {
                    if (s.lobbyUpdating) s.send(update);
                }
            }
        } catch (InterruptedException ignored) {
        }
    }

    public void stop() {
        running = false;
        acceptor.close();
        for (Session s : sessions) s.close();
    }

    /** Pushes a Live1 line (JSON) to every session logged in as the user, as the server does for messages and RG dialogs. */
    public void push(String username, String line) {
        JsonObject m = JsonParser.parseString(line).getAsJsonObject();
        for (Session s : sessions) {
            if (s.account != null && s.account.username.equals(username)) s.send(m);
        }
    }

    /**
     * "Stop playing" at a table: the session ends once the player is back in the lobby (see clock), whose screen is
     * the first to ask the time after this, though the app may leave the table before the clock sees it there.
     */
    public void stopPlaying(StandInServer.Account account) {
        for (Session s : sessions) {
            if (s.account == account) s.onScreen = false;
        }
        account.stopPlaying = true;
    }

    /** Sends the account's balance to its sessions, as the server does when Live2 moves the account's money. */
    public void balanceChanged(StandInServer.Account account) {
        for (Session s : sessions) {
            if (s.account == account) s.sendBalance();
        }
    }

    static boolean isLive1Table(StandInServer.Table t) {
        return t.live1 || "GAME_TYPE_UNLIMITED_BLACKJACK".equals(t.gameType);
    }

    static boolean unlimited(StandInServer.Table t) {
        return "GAME_TYPE_UNLIMITED_BLACKJACK".equals(t.gameType);
    }

    /** Table by "L1_<id>" or "<id>". */
    StandInServer.Table table(String id) {
        try {
            StandInServer.Table t = server.findTable(Long.parseLong(id.substring(id.lastIndexOf('_') + 1)));
            return t != null && isLive1Table(t) ? t : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject msg(String type, Object... fields) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        for (int i = 0; i < fields.length; i += 2) {
            Object v = fields[i + 1];
            String k = (String) fields[i];
            if (v instanceof JsonElement) m.add(k, (JsonElement) v);
            else if (v instanceof Number) m.addProperty(k, (Number) v);
            else if (v instanceof Boolean) m.addProperty(k, (Boolean) v);
            else if (v != null) m.addProperty(k, v.toString());
        }
        return m;
    }

    static JsonArray array(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            if (v instanceof JsonElement) a.add((JsonElement) v);
            else if (v instanceof Number) a.add((Number) v);
            else a.add(String.valueOf(v));
        }
        return a;
    }

    /** Live1 card string: suit letter then face ("HK", "D10"). */
    static String card(int c) {
        String faces = "23456789TJQKA";
        char f = faces.charAt(c % 13);
        return "CDHS".charAt(c / 13) + (f == 'T' ? "10" : String.valueOf(f));
    }

    JsonObject tableJson(StandInServer.Table t) {
        String picture = server.baseUrl() + "/dealer/" + t.id + ".png";
        boolean unlimited = unlimited(t);
        return msg("table", "uniqueId", "L1_" + t.id, "physicalTableId", t.id, "gameTableId", t.id, "fullTableName", t.name,
                "networkId", NETWORK_ID, "dealerName", t.dealer, "dealerSmallPictureUrl", picture, "dealerPictureUrl", picture,
                "newDealerPictureUrl", picture, "dealerLanguage", "EN", "shortTableName", t.name, "physicalTableName", t.name,
                "gameType", unlimited ? 28 : 6, "limits", array(t.min, t.max), "playerCount", t.playerCount,
                "maxPlayers", unlimited ? 0 : 7, "opened", true, "multipleSeatSupport", !unlimited, "waiters", array(),
                "mobileSupported", true, "cardDealingStyle", 2, "virtualRooms", unlimited ? array() : array("vip"));
    }

    /** One client connection. */
    public class Session implements Runnable {
        private final Socket socket;
        private final PrintWriter out;
        public volatile StandInServer.Account account;
        volatile boolean lobbyUpdating;
        volatile StandInServer.Table table;
        volatile Round round;
        /** Table a waiting-list seat offer was accepted for; its join is let in although the table is full. */
        volatile StandInServer.Table offered;
        /** On the waiting list (joined and not left); a seat is offered only then. */
        volatile boolean waiting;
        /** A login held until the terms are accepted (standin.termsVersion) or the password changed (standin.changePasswordUser). */
        JsonObject heldLogin;
        boolean termsAccepted, passwordRenewed;
        /** The logged-in app has shown a screen. */
        volatile boolean onScreen;
        /** When the login went through: the start of the session clock. */
        volatile long loginTime;
        /** The account's messages, held from the login until the lobby that asked for its data (startLobbyUpdating) is on screen. */
        List<JsonObject> messages = Collections.emptyList();

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
        }

        @Override
        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().isEmpty()) continue;
                    received.add(line);
                    if (account != null) account.lastRequest = System.currentTimeMillis();
                    try {
                        handle(JsonParser.parseString(line).getAsJsonObject());
                    } catch (RuntimeException e) {
                        StandInServer.log("live1 failed on " + line + ": " + e);
                    }
                }
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        void close() {
            leave();
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        public void send(JsonObject m) {
            synchronized (out) {
                out.println(m.toString());
            }
        }

        void sendBalance() {
            send(msg("balance", "balance", account.getBalance(), "currency", account.currency));
            // the playable balance, which the client reads while it sits at a table
            send(msg("dynamicBalance", "gameBalance", true, "currency", account.currency, "balance", account.getBalance()));
        }

        private String str(JsonObject m, String k) {
            return m.has(k) && !m.get(k).isJsonNull() ? m.get(k).getAsString() : "";
        }

        private long num(JsonObject m, String k) {
            return m.has(k) && !m.get(k).isJsonNull() ? m.get(k).getAsLong() : 0;
        }

        private void handle(JsonObject m) {
            String type = str(m, "type");
            if (num(m, "ID") == 400) { // the gateway version request of the login screen's version line (Utils.showGatewayVersion)
                send(msg("gatewayVersion", "gatewayVersion", "standin-1.0"));
                return;
            }
            switch (type) {
                case "getUrls": {
                    JsonArray urls = new JsonArray();
                    if (m.has("urlTypes")) {
                        for (JsonElement e : m.getAsJsonArray("urlTypes")) {
                            urls.add(msg("url", "urlType", e.getAsString(), "url", server.urlFor(e.getAsString()), "priority", 1));
                        }
                    }
                    send(msg("urls", "urls", urls));
                    return;
                }
                case "login":
                    login(m);
                    return;
                case "updateServerTime":
                    onScreen = account != null; // the app asks on each screen it shows
                    send(msg("serverTime", "delta", StandInServer.clockOffset(), "timeZone", 0)); // server clock minus this machine's
                    if (lobbyUpdating) { // the lobby that asked for its data is on screen
                        for (JsonObject line : messages) send(line);
                        messages = Collections.emptyList();
                    }
                    return;
                default:
                    break;
            }
            if (account == null) {
                StandInServer.log("live1 ignores " + type + " before login");
                return;
            }
            switch (type) {
                case "loginLive2":
                    send(msg("live2Token", "username", account.username, "token", server.issueToken(account)));
                    break;
                case "getToken": {
                    JsonObject t = msg("token", "token", server.issueToken(account), "userName", account.username);
                    if (m.has("id")) t.add("id", m.get("id"));
                    send(t);
                    break;
                }
                case "logout":
                    // the client closes its connection on goToLogin, and goes to the login screen
                    leave();
                    send(msg("goToLogin"));
                    break;
                case "changePassword":
                    if (account.changePassword(str(m, "oldPassword"), str(m, "newPassword"))) {
                        send(msg("passwordChanged"));
                        if (heldLogin != null) {
                            passwordRenewed = true;
                            heldLogin.addProperty("password", account.password);
                            login(heldLogin);
                        }
                    } else {
                        send(msg("changePasswordError", "errorCode", 2)); // ERR_ILLEGAL_PASSWORD
                    }
                    break;
                case "termsAndConditions":
                    if (!m.get("accepted").getAsBoolean()) send(msg("goToLogin"));
                    else if (heldLogin != null) {
                        termsAccepted = true;
                        login(heldLogin);
                    }
                    break;
                case "startLobbyUpdating":
                    lobbyUpdating = true;
                    sendTables("addTables");
                    break;
                case "freezeLobbyUpdating":
                    lobbyUpdating = false;
                    break;
                case "joinTable":
                    join(m);
                    break;
                case "closeGame":
                    // the app goes back to the lobby itself, or on to the logout that follows
                    leave();
                    break;
                case "confirmBet":
                case "action":
                case "additionalSeat":
                case "changeSeat":
                    if (round != null) round.onRequest(type, m);
                    break;
                case "chat": {
                    StandInServer.Table t = table;
                    for (Session s : sessions) {
                        if (t != null && s.table == t) {
                            s.send(msg("chat", "text", str(m, "text"), "nickname", account.nickname, "isMe", s == this, "isDealer", false));
                        }
                    }
                    break;
                }
                case "tip": {
                    long amount = num(m, "amount");
                    boolean ok = amount > 0 && account.debit(amount);
                    send(msg("tipResult", "success", ok, "amount", amount));
                    sendBalance();
                    break;
                }
                case "allBonuses":
                    send(msg("goldenChips", "bonuses", array()));
                    break;
                case "wlJoinSingle": {
                    StandInServer.Table t = table(str(m, "tableId"));
                    if (t != null) {
                        send(msg("wlTakeSeat", "physicalTableIds", array(t.id), "waitingTableBaseId", t.id));
                        waiting = true;
                        offerSeatLater(t);
                    }
                    break;
                }
                case "wlLeaveSingle": {
                    StandInServer.Table t = table(str(m, "tableId"));
                    if (t != null) send(msg("wlLeaveSingle", "physicalTableId", t.id, "uid", 1));
                    waiting = false;
                    break;
                }
                case "wlJoinMulti": {
                    JsonArray full = new JsonArray();
                    StandInServer.Table first = null;
                    for (StandInServer.Table t : server.data.tables) {
                        if (isLive1Table(t) && !unlimited(t)) {
                            full.add(t.id);
                            if (first == null) first = t;
                        }
                    }
                    send(msg("wlTakeSeat", "physicalTableIds", full, "waitingTableBaseId", 1));
                    waiting = true;
                    if (first != null) offerSeatLater(first);
                    break;
                }
                case "wlLeaveMulti":
                    send(msg("wlLeaveMulti", "waitingTableBaseId", 1, "uid", 1));
                    waiting = false;
                    break;
                case "wlSeatOfferResponse": {
                    StandInServer.Table t = table(str(m, "tableId"));
                    if (t != null && m.get("accept").getAsBoolean()) {
                        offered = t;
                        send(msg("scheduleJoinTable", "uniqueId", "L1_" + t.id, "minBet", t.min, "maxBet", t.max, "sessionId", ids.incrementAndGet()));
                    } else if (t == null) {
                        send(msg("wlAcceptFailed"));
                    }
                    break;
                }
                case "realityCheck":
                    if (m.has("continuePlaying") && !m.get("continuePlaying").getAsBoolean()) {
                        if (table != null) stopPlaying(account); // at a table: the round is played out, the session ends in the lobby
                        else send(msg("goToLogin"));
                    }
                    break;
                case "extendSession":
                    account.extendedMinutes += (int) num(m, "count");
                    send(msg("sessionTimer", "sessionLimit", account.sessionLimitMinutes + account.extendedMinutes, "currentSessionTime",
                            (System.currentTimeMillis() - loginTime) / minuteMillis()));
                    break;
                case "panicButton":
                    account.excluded = true;
                    send(msg("panicButton", "isOn", true, "exclusionTime", 24 * 3600));
                    send(msg("goToLogin"));
                    break;
                case "reportIssue": {
                    JsonObject r = m.getAsJsonObject("report");
                    if (r != null && r.has("report")) {
                        reports.add(r.get("report").getAsString());
                    } else {
                        // the submission form: the categories the player picks from
                        send(msg("reportIssueData", "freeText", true, "items", array(
                                msg("item", "code", 1, "name", "Video", "items", array(
                                        msg("item", "code", 11, "name", "No picture"), msg("item", "code", 12, "name", "Picture freezes"))),
                                msg("item", "code", 2, "name", "Game", "items", array(
                                        msg("item", "code", 21, "name", "Wrong result"), msg("item", "code", 22, "name", "Bet not accepted"))),
                                msg("item", "code", 3, "name", "Other"))));
                    }
                    break;
                }
                default:
                    // umsLogout, showBets, spinDeal, tableMoney, timerEnd, dialogs: nothing to answer
                    break;
            }
        }

        private void login(JsonObject m) {
            String loginType = str(m, "loginType");
            String username = str(m, "username");
            String secret = str(m, "password");
            StandInServer.Account a;
            if (loginType.isEmpty() || loginType.equals("CREDENTIALS") || loginType.equals("UMS_CREDENTIALS")) {
                a = server.authenticate(username, secret);
            } else {
                a = server.tokens.get(secret);
            }
            if (a == null) {
                StandInServer.Account known = server.findAccount(username);
                boolean excluded = known != null && known.excluded;
                String text = excluded ? "This account is self-excluded" : "Wrong user name or password";
                send(msg("error", "errorType", 1, "errorCode", excluded ? 719 : 107, "message", text, "commandName", "login"));
                send(msg("goToLogin"));
                return;
            }
            account = a;
            String terms = System.getProperty("standin.termsVersion", "");
            heldLogin = m;
            if (!terms.isEmpty() && !termsAccepted) {
                send(msg("termsAndConditions", "url", server.baseUrl() + "/termsUrlInLoginPage", "version", terms));
                return;
            }
            if (a.username.equals(System.getProperty("standin.changePasswordUser")) && !passwordRenewed) {
                send(msg("changePasswordRequested"));
                return;
            }
            heldLogin = null;
            send(msg("loginOk", "username", a.username, "token", server.issueToken(a)));
            send(msg("currency", "currency", a.currency));
            sendBalance();
            send(msg("networksInfo", "defaultNetworkId", NETWORK_ID, "asiaNetworkId", NETWORK_ID, "europeNetworkId", NETWORK_ID,
                    "networkIds", array(NETWORK_ID)));
            JsonArray categories = array(
                    msg("category", "category", "rol", "games", array("rol", "rofl", "rodl")),
                    msg("category", "category", "bjl", "games", array("ubjl", "bjl")),
                    msg("category", "category", "7bal", "games", array("bal")),
                    msg("category", "category", "hilo", "games", array("hilo")),
                    msg("category", "category", "dtl", "games", array("dtl")),
                    msg("category", "category", "slots", "games", array("slots")));
            // the lobby video: one stream per category, which its games share, on this machine as the tables' streams are
            JsonArray streams = new JsonArray();
            for (JsonElement c : categories) {
                for (JsonElement game : c.getAsJsonObject().getAsJsonArray("games")) {
                    streams.add(msg("stream", "type", game.getAsString(), "name", c.getAsJsonObject().get("category").getAsString() + "?key=[%key%]",
                            "key", "k1", "overlayName", "", "staticImageName", "", "overlayData", ""));
                }
            }
            JsonArray lobbyStreams = array(msg("provider", "providerType", "standin", "streams", streams,
                    "urls", array(msg("url", "priority", 1, "url", "rtmp://" + StandInServer.HOST + ":" + server.httpPort + "/lobby/"))));
            send(msg("lobbyConfig", "configs", array(msg("config", "networkId", NETWORK_ID, "reportIssueEnabled", true,
                    "replaceLobbyVideo", false, "quickseatEnabled", false, "lobbyLimitsOrder", 0, "lobbyStreams", lobbyStreams,
                    "categories", categories))));
            // one virtual room besides the common lobby: the classic blackjack table
            send(msg("virtualRooms", "rooms", array(msg("room", "uniqueId", "vip", "name", "VIP Room", "code", 1,
                    "categories", array("bjl"), "networkId", NETWORK_ID, "order", 1, "buttons", array(), "backgrounds", array()))));
            sendTables("addTables");
            send(msg("brokenGames", "gameIds", array()));
            if ("FINNISH".equals(a.regulation)) send(msg("panicButton", "isOn", true, "exclusionTime", 24 * 3600));
            messages = a.messages;
            if (a.sessionLimitMinutes > 0) send(msg("sessionTimer", "sessionLimit", a.sessionLimitMinutes + a.extendedMinutes, "currentSessionTime", 0));
            loginTime = System.currentTimeMillis();
            a.lastRequest = loginTime;
            Thread clock = new Thread(this::clock, "standin-live1-clock");
            clock.setDaemon(true);
            clock.start();
        }

        /**
         * The session's clock, from the login until the session ends: the private-table invitation once a screen of the
         * logged-in app is up (its updateServerTime) and the account's Live2 lobby is subscribed, the reality check every realityCheckMinutes and the session timer when the session reaches
         * its limit (extendSession moves it on), the end of the session after "Stop playing" at a table once the player
         * has left it and is back in the lobby, and the logout after idleSeconds without a request of the account.
         */
        private void clock() {
            StandInServer.Account a = account;
            int checks = 0, askedAt = 0;
            try {
                while (sessions.contains(this) && account == a) {
                    Thread.sleep(100);
                    long now = System.currentTimeMillis();
                    if (now - a.lastRequest > Integer.getInteger("standin.idleSeconds", server.data.idleSeconds) * 1000L) {
                        send(msg("error", "errorType", 0, "errorCode", 120, "message", "You were logged out due to inactivity.", "commandName", "logout"));
                        leave();
                        send(msg("goToLogin"));
                        return;
                    }
                    if (a.stopPlaying && (table != null || atLive2Table(a))) {
                        onScreen = false; // until the lobby the player goes back to is up
                    } else if (a.stopPlaying && onScreen) {
                        a.stopPlaying = false;
                        leave();
                        send(msg("goToLogin"));
                        return;
                    }
                    if (a.invitation != null && onScreen && invite(a, server.findTable(a.invitation))) a.invitation = null;
                    long minutes = (now - loginTime) / minuteMillis();
                    if (a.realityCheckMinutes > 0 && minutes >= (checks + 1) * a.realityCheckMinutes) {
                        checks++;
                        send(msg("realityCheck", "dialogId", "rc" + checks, "actionId", "rc" + checks,
                                "message", "You have been playing for " + minutes + " minutes."));
                    }
                    int limit = a.sessionLimitMinutes + a.extendedMinutes;
                    if (a.sessionLimitMinutes > 0 && minutes >= limit && askedAt != limit) {
                        askedAt = limit;
                        send(msg("rgSessionTimer", "dialogId", "st" + limit, "actionId", "st" + limit, "closeTable", false,
                                "message", "You have reached your session limit of " + limit + " minutes.", "options", array(15, 30, 60)));
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }

        private long minuteMillis() {
            return Integer.getInteger("standin.sessionMinuteMillis", server.data.sessionMinuteMillis);
        }

        private boolean atLive2Table(StandInServer.Account a) {
            for (Live2Server.Session s : server.getLive2Server().getSessions()) {
                if (s.account == a && s.table != null) return true;
            }
            return false;
        }

        /** Sends the invitation to the private table on the account's Live2 sessions that have the lobby open; false when none has. */
        private boolean invite(StandInServer.Account a, StandInServer.Table t) {
            for (Live2Server.Session s : server.getLive2Server().getSessions()) {
                if (s.account == a && s.lobby && t != null) {
                    s.send(new JoinPrivateTableNotification.Builder().start(loginTime + StandInServer.clockOffset()) // the private session started by the login
                            .gameTableInfos(Collections.singletonList(new JoinPrivateTableNotification.GameTableInfo.Builder()
                                    .id(t.id).tableName(t.name).gameType(GameType.valueOf(t.gameType)).build())).build(), "");
                    return true;
                }
            }
            return false;
        }

        private void sendTables(String type) {
            JsonArray tables = new JsonArray();
            for (StandInServer.Table t : server.data.tables) {
                if (isLive1Table(t)) tables.add(tableJson(t));
            }
            send(msg(type, "tables", tables));
        }

        /** Offers the player on the waiting list a seat at the table as soon as one is free (see seats). */
        private void offerSeatLater(StandInServer.Table t) {
            Thread th = new Thread(() -> {
                try {
                    while (waiting && t.playerCount >= 7) Thread.sleep(100);
                    if (waiting) send(msg("wlSeatOffer", "physicalTableId", t.id, "gameTableId", t.id, "seatOfferTimeout", 15, "uid", 1));
                } catch (InterruptedException ignored) {
                }
            }, "standin-live1-wl");
            th.setDaemon(true);
            th.start();
        }

        private void join(JsonObject m) {
            StandInServer.Table t = table(str(m, "tableId"));
            if (t == null) {
                send(msg("joinError", "errorType", 1, "errorCode", 28, "message", "Table not available", "commandName", "joinTable"));
                return;
            }
            boolean unlimited = unlimited(t);
            if (!unlimited && t.playerCount >= 7 && offered != t) {
                send(msg("joinError", "errorType", 1, "errorCode", 105, "message", "Table is full", "commandName", "joinTable"));
                return;
            }
            leave();
            offered = null;
            table = t;
            JsonObject joined = msg("tableJoined", "game", unlimited ? "ubjl" : "bjl", "credit", account.getBalance(),
                    "sessionId", String.valueOf(ids.incrementAndGet()), "tableName", t.name, "dealerName", t.dealer,
                    "tableShortName", t.name, "multibetAllowed", true, "fullWindow", false, "autoConfirmAllowed", false,
                    "tableColor", "1a5c2e", "allowedSideBets", array("ppp", "dpp", "bjp3"), "tableActions", array(),
                    "videoReportingUrl", server.baseUrl() + "/videostats", "videoReportingPeriod", 60);
            if (!unlimited) {
                joined.add("players", array(msg("player", "position", 1, "uid", 1, "nickname", account.nickname, "online", true)));
                joined.addProperty("myPosition", 1);
            }
            send(joined);
            JsonObject limits = new JsonObject();
            limits.addProperty("KEY_MINBET", t.min);
            limits.addProperty("KEY_MAXBET", t.max);
            limits.addProperty("KEY_BJK_BLACKJACK_MIN", t.min);
            limits.addProperty("KEY_BJK_BLACKJACK_MAX", t.max);
            send(msg("tableLimits", "category", "bjl", "limits", limits));
            send(msg("dealerInfo", "nickname", t.dealer, "phone", "", "code", String.valueOf(t.id)));
            send(msg("bjTableProperties", "newInsuranceFlow", false, "dealingStyle", "EU"));
            // one 480p stream and the seats' places on its picture (854x480), from which the desk is drawn
            send(msg("streams", "restart", true, "streams", array(msg("stream", "streamId", 1, "url", "rtsp://127.0.0.1:18080/live/bj_480p",
                    "streamType", "mobile_480p", "providerType", "standin", "name", "bj_480p", "priority", 1))));
            send(msg("digitalOverlay", "masks", "", "overlay", "{\"mobile\":{\"" + (unlimited ? "ubjl" : "bjl") + "\":{\"digital_overlay\":"
                    + "\"{\\\"ver_4\\\":{\\\"stream_bj_480p\\\":{\\\"texture_corners\\\":\\\"0 0 0,1 854 0,2 854 480,3 0 480\\\","
                    + "\\\"positions\\\":\\\"0 427 140,1 427 160," + (unlimited ? "100 120 320,200 270 390,300 427 420,400 584 390,500 734 320"
                    : "100 80 300,200 190 360,300 310 400,400 427 420,500 544 400,600 664 360,700 774 300") + "\\\"}}}\"}}}"));
            send(msg("tipsPanel", "visible", true));
            if (!unlimited) send(msg("maxSeats", "maxSeats", 3));
            synchronized (t) {
                t.playerCount++;
            }
            Round r = new Round(this, t, unlimited ? null : 1);
            round = r;
            r.start();
        }

        void leave() {
            Round r = round;
            StandInServer.Table t = table;
            round = null;
            table = null;
            if (r != null) {
                r.stop();
                synchronized (t) {
                    t.playerCount--;
                }
            }
        }
    }

    /** The blackjack rounds of a Live1 table for one joined client. */
    class Round implements Runnable {
        private final Session session;
        private final StandInServer.Table table;
        private final Object lock = new Object();
        private final LinkedBlockingQueue<JsonObject> actions = new LinkedBlockingQueue<>();
        /** Seats of a 7-seat table; null for unlimited blackjack, where bets name their own positions. */
        private final List<Integer> seats;
        private volatile boolean running;
        private Thread thread;
        private boolean bettingOpen;
        private long roundId;
        private JsonArray bets = new JsonArray();
        private long staked;
        private Integer awaiting;

        Round(Session session, StandInServer.Table table, Integer seat) {
            this.session = session;
            this.table = table;
            this.seats = seat == null ? null : new ArrayList<>(Collections.singletonList(seat));
        }

        void start() {
            running = true;
            thread = new Thread(this, "standin-live1-table-" + table.id);
            thread.setDaemon(true);
            thread.start();
        }

        void stop() {
            running = false;
            if (thread != null) thread.interrupt();
            synchronized (lock) {
                session.account.credit(staked);
                staked = 0;
            }
        }

        private void sleep(long millis) throws InterruptedException {
            if (!running) throw new InterruptedException();
            Thread.sleep(millis);
            if (!running) throw new InterruptedException();
        }

        @Override
        public void run() {
            try {
                while (running) {
                    long betting = server.data.bettingSeconds * 1000L;
                    synchronized (lock) {
                        roundId = ids.incrementAndGet();
                        bets = new JsonArray();
                        staked = 0;
                        bettingOpen = true;
                    }
                    // the side bets play pays, by their type codes (1 ppp, 2 dpp, 3 bjp3): the app reads this list as numbers
                    session.send(msg("roundStart", "credit", session.account.getBalance(), "serverTime", String.valueOf(StandInServer.serverTime()),
                            "allowMultipleBets", true, "bettingRoundsCount", 1, "roundId", roundId, "spinDealEnabled", false, "allowedSideBets", array(1, 2, 3)));
                    session.send(msg("bettingTime", "duration", betting));
                    sleep(betting);
                    JsonArray placed;
                    synchronized (lock) {
                        bettingOpen = false;
                        placed = bets;
                    }
                    session.send(msg("bettingTime", "duration", 0));
                    long win = play(placed);
                    synchronized (lock) {
                        staked = 0;
                    }
                    session.account.credit(win);
                    session.send(msg("roundFinish", "winAmount", win, "jackpotBet", 0, "jackpotWin", 0));
                    session.sendBalance();
                    sleep(server.data.pauseSeconds * 1000L);
                }
            } catch (InterruptedException ignored) {
            }
        }

        private int deal(List<Integer> hand, int position) throws InterruptedException {
            int c = table.random.nextInt(52);
            hand.add(c);
            sleep(server.data.dealMillis);
            session.send(msg("dealCard", "position", position, "card", card(c), "split", false));
            return c;
        }

        /** Deals and plays the round; returns the total paid back (stakes included). */
        private long play(JsonArray placed) throws InterruptedException {
            TreeMap<Integer, long[]> antes = new TreeMap<>();
            List<JsonObject> sideBets = new ArrayList<>();
            for (JsonElement e : placed) {
                JsonObject b = e.getAsJsonObject();
                if ("ante".equals(type(b))) {
                    antes.computeIfAbsent(b.get("position").getAsInt(), k -> new long[1])[0] += b.get("amount").getAsLong();
                } else {
                    sideBets.add(b);
                }
            }
            if (antes.isEmpty()) {
                long back = 0;
                for (JsonObject b : sideBets) back += b.get("amount").getAsLong();
                return back;
            }
            TreeMap<Integer, List<Integer>> hands = new TreeMap<>();
            List<Integer> dealer = new ArrayList<>();
            for (int p : antes.keySet()) hands.put(p, new ArrayList<Integer>());
            for (int p : antes.keySet()) deal(hands.get(p), p);
            deal(dealer, 0);
            for (int p : antes.keySet()) deal(hands.get(p), p);
            session.send(msg("actionRound"));
            long actionMillis = server.data.actionSeconds * 1000L;
            // unlimited blackjack asks a hand's first decision with FOLD in the place of STAND (the client shows
            // FOLD only where STAND is not offered); a folded hand gets 0.8 of its stake back
            boolean foldable = unlimited(table);
            List<Integer> folded = new ArrayList<>();
            // seats split: a split seat's main hand stays at p, its split hand is p*10+1, each with its own stake
            List<Integer> split = new ArrayList<>();
            List<Integer> order = new ArrayList<>(antes.keySet());
            for (int i = 0; i < order.size(); i++) {
                int p = order.get(i);
                List<Integer> h = hands.get(p);
                if (h.size() == 2 && TableLoop.bjValue(h) == 21) continue;
                while (TableLoop.bjValue(h) < 21) {
                    boolean canDouble = h.size() == 2 && session.account.getBalance() >= antes.get(p)[0];
                    boolean canSplit = canDouble && !split.contains(p > 9 ? p / 10 : p) && TableLoop.bjValue(h.subList(0, 1)) == TableLoop.bjValue(h.subList(1, 2));
                    actions.clear();
                    synchronized (lock) {
                        awaiting = p;
                    }
                    int first = foldable && h.size() == 2 ? FOLD : STAND;
                    JsonArray offered = canDouble ? array(first, HIT, DOUBLE) : array(first, HIT);
                    if (canSplit) offered.add(SPLIT);
                    session.send(msg("availableActions", "position", p, "actions", offered, "time", actionMillis));
                    // a refused action gets actionError and the offer stays open (the app puts it back itself) till the next one
                    long until = System.currentTimeMillis() + actionMillis + 500;
                    int code;
                    while (true) {
                        JsonObject a = actions.poll(until - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                        code = a == null ? first : a.get("code").getAsInt();
                        if (code == HIT || code == first || (code == DOUBLE && canDouble || code == SPLIT && canSplit)
                                && session.account.debit(antes.get(p)[0])) break;
                        session.send(msg("actionError"));
                    }
                    synchronized (lock) {
                        awaiting = null;
                    }
                    session.send(msg("actionResponse", "position", p, "action", code));
                    if (code == STAND) break;
                    if (code == FOLD) {
                        folded.add(p);
                        break;
                    }
                    if (code == SPLIT) { // the second card opens the split hand, and each hand gets one card
                        split.add(p);
                        antes.put(p * 10 + 1, new long[]{antes.get(p)[0]});
                        hands.put(p * 10 + 1, new ArrayList<>(List.of(h.remove(1))));
                        order.add(i + 1, p * 10 + 1);
                        synchronized (lock) {
                            staked += antes.get(p)[0];
                        }
                        session.sendBalance();
                        deal(h, p);
                        deal(hands.get(p * 10 + 1), p * 10 + 1);
                        continue;
                    }
                    deal(h, p);
                    if (code == DOUBLE) {
                        synchronized (lock) {
                            staked += antes.get(p)[0];
                        }
                        antes.get(p)[0] *= 2;
                        session.sendBalance();
                        break;
                    }
                }
            }
            deal(dealer, 0);
            while (TableLoop.bjValue(dealer) < 17) deal(dealer, 0);
            sleep(server.data.dealMillis);
            int dv = TableLoop.bjValue(dealer);
            boolean dealerBj = dealer.size() == 2 && dv == 21;
            long total = 0;
            for (JsonObject b : sideBets) {
                int seat = b.get("position").getAsInt();
                // a split seat's second card opens its split hand
                List<Integer> first = split.contains(seat) ? List.of(hands.get(seat).get(0), hands.get(seat * 10 + 1).get(0)) : hands.get(seat);
                long amount = b.get("amount").getAsLong();
                if ("dpp".equals(type(b))) total += amount * TableLoop.pairMultiplier(dealer.get(0), dealer.get(1));
                else if (first == null) total += amount;
                else if ("ppp".equals(type(b))) total += amount * TableLoop.pairMultiplier(first.get(0), first.get(1));
                else if ("bjp3".equals(type(b))) total += amount * TableLoop.plus3Multiplier(first.get(0), first.get(1), dealer.get(0));
            }
            for (int p : antes.keySet()) {
                List<Integer> h = hands.get(p);
                long stake = antes.get(p)[0];
                int pv = TableLoop.bjValue(h);
                boolean natural = h.size() == 2 && pv == 21 && !split.contains(p > 9 ? p / 10 : p);
                if (folded.contains(p)) {
                    total += stake * 8 / 10;
                    continue;
                }
                if (pv > 21) continue;
                if (natural && !dealerBj) total += stake * 5 / 2;
                else if (dealerBj) total += natural ? stake : 0;
                else if (dv > 21 || pv > dv) total += stake * 2;
                else if (pv == dv) total += stake;
            }
            return total;
        }

        /** ConfirmBetInfo.type: "ante", "ppp", "dpp" or "bjp3" (absent = ante). */
        private String type(JsonObject b) {
            return b.has("type") && !b.get("type").isJsonNull() && !b.get("type").getAsString().isEmpty() ? b.get("type").getAsString() : "ante";
        }

        void onRequest(String type, JsonObject m) {
            switch (type) {
                case "confirmBet":
                    confirm(m);
                    break;
                case "action":
                    synchronized (lock) {
                        if (awaiting != null && m.get("position").getAsInt() == awaiting) {
                            actions.offer(m);
                            return;
                        }
                    }
                    session.send(msg("actionError"));
                    break;
                case "additionalSeat": {
                    int p = m.get("position").getAsInt();
                    boolean take = m.get("take").getAsBoolean();
                    if (seats == null) break;
                    synchronized (lock) {
                        if (take && !seats.contains(p) && seats.size() < 3) {
                            seats.add(p);
                            session.send(msg("additionalSeat", "position", p, "taken", true, "enabled", true));
                        } else if (!take && seats.contains(p) && seats.size() > 1) {
                            seats.remove((Integer) p);
                            session.send(msg("additionalSeat", "position", p, "taken", false, "enabled", true));
                        } else if (take) {
                            session.send(msg("seatOccupyError"));
                        } else {
                            session.send(msg("leaveSeatError", "position", p));
                        }
                    }
                    break;
                }
                case "changeSeat": {
                    int p = m.get("position").getAsInt();
                    if (seats == null) break;
                    synchronized (lock) {
                        if (seats.size() == 1 && !seats.contains(p) && p >= 1 && p <= 7) {
                            int from = seats.get(0);
                            seats.set(0, p);
                            session.send(msg("changeSeat", "from", from, "to", p));
                        } else {
                            session.send(msg("seatOccupyError"));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /** Each request holds only the bets not confirmed yet; they are added to the round's earlier ones. */
        private void confirm(JsonObject m) {
            JsonArray list = m.has("bets") ? m.getAsJsonArray("bets") : new JsonArray();
            String error = null;
            synchronized (lock) {
                long total = 0;
                if (!bettingOpen) error = "Betting time is over";
                for (JsonElement e : list) {
                    if (error != null) break;
                    JsonObject b = e.getAsJsonObject();
                    long amount = b.get("amount").getAsLong();
                    int position = b.get("position").getAsInt();
                    long seat = amount; // the limits count the seat's bets of this type held already
                    for (JsonElement h : bets) {
                        JsonObject o = h.getAsJsonObject();
                        if (o.get("position").getAsInt() == position && type(o).equals(type(b))) seat += o.get("amount").getAsLong();
                    }
                    if (seats != null && !seats.contains(position) && !(position == 0 && "dpp".equals(type(b)))) error = "Illegal bet position";
                    else if (seat < table.min) error = "Bet below the table minimum";
                    else if (seat > table.max) error = "Bet over the table maximum";
                    total += amount;
                }
                if (error == null) {
                    if (session.account.debit(total)) {
                        staked += total;
                        bets.addAll(list);
                    } else {
                        error = "Insufficient balance";
                    }
                }
            }
            if (error == null) {
                session.send(msg("betsConfirmed", "gameCode", String.valueOf(roundId)));
                session.sendBalance();
            } else {
                session.send(msg("betsRejected"));
                session.send(msg("showError", "text", error));
            }
        }
    }
}
