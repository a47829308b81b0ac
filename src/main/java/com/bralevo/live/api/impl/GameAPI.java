/*
 * Turns server callbacks into updates of the shared GameContext singleton and events on the
 * EventQueue, and forwards the app's requests (bets, chat, tips, seats, closing) to CoreAPI.
 * Dealer-driven events are held in Scheduler queues for DELAY_EVENT milliseconds, or none during a
 * broken game. A round finish or cancel first delivers any pending card and action events, then
 * finishes the round. A new round start delivers any pending finish or cancel at once. Per-game
 * nested classes handle baccarat, Hi-Lo, roulette and both blackjack variants. The generic
 * blackjack and roulette callbacks pick the matching one from the selected game. The blackjack and
 * baccarat classes share the outer card and action schedulers, so outer flush and cancel calls
 * also reach their pending events.
 */
package com.bralevo.live.api.impl;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.baccarat.BCRBetManager;
import com.bralevo.live.baccarat.BCRDropRect;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.model.BaccaratBetStatisticsItem;
import com.bralevo.live.baccarat.ui.adapters.BcrPlayerCards;
import com.bralevo.live.bj.BJ7Context;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackUtils;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.brokenGame.BrokenGameState;
import com.bralevo.live.bj.model.BlackjackTableProperties;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.core.api.BJBetInfo;
import com.bralevo.live.core.api.BJPlayer;
import com.bralevo.live.core.api.BaccaratCard;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.DealerInfo;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.ErrorInfo;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameStateInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.StartNewGameInfo;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.core.api.game.IBaccaratApi;
import com.bralevo.live.core.api.game.IBlackjackApi;
import com.bralevo.live.core.api.game.IBlackjackCallbacks;
import com.bralevo.live.core.api.game.IHiloApi;
import com.bralevo.live.core.api.game.IRouletteCallbacks;
import com.bralevo.live.core.api.game.IUnlimtedBlackjackApi;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.AbstractPlayerCards;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.ChatHandler;
import com.bralevo.live.logic.ErrorConstants;
import com.bralevo.live.logic.ErrorHandler;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.ui.notification.DealerMessage;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.PrivateTableUtil;
import com.bralevo.live.utils.Scheduler;
import com.bralevo.live.utils.TimerUtils;
import com.bralevo.live.utils.Triple;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Callback entry point for the generic blackjack and roulette interfaces; each such callback looks
 * up the selected game and forwards to the matching nested API, or drops the call when none
 * matches.
 */
public class GameAPI implements IBlackjackCallbacks, IRouletteCallbacks {

    /**
     * Stream types that onAvailableStreams accepts; a stream with a matching URL scheme but a type
     * not listed here is still dropped. Double-brace initialization makes this an anonymous
     * HashSet subclass, and the public set stays mutable.
     */
    public static final Set<String> SUPPORTED_STREAM_TYPES = new HashSet<String>() {{
        add("mobile_270p");
        add("mobile_360p");
        add("mobile_480p");
        add("mobile_360p_full");
        add("mobile_480p_full");
        add("mobile_360p_new");
        add("mobile_480p_new");
        add("mobile_360p_full_new");
        add("mobile_480p_full_new");
    }};
    private static final String TAG = "GameAPI";
    // Delay for dealer events; not applied while in a broken game
    public static final int DELAY_EVENT = 3000;
    /** Delay before the round-in-progress dialog is shown after joining a table. */
    public static final int DELAY_RIP_DIALOG = 3000;
    /**
     * Holds delayed card deliveries from baccaratApi, ubjApi and bjApi; deliverAllScheduledEvents
     * runs them before a round is finished so no card reaches the UI after the round result.
     */
    private final Scheduler cardsScheduler = new Scheduler();
    /**
     * Holds delayed blackjack action and insurance events; it is public and shared with ubjApi and
     * bjApi through their constructors.
     */
    public final Scheduler actionsScheduler = new Scheduler();
    /**
     * Holds the delayed finish runnable from onRoundFinish; onRoundStart delivers it at once, so a
     * previous round's finish runs before the next round starts instead of firing into it.
     */
    private final Scheduler roundFinishScheduler = new Scheduler();
    /**
     * Holds the round-in-progress dialog event scheduled on table join; onBettingTime cancels it,
     * so the dialog appears only if betting has not begun within DELAY_RIP_DIALOG.
     */
    private final Scheduler roundInProgressScheduler = new Scheduler();
    /**
     * Holds the delayed cancel runnable from onRoundCancel; like the finish scheduler it is
     * flushed when a new round starts and discarded by cancelAllScheduledEvents.
     */
    private final Scheduler roundCancelScheduler = new Scheduler();
    private final CoreAPI mCoreAPI;
    private final EventQueue eventQueue;
    /**
     * Per-game callback objects returned by getGameApi and getBlackjackApi; the two blackjack ones
     * receive this instance's schedulers, so their queued events are covered by the outer flush
     * and cancel methods.
     */
    RouletteApi rouletteApi = new GeneratedRouletteApi();
    UBJApi ubjApi = new GeneratedUBJApi(actionsScheduler, cardsScheduler);
    BJApi bjApi = new GeneratedBJApi(actionsScheduler, cardsScheduler);
    BaccaratApi baccaratApi = new GeneratedBaccaratApi(cardsScheduler);
    HiloApi hiloApi = new GeneratedHiloApi();

    private final Handler handler = new Handler();

    /**
     * Keeps the CoreAPI used for every outgoing request and the EventQueue used by the outer
     * callbacks; the nested classes take their own queue from U.eventQueue() instead.
     */
    @Deprecated
    GameAPI(CoreAPI mCoreAPI, EventQueue eventQueue) {
        this.mCoreAPI = mCoreAPI;
        this.eventQueue = eventQueue;
    }

    /**
     * Reads the broken-game flag of the selected game's context at call time, so the delay is
     * fixed when an event is scheduled, not when it is delivered. Example: a card arriving during
     * a broken game is scheduled with delay 0, and one in a normal round waits 3000.
     */
    public static int getEventsDelay() {
        return GameContext.getInstance()
                .getContext(GameContext.getInstance().getSelectedGame())
                .isInBrokenGame()
                ? 0 : DELAY_EVENT;
    }

