/*
 * Stand-in for the live game server's Live2 socket, for tests and the start command only; not a
 * rebuild of it. Plain TCP on 127.0.0.1; each frame is a varint32 length followed by a
 * platform.messages.MessageWrapper, the framing of newlive2/NetworkSource. The messages are the
 * app's own Wire classes, named by the qualifiers of newlive2/Utils. Replies echo the request's
 * correlationId and always carry data. The rounds of a joined table run in TableLoop.
 */
package standin;

import com.bralevo.live.newlive2.Utils;
import com.bralevo.live.platform.messages.MessageWrapper;
import com.bralevo.live.proto.chat.ChatClientToServer;
import com.bralevo.live.proto.chat.ChatClientToServerResponse;
import com.bralevo.live.proto.chat.ChatServerToClient;
import com.bralevo.live.proto.common.DealingStyle;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.common.UrlWrapper;
import com.bralevo.live.proto.game.ChangePositionRequest;
import com.bralevo.live.proto.game.CollectAllNotification;
import com.bralevo.live.proto.game.CollectAllResponse;
import com.bralevo.live.proto.game.InsuranceRequest;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.LeavePositionRequest;
import com.bralevo.live.proto.game.LeaveTableRequest;
import com.bralevo.live.proto.game.LeaveTableResponse;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PlayerActionRequest;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.TakePositionRequest;
import com.bralevo.live.proto.game.TipRequest;
import com.bralevo.live.proto.game.TipResponse;
import com.bralevo.live.proto.lobby.LobbyGameTableInfo;
import com.bralevo.live.proto.lobby.LobbySubscribeRequest;
import com.bralevo.live.proto.lobby.LobbySubscribeResponse;
import com.bralevo.live.proto.lobby.LobbyTablesUpdateNotification;
import com.bralevo.live.proto.lobby.LobbyUnsubscribeRequest;
import com.bralevo.live.proto.lobby.LobbyUnsubscribeResponse;
import com.bralevo.live.proto.user.ChooseNicknameRequest;
import com.bralevo.live.proto.user.ChooseNicknameResponse;
import com.bralevo.live.proto.common.JackpotType;
import com.bralevo.live.proto.game.ItalianBringMoneyRequest;
import com.bralevo.live.proto.game.ItalianBringMoneyResponse;
import com.bralevo.live.proto.game.JackpotGameFinishRequest;
import com.bralevo.live.proto.game.JackpotStatusChangeRequest;
import com.bralevo.live.proto.user.CreateTokenRequest;
import com.bralevo.live.proto.user.CreateTokenResponse;
import com.bralevo.live.proto.user.LoginRequest;
import com.bralevo.live.proto.user.LoginResponse;
import com.bralevo.live.proto.user.LogoutRequest;
import com.bralevo.live.proto.user.NotifyBalanceChange;
import com.bralevo.live.proto.user.SaveClientSettingsRequest;
import com.bralevo.live.proto.user.SaveClientSettingsResponse;
import com.bralevo.live.proto.user.TimeRequest;
import com.bralevo.live.proto.user.TimeResponse;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okio.ByteString;

public class Live2Server {

    private final StandInServer server;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicLong roundIds = new AtomicLong(1000);
    private StandInServer.Acceptor acceptor;
    private volatile boolean running;
    /** When the server started: the tables' opening and closing times count from it. */
    private long started;

    public Live2Server(StandInServer server) {
        this.server = server;
    }

    public void start() throws IOException {
        running = true;
        acceptor = new StandInServer.Acceptor(server.live2Port, "standin-live2", socket -> {
            Session s = new Session(socket);
            sessions.add(s);
            return s;
        });
        started = System.currentTimeMillis();
        Thread clock = new Thread(this::openAndCloseTables, "standin-live2-clock");
        clock.setDaemon(true);
        clock.start();
    }

