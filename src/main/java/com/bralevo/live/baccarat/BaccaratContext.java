/*
 * Holds the mini-baccarat table state. This covers the summary results behind the scorecards, the
 * detailed history of rounds bet on, bet statistics, scorecard and limits-panel flags, the table
 * variant and the shoe-change flag. On joining a table it loads the variant, the multi-bet flag,
 * past results and any cards already dealt into the PLAYER and BANKER places. Each betting phase
 * starts a fresh BcrGameRoundHistory holding the start balance. At round end the hands held by the
 * bet places are added to it, the winner and payout are computed through the bet manager, the
 * histories are appended, and win events and UI updates are posted.
 */
package com.bralevo.live.baccarat;

import android.databinding.Bindable;
import android.support.annotation.NonNull;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.baccarat.model.BaccaratBetStatistics;
import com.bralevo.live.baccarat.model.BaccaratBetStatisticsItem;
import com.bralevo.live.baccarat.ui.adapters.BcrGameRoundHistory;
import com.bralevo.live.baccarat.ui.adapters.BcrHandState;
import com.bralevo.live.baccarat.ui.adapters.BcrPlayerCards;
import com.bralevo.live.baccarat.ui.adapters.BcrPlayerType;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.JoinMBCTableInfo;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.AbstractPlayerCards;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.activity.BaccaratActivity;
import com.bralevo.live.ui.activity.BaccaratActivity.Type;
import com.bralevo.live.ui.notification.DealerMessage;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;

import java.util.ArrayList;
import java.util.List;

public class BaccaratContext extends AbstractContext<BCRBetManager> {

    private static final String TAG = "BaccaratContext";

    /**
     * Summary results read by the scorecards; cleared on screen open, on unregister and by the
     * controller's cleanup.
     */
    private final BaccaratResult history = new BaccaratResult();
    /**
     * Detailed entries only for rounds that were not canceled and had a bet placed.
     */
    private final List<BcrGameRoundHistory> detailedHistory = new ArrayList<BcrGameRoundHistory>();
    /**
     * Replaced at each start of betting; a round that ends before any betting phase was seen uses
     * a fresh history instead.
     */
    private BcrGameRoundHistory roundHistory;
    private BaccaratBetStatistics betStats = new BaccaratBetStatistics();

    public static final int NO_SCORECARD_SELECTED = -1;

    private int maximizedScorecard = NO_SCORECARD_SELECTED;

    private boolean isLimitsPanelOpen = false;
    private boolean shoeChangeInProgress = false;

    private Type baccaratType = Type.UNDEFINED;

    @Override
    public BCRBetManager initBetManager() {
        return new BCRBetManager(this);
    }
    
    @Override
    public void openGameScreen() {
        // Both histories are emptied whenever the game screen opens, so results from the table
        // join that follows start from empty.
        CommonApplication.getInstance().startNewActivity(BaccaratActivity.class, GameType.BaccaratMini);
        history.clear();
        detailedHistory.clear();
    }

    @Override
    public GameType getGameType() {
        return GameType.BaccaratMini; 
    }

    @Override
    public void unregister() {
        super.unregister();
        history.clear();
        detailedHistory.clear();
    }

    @Override
    protected <T> void handleEvent(Event<T> event, T eventData) {
        super.handleEvent(event, eventData);
        switch (event.getType()) {
            case ON_TABLE_JOINED:
                final JoinMBCTableInfo tableInfo = (JoinMBCTableInfo) event.getValue(eventData);

                if (tableInfo != null) {
                    processTableInfo(tableInfo);
                }
                break;
        }
    }

    @Override
    protected void onStartBetting() {
        super.onStartBetting();

        // The start balance is captured when betting opens, before this round's stakes are placed.
        roundHistory = new BcrGameRoundHistory();
        roundHistory.setStartBalance(GameContext.getInstance().getBalanceManager().getBalance());
        clearBetStats();
    }

