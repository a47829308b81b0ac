/*
 * Stand-in for the live game server and web server, for tests and the start command only; not a
 * rebuild of them. It holds the shared state (accounts and balances, session tokens, tables) read
 * from data.json and runs the three plain servers on 127.0.0.1: Live1 (JSON lines), Live2
 * (varint32-framed MessageWrapper protobufs), HTTP and the frontend socket (length-prefixed JSON).
 *
 * System properties: standin.data (path of data.json, default stubs/server/standin/data.json),
 * standin.httpPort / standin.live1Port / standin.live2Port / standin.frontendPort (18080 / 18081 / 18082 / 18083),
 * standin.seed, standin.bettingSeconds, standin.pauseSeconds, standin.actionSeconds,
 * standin.dealMillis (override the values of data.json). Read at each request, for tests: standin.idleSeconds,
 * standin.sessionMinuteMillis and standin.seatChangeSeconds (override data.json's values of these names),
 * standin.appVersion / standin.minAppVersion (update.json), standin.minClientVersion (Live2 login refuses
 * older clients), standin.termsVersion (Live1 login asks to accept these terms), standin.changePasswordUser
 * (Live1 login of that user asks for a new password), standin.clockOffsetMillis (server clock ahead of this machine).
 */
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    public static final String HOST = "127.0.0.1";

    /** Shape of data.json. */
    public static class Data {
        public long seed = 7;
        public int bettingSeconds = 15;
        public int pauseSeconds = 4;
        public int actionSeconds = 10;
        public int dealMillis = 400;
        /** Live1: a session without a request for this long is logged out for inactivity. */
        public int idleSeconds = 900;
        /** The length of a minute of the accounts' session clocks (responsible gaming), 60000 in real time. */
        public int sessionMinuteMillis = 60000;
        /** Live1 7-seat tables: a guest leaves the full table, or leaves or sits down on a free seat (drawn), this often. */
        public int seatChangeSeconds = 60;
        public List<Account> accounts = new ArrayList<>();
        public List<Table> tables = new ArrayList<>();
    }

    public static class Account {
        public String username;
        public String password;
        public String nickname;
        public String currency;
        public long balance;
        /** Set by self-exclusion (Live1 panic button): further logins are refused. */
        public transient boolean excluded;
        /** Round id of the blackjack round this account left after betting closed (kept by TableLoop until resumed); null when none. */
        public transient Long brokenGame;
        /** The account's regulation (data.json "regulation"); FINNISH accounts get the panic button at login. */
        public String regulation;
        /** The client settings the player saved (Live2 SaveClientSettingsRequest), given back at login. */
        public transient com.bralevo.live.proto.user.GameSettings gameSettings;
        public transient List<com.bralevo.live.proto.common.KeyValue> settings = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Responsible gaming, in minutes of the session clock from the login (0 = none): the session limit, at which the
         * session timer asks to extend it, and the interval of the reality checks. */
        public int sessionLimitMinutes, realityCheckMinutes;
        /** Minutes the player extended the session limit by. */
        public transient int extendedMinutes;
        /** When the account's last request came, on either socket: the inactivity logout counts from it. */
        public transient volatile long lastRequest;
        /** The player chose "Stop playing" at a table: the session ends once the account is at no table and the lobby is back. */
        public transient volatile boolean stopPlaying;
        /** Live1 lines sent once the lobby after the login has asked for its data and is on screen (data.json "messages": showMessage, acceptDeclineDialog, ...). */
        public List<com.google.gson.JsonObject> messages = new ArrayList<>();
        /** Table id of a pending private-table invitation, sent on Live2 once the lobby is subscribed; null when none. */
        public Long invitation;
        /** Pushes for the account's device, each the extras the app reads (data.json "pushes": android_header, message, ...). */
        public List<com.google.gson.JsonObject> pushes = new ArrayList<>();

        /** Debits amount when the balance covers it. */
        public synchronized boolean debit(long amount) {
            if (amount > balance) {
                return false;
            }
            balance -= amount;
            return true;
        }

        public synchronized void credit(long amount) {
            balance += amount;
        }

        /** Changes the password when the old one is given right and the new one is not empty (Live1 changePassword, the web page's form). */
        public synchronized boolean changePassword(String oldPassword, String newPassword) {
            if (!password.equals(oldPassword) || newPassword.isEmpty()) {
                return false;
            }
            password = newPassword;
            return true;
        }

        public synchronized long getBalance() {
            return balance;
        }
    }

    public static class Table {
        public long id;
        /** A protocol.GameType name, e.g. GAME_TYPE_ROSZ; GAME_TYPE_UNLIMITED_BLACKJACK tables are served on Live1. */
        public String gameType;
        /** Served on Live1 (a 7-seat GAME_TYPE_BJ table here is a Live1 table). */
        public boolean live1;
        public String name;
        public String dealer;
        public long min;
        public long max;
        /** Players at this table (all protocols); data.json may start it, e.g. a full Live1 table. */
        public int playerCount;
        /** Results drawn so far, oldest first: roulette numbers, baccarat packed rounds, hilo cards (0..51). */
        public transient List<Integer> history = Collections.synchronizedList(new ArrayList<Integer>());
        /** Roulette / hilo draw counts by number or card. */
        public transient int[] counts = new int[52];
        /** Baccarat: the table deals squeeze (cards turned by the player with the highest bet). */
        public boolean squeeze;
        /** Baccarat: cards in a fresh shoe up to the cut card; once dealt, the shoe is changed after the round. */
        public int shoeCards = 400;
        /** Baccarat: cards dealt from the current shoe. */
        public transient int dealt;
        /** Draws of this table, seeded from data.json's seed and the table id. */
        public transient Random random;
        /** Jackpot button mode of a roulette table: ON, OFF or ALWAYS_ON (null = no jackpot); set before the client logs in. */
        public String jackpot;
        /** Jackpot table: the chance (0..1) that a jackpot stake wins a pot, and the four pots in cents, lowest level first. */
        public double jackpotChance;
        public long[] jackpotPots = {10000, 100000, 1000000, 10000000};
        /** Betting limits the player chooses from, [min, max] each (data.json "limits"); the first is min-max, the one limit when absent. */
        public List<long[]> limits;
        /** Seconds after the server starts when the table opens (listed as scheduled until then) or closes (then gone from the
         *  lobby): data.json "opensAfterSeconds" / "closesAfterSeconds"; null = open all along. */
        public Integer opensAfterSeconds, closesAfterSeconds;
        /** Other players at this table (data.json "others"): each bets from the table's draws each round; seat is the blackjack seat. */
        public List<Other> others = new ArrayList<>();

        public static class Other {
            public String nickname;
            public int seat;
        }
    }

    public final Data data;
    public final int httpPort;
    public final int live1Port;
    public final int live2Port;
    /** Session tokens: issued by the Live1 login (and getToken), accepted by the Live2 token login and the Live1 token logins. */
    public final Map<String, Account> tokens = new ConcurrentHashMap<>();

    public final int frontendPort;

    private WebServer web;
    private Live1Server live1;
    private Live2Server live2;
    private FrontendServer frontend;

    public StandInServer() throws IOException {
        String path = System.getProperty("standin.data", "stubs/server/standin/data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        data.seed = Long.getLong("standin.seed", data.seed);
        data.bettingSeconds = Integer.getInteger("standin.bettingSeconds", data.bettingSeconds);
        data.pauseSeconds = Integer.getInteger("standin.pauseSeconds", data.pauseSeconds);
        data.actionSeconds = Integer.getInteger("standin.actionSeconds", data.actionSeconds);
        data.dealMillis = Integer.getInteger("standin.dealMillis", data.dealMillis);
        for (Table t : data.tables) {
            t.history = Collections.synchronizedList(new ArrayList<Integer>());
            t.counts = new int[52];
            t.random = new Random(data.seed * 31 + t.id);
            if (t.limits == null) t.limits = Collections.singletonList(new long[]{t.min, t.max});
            t.min = t.limits.get(0)[0];
            t.max = t.limits.get(0)[1];
            t.playerCount += t.others.size();
        }
        httpPort = Integer.getInteger("standin.httpPort", 18080);
        live1Port = Integer.getInteger("standin.live1Port", 18081);
        live2Port = Integer.getInteger("standin.live2Port", 18082);
        frontendPort = Integer.getInteger("standin.frontendPort", 18083);
    }

    public synchronized void start() throws IOException {
        web = new WebServer(this);
        web.start();
        live2 = new Live2Server(this);
        live2.start();
        live1 = new Live1Server(this);
        live1.start();
        frontend = new FrontendServer(this, frontendPort);
        frontend.start();
        log("listening on " + HOST + ": http " + httpPort + ", live1 " + live1Port + ", live2 " + live2Port);
    }

    public synchronized void stop() {
        if (live1 != null) live1.stop();
        if (live2 != null) live2.stop();
        if (web != null) web.stop();
        if (frontend != null) frontend.stop();
        frontend = null;
        live1 = null;
        live2 = null;
        web = null;
    }

    public WebServer getWebServer() {
        return web;
    }

    public Live2Server getLive2Server() {
        return live2;
    }

    public Live1Server getLive1Server() {
        return live1;
    }

    public FrontendServer getFrontendServer() {
        return frontend;
    }

    public Account findAccount(String username) {
        for (Account a : data.accounts) {
            if (a.username.equalsIgnoreCase(username)) {
                return a;
            }
        }
        return null;
    }

    /** The account that holds this nickname, or null. */
    public Account findNickname(String nickname) {
        for (Account a : data.accounts) {
            if (a.nickname != null && a.nickname.equalsIgnoreCase(nickname)) {
                return a;
            }
        }
        return null;
    }

    /** The account for these credentials, or null. */
    public Account authenticate(String username, String password) {
        Account a = username == null ? null : findAccount(username);
        return a != null && !a.excluded && a.password.equals(password) ? a : null;
    }

    public String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    public Table findTable(long id) {
        for (Table t : data.tables) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    public String baseUrl() {
        return "http://" + HOST + ":" + httpPort;
    }

    /**
     * UMS url type -> the web stand-in's page, the same path as the asset config's urls key. Types
     * with no page ("" here) fall back in the app to the config value. The cashier, deposit and
     * change-password pages take the {tempToken} the app fills with a fresh token at each opening.
     */
    private static final String[] URL_PATHS = {
            "live_native_cashier", "cashierUrl?token={tempToken}", "live_native_login", "loginUrl",
            "live_native_forgot_password", "forgottenPasswordUrl", "live_native_registration", "registerUrl",
            "live_native_deposit", "depositUrl?token={tempToken}", "live_native_withdraw", "withdrawUrl", "live_native_my_account", "myAccountUrl",
            "live_native_terms_and_conditions", "termsUrl", "live_native_terms_and_conditions_inapp", "termsUrlInLoginPage",
            "live_native_promotion", "promotionUrl", "live_native_promotion_image", "promotionClickableImageUrl",
            "live_native_responsible_gaming", "responsibleGamingUrl", "live_native_gambling_commission", "gamblingCommissionUrl",
            "live_native_gamecare", "gamcareUrl", "live_native_gametherapy", "gamblingTherapyUrl", "live_native_LGA", "lgaUrl",
            "live_native_gib", "gibraltarGovUrl", "live_native_AAMS", "aamsUrl", "live_native_AAMS_licensee", "aamsLicenseeUrl",
            "live_native_Jugarbien", "jugarbienUrl", "live_native_Juego_seguro", "juegoSeguroUrl", "live_native_onjn", "onjnUrl",
            "live_native_jocresponsabil", "jocresponsabilUrl", "live_native_anpc", "anpcUrl",
            "live_native_ordenacionjuego", "ordenacionjuegoUrl", "live_native_gioko", "giokoUrl", "live_native_Ludomani", "ludomaniUrl",
            "live_native_help_center", "helpCentre", "live_native_update_json", "update.json", "live_native_update_apk", "app.apk",
            "live_native_age_restriction", "underageWarningUrl", "live_native_cookies_policy", "cookiesPolicyUrl",
            "live_native_AGCC", "agccUrl", "live_native_customer_support", "customerSupport", "live_native_more_games", "moreGamesUrl",
            "live_native_casino_games_config", "casino-games.json", "3rdp_login", "debug3rdpUrl", "live_native_norton", "nortonUrl",
            "live_native_regulation_icons", "regulation-icons.json", "live_native_regulation_text", "regulationIconsTextUrl",
            "live_native_change_password", "changePassword?token={tempToken}", "live_native_transaction_history", "transactionHistory",
            "live_native_game_history", "gamingHistory", "live_native_gambling_commission_menu", "gamblingCommissionMenuUrl",
            "live_native_AGCC_ordinance", "AGCC_ordinanceMenuUrl", "live_native_confianza", "confianzaUrl",
            "live_native_Aprobado", "aprobadoUrl", "live_native_aog_win_ceremony", "jackpotCeremonyUrl",
            "live_native_jackpot_tutorial_video", "jackpotTutorialUrl"};

    public String urlFor(String urlType) {
        String base = urlType == null ? "" : urlType.replace("_multi", "");
        for (int i = 0; i < URL_PATHS.length; i += 2) {
            if (URL_PATHS[i].equals(base)) {
                return baseUrl() + "/" + URL_PATHS[i + 1];
            }
        }
        return "";
    }

    /** standin.clockOffsetMillis: the server's clock minus this machine's. */
    static long clockOffset() {
        return Long.getLong("standin.clockOffsetMillis", 0);
    }

    /** The server's clock, which every time the stand-ins send is on. */
    static long serverTime() {
        return System.currentTimeMillis() + clockOffset();
    }

    static void log(String message) {
        System.out.println("[standin] " + message);
    }

    /**
     * A port of this machine that takes the app's connections: each one is opened as a session and read on a thread of
     * its own, until close().
     */
    static final class Acceptor {
        /** Opens the session of one connection. */
        interface Opener {
            Runnable open(Socket socket) throws IOException;
        }

        private final ServerSocket socket;
        private final Thread thread;
        private volatile boolean open = true;

        Acceptor(int port, String name, Opener opener) throws IOException {
            socket = new ServerSocket(port, 50, InetAddress.getByName(HOST));
            thread = new Thread(() -> {
                while (open) {
                    try {
                        Thread reader = new Thread(opener.open(socket.accept()), name + "-session");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException e) {
                        if (open) log(name + " accept failed: " + e);
                    }
                }
            }, name);
            thread.setDaemon(true);
            thread.start();
        }

        /** Closes the port: it is free again once the accepting thread has left accept(), so a start() right after may bind it. */
        void close() {
            open = false;
            try {
                socket.close();
                thread.join(5000);
            } catch (IOException | InterruptedException ignored) {
            }
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