    /** The tables' clock: when a table opens the lobby gets its update (the schedule gone), when it closes its removal. */
    private void openAndCloseTables() {
        List<StandInServer.Table> opened = new ArrayList<>(), closed = new ArrayList<>();
        while (running) {
            for (StandInServer.Table t : server.data.tables) {
                playOnItsOwn(t);
                if (t.opensAfterSeconds != null && !opened.contains(t) && open(t)) {
                    opened.add(t);
                    broadcastLobbyUpdate(incremental(t).playerCount(t.playerCount).build());
                }
                if (closed(t) && !closed.contains(t)) {
                    closed.add(t);
                    broadcastLobby(new LobbyTablesUpdateNotification.Builder().offlineTableId(Collections.singletonList(t.id)).build());
                }
            }
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The rounds of each roulette and baccarat table while no player sits at it, played for the house's session. */
    private final java.util.Map<StandInServer.Table, TableLoop> ownRounds = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * A table with roads (roulette, baccarat) plays its rounds from the server's start while it is open and no player sits
     * at it, its results drawn and sent to the lobby as in a player's rounds; a player's join takes the table over.
     */
    synchronized void playOnItsOwn(StandInServer.Table t) {
        GameType type = gameType(t);
        boolean play = running && !t.live1 && open(t) && !closed(t) && (type == GameType.GAME_TYPE_ROSZ || type == GameType.GAME_TYPE_ROF
                || type == GameType.GAME_TYPE_ROD || type == GameType.GAME_TYPE_BAC);
        for (Session s : sessions) play &= s.loop == null || s.table != t;
        if (play && !ownRounds.containsKey(t)) {
            Session house = new Session();
            house.account = new StandInServer.Account();
            ownRounds.put(t, TableLoop.house(server, this, house, t));
        } else if (!play && ownRounds.containsKey(t)) {
            ownRounds.remove(t).stop();
        }
    }

    boolean open(StandInServer.Table t) {
        return t.opensAfterSeconds == null || System.currentTimeMillis() >= started + t.opensAfterSeconds * 1000L;
    }

    boolean closed(StandInServer.Table t) {
        return t.closesAfterSeconds != null && System.currentTimeMillis() >= started + t.closesAfterSeconds * 1000L;
    }

    public void stop() {
        running = false;
        acceptor.close();
        for (Session s : sessions) {
            s.close();
        }
        for (StandInServer.Table t : ownRounds.keySet()) playOnItsOwn(t);
    }

    long nextRoundId() {
        return roundIds.incrementAndGet();
    }

    /** Sessions now connected (tests read their state). */
    public List<Session> getSessions() {
        return Collections.unmodifiableList(sessions);
    }

    static boolean isLive2Game(GameType type) {
        return type == GameType.GAME_TYPE_ROSZ || type == GameType.GAME_TYPE_ROF || type == GameType.GAME_TYPE_ROD
                || type == GameType.GAME_TYPE_BJ || type == GameType.GAME_TYPE_BAC || type == GameType.GAME_TYPE_HILO;
    }

    static GameType gameType(StandInServer.Table t) {
        return GameType.valueOf(t.gameType);
    }

    /** The full lobby entry of a table, with the fields the client unboxes. */
    LobbyGameTableInfo lobbyInfo(StandInServer.Table t) {
        GameType type = gameType(t);
        LobbyGameTableInfo.Builder b = new LobbyGameTableInfo.Builder()
                .tableId(t.id)
                .physicalTableId(t.id)
                .incremental(false)
                .gameType(type)
                .name(t.name)
                .dealerName(t.dealer)
                .dealerImageUrl(server.baseUrl() + "/dealer/" + t.id + ".png")
                .language("en")
                .playerCount(t.playerCount)
                .watchingEnabled(true)
                .dedicated(false)
                .privateTable(false)
                .autoConfirmEnabled(false)
                .region(LobbyGameTableInfo.Region.REGION_EUROPE)
                .limits(bettingLimits(t));
        if (!open(t)) {
            b.publicTableScheduledTime(started + t.opensAfterSeconds * 1000L + StandInServer.clockOffset());
        }
        if (t.jackpot != null) {
            b.jackpotType(JackpotType.AGE_OF_GODS).jackpotInstance(TableLoop.jackpotInstance(t));
        }
        switch (type) {
            case GAME_TYPE_ROSZ:
            case GAME_TYPE_ROF:
            case GAME_TYPE_ROD:
                b.roundResults(TableLoop.rouletteResults(t));
                break;
            case GAME_TYPE_BAC:
                b.baccaratTableState(new LobbyGameTableInfo.BaccaratTableState.Builder().history(TableLoop.baccaratHistory(t)).build())
                        .squeezeEnabled(t.squeeze);
                break;
            case GAME_TYPE_BJ:
                b.blackjackDealingStyle(DealingStyle.EUROPEAN).maxSeats(7).maxPlayerCount(7);
                break;
            default:
                break;
        }
        return b.build();
    }

    /**
     * The stream types of a table, as the app reads them (Stream.getVideoTypeByStreamType): roulette plays the "_new" stream,
     * the Double Ball table also its second camera ("_full_new"; on tablets the plain and "_full" ones), baccarat's simple
     * mode the zoomed "_270p" stream, the other games the plain one.
     */
    static String[] streamTypes(GameType type) {
        switch (type) {
            case GAME_TYPE_ROSZ:
            case GAME_TYPE_ROF:
                return new String[]{"mobile_360p_new"};
            case GAME_TYPE_ROD:
                return new String[]{"mobile_360p_new", "mobile_360p_full_new", "mobile_360p", "mobile_360p_full"};
            case GAME_TYPE_BAC:
                return new String[]{"mobile_360p", "mobile_270p"};
            default:
                return new String[]{"mobile_360p"};
        }
    }

    /** The table's limits, as the lobby lists them. */
    static List<LobbyGameTableInfo.BettingLimit> bettingLimits(StandInServer.Table t) {
        List<LobbyGameTableInfo.BettingLimit> l = new ArrayList<>();
        for (long[] limit : t.limits) l.add(new LobbyGameTableInfo.BettingLimit.Builder().min(limit[0]).max(limit[1]).build());
        return l;
    }

    /** Sends an incremental lobby update to every session subscribed to the lobby. */
    void broadcastLobbyUpdate(LobbyGameTableInfo update) {
        broadcastLobby(new LobbyTablesUpdateNotification.Builder().updated(Collections.singletonList(update)).build());
    }

    private void broadcastLobby(LobbyTablesUpdateNotification n) {
        for (Session s : sessions) {
            if (s.lobby) {
                s.send(n, "");
            }
        }
    }

    LobbyGameTableInfo.Builder incremental(StandInServer.Table t) {
        return new LobbyGameTableInfo.Builder().tableId(t.id).physicalTableId(t.id).incremental(true).gameType(gameType(t));
    }

    private void playerCountChanged(StandInServer.Table t, int delta) {
        synchronized (t) {
            t.playerCount += delta;
        }
        broadcastLobbyUpdate(incremental(t).playerCount(t.playerCount).build());
    }

    /** Pushes a message (a notification or dialog) to every session logged in as the user, as the server does. */
    public void push(String username, Message m) {
        for (Session s : sessions) {
            StandInServer.Account a = s.account;
            if (a != null && a.username.equals(username)) s.send(m, "");
        }
    }

    /** Sends a message to every session joined to the table. */
    void broadcastTable(StandInServer.Table t, Message m) {
        for (Session s : sessions) {
            if (s.loop != null && s.table == t) {
                s.send(m, "");
            }
        }
    }

    /** One client connection. */
    public class Session implements Runnable {
        private final Socket socket;
        private final OutputStream out;
        public volatile StandInServer.Account account;
        /** The last header.windowId the client sent; balance pushes carry it. */
        public volatile String windowId = "1";
        public volatile boolean lobby;
        public volatile StandInServer.Table table;
        public volatile TableLoop loop;
        /** Blackjack seat given with the reserved seat, or null. */
        volatile Integer reservedSeat;
        /** The table's limit [min, max] the seat was reserved with. */
        public volatile long[] limit;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        /** The house's session, at a table no player sits at: what is sent to it goes nowhere. */
        Session() {
            this.socket = null;
            this.out = OutputStream.nullOutputStream();
        }

        @Override
        public void run() {
            try {
                InputStream in = socket.getInputStream();
                while (running) {
                    int size = readVarint32(in);
                    if (size < 0) break;
                    byte[] frame = new byte[size];
                    readFully(in, frame);
                    MessageWrapper w = MessageWrapper.ADAPTER.decode(frame);
                    try {
                        handle(w);
                    } catch (RuntimeException e) {
                        StandInServer.log("live2 failed on " + w.qualifier + ": " + e);
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                // client gone
            } finally {
                close();
            }
        }

        public String nickname() {
            StandInServer.Account a = account;
            return a == null ? "" : (a.nickname == null || a.nickname.isEmpty() ? a.username : a.nickname);
        }

        void close() {
            leaveTable();
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        /** Wraps and writes one message; id is the correlationId to echo ("" for pushes). */
        public void send(Message m, String id) {
            // LoginResponse is also registered as the resume-login reply; name it as the login reply
            String qualifier = m instanceof LoginResponse ? "pt.live.user/loginResponse/1.0" : Utils.getQualifier(m.getClass());
            MessageWrapper w = new MessageWrapper.Builder()
                    .qualifier(qualifier)
                    .correlationId(id == null ? "" : id)
                    .data(ByteString.of(m.encode()))
                    .build();
            byte[] body = w.encode();
            ByteArrayOutputStream frame = new ByteArrayOutputStream(body.length + 5);
            int v = body.length;
            while ((v & ~0x7F) != 0) {
                frame.write((v & 0x7F) | 0x80);
                v >>>= 7;
            }
            frame.write(v);
            frame.write(body, 0, body.length);
            synchronized (out) {
                try {
                    out.write(frame.toByteArray());
                    out.flush();
                } catch (IOException e) {
                    // the reader sees the closed socket
                }
            }
        }

        /** Pushes the balance under the client's current window id (the playable one is the Italian table session's money while
         *  one is open), and the account's balance line to its Live1 sessions, whose balance the app's lobby shows. */
        public void sendBalance() {
            StandInServer.Account a = account;
            if (a == null) return;
            long balance = a.getBalance();
            NotifyBalanceChange n = new NotifyBalanceChange.Builder()
                    .header(new MessageHeader.Builder().windowId(windowId).timestamp(StandInServer.serverTime()).build())
                    .balanceUpdates(Arrays.asList(
                            new NotifyBalanceChange.BalanceUpdate.Builder()
                                    .balanceType(NotifyBalanceChange.BalanceUpdate.BalanceType.GAMING_TOTAL_BALANCE).balance(balance).build(),
                            new NotifyBalanceChange.BalanceUpdate.Builder()
                                    .balanceType(NotifyBalanceChange.BalanceUpdate.BalanceType.GAMING_PLAYABLE_BALANCE)
                                    .balance(participationCode != null ? tableMoney : balance).build()))
                    .build();
            send(n, "");
            if (server.getLive1Server() != null) server.getLive1Server().balanceChanged(a);
        }

        private void handle(MessageWrapper w) throws IOException {
            Class<? extends Message> c = w.qualifier == null ? null : Utils.getClass(w.qualifier);
            if (c == null) {
                StandInServer.log("live2 ignores qualifier " + w.qualifier);
                return;
            }
            byte[] bytes = w.data == null ? new byte[0] : w.data.toByteArray();
            Message m = ProtoAdapter.get(c).decode(bytes);
            noteWindow(m);
            if (account != null && !(m instanceof TimeRequest)) account.lastRequest = System.currentTimeMillis(); // the app's clock sync is no activity
            String id = w.correlationId;
            if (m instanceof LoginRequest) {
                login((LoginRequest) m, id);
            } else if (account == null) {
                StandInServer.log("live2 ignores " + c.getSimpleName() + " before login");
            } else if (m instanceof TimeRequest) {
                send(new TimeResponse.Builder().clientTime(((TimeRequest) m).clientTime).serverTime(StandInServer.serverTime()).build(), id);
            } else if (m instanceof LobbySubscribeRequest) {
                subscribe((LobbySubscribeRequest) m, id);
            } else if (m instanceof LobbyUnsubscribeRequest) {
                lobby = false;
                send(new LobbyUnsubscribeResponse.Builder().errorType(LobbyUnsubscribeResponse.ErrorType.SUCCESS).build(), id);
            } else if (m instanceof ReserveSeatRequest) {
                reserveSeat((ReserveSeatRequest) m, id);
            } else if (m instanceof JoinRequest) {
                join((JoinRequest) m, id);
            } else if (m instanceof LeaveTableRequest) {
                leaveTable();
                windowId = "1";
                send(new LeaveTableResponse.Builder().build(), id);
                sendBalance();
            } else if (m instanceof ChatClientToServer) {
                chat((ChatClientToServer) m, id);
            } else if (m instanceof TipRequest) {
                tip((TipRequest) m, id);
            } else if (m instanceof LogoutRequest) {
                close();
            } else if (m instanceof ChooseNicknameRequest) {
                String nick = ((ChooseNicknameRequest) m).nickName;
                StandInServer.Account holder = server.findNickname(nick);
                if (nick == null || nick.trim().isEmpty()) {
                    send(new ChooseNicknameResponse.Builder().errorType(ChooseNicknameResponse.ErrorType.WRONG_FORMAT).nickName(nick).build(), id);
                    return;
                }
                if (holder != null && holder != account) {
                    send(new ChooseNicknameResponse.Builder().errorType(ChooseNicknameResponse.ErrorType.ALREADY_EXISTS).nickName(nick).build(), id);
                    return;
                }
                account.nickname = nick;
                send(new ChooseNicknameResponse.Builder().errorType(ChooseNicknameResponse.ErrorType.SUCCESS).nickName(nick).build(), id);
            } else if (m instanceof com.bralevo.live.proto.game.RealityCheckDialogChoiceRequest) {
                // responsible gaming, on the account's session clock that Live1 keeps: reset = continue playing;
                // stopping ends the session (Live1) once the player has left the table at the round's end
                send(new com.bralevo.live.proto.game.RealityCheckDialogChoiceResponse.Builder().build(), id);
                if (!Boolean.TRUE.equals(((com.bralevo.live.proto.game.RealityCheckDialogChoiceRequest) m).reset)) server.getLive1Server().stopPlaying(account);
            } else if (m instanceof com.bralevo.live.proto.game.ResponsibleGamingExtendSessionTimerRequest) {
                Integer seconds = ((com.bralevo.live.proto.game.ResponsibleGamingExtendSessionTimerRequest) m).extendDuration;
                account.extendedMinutes += seconds == null ? 0 : seconds / 60;
                send(new com.bralevo.live.proto.game.ResponsibleGamingExtendSessionTimerResponse.Builder().extendDuration(seconds)
                        .errorType(com.bralevo.live.proto.game.ResponsibleGamingExtendSessionTimerResponse.ErrorType.SUCCESS).build(), id);
            } else if (m instanceof com.bralevo.live.proto.user.CloseDialogRequest) {
                send(new com.bralevo.live.proto.user.CloseDialogResponse.Builder().build(), id);
            } else if (m instanceof SaveClientSettingsRequest) {
                saveSettings((SaveClientSettingsRequest) m);
                send(new SaveClientSettingsResponse.Builder().errorType(SaveClientSettingsResponse.ErrorType.SUCCESS).build(), id);
            } else if (m instanceof CreateTokenRequest) {
                send(new CreateTokenResponse.Builder().errorType(CreateTokenResponse.ErrorType.SUCCESS).token(server.issueToken(account)).build(), id);
            } else if (m instanceof ItalianBringMoneyRequest) {
                bringMoney((ItalianBringMoneyRequest) m, id);
            } else if (m instanceof CollectAllNotification) {
                // wins are credited to the balance at round end, so there is nothing left to collect
                send(new CollectAllResponse.Builder().build(), id);
            } else if (m instanceof com.bralevo.live.proto.game.OpenBrokenGameRequest) {
                openBrokenGame((com.bralevo.live.proto.game.OpenBrokenGameRequest) m, id);
            } else if (loop != null && (m instanceof PlaceBetsRequest || m instanceof PlayerActionRequest || m instanceof InsuranceRequest
                    || m instanceof TakePositionRequest || m instanceof LeavePositionRequest || m instanceof ChangePositionRequest
                    || m instanceof JackpotGameFinishRequest || m instanceof JackpotStatusChangeRequest)) {
                loop.onRequest(m, id);
            } else {
                StandInServer.log("live2 does not answer " + c.getSimpleName());
            }
        }

        private void noteWindow(Message m) {
            try {
                Field f = m.getClass().getField("header");
                Object h = f.get(m);
                if (h instanceof MessageHeader && ((MessageHeader) h).windowId != null) {
                    windowId = ((MessageHeader) h).windowId;
                }
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        }

        /** True when the dotted version is below the minimum (property standin.minClientVersion; empty = none). */
        private boolean olderThan(String version, String minimum) {
            String[] v = String.valueOf(version).split("\\."), m = minimum.split("\\.");
            for (int i = 0; !minimum.isEmpty() && i < m.length; i++) {
                int a = i < v.length ? Integer.parseInt(v[i]) : 0, b = Integer.parseInt(m[i]);
                if (a != b) return a < b;
            }
            return false;
        }

        private void login(LoginRequest r, String id) {
            StandInServer.Account a = null;
            if (r.pwdPayload != null) {
                a = server.authenticate(r.username, r.pwdPayload.password);
            } else if (r.tokenPayload != null && r.tokenPayload.sessionToken != null) {
                a = server.tokens.get(r.tokenPayload.sessionToken);
            }
            if (a == null) {
                send(new LoginResponse.Builder().errorType(LoginResponse.ErrorType.AUTH)
                        .errorText("Wrong user name or password").build(), id);
                return;
            }
            if (olderThan(r.clientVersion, System.getProperty("standin.minClientVersion", ""))) {
                send(new LoginResponse.Builder().errorType(LoginResponse.ErrorType.UNSUPPORTED_CLIENT)
                        .errorText("Client version not supported").build(), id);
                return;
            }
            account = a;
            List<UrlWrapper> urls = new ArrayList<>();
            for (String type : r.urlTypeList) {
                urls.add(new UrlWrapper.Builder().urlType(type).url(server.urlFor(type)).priority(1).build());
            }
            boolean chooseNick = a.nickname == null || a.nickname.isEmpty();
            send(new LoginResponse.Builder()
                    .errorType(LoginResponse.ErrorType.SUCCESS)
                    .username(a.username)
                    .currencyCode(a.currency)
                    .realMode(true)
                    .nickname(chooseNick ? "" : a.nickname)
                    .chooseNickName(chooseNick)
                    .serviceUrls(urls)
                    .serverProtocolVersion(Utils.PROTOCOL_VERSION)
                    .brokenGames(brokenGames(a))
                    .gameSettings(a.gameSettings)
                    .settings(a.settings)
                    .videoAnalyzerConfig(new LoginResponse.VideoAnalyzerConfig.Builder()
                            .url(server.baseUrl() + "/videostats").updatePeriod(60).build())
                    .build(), id);
            windowId = "1";
            sendBalance();
        }

        /** Keeps the client's settings with the account (the game settings, and the key-value ones by key); the login gives them back. */
        private void saveSettings(SaveClientSettingsRequest r) {
            if (r.gameSettings != null) account.gameSettings = r.gameSettings;
            for (com.bralevo.live.proto.common.KeyValue kv : r.settings) {
                account.settings.removeIf(old -> java.util.Objects.equals(old.key, kv.key));
                account.settings.add(kv);
            }
        }

        private void subscribe(LobbySubscribeRequest r, String id) {
            lobby = true;
            List<LobbyGameTableInfo> tables = new ArrayList<>();
            for (StandInServer.Table t : server.data.tables) {
                GameType type = gameType(t);
                // Dragon Tiger is listed for the wrapped (HTML) game only; no round loop plays it here.
                if ((isLive2Game(type) || type == GameType.GAME_TYPE_DRAGON_TIGER) && !t.live1 && !closed(t)
                        && (r.gameTypes.isEmpty() || r.gameTypes.contains(type))) {
                    tables.add(lobbyInfo(t));
                }
            }
            send(new LobbySubscribeResponse.Builder().errorType(LobbySubscribeResponse.ErrorType.SUCCESS).tables(tables).build(), id);
        }

        /** The account's unfinished blackjack round, as the login lists it. */
        private List<com.bralevo.live.proto.common.BrokenGameInfo> brokenGames(StandInServer.Account a) {
            List<com.bralevo.live.proto.common.BrokenGameInfo> l = new ArrayList<>();
            if (a.brokenGame != null) {
                l.add(new com.bralevo.live.proto.common.BrokenGameInfo.Builder().brokenGameId(a.brokenGame).gameType(GameType.GAME_TYPE_BJ)
                        .clientPlatform(com.bralevo.live.protocol.ClientPlatform.CLIENT_PLATFORM_MOBILE_NATIVE).clientType("casino").build());
            }
            return l;
        }

        /** Resumes the account's broken round, as TableLoop kept it when the player left (TableLoop.resumeBroken). */
        private void openBrokenGame(com.bralevo.live.proto.game.OpenBrokenGameRequest r, String id) {
            Long round = account.brokenGame;
            if (round == null || !round.equals(r.brokenGameId) || !TableLoop.resumeBroken(server, Live2Server.this, this, round, id)) {
                send(new com.bralevo.live.proto.game.OpenBrokenGameResponse.Builder()
                        .errorType(com.bralevo.live.proto.game.OpenBrokenGameResponse.ErrorType.NO_BROKEN_GAME).build(), id);
                return;
            }
            account.brokenGame = null;
            sendBalance(); // the game's window (the request's) has the balance only from the server
        }

        private void reserveSeat(ReserveSeatRequest r, String id) {
            StandInServer.Table t = r.tableId == null ? null : server.findTable(r.tableId);
            if (t == null || t.live1 || !isLive2Game(gameType(t)) || closed(t)) {
                send(new ReserveSeatResponse.Builder().errorType(ReserveSeatResponse.ErrorType.TABLE_NOT_FOUND).build(), id);
                return;
            }
            long[] asked = null;
            for (long[] l : t.limits) {
                if (r.limit != null && r.limit.min != null && r.limit.min == l[0] && r.limit.max != null && r.limit.max == l[1]) asked = l;
            }
            if (asked == null) {
                send(new ReserveSeatResponse.Builder().errorType(ReserveSeatResponse.ErrorType.INVALID_LIMITS).build(), id);
                return;
            }
            leaveTable();
            table = t;
            limit = asked;
            GameType type = gameType(t);
            boolean watcher = r.joinAsWatcher != null && r.joinAsWatcher;
            reservedSeat = null;
            if (type == GameType.GAME_TYPE_BJ && !watcher) {
                Integer suggested = r.blackjackPayload == null ? null : r.blackjackPayload.suggestedPosition;
                reservedSeat = suggested != null && suggested >= 1 && suggested <= 7 ? suggested : 1;
            }
            ReserveSeatResponse.Builder b = new ReserveSeatResponse.Builder()
                    .errorType(ReserveSeatResponse.ErrorType.SUCCESS)
                    .type(TableLoop.payloadType(type))
                    .limit(new com.bralevo.live.proto.common.BettingLimit.Builder().min(limit[0]).max(limit[1]).build())
                    .gameTableInfo(TableLoop.gameTableInfo(t, limit))
                    .digitalOverlayInfo(new ReserveSeatResponse.DigitalOverlayInfo.Builder().build())
                    .videoInfo(videoInfo(t))
                    // the table session's AAMS code, for players under the Italian regulation only
                    .italianAamsTableSessionCode("ITALIAN".equals(account.regulation) ? "AAMS" + t.id : null);
            if (type == GameType.GAME_TYPE_BJ) {
                b.blackjackPayload(new ReserveSeatResponse.BlackjackPayload.Builder().position(reservedSeat).build());
                // One 480p stream and the seats' places on its picture (854x480): the blackjack desk is drawn from them.
                b.videoInfo(new ReserveSeatResponse.VideoInfo.Builder().keyConfig("[]")
                        .videoConfig("[{\"type\":\"standin\",\"expiration\":0,\"urls\":[{\"id\":1,\"url\":\"rtsp://" + StandInServer.HOST + ":" + server.httpPort + "/live/\",\"priority\":1}],"
                                + "\"streams\":[{\"id\":1,\"name\":\"bj_480p\",\"type\":\"mobile_480p\"}]}]").build());
                b.digitalOverlayInfo(new ReserveSeatResponse.DigitalOverlayInfo.Builder().positions(java.net.URLEncoder.encode(
                        "{\"mobile\":{\"bjl\":{\"digital_overlay\":{\"ver_4\":{\"stream_bj_480p\":{\"texture_corners\":\"0 0 0,1 854 0,2 854 480,3 0 480\","
                                + "\"positions\":\"0 427 140,1 427 160,100 80 300,200 190 360,300 310 400,400 427 420,500 544 400,600 664 360,700 774 300\"}}}}}}"))
                        .build());
            }
            if (type == GameType.GAME_TYPE_HILO) {
                // The Hi-Lo desk's corners on its stream's picture (640x360): the landscape tablet draws the desk in them.
                b.digitalOverlayInfo(new ReserveSeatResponse.DigitalOverlayInfo.Builder().positions(java.net.URLEncoder.encode(
                        "{\"mobile\":{\"hilo\":{\"digital_overlay\":{\"ver_2\":{\"stream_" + t.id + "_" + streamTypes(type)[0]
                                + "\":{\"texture_corners\":\"0 40 130,1 600 130,2 600 340,3 40 340\"}}}}}}")).build());
            }
            send(b.build(), id);
        }

        /**
         * The table's video: two rtmp urls on this machine (the web server's port), the first one unreachable (a closed port) while
         * the system property standin.brokenStream is set, so the player has to retry and move on to the next; on each, the
         * streams of the table's types (streamTypes), named after the table and the type.
         */
        private ReserveSeatResponse.VideoInfo videoInfo(StandInServer.Table t) {
            String good = "rtmp://" + StandInServer.HOST + ":" + server.httpPort + "/live/";
            String first = Boolean.getBoolean("standin.brokenStream") ? "rtmp://" + StandInServer.HOST + ":1/live/" : good;
            StringBuilder streams = new StringBuilder(), keys = new StringBuilder();
            String[] types = streamTypes(gameType(t));
            for (int i = 0; i < types.length; i++) {
                long streamId = t.id * 10 + i;
                streams.append(i == 0 ? "" : ",").append("{\"id\":").append(streamId).append(",\"name\":\"").append(t.id).append('_')
                        .append(types[i]).append("?key=[%key%]\",\"type\":\"").append(types[i]).append("\"}");
                for (int url = 1; url <= 2; url++) {
                    keys.append(keys.length() == 0 ? "" : ",").append("{\"providerType\":\"standin\",\"urlId\":").append(url)
                            .append(",\"streamId\":").append(streamId).append(",\"key\":\"k").append(url).append("\"}");
                }
            }
            String providers = "[{\"type\":\"standin\",\"expiration\":0,\"urls\":[{\"id\":1,\"url\":\"" + first + "\",\"priority\":1},"
                    + "{\"id\":2,\"url\":\"" + good + "\",\"priority\":2}],\"streams\":[" + streams + "]}]";
            return new ReserveSeatResponse.VideoInfo.Builder().videoConfig(providers).keyConfig("[" + keys + "]").build();
        }

        private void join(JoinRequest r, String id) {
            StandInServer.Table t = table;
            if (t == null || r.tableId == null || r.tableId != t.id) {
                send(new JoinResponse.Builder().errorType(JoinResponse.ErrorType.TABLE_NOT_FOUND).build(), id);
                return;
            }
            if (loop != null) {
                loop.stop();
            }
            TableLoop l = new TableLoop(server, Live2Server.this, this, t, reservedSeat);
            loop = l;
            playOnItsOwn(t);
            send(l.joinResponse(), id);
            playerCountChanged(t, 1);
            l.start();
        }

        /**
         * Italian regulation: money brought to the joined table opens (or tops up) the table session,
         * whose round-of-participation code the reply carries; the amount moves from the account balance
         * to the session (back when the player leaves the table).
         */
        private void bringMoney(ItalianBringMoneyRequest r, String id) {
            long amount = r.amount == null ? 0 : r.amount;
            ItalianBringMoneyResponse.Builder b = new ItalianBringMoneyResponse.Builder();
            if (table == null || amount <= 0) {
                b.errorType(ItalianBringMoneyResponse.ErrorType.GENERIC_ERROR).errorText("GENERIC_ERROR");
            } else if (!account.debit(amount)) {
                b.errorType(ItalianBringMoneyResponse.ErrorType.INSUFFICIENT_FUNDS).errorText("INSUFFICIENT_FUNDS");
            } else {
                broughtToTable += amount;
                if (participationCode == null) {
                    participationCode = String.format("ROP%012d", Math.abs(new java.util.Random().nextLong() % 1000000000000L));
                    participationStart = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date(StandInServer.serverTime()));
                }
                credit(amount);
                b.errorType(ItalianBringMoneyResponse.ErrorType.SUCCESS).roundOfParticipationCode(participationCode)
                        .roundOfParticipationStartDate(participationStart).sumBroughtInTableSession(broughtToTable);
            }
            send(b.build(), id);
            sendBalance();
        }

        /** Italian table session of the joined table: money brought, the money it holds now and its participation code (null = none open). */
        public volatile long broughtToTable;
        public volatile long tableMoney;
        public volatile String participationCode;
        private String participationStart;

        /** Takes a stake: from the Italian table session's money while one is open, else from the account. */
        synchronized boolean debit(long amount) {
            if (participationCode == null) return account.debit(amount);
            if (amount > tableMoney) return false;
            tableMoney -= amount;
            return true;
        }

        /** Pays a win, or gives back a stake, into the Italian table session's money while one is open, else to the account. */
        synchronized void credit(long amount) {
            if (participationCode == null) account.credit(amount);
            else tableMoney += amount;
        }

        /** Stops the round loop of the joined table (refunding open bets), frees the seat and returns the Italian table session's money. */
        void leaveTable() {
            TableLoop l = loop;
            StandInServer.Table t = table;
            loop = null;
            table = null;
            if (l != null) {
                l.stop();
                playerCountChanged(t, -1);
            }
            synchronized (this) {
                if (tableMoney > 0) account.credit(tableMoney);
                tableMoney = 0;
            }
            broughtToTable = 0;
            participationCode = null;
        }

        private void chat(ChatClientToServer r, String id) {
            send(new ChatClientToServerResponse.Builder().errorType(ChatClientToServerResponse.ErrorType.SUCCESS).build(), id);
            StandInServer.Table t = table;
            if (t != null && loop != null) {
                broadcastTable(t, new ChatServerToClient.Builder().text(r.text).nickname(nickname())
                        .sourceType(ChatServerToClient.ChatSource.PLAYER).build());
            }
        }

        private void tip(TipRequest r, String id) {
            long amount = r.amount == null ? 0 : r.amount;
            if (amount <= 0 || !account.debit(amount)) {
                send(new TipResponse.Builder().errorType(amount <= 0 ? TipResponse.ErrorType.GENERIC_ERROR : TipResponse.ErrorType.LOW_BALANCE).build(), id);
                return;
            }
            send(new TipResponse.Builder().errorType(TipResponse.ErrorType.SUCCESS).build(), id);
            sendBalance();
        }
    }

    /** Protobuf varint32, as written by the client; -1 at the end of the stream. */
    static int readVarint32(InputStream in) throws IOException {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            int b = in.read();
            if (b < 0) {
                if (shift == 0) return -1;
                throw new EOFException();
            }
            result |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
        throw new IOException("malformed varint");
    }

    static void readFully(InputStream in, byte[] buffer) throws IOException {
        int off = 0;
        while (off < buffer.length) {
            int n = in.read(buffer, off, buffer.length - off);
            if (n < 0) throw new EOFException();
            off += n;
        }
    }
}