    @Override
    protected void onRoundFinished(GameRoundResult result) {
        super.onRoundFinished(result);

        BaccaratScoreCardButtons baccaratScoreCardButtons = getHistory().getScoreCardButtons();
        // If a scorecard player or banker button was pressed during the round, its blinking stops
        // and the UI is told to stop showing it.
        if (baccaratScoreCardButtons.isPlayerPressed || baccaratScoreCardButtons.isBankerPressed) {
            baccaratScoreCardButtons.cancelBlinking();
            CommonApplication.getInstance().getEventQueue().postUiUpdate(IUpdatable.State.SCORE_CARD_BLINK, false);
        }
        
        // fullRound is true when this round's betting phase was seen; otherwise the history below
        // has no start balance.
        boolean fullRound = roundHistory != null;
        BcrGameRoundHistory roundHistory = fullRound ? this.roundHistory : new BcrGameRoundHistory();
        if (roundHistory != null) {
            roundHistory.setGameCode(GameContext.getInstance().getGameCode());
            roundHistory.setBet(betManager.getSum());

            BcrPlayerCards playerCards = betManager.getPlacesList().findByType(BaccaratPlayerPosition.PLAYER).getPlayerCards();
            BcrPlayerCards bankerCards = betManager.getPlacesList().findByType(BaccaratPlayerPosition.BANKER).getPlayerCards();
            // If either hand has no cards, nothing is recorded and the CARDS, BALANCE and HISTORY
            // updates at the end are skipped as well.
            if (playerCards.getCardsSize() == 0 || bankerCards.getCardsSize() == 0) {
                return;
            }

            roundHistory.setTime(GameContext.getInstance().getServerTime());
            // The history gets new BcrPlayerCards objects built from each place's cards, instead
            // of the places' own holders.
            roundHistory.addCards(BcrPlayerType.BANKER, new BcrPlayerCards(bankerCards));
            roundHistory.addCards(BcrPlayerType.PLAYER, new BcrPlayerCards(playerCards));
            // The state must be calculated after both hands are added, because the payout, the
            // summary entry and the bubbles below all read getState.
            roundHistory.calculateState();

            // A negative winning number marks a canceled round, as the roundCanceled argument
            // below shows.
            if (result.getWinningNumber() >= 0 && betManager.isBetPresent()) {
                detailedHistory.add(roundHistory);
                eventQueue.postEvent(Event.EVENT_HISTORY_ADD_ITEM, result.getWinningNumber());
            }

            if (betManager.isBetPresent()) {
                BalanceUnit totalWinAmount = betManager.calculateWinAmount(roundHistory);

                // Example: game balance 100 and a win of 40 give an end balance of 140 under
                // Italian regulation, and 100 otherwise or when the round was canceled.
                setHistoryEndBalance(roundHistory, GameContext.getInstance().getBalanceManager().getGameBalance(), totalWinAmount, result.getWinningNumber() < 0);

                roundHistory.setWinAmount(totalWinAmount);
                // Win events are posted only for a nonzero win in a round that was not canceled.
                if (!totalWinAmount.isZero() && result.getWinningNumber() >= 0) {
                    eventQueue.postEvent(Event.EVENT_BALANCE_ACTION, new Pair(Event.Action.WIN, totalWinAmount));
                    eventQueue.postEvent(Event.EVENT_DISPLAY_WIN, Pair.create(result.getWinningNumber(), totalWinAmount));
                }
            }
            else {
                // The conditional evaluates to true exactly when the winning number is negative,
                // which is the canceled case.
                setHistoryEndBalance(roundHistory, GameContext.getInstance().getBalanceManager().getGameBalance(), BalanceUnit.ZERO, result.getWinningNumber() >= 0 ? false : true);
            }

            if (result.getWinningNumber() >= 0) {
                // The summary entry records the state code, the winning points and both pair
                // flags.
                history.add(roundHistory.getState().code, roundHistory.getWinPoints(), roundHistory.isBankerPair(), roundHistory.isPlayerPair());
            }
            
            BcrHandState winState = roundHistory.getState();
            if (winState == BcrHandState.PLAYER) {
                playerCards.setBubbleState(AbstractPlayerCards.BubbleState.WIN);
                bankerCards.setBubbleState(AbstractPlayerCards.BubbleState.BUST);
            }
            else if (winState == BcrHandState.BANKER) {
                bankerCards.setBubbleState(AbstractPlayerCards.BubbleState.WIN);
                playerCards.setBubbleState(AbstractPlayerCards.BubbleState.BUST);
            }
            else { /* Tie */
                // On a tie both hands show the WIN bubble.
                bankerCards.setBubbleState(AbstractPlayerCards.BubbleState.WIN);
                playerCards.setBubbleState(AbstractPlayerCards.BubbleState.WIN);
            }
        }

        eventQueue.postUiUpdate(IUpdatable.State.CARDS);
        eventQueue.postUiUpdate(IUpdatable.State.BALANCE);
        eventQueue.postUiUpdate(IUpdatable.State.HISTORY);
    }

