/*
 * Tracks the player's balance and chip selection for the current game and exposes them as bindable
 * properties for data binding. The constructor picks one ABalanceProvider from UI configuration,
 * and every balance read and write goes through it. That provider is a plain provider, one wrapped
 * to hold a separate table balance, an integration provider that switches between two underlying
 * providers, or a standalone variant. Setters push values into the provider first, then update the
 * pending-confirm state, re-check the golden chip selection and notify bound views. A
 * PendingConfirm record freezes the in-game client balance from initPendingConfirm until both an
 * approval and a balance update have arrived.
 */
package com.bralevo.live.logic;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.GoldenChipBonus;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.GoldenChipBonusInfo;
import com.bralevo.live.ui.model.ChipData;
import com.bralevo.live.utils.ChipSetUtil;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;

public class BalanceManager extends BaseObservable {
    public static final String TAG = BalanceManager.class.getSimpleName();

    public static enum BalanceType {
        TOTAL, PLAYABLE, TABLE
    }

    private static final Map<String, GoldenChipBonus> NOT_INITED = Collections.unmodifiableMap(Collections.<String, GoldenChipBonus>emptyMap());

    /**
     * A single shared instance with four fixed values, returned unchanged by every getTipChips
     * call.
     */
    private static final ChipData TIP_CHIPS = new ChipData(100L, 500L, 1000L, 2500L);
    /**
     * Created with both flags true, so isValid() is false and the snapshot is ignored until
     * initPendingConfirm runs.
     */
    PendingConfirm pendingConfirm = new PendingConfirm(BalanceUnit.ZERO);
    GameContext gameContext;
    private BalanceUnit selectedChip = BalanceUnit.ZERO;
    /**
     * Regular part of the most recent chip whose regular balance was positive; stays 0 until such
     * a chip is selected, and selectLastRegularChip restores from it.
     */
    private long lastSelectedRegularChip = 0;
    private ChipData regularChips = new ChipData();

    /**
     * Set by updateGoldenBalance and cleared by resetGoldenFlag; while false, and not on a new
     * live table, getGoldenChips returns an empty chip set.
     */
    private boolean goldenChipsInitialised = false;

    /**
     * Fixed once in the constructor; all balance getters and setters of this class delegate here.
     */
    ABalanceProvider provider;

    public BalanceUnit getBalance() {
        return provider.getBalance();
    }

    public BalanceUnit getTotalBalance() {
        return provider.getTotalBalance();
    }

    @Bindable
    public synchronized BalanceUnit getLobbyBalance() {
        return provider.getLobbyBalance();
    }

    @Bindable
    public BalanceUnit getClientBalance() {
        return getClientBalance(true);
    }

    /**
     * Outside a game, returns the provider's lobby balance. In a game with a pending confirm,
     * returns the frozen snapshot so the shown balance does not move until approval and balance
     * update both arrive. Otherwise it returns the game balance minus unconfirmed bets.
     */
    public BalanceUnit getClientBalance(boolean inGame) {
        BalanceUnit lobbyBalance;
        if (!inGame) {
            lobbyBalance = provider.getLobbyBalance();
        } else if (pendingConfirm.isValid()) {
            Log.v("PendingConfirm", "it's pending balance = " + pendingConfirm.tempBalance);
            lobbyBalance = pendingConfirm.tempBalance;
        } else {
            lobbyBalance = getGameBalanceExcludingUnconfirmed();
        }
        return lobbyBalance;
    }


    /**
     * Unconfirmed bets are subtracted only outside a broken game; for example, a game balance of
     * 1000 with 200 unconfirmed gives 800. The check against BalanceUnit.ZERO compares references,
     * not amounts.
     */
    public BalanceUnit getGameBalanceExcludingUnconfirmed() {
        BalanceUnit balance = provider.getGameBalance();
        if (!gameContext.getAbstractContext().isInBrokenGame()) {
            BalanceUnit unconfirmed = gameContext.getAbstractContext().getBetManager().getUnconfirmed();
            if (unconfirmed != null && unconfirmed != BalanceUnit.ZERO) {
                balance = balance.subtract(unconfirmed);
            }
        }
        return balance;
    }