    /**
     * Posts the open-screen event before clearing the floating-lobby flag; both happen on every
     * table join through onTableJoined.
     */
    public void goToGameScreen() {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_OPEN_SCREEN, GameState.GAME_SCREEN);
        GameContext.getInstance().setInFloatingLobby(false);
    }

    /**
     * Sets the table limits.
     * @param gameLimits Limits during the game
     * @param category A type of the game
     */
    public void setTableLimits(GameLimits gameLimits, GameCategory category) {
        GameContext.getInstance().setGameLimits(gameLimits, category);
    }

    /**
     * Settings for Italian tables
     * @param tableInfo Italian table info
     */
    public void setAdditionalTableInfo(ItalianTableInfo tableInfo) {
        GameContext.getInstance().setAdditionalTableInfo(tableInfo);
    }

    public void showChatMessage(final String text, String nick, boolean isMe, String userpicUrl, boolean isDealer) {

        JoinTableData currentTableInfo = GameContext.getInstance().getCurrentTableInfo();

        // fall back to the own chat username
        if ((TextUtils.isEmpty(nick) || nick.equalsIgnoreCase("null")) && isMe) {
            nick = CommonApplication.getInstance().getChatUsername();
        }

        // With no current table the message is dropped; otherwise it is tagged with the current
        // table's gameTableId.
        if (currentTableInfo != null) {
            eventQueue.postEvent(Event.EVENT_NEW_MESSAGE, new ChatHandler.ChatMessage(text, nick, isMe,
                    userpicUrl, GameContext.getInstance().getCurrentTableInfo().tableInfo.gameTableId, isDealer));
        }
    }

    /**
     * Called when a new round starts.
     * @param gameInfo Contains general information for the current deal.
     */
    public void onRoundStart(StartNewGameInfo gameInfo) {
        Utils.Log(Log.DEBUG,TAG, "Game info: " + gameInfo.credit + " " + gameInfo.serverTime + " " + gameInfo.allowMultipleBets + " " +
                gameInfo.bettingRoundsCount + " " + gameInfo.roundId + " " + gameInfo.closeDueInactivityDelay);

        // Flushes rather than cancels, so a finish or cancel still waiting from the last round
        // runs its finishRound before startRound below. Without this, that runnable would fire
        // later and finish the new round.
        roundFinishScheduler.deliverAllImmediately();
        roundCancelScheduler.deliverAllImmediately();
        GameContext gameContext = GameContext.getInstance();
        // Side bets are narrowed to the server's allowed list before the round is started, so the
        // bet manager already reflects this round's rules when startRound runs.
        disableBaccaratSideBets(gameInfo.allowedSideBets);

        gameContext.startRound(gameInfo.roundId);

        gameContext.setServerTime(gameInfo.serverTime);
        gameContext.enableSpinDeal(gameInfo.spinDealEnabled);
    }

    @NonNull
    public GameContext disableBaccaratSideBets(int[] allowedSideBets) {
        GameContext gameContext = GameContext.getInstance();
        AbstractContext abstractContext = gameContext.getAbstractContext();
        if (abstractContext.getGameType().category == GameCategory.Baccarat) {
            ((BCRBetManager) abstractContext.getBetManager()).disableNotAllowedSideBets(allowedSideBets);
        }
        return gameContext;
    }

    /**
     * Start betting process.
     * @param duration Amount of time the player has to make his bets.
     */
    public void onBettingTime(long duration) {
        // Cancelling the round-in-progress scheduler here means that joining a table just before
        // betting opens never shows that dialog.
        Utils.logD("new live round", "onBettingTime " + duration);
        GameContext.getInstance().bettingTime(duration);
        roundInProgressScheduler.cancelAll();
    }

    public Scheduler getRoundFinishScheduler() {
        return roundFinishScheduler;
    }

    public Scheduler getRoundCancelScheduler() {
        return roundCancelScheduler;
    }

    /**
     * Finishing the round.
     * @param result Contains information about the round results
     */
    public void onRoundFinish(final GameRoundResult result) {
        // The pending confirmation is set up at once, but it is approved only when the delayed
        // runnable runs. Example: in a normal round the result arrives, and 3000 later the balance
        // is approved, remaining cards and actions are delivered, and finishRound runs. If the
        // next round starts first, onRoundStart runs all of this immediately.
        GameContext.getInstance().getBalanceManager().initPendingConfirm();
        roundFinishScheduler.schedule(() -> {
            GameContext.getInstance().getBalanceManager().setPendingConfirmApproved();
            deliverAllScheduledEvents();
            GameContext.getInstance().finishRound(result);
        }, getEventsDelay());
    }

    /**
     * Round cancel
     * @param cancelMessage message content
     */
    public void onRoundCancel(final String cancelMessage) {
        // Mirrors onRoundFinish: after the event delay, the cancel message is shown, queued cards
        // and actions are delivered, and the round is finished as CANCELED_GAME. There is no
        // pending-confirm handling here.
        roundCancelScheduler.schedule(() -> {
            eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, cancelMessage);
            deliverAllScheduledEvents();
            GameContext.getInstance().finishRound(GameRoundResult.CANCELED_GAME);
        }, getEventsDelay());
    }

    /**
     * Delivers pending cards before pending actions, so action events that depend on dealt cards
     * see them first.
     */
    private void deliverAllScheduledEvents() {
        cardsScheduler.deliverAllImmediately();
        actionsScheduler.deliverAllImmediately();
    }

    /**
     * Tip result callback
     * @param success Tip result
     */
    public void onTipResult(boolean success, long sum) {
        // A failed tip posts nothing. A successful one posts the success event and reports sum to
        // the balance as a BET action.
        if (success) {
            eventQueue.postEvent(Event.EVENT_GIVE_TIP_SUCCESS);
            eventQueue.postEvent(Event.EVENT_BALANCE_ACTION,
                    new Pair<>(Event.Action.BET, new BalanceUnit(sum)));
        }
    }

    public void confirmBet(ConfirmBetInfo[] confirmBetInfos, boolean autoconfirm, boolean isFinal) {
        mCoreAPI.confirmBet(confirmBetInfos, autoconfirm, isFinal);
    }

    public void closeGame() {
        // The active context's broken-game flag picks which close request goes to CoreAPI.
        // Afterwards every scheduler is cancelled rather than flushed, so delayed events of the
        // closed game are discarded.
        AbstractContext<?> context = GameContext.getInstance().getAbstractContext();
        if (context.isInBrokenGame()) {
            mCoreAPI.closeBrokenGame();
        } else {
            mCoreAPI.closeGame();
        }

        cancelAllScheduledEvents();
    }

    /**
     * Drops pending events from all five schedulers, including those queued by the nested APIs
     * that share the card and action schedulers.
     */
    public void cancelAllScheduledEvents() {
        cardsScheduler.cancelAll();
        actionsScheduler.cancelAll();
        roundFinishScheduler.cancelAll();
        roundCancelScheduler.cancelAll();
        roundInProgressScheduler.cancelAll();
    }

    public void handleBrokenGameError() {
        CommonApplication.getInstance().getNavigationManager().onBrokenGameError();
    }

    public void closeBrokenGame() {
        mCoreAPI.closeBrokenGame();
    }

    public void sendChat(String msg) {
        mCoreAPI.sendChat(msg);
    }

    public void sendTip(long value) {
        mCoreAPI.sendTip(value);
    }

    public void onAvailableStreams(Stream[] streams, boolean restartStream) {
        Log.d(TAG, "onAvailableStreams: " + Arrays.toString(streams));

        // Only supported rtsp/rtmp streams.
        List<Stream> result =
        Utils.filter(Arrays.asList(streams), new Utils.Filter<Stream>() {
            @Override
            public boolean apply(Stream item) {
                boolean shouldFilter = (item.url.startsWith("rtsp://") || item.url.startsWith("rtmp://"))
                        && SUPPORTED_STREAM_TYPES.contains(item.streamType);
                return shouldFilter;
            }
        });

        // Sorts with Stream's natural ordering, which requires Stream to be Comparable;
        // setStreamUrls receives the streams in this order, and an empty list gives an empty
        // array.
        Collections.sort(result);

        GameContext.getInstance().setStreamUrls(restartStream, result.toArray(new Stream[result.size()]));
    }

    public void onTableJoined(JoinTableInfo tableInfo) {
        // joinTable is called before the abstract context is read for the texture color and video
        // statistics URL.
        GameContext.getInstance().joinTable(tableInfo);
        GameContext.getInstance().getAbstractContext().setTableTextureColor(tableInfo.getTableColor());

        // Only for tables that are not the new live kind: golden chip info is requested and the
        // round-in-progress dialog is queued; onBettingTime or cancelAllScheduledEvents can still
        // withdraw it.
        if (!CommonApplication.getInstance().getLiveAPI().isOnNewLiveTable()) {
            mCoreAPI.requestGoldenChipInfo();
            eventQueue.scheduleEvent(Event.EVENT_DIALOG_ROUND_IN_PROGRESS, null, roundInProgressScheduler, DELAY_RIP_DIALOG);
        }

        GameContext.getInstance().setVideoStatisticsUrl(tableInfo.getVideoReportingUrl(), tableInfo.getVideoReportingPeriod(),
                CommonApplication.getInstance().getLiveAPI().isOnNewLiveTable());

        // The screen switch is posted before EVENT_ON_TABLE_JOINED, so listeners of the joined
        // event run after the game screen was requested.
        goToGameScreen();

        eventQueue.postEvent(Event.EVENT_ON_TABLE_JOINED, tableInfo);
    }

    public boolean isLastBetFinal() {
        GameContext gameContext = GameContext.getInstance();
        BetManager betManager = gameContext.getAbstractContext().getBetManager();

        // Takes the next flag from the bet manager's send-bets queue with poll, then casts and
        // unboxes it. Each confirmation callback consumes one flag through this method.
        return (Boolean) betManager.getSendBets().poll();
    }

    /**
     * Betting confirmation event
     * @param gameCode Game code.
     */
    public void onBetsConfirmed(String gameCode) {
        GameContext gameContext = GameContext.getInstance();
        BetManager betManager = gameContext.getAbstractContext().getBetManager();
        // Every confirmation consumes a flag, but only one whose flag is true approves the pending
        // confirmation, stores the game code and posts the confirmed total; other confirmations
        // change nothing else.
        boolean isLastBet = isLastBetFinal();

        if (isLastBet) {
            long total = betManager.getConfirmRequestedTotal();
            Utils.Log(Log.DEBUG, getClass().getName(), "CONFIRMING BETS: " + total);
            gameContext.getBalanceManager().setPendingConfirmApproved();

            // An empty or null game code keeps the code already stored in the context.
            if (!TextUtils.isEmpty(gameCode)) {
                gameContext.setGameCode(gameCode);
            }

            // The UI event gets the total as a formatted money string, while tracking gets the raw
            // long value.
            eventQueue.postEvent(Event.EVENT_ON_BETS_CONFIRMED, Utils.formatMoneyString(total));
            ApplicationTracking.track(ApplicationTracking.BET_CONFIRMED, gameContext.getCurrentTableName(), total);
        }
    }

    /**
     * Bets rejected callback.
     */
    public void onBetsRejected() {
        eventQueue.postEvent(Event.EVENT_ON_BET_REJECTED);
    }

    /**
     * Update dealer info.
     * @param dealerInfo dealer info
     */
    public void onDealerInfo(DealerInfo dealerInfo) {
        GameContext.getInstance().getDealerInfoManager().setDealerInfo(dealerInfo);
    }

    /**
     * Builds limits holding only the blackjack min and max keys, then delegates with isLive2 false
     * and a side-bet win amount of 0.
     */
    public void onBrokenGameState(long totalBet, long betLimitMin, long betLimitMax, GameStateInfo[] states) {
        GameLimits limits = new GameLimits();

        limits.setLimit("KEY_BJK_BLACKJACK_MIN", betLimitMin);
        limits.setLimit("KEY_BJK_BLACKJACK_MAX", betLimitMax);

        onBrokenGameState(states, limits, false, 0);
    }

    public void onBrokenGameState(GameStateInfo[] states, GameLimits limits,
                                  boolean isLive2, long sideBetWinAmount) {
        // The states, limits and side-bet win amount are packed into one BrokenGameState, which
        // the navigation manager receives to start restoring the game.
        BrokenGameState data = new BrokenGameState(states, limits, isLive2);
        data.setSideBetsWinAmount(sideBetWinAmount);
        CommonApplication.getInstance().getNavigationManager().onBrokenGameDataAvailable(data);
    }

    public void onBrokenGameFinish() {
        eventQueue.postEvent(Event.EVENT_FINISH_BROKEN_GAME, null);
    }

    public void onDialogAccept(boolean accept, String dialogId) {
        mCoreAPI.onDialogAccept(accept, dialogId);
    }

    public void onCloseTableNotification(long closeTime) {
        PrivateTableUtil.showCloseTableNotification(closeTime);
    }

    public void onPrivateSessionNotification(String tableName, long when, boolean isLive2) {
        PrivateTableUtil.showPrivateSessionNotification(tableName, when, isLive2);
    }

    /**
     * Is called in case the private session has started
     * @param id Private session ID
     * @param tableName Table name
     * @param isLive2 Whether the table is a Live2 table
     */
    public void onPrivateSessionStartedNotification(long id, String tableName, boolean isLive2) {
        PrivateTableUtil.schedulePrivateSessionStartedNotification(id, tableName, isLive2);
    }

    /**
     * Returns callbacks related to a particular game type
     * @param type the type of game
     * @return an object with callbacks
     */
    public Object getGameApi(GameType type) {
        switch (type) {
            case Roulette:
                return rouletteApi;
            case UnlimitedBlackjack:
                return ubjApi;
            case BaccaratMini:
                return baccaratApi;
            case Blackjack:
                return bjApi;
            case HiLo:
                return hiloApi;
            default:
                return null;
        }
    }

    /**
     * Add money to the table from within the game
     * @param balanceUnit Amount to add.
     */
    public void addMoneyToTable(BalanceUnit balanceUnit) {
        mCoreAPI.addMoneyToTable(balanceUnit);
    }

    public void onTableBalanceUpdated(BalanceUnit tableCredit) {
        BalanceManager balanceManager = GameContext.getInstance().getBalanceManager();

        // Stores the server's table credit as the TABLE balance, passing false as the third
        // argument.
        balanceManager.setBalance(tableCredit, BalanceManager.BalanceType.TABLE, false);
    }

    public void onTableBalanceUpdateError() {
        // Error and success both post the Italian table info event; only the boolean payload
        // differs, false here and true in onTableBalanceUpdateResponse.
        eventQueue.postEvent(Event.EVENT_ITALIAN_TABLE_INFO_UPDATED, false);
    }

    public void onTableBalanceUpdateResponse() {
        eventQueue.postEvent(Event.EVENT_ITALIAN_TABLE_INFO_UPDATED, true);
    }

    public void setBrandedTableImage(String tableTextureUrl) {
        GameContext.getInstance().getAbstractContext().setTableTextureUrl(tableTextureUrl);
    }

    public void setDigitalOverlay(DigitalOverlay digitalOverlay) {
        AbstractContext<?> context = GameContext.getInstance().getAbstractContext();
        // The overlay is set on the active context first, then handed to
        // DigitalOverlay.ensureOverlaySent.
        context.setupDigitalOverlay(digitalOverlay);
        DigitalOverlay.ensureOverlaySent(digitalOverlay);
    }

    public void onTableNameUpdate(String tableName) {
    }

    public void setDealerMessage(DealerMessage msg) {
        GameContext.getInstance().getDealerInfoManager().updateDealerMessage(msg);
    }

    public void handleTipsPanelAppearance(boolean isEnabled) {
        // When the app config turns the tips button off, this call neither enables tips nor posts
        // the panel event.
        if (CommonApplication.getInstance().getConfig().features.showTipsButton) {
            GameContext.getInstance().enableTips(isEnabled);
            eventQueue.postEvent(Event.EVENT_DISABLE_TIPS_PANEL, isEnabled);
        }
    }

    @Nullable
    public IUnlimtedBlackjackApi getBlackjackApi() {
        // bjApi extends UBJApi, so both blackjack variants satisfy IUnlimtedBlackjackApi; for any
        // other selected game this returns null, and the callbacks below drop the call.
        GameType type = GameContext.getInstance().getSelectedGame();

        switch (type) {
            case UnlimitedBlackjack:
                return ubjApi;
            case Blackjack:
                return bjApi;
            default:
                return null;
        }
    }

    @Override
    public void onAvailableActions(PlayerPosition playerPosition, Set<BlackJackAction> actionSet, int timeLeft) {
        IUnlimtedBlackjackApi api = getBlackjackApi();
        if (api != null) {
            api.onAvailableActions(playerPosition, actionSet, timeLeft);
        }
    }

    @Override
    public void onDealCard(int playerPositionId, Card card, boolean shouldCheckSplit) {
        IUnlimtedBlackjackApi api = getBlackjackApi();
        if (api != null) {
            api.onDealCard(playerPositionId, card, shouldCheckSplit);
        }
    }

    @Override
    public void onPlayerActionResponse(int playerPosition, int action) {
        IUnlimtedBlackjackApi api = getBlackjackApi();
        if (api != null) {
            // The generic callback has no live2 value, so false is passed; the nested API then
            // decides whether to confirm at once or after the action delay.
            api.onPlayerActionResponse(playerPosition, action, false);
        }
    }

    @Override
    public void onPlayerActionError() {
        IUnlimtedBlackjackApi api = getBlackjackApi();
        if (api != null) {
            api.onPlayerActionError();
        }
    }

    @Override
    public void onActionsPercentage(List<Pair<BlackJackAction, Integer>> percentages) {
        // These two statistics callbacks go straight to ubjApi whatever game is selected, without
        // the type check used by the other blackjack callbacks.
        ubjApi.onActionsPercentage(percentages);
    }

    @Override
    public void onPlayersOnPositionsStatistic(SparseIntArray playersOnPositions) {
        ubjApi.onPlayersOnPositionsStatistic(playersOnPositions);
    }

    @Nullable
    private IRouletteCallbacks getRouletteApi() {
        GameType type = GameContext.getInstance().getSelectedGame();
        if (type.category == GameCategory.Roulette) {
            return rouletteApi;
        } else {
            return null;
        }
    }

    @Override
    public void onRouletteFullStats(int[] statistics) {
        IRouletteCallbacks api = getRouletteApi();
        if (api != null) {
            api.onRouletteFullStats(statistics);
        }
    }

    @Override
    public void onRouletteLastNumberStats(List<Integer> statistics) {
        IRouletteCallbacks api = getRouletteApi();
        if (api != null) {
            api.onRouletteLastNumberStats(statistics);
        }
    }

    @Override
    public void clearFullStats() {
        IRouletteCallbacks api = getRouletteApi();
        if (api != null) {
            api.clearFullStats();
        }
    }

    @Override
    public void onTablePropertiesUpdate(GameTableInfo.RouletteTableInfo properties) {
        IRouletteCallbacks api = getRouletteApi();
        if (api != null) {
            api.onTablePropertiesUpdate(properties);
        }
    }

    public void resolveBrokenGamesList(String[] gameIds) {
        CommonApplication.getInstance().getNavigationManager().onBrokenGamesList(gameIds);
    }

    public void handleJoinTableError(ErrorInfo error) {
        ErrorHandler errorHandler = U.errorHandler();
        // Shows the error using the casino's game-unavailable text as the fallback message, then
        // tells the navigation manager the join failed.
        errorHandler.handleError(error, errorHandler.getCasinoErrorText(ErrorConstants.ERR_GAMEUNAVAILABLE));
        CommonApplication.getInstance().getNavigationManager().onTableJoinFailed();
    }

    /**
     * Places baccarat cards into the player and banker drop areas of the baccarat bet manager.
     * Live cards are delayed through the shared cards scheduler, while round-state cards are
     * applied at once.
     */
    static class BaccaratApi implements IBaccaratApi {
        private EventQueue eventQueue;
        private final Scheduler cardsScheduler;

        @Deprecated
        BaccaratApi(Scheduler cardsScheduler) {
            this.cardsScheduler = cardsScheduler;
            this.eventQueue = U.eventQueue();
        }

        private BaccaratContext getContext() {
            // Always reads the BaccaratMini context, whatever game is selected.
            return (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
        }

        @Override
        public void onRoundState(BaccaratCard[] cardInfo) {
            // Cards are applied immediately, and each slot index is the array position divided by
            // two. Example: positions 0 to 5 give indices 0, 0, 1, 1, 2, 2, so position 3 is
            // checked as slot 1 of its side, while Card still records 3.
            for (int i = 0; i < cardInfo.length; i++) {
                processCard(cardInfo[i].isDealerCard, i / 2, new Card(cardInfo[i].card, i), false);
            }
        }

        @Override
        public void onBaccaratCard(final boolean isDealerCard, final int cardIndex, final Card card, final boolean isLive2) {
            // The delay is taken from getEventsDelay when the card arrives; the card is processed
            // later, or sooner if the round finishes and the scheduler is flushed.
            cardsScheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    processCard(isDealerCard, cardIndex, card, isLive2);
                }
            }, getEventsDelay());
        }

        /**
         * A card is added only when its index equals the number of cards the area already holds,
         * or always for Live2. Example: with 2 cards held, index 2 is added and index 1 is logged
         * as a duplicate. Before adding, both bubbles go inactive and the receiving area becomes
         * active. The card-received event is posted in every case, including the missing-area and
         * duplicate cases.
         */
        private void processCard(boolean forBanker, int index, Card card, boolean isLive2) {
            int positionId = forBanker ? BaccaratPlayerPosition.BANKER.id : BaccaratPlayerPosition.PLAYER.id;
            BCRBetManager betManager = getContext().getBetManager();

            BaccaratPlayerPosition player = BaccaratPlayerPosition.valueOf(positionId);
            BCRDropRect area = betManager.getPlacesList().findByType(player);

            if (area == null) {
                Utils.logError(TAG, "BetManager.placesList was not initialized !! server sends cards when it shouldn't");
            } else if (index == area.getPlayerCards().getCardsSize() || isLive2) {
                clearBubbleStates();
                BcrPlayerCards playerCards = area.getPlayerCards();
                playerCards.setBubbleState(AbstractPlayerCards.BubbleState.ACTIVE);
                playerCards.addCard(card);
            } else {
                // else UI already received such card and shouldn't add it twice
                Utils.logError(TAG, "Baccarat card duplicated!");
            }

            eventQueue.postEvent(Event.EVENT_ON_CARD_RECEIVED, new Pair<>(positionId, card));
        }

        /**
         * Looks up both areas directly and sets both bubbles inactive, so processCard can then
         * mark only the receiving side active.
         */
        private void clearBubbleStates() {
            BCRBetManager betManager = getContext().getBetManager();

            BcrPlayerCards playerCards = betManager.getPlacesList().findByType(BaccaratPlayerPosition.PLAYER).getPlayerCards();
            BcrPlayerCards bankerCards = betManager.getPlacesList().findByType(BaccaratPlayerPosition.BANKER).getPlayerCards();

            playerCards.setBubbleState(AbstractPlayerCards.BubbleState.INACTIVE);
            bankerCards.setBubbleState(AbstractPlayerCards.BubbleState.INACTIVE);
        }

        @Override
        public void onBaccaratBetInfo(int seatId, int code, HashMap<Integer, Long> betMap) {}

        @Override
        public void onBaccaratScoreBoard(HashMap<Integer, Integer> map) {
        }

        @Override
        public void onShoeChange(boolean waitForChange) {
            if (!waitForChange) {
                getContext().setShoeChangeInProgress(false);
                getContext().getHistory().clear();
                eventQueue.postUiUpdate(IUpdatable.State.HISTORY);

                BCRBetManager betManager = getContext().getBetManager();

                BCRDropRect playerArea = betManager.getPlacesList().findByType(BaccaratPlayerPosition.PLAYER);
                BCRDropRect bankerArea = betManager.getPlacesList().findByType(BaccaratPlayerPosition.BANKER);
                playerArea.clearCards();
                bankerArea.clearCards();
                eventQueue.postUiUpdate(IUpdatable.State.CARDS);
            } else {
                getContext().setShoeChangeInProgress(true);
            }

            getContext().updateDealerMessage();
        }

        @Override
        public void onGameBetStatistics(List<BaccaratBetStatisticsItem> statistics) {
            getContext().setBetStats(statistics);
        }

        @Override
        public void setBaccaratAllowedSideBets(String[] allowed) {
            getContext().getBetManager().setAllowedSideBets(allowed);
        }
    }

    /**
     * Applies Hi-Lo callbacks to the HiLo context and posts history events; nothing here is
     * delayed.
     */
    static class HiloApi implements IHiloApi {
        private EventQueue eventQueue;

        @Deprecated
        HiloApi() {
            this.eventQueue = U.eventQueue();
        }

        private HiloContext getContext() {
            return (HiloContext) GameContext.getInstance().getContext(GameType.HiLo);
        }

        @Override
        public void onTablePropertiesUpdate(GameTableInfo.HiloTableInfo properties) {
        }

        @Override
        public void onRoundCancel() {
            GameContext.getInstance().finishRound(GameRoundResult.CANCELED_GAME);
        }

        @Override
        public void onCardChange(GameCard card, boolean saveToStats) {
            HiloContext context = getContext();
            // A null card leaves the context untouched but still posts a history item, marked by
            // the nullCard flag.
            boolean nullCard = card == null;

            if (!nullCard) {
                context.updateCurrentCard(card, saveToStats);
            }

            eventQueue.postEvent(Event.EVENT_HISTORY_ADD_ITEM, new JoinResponse.HiloPayload.HiloHistoryResult(card, nullCard));
        }

        @Override
        public void onHiloHistory(List<JoinResponse.HiloPayload.HiloHistoryResult> history) {
            HiloContext context = getContext();
            context.setHistory(history);
            eventQueue.postEvent(Event.EVENT_HISTORY_ADD_ITEMS);
        }

        @Override
        public void onHiloStats(List<GameResultStatistics.HiloPayload.HiloStatisticsItem> stats) {
            HiloContext context = getContext();
            context.setStats(stats);
        }

        @Override
        public void setMultiplaceBetAllowed(Boolean flag) {
            getContext().setMultiplaceBetAllowed(flag);
        }
    }

    static class RouletteApi implements IRouletteCallbacks {
        private EventQueue eventQueue;

        @Deprecated
        protected RouletteApi() {
            eventQueue = U.eventQueue();
        }

        /**
         * Returns the active context cast to RouletteContext only when the selected game is in the
         * Roulette category, and null otherwise.
         */
        private RouletteContext getRouletteContext() {
            GameType type = GameContext.getInstance().getSelectedGame();
            if (type.category == GameCategory.Roulette) {
                return (RouletteContext) GameContext.getInstance().getAbstractContext();
            } else {
                return null;
            }
        }

        @Override
        public void onRouletteLastNumberStats(List<Integer> statistics) {
            RouletteContext context = getRouletteContext();
            if (context != null) {
                context.setHistoryList(statistics);
            }
            // The history event is posted even when the context is null and nothing was stored.
            eventQueue.postEvent(Event.EVENT_HISTORY_ADD_ITEMS);
        }

        @Override
        public void onRouletteFullStats(int[] statistics) {
            RouletteContext context = getRouletteContext();
            if (context != null) {
                context.setFullStats(statistics);
            }
        }

        @Override
        public void clearFullStats() {
            RouletteContext context = getRouletteContext();
            // Clearing installs a fresh zero-filled array of length 37 rather than keeping the old
            // one.
            int[] stats = new int[37];
            if (context != null) {
                context.setFullStats(stats);
            }
        }

        @Override
        public void onTablePropertiesUpdate(GameTableInfo.RouletteTableInfo properties) {
            Preferences prefs = CommonApplication.getInstance().getUserPreferences();
            // clear 'enabled' state at first
            prefs.saveBoolean("com.bralevo.prefs.leave_chips_option", false);

            // ON copies the user's own choice into leave_chips, defaulting to true when none is
            // stored. FORCED sets it true, and any other value sets it false. Example: with a
            // stored user choice of false, ON gives option true and leave_chips false.
            switch (properties.leaveWinningChips) {
                case ON:
                    prefs.saveBoolean("com.bralevo.prefs.leave_chips_option", true);
                    prefs.saveBoolean("com.bralevo.prefs.leave_chips",
                            prefs.getBoolean("com.bralevo.prefs.leave_chips_option_user", true));
                    break;
                case FORCED:
                    prefs.saveBoolean("com.bralevo.prefs.leave_chips", true);
                    break;
                default:
                    prefs.saveBoolean("com.bralevo.prefs.leave_chips", false);
                    break;
            }
        }
    }

    /**
     * Blackjack variant of UBJApi: getContext is overridden to the Blackjack context, so every
     * inherited method works on it. Seat requests go to CoreAPI through the application's API
     * factory.
     */
    static class BJApi extends UBJApi implements IBlackjackApi {
        private EventQueue eventQueue;

        @Deprecated
        BJApi(Scheduler actionsScheduler, Scheduler cardsScheduler) {
            super(actionsScheduler, cardsScheduler);
            eventQueue = U.eventQueue();
        }

        private CoreAPI coreAPI() {
            return CommonApplication.getInstance().getApiFactory().getCoreAPI();
        }

        @Override
        protected BJ7Context getContext() {
            return (BJ7Context) GameContext.getInstance().getContext(GameType.Blackjack);
        }

        @Override
        public void onChangeSeat(PlayerPosition oldPosition, PlayerPosition newPosition) {
            // Only the old position's requested flag is cleared; the event carries both positions.
            getContext().setSeatRequested(oldPosition, false);
            eventQueue.postEvent(Event.EVENT_ON_BJ_SEAT_CHANGED, new Pair<>(oldPosition, newPosition));
        }

        @Override
        public void removePlayer(PlayerPosition position, boolean reserved) {
            Event event = reserved ? Event.EVENT_ON_BJ_SEAT_RESERVED : Event.EVENT_ON_BJ_SEAT_REMOVED;
            eventQueue.postEvent(event, position);
        }

        @Override
        public void updatePlayer(PlayerPosition position, String sessionId, String playerName, boolean isOnline) {
            // The session id must be numeric, since Long.parseLong throws NumberFormatException
            // otherwise.
            BJPlayer player = new BJPlayer(position.getId(), Long.parseLong(sessionId), playerName, isOnline);
            eventQueue.postEvent(Event.EVENT_BJ_PLAYER_UPDATED, player);
        }

        @Override public void changeSeat(PlayerPosition seatNumber) {
            coreAPI().changeSeat(seatNumber);
        }

        @Override
        public void onBJBetInfos(List<BJBetInfo> betInfos) {
            eventQueue.postEvent(Event.EVENT_BJ_BET_INFO, betInfos);
        }

        @Override public void showBets(boolean show) {
            coreAPI().showBets(show);
        }

        @Override
        public void onMaxSeats(int max) {
            BJ7Context context = getContext();
            // A table without multiple-seat support is capped at one seat whatever the server
            // sends. Example: max 3 becomes 1 there and stays 3 elsewhere. This needs current
            // table info to be present.
            if (!GameContext.getInstance().getCurrentTableInfo().tableInfo.multipleSeatSupport) {
                context.setMaxSeats(1);
            } else {
                context.setMaxSeats(max);
            }
        }

        @Override
        public void addSeat(PlayerPosition value) {
            coreAPI().takeAdditionalSeat(value);
        }

        @Override
        public void removeSeat(PlayerPosition value) {
            coreAPI().leaveSeat(value);
        }

        @Override
        public void onAdditionalSeat(PlayerPosition position, boolean seatTaken, boolean canBeTaken) {
            // Taken gives ADDED. Not taken but available gives REMOVED. Not taken and unavailable
            // gives RESERVED.
            Event event = seatTaken ? Event.EVENT_ON_BJ_SEAT_ADDED : canBeTaken ? Event.EVENT_ON_BJ_SEAT_REMOVED : Event.EVENT_ON_BJ_SEAT_RESERVED;
            eventQueue.postEvent(event, position);
        }

        @Override
        public void onLeaveSeatError(PlayerPosition position) {
            getContext().setSeatRequested(position, false);
        }

        @Override
        public void onMultiseatParams(int maxInactivityRounds, int maxInactivityTime, int maxWatcherInactivityTime) {
            getContext().onMultiseatParams(maxInactivityRounds, maxInactivityTime);
        }

        @Override
        public void onSeatOccupyError() {
            // All pending seat requests are cleared, not only the one that failed, before the
            // error event is posted.
            getContext().cleanRequestedSeats();
            eventQueue.postEvent(Event.EVENT_ON_BJ_SEAT_OCCUPY_ERROR);
        }
    }

    /**
     * Unlimited blackjack callbacks; cards, offered actions and other players' action
     * confirmations are delayed on the shared schedulers, while the user's own results are posted
     * at once.
     */
    static class UBJApi implements IUnlimtedBlackjackApi {
        private final Scheduler actionsScheduler;
        private final Scheduler cardsScheduler;
        private EventQueue eventQueue;

        @Deprecated
        UBJApi(Scheduler actionsScheduler, Scheduler cardsScheduler) {
            this.actionsScheduler = actionsScheduler;
            this.cardsScheduler = cardsScheduler;
            this.eventQueue = U.eventQueue();
        }

        protected BJContext getContext() {
            return (BJContext) GameContext.getInstance().getContext(GameType.UnlimitedBlackjack);
        }

        /**
         * Like getEventsDelay, but it checks this class's context, which BJApi overrides, rather
         * than the selected game's context.
         */
        public int getActionsDelay() {
            return getContext().isInBrokenGame() ? 0 : DELAY_EVENT;
        }

        @Override
        public Set<BlackJackAction> calculateActions(PlayerPosition position) {
            List<Card> cards;
            Card dealerCard;
            boolean isSplit;
            boolean isInsurance = false;

            // While a broken game is being restored, hands are read from the saved broken-game
            // state. Once the navigation manager reports it restored, the live positions are used
            // even if the context still flags a broken game.
            boolean resolvedBrokenGame = CommonApplication.getInstance().getNavigationManager().isBrokenGameRestored();

            if (getContext().isInBrokenGame() && ! resolvedBrokenGame) {
                GameStateInfo state = getContext().brokenGameState.getStateForPlayer(position);
                GameStateInfo dealerState = getContext().brokenGameState.getStateForPlayer(PlayerPosition.PP_DEALER);

                cards = state.getCards();
                // The dealer's first card is the only dealer card taken into account; this assumes
                // the dealer state holds at least one card.
                dealerCard = dealerState.getCards().get(0);
                isSplit = state.isSplit();
                isInsurance = state.isInsurance();
            } else {
                Position playerPosition = getContext().findPosition(position);

                cards = playerPosition.getCards().asList();
                dealerCard = getContext().getDealer().getCards().first();
                isSplit = playerPosition.isSplit();

                // Insurance counts only when the position has a seat and that seat is insured.
                if (playerPosition.getSeat() != null && playerPosition.getSeat().isInsured()) {
                    isInsurance = true;
                }
            }

            // The table's insurance-flow setting and whether this position's total bet includes a
            // golden chip are read from the context and passed along with the hand to
            // BlackjackUtils.calculateActions.
            boolean isNewInsuranceFlow = getContext().getProperties().isNewInsuranceFlow();
            boolean usedGolden = getContext().getBetManager().getTotalBet(position).hasGolden();

            return BlackjackUtils.calculateActions(cards, dealerCard, isSplit, isInsurance, isNewInsuranceFlow, usedGolden);
        }

        BJPlayerCards getPlayerCards(PlayerPosition position) {
            return getContext().findPosition(position).getCards();
        }

        @Override
        public void onAvailableActions(final PlayerPosition position,
                                       final Set<BlackJackAction> actions,
                                       final int timeout) {
            // The remaining timeout is reduced by the delay so the UI counts down the time
            // actually left. Example: timeout 15000 and delay 3000 give an event after 3000
            // carrying 12000; in a broken game the full timeout is passed with no delay.
            int delay = getActionsDelay();
            eventQueue.scheduleEvent(Event.EVENT_UPDATE_AVAILABLE_ACTIONS,
                    new Triple<>(position, actions, timeout - delay),
                    actionsScheduler, delay);
        }

        @Override
        public void onActionsPercentage(List<Pair<BlackJackAction, Integer>> percentages) {
            eventQueue.postEvent(Event.EVENT_ON_ACTIONS_PERCENTAGE, percentages);
        }

        @Override
        public void onPlayersOnPositionsStatistic(SparseIntArray playersOnPositions) {
            BJContext context = getContext();
            context.setPlayerPositionStats(playersOnPositions);
        }

        @Override
        public boolean isSplitted(final PlayerPosition position) {
            return getContext().findPosition(position).isSplit();
        }

        @Override
        public void onCancelHand(PlayerPosition position, String message) {
            // The message is shown for any cancelled hand, but the round is cancelled only when
            // the position is one of the user's own.
            eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, message);

            if (getContext().isMyPosition(position)) {
                eventQueue.postEvent(Event.EVENT_CANCEL_ROUND, position);
            }
        }

        @Override
        public void onCancelGame(String message) {
            // A null payload cancels the round as a whole. The timer is stopped only when
            // handCanceled reports true for the active position, and BETS is refreshed last.
            eventQueue.postEvent(Event.EVENT_CANCEL_ROUND, null);
            eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, message);
            BJContext context = getContext();
            PlayerPosition activePosition = context.getActivePositionId();

            if (context.handCanceled(activePosition)) {
                TimerUtils.stopTimer();
            }

            eventQueue.postUiUpdate(IUpdatable.State.BETS);
        }

        @Override
        public void setTableProperties(boolean newInsuranceFlow, BlackjackTableProperties.DealingStyle dealingStyle) {
            getContext().setProperties(new BlackjackTableProperties(newInsuranceFlow, dealingStyle));
        }

        @Override
        public void startInsuranceRound(int timeout, List<Integer> availablePlayerPositions) {
            // Uses the selected game's event delay, not getActionsDelay, and shortens the
            // insurance timeout by the same amount.
            int delay = getEventsDelay();
            eventQueue.scheduleEvent(Event.EVENT_INSURANCE_ROUND_START,
                    new Pair<>(timeout - delay, availablePlayerPositions),
                    actionsScheduler, delay);
        }

        @Override
        public void startActionRound() {
            eventQueue.scheduleEvent(Event.EVENT_ACTION_ROUND_START, null, actionsScheduler, getEventsDelay());
        }

        @Override
        public void onInsuranceActionFailed() {
            eventQueue.postEvent(Event.EVENT_INSURANCE_ERROR);
        }

        @Override
        public void onInsuranceActionConfirmed(List<Integer> availablePlayerPositions) {
            eventQueue.postEvent(Event.EVENT_INSURANCE_CONFIRM, availablePlayerPositions);
        }

        @Override
        public void onPlayerAction(PlayerPosition position, BlackJackAction action) {
            CommonApplication.getInstance().getApiFactory().getCoreAPI().onAction(action, position);
        }

        @Override
        public void onDealCard(int value, final Card card, final boolean shouldCheckSplit) {
            final int basesPositionId = value;

            cardsScheduler.schedule(new Runnable() {
                public void run() {
                    // Split redirection is decided when the card is delivered, so the split state
                    // at that moment is used. It applies only to Blackjack or when no table is
                    // joined. Example: a card for a main hand that is now split is posted under
                    // its split hand's id, and the reverse also holds.
                    int positionId = basesPositionId;
                    // Split hands are resolved only for Blackjack or when no table is joined
                    JoinTableData currentTableInfo = GameContext.getInstance().getCurrentTableInfo();
                    if (currentTableInfo == null
                            || GameContext.getInstance().getSelectedGame() == GameType.Blackjack)
                    {
                        PlayerPosition position = PlayerPosition.valueOf(basesPositionId);
                        if (shouldCheckSplit && isSplitted(position)) {
                            if (position.isSplitHand()) {
                                position = position.getMainHand();
                            } else {
                                position = position.getSplitHand();
                            }

                            positionId = position.id;
                        }
                    }
                    eventQueue.postEvent(Event.EVENT_ON_CARD_RECEIVED,
                            new Pair<>(positionId, card));
                }
            }, getEventsDelay());
        }

        @Override
        public void onPlayerActionResponse(int position, int action, boolean live2) {
            PlayerPosition parsedPosition = PlayerPosition.convert(position);
            // The user's own action confirmations are posted at once. Other players' confirmations
            // wait on the actions scheduler, so they are flushed at round finish or dropped on
            // close.
            boolean isMy = getContext().isMyPosition(parsedPosition);

            if (isMy) {
                eventQueue.postEvent(Event.EVENT_ON_PLAYER_ACTION_CONFIRMATION,
                        new Triple<>(position, action, live2));
            } else {
                eventQueue.scheduleEvent(Event.EVENT_ON_PLAYER_ACTION_CONFIRMATION,
                        new Triple<>(position, action, live2), actionsScheduler, getActionsDelay());
            }
        }

        @Override
        public void onRNGActionResponse(int position, int action) {
            // RNG action confirmations are never delayed.
            eventQueue.postEvent(Event.EVENT_ON_RNG_ACTION_CONFIRMATION,
                    new Pair<>(position, action));
        }

        @Override
        public void onPlayerActionError() {
            eventQueue.postEvent(Event.EVENT_ON_PLAYER_ACTION_ERROR);
        }
    }
}
