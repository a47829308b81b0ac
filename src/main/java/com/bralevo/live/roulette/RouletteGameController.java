/*
 * Runs one roulette table's round flow on top of the base controller. onStartBetting opens a
 * history entry holding the starting balance, and onRoundFinished fills that entry in and stores
 * it, so the two share currentHistoryItem and must run in that order for a round to be recorded.
 * Game events from the base event handling trigger button refreshes, favorites save and load, and
 * special preset bets. UI work goes out through the event queue or the handler, and favorites
 * saves run on an AsyncTask that reports back through toasts and a follow-up event.
 */
package com.bralevo.live.roulette;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.data.FavoritesStorage;
import com.bralevo.live.logic.AbstractGameController;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.roulette.adapter.RouletteGameRoundHistory;
import com.bralevo.live.roulette.model.Preset;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;
import com.bralevo.live.roulette.ui.views.NLSpecialDeskPanel;
import com.bralevo.live.roulette.ui.views.RLTDropRect;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;

import java.util.Date;

public class RouletteGameController extends AbstractGameController<RouletteTablePosition, RLTDropRect> {

    @SuppressWarnings("unused")
    private static final String TAG = "RouletteGameController";

    /**
     * Same object the base class holds as betManager, kept with its concrete type so roulette-only
     * calls such as calculateWin and addChipBulk need no cast.
     */
    final TableBetManager tableBetManager;
    
    // ui
    protected final RouletteContext rouletteContext;
    protected NLSpecialDeskPanel specialBetsPanel;
    protected Context context;

    // system
    private RouletteGameRoundHistory currentHistoryItem;

    /**
     * init must run before any favorites save completes, because the save task's toasts use the
     * context it sets.
     */
    public RouletteGameController(TableBetManager betManager, RouletteActivity activity) {
        super(betManager);
        this.tableBetManager = betManager;
        this.rouletteContext = activity.getGameContext();
        init(activity);
    }

    /**
     * Refreshes the available actions by posting a UI update to the event queue, not by touching
     * views directly.
     */
    private void updateButtons() {
        eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
    }

    @Override
    public boolean doubleBets() {
        return tableBetManager.doubleBets();
    }

    @Override
    protected void doCleanup() {
        rouletteContext.getHistoryItems().clear();
        // A new zeroed array of 37 counters replaces the statistics rather than clearing the old
        // one.
        int fullStats[] = new int[37];
        rouletteContext.setFullStats(fullStats);

        if (specialBetsPanel != null) {
            specialBetsPanel.resetCompleteBets();
        }
        // Roulette-specific state is reset first, then the base cleanup runs.
        super.doCleanup();
    }
    
    /**
     * Completes the history entry created in {@link #onStartBetting()} when the round had confirmed bets.
     */
    @Override
    public void onRoundFinished(GameRoundResult result) {
        // An entry is stored only when betting started this round and a bet was confirmed;
        // otherwise no history round is added, but the winning number is still appended below.
        if (currentHistoryItem != null && betManager.hasConfirmedBet()) {
            currentHistoryItem.setResult(result.getWinningNumber());
            BalanceUnit betSum = betManager.getSum();
            BalanceUnit jpBet = new BalanceUnit(result.getJackpotBet());
            // The recorded stake excludes the jackpot part; e.g. a bet sum of 10 with a jackpot
            // bet of 1 records 9 as the bet amount and 1 as the jackpot bet.
            currentHistoryItem.setBetAmount(betSum.subtract(jpBet));
            currentHistoryItem.setJackpotBet(jpBet);
            currentHistoryItem.setJackpotWinAmount(new BalanceUnit(result.getJackpotWin()));

            BalanceUnit winAmount;
            // A winning number of -1 marks a canceled round, so the whole bet sum is recorded as
            // the amount returned.
            if (result.getWinningNumber() == -1) { // round canceled
                winAmount = betSum;
            } else {
                winAmount = ((TableBetManager) betManager).calculateWin(result.getWinningNumber());
            }
            currentHistoryItem.setWinAmount(winAmount);
            currentHistoryItem.setGameCode(GameContext.getInstance().getGameCode());
            currentHistoryItem.setTime(new Date());
            // The balance is read at finish time, and the cancel flag stops the win from being
            // added in setHistoryEndBalance.
            setHistoryEndBalance(currentHistoryItem, GameContext.getInstance().getBalanceManager().getBalance(), winAmount, result.getWinningNumber() == -1);
            rouletteContext.addHistoryRound(currentHistoryItem);
        }
        // The entry is filled before the base handling, using the bets held when this method is
        // entered.
        super.onRoundFinished(result);
        // Appended for every finished round, including -1 for a canceled one.
        rouletteContext.addToHistoryList(result.getWinningNumber());
    }