    /**
     * Integration takes precedence over standalone. The regulation wrapper applies only on the
     * live1 path, whether that provider is used alone or as the integration's first provider. The
     * integration's second provider is always a fresh plain BalanceProvider.
     */
    BalanceManager(GameContext gameContext) {
        this.gameContext = gameContext;
        ABalanceProvider live1Provider = new BalanceProvider();
        if (UIConfigUtils.isItalianRegulationEnabled()) {
            live1Provider = new ItalianBalanceProvider(live1Provider);
        }
        if (UIConfigUtils.isIntegration()) {
            provider = new IntegrationBalanceProvider(live1Provider, new BalanceProvider());
        } else if (UIConfigUtils.isLive2Standalone()) {
            provider = new Live2StandaloneBalanceProvider();
        } else {
            provider = live1Provider;
        }
    }

    /**
     * The provider is updated first so that the golden chip check and the notified getters read
     * the new value. The balance update also counts as the balance half of any pending confirm.
     */
    public void setBalance(BalanceUnit balance, BalanceType type, boolean isLive2) {
        provider.setBalance(balance, type, isLive2);
        setPendingConfirmBalanceUpdated();
        updateGoldenChipPanel();
        notifyPropertyChanged(BR.clientBalance);
        notifyPropertyChanged(BR.lobbyBalance);
    }

    public void setSelectedChip(long chipValue) {
        setSelectedChip(new BalanceUnit(chipValue));
    }

