/*
 * Handles server replies and notifications for one live game table: seat reservation, joining,
 * round start and end, bets, tips, dealer changes, disconnects, Italian balance transfers and
 * jackpot messages. Each one is passed on to the game API, the new-live API, GameContext or the
 * event queue. A seat must be reserved first, because onSeatReserved stores the
 * ReserveSeatResponse that onJoinResponse and makeJoinTableInfo later read. A round start turns a
 * server timestamp into a local delay in sendTimedEvent. That timer and the betting-time timer
 * that follows are each kept in currentTimer, so onTableLeft can cancel the latest one. Subclasses
 * supply the game category and may override how limits and join info are built.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.support.annotation.NonNull;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.api.impl.GameAPI;
import com.bralevo.live.api.impl.INetworkAPI;
import com.bralevo.live.core.api.DealerInfo;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.streams.Live2StreamDataParser;
import com.bralevo.live.logic.streams.Provider;
import com.bralevo.live.logic.streams.StreamData;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.common.KeyValue;
import com.bralevo.live.proto.game.DealerLoggedInNotification;
import com.bralevo.live.proto.game.DealerLoggedOutNotification;
import com.bralevo.live.proto.game.DealerTableChangedNotification;
import com.bralevo.live.proto.game.DisconnectNotification;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameRoundStart;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.GoldenChipOutcome;
import com.bralevo.live.proto.game.ItalianBringMoneyRequest;
import com.bralevo.live.proto.game.ItalianBringMoneyResponse;
import com.bralevo.live.proto.game.JackpotGameOffer;
import com.bralevo.live.proto.game.JackpotWinnerNotification;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PlaceBetsResponse;
import com.bralevo.live.proto.game.PropertiesUpdate;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.ResolvedBet;
import com.bralevo.live.proto.game.RoundInfo;
import com.bralevo.live.proto.game.TipRequest;
import com.bralevo.live.proto.game.TipResponse;
import com.bralevo.live.ui.notification.DealerMessage;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Abstract base for game-specific handlers: subclasses must implement getCategory and may override
 * makeLimits and makeJoinTableInfo, which handlePropertiesUpdate and onJoinResponse call.
 */
public abstract class GameResponseHandler extends AbstractResponseHandler {

    private static final String TAG = GameResponseHandler.class.getSimpleName();

    /**
     * Taken from the reserved seat's table info in onJoinResponse; later property updates change
     * GameContext and the saved mode but never reassign this field.
     */
    protected BettingMode bettingMode;

    /**
     * Refers only to the most recently created timer, since both sendTimedEvent and
     * runBettingTimeTimer overwrite it; onTableLeft cancels just the timer held here.
     */
    private Timer currentTimer;

    /**
     * Stays null until onSeatReserved runs; onJoinResponse and makeJoinTableInfo dereference its
     * gameTableInfo directly.
     */
    protected ReserveSeatResponse reserveSeatResponse = null;

    /**
     * Compared case-insensitively against the keys of the table texture list in setTableTexture.
     */
    public static final String TEXTURE_KEY = "ANDROID";

    public GameResponseHandler(APIFactory apiFactory) {
        super(apiFactory);
    }

    /**
     * Signals the reservation, switches to the game screen, records the table id and the AAMS
     * session code, and only then starts stream updates from the response's video info. Storing
     * the response here is what makes a later join response usable.
     */
    public void onSeatReserved(ReserveSeatResponse response, ReserveSeatRequest request) {
        apiFactory.getNewLiveApi().onSeatReserved();

        apiFactory.getGameAPI().goToGameScreen();
        GameContext.getInstance().setCurrentTable(response.gameTableInfo.id);
        this.reserveSeatResponse = response;
        GameContext.getInstance().getItalianTableInfo().setAamsCode(response.italianAamsTableSessionCode);
        apiFactory.getNewLiveApi().beginStreamsUpdate(response.videoInfo);
    }

