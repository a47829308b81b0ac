/*
 * Connects the app to the live-casino server: app calls become protocol request builders sent
 * through one ProtocolDispatcher, and server replies are routed to handlers subscribed by
 * namespace or by response class. Login has two phases: connect starts the dispatcher, and its
 * init callback blocks on a latch until requestLogin or onLoginWithToken stores a LoginBundle and
 * counts down; login then sends the request. Entering a table (seat reservation or broken-game
 * opening), joining and leaving are tracked in GameState, which gates new joins. The GAME, CHAT
 * and COMMUNITY subscriptions and the dispatcher window id are switched at each of those steps.
 * Time sync starts on login success and stops on logout or shutdown, and video key updates run
 * only while a table is active.
 */
package com.bralevo.live.newlive2;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.bj.brokenGame.BrokenGameData;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.game.IBlackjackApi;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.logic.streams.Provider;
import com.bralevo.live.logic.streams.StreamData;
import com.bralevo.live.logic.streams.Url;
import com.bralevo.live.newlive2.responsehandlers.BaccaratResponseHandler;
import com.bralevo.live.newlive2.responsehandlers.BlackjackResponseHandler;
import com.bralevo.live.newlive2.responsehandlers.ChatResponseHandler;
import com.bralevo.live.newlive2.responsehandlers.GameResponseHandler;
import com.bralevo.live.newlive2.responsehandlers.HiloResponseHandler;
import com.bralevo.live.newlive2.responsehandlers.LobbyResponseHandler;
import com.bralevo.live.newlive2.responsehandlers.RouletteResponseHandler;
import com.bralevo.live.newlive2.responsehandlers.TimeSynchronizer;
import com.bralevo.live.newlive2.responsehandlers.UserResponseHandler;
import com.bralevo.live.proto.chat.ChatClientToServer;
import com.bralevo.live.proto.common.BettingLimit;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.community.CommunitySubscribeRequest;
import com.bralevo.live.proto.community.CommunityUnsubscribeRequest;
import com.bralevo.live.proto.game.ChangePositionRequest;
import com.bralevo.live.proto.game.CollectAllNotification;
import com.bralevo.live.proto.game.InsuranceRequest;
import com.bralevo.live.proto.game.ItalianBringMoneyRequest;
import com.bralevo.live.proto.game.JackpotGameFinishRequest;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.LeavePositionRequest;
import com.bralevo.live.proto.game.LeaveTableRequest;
import com.bralevo.live.proto.game.OpenBrokenGameRequest;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PlayerActionRequest;
import com.bralevo.live.proto.game.RealityCheckDialogChoiceRequest;
import com.bralevo.live.proto.game.RejectBrokenGameRequest;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.ResponsibleGamingExtendSessionTimerRequest;
import com.bralevo.live.proto.game.StreamKeyRequest;
import com.bralevo.live.proto.game.StreamKeyResponse;
import com.bralevo.live.proto.game.TablePosition;
import com.bralevo.live.proto.game.TakePositionRequest;
import com.bralevo.live.proto.game.TipRequest;
import com.bralevo.live.proto.lobby.LobbySubscribeRequest;
import com.bralevo.live.proto.lobby.LobbyUnsubscribeRequest;
import com.bralevo.live.proto.user.BonusRequest;
import com.bralevo.live.proto.user.ChooseNicknameRequest;
import com.bralevo.live.proto.user.CloseDialogRequest;
import com.bralevo.live.proto.user.DepositLimitsRequest;
import com.bralevo.live.proto.user.GameSettings;
import com.bralevo.live.proto.user.LoginRequest;
import com.bralevo.live.proto.user.LogoutRequest;
import com.bralevo.live.proto.user.ResumeLoginRequest;
import com.bralevo.live.proto.user.SaveClientSettingsRequest;
import com.bralevo.live.proto.user.TermsAndConditionsDecisionRequest;
import com.bralevo.live.proto.user.TimeRequest;
import com.bralevo.live.proto.user.TimeResponse;
import com.bralevo.live.protocol.ClientPlatform;
import com.bralevo.live.protocol.GameType;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class NewLive2API implements INewLiveAPI {

    /**
     * Every outgoing request and every handler subscription in this class goes through this single
     * dispatcher instance.
     */
    private final ProtocolDispatcher dispatcher = new ProtocolDispatcher();
    private final APIFactory apiFactory;
    private final EventQueue eventQueue;
    /**
     * Holds the credentials between requestLogin/onLoginWithToken and login. It is nulled after
     * the request is sent and on logout or shutdown, so the credentials are not kept around.
     */
    private Live2Utils.LoginBundle loginBundle;
    /**
     * Replaced on each connect, so credentials must be supplied after connect creates the new
     * latch. A countDown on an older latch does not release the callback that waits on this one.
     */
    private CountDownLatch latch = new CountDownLatch(1);
    private UserResponseHandler userHandler;
    private LobbyResponseHandler lobbyHandler;
    private ChatResponseHandler chatHandler;
    private TimeSynchronizer timeSynchronizer;
    private VideoUpdater videoUpdater;
    /**
     * Keyed by protocol game type. The three roulette variants share one handler instance, so any
     * state in it is shared among them. A lookup for a type never put here yields null.
     */
    private Map<GameType, GameResponseHandler> handlers = new HashMap<>();
    /**
     * Single lifecycle record for login, logout and table state. Its saved betting mode and
     * current table feed confirmBet.
     */
    private final GameState gameState = new GameState();

    /**
     * Builds every response handler once. They are reused across reconnects and table changes
     * rather than recreated.
     */
    public NewLive2API(APIFactory factory, EventQueue eventQueue) {
        this.apiFactory = factory;
        this.eventQueue = eventQueue;
        this.userHandler = new UserResponseHandler(apiFactory);
        this.lobbyHandler = new LobbyResponseHandler(apiFactory);
        this.chatHandler = new ChatResponseHandler(apiFactory);
        this.timeSynchronizer = new TimeSynchronizer(apiFactory, this.eventQueue);
        this.videoUpdater = new VideoUpdater(apiFactory);
        GameResponseHandler rouletteHandler = new RouletteResponseHandler(apiFactory);
        GameResponseHandler blackjackHandler = new BlackjackResponseHandler(apiFactory);
        handlers.put(GameType.GAME_TYPE_HILO, new HiloResponseHandler(apiFactory));
        handlers.put(GameType.GAME_TYPE_ROF, rouletteHandler);
        handlers.put(GameType.GAME_TYPE_ROSZ, rouletteHandler);
        handlers.put(GameType.GAME_TYPE_ROD, rouletteHandler);
        handlers.put(GameType.GAME_TYPE_BJ, blackjackHandler);
        handlers.put(GameType.GAME_TYPE_BAC, new BaccaratResponseHandler(apiFactory));
    }

    @Override
    public void connect() {
        // A fresh latch makes this connection wait for new credentials even if an earlier
        // connection's latch was already released.
        latch = new CountDownLatch(1);
        // The callback blocks whichever thread the dispatcher runs it on until credentials arrive,
        // so login is never sent before a bundle has been set.
        dispatcher.start(new InitCallback() {
            @Override
            public void onInitSuccessful() {
                // wait until credentials are provided before logging in
                try {
                    NewLive2API.this.latch.await();
                } catch (InterruptedException e) {
                    Utils.logError("live2", "latch interrupted", e);
                }
                // If the wait is interrupted, login still runs with whatever bundle is set. When
                // that bundle is null, login only logs and sends nothing.
                NewLive2API.this.login(NewLive2API.this.loginBundle);
            }
        });
        // Subscribing USER right after start lets userHandler receive the login responses.
        dispatcher.subscribe(ProtocolDispatcher.Namespace.USER, userHandler);
    }

    @Override
    public void shutdown() {
        // Skipped when a logout was already requested, so a shutdown after logout does not tear
        // down twice. The lobby unsubscribe sends a request, so it must come before
        // dispatcher.stop.
        if (!gameState.isLogoutRequested()) {
            loginBundle = null;
            unsubscribeLobbyEvents();
            timeSynchronizer.stopSyncing();
            dispatcher.unsubscribe(TimeResponse.class);
            gameState.onLogoutRequested();
            dispatcher.stop();
        }
    }

    @Override
    public String getErrorMessage(Object errorClass, int errorCode) {
        return CommonApplication.getInstance().getErrorHandler().getLive2ErrorMessage(errorClass, errorCode);
    }

    @Override
    public void onLoginWithToken(String id, String token) {
        Utils.logD("live2", id);
        // The false flag marks a token login, so login attaches a token payload instead of a
        // password payload.
        loginBundle = new Live2Utils.LoginBundle(id, token, false);
        latch.countDown();
    }

    @Override
    public void requestLogin(String login, String password) {
        Utils.logD("live2", login);
        loginBundle = new Live2Utils.LoginBundle(login, password, true);
        latch.countDown();
    }

    /**
     * Sends one LoginRequest built from the bundle. It is called from the connect callback once
     * the latch is released.
     */
    public void login(Live2Utils.LoginBundle bundle) {
        if(bundle == null) {
            Utils.logError("live2 login", "LoginBundle is null!!1");
        } else {
            // Passing true is how this class switches back to the lobby context, as also seen
            // after leaving or failing a table. The id returned here is stored in GameContext as
            // the lobby window id.
            long lobbyWindowId = dispatcher.updateWindowId(true);
            GameContext.getInstance().setLive2LobbyWindowId(lobbyWindowId);
            CommonApplication.getInstance().getConfig();
            LoginRequest.Builder request = new LoginRequest.Builder()
                    .username(bundle.login)
                    .casinoName(U.serverConfig().casinoName)
                    .clientSkin(U.serverConfig().casinoName)
                    .clientPlatform(ClientPlatform.CLIENT_PLATFORM_MOBILE_NATIVE)
                    .clientVersion(CommonApplication.getInstance().getVersionName())
                    .languageCode(U.app().getLanguageManager().getLanguageForServer())
                    .clientTypeString("casino")
                    .deliveryPlatform(LoginRequest.DeliveryPlatform.NATIVE)
                    .device(Live2Utils.getDevice())
                    .client(LoginRequest.Client.CLIENT_ANDROID)
                    .container(LoginRequest.Container.CONTAINER_ANDROID_NATIVE_APP)
                    .clientProtocolVersion("17.9.2.1")
                    .urlTypeList(Arrays.asList(Urls.ALL_URL_TYPES));
            // Exactly one payload is set: the password for a login/password bundle, otherwise the
            // session token.
            if (bundle.isPassword()) {
                request.pwdPayload(new LoginRequest.CredentialsPayload.Builder()
                        .password(bundle.password)
                        .build());
            } else {
                request.tokenPayload(new LoginRequest.TokenPayload.Builder()
                        .sessionToken(bundle.token)
                        .build());
            }
            dispatcher.send(request);
            // Cleared right after sending so a later reconnect has to wait for fresh credentials.
            loginBundle = null;
        }
    }

    @Override
    public void requestTimeSync() {
        // The request carries the local epoch milliseconds at send time, so the matching
        // TimeResponse can be compared against it.
        TimeRequest.Builder request = new TimeRequest.Builder().clientTime(System.currentTimeMillis());
        dispatcher.send(request);
    }

    @Override
    public long getClientServerTimeDelta() {
        return timeSynchronizer.getDelta();
    }

    @Override
    public long getSynchronizedTimestamp(long timestamp) {
        return timeSynchronizer.getSynchronizedTime(timestamp);
    }

    @Override
    public long getServerTime(long timestamp) {
        return timeSynchronizer.getServerTime(timestamp);
    }

    /**
     * No-op kept only for the interface. Logging in goes through requestLogin or onLoginWithToken
     * together with connect.
     */
    @Override
    @Deprecated
    public void login(String login, String password) {
    }

    @Override
    @Deprecated
    public void tokenLogin(String login, String sessionToken) {
    }

    @Override
    public void onLoginSucceeded() {
        // Order matters here. The LOBBY handler is subscribed before the subscribe request goes
        // out so lobby replies are routed, and the TimeResponse handler is registered before
        // syncing starts.
        gameState.onLoginSucceeded();
        dispatcher.subscribe(ProtocolDispatcher.Namespace.LOBBY, lobbyHandler);
        sendLobbySubscribeRequest();
        dispatcher.subscribe(TimeResponse.class, timeSynchronizer);
        timeSynchronizer.startSyncing();
    }

    @Override
    public void logout() {
        // The LogoutRequest is sent before the dispatcher stops. Unlike shutdown this path is
        // unguarded and leaves the lobby subscription alone. It marks the logout as requested, so
        // later shutdown and onShutdown calls skip their teardown.
        dispatcher.send(new LogoutRequest.Builder());
        loginBundle = null;
        timeSynchronizer.stopSyncing();
        dispatcher.unsubscribe(TimeResponse.class);
        gameState.onLogoutRequested();
        dispatcher.stop();
        if (UIConfigUtils.isLive2Standalone()) {
            ApplicationTracking.track(ApplicationTracking.LOGOUT_SUCCESS);
        }
    }

    @Override
    public void restartTimeSync() {
        timeSynchronizer.restartSync();
    }

    @Override
    public long getLatency() {
        return timeSynchronizer.getLatency();
    }

    @Override public void getServerTime() {
    }


    /**
     * Drops existing new-live tables, then asks the server for lobby data covering the protocol
     * game type of every core game type flagged as live2-supported.
     */
    private void sendLobbySubscribeRequest() {
        clearLive2Tables();
        List<GameType> supportedGames = new ArrayList<GameType>();
        for (com.bralevo.live.core.api.GameType gameType : com.bralevo.live.core.api.GameType.values()) {
            if (gameType.isLive2Supported()) {
                supportedGames.add(gameType.toLive2GameType());
            }
        }
        dispatcher.send(new LobbySubscribeRequest.Builder()
                .skin(LobbySubscribeRequest.Skin.CLASSIC)
                .gameTypes(supportedGames));
    }

    private void clearLive2Tables() {
        // Removes only tables flagged isNewLiveTable; other tables in the list stay.
        CommonApplication.getInstance().getTableListManager().removeBy(p -> p.isNewLiveTable);
    }

    @Override
    public void reserveSeat(AddTableInfo table, long minBet, long maxBet, boolean asWatcher) {
        // Only new-live tables may come through here; any other table throws before any state or
        // subscription changes.
        if (!table.isNewLiveTable) {
            throw new IllegalArgumentException("Unable to join OLD live table via NEW live api");
        }
        // When GameState refuses a join, the call silently does nothing.
        if (gameState.canJoinTable()) {
            // The window id is switched and the GAME handler subscribed before the reservation is
            // sent, so the reply reaches the handler for this table's game type.
            dispatcher.updateWindowId(false);
            dispatcher.subscribe(ProtocolDispatcher.Namespace.GAME, handlers.get(table.gameType.toLive2GameType()));
            ReserveSeatRequest.Builder r = new ReserveSeatRequest.Builder()
                    .tableId(table.gameTableId)
                    .limit(new BettingLimit(minBet, maxBet))
                    .joinAsWatcher(asWatcher);
            // The table is recorded before sending, so the reply handlers and confirmBet can read
            // it from gameState.
            gameState.onTableJoinRequested(table);
            dispatcher.send(r);
        }
    }

    @Override
    public void closeBrokenGame() {
        // Reverses startBrokenGame: it drops the GAME handler, returns to the lobby window id and
        // clears the table state.
        dispatcher.unsubscribe(ProtocolDispatcher.Namespace.GAME);
        dispatcher.updateWindowId(true);
        gameState.onTableLeft();
    }

    @Override
    public void leaveTable(boolean leave) {
        // Without a joined table nothing is torn down and no request is sent.
        if (!gameState.isTableJoined()) {
            Utils.logD("new live", "leave table failed - we aren't on any table");
            return;
        }
        // Streams stop and all three table namespaces are dropped whether or not a
        // LeaveTableRequest is sent.
        stopStreamUpdates();
        dispatcher.unsubscribe(ProtocolDispatcher.Namespace.CHAT);
        dispatcher.unsubscribe(ProtocolDispatcher.Namespace.GAME);
        dispatcher.unsubscribe(ProtocolDispatcher.Namespace.COMMUNITY);
        GameContext gameContext = GameContext.getInstance();
        // With leave false only the local cleanup runs and the server gets no leave request.
        if (leave) {
            dispatcher.send(new LeaveTableRequest.Builder()
                    .tableId(gameContext.getCurrentTable()));
        }
        dispatcher.updateWindowId(true);
        Utils.logD("new live", "table leave notification sent");
        com.bralevo.live.core.api.GameType currentGameType;
        // The game type is read before onTableLeft clears the table state. startBrokenGame records
        // no table in gameState, so with no table the code falls back to Blackjack when the
        // context is in a broken game and to Roulette otherwise.
        AddTableInfo currentTableinfo = gameState.getCurrentTable();
        if (currentTableinfo != null) {
            currentGameType = currentTableinfo.gameType;
        } else {
            currentGameType = gameContext.getAbstractContext().isInBrokenGame()
                    ? com.bralevo.live.core.api.GameType.Blackjack
                    : com.bralevo.live.core.api.GameType.Roulette;
        }
        gameState.onTableLeft();
        GameResponseHandler gameResponseHandler = getCurrentGameHandler(currentGameType);
        // The handler for that game type is told about the leave; getCurrentGameHandler returns
        // null for types not registered in handlers.
        gameResponseHandler.onTableLeft();

        // After the protocol cleanup the UI goes back to the game lobby and the game API's
        // scheduled events are cancelled.
        apiFactory.getGameLobbyAPI().goToGameLobby();
        apiFactory.getGameAPI().cancelAllScheduledEvents();

    }

    private void stopStreamUpdates() {
        videoUpdater.stopUpdates();
        // Undoes the subscription made in beginStreamsUpdate.
        dispatcher.unsubscribe(StreamKeyResponse.class);
    }

    private GameResponseHandler getCurrentGameHandler(com.bralevo.live.core.api.GameType gt) {
        return handlers.get(gt.toLive2GameType());
    }

    /**
     * Expected after a seat was reserved: it sends a JoinRequest for GameContext's current table.
     * CHAT is then subscribed to the chat handler and COMMUNITY to the current game type's
     * handler.
     */
    @Override
    public void joinTable() {
        long id = GameContext.getInstance().getCurrentTable();
        JoinRequest.Builder b = new JoinRequest.Builder()
                .tableId(id);
        dispatcher.send(b);
        dispatcher.subscribe(ProtocolDispatcher.Namespace.CHAT, chatHandler);
        GameType gameType = GameContext.getInstance().getCurrentTableInfo().tableInfo.gameType.toLive2GameType();
        dispatcher.subscribe(ProtocolDispatcher.Namespace.COMMUNITY, handlers.get(gameType));
    }

    @Override
    public void sendTip(long amount) {
        dispatcher.send(new TipRequest.Builder().amount(amount));
    }

    @Override
    public void sendChatMessage(String msg) {
        dispatcher.send(new ChatClientToServer.Builder().text(msg));
    }

    @Override
    public void subscribeLobbyEvents() {
        dispatcher.subscribe(ProtocolDispatcher.Namespace.LOBBY, lobbyHandler);
    }

    @Override
    public void unsubscribeLobbyEvents() {
        // The server is asked to stop lobby updates before the local LOBBY handler is removed.
        dispatcher.send(new LobbyUnsubscribeRequest.Builder());
        dispatcher.unsubscribe(ProtocolDispatcher.Namespace.LOBBY);
    }

    @Override
    public void requestRouletteEvents() {
    }

    @Override
    public void unsubscribeRouletteEvents() {
    }

    @Override
    public void onSeatReserveFailed() {
        // Undoes reserveSeat's setup: the GAME handler is dropped, the lobby window id restored
        // and GameState told the join failed.
        dispatcher.unsubscribe(ProtocolDispatcher.Namespace.GAME);
        dispatcher.updateWindowId(true);
        gameState.onTableJoinFailed();
    }

    /**
     * Same undo for a broken game that could not be opened.
     */
    public void onOpenBrokenGameFailed() {
        dispatcher.unsubscribe(ProtocolDispatcher.Namespace.GAME);
        dispatcher.updateWindowId(true);
        gameState.onTableJoinFailed();
    }

    @Override
    public void onSeatReserved() {
        // Both a reserved seat and an opened broken game count as a joined table in GameState.
        gameState.onTableJoined();
    }

    @Override
    public void onBrokenGameOpened() {
        gameState.onTableJoined();
    }

    @Override
    public void onGameJoinFailed() {
        // Undoes joinTable as well as the reservation: the table state is cleared and all three
        // table namespaces and the window id are reset.
        gameState.onTableLeft();
        dispatcher.unsubscribe(ProtocolDispatcher.Namespace.CHAT);
        dispatcher.unsubscribe(ProtocolDispatcher.Namespace.GAME);
        dispatcher.unsubscribe(ProtocolDispatcher.Namespace.COMMUNITY);
        dispatcher.updateWindowId(true);
    }

    @Override
    public boolean isTableJoined() {
        return gameState.isTableJoined();
    }

    @Override
    public void confirmBet(ConfirmBetInfo[] betInfos, boolean autoconfirmEnabled, boolean isFinal, long jackpotBet) {
        // The mode comes from the betting mode saved in gameState and the round code from
        // GameContext. fillBets needs gameState to hold the current table for its game type.
        PlaceBetsRequest.Builder b = new PlaceBetsRequest.Builder()
                .isFinal(isFinal)
                .mode(getBettingMode(gameState.getBettingMode(), autoconfirmEnabled))
                .jackpotBetAmount(jackpotBet)
                .roundCode(GameContext.getInstance().getCurrentRound());
        Live2Utils.Bets.fillBets(b, gameState.getCurrentTable().gameType, betInfos);
        dispatcher.send(b);
    }

    /**
     * Maps the saved mode to the request mode: SINGLE to SINGLE, MULTI to MULTI,
     * FORCED_AUTOCONFIRM to AUTOCONFIRM. AUTOCONFIRM depends on the flag: (AUTOCONFIRM, false)
     * gives MULTI and (AUTOCONFIRM, true) falls through to AUTOCONFIRM. Any other constant returns
     * null.
     */
    public static PlaceBetsRequest.BettingMode getBettingMode(BettingMode currentBettingMode, boolean autoconfirmEnabled) {
        PlaceBetsRequest.BettingMode bettingMode = null;
        switch (currentBettingMode) {
            case SINGLE:
                bettingMode = PlaceBetsRequest.BettingMode.SINGLE;
                break;
            case MULTI:
                bettingMode = PlaceBetsRequest.BettingMode.MULTI;
                break;
            case AUTOCONFIRM:
                if (!autoconfirmEnabled) {
                    bettingMode = PlaceBetsRequest.BettingMode.MULTI;
                    break;
                }
                // falls through when autoconfirm is enabled
            case FORCED_AUTOCONFIRM:
                bettingMode = PlaceBetsRequest.BettingMode.AUTOCONFIRM;
                break;
        }
        return bettingMode;
    }

    @Override
    public void emulateDisconnectNotification() {
    }

    @Override
    public void beginStreamsUpdate(ReserveSeatResponse.VideoInfo info) {
        // A null info starts nothing, so no stream key handler is subscribed.
        if(info != null) {
            // The handler is subscribed before updates start so replies to the first key requests
            // are delivered.
            dispatcher.subscribe(StreamKeyResponse.class, videoUpdater);
            videoUpdater.startUpdates(info);
        }
    }

    @Override
    public void requestUserCommonEvents() {

    }

    @Override
    public void requestNickname(String nickname) {
        ChooseNicknameRequest.Builder b = new ChooseNicknameRequest.Builder()
                .nickName(nickname);
        dispatcher.send(b);
    }

    @Override
    public void onShutdown() {
        // The guard separates an unexpected shutdown from a requested logout. Only the unexpected
        // case stops time sync and the dispatcher, and in standalone, unrestricted builds it also
        // posts an error dialog. gameState.onLogout runs in both cases.
        if (!gameState.isLogoutRequested()) {
            loginBundle = null;
            timeSynchronizer.stopSyncing();
            dispatcher.unsubscribe(TimeResponse.class);
            dispatcher.stop();

            if (UIConfigUtils.isLive2Standalone() && !CommonApplication.getInstance().isVersionRestricted()) {
                CommonApplication app = CommonApplication.getInstance();
                app.getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, app.getCasinoErrorText(Integer.valueOf(11)));
            }
        }
        gameState.onLogout();
    }

    @Override
    public void requestBlackjackEvents() {
    }

    @Override
    public void unsubscribeBlackjackEvents() {
    }

    @Override
    public void requestHiloEvents() {
    }

    @Override
    public void unsubscribeHiloEvents() {
    }

    @Override
    public void collectAll() {
        dispatcher.send(new CollectAllNotification.Builder());
    }

    @Override
    public void requestVideoKeysUpdate(List<Provider> videos) {
        // Builds one item per URL of each provider, each carrying that provider's stream ids. For
        // example, a provider with 2 URLs and 3 streams yields 2 items, each with its own list of
        // the 3 ids. An empty provider list still sends a request with no items.
        List<StreamKeyRequest.StreamKeyProviderItem> items = new ArrayList<>();
        for (Provider v : videos) {
            for (Url vv : v.urls) {
                List<Long> streams = new ArrayList<>();
                for (StreamData s : v.streams) {
                    streams.add(s.id);
                }
                StreamKeyRequest.StreamKeyProviderItem item = new StreamKeyRequest.StreamKeyProviderItem(v.type, vv.id, streams);
                items.add(item);
            }
        }
        StreamKeyRequest.Builder builder = new StreamKeyRequest.Builder().providerItems(items);
        dispatcher.send(builder);
    }

    @Override
    public void saveBettingMode(BettingMode bettingMode) {
        // The mode is stored in gameState for confirmBet. The multibet flag derived from it is set
        // on the game context and persisted in user preferences.
        gameState.setBettingMode(bettingMode);
        boolean isMultiBet = Live2Utils.isMultibetAllowed(bettingMode);
        GameContext.getInstance().getAbstractContext().setMultibetAllowed(isMultiBet);
        CommonApplication.getInstance().getUserPreferences().saveBoolean("com.bralevo.prefs.multibet_allowed", isMultiBet);
    }

    @Override
    public void subscribeCommunityService() {
        dispatcher.send(new CommunitySubscribeRequest.Builder());
    }

    @Override
    public void unsubscribeCommunityService() {
        dispatcher.send(new CommunityUnsubscribeRequest.Builder());
    }

    @Override
    public void onPlayerAction(PlayerPosition position, BlackJackAction action) {
        PlayerActionRequest.Builder builder = new PlayerActionRequest.Builder();
        // Relies on the Blackjack game API implementing IBlackjackApi, since the cast is
        // unchecked.
        IBlackjackApi api = (IBlackjackApi) apiFactory.getGameAPI().getGameApi(com.bralevo.live.core.api.GameType.Blackjack);
        // The second TablePosition value is 1 only for the main hand of a split position. It is 0
        // for an unsplit position and for the split hand, and the main hand's id is used in every
        // case.
        int tableposition = 0;
        if(api.isSplitted(position) && !position.isSplitHand()) {
            tableposition = 1;
        }
        builder.roundCode(GameContext.getInstance().getCurrentRound())
                .tablePosition(new TablePosition(position.getMainHand().getId(), tableposition))
                .blackjackPayload(new PlayerActionRequest.BlackjackPayload(action.toLive2Action()));
        dispatcher.send(builder);
    }

    @Override
    public void takeSeat(PlayerPosition position) {
        dispatcher.send(new TakePositionRequest.Builder().position(position.getId()));
    }

    @Override
    public void leaveSeat(PlayerPosition position) {
        dispatcher.send(new LeavePositionRequest.Builder().position(position.getId()));
    }

    @Override
    public void changeSeat(PlayerPosition oldPosition, PlayerPosition newPosition) {
        dispatcher.send(new ChangePositionRequest.Builder().oldPosition(oldPosition.id).newPosition(newPosition.getId()));
    }

    @Override
    public void startBrokenGame(BrokenGameData brokenGameInfo) {
        dispatcher.updateWindowId(false);
        // The broken game's gameType is used directly as the handler key. No table is recorded in
        // gameState, and onBrokenGameOpened later marks it joined.
        dispatcher.subscribe(ProtocolDispatcher.Namespace.GAME, handlers.get(brokenGameInfo.gameType));
        dispatcher.send(new OpenBrokenGameRequest.Builder().brokenGameId(brokenGameInfo.id));
    }

    @Override
    public void extendSessionTimer(int minutes, String dialogId, String actionId) {
        // Minutes are sent as seconds, for example 15 becomes 900.
        dispatcher.send(new ResponsibleGamingExtendSessionTimerRequest.Builder().extendDuration(minutes * 60).messageId(dialogId).actionId(actionId));
    }

    @Override
    public void requestCloseDialog(String actionId) {
        dispatcher.send(new CloseDialogRequest.Builder().actionId(actionId));
    }

    @Override
    public void sendDepositLimitsAction(boolean accept, String actionId, String dialogId) {
        dispatcher.send(new DepositLimitsRequest.Builder().accept(accept).actionId(actionId).dialogId(dialogId));
    }

    @Override
    public void sendRealityCheck(String actionId, boolean needPause) {
        // The needPause choice is sent as the request's reset field.
        dispatcher.send(new RealityCheckDialogChoiceRequest.Builder().actionId(actionId).reset(needPause));
    }

    @Override
    public GameState getGameState() {
        // Returns the live instance, so callers see and share the same state this class updates.
        return gameState;
    }

    @Override
    public void requestInsurance(List<Integer> position) {
        dispatcher.send(new InsuranceRequest.Builder().positions(position).roundCode(GameContext.getInstance().getCurrentRound()));
    }

    public void sendBonusRequest(boolean accept, String actionId, String dialogId) {
        dispatcher.send(new BonusRequest.Builder().accept(accept).dialogId(dialogId).actionId(actionId));
    }

    /**
     * Sends the same request as startBrokenGame but leaves the GAME subscription and window id
     * unchanged.
     */
    public void sendBrokenGamePromtResponse(Long id) {
        dispatcher.send(new OpenBrokenGameRequest.Builder().brokenGameId(id));
    }

    public void sendBrokenGamePromtdeclineResponse(Long id) {
        dispatcher.send(new RejectBrokenGameRequest.Builder().brokenGameId(id));
    }

    public void sendSaveClientSettingsRequest(boolean hideBets) {
        dispatcher.send(new SaveClientSettingsRequest.Builder().gameSettings(new GameSettings(hideBets)));
    }

    public void onTermsAndCondition(boolean accepted, String version) {
        dispatcher.send(new TermsAndConditionsDecisionRequest.Builder().accepted(accepted).version(version));
    }

    public void resumeLoginRequest() {
        dispatcher.send(new ResumeLoginRequest.Builder());
    }

    public long getWindowId() {
        // Exposes the dispatcher's current window id, which the lobby/table switches above update.
        return dispatcher.currentWindowId();
    }

    @Override
    public void addMoneyToTable(long amount) {
        dispatcher.send(new ItalianBringMoneyRequest.Builder().amount(amount));
    }

    public void resolveJackpot() {
        dispatcher.send(new JackpotGameFinishRequest.Builder());
    }
}