    /**
     * The regular value is remembered only when positive, so selecting a golden-only chip keeps
     * the last regular choice for selectLastRegularChip.
     */
    public void setSelectedChip(BalanceUnit selectedChip) {
        this.selectedChip = selectedChip;
        if (selectedChip.getRegularBalance() > 0) {
            lastSelectedRegularChip = selectedChip.getRegularBalance();
        }
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_CHIP_SELECTED);
        notifyPropertyChanged(BR.selectedChip);
        GameContext.getInstance().getAbstractContext().notifyPropertyChanged(BR.betManager);
    }

    @Bindable
    public BalanceUnit getSelectedChip() {
        return selectedChip;
    }

    /**
     * Transfer amount from the table info in cents, or ZERO when no table info is set.
     */
    public BalanceUnit getBroughtToTable() {
        return gameContext.tableInfo != null ? new BalanceUnit(gameContext.tableInfo.getTotalTransferAmountInCents()) : BalanceUnit.ZERO;
    }

    /**
     * Returns the chip whose value is closest to minBetLimit. Because the comparison is strict, a
     * tie keeps the earlier value in iteration order: for {100, 500, 1000} and a limit of 300,
     * both 100 and 500 differ by 200, so 100 wins. An empty set throws from first().
     */
    BalanceUnit calculateDefaultSelectedChip(NavigableSet<Long> chipArray, long minBetLimit) {
        long dif = Math.abs(chipArray.first() - minBetLimit);
        long index = chipArray.first();
        for (long val : chipArray) {
            if (Math.abs(val - minBetLimit) < dif) {
                dif = Math.abs(val - minBetLimit);
                index = val;
            }
        }

        return new BalanceUnit(index);
    }

    /**
     * Runs only when the selected chip has a golden part that is no longer among the available
     * golden values. It selects the first value larger than the old one, or the last value if none
     * is larger: with {100, 500, 1000}, a selection of 700 becomes 1000 and 2000 also becomes
     * 1000. With no golden chips, toSelect stays 0 and the default regular chip is selected.
     */
    protected void updateSelectedGoldenChip(ChipData chipData) {
        if (selectedChip.hasGolden()) {
            long value = BalanceUnit.getValue(selectedChip, true);
            if (!chipData.getChipValues().contains(value)) {
                long toSelect = 0;
                for (long chipValue : chipData.getChipValues()) {
                    toSelect = chipValue;
                    if (chipValue > value) {
                        break;
                    }
                }
                if (toSelect > 0) {
                    setSelectedChip(BalanceUnit.makeChip(true, toSelect));
                    return;
                }

                selectDefaultChip();
            }
        }

    }

    public void setRegularChips(ChipData chipData) {
        this.regularChips = chipData;
        notifyPropertyChanged(BR.regularChips);
        notifyPropertyChanged(BR.allChips);
    }

    @Bindable
    public ChipData getRegularChips() {
        return regularChips;
    }

    @Bindable
    public ChipData getGoldenChips() {
        // Rebuilt on each call from the golden map of the current client balance, so it follows
        // pending-confirm snapshots too.
        return !goldenChipsInitialised && !CommonApplication.getInstance().getLiveAPI().isOnNewLiveTable() ? new ChipData(Collections.<Long, Integer>emptyMap()) : new ChipData(getClientBalance().getGoldenMap());
    }

    @Bindable
    public ChipData[] getAllChips() {
        // Golden chips come first, regular chips second.
        return new ChipData[]{getGoldenChips(), getRegularChips()};
    }

    public ChipData getTipChips() {
        return TIP_CHIPS;
    }

    /**
     * Selects the regular chip chosen by ChipSetUtil for the table's minimum limit; when the limit
     * is null, the assertion path is taken and the selection is left unchanged unless assertTrue
     * returns true.
     */
    void selectDefaultChip() {
        Long minLimit = GameContext.getInstance().getMinLimit();
        if (Utils.assertTrue(minLimit != null, TAG, new IllegalStateException("min limit is not set"))) {
            setSelectedChip(ChipSetUtil.getDefaultSelectedChip(regularChips, minLimit));
        }
    }

    /**
     * The flag is set before the panel update so that getGoldenChips returns the new map instead
     * of an empty set.
     */
    public void updateGoldenBalance(List<GoldenChipBonusInfo> gcBonusInfo) {
        getBalance().getGoldenMap();
        provider.setGoldenBalance(gcBonusInfo);
        goldenChipsInitialised = true;
        updateGoldenChipPanel();
    }

    /**
     * Re-checks the golden selection against the current golden chips before notifying views, so
     * bound views never show a chip that no longer exists.
     */
    public void updateGoldenChipPanel() {
        updateSelectedGoldenChip(getGoldenChips());
        Utils.logD("golden_chip_appearance", "Notify update");
        notifyPropertyChanged(BR.goldenChips);
        notifyPropertyChanged(BR.allChips);
        gameContext.eventQueue.postUiUpdate(IUpdatable.State.BALANCE);
    }

    /**
     * The snapshot is taken before the flags are cleared; if an earlier confirm was still pending,
     * the new snapshot is that earlier frozen balance.
     */
    public void initPendingConfirm() {
        pendingConfirm.tempBalance = getClientBalance();
        pendingConfirm.confirmApproved = false;
        pendingConfirm.balanceUpdated = false;
    }

    /**
     * Has no effect when nothing is pending, so a late approval cannot start a new pending state.
     */
    public void setPendingConfirmApproved() {
        Log.v("PendingConfirm", "setPendingConfirmApproved");
        if (pendingConfirm.isValid()) {
            pendingConfirm.confirmApproved = true;
        }
    }


    public void setPendingConfirmBalanceUpdated() {
        Log.v("PendingConfirm", "setPendingConfirmBalanceUpdated");
        if (pendingConfirm.isValid()) {
            pendingConfirm.balanceUpdated = true;
        }
    }

    /**
     * Sets both flags, which ends any pending state at once whatever has arrived.
     */
    public void resetPendingConfirm() {
        if (pendingConfirm.isValid()) {
            pendingConfirm.balanceUpdated = true;
            pendingConfirm.confirmApproved = true;
        }
    }

    /**
     * A confirm is pending while either flag is false. The fields are volatile, so writes made on
     * one thread are visible to readers on others.
     */
    public static class PendingConfirm {
        public volatile boolean confirmApproved = false;
        public volatile boolean balanceUpdated = false;
        public volatile BalanceUnit tempBalance;

        /**
         * Starts in the completed state with both flags true.
         */
        public PendingConfirm(BalanceUnit clientBalance) {
            this.tempBalance = clientBalance;
            confirmApproved = true;
            balanceUpdated = true;
        }

        public boolean isValid() {
            return !confirmApproved || !balanceUpdated;
        }
    }

    public void resetGoldenFlag() {
        goldenChipsInitialised = false;
    }

    public long getLastSelectedRegularChip() {
        return lastSelectedRegularChip;
    }

    public void selectLastRegularChip() {
        setSelectedChip(new BalanceUnit(lastSelectedRegularChip));
    }

    public BalanceUnit getGameBalance() {
        return provider.getGameBalance();
    }

    /**
     * Returns the bonus id of the first entry that supports the selected game and has this
     * nominal, or null when none matches.
     */
    @Nullable
    public String getBonusId(long nominal) {
        GameType currentGame = GameContext.getInstance().getSelectedGame();
        for (int i = 0; i < provider.getGcBonusInfo().size(); i++) {
            GoldenChipBonusInfo gcInfo = provider.getGcBonusInfo().get(i);
            if ((gcInfo.supportsGame(currentGame)) && (gcInfo.nominal == nominal)) {
                return gcInfo.bonusId;
            }
        }
        return null;
    }

    /**
     * Replaces the regular chips and empties the golden map through the provider; the
     * golden-initialised flag is left as it is.
     */
    public void clearChipSet() {
        regularChips = new ChipData();
        provider.setGoldenMap(new HashMap<Long, Integer>());
        notifyPropertyChanged(BR.regularChips);
        notifyPropertyChanged(BR.goldenChips);
        notifyPropertyChanged(BR.allChips);
    }

    /**
     * For TOTAL updates, stores the regular amount minus the golden value and drops the golden
     * map; for example, regular 5000 with golden value 1000 is stored as 4000. The three-argument
     * setBalance reaches this override through the base class.
     */
    public class Live2StandaloneBalanceProvider extends BalanceProvider {

        @Override
        public void setBalance(BalanceUnit balance, BalanceType type) {
            if (type == BalanceType.TOTAL) {
                balance = new BalanceUnit(balance.getRegularBalance() - balance.getGoldenValue());
            }
            super.setBalance(balance, type);
        }

    }

    /**
     * Base getters all fall back to getTotalBalance, and subclasses override them. The class is
     * inner, so subclasses can read gameContext and call the outer notifyPropertyChanged.
     */
    public abstract class ABalanceProvider {

        List<GoldenChipBonusInfo> gcBonusInfo = new ArrayList<>();

        public abstract void setBalance(BalanceUnit balance, BalanceType type);

        public void setBalance(BalanceUnit balance, BalanceType type, boolean live2) {
            setBalance(balance, type);
        }

        public BalanceUnit getGameBalance() {
            return getTotalBalance();
        }

        public BalanceUnit getLobbyBalance() {
            return getTotalBalance();
        }

        public abstract BalanceUnit getTotalBalance();

        public BalanceUnit getBalance() {
            return getTotalBalance();
        }

        protected abstract void setGoldenMap(Map<Long, Integer> goldenMap);

        public void setGoldenBalance(List<GoldenChipBonusInfo> gcBonusInfo) {
            Utils.logD("golden_chip_appearance", "ABalanceProvider.setGoldenBalance()");
            // Entries with a zero or negative amount are dropped before the golden map is rebuilt.
            this.gcBonusInfo = Utils.filter(gcBonusInfo, item -> item.getAmount() > 0);
            updateGCBalance();
        }

        /**
         * Sums amounts per nominal over the bonuses that support the selected game; for example,
         * two nominal-500 entries with amounts 2 and 3 give {500: 5}.
         */
        void updateGCBalance() {
            Map<Long, Integer> goldenMap = new ArrayMap<>();
            for (GoldenChipBonusInfo info : gcBonusInfo) {
                if (info.supportsGame(GameContext.getInstance().getSelectedGame())) {
                    Integer i = goldenMap.get(info.nominal);
                    if (i == null) {
                        i = 0;
                    }
                    goldenMap.put(info.nominal, i + info.getAmount());
                }
            }

            setGoldenMap(goldenMap);
        }

        public List<GoldenChipBonusInfo> getGcBonusInfo() {
            return gcBonusInfo;
        }
    }

    /**
     * TOTAL goes to the lobby balance and PLAYABLE to the game balance; TABLE updates are ignored.
     */
    public class BalanceProvider extends ABalanceProvider {

        protected BalanceUnit lobbyBalance = BalanceUnit.ZERO;
        protected BalanceUnit gameBalance = BalanceUnit.ZERO;

        @Override
        public void setBalance(BalanceUnit balance, BalanceType type) {
            if (type != BalanceType.PLAYABLE) {
                if (type == BalanceType.TOTAL) {
                    lobbyBalance = balance;
                }
            } else gameBalance = balance;
        }

        @Override
        public BalanceUnit getLobbyBalance() {
            return lobbyBalance;
        }

        @Override
        public BalanceUnit getGameBalance() {
            return gameBalance;
        }

        @Override
        public BalanceUnit getTotalBalance() {
            // The game balance is used only in a game that is not shown in the floating lobby.
            return gameContext.inGame && !gameContext.inFloatingLobby ? gameBalance : lobbyBalance;
        }

        @Override
        protected void setGoldenMap(Map<Long, Integer> goldenMap) {
            // Keeps both regular amounts and replaces their golden maps with the same map, then
            // notifies the client balance.
            lobbyBalance = new BalanceUnit(lobbyBalance.getRegularBalance(), goldenMap);
            gameBalance = new BalanceUnit(gameBalance.getRegularBalance(), goldenMap);
            notifyPropertyChanged(BR.clientBalance);
        }
    }

    /**
     * Stores TABLE updates itself and passes every other type to the wrapped provider. In a game,
     * getBalance and getGameBalance return the table balance.
     */
    public class ItalianBalanceProvider extends ABalanceProvider {

        ABalanceProvider provider;

        BalanceUnit italianTableBalance = BalanceUnit.ZERO;

        public ItalianBalanceProvider(ABalanceProvider provider) {
            this.provider = provider;
        }

        @Override
        public void setBalance(BalanceUnit balance, BalanceType type) {
            if (type != BalanceType.TABLE) {
                provider.setBalance(balance, type);
            } else {
                italianTableBalance = balance;
            }
        }

        @Override
        public BalanceUnit getGameBalance() {
            return italianTableBalance;
        }

        @Override
        public BalanceUnit getBalance() {
            return gameContext.inGame ? italianTableBalance : provider.getBalance();
        }

        @Override
        public BalanceUnit getLobbyBalance() {
            return provider.getLobbyBalance();
        }

        @Override
        public BalanceUnit getTotalBalance() {
            return provider.getTotalBalance();
        }

        @Override
        protected void setGoldenMap(Map<Long, Integer> goldenMap) {
            provider.setGoldenMap(goldenMap);
            // The table balance gets the same golden map as the wrapped provider's balances.
            italianTableBalance = new BalanceUnit(italianTableBalance.getRegularBalance(), goldenMap);
        }
    }

    /**
     * The two-argument setBalance always writes to live1, and the flagged version picks a provider
     * by the flag. Reads follow whether the app is on a new live table, except for the lobby
     * balance, which always comes from live1.
     */
    public class IntegrationBalanceProvider extends ABalanceProvider {
        private final ABalanceProvider live1BalanceProvider;
        private final ABalanceProvider live2BalanceProvider;

        public IntegrationBalanceProvider(ABalanceProvider live1BalanceProvider, ABalanceProvider live2BalanceProvider) {
            this.live1BalanceProvider = live1BalanceProvider;
            this.live2BalanceProvider = live2BalanceProvider;
        }

        @Override
        public void setBalance(BalanceUnit balance, BalanceType type) {
            this.live1BalanceProvider.setBalance(balance, type);
        }

        @Override
        public void setBalance(BalanceUnit balance, BalanceType type, boolean isLive2) {
            getCurrentProvider(isLive2).setBalance(balance, type);
        }

        @Override
        public BalanceUnit getGameBalance() {
            return getCurrentProvider().getGameBalance();
        }

        @Override
        public BalanceUnit getTotalBalance() {
            return getCurrentProvider().getTotalBalance();
        }

        @Override
        public BalanceUnit getBalance() {
            return getCurrentProvider().getBalance();
        }

        @Override
        protected void setGoldenMap(Map<Long, Integer> goldenMap) {
            getCurrentProvider().setGoldenMap(goldenMap);
        }

        @Override
        public BalanceUnit getLobbyBalance() {
            return this.live1BalanceProvider.getLobbyBalance();
        }

        private ABalanceProvider getCurrentProvider() {
            return getCurrentProvider(CommonApplication.getInstance().getLiveAPI().isOnNewLiveTable());
        }

        private ABalanceProvider getCurrentProvider(boolean isLive2) {
            return isLive2 ? this.live2BalanceProvider : this.live1BalanceProvider;
        }
    }
}