    /**
     * The end balance is the current game balance. The win is added only when Italian regulation
     * is on and the round was not canceled.
     */
    public void setHistoryEndBalance(BcrGameRoundHistory history, BalanceUnit currentBalance, BalanceUnit win, boolean roundCanceled) {
        BalanceUnit endBalance = currentBalance;
        if (UIConfigUtils.isItalianRegulationEnabled() && !roundCanceled) {
            endBalance = endBalance.add(win);
        }

        history.setEndBalance(endBalance);
    }

    public List<BcrGameRoundHistory> getDetailedHistory() {
        return detailedHistory;
    }
    
    public BaccaratResult getHistory() {
        return history;
    }

    public int getMaximizedScorecard() {
        return maximizedScorecard;
    }

    public void setMaximizedScorecard(int maximizedScorecard) {
        this.maximizedScorecard = maximizedScorecard;
    }

    public boolean isLimitsPanelOpen() {
        return isLimitsPanelOpen;
    }

    public void setLimitsPanelOpen(boolean isLimitsPanelOpen) {
        this.isLimitsPanelOpen = isLimitsPanelOpen;
    }

    private void processTableInfo(@NonNull JoinMBCTableInfo info) {
        // Any table without squeeze is DEFAULT; reset() restores UNDEFINED until the next join.
        baccaratType = info.isSqueezeEnabled() ? Type.SQUEEZE : Type.DEFAULT;
        multibetAllowed = info.isMultibetAllowed();

        final BaccaratResult history = info.getHistory();
        if (history != null) {
            // The table's past results are appended to any entries already held.
            this.history.addAll(history);
        }

        final List<Card> player = info.getPlayer();
        final List<Card> banker = info.getBanker();

        // A null or empty hand list adds no cards.
        boolean playerPresent = player != null && !player.isEmpty();
        boolean bankerPresent = banker != null && !banker.isEmpty();

        if (playerPresent) {
            addCards(player, BaccaratPlayerPosition.PLAYER);
        }

        if (bankerPresent) {
            addCards(banker, BaccaratPlayerPosition.BANKER);
        }

        // HISTORY is always refreshed after a join, but CARDS only when at least one hand had
        // cards.
        eventQueue.postUiUpdate(IUpdatable.State.HISTORY);

        if (playerPresent || bankerPresent) {
            eventQueue.postUiUpdate(IUpdatable.State.CARDS);
        }

        eventQueue.postEvent(Event.EVENT_UPDATE_MODE);
    }

    @Override
    protected void reset() {
        super.reset();

        baccaratType = Type.UNDEFINED;
    }

    /**
     * Cards are appended to the place's holder in list order. It is called only for PLAYER and
     * BANKER, the places that hold cards, and does nothing if the place is not found.
     */
    private void addCards(@NonNull List<Card> cards, BaccaratPlayerPosition position) {
        BCRDropRect dropRect = betManager.getPlacesList().findByType(position);
        if (dropRect != null) {
            final BcrPlayerCards playerCards = dropRect.getPlayerCards();

            for (Card card : cards) {
                playerCards.addCard(card);
            }
        }
    }

    public Type getBaccaratType() {
        return baccaratType;
    }

    public boolean isSqueezeEnabled() {
        return baccaratType == Type.SQUEEZE;
    }

    public void setBetStats(List<BaccaratBetStatisticsItem> stats) {
        betStats.setStatistics(stats);
        // data binding id of the betStats property
        notifyPropertyChanged(BR.betStats);
    }

    @Bindable
    public BaccaratBetStatistics getBetStats() {
        return betStats;
    }

    /**
     * Runs at every start of betting, so statistics from the previous round never remain on
     * screen.
     */
    public void clearBetStats() {
        betStats.clear();
        notifyPropertyChanged(BR.betStats);
    }

    @Override
    public void updateDealerMessage() {
        // The shoe-change dealer message replaces the normal one while a shoe change is in
        // progress, unless the client is on a new live table and the variant is not squeeze.
        if (shoeChangeInProgress && (!CommonApplication.getInstance().getLiveAPI().isOnNewLiveTable() || isSqueezeEnabled())) {
            GameContext.getInstance().getDealerInfoManager().updateDealerMessage(DealerMessage.SHOE_CHANGE);
        } else {
            super.updateDealerMessage();
        }
    }

    public void setShoeChangeInProgress(boolean shoeChangeInProgress) {
        this.shoeChangeInProgress = shoeChangeInProgress;
    }
}