    public boolean onBackPressed() {
    	return false;
    }
    
    private void setHistoryEndBalance(RouletteGameRoundHistory entry, BalanceUnit currentBalance, BalanceUnit win, boolean roundCanceled) {
        BalanceUnit endBalance = currentBalance;
        // Only under Italian regulation is the win added; e.g. a balance of 100 with a win of 20
        // gives an end balance of 120, and otherwise 100 is stored as is.
        if(UIConfigUtils.isItalianRegulationEnabled() && !roundCanceled) {
            endBalance = endBalance.add(win);
        }
        entry.setEndBalance(endBalance);
    }

    /**
     * Save current layout of chips onto the specified favorite slot.
     * @param fav_num - favorites slot to save to
     * @return true - if save done. Otherwise false (save fail)
     */
    public synchronized boolean saveToFavorites(int fav_num) {
        // Synchronized, so saves started by overlapping background tasks run one after another;
        // the bet history copy is what gets stored.
        return FavoritesStorage.saveToFavorites(tableBetManager.getHistoryCopy(), fav_num);
    }

    /**
     * Load bets from favorite slot.
     * @param fav_num - favorites slot to load
     */
    public void loadFromFavorites(int fav_num) {
        BetGroup<RouletteTablePosition> favoriteBets = FavoritesStorage.loadFromFavorites(fav_num);
        // A null result from storage leaves the table's bets unchanged.
        if (favoriteBets != null) {
            tableBetManager.addChipBulk(favoriteBets);
        }
    }
    
    @Override
    protected void handleEvent(Event<?> event, Object params) {
        // Base handling runs first for every event, and roulette-specific reactions follow.
        super.handleEvent(event, params);
        switch (event.getType()) {
            case GAME_TABLE_CLOSED:
                eventQueue.postEvent(Event.EVENT_HIDE_TOOLTIP);
                break;
            case ROULETTE_TABLE_SWITCHED:
            case ON_BETS_CONFIRMED:
                updateButtons();
                break;
            case FAVORITE_BAR_ACTION:
                // first holds the action and second holds the favorites slot number.
                Pair<Event.FavBetAction, Integer> pair = Event.EVENT_FAVORITE_BAR_ACTION.getValue(params);
                // Only SAVE and LOAD are acted on, so the ON_SAVE_SUCCESSFUL event posted by the
                // save task falls through here without effect.
                switch (pair.first) {
                    case SAVE:
                        // Saving goes through a background task, while loading below runs on the
                        // calling thread.
                        executeFavoritesSave(pair.second);
                        break;
                    case LOAD:
                        loadFromFavorites(pair.second);
                        break;
                }
                break;
            case SET_SPECIAL_BETS:
                BalanceUnit selectedChip = GameContext.getInstance().getBalanceManager().getSelectedChip();
                Preset preset = Event.EVENT_SET_SPECIAL_BETS.getValue(params);
                // The preset is scaled by the chip selected right now, so the same preset places
                // larger bets with a larger chip.
                BetGroup<RouletteTablePosition> betGroup = preset.getBetValue(selectedChip, RouletteTablePosition.Map.SPECIAL);
                tableBetManager.addChipBulk(betGroup);
                // The tracked amount is the total of the bet group just added.
                ApplicationTracking.track(ApplicationTracking.PLACE_BET_SPECIAL,
                        GameContext.getInstance().getCurrentTableName(),
                        betGroup.getBetSum().getTotalValue());
                break;
            case TRAIL_BET: {
                eventQueue.postUiUpdate(IUpdatable.State.TRAIL_BET);
            }
            default:
                break;
        }
    }

