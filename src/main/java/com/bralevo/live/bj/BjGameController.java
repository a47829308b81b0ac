/*
 * Runs one blackjack table round on the client. It turns queued events for betting, dealt cards,
 * offered actions, confirmations, cancellations and restores into changes on the shared table
 * context, the bet manager and the view model. A player's choice goes from resolveAction to either
 * an early-seat finalization or requestBJAction, and then to sendAction. sendAction posts the
 * action, and sendActionLock blocks further sends until a confirmation, card, error or round end
 * clears it. Cards arrive through onCardRecieved, which also infers splits and moves the
 * active-hand highlight. At round end updateHistory builds per-hand history and the win is posted,
 * while resumed or joined rounds replay stored cards, splits, doubles and insurance through the
 * same paths.
 */
package com.bralevo.live.bj;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.bj.adapters.BJHandHistory;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.adapters.BJRoundHistory;
import com.bralevo.live.bj.adapters.BjHandState;
import com.bralevo.live.bj.adapters.BjPlayerType;
import com.bralevo.live.bj.brokenGame.BrokenGameState;
import com.bralevo.live.bj.model.ActionDecisionState;
import com.bralevo.live.bj.model.BlackjackTableProperties;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.bj.model.Player;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.smartmask.IjkSmartMaskDrawerFactory;
import com.bralevo.live.bj.smartmask.SmartMaskDrawerFactory;
import com.bralevo.live.bj.smartmask.SmartMasksView;
import com.bralevo.live.bj.views.BJDropRect;
import com.bralevo.live.bj.views.desk.BettingPositionViewModel;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.BJBetInfo;
import com.bralevo.live.core.api.BJDigitalOverlay;
import com.bralevo.live.core.api.BJStatesInfo;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameStateInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.PlayerState;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.AbstractGameController;
import com.bralevo.live.logic.AbstractPlayerCards;
import com.bralevo.live.logic.ErrorConstants;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.notification.DealerMessage;
import com.bralevo.live.ui.notification.GoldenChipTooltipType;
import com.bralevo.live.ui.notification.Notification;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.TimerUtils;
import com.bralevo.live.utils.Triple;
import com.bralevo.live.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Specializes the shared game controller for blackjack, with bet places of type BJDropRect keyed
 * by PlayerPosition. The activity supplies the BJContext that every method here reads and writes.
 */
public class BjGameController extends AbstractGameController<PlayerPosition, BJDropRect> {

    private static final String TAG                          = "BjGameController";
    public static final String  TAG_DIALOG_CONFIRM_ACTION    = "dialog_confirm_action";
    /**
     * One second in milliseconds. It is the unit for the round-end delays and the threshold for
     * the auto action in restoreActionDecisionState.
     */
    public static final int     SECOND                       = 1000;
    private static final boolean LOST_CHIP_ANIMATION          = false;
    /**
     * Delay of 5000 ms after a round ends before bets and places are cleared. onStartBetting and
     * ON_BROKEN_GAME_FINISHED remove the pending clear, so a new round's bets are not wiped by it.
     */
    private static final int    CLEAR_DESK_DELAY             = 5 * SECOND;

    protected final  AbstractGameActivity activity;
    protected final  BJContext            bjContext;
    private final    InsuranceController  insuranceController;
    /**
     * Fixed at construction from the selected game type. When true, every player card refreshes
     * the cards overlay, other players' split hands are not inferred from cards, and doCleanup
     * treats the context as a BJ7Context.
     */
    private final    boolean              isBJ7;
    private final    BlackjackBetManager  betManager;

    /**
     * Handle of the repeating smart-mask drawing task. It is set only by runSmartMasksUpdate and
     * cleared by stopSmartMaskUpdate, together with the executor below.
     */
    protected ScheduledFuture<?> smartMaskTask;
    private ScheduledExecutorService smartMaskExecutor;
    /**
     * Target view for mask drawing. When it is null, updateOverlay skips the refresh, but a
     * drawing task can still be created with it.
     */
    protected SmartMasksView     smartMasksHolder;
    /**
     * Set by showOverlay. While false, updateOverlay leaves existing masks untouched but may still
     * start the drawing task.
     */
    protected boolean            overlayVisible;

    /**
     * Gates card overlay refreshes outside broken games. It is read from user preferences (default
     * true) at construction, at end of betting and on SHOW_CARDS_OVERLAY, and forced false when a
     * round finishes.
     */
    private boolean                                     isCardsOverlayShown;
    /**
     * False at each round start and true once this player's own action set arrives. Until then,
     * every player card moves the active position to the receiving hand.
     */
    private boolean                                     _isPlayerActionsArrived;
    /**
     * Formats the time stamped on each hand history entry, day first.
     */
    private final SimpleDateFormat                      historyTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * The round's history record. A fresh one is created at betting start with the starting
     * balance, it is filled by updateHistory at round end, and it is handed to the context one
     * second later.
     */
    private       BJRoundHistory                        historyItem;
    /**
     * Set when getDoActionRunnable posts an action; while set, later sends from that runnable are
     * dropped. It is cleared by any card, an RNG confirmation, a confirmation for this player's
     * position, an action error, and round end.
     */
    private volatile boolean                            sendActionLock    = false;
    /**
     * Positions whose hand paid nothing in the most recent updateHistory pass. The set is emptied
     * at the start of each pass.
     */
    private final    Set<PlayerPosition>                lostPlaces        = EnumSet.noneOf(PlayerPosition.class);
    /**
     * Makes restoreFrom(PlayerState[]) act only once per controller, so hands from the join info
     * and a later join event are not dealt twice.
     */
    private          boolean                            alreadyRestored   = false;
    /**
     * Clears bets and places. It is posted with CLEAR_DESK_DELAY at round end, removed at betting
     * start or when a broken game finishes, and also run directly by the broken-game finish timer.
     */
    private final    Runnable                           clearBetPlacesTask = new Runnable() {
        @Override
        public void run() {
            betManager.clearBetsAndPlaces();
        }
    };

    /**
     * Registers the insurance controller on the event queue (clearListeners removes it), and
     * resets the action set to the common actions. It then replays other players' hands when the
     * join info carries player states, and loads any bet infos the context already holds.
     */
    public BjGameController(BlackjackActivity activity, BlackjackBetManager betManager) {
        super(betManager);
        this.activity = activity;
        bjContext = activity.getGameContext();
        insuranceController =  new InsuranceController(bjContext, betManager);
        eventQueue.addListener(insuranceController);
        isBJ7 = GameContext.getInstance().getSelectedGame() == GameType.Blackjack;
        this.betManager = betManager;

        bjContext.getActionsState().setupCommonActions();
        // Reads a missing preference as true, so the cards overlay is shown by default.
        isCardsOverlayShown = CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.showCardsOverlay", true);
        JoinTableInfo tableInfo = bjContext.getJoinTableInfo();
        // Only join info of the BJStatesInfo kind carries player states; any other join info
        // replays nothing.
        if (tableInfo != null && tableInfo instanceof BJStatesInfo) {
            restoreFrom(((BJStatesInfo) tableInfo).getPlayerStates());
        }

        final List<BJBetInfo> betInfos = bjContext.getBetInfos();
        if (betInfos != null) {
            betManager.setBetInfos(betInfos);
        }
    }

    /**
     * Undoes the insurance listener registration made in the constructor, after the base listeners
     * are cleared.
     */
    @Override
    protected void clearListeners() {
        super.clearListeners();
        eventQueue.removeListener(insuranceController);
    }

    /**
     * Asks for a redraw of every UI part. The actions panel is refreshed only outside broken-game
     * restore.
     */
    void onActivityLayoutChanged() {
        eventQueue.postUiUpdate(IUpdatable.State.ALL);
        if (!bjContext.isInBrokenGame()) {
            updateActionsUI();
        }
    }

    /**
     * Marks the overlay visible and immediately applies the current digital overlay.
     */
    protected void showOverlay() {
        overlayVisible = true;
        updateOverlay();
    }

    /**
     * Refreshes existing masks when the overlay is visible and a holder exists. It then passes the
     * context's overlay data to runSmartMasksUpdate, which starts drawing only when needed.
     */
    protected void updateOverlay() {
        DigitalOverlay digitalOverlay = bjContext.getDigitalOverlay();
        if (overlayVisible && smartMasksHolder != null)
            smartMasksHolder.updateSmartMasks();

        if (digitalOverlay != null) {
            runSmartMasksUpdate(digitalOverlay.makeBJDigitalOverlay());
        }
    }

