/*
 * Holds Hi-Lo game state: the current card, a list of history results, per-card counts from server
 * statistics, and two bindable settings for multi-place betting and stake betting mode. Updating
 * the current card posts EVENT_ON_HILO_CARD_UPDATED with a Card built from the card code,
 * optionally appending to history first. Setters of bindable fields notify data binding. Opening
 * the game screen starts the tablet or phone activity depending on the device.
 */
package com.bralevo.live.hilo;

import android.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.StakeBettingMode;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.protocol.GameCard;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HiloContext extends AbstractContext<HiloBetManager> {

    public static final int PAYOUT_TO_REGULAR_COEFICIENT = 10;

    /**
     * volatile so a card set on one thread is visible to readers on others without locking.
     */
    private volatile GameCard currentCard;
    /**
     * setHistory reverses its input, e.g. [C, B, A] becomes [A, B, C], and both addHistoryItem and
     * updateCurrentCard append at the end.
     */
    private LinkedList<JoinResponse.HiloPayload.HiloHistoryResult> history = new LinkedList<com.bralevo.live.proto.game.JoinResponse.HiloPayload.HiloHistoryResult>();
    /**
     * Card to count, rebuilt completely by setStats; a card repeated in the input keeps its last
     * count.
     */
    private Map<GameCard, Integer> stat = new HashMap<GameCard, Integer>();

    @Bindable
    private boolean multiplaceBetAllowed;

    @Bindable
    private StakeBettingMode stakeBettingMode = StakeBettingMode.BET_ALL;

    @Override
    public GameType getGameType() {
        return GameType.HiLo;
    }

    @Override
    public void openGameScreen() {
        CommonApplication.getInstance().startNewActivity(
                UIConfigUtils.isTablet() ? HiloTabletActivity.class : HiloPhoneActivity.class,
                GameType.HiLo);
    }

    public void updateCurrentCard(GameCard newCard, boolean saveToStats) {
        this.currentCard = newCard;

        // Listeners receive this Card built from the code, not the GameCard itself.
        Card card = new Card(Live2Utils.Cards.getCardCode(currentCard));

        if (saveToStats) {
            // Items added here carry false as their second argument.
            history.add(new JoinResponse.HiloPayload.HiloHistoryResult(newCard, false));
        }

        eventQueue.postEvent(Event.EVENT_ON_HILO_CARD_UPDATED, card);
    }

    public GameCard getCurrentCard() {
        return currentCard;
    }

    public void addHistoryItem(JoinResponse.HiloPayload.HiloHistoryResult historyResult) {
        history.add(historyResult);
    }

    public void setHistory(List<JoinResponse.HiloPayload.HiloHistoryResult> history) {
        this.history.clear();
        this.history.addAll(history);
        Collections.reverse(this.history);
    }

    /**
     * Returns the live list, so callers see later changes and can modify it.
     */
    public List<JoinResponse.HiloPayload.HiloHistoryResult> getHistory() {
        return history;
    }

    public void setStats(List<GameResultStatistics.HiloPayload.HiloStatisticsItem> stats) {
        stat.clear();
        for (GameResultStatistics.HiloPayload.HiloStatisticsItem s : stats) {
            // Cards and counts come straight from the server items; an empty list leaves the map
            // empty.
            stat.put(s.card, s.cardCount);
        }
    }

    @Override
    public HiloBetManager initBetManager() {
        return new HiloBetManager(this);
    }

    public Map<GameCard, Integer> getStats() {
        return stat;
    }

    public void setMultiplaceBetAllowed(boolean multiplaceBetAllowed) {
        this.multiplaceBetAllowed = multiplaceBetAllowed;
        notifyPropertyChanged(BR.multiplaceBetAllowed);
    }

    public boolean isMultiplaceBetAllowed() {
        return multiplaceBetAllowed;
    }

    public StakeBettingMode getStakeBettingMode() {
        return stakeBettingMode;
    }

    public void setStakeBettingMode(StakeBettingMode stakeBettingMode) {
        this.stakeBettingMode = stakeBettingMode;
        notifyPropertyChanged(BR.stakeBettingMode);
        // betManager is notified too, so bindings that read it re-evaluate when the mode changes.
        notifyPropertyChanged(BR.betManager);
    }

}