    @Override
    protected void onStartBetting() {
        super.onStartBetting();
        // A fresh entry is created for every betting phase, so a round without confirmed bets
        // simply leaves its entry unused.
        currentHistoryItem = new RouletteGameRoundHistory();
        currentHistoryItem.setStartBalance(GameContext.getInstance().getBalanceManager().getBalance());
        // Enabling the table is deferred to the handler rather than done inline in this callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                postStartBetting();
            }
        });
    }

    @Override
    protected void onEndBetting() {
        super.onEndBetting();
        // The complete-bets state goes back to DEFAULT when betting ends, and the panel itself is
        // reset later in postEndBetting.
        rouletteContext.getViewModel().setCompleteBetsState(RouletteViewModel.CompleteBetsState.DEFAULT);
        handler.post(new Runnable() {
            @Override
            public void run() {
                postEndBetting();
            }
        });
    }

    protected void postStartBetting() {
        setTableEnabled(true);
    }

    protected void postEndBetting() {
        setTableEnabled(false);
        if (specialBetsPanel != null) {
            specialBetsPanel.resetCompleteBets();
        }
    }

    public void setTableEnabled(boolean val) {
        updateButtons();
    }
    
    /**
     * Saves the current bets to the given favorites slot in the background.
     */
    private final class SaveToFavorites extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Kept so onPostExecute can report which slot was saved.
         */
        private Integer _currFavSaving;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            _currFavSaving = params[0];
            // Runs off the UI thread and returns whether storage accepted the save.
            return saveToFavorites(_currFavSaving);
        }

        @Override
        protected void onPostExecute(Boolean res) {
            // The progress dialog is hidden whether or not the save succeeded.
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_PROGRESS_HIDE);
            if (!res) {
                Toast.makeText(context, R.string.rlt_message_error_cant_save_to_favorites, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, R.string.rlt_message_favorite_bet_saved, Toast.LENGTH_LONG).show();
                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_FAVORITE_BAR_ACTION, Pair.create(Event.FavBetAction.ON_SAVE_SUCCESSFUL, _currFavSaving));
            }
        }

    }

    public void executeFavoritesSave(Integer num) {
        // Nothing is started when no bet is on the table, so no toast or progress-hide event
        // follows.
        if (tableBetManager.isBetPresent()) {
            new SaveToFavorites().execute(num);
        }
    }

    public void init(RouletteActivity activity) {
        this.context = activity;
    }

    /**
     * Links each neighbour button's view id to a neighbour count from 1 to 5.
     */
    public enum NeighbourButtons {
        _1(R.id.neig1, 1),
        _2(R.id.neig2, 2),
        _3(R.id.neig3, 3),
        _4(R.id.neig4, 4),
        _5(R.id.neig5, 5);

        final int id;
        final int value;

        NeighbourButtons(int id, int value) {
            this.id = id;
            this.value = value;
        }

        public static int getIdByValue(int value) {
            // Returns 0 when no button has the given value.
            int result = 0;
            for(NeighbourButtons button : NeighbourButtons.values()) {
                if (button.value == value) {
                    result = button.id;
                    break;
                }
            }
            return result;
        }

        public static int getValueById(int id) {
            // Returns 0 when the id belongs to no neighbour button.
            int result = 0;
            for(NeighbourButtons button : NeighbourButtons.values()) {
                if (button.id == id) {
                    result = button.value;
                    break;
                }
            }
            return result;
        }
    }
}