    /**
     * Cancels the previous round's delayed desk clear so it cannot erase bets placed now, and
     * opens a new history record with the current balance as its start balance.
     */
    @Override
    protected void onStartBetting() {
        super.onStartBetting();
        bjContext.getActionsState().setupCommonActions();
        handler.removeCallbacks(clearBetPlacesTask);
        historyItem = new BJRoundHistory();
        historyItem.getRoundTotal().setStartBalance(GameContext.getInstance().getBalanceManager().getBalance());
    }

    @Override
    protected void onEndBetting() {
        super.onEndBetting();
    }

    /**
     * Resets the action-arrival flag before cards come, so early cards move the active position.
     * It also sets all non-empty hands to inactive, clears bets and places, and restarts
     * view-model animations before the base class handles the start.
     */
    @Override
    protected void onRoundStarted(long roundId) {
        _isPlayerActionsArrived = false;
        clearAllBubbleStates();
        betManager.clearBetsAndPlaces();
        bjContext.getViewModel().clearAnimations();
        bjContext.getViewModel().setShowChipsinDiscoBall(true);
        super.onRoundStarted(roundId);
    }

    /**
     * Schedules the desk clear, unlocks sending and resets card bubbles and the disco ball. When
     * players are seated it also records history, shows the golden-chip tooltip, disables actions
     * and posts any win. The win is worked out after updateHistory because calculateWin reads hand
     * states from the history just built.
     */
    @Override
    protected void onRoundFinished(final GameRoundResult result) {
        handler.postDelayed(clearBetPlacesTask, CLEAR_DESK_DELAY);
        isCardsOverlayShown = false;
        sendActionLock = false;
        final BlackjackViewModel viewModel = bjContext.getViewModel();
        viewModel.setCleanCardBubles(true);
        viewModel.setDiscoballPortraitVisible(true);
        viewModel.setShowChipsinDiscoBall(false);
        viewModel.setCardBublesVisible(false, false);
        viewModel.clearAnimations();
        if (bjContext.hasPlayers()) {
            boolean roundCanceled = result.isCanceled();
            updateHistory(roundCanceled);
            showGCReturnedIfNeeded(historyItem.getHandHistories());
            getPlayerCards(PlayerPosition.PP_DEALER).setBubbleState(AbstractPlayerCards.BubbleState.INACTIVE);
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_HISTORY_ADD_ITEM, 0);
            bjContext.getActionsState().disableActions();

            // The win comes from the first of these that applies: the server result's regular
            // part; zero for a canceled round without a server amount; otherwise a local sum from
            // calculateWin.
            BalanceUnit winAmount;
            if (result.getWinAmount() != null) {
                winAmount = result.getWinAmount().getRegularPart();
            } else if (roundCanceled) {
                winAmount = BalanceUnit.ZERO;
            } else {
                winAmount = calculateWin();
            }

            // Nothing is announced when the win is zero or the winning number is negative. The
            // text win message is posted only on tablets.
            if (!winAmount.isZero() && result.getWinningNumber() >= 0) {
                if (UIConfigUtils.isTablet()) {
                    final String winString = CommonApplication.getInstance().getString(R.string.bjk_win_popup_formatted_text,
                        Utils.formatMoneyString(winAmount));
                    eventQueue.postEvent(Event.EVENT_UPDATE_DEALER_WIN_MESSAGE, winString);
                }
                eventQueue.postEvent(Event.EVENT_BALANCE_ACTION, new Pair<Event.Action, BalanceUnit>(Event.Action.WIN, winAmount));
                eventQueue.postEvent(Event.EVENT_DISPLAY_WIN, Pair.create(result.getWinningNumber(), winAmount));
            }

            // In a broken game the base handling still runs at once, and a second step follows 2 s
            // later for a zero win or 4 s later otherwise. That step posts
            // ON_BROKEN_GAME_FINISHED, whose handler removes the 5 s clear posted above, and
            // clears places directly.
            if (!bjContext.isInBrokenGame()) {
                super.onRoundFinished(result);
            } else {
                handler.postDelayed(
                        () -> {
                            eventQueue.postEvent(Event.EVENT_ON_BROKEN_GAME_FINISHED);

                            clearBetPlacesTask.run();
                        },
                        winAmount.isZero() ? SECOND * 2 : SECOND * 4
                );
                super.onRoundFinished(result);
            }
        } else {
            super.onRoundFinished(result);
        }
    }

    /**
     * Adds up, for each of this player's seats that has a main bet and is not canceled, the win of
     * every position on the seat, using the final states from the history. The dealer-pair side
     * bet is added once for the whole table. Seats without a bet or with a canceled hand add
     * nothing.
     */
    private BalanceUnit calculateWin() {
        BalanceUnit win = BalanceUnit.ZERO;
        for (Seat seat : bjContext.seats) {
            if (bjContext.isMyPosition(seat) && !seat.main.getBet().isZero() && !bjContext.handCanceled(seat.main.id)) {
                for (Position position : seat.allPositions()) {
                    BjHandState state = getFinalState(position);
                    win = win.add(position.calculateWin(state));
                }
            }
        }
        win = win.add(bjContext.dealerSide.calculateWin(null));
        return win;
    }

    /**
     * Finds the history entry whose position is the seat's main id. Split positions read the
     * SECOND_HAND state and all others read FIRST_HAND. Returns null when no entry matches.
     */
    @Nullable
    private BjHandState getFinalState(Position position) {
        BjHandState state = null;
        for (BJHandHistory handHistory : historyItem.getHandHistories()) {
            if (handHistory.getPosition() == position.getSeat().main.id) {
                state = position.isSplitPosition() ?
                        handHistory.getState(BjPlayerType.SECOND_HAND) : handHistory.getState(BjPlayerType.FIRST_HAND);
                break;
            }
        }
        return state;
    }

    /**
     * Builds one history entry for each of this player's seats that has a main bet, and records
     * the dealer-pair bet once. It fills lostPlaces and sets each hand's bubble from its final
     * state. Canceled hands record empty cards and their stake as the win.
     */
    private void updateHistory(boolean roundCanceled) {
        BalanceUnit dealerPairBet = betManager.getTotalBet(PlayerPosition.PP_DEALER_SIDE_BET_DP);
        // A canceled round returns the dealer-pair stake as its win; for example, a 5 bet records
        // a win of 5.
        final BalanceUnit dealerPairWin = roundCanceled ? dealerPairBet : bjContext.dealerSide.calculateWin(null);

        lostPlaces.clear();
        BalanceUnit totalWinAmount = BalanceUnit.ZERO;

        // No betting start happened for this round (for example, after joining mid-round), so a
        // blank record is used.
        if (historyItem == null) {
            historyItem = new BJRoundHistory();
        }

        if (historyItem != null) {
            historyItem.setDoubledAmounts(betManager.doubledAmounts);
            historyItem.setSplitAmounts(betManager.splitAmounts);
            Seat seat;
            // Seats are visited from the highest index down, so history entries are added in
            // reverse seat order.
            for (int i = bjContext.seats.length - 1; i >= 0; i--) {
                seat = bjContext.seats[i];
                // A hand counts as canceled when the whole round was canceled or its main id is in
                // the context's canceled set.
                boolean handCanceled = roundCanceled || bjContext.canceledHands.contains(seat.main.id);

                if (bjContext.isMyPosition(seat.main.id) && !seat.main.getBet().isZero()) {
                    BJHandHistory handHistory = new BJHandHistory(bjContext, GameContext.getInstance().getGameCode());
                    handHistory.setPosition(seat.main.id);
                    handHistory.setFolded(seat.isFolded());
                    handHistory.setTime(historyTimeFormat.format(new Date()));
                    // Dealer cards are left empty only when the whole round is canceled; a single
                    // canceled hand still records the dealer's cards.
                    handHistory.addCards(BjPlayerType.DEALER, roundCanceled ? new BJPlayerCards() : new BJPlayerCards(bjContext.dealer.getCards()));
                    handHistory.addCards(BjPlayerType.FIRST_HAND, handCanceled ? new BJPlayerCards() : new BJPlayerCards(seat.main.getCards()));
                    // Main and split stakes are stored together as the MAIN bet; for example, 10
                    // on the main hand plus 10 on the split records 20.
                    BalanceUnit betAmount = seat.main.getBet().add(seat.split.getBet());
                    if (!seat.split.getCards().isEmpty())
                        handHistory.addCards(BjPlayerType.SECOND_HAND, handCanceled ? new BJPlayerCards() : new BJPlayerCards(seat.split.getCards()));
                    handHistory.setBet(BJHandHistory.PositionType.MAIN, betAmount);
                    handHistory.setInsurance(seat.insurance.getBet());

                    BalanceUnit playerPairWin;
                    BalanceUnit playerPairBet = seat.sidePair.getBet();
                    // A pair side bet of zero records a zero win. A canceled one records its stake
                    // as the win, and otherwise the win is computed with no hand state.
                    if (!playerPairBet.isZero()) {
                        playerPairWin  = handCanceled ? seat.sidePair.getBet() : seat.sidePair.calculateWin(null);
                    } else {
                        playerPairWin = BalanceUnit.ZERO;
                    }
                    handHistory.setBet(BJHandHistory.PositionType.PLAYER_PAIR,
                            playerPairBet);
                    handHistory.setWin(BJHandHistory.PositionType.PLAYER_PAIR,
                            playerPairWin);

                    BalanceUnit _21p3Win;
                    BalanceUnit _21p3Bet = seat.side21p3.getBet();
                    // Same rule as the pair bet: no stake gives a zero win, and a canceled stake
                    // is recorded as the win.
                    if (!_21p3Bet.isZero()) {
                        _21p3Win = handCanceled ? seat.side21p3.getBet() : seat.side21p3.calculateWin(null);
                    } else {
                        _21p3Win = BalanceUnit.ZERO;
                    }
                    handHistory.setBet(BJHandHistory.PositionType.SIDE_21P3,
                            _21p3Bet);
                    handHistory.setWin(BJHandHistory.PositionType.SIDE_21P3,
                            _21p3Win);

                    // Hand states are computed from the recorded cards only for live hands;
                    // canceled hands get the canceled state instead.
                    if (!handCanceled) {
                        handHistory.calculateState();
                    } else {
                        handHistory.setCanceledState();
                    }

                    BalanceUnit playerWinAmount = BalanceUnit.ZERO;

                    BjHandState state = handHistory.getState(BjPlayerType.FIRST_HAND);
                    // The main win includes insurance, both judged by the first-hand state. When
                    // the sum is zero the main id is added to lostPlaces.
                    BalanceUnit winAmount = seat.main.calculateWin(state).add(seat.insurance.calculateWin(state));
                    if (!winAmount.isZero()) {
                        playerWinAmount = playerWinAmount.add(winAmount);
                    } else {
                        lostPlaces.add(seat.main.id);
                    }
                    setBubbleStateByWinState(seat.main.getCards(), state);

                    // The split hand is evaluated even when the seat was not split, using whatever
                    // SECOND_HAND state the history holds. A zero result adds the split id to
                    // lostPlaces.
                    BjHandState splitState = handHistory.getState(BjPlayerType.SECOND_HAND);
                    winAmount = seat.split.calculateWin(splitState);
                    if (!winAmount.isZero()) {
                        playerWinAmount = playerWinAmount.add(winAmount);
                    } else {
                        lostPlaces.add(seat.split.id);
                    }
                    setBubbleStateByWinState(seat.split.getCards(), splitState);
                    // A canceled hand reports its MAIN bet (main plus split) as the win, replacing
                    // the computed sum.
                    // For example, a canceled 10 bet shows a win of 10. Side-bet wins are added
                    // only after MAIN is recorded, so the MAIN entry never includes them.
                    if (handCanceled) {
                        playerWinAmount = betAmount;
                    }
                    handHistory.setWin(BJHandHistory.PositionType.MAIN,
                            playerWinAmount);
                    // This per-hand total, which includes the side-bet wins, feeds the running
                    // sum; the MAIN entry recorded above does not include them.
                    playerWinAmount = playerWinAmount.add(playerPairWin).add(_21p3Win);
                    totalWinAmount = totalWinAmount.add(playerWinAmount);
                    historyItem.add(handHistory);
                }
            }

            // The dealer-pair bet is a table-level bet, so it is recorded and added to the round
            // total once, outside the seat loop.
            if (!dealerPairBet.isZero()) {
                historyItem.setDpBet(dealerPairBet);
                historyItem.setDpWin(dealerPairWin);
                historyItem.getRoundTotal().add(dealerPairBet, dealerPairWin);
            }
            totalWinAmount.add(dealerPairWin);
            // History is published only when the round total bet is nonzero. The end balance is
            // read when the delayed task runs, one second after this call, not now.
            if (!historyItem.getRoundTotal().getTotalBet().isZero()) {
                final BJRoundHistory newHistoryItem = historyItem;
                handler.postDelayed(
                        () -> {
                            newHistoryItem.getRoundTotal().setEndBalance(GameContext.getInstance().getBalanceManager().getBalance());

                            bjContext.addHistoryItem(newHistoryItem);
                        },
                        1000
                );
            }
        }
    }

    /**
     * Maps a final hand state to its bubble: LOST and LOST_INSURANCE show BUST; PUSH and
     * PUSH_INSURANCE show INACTIVE; any other state, including null, shows WIN.
     */
    private void setBubbleStateByWinState(BJPlayerCards playerCards, BjHandState state) {
        if (state == BjHandState.LOST || state == BjHandState.LOST_INSURANCE) {
            playerCards.setBubbleState(AbstractPlayerCards.BubbleState.BUST);
        } else if (state == BjHandState.PUSH || state == BjHandState.PUSH_INSURANCE) {
            playerCards.setBubbleState(AbstractPlayerCards.BubbleState.INACTIVE);
        } else {
            playerCards.setBubbleState(AbstractPlayerCards.BubbleState.WIN);
        }
    }

    /**
     * The base class handles each event first. Cases here then update the table for actions,
     * cards, confirmations, restores, bets, cancellations and overlay data.
     */
    @Override
    protected void handleEvent(Event<?> event, Object eventData) {
        super.handleEvent(event, eventData);
        final Preferences preferences = CommonApplication.getInstance().getUserPreferences();
        switch (event.getType()) {
            case UPDATE_AVAILABLE_ACTIONS:
                // The triple holds the position to act, its offered actions, and the decision time
                // left in milliseconds.
                Triple<PlayerPosition, Set<BlackJackAction>, Integer> triple = Event.EVENT_UPDATE_AVAILABLE_ACTIONS.getValue(eventData);
                final PlayerPosition playerPos = triple.first;
                final Set<BlackJackAction> actions = triple.second;
                long timeLeft = triple.third;

                bjContext.setActivePositionId(playerPos);
                if (bjContext.isMyPosition(playerPos)) {
                    // For this player's hand the deadline is stored as an absolute time; for
                    // example, 10000 ms left sets it ten seconds from now.
                    // restoreActionDecisionState works from this deadline.
                    bjContext.getActionDecisionState().update(playerPos, actions, System.currentTimeMillis() + timeLeft);
                    updateActions(playerPos, actions, timeLeft);
                } else {
                    // Another player's turn clears the early-action set and moves on to the next
                    // of this player's seats still able to choose early.
                    bjContext.getActionsState().setBlackjackActions(null, ActionsState.Type.EARLY);
                    moveToNextSeatIfNeed();
                    updateActionsUI();
                }
                // The active-hand indicator is restarted on the acting position whether or not it
                // belongs to this player.
                bjContext.getViewModel().clearAnimation(BlackjackViewModel.ACTIVE_HAND_ANIMATION);
                bjContext.getViewModel().startAnimation(BlackjackViewModel.ACTIVE_HAND_ANIMATION, playerPos, BlackjackViewModel.activeHandIndicatorAnimator, false);
                setPlayerBubbleStateActive(getPlayerCards(playerPos));
                break;

            case ON_CARD_RECEIVED:
                // Any dealt card releases the send lock, because it shows that the last action has
                // been processed.
                sendActionLock = false;
                Pair<Integer, Card> cardAndPos = Event.EVENT_ON_CARD_RECEIVED.getValue(eventData);
                final PlayerPosition playerPosition = PlayerPosition.valueOf(cardAndPos.first);
                onCardRecieved(playerPosition, cardAndPos.second);
                // Only in the older insurance flow does a card on a player seat that can still
                // choose early actions trigger the early-actions state.
                if (!bjContext.properties.isNewInsuranceFlow()) {
                    if (!playerPosition.isDealer() && bjContext.findPosition(playerPosition).getSeat().isEarlyActionsPossible()) {
                        eventQueue.postEvent(Event.EVENT_ON_EARLY_ACTIONS);
                    }
                }
                break;

            case ON_PLAYER_ACTION_CONFIRMATION:
                // The triple holds the position number, the action code and whether the
                // confirmation is live; the live flag decides which hand a split double applies
                // to.
                Triple<Integer, Integer, Boolean> value = Event.EVENT_ON_PLAYER_ACTION_CONFIRMATION.getValue(eventData);
                BlackJackAction action = BlackJackAction.parse(value.second);
                PlayerPosition position = PlayerPosition.valueOf(value.first);
                onActionConfirmed(action, position, value.third);
                break;

            case ON_RNG_ACTION_CONFIRMATION:
                sendActionLock = false;
                // RNG confirmations carry no usable position, so they are applied to the currently
                // active position as non-live.
                Pair<Integer, Integer> rngValue = Event.EVENT_ON_RNG_ACTION_CONFIRMATION.getValue(eventData);
                onActionConfirmed(BlackJackAction.parse(rngValue.second), bjContext.getActivePositionId(), false);
                break;

            case ON_PLAYER_ACTION_ERROR:
                onActionError();
                break;

            case ON_TABLE_JOINED:
                if (eventData instanceof BJStatesInfo) {
                    restoreFrom(((BJStatesInfo) eventData).getPlayerStates());
                } else {
                    Utils.logError(TAG, "ON_TABLE_JOINED has " + eventData + " instead of BJStatesInfo!!!", null);
                }
                break;

            // The auto action fires only while a decision is pending, and only for this player's
            // last active seat that is not yet finalized. The seat's early choice is then dropped
            // and actions return to the early state.
            case TIMER_AUTOACTION_TIME:
                if (bjContext.getActionsState().getCurrentActionType() == ActionsState.Type.DECISION) {
                    Position activePosition = bjContext.getMyLastActivePosition();
                    if (activePosition != null && activePosition.getSeat() != null && !activePosition.getSeat().isFinalized()) {
                        BlackJackAction autoAction = bjContext.getAutoAction();
                        sendAction(activePosition.id, autoAction);
                        activePosition.getSeat().setSelectedEarlyAction(null);
                        bjContext.getActionsState().setType(ActionsState.Type.EARLY);
                    }
                }
                break;

            case STOP_TIMER:
                // Drops queued handler messages with this message code.
                handler.removeMessages(5001);
                break;

            case ON_END_BETTING:
                // The preference is read again here because round end forces the overlay flag off.
                isCardsOverlayShown = preferences.getBoolean("com.bralevo.prefs.showCardsOverlay", true);
                bjContext.getViewModel().setDiscoballPortraitVisible(false);
                break;

            case SHOW_CARDS_OVERLAY:
                isCardsOverlayShown = preferences.getBoolean("com.bralevo.prefs.showCardsOverlay", true);
                eventQueue.postUiUpdate(IUpdatable.State.CARDS);
                break;

            case BJ_ACTION:
                // The pair holds the chosen action and whether a confirmation dialog may be shown
                // for it.
                Pair<BlackJackAction, Boolean> actionData = Event.EVENT_BJ_ACTION.getValue(eventData);
                resolveAction(actionData.first, actionData.second);
                break;

            case ON_EARLY_ACTIONS:
                bjContext.getActionsState().setType(ActionsState.Type.EARLY);
                moveToNextSeatIfNeed();
                updateActionsUI();
                break;

            case ON_BROKEN_GAME_STATE:
                // Main bet places for the game type are rebuilt from scratch before the
                // broken-game state is replayed onto them.
                betManager.clearPlaces();
                betManager.addMainPlaces(bjContext.getGameType());
                restoreFrom(bjContext.brokenGameState);
                break;

            case ON_TABLE_JOIN_RESTORE:
                restoreFrom(Event.EVENT_ON_TABLE_JOIN_RESTORE.getValue(eventData));
                break;

            case BJ_BET_INFO:
                // New bet infos are ignored once any card has been dealt this round.
                if (!anyCardDealt()) {
                    betManager.setBetInfos(Event.EVENT_BJ_BET_INFO.getValue(eventData));
                }
                break;

            case BJ_TAB_CLICKED:
                PlayerPosition pos = Event.EVENT_BJ_TAB_CLICKED.getValue(eventData);
                // Tabs react only for this player's positions and only when no bet is pending.
                if (bjContext.isMyPosition(pos) && !betManager.hasPendingBet()) {
                    if (betManager.isBettingTime()) {
                        if (!betManager.hasConfirmedBet(pos)) {
                            // During betting, a tab on an unconfirmed seat leaves that seat, but
                            // only while more than one seat is held, so the last seat is never
                            // left this way.
                            if (bjContext.getMyPositions().size() > 1) {
                                CommonApplication.getInstance().getLiveAPI().leaveSeat(pos);
                            }
                        }
                    } else {
                        ActionsState actionsState = bjContext.getActionsState();
                        Seat seat = bjContext.findPosition(pos).getSeat();
                        // After betting, a tab makes its seat the active one for the actions
                        // panel. This happens only when no action is required, no early actions
                        // are pending, and the seat is this player's, is not finalized, has a main
                        // bet and is not a blackjack with no early actions left.
                        if (!actionsState.isActionRequired() && !bjContext.hasPendingEarlyActions() &&
                                !seat.isFinalized() && seat.isMyPosition() && !seat.main.getBet().isZero() && !isBlackJackWithoutActions(pos)) {
                            bjContext.setActivePositionId(pos);
                            updateActionsUI();
                        }
                    }
                }
                break;

            case ON_BROKEN_GAME_FINISHED:
                // Cancels the 5 s desk clear posted at round end; the broken-game finish step
                // clears places itself.
                handler.removeCallbacks(clearBetPlacesTask);
                Utils.logD("Broken game", "BJGameController.ON_BROKEN_GAME_FINISHED");
                break;

            case ON_ACTIONS_PERCENTAGE:
                Set<BlackJackAction> availableActions = bjContext.getActionsState().getLastBjActions();
                if (availableActions != null) {
                    List<Pair<BlackJackAction, Integer>> percentage = Event.EVENT_ON_ACTIONS_PERCENTAGE.getValue(eventData);
                    // The context is cast to UBJContext here, so this event assumes that context
                    // type.
                    Map<BlackJackAction, Integer> percentageMap = ((UBJContext) bjContext).actionsPercentage;

                    // Every currently offered action is reset to 0 first, then server values are
                    // applied only for offered actions; values for actions not offered are
                    // ignored.
                    for (BlackJackAction blackJackAction : availableActions) {
                        percentageMap.put(blackJackAction, 0);
                    }

                    for (Pair<BlackJackAction, Integer> pPair : percentage) {
                        if (availableActions.contains(pPair.first)) {
                            percentageMap.put(pPair.first, pPair.second);
                        }
                    }

                    eventQueue.postUiUpdate(IUpdatable.State.ACTIONS_PERCENTAGE);
                }
                break;

            case ON_BJ_SEAT_OCCUPY_ERROR:
                // No break follows: after the bet manager handles the seat error, the actions
                // panel is refreshed just as for confirmed bets.
                betManager.onChangeSeatError();
            case ON_BETS_CONFIRMED:
                updateActionsUI();
                break;

            case ON_VIDEO_SIZE:
                // Video size events may arrive off the UI thread, so the overlay is refreshed on
                // the activity's UI thread.
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                updateOverlay();
                            }
                        }
                );
                break;

            case ON_DIGITAL_OVERLAY:
                updateOverlay();
                // The event data is cast directly to the blackjack overlay type before the drawing
                // task is started or kept.
                BJDigitalOverlay overlay = (BJDigitalOverlay) eventData;
                runSmartMasksUpdate(overlay);
                break;

            case CANCEL_ROUND:
                PlayerPosition canceledHand = Event.EVENT_CANCEL_ROUND.getValue(eventData);
                // A null position cancels the whole table: the first seat-count main hands plus
                // the dealer-pair bet. For example, with 3 seats the first three entries of
                // MAIN_HANDS are added. A given position, including a split hand, cancels its main
                // hand.
                if (canceledHand == null) {
                    bjContext.canceledHands.addAll(
                            Arrays.asList(PlayerPosition.MAIN_HANDS).subList(0, bjContext.getSeatsCount())
                    );
                    bjContext.canceledHands.add(PlayerPosition.PP_DEALER_SIDE_BET_DP);
                } else {
                    bjContext.canceledHands.add(canceledHand.getMainHand());
                }
                bjContext.notifyPropertyChanged(BR.canceledHands);

                final PlayerPosition activePosition = bjContext.getActivePositionId();
                // When the hand now acting was canceled, its timer stops and the turn moves to the
                // next seat.
                if (bjContext.handCanceled(activePosition)) {
                    TimerUtils.stopTimer();
                    moveToNextSeatIfNeed();
                }
                eventQueue.postUiUpdate(IUpdatable.State.BETS);

                for (Seat seat : bjContext.seats) {
                    if (bjContext.isMyPosition(seat.main.id) && !seat.main.getBet().isZero() &&
                            !bjContext.handCanceled(seat.main.id)) {
                        // This return leaves handleEvent while any of this player's seats still
                        // has a live bet, so the round continues for them.
                        return;
                    }
                }
                // With no live bet of this player's left, the round is finished locally as
                // canceled, which records history and posts no win.
                onRoundFinished(GameRoundResult.CANCELED_GAME);
                break;
            case MULTI_POSITION_BET:
                Pair<Seat.LinkedPosition, BalanceUnit> mpb = Event.EVENT_MULTI_POSITION_BET.getValue(eventData);
                // The pair holds the linked position and the amount to stake on it.
                bjContext.multipositionBetHelper.placeBet(mpb.second, mpb.first);
                break;
            case ON_BJ_SEAT_ADDED:
                BlackjackUtils.showFirstMultipositionBetToast(bjContext);
                break;
        }
    }

    /**
     * Routes a chosen action by the current action state. In the early state it records a
     * pre-choice for the next non-final seat, in the insurance state it goes to the insurance
     * controller, and otherwise it is requested as a regular action.
     */
    private void resolveAction(final BlackJackAction action, final boolean checkWarningCase) {
        switch (bjContext.getActionsState().getCurrentActionType()) {
            case EARLY:
                final Position position = bjContext.getNextNonFinalPosition();
                // The runnable checks the state again when it runs, because a warning dialog can
                // delay it. If the round has left the early state by then, the choice is sent as a
                // regular action instead.
                final Runnable doBjActionRunnable = () -> {
                    if (bjContext.getActionsState().getCurrentActionType() == ActionsState.Type.EARLY) {
                        Seat currentSeat = position.getSeat();
                        if (action != BlackJackAction.INSURANCE) {
                            bjContext.getViewModel().setDecisionIcon(currentSeat, action);
                        }
                        if (action == BlackJackAction.INSURANCE) {
                            // Early insurance is stored on the bet manager. The seat is finalized
                            // (with no selected action) only when the hand is already a blackjack;
                            // otherwise it stays open for another early choice.
                            betManager.setEarlyInsurance(position.id);
                            updateActionsUI();
                            if (bjContext.findPosition(position.id).getCards().isBlackJack())
                                finalizeSeat(currentSeat, null);
                        } else {
                            finalizeSeat(currentSeat, action);
                        }
                    } else {
                        getDoActionRunnable(action).run();
                    }
                };
                // The runnable runs now unless a warning dialog is shown; in that case only the
                // dialog's Yes button runs it.
                if (!checkWarningCase || !checkIfShouldWarnAndShowDialog(position, action, doBjActionRunnable)) {
                    doBjActionRunnable.run();
                }
                break;
            case INSURANCE:
                insuranceController.sendInsuranceAction(action);
                break;
            default:
                requestBJAction(action, checkWarningCase);
                updateActionsUI();
                break;
        }
    }

    /**
     * Marks the seat finalized, stores the early action (null after insurance on a blackjack), and
     * empties the seat's early actions so no further choice is offered. It then moves on to the
     * next seat.
     */
    private void finalizeSeat(Seat currentSeat, BlackJackAction action) {
        currentSeat.setFinalized(true);
        currentSeat.setSelectedEarlyAction(action);
        currentSeat.setEarlyActions(Collections.<BlackJackAction>emptySet());
        moveToNextSeatIfNeed();
        updateActionsUI();
    }

    /**
     * Checks the balance and then sends a regular action for the active position, optionally after
     * a warning dialog. Actions the balance cannot cover show an error and are not sent.
     */
    private void requestBJAction(final BlackJackAction action, final boolean needConfirmation) {
        Position activePosition = bjContext.getActivePosition();
        if (activePosition == null) {
            Utils.logError("Blackjack", "Active position could not be null when requesting a regular action");
            return;
        }
        if (action != BlackJackAction.INSURANCE) {
            // The stored early choice is dropped so it is not replayed again; an insurance choice
            // keeps it.
            activePosition.getSeat().setSelectedEarlyAction(null);
        }

        PlayerPosition activeId = activePosition.id;
        BalanceUnit bet = betManager.getTotalBet(activeId);
        BalanceUnit convertedBet = bet.convertToRegular();
        BalanceUnit balance = GameContext.getInstance().getBalanceManager().getBalance();
        // Split and double need free balance at least equal to the position's total bet in regular
        // units; for example, a 10 bet needs 10. When doubling the bet would break the golden-chip
        // restriction, a general warning is shown instead of the balance error.
        if (action == BlackJackAction.SPLIT || action == BlackJackAction.DOUBLE) {
            if (!BalanceUnit.isBalanceEnoughToBet(balance, convertedBet)) {
                if (!betManager.fitGCRestriction(bet.multiply(2.0))) {
                    eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.bj_split_double_warning_v2);
                } else {
                    String errorString;
                    if (action == BlackJackAction.DOUBLE) {
                        errorString = CommonApplication.getInstance().getCasinoErrorText(ErrorConstants.ERR_NOT_ENOUGH_BALANCE_DOUBLE);
                    } else {
                        errorString = CommonApplication.getInstance().getCasinoErrorText(ErrorConstants.ERR_NOT_ENOUGH_BALANCE_SPLIT);
                    }
                    eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, errorString);
                }
                // A refused early choice (replayed, so unconfirmed) leaves the decision to the
                // player: the dealer asks for it, and resolveAction shows the panel.
                if (!needConfirmation)
                    GameContext.getInstance().getDealerInfoManager().updateDealerMessage(DealerMessage.MAKE_DECISION);
                return;
            }
        } else if (action == BlackJackAction.INSURANCE &&
                !BalanceUnit.isBalanceEnoughToBet(balance, convertedBet.divide(2))) {
            eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, CommonApplication.getInstance().getCasinoErrorText(ErrorConstants.ERR_NOT_ENOUGH_BALANCE_INSURANCE));
            return;
        }

        final Runnable doActionRunnable = getDoActionRunnable(action);

        if (!needConfirmation || !checkIfShouldWarnAndShowDialog(activePosition, action, doActionRunnable)) {
            doActionRunnable.run();
        }
    }

    /**
     * Builds the send step used for regular actions. The action is sent for whatever position is
     * active when the step runs. It is skipped while the send lock is held, or for a double the
     * bet manager does not allow. The decision timer stops either way, except during a broken
     * game.
     */
    @NonNull
    private Runnable getDoActionRunnable(final BlackJackAction action) {
        return () -> {
            if (!(action == BlackJackAction.DOUBLE && !betManager.canDouble(bjContext.getActivePositionId())) && !sendActionLock) {
                updateActionsUI();
                sendActionLock = true;
                sendAction(bjContext.getActivePositionId(), action);
            }
            if (!bjContext.isInBrokenGame()) {
                TimerUtils.stopTimer();
            }
        };
    }

    /**
     * Shows a confirmation dialog for risky choices and reports whether it did. STAND warns at 12
     * points or fewer (12 warns, 13 does not). HIT and DOUBLE warn when the minimum points are 17
     * or more. Other actions never warn.
     */
    private boolean checkIfShouldWarnAndShowDialog(final Position position, final BlackJackAction action, final Runnable confirmAction) {
        boolean shouldWarn = false;
        int playerPoints = position.getCards().getPoints();
        int minPoints = position.getCards().getMinPoints();
        int message = 0;
        switch (action) {
            case STAND:
                shouldWarn = playerPoints <= 12;
                message = R.string.bj_stand_warning;
                break;
            case HIT:
                message = R.string.bj_hit_warning;
                shouldWarn = minPoints >= 17;
                break;
            case DOUBLE:
                message = R.string.bj_double_warning;
                shouldWarn = minPoints >= 17;
                break;
        }

        if (shouldWarn) {
            final DialogHelper dialogHelper = CommonApplication.getInstance().getDialogHelper();
            CustomDialog.Builder dialog = new CustomDialog.Builder(CustomDialog.Source.CLIENT)
                    .setStyle(CustomDialog.DialogStyle.NEW_DESIGN)
                    .setMessage(message)
                    .setTag(TAG_DIALOG_CONFIRM_ACTION)
                    .setCancelable(false)
                    .addButton(R.string.button_no, CustomDialog.ButtonType.NEGATIVE)
                    .addButton(R.string.button_yes, CustomDialog.ButtonType.POSITIVE, dialogInterface -> {
                        confirmAction.run();
                        dialogInterface.dismiss();
                    });

            dialogHelper.showGenericDialog(dialog);
        }
        return shouldWarn;
    }

    /**
     * Posts the action for a position and closes the decision: a FOLD marks the seat folded first.
     * The seat is finalized, actions go to the NONE state, the timer stops and the dealer message
     * is cleared.
     */
    private void sendAction(PlayerPosition position, BlackJackAction action) {
        if (action == BlackJackAction.FOLD) {
            bjContext.findPosition(position).getSeat().setFolded(true);
        }
        eventQueue.postEvent(Event.EVENT_ON_BJ_PLAYER_ACTION, new Pair<>(position, action));
        bjContext.findPosition(position).getSeat().setFinalized(true);
        bjContext.getActionsState().setType(ActionsState.Type.NONE);
        TimerUtils.stopTimer();
        GameContext.getInstance().getDealerInfoManager().updateDealerMessage(DealerMessage.EMPTY);
        eventQueue.postUiUpdate(IUpdatable.State.ACTION_CONFIRM);
    }

    /**
     * Applies a confirmed action to the table and, for this player's hand, charges its cost and
     * clears the saved decision. Hands that took a stand, fold, double or split stop showing
     * alternative point totals.
     */
    private void onActionConfirmed(BlackJackAction action, PlayerPosition playerPosition, final boolean isLive) {
        Position position = bjContext.findPosition(playerPosition);
        BalanceUnit actionCost = BalanceUnit.ZERO;
        switch (action) {
            case STAND:
            case FOLD:
                disablePointsBranching(position);
                break;

            case DOUBLE:
                // A live double on a split seat is applied to the sibling hand: main becomes split
                // and split becomes main.
                if (isLive && position.isSplit()) {
                    playerPosition = playerPosition.isMainHand() ? playerPosition.getSplitHand() : playerPosition.getMainHand();
                }
                actionCost = betManager.doubleHand(playerPosition);
                disablePointsBranching(position);
                break;

            case SPLIT:
                splitSeat(playerPosition);
                disablePointsBranching(position);
                disablePointsBranching(position.getSeat().split);
                // The split charge is the position's total bet as read after the seat was marked
                // split.
                actionCost = betManager.getTotalBet(playerPosition);
                break;

            case INSURANCE:
                actionCost = handleInsurance(playerPosition);
                break;
        }
        // Only this player's confirmations unlock sending, post the cost as a BET balance action
        // (when nonzero), stop the timer and clear the saved decision.
        if (bjContext.isMyPosition(playerPosition)) {
            sendActionLock = false;
            if (!BalanceUnit.ZERO.equals(actionCost)) {
                eventQueue.postEvent(Event.EVENT_BALANCE_ACTION, new Pair<>(Event.Action.BET, actionCost));
            }
            TimerUtils.stopTimer();
            bjContext.getActionDecisionState().clear();
        }
        // A seat that chose insurance early gets its stored early action replayed as its only
        // offered action, with no decision time.
        if (position.getSeat().isEarlyInsurance()) {
            final HashSet<BlackJackAction> hashSet = new HashSet<>();
            hashSet.add(position.getSeat().getSelectedEarlyAction());
            updateActions(playerPosition, hashSet, 0L);
        }
    }

    /**
     * Stops the hand from showing alternative point totals and asks the view to redraw points.
     */
    private void disablePointsBranching(Position position) {
        position.setBranchPoints(false);
        bjContext.getViewModel().notifyCardPointsUpdate();
    }

    /**
     * Unlocks sending, reopens the current seat and restores the saved decision, so the player can
     * choose again or the auto action fires.
     */
    private void onActionError() {
        sendActionLock = false;
        bjContext.setCurrentSeatFinalized(false);
        restoreActionDecisionState();
    }

    /**
     * Returns to the early state and advances to the next early position, but only when the
     * context says the current one is done.
     */
    private void moveToNextSeatIfNeed() {
        if (bjContext.shouldMoveToNextPosition()) {
            bjContext.getActionsState().setType(ActionsState.Type.EARLY);
            bjContext.moveToNextEarlyPosition();
        }
    }

    private void updateActionsUI() {
        eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
    }

    /**
     * Splits a seat's bet and marks the seat split. When handleCards is true the main hand's last
     * card moves to the split hand. For this player's seat the split hand becomes the highlighted
     * one.
     */
    private void doSplit(PlayerPosition playerPosition, boolean handleCards) {
        betManager.splitByPosition(playerPosition);
        splitSeat(playerPosition);
        BJPlayerCards pcards = getPlayerCards(playerPosition.getMainHand());
        BJPlayerCards splitCards = getPlayerCards(playerPosition.getSplitHand());
        if (handleCards) {
            splitCards.addCard(pcards.removeLastCard());
        }
        bjContext.getViewModel().clearAnimation(BlackjackViewModel.ACTIVE_HAND_ANIMATION);
        if (bjContext.isMyPosition(playerPosition)) {
            pcards.setBubbleState(AbstractPlayerCards.BubbleState.INACTIVE);
            splitCards.setBubbleState(AbstractPlayerCards.BubbleState.ACTIVE);
        }
    }

    /**
     * Marks the seat split only once; a position without a seat is ignored.
     */
    private void splitSeat(PlayerPosition playerPosition) {
        Seat seat = bjContext.findPosition(playerPosition).getSeat();
        if (seat != null && !seat.isPositionSplit()) {
            seat.setSplit(true);
        }
    }

    /**
     * Rebuilds table state from a stored game state. In a broken game bets come back as chips on
     * this player's seats; otherwise bet infos are built from every player's state. Then splits,
     * hand cards, insurance and doubles are replayed for each main hand, followed by the dealer's
     * cards.
     */
    public void restoreFrom(GameState brokenGameState) {
        Utils.logD(TAG, "Restoring from " + brokenGameState);
        if (bjContext.isInBrokenGame()) {
            restoreBetsFromBrokenGame((BrokenGameState) brokenGameState);
        } else {
            List<BJBetInfo> bjBetInfos = new ArrayList<>();
            for (GameStateInfo pInfo : brokenGameState.getPlayerStates()) {
                // Each bet kind (main, 21+3, dealer pair, pair) is included when its total is
                // positive or the player's bets are hidden, so hidden zero-total bets are still
                // listed.
                if (pInfo.getBet() != null && (pInfo.getBet().total() > 0 || pInfo.isHidden())) {
                    bjBetInfos.add(new BJBetInfo(pInfo.getPlayerPosition(), pInfo.getBet().toBalanceUnit(), 0, pInfo.isHidden()));
                }
                if (pInfo.getSide21plus3Bet() != null && (pInfo.getSide21plus3Bet().total() > 0 || pInfo.isHidden())) {
                    bjBetInfos.add(new BJBetInfo(pInfo.getPlayerPosition().getSide21p3(), pInfo.getSide21plus3Bet().toBalanceUnit(), 0, pInfo.isHidden()));
                }
                if (pInfo.getSideDPbet() != null && (pInfo.getSideDPbet().total() > 0 || pInfo.isHidden())) {
                    bjBetInfos.add(new BJBetInfo(PlayerPosition.PP_DEALER_SIDE_BET_DP, pInfo.getSideDPbet().toBalanceUnit(), 0, pInfo.isHidden()));
                }
                if (pInfo.getSidePPbet() != null && (pInfo.getSidePPbet().total() > 0 || pInfo.isHidden())) {
                    bjBetInfos.add(new BJBetInfo(pInfo.getPlayerPosition().getSidePair(), pInfo.getSidePPbet().toBalanceUnit(), 0, pInfo.isHidden()));
                }
            }
            betManager.setBetInfos(bjBetInfos);
        }

        for (PlayerPosition p : PlayerPosition.MAIN_HANDS) {
            GameStateInfo positionState = brokenGameState.getStateForPlayer(p);
            if (positionState != null) {
                // The seat is split without moving cards, since the split hand's cards come from
                // its own stored state. That state is restored before the main hand's.
                if (positionState.isSplit()) {
                    doSplit(p, false);
                    Position pos = bjContext.findPosition(p);
                    disablePointsBranching(pos);
                    disablePointsBranching(pos.getSeat().split);
                    restoreHand(brokenGameState.getStateForPlayer(p.getSplitHand()));
                }
                restoreHand(positionState);
            }
        }

        GameStateInfo dealerState = brokenGameState.getStateForPlayer(PlayerPosition.PP_DEALER);
        if (dealerState != null) {
            for (Card card : dealerState.getCards()) {
                Utils.logD(TAG, "Restoring dealer card " + card);
                onCardRecieved(PlayerPosition.PP_DEALER, card);
            }

            // During a broken game a dealer with fewer than two cards gets a hidden placeholder
            // card; onDealerCard swaps it out when the real second card arrives.
            if (dealerState.getCards().size() < 2 && bjContext.isInBrokenGame()) {
                Utils.logD(TAG, "Restoring dealer hidden card ");
                onCardRecieved(PlayerPosition.PP_DEALER, Card.getHiddenCard());
            }
        }

        if (bjContext.isInBrokenGame()) {
            CommonApplication.getInstance().getNavigationManager().onBrokenGameRestored();
            eventQueue.postEvent(Event.EVENT_ON_BROKEN_GAME_STATE_RESTORED);
        }
    }

    /**
     * Adds the stored chips to every seat that has a state and marks those seats as this player's.
     * It then confirms all of them in one call, resets early actions, and announces any positive
     * side-bet win.
     */
    private void restoreBetsFromBrokenGame(BrokenGameState brokenGameState) {
        for (Seat seat : bjContext.seats) {
            GameStateInfo positionState = brokenGameState.getStateForPlayer(seat.main.id);
            if (positionState != null) {
                Utils.logD(TAG, "Restoring bet " + seat.main.id + " amount=" + positionState.getBet());
                betManager.addChipBulk(positionState.getBetAsGroup());
                seat.setPlayer(Player.ME);
            }
        }

        betManager.confirmBet(true);
        bjContext.getActionsState().resetEarly();

        long sideBetsWinAmount = brokenGameState.getSideBetsWinAmount();
        if (sideBetsWinAmount > 0) {
            eventQueue.postEvent(Event.EVENT_GAME_NOTIFICATION,
                    new Notification(Notification.Type.SIDE_BET_WIN, Utils.formatMoneyString(sideBetsWinAmount)));
        }
    }

    /**
     * Replays one hand in order: cards first, then insurance, then the double, so each charge is
     * applied to a hand that already holds its cards.
     */
    private void restoreHand(GameStateInfo positionState) {
        PlayerPosition position = positionState.getPlayerPosition();
        Utils.logD(TAG, "Restoring hand " + position);
        for (Card card : positionState.getCards()) {
            Utils.logD(TAG, "Restoring hand deal card " + position + " " + card);
            onCardRecieved(position, card);
        }
        if (positionState.isInsurance()) {
            Utils.logD(TAG, "Restoring hand restore insurance " + position);
            handleInsurance(position);
        }
        if (positionState.isDoubled()) {
            Utils.logD(TAG, "Restoring hand restore double " + position);
            betManager.doubleHand(position);
        }
    }

    /**
     * Replays other players' hands on join, only the first time it is called. A split-hand state
     * first splits its main hand without moving cards, then its own cards and any insurance are
     * applied.
     */
    public void restoreFrom(PlayerState[] otherPlayersState) {
        if (!alreadyRestored) {
            alreadyRestored = true;
            for (PlayerState state : otherPlayersState) {
                if (state.playerPosition.isSplitHand()) {
                    doSplit(state.playerPosition.getMainHand(), false);
                }
                for (Card card : state.getCards()) {
                    Utils.logD(TAG, "Restoring hand deal card " + state.playerPosition + " " + card);
                    onCardRecieved(state.playerPosition, card);
                }
                if (state.isInsured()) {
                    Utils.logD(TAG, "Restoring hand restore insurance " + state.playerPosition);
                    handleInsurance(state.playerPosition);
                }
            }
        }
    }

    /**
     * Makes a position active and unfinalizes its seat. For this player's hand it also opens the
     * decision, highlights the hand and sets the decision time. It then re-posts a stored early
     * insurance or early choice without confirmation, or shows the panel and has the dealer ask
     * for a decision.
     */
    private void updateActions(final PlayerPosition playerPosition, final Set<BlackJackAction> actions, final long timeLeft) {
        bjContext.setActivePositionId(playerPosition);
        bjContext.setCurrentSeatFinalized(false);

        if (bjContext.isMyPosition(playerPosition)) {
            _isPlayerActionsArrived = true;
            // Set before the cards' refresh below redraws the panel. Still read as early, a seat
            // whose early choice emptied its early actions would start fading the buttons out,
            // and a refused choice's redraw right after could not bring them back mid-fade.
            bjContext.getActionsState().setBlackjackActions(actions, ActionsState.Type.DECISION);
            clearBubbleStates();
            getPlayerCards(playerPosition).setBubbleState(AbstractPlayerCards.BubbleState.ACTIVE);
            updateCardsOverlay(false);

            Seat seat = bjContext.findPosition(playerPosition).getSeat();
            BlackJackAction action = seat.getSelectedEarlyAction();
            // No decision time is set during a broken game or for a seat that chose insurance
            // early.
            if (!bjContext.isInBrokenGame() && !seat.isEarlyInsurance()) {
                GameContext.getInstance().setCurrentDecisionTime(timeLeft);
            }


            // Early insurance is used once: the flag is cleared before insurance is re-posted, so
            // the next offer goes on to the stored early action.
            if (actions.contains(BlackJackAction.INSURANCE) && seat.isEarlyInsurance()) {
                seat.setEarlyInsurance(false);
                eventQueue.postEvent(Event.EVENT_BJ_ACTION, new Pair<>(BlackJackAction.INSURANCE, false));
            } else if (action != null) {
                eventQueue.postEvent(Event.EVENT_BJ_ACTION, new Pair<>(action, false));
            } else {
                updateActionsUI();
                GameContext.getInstance().getDealerInfoManager().updateDealerMessage(DealerMessage.MAKE_DECISION);
            }
        }
    }

    /**
     * Adds a dealt card to its hand. Dealer cards go through onDealerCard. For player cards it
     * also infers splits and updates the active position and the hand highlight.
     */
    protected void onCardRecieved(final PlayerPosition position, final Card card) {
        final Position pos = bjContext.findPosition(position);
        final BJPlayerCards playerCards = pos.getCards();
        bjContext.viewModel.setCardBublesVisible(true, bjContext.isMyPosition(position));
        Utils.logD(TAG, "card received: " + position + " " + card + " isBJ7: " + isBJ7 + " isBlackJack() " + playerCards.isBlackJack() + " points " + playerCards.getPoints());

        if (pos.isDealer()) {
            onDealerCard(card);
        } else {
            // Before this player's actions arrive, the active position follows each dealt card,
            // unless the current active position has an early action pending.
            if (!_isPlayerActionsArrived && !bjContext.isEarlyActionPending(bjContext.activePosition)) {
                bjContext.setActivePositionId(position);
            }

            checkSplitForOtherPlayerUBJ(position);

            BJPlayerCards mainPlayerCards = pos.getSeat().main.getCards();
            BJPlayerCards splitPlayerCards = pos.getSeat().split.getCards();

            // A split seat whose main hand still holds two cards and whose split hand holds none
            // has its second card moved across before the new card is added.
            if (pos.isSplit() && mainPlayerCards.size() == 2 && splitPlayerCards.size() == 0) {
                doSplit(position.getMainHand(), true);
            }
            pos.addCard(card);

            // Highlight and overlay updates happen only for the active position, or for every card
            // at BJ7 tables.
            if (position == bjContext.getActivePositionId() || isBJ7) {
                if (bjContext.isMyPosition(position)) {
                    // When this player's split hand reaches two cards while the main hand still
                    // has one, the highlight switches to the main hand and its place is told its
                    // cards changed. In the new UI the split hand is then set active and the cards
                    // are refreshed.
                    if (bjContext.findPosition(position).isSplit() && splitPlayerCards.size() == 2 && mainPlayerCards.size() == 1) {
                        splitPlayerCards.setBubbleState(AbstractPlayerCards.BubbleState.INACTIVE);
                        mainPlayerCards.setBubbleState(AbstractPlayerCards.BubbleState.ACTIVE);
                        betManager.getPlacesList().findByType(position.getMainHand()).cardsChanged();
                        if (bjContext.isNewUi()) {
                            bjContext.setActivePositionId(position.getSplitHand());
                            bjContext.updateCards(false);
                        }
                    } else {
                        setPlayerBubbleStateActive(playerCards);
                    }
                }
                updateCardsOverlay(false);
            }
        }
    }

    /**
     * Adds a dealer card, replacing a hidden placeholder when a real second card arrives. It
     * starts the active indicator on the dealer when the dealer's second card is visible. It also
     * stops showing alternative totals once points reach 17.
     */
    private void onDealerCard(final Card card) {
        Position pos = bjContext.findPosition(PlayerPosition.PP_DEALER);
        final BJPlayerCards dealerCards = pos.getCards();

        // A hidden second card is only a placeholder; it is removed so the real card takes its
        // place and the hand does not grow to three cards.
        if (dealerCards.size() == 2 && dealerCards.last().isHidden()) {
            dealerCards.removeLastCard();
        }

        if (dealerCards.size() == 1 && !card.isHidden()) {
            bjContext.getViewModel().clearAnimation(BlackjackViewModel.ACTIVE_HAND_ANIMATION);
            bjContext.getViewModel().startAnimation(BlackjackViewModel.ACTIVE_HAND_ANIMATION, PlayerPosition.PP_DEALER, BlackjackViewModel.activeHandIndicatorAnimator, false);
        }
        setPlayerBubbleStateActive(dealerCards);
        dealerCards.addCard(card);

        if (dealerCards.getPoints() >= 17) {
            disablePointsBranching(pos);
        }

        updateCardsOverlay(false);
    }

    /**
     * Another player's split hand receiving its first card shows that a split happened, so the
     * main hand's last card is moved to the split hand. This is skipped at BJ7 tables and for this
     * player's hands.
     */
    private void checkSplitForOtherPlayerUBJ(PlayerPosition position) {
        if (position.isSplitHand()
                && !bjContext.isMyPosition(position)
                && getPlayerCards(position).isEmpty()
                && !isBJ7) {
            doSplit(position.getMainHand(), true);
        }
    }

    /**
     * Keeps at most one active highlight: any active hand goes inactive, then the given hand
     * becomes active.
     */
    private void setPlayerBubbleStateActive(final BJPlayerCards playerCards) {
        clearBubbleStates();
        playerCards.setBubbleState(AbstractPlayerCards.BubbleState.ACTIVE);
        updateCardsOverlay(false);
    }

    /**
     * Card views refresh when the overlay is shown or during a broken game; clearCards is passed
     * on to the context's card update.
     */
    private void updateCardsOverlay(boolean clearCards) {
        if (isCardsOverlayShown() || bjContext.isInBrokenGame()) {
            eventQueue.postUiUpdate(IUpdatable.State.CARDS);
            bjContext.updateCards(clearCards);
        }
    }

    protected boolean isCardsOverlayShown() {
        return isCardsOverlayShown;
    }

    /**
     * Sets every non-empty player hand to inactive, replacing win and bust states too; the
     * dealer's hand is left as it is.
     */
    private void clearAllBubbleStates() {
        for (Seat seat : bjContext.seats) {
            for (Position position : seat.allPositions()) {
                if (!position.getCards().isEmpty()) {
                    position.getCards().setBubbleState(AbstractPlayerCards.BubbleState.INACTIVE);
                }
            }
        }
    }

    /**
     * Only hands currently marked active are reset, so win and bust states stay; the dealer's hand
     * is always set inactive.
     */
    private void clearBubbleStates() {
        for (Seat seat : bjContext.seats) {
            for (Position position : seat.allPositions()) {
                if (position.getCards().getBubbleState() == AbstractPlayerCards.BubbleState.ACTIVE)
                    position.getCards().setBubbleState(AbstractPlayerCards.BubbleState.INACTIVE);
            }
        }
        bjContext.dealer.getCards().setBubbleState(AbstractPlayerCards.BubbleState.INACTIVE);
    }

    private BJPlayerCards getPlayerCards(PlayerPosition position) {
        return bjContext.findPosition(position).getCards();
    }

    private boolean anyCardDealt() {
        return bjContext.anyCardDealt();
    }

    /**
     * True for a blackjack hand whose seat has no early actions left; such seats cannot be opened
     * by a tab click.
     */
    private boolean isBlackJackWithoutActions(PlayerPosition position) {
        return getPlayerCards(position).isBlackJack()
                && bjContext.findPosition(position).getSeat().getEarlyActions().isEmpty();
    }

    /**
     * Returns the insurance charge reported by the bet manager, which onActionConfirmed posts as a
     * bet.
     */
    private BalanceUnit handleInsurance(final PlayerPosition position) {
        return betManager.setInsurance(position);
    }

    public BlackjackBetManager getBetManager() {
        return betManager;
    }

    /**
     * Resets the context's table properties and insurance status, clears requested seats at BJ7
     * tables and resets every bet place before the base cleanup runs.
     */
    @Override
    protected void doCleanup() {
        // reset contexts
        bjContext.setMaxSeats(-1);
        bjContext.properties = new BlackjackTableProperties();
        bjContext.getInsuranceStatus().reset();

        if (isBJ7)
            ((BJ7Context) bjContext).cleanRequestedSeats();

        for (BJDropRect bjDropRect : betManager.getPlacesList()) {
            bjDropRect.reset();
        }

        super.doCleanup();
    }

    /**
     * Cancels the drawing task with interruption and shuts its executor down at once. Both fields
     * are nulled so the next start builds a new pair.
     */
    protected void stopSmartMaskUpdate() {
        if (smartMaskTask != null) {
            smartMaskTask.cancel(true);
            smartMaskTask = null;
        }
        if (smartMaskExecutor != null) {
            smartMaskExecutor.shutdownNow();
            smartMaskExecutor = null;
        }
    }

    /**
     * A null overlay changes nothing.
     */
    protected void runSmartMasksUpdate(BJDigitalOverlay overlay) {
        if (overlay != null) {
            int[][] rects = overlay.getSmartMasks(); // squares that need to be rendered
            // A new drawing task starts only when none is running or the holder has lost its
            // buffer, and the overlay has mask rectangles. It runs at once and then every 200 ms
            // on its own single-thread executor. It is stopped through the stored future and its
            // executor.
            if ((smartMaskTask == null || (smartMasksHolder != null && !smartMasksHolder.hasBuffer())) && rects != null) {
                // Any earlier task and executor are torn down first, so a holder that lost its
                // buffer gets one new drawer rather than a second one running next to the old.
                stopSmartMaskUpdate();
                smartMaskExecutor = Executors.newSingleThreadScheduledExecutor();
                final SmartMaskDrawerFactory drawerFactory = new IjkSmartMaskDrawerFactory(smartMasksHolder, rects);
                smartMaskTask = smartMaskExecutor.scheduleAtFixedRate(drawerFactory, 0, 200, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Empty in this class; being public and non-final, it can be overridden to add views to the
     * activity.
     */
    public void onAddCustomViews(Activity activity) {

    }

    /**
     * Reopens the saved decision after an action error. With one second or less left (and not in a
     * broken game) the auto action is sent at once. Otherwise the panel returns with the remaining
     * time; for example, a deadline 8 s away reopens with 8000 ms.
     */
    private void restoreActionDecisionState() {
        final ActionDecisionState state = bjContext.getActionDecisionState();
        if (!state.isEmpty()) {
            final long currentTime = System.currentTimeMillis();
            final long timeLeft = state.endTime - currentTime;
            if (timeLeft <= SECOND && !bjContext.isInBrokenGame()) {
                sendAction(state.playerPosition, bjContext.getAutoAction());
            } else {
                updateActions(state.playerPosition, new HashSet<>(state.actions), timeLeft);
            }
        }
    }

    /**
     * For each of this player's seats, posts the golden-chip RETURNED tooltip when the round
     * result is a tie or the seat was force-folded, and its recorded main bet holds golden chips.
     * Several seats can each post one.
     */
    private void showGCReturnedIfNeeded(List<BJHandHistory> histories) {
        for (Seat s : bjContext.seats) {
            if (bjContext.isMyPosition(s)) {
                final BettingPositionViewModel.RoundResult roundResult = bjContext.bubblesResultsPresenter.getRoundResult(s.main.getCards(),
                        bjContext.dealer.getCards(), s.isFolded(), s.isPositionSplit());
                if (roundResult != null) {
                    if ((roundResult == BettingPositionViewModel.RoundResult.TIE || s.isForceFolded()) && betHasGoldenChips(histories, s.main)) {
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_GC_TOOLTIP, GoldenChipTooltipType.RETURNED);
                    }
                }
            }
        }
    }

    /**
     * True when any history entry for the position's id has golden chips in its MAIN bet; an empty
     * list gives false.
     */
    private boolean betHasGoldenChips(List<BJHandHistory> histories, Position position) {
        boolean result = false;
        for (BJHandHistory item : histories) {
            if (item.getPosition() == position.id && item.getBet(BJHandHistory.PositionType.MAIN).hasGolden()) {
                result = true;
                break;
            }
        }
        return result;
    }
}