    /**
     * An unsupported client is not shown a message: the app is marked version-restricted and the
     * live1 network API disconnects with a server reason. Any other error is turned into a
     * localized message with the ${table} placeholder replaced by the table's full name, looked up
     * by request.tableId. Both paths then report the failed reservation and tell navigation that
     * the join failed.
     */
    public void onSeatReserveError(ReserveSeatResponse.ErrorType error, ReserveSeatRequest request) {
        if (error == ReserveSeatResponse.ErrorType.UNSUPPORTED_CLIENT) {
            CommonApplication.getInstance().setVersionRestricted(true);
            CommonApplication.getInstance().getApiFactory().getLive1NetworkApi().disconnect(INetworkAPI.Reason.SERVER);
        } else {
            String errorMessage = apiFactory.getNewLiveApi().getErrorMessage(error, error.getValue());
            String name = CommonApplication.getInstance().getTableListManager().getByGameTableId(request.tableId).fullTableName;
            showError(errorMessage.replace("${table}", name));
        }
        apiFactory.getNewLiveApi().onSeatReserveFailed();
        CommonApplication.getInstance().getNavigationManager().onTableJoinFailed();
        Utils.logD("live2 ", "seat reserve failed: " + error);
    }

    /**
     * Reports the full betting duration at once, then after duration milliseconds reports 0 to end
     * betting, but only if a table is still joined. The task cancels its own Timer, so its thread
     * stops after this single run.
     */
    private void runBettingTimeTimer(long duration) {
        final Timer timer = new Timer();
        apiFactory.getGameAPI().onBettingTime(duration);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Utils.logD("live2", "betting round ends...");
                if (apiFactory.getNewLiveApi().isTableJoined()) {
                    apiFactory.getGameAPI().onBettingTime(0);
                }
                timer.cancel();
            }
        }, duration);
        currentTimer = timer;
    }

    /**
     * Cancels and purges the latest timer so no pending round-start or betting-end callback fires
     * after leaving; the null check makes repeated calls harmless.
     */
    public void onTableLeft() {
        if (currentTimer != null) {
            currentTimer.cancel();
            currentTimer.purge();
            currentTimer = null;
        }
    }

    /**
     * Initialize game screen
     */
    public void onJoinResponse(final JoinResponse response) {
        // Requires a prior onSeatReserved. The tips panel is touched only when the server sent a
        // tips flag, jackpot config is parsed before the join info is published, and the table
        // texture is applied last.
        bettingMode = this.reserveSeatResponse.gameTableInfo.bettingMode;
        JoinTableInfo info = makeJoinTableInfo(bettingMode, response);

        if (response.tableInfo.tipsEnabled != null) {
            apiFactory.getGameAPI().handleTipsPanelAppearance(response.tableInfo.tipsEnabled);
        }
        processJackpotConfig(response.jackpotGameConfig, response.jackpotLevelStates);
        processJoinTableInfo(info);

        setTableTexture(response.tableInfo.tableTextureUrls);
    }

    /**
     * Static so it can be called without a handler instance. Nothing happens when the config or
     * its inner config is missing or the jackpot type is unsupported; null level states are
     * replaced by an empty list before parsing.
     */
    public static void processJackpotConfig(final JoinResponse.JackpotGameConfig jackpotGameConfig,
                                            final List<JackpotLevelState> jackpotLevelStates) {
        if (jackpotGameConfig != null && jackpotGameConfig.config != null) {
            if (Live2Utils.jackpotTypeSupported(jackpotGameConfig.config.jackpotType)) {
                Live2Utils.parseJackpotConfig(jackpotGameConfig.config, jackpotLevelStates == null ?
                        Collections.<JackpotLevelState>emptyList() : jackpotLevelStates);
                Live2Utils.parseJackpotGameConfig(jackpotGameConfig);
            }
        }
    }

    /**
     * A null list leaves the current image as it is, while a list with no ANDROID entry clears it
     * by passing null. If several entries match, each overwrites the previous one, so the last
     * match wins.
     */
    private void setTableTexture(List<KeyValue> tableTextureUrls) {
        if (tableTextureUrls != null) {
            boolean textureExists = false;
            for (KeyValue kv : tableTextureUrls) {
                if (kv.key.equalsIgnoreCase(TEXTURE_KEY)) {
                    apiFactory.getGameAPI().setBrandedTableImage(kv.value);
                    textureExists = true;
                }
            }
            if (!textureExists) {
                apiFactory.getGameAPI().setBrandedTableImage(null);
            }
        }
    }

    /**
     * Only the table name, dealer name, betting mode and table color come from the server; all
     * other constructor arguments are fixed values, and the table name is passed twice.
     */
    protected JoinTableInfo makeJoinTableInfo(BettingMode bettingMode, JoinResponse response) {
        GameTableInfo tableInfo = this.reserveSeatResponse.gameTableInfo;
        return new JoinTableInfo(
                0, "0", tableInfo.tableName, tableInfo.dealerName, false, "0", "",
                tableInfo.tableName, true, bettingMode,
                JoinTableInfo.convertLive2TableColor(response.tableInfo.tableColor),
                null,
                0);
    }

    /**
     * Publishes the joined table, then the dealer info and table name taken from it, and finally
     * saves the betting mode read from the seat reservation.
     */
    protected void processJoinTableInfo(JoinTableInfo info) {
        GameAPI gameAPI = apiFactory.getGameAPI();
        gameAPI.onTableJoined(info);
        gameAPI.onDealerInfo(info.getDealerInfo());
        gameAPI.onTableNameUpdate(info.getTableName());
        apiFactory.getNewLiveApi().saveBettingMode(this.bettingMode);
    }

    /**
     * Default returns an empty GameLimits; game-specific subclasses override this to read limits
     * from the table info.
     */
    protected GameLimits makeLimits(final GameTableInfo tableInfo) {
        return new GameLimits();
    }

    /**
     * A null result from makeLimits skips the update, so any earlier limits stay in place.
     */
    protected void setLimits(final GameLimits gameLimits) {
        if (gameLimits != null) {
            apiFactory.getGameAPI().setTableLimits(gameLimits, getCategory());
        }
    }

    @NonNull
    protected abstract GameCategory getCategory();

    /**
     * Dealer name, table name, tips flag and betting mode are applied only when present. Table
     * color and texture are always applied, though a null texture list leaves the image unchanged.
     * Limits are rebuilt on every update that carries table info.
     */
    protected void handlePropertiesUpdate(PropertiesUpdate updateInfo) {
        GameAPI gameAPI = apiFactory.getGameAPI();
        GameTableInfo tableInfo = updateInfo.tableInfo;
        if (tableInfo != null) {
            if (tableInfo.dealerName != null) {
                final DealerInfo dealerInfo = new DealerInfo(tableInfo.dealerName, "", "");
                gameAPI.onDealerInfo(dealerInfo);
            }

            if (tableInfo.tableName != null) {
                gameAPI.onTableNameUpdate(tableInfo.tableName);
            }

            if (updateInfo.tableInfo.tipsEnabled != null) {
                apiFactory.getGameAPI().handleTipsPanelAppearance(tableInfo.tipsEnabled);
            }

            if (tableInfo.bettingMode != null) {
                // Updates the context and the saved mode but not the bettingMode field, which
                // still holds the value from the join.
                GameContext.getInstance().updateBettingMode(tableInfo.bettingMode);
                apiFactory.getNewLiveApi().saveBettingMode(tableInfo.bettingMode);
            }

            GameContext.getInstance().getAbstractContext().setTableTextureColor(
                    JoinTableInfo.convertLive2TableColor(updateInfo.tableInfo.tableColor)
            );
            setTableTexture(tableInfo.tableTextureUrls);


            GameLimits limits = makeLimits(tableInfo);
            setLimits(limits);
        }
    }

    public BettingMode getBettingMode() {
        return bettingMode;
    }

    /**
     * Initialize game screen error
     */
    public void onJoinError(JoinResponse.ErrorType error, JoinRequest request) {
        // Mirrors the generic branch of onSeatReserveError, but it has no unsupported-client case
        // and stores the text through CommonApplication.setError instead of calling showError.
        apiFactory.getNewLiveApi().onGameJoinFailed();
        CommonApplication.getInstance().getNavigationManager().onTableJoinFailed();
        String errorMessage = apiFactory.getNewLiveApi().getErrorMessage(error, error.getValue());
        String name = CommonApplication.getInstance().getTableListManager().getByGameTableId(request.tableId).fullTableName;
        CommonApplication.getInstance().setError(errorMessage.replace("${table}", name));
        Utils.logD("live2 ", "seat reserve failed: " + error);
    }

    public void onDealerLoggedIn(DealerLoggedInNotification notification) {
        // A newly logged-in dealer gets the same handling as a dealer change: a
        // wait-for-next-round message and fresh dealer info with only the name filled in.
        apiFactory.getGameAPI().setDealerMessage(DealerMessage.WAIT_NEXT_ROUND);
        apiFactory.getGameAPI().onDealerInfo(new DealerInfo(notification.dealerName, "", ""));
    }

    public void onDealerLoggedOut(DealerLoggedOutNotification notification) {
        // Only the offline message is set; the dealer info shown before stays as it was.
        apiFactory.getGameAPI().setDealerMessage(DealerMessage.DEALER_OFFLINE);
    }

    public void onDealerChanged(DealerTableChangedNotification notification) {
        apiFactory.getGameAPI().setDealerMessage(DealerMessage.WAIT_NEXT_ROUND);
        apiFactory.getGameAPI().onDealerInfo(new DealerInfo(notification.dealerName, "", ""));
    }

    /**
     * Start new round
     */
    public void onGameRoundStart(GameRoundStart notification) {
        // The properties update is applied before the round is scheduled, so dealer, limits and
        // betting mode are current when betting opens.
        RoundInfo roundInfo = notification.roundInfo;
        if (notification.propertiesUpdate != null) {
            handlePropertiesUpdate(notification.propertiesUpdate);
        }
        startRound(roundInfo);
    }

    protected void startRound(final RoundInfo roundInfo) {
        // If table data is not prepared yet, the round is only logged and dropped. Otherwise
        // pending finish and cancel events are delivered at once so the previous round's results
        // reach the UI first. The scheduled callback runs on a Timer thread, so it posts to
        // handler before starting the round in GameContext and starting the betting timer.
        if (!apiFactory.getNewLiveApi().getGameState().isTableDataPrepared()) {
            Utils.logError("Live2", "Join table levels is not prepared yet. Unable to start round");
        } else {
            apiFactory.getGameAPI().getRoundFinishScheduler().deliverAllImmediately();
            apiFactory.getGameAPI().getRoundCancelScheduler().deliverAllImmediately();
            sendTimedEvent(roundInfo.bettingRoundStartTime, roundInfo.bettingRoundDuration, "Game round start", new TimedEventRunnable() {
                @Override
                public void run(final long duration) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GameContext gameContext = GameContext.getInstance();
                            gameContext.startRound(roundInfo.roundId);
                            runBettingTimeTimer(duration);
                        }
                    });
                }
            });
        }
    }


    /**
     * Place bet
     */
    public void onBetResponse(PlaceBetsResponse response, PlaceBetsRequest request) {
        // The server's player round code is passed on as confirmation of the placed bets.
        apiFactory.getGameAPI().onBetsConfirmed(response.playerGameRoundCode);
    }

    /**
     * Place bet error
     */
    public void onBetError(PlaceBetsResponse.ErrorType error, PlaceBetsRequest request) {
        // Errors for bets that the UI has not marked as final are ignored. RG_GAMING_GENERAL_ERROR
        // still rejects the bets but shows no message.
        if (apiFactory.getGameAPI().isLastBetFinal()) {
            // Bet is rejected only when it's confirmed to be final in UI.
            apiFactory.getGameAPI().onBetsRejected();
            if (error != PlaceBetsResponse.ErrorType.RG_GAMING_GENERAL_ERROR) {
                String errorMessage = apiFactory.getNewLiveApi().getErrorMessage(error, error.getValue());
                showError(errorMessage);
            }
            Utils.logD("live2 ", "place bets failed: " + error);
        }
    }

    /**
     * Dealer tips response
     */
    public void onTipResponse(TipResponse response, TipRequest request) {
        // The tipped amount is taken from the request, since the response carries no amount.
        apiFactory.getGameAPI().onTipResult(true, request.amount);
    }

    /**
     * Dealer tips error
     */
    public void onTipError(TipResponse.ErrorType error, TipRequest request) {
        // The tip is first reported as failed with the requested amount; a low balance opens the
        // low-balance dialog, and any other error shows the generic error.
        String errorMessage = apiFactory.getNewLiveApi().getErrorMessage(error, error.getValue());
        apiFactory.getGameAPI().onTipResult(false, request.amount);
        if (error == TipResponse.ErrorType.LOW_BALANCE) {
            apiFactory.getCommonAPI().showLowBalanceDialog(errorMessage);
        } else {
            showError(errorMessage);
        }
        Utils.logD("live2 ", "tipping failed: " + error);
    }

    /**
     * Server is disconnecting
     */
    public void onDisconnectNotification(
            final com.bralevo.live.proto.game.DisconnectNotification notification) {
        Utils.logD("live2 ", "onDisconnectNotification: " + notification);
        // Scheduled events are cancelled before leaving so nothing fires for the table that is
        // being left. An inactivity timeout uses a local string resource; every other type is
        // mapped through the error handler. Both messages are shown through the same dialog event.
        apiFactory.getGameAPI().cancelAllScheduledEvents();
        apiFactory.getNewLiveApi().leaveTable(false);
        if (notification.type == DisconnectNotification.Type.INACTIVITY_TIMEOUT) {
            String message = Utils.getContext().getResources().getString(R.string.disconnect_notification_message);
            
            U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, message);
        } else {
            String message = CommonApplication.getInstance().getErrorHandler()
                    .getLive2ErrorMessage(notification.type, 2);
            U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, message);
        }

    }

    /**
     * Converts a client timestamp to server time first, then follows the same scheduling path as a
     * server-timed event.
     */
    protected void sendTestTimedEvent(long clientTime, long baseDuration, String tag,
                                      TimedEventRunnable runnable) {
        sendTimedEvent(apiFactory.getNewLiveApi().getServerTime(clientTime), baseDuration, tag, runnable);
    }

    /**
     * Receives the remaining duration in milliseconds, already corrected for late start and
     * latency.
     */
    public interface TimedEventRunnable {
        void run(long duration);
    }

    protected void sendTimedEvent(final long startAtServerTime, final long baseDuration, final String tag,
                                  final TimedEventRunnable runnable) {
        // baseDuration is in seconds. Example: a start 2000 ms from now, a 15 s base and 300 ms
        // latency give a delay of 2000 and a duration of 15000 + 0 − 300 = 14700. A start 4000 ms
        // ago gives 15000 − 4000 − 300 = 10700, run at once. If the round began 15000 ms ago the
        // result is not positive, nothing is scheduled, and only an error is logged.
        long roundStartTime = apiFactory.getNewLiveApi().getSynchronizedTimestamp(startAtServerTime);
        long delta = roundStartTime - System.currentTimeMillis();

        Utils.logD("live2", String.format("%s: delay should be %d", tag, delta));

        final long adjustedDuration = baseDuration * 1000 +
                Math.min(delta, 0) - apiFactory.getNewLiveApi().getLatency();

        if (delta < 0) {
            Utils.logD("live2", String.format("round already running for %dms. Decreased round duration " +
                    "(including latency effect) should be %d", -delta, adjustedDuration));
        }

        if (adjustedDuration > 0) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The joined check happens when the timer fires, so leaving the table before
                    // then skips the callback.
                    if (apiFactory.getNewLiveApi().isTableJoined()) {
                        runnable.run(adjustedDuration);
                    }
                    timer.cancel();
                }
            }, delta > 0 ? delta : 0);

            // Overwrites any earlier reference, so onTableLeft reaches this timer until
            // runBettingTimeTimer replaces it.
            currentTimer = timer;
        } else {
            Utils.logError("Live 2", String.format("%s: event already finished", tag));
        }
    }

    /**
     * Round is finished
     */
    public void onGameRoundOver(Integer winNumber, BalanceUnit winAmount, GameRoundOver roundOver) {
        // Missing jackpot amounts count as 0; without a win state the jackpot win stays 0 even if
        // a jackpot bet was placed.
        long jackpotBet = 0L;
        long jackpotWin = 0L;
        if (roundOver.jackpotResolvedBet != null) {
            Long amount = roundOver.jackpotResolvedBet.amount;
            jackpotBet = amount == null ? 0L : amount;
            if (roundOver.jackpotResolvedBet.winState != null) {
                amount = roundOver.jackpotResolvedBet.winState.amount;
                jackpotWin = amount == null ? 0L : amount;
            }
        }
        apiFactory.getGameAPI().onRoundFinish(new GameRoundResult(winNumber, winAmount, jackpotBet, jackpotWin));
    }

    /**
     * A HashSet drops stream types repeated across providers, so the returned list has each type
     * once and in no defined order.
     */
    protected List<String> getStreamTypes(ReserveSeatResponse.VideoInfo videoInfo) {
        List<Provider> providers = Live2StreamDataParser.parseProviders(videoInfo.videoConfig);
        Set<String> streamTypes = new HashSet<>();
        for (Provider provider : providers) {
            for (StreamData stream : provider.streams) {
                streamTypes.add(stream.getType());
            }
        }
        return new ArrayList<>(streamTypes);
    }

    /**
     * A returned golden chip adds its amount split over goldenChipCount together with that count,
     * e.g. amount 300 and count 3 add (100, 3); other bets add their win. An empty list yields
     * ZERO. A mismatch with the server's total is only logged, and the calculated value is still
     * returned.
     */
    protected BalanceUnit calculateWinAmount(List<ResolvedBet> winnings, Long winAmount) {
        BalanceUnit win = BalanceUnit.ZERO;
        for (ResolvedBet winning : winnings) {
            if (winning.outcome == GoldenChipOutcome.RETURNED) {
                win = win.add(new BalanceUnit(winning.amount / winning.goldenChipCount, winning.goldenChipCount));
            } else {
                win = win.add(winning.win);
            }
        }
        if (winAmount != null && winAmount != win.getTotalValue()) {
            String errorMessage = String.format("Calculated win of %d is not equal to the total win %d",
                    win.getTotalValue(), winAmount);
            Utils.logError(TAG, errorMessage);
        }
        return win;
    }

    /**
     * Copies the participation code, its start date and the amount brought in this session into
     * the shared Italian table info. It then refreshes the context and posts true so listeners
     * know the transfer succeeded.
     */
    public void onItalianBalanceUpdate(ItalianBringMoneyResponse response, ItalianBringMoneyRequest request) {
        ItalianTableInfo tableInfo = GameContext.getInstance().getItalianTableInfo();
        tableInfo.setRopCode(response.roundOfParticipationCode);
        tableInfo.setRopTimeStamp(response.roundOfParticipationStartDate);
        tableInfo.setTotalTransferAmountInCents(response.sumBroughtInTableSession);
        GameContext.getInstance().updateItalianTableInfo();
        U.eventQueue().postEvent(Event.EVENT_ITALIAN_TABLE_INFO_UPDATED, true);
    }

    /**
     * Posts false on the same event after showing the error, so listeners waiting for the transfer
     * result can stop waiting.
     */
    public void onItalianBalanceUpdateError(ItalianBringMoneyResponse.ErrorType error, ItalianBringMoneyRequest request) {
        String errorMessage = apiFactory.getNewLiveApi().getErrorMessage(error, error.getValue());
        showError(errorMessage);
        U.eventQueue().postEvent(Event.EVENT_ITALIAN_TABLE_INFO_UPDATED, false);
    }

    public void onJackpotGameOffer(JackpotGameOffer jackpotGameOffer) {
        // Offers with an unsupported jackpot type are dropped without notice; supported ones go to
        // the event queue unchanged.
        if (Live2Utils.jackpotTypeSupported(jackpotGameOffer.jackpotInfo.jackpotConfig.jackpotType)) {
            U.eventQueue().postEvent(Event.EVENT_JACKPOT_GAME_OFFER, jackpotGameOffer);
        }
    }

    /**
     * Winner notifications are forwarded without any jackpot type check, unlike game offers.
     */
    public void onJackpotWinnerNotification(JackpotWinnerNotification jackpotWinnerNotification) {
        U.eventQueue().postEvent(Event.EVENT_JACKPOT_WINNER_NOTIFICATION, jackpotWinnerNotification);
    }
}
