/*
 * Holds roulette table state on top of AbstractContext: winning-number history, round history
 * items, stats, the selected neighbours district, and a view model for the open desk and view
 * mode. The constructor rejects any non-roulette game type and builds the bet manager, using the
 * French variant for French roulette. On game-flow changes it switches the view model between game
 * and betting modes unless auto-switching is locked. The switch back to betting is delayed by one
 * second and cancelled when the game state arrives.
 */
package com.bralevo.live.roulette;

import android.databinding.Bindable;
import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.adapter.RouletteGameRoundHistory;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;

import java.util.ArrayList;
import java.util.List;

public class RouletteContext extends AbstractContext<TableBetManager> {

    private Stats stats = new Stats();

    // winning numbers history
    private final ArrayList<Integer> historyList = new ArrayList<>();

    private List<RouletteGameRoundHistory> historyItems = new ArrayList<RouletteGameRoundHistory>();

    // currently selected neighbours district, reset to 2 on joining a table
    private int currentNeigh = 2;

    private final GameType rouletteType;

    private final RouletteViewModel viewModel = new RouletteViewModel();

    /**
     * This handler is bound to the main looper, so the delayed view-mode change runs on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    public RouletteContext(GameType rouletteType) {
        if (rouletteType.category != GameCategory.Roulette) {
            throw new IllegalArgumentException("not roulette type: " + rouletteType);
        }

        this.rouletteType = rouletteType;
        // initBetManager reads rouletteType, so it is called only after that field is assigned.
        betManager = initBetManager();
    }

    public void setCurrentNeighborsDistrict(int number) {
        currentNeigh = number;
        // Notifies data binding so views bound to the neighbours district refresh.
        notifyPropertyChanged(BR.currentNeighborsDistrict);
    }

    @Bindable
    public int getCurrentNeighborsDistrict() {
        return currentNeigh;
    }

    public Stats getFullStats() {
        return stats;
    }

    public void setFullStats(int[] items) {
        stats.setStats(items);
    }

    public void setHistoryList(List<Integer> items) {
        // Replaces the contents but keeps the same list instance that getHistoryList returns.
        historyList.clear();
        historyList.addAll(items);
    }

    public List<Integer> getHistoryList() {
        return historyList;
    }

    public void addToHistoryList(Integer winningNumber) {
        historyList.add(winningNumber);
    }

    @Override
    protected void reset() {
        viewModel.reset(this);
    }

    @Override
    public void openGameScreen() {
        CommonApplication.getInstance().startNewActivity(RouletteActivity.class, rouletteType);
    }

    @Override
    public GameType getGameType() {
        return rouletteType;
    }

    public void setCurrentDesk( DeskType desk) {
        viewModel.setCurrentDesk(desk);
    }

    public DeskType getCurrentDesk() {
        return getViewModel().getCurrentDesk();
    }

    public boolean isNeighborDeskOpen() {
        return getViewModel().getCurrentDesk() == DeskType.NEIGHBORS;
    }

    public boolean isSpecialDeskOpen() {
        return getViewModel().getCurrentDesk() == DeskType.SPECIAL;
    }

    public void addHistoryRound(RouletteGameRoundHistory currentHistoryItem) {
        historyItems.add(currentHistoryItem);
    }

    @Override
    public void onJoinTable() {
        super.onJoinTable();
        // Joining a table puts the neighbours district back to 2.
        currentNeigh = 2;
    }

    public List<RouletteGameRoundHistory> getHistoryItems() {
        return historyItems;
    }

    @Override
    public void onGameFlowStateChanged(GameContext.GameFlowState gameFlowState) {
        super.onGameFlowStateChanged(gameFlowState);
        if (!viewModel.isViewModeAutoSwitchLocked()) {
            switch (gameFlowState) {
                case GAME:
                    // Clearing all callbacks drops a pending delayed switch to betting, so it
                    // cannot override the game mode.
                    handler.removeCallbacksAndMessages(null);
                    viewModel.setViewMode(RouletteViewModel.ViewMode.GAME);
                    break;
                case JOINED_TABLE:
                    viewModel.setViewMode(RouletteViewModel.ViewMode.BETTING);
                    break;
                case BETTING:
                    // Example: when the flow moves from GAME to BETTING, the mode becomes BETTING
                    // 1000 ms later. If it is already BETTING, nothing is posted.
                    if (viewModel.getViewMode() != RouletteViewModel.ViewMode.BETTING) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.setViewMode(RouletteViewModel.ViewMode.BETTING);
                            }
                        }, 1000);
                    }
                    break;
            }
        }
    }

    @Override
    public TableBetManager initBetManager() {
        // Only FrenchRoulette gets the La Partage bet manager. Every other roulette type uses the
        // plain table bet manager.
        return rouletteType == GameType.FrenchRoulette ? new FrenchTableBetManager(this) : new TableBetManager(this);
    }

    @Override
    public boolean isNewUi() {
        return true;
    }

    public RouletteViewModel getViewModel() {
        return viewModel;
    }
}
