/*
 * Roulette-specific bet handling on top of BetManager turns chip drops into bet groups, pays out
 * finished rounds and decides which limit popups the view model shows. A drop becomes a
 * neighbors-desk group, a complete or half-complete group, or a single chip, and each is placed
 * with addChipBulk. The onBetAdded and onBettingChanges overrides keep the notConfirmedOrderedBets
 * deque in step with the bet stack and refresh the position-limit and table-limit popups. At round
 * end roundFinished posts win events computed from currentBets, then clears bets and can put the
 * winning chips back. Payout, win checks and coverage all rest on each position's drop rect
 * neighbors in placesList.
 */
package com.bralevo.live.roulette;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.PlaceBetResult;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.roulette.ui.views.RLTDropRect;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

public class TableBetManager extends BetManager<RouletteTablePosition, RLTDropRect>{

    private static final String TAG = "TableBetManager";
    /**
     * Used both as the jackpot position's id and as the jackpot outcome in roundFinished; it lies
     * outside the 0 to 36 range.
     */
    public static final int                    JACKPOT_POSITION_ID      = -1;

    public static final RouletteTablePosition ROULETTE_POSITION_JACKPOT =
            new RouletteTablePosition(JACKPOT_POSITION_ID, RouletteTablePosition.Map.MAIN);


    /**
     * The group-bet maps. getBelowLimitPositionForPopup merges several below-limit positions into
     * one popup only when all of them come from a single one of these maps.
     */
    private static final EnumSet<RouletteTablePosition.Map> groupBetsSet = EnumSet.of(RouletteTablePosition.Map.JEU_0, RouletteTablePosition.Map.TIER, RouletteTablePosition.Map.ORPHEILINS, RouletteTablePosition.Map.VOISINS_DU_ZERO);
    /**
     * Positions of unconfirmed bets in placement order. onBetAdded appends, syncBets trims or
     * rebuilds, and the last entry anchors the table-limit popup.
     */
    private LinkedBlockingDeque<RouletteTablePosition> notConfirmedOrderedBets = new LinkedBlockingDeque<>();

    private final SpecialBetManager specialBetManager;

    public boolean isCompleteBetsEnabled() {
        return getGameContext().getViewModel().getCompleteBetsState() == RouletteViewModel.CompleteBetsState.COMPLETE;
    }


    public boolean isHalfCompleteBetsEnabled() {
        return getGameContext().getViewModel().getCompleteBetsState() == RouletteViewModel.CompleteBetsState.HALF_COMPLETE;
    }

    {
        specialBetManager = new SpecialBetManager();

    }

    public TableBetManager(RouletteContext context) {
        super(context);
    }

    @Override
    public long getTableLimit() {
        return GameContext.getInstance().getGameLimits().getLimit("KEY_RLT_MAX_TABLE_LIMIT");
    }


    @Override
    protected Integer getId(RouletteTablePosition p) {
        return p.id;
    }

    /**
     * A position wins when its id equals the number, or when the number is the id of one of its
     * drop rect's neighbors.
     */
    protected boolean isBetWon(Integer winNumber, Integer position) {
        return position.equals(winNumber) || isCellNeighbor(position, winNumber);
    }

    /**
     * Replaces the current bets with only the chips that won on winNumber, recorded as history.
     * Listeners are notified only when there were bets to clear.
     */
    protected void clearBets(Integer winNumber) {

        if (!currentBets.isEmpty()) {
            BetGroup<RouletteTablePosition> itemList = getWinningChips(winNumber);

            // The winners are gathered first because getWinningChips reads currentBets.
            currentBets.clear();

            if (!itemList.isEmpty()) {
                addToHistory(itemList);
            }

            notifyListeners();

        }
    }

    @NonNull
    private BetGroup<RouletteTablePosition> getWinningChips(int winNumber) {
        // Winning stakes are re-keyed onto the MAIN map, whatever map they were placed through.
        BetGroup<RouletteTablePosition> itemList = new BetGroup<RouletteTablePosition>(BetGroupType.REMAINED);
        for (Map.Entry<RouletteTablePosition, BalanceUnit> lastMove : currentBets.getTotal().entrySet()) {
            RouletteTablePosition position = lastMove.getKey();
            BalanceUnit value = lastMove.getValue();
            if (isBetWon(winNumber, position.id)) {
                itemList.add(new RouletteTablePosition(position.id, RouletteTablePosition.Map.MAIN), value);
            }
        }
        if (isJackpotSupported()) {
            getJackpotManager().adjustJackpotBet(itemList);
        }
        return itemList;
    }


    private boolean isCellNeighbor(int cellID, int result) {
        // Looks up the neighbors on the MAIN drop rect for the id and compares each neighbor's id
        // with the result.
        Collection<RLTDropRect> neighbors = placesList.findByType(new RouletteTablePosition(cellID, RouletteTablePosition.Map.MAIN)).getNeighbors();
        for (final RLTDropRect r : neighbors) {
            if ((r.id).id == result) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected float getWinRatio(final RouletteTablePosition position) {
        int cellID = position.id;
        float ratio;
        // Ids 152 to 157 pay 3, ids 158 to 163 pay 2 and numbers 0 to 36 pay 36. Any other id is
        // priced by its drop rect's neighbor count, which gives 36 divided by that count: 2 gives
        // 18, 3 gives 12, 4 gives 9, 6 gives 6.
        if (cellID >= 152 && cellID <= 157) {
            ratio = 3.0F;
        }
        else if (cellID >= 158 && cellID <= 163) {
            ratio = 2.0F;
        }
        else if (cellID >= 0 && cellID <= 36) {
            ratio = 36.0F;
        }
        else {
            RLTDropRect dropRect = placesList.findByType(new RouletteTablePosition(position.id, RouletteTablePosition.Map.MAIN));
            switch (dropRect.getNeighbors().size()) {
                case 6:
                    ratio = 6.0F;
                    break;
                case 4:
                    ratio = 9.0F;
                    break;
                case 2:
                    ratio = 18.0F;
                    break;
                case 3:
                    ratio = 12.0F;
                    break;

                // Any other neighbor count falls back to a multiplier of 1.
                default:
                    ratio = 1.0F;
                    break;
            }
        }
        return ratio;
    }


    /**
     * Adds up the payouts of every winning position. Each stake is scaled by its ratio through
     * calculateWinForMultiplier, then subtractGoldenFromWin adjusts the running sum against that
     * stake. For example, a stake of 10 on id 17 adds the payout for multiplier 36 when 17 wins.
     */
    protected BalanceUnit calculateWin(int winningNumber) {
        BalanceUnit sum = BalanceUnit.ZERO;

        for (Map.Entry<RouletteTablePosition, BalanceUnit> item : currentBets.getTotal().entrySet()) {
            RouletteTablePosition pos = item.getKey();
            if (isBetWon(winningNumber, pos.id)) {
                float winRatio = getWinRatio(pos);
                BalanceUnit bet = item.getValue();
                sum = subtractGoldenFromWin(sum.add(BalanceUnit.calculateWinForMultiplier(bet, winRatio)), bet);
            }

        }

        return sum;
    }

    @Override
    public void roundFinished(final int winNumber) {
        super.roundFinished(winNumber);
        RouletteViewModel viewModel = getGameContext().getViewModel();

        // Confirmed bets of the finished round are kept as the view model's last bets; this stays
        // null when nothing was confirmed.
        BetGroup<RouletteTablePosition> lastBets = null;
        if (currentBets.hasConfirmed()) {
            lastBets = new BetGroup<>(BetGroupType.REGULAR_BET);
            lastBets.addAll(currentBets.getConfirmedBets());
        }
        viewModel.setLastBets(lastBets);

        // A jackpot outcome only adds a history item here; since -1 is outside 0 to 36, it then
        // reaches the final else branch and clears bets.
        if (winNumber == JACKPOT_POSITION_ID) {
            eventQueue.postEvent(Event.EVENT_HISTORY_ADD_ITEM, winNumber);
        }

        if (winNumber >= 0 && winNumber <= 36) {
            BalanceUnit winAmount = calculateWin(winNumber);
            if (winNumber >= 0) {
                eventQueue.postEvent(Event.EVENT_BALANCE_ACTION, new Pair(Event.Action.WIN, winAmount));
                eventQueue.postEvent(Event.EVENT_DISPLAY_WIN, new Pair(winNumber, winAmount));
            }

            // Winning chips stay on the table only when both the user preference and the config
            // feature flag are on.
            final boolean shouldLeaveWinningChips = CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.leave_chips", false)
                                                    && CommonApplication.getInstance().getConfig().features.leaveWinningChipsEnabled;
            if (shouldLeaveWinningChips) {
                // Winning chips must be read before clearBets empties currentBets.
                final BetGroup<RouletteTablePosition> winningChips = getWinningChips(winNumber);
                clearBets();

                // When the balance cannot cover the sum of the winning chips, they are not put
                // back and the insufficient-balance notification is shown instead.
                final boolean enoughToBet = BalanceUnit.isBalanceEnoughToBet(GameContext.getInstance().getBalanceManager().getBalance(), winningChips.getBetSum());

                if (!winningChips.isEmpty() && enoughToBet) {
                    addToHistory(winningChips);
                }else if(!enoughToBet){
                    showInsufficientBalanceNotification();
                }

            }else {
                clearBets();
            }
        }
        else {
            clearBets();
        }
    }


    public SpecialBetManager getSpecialBetManager() {
        return specialBetManager;
    }

    private boolean isNeighborDeskOpen() {
        return getGameContext().isNeighborDeskOpen();
    }

    @Override
    public boolean isBetPresent() {
        return super.isBetPresent();
    }

    /**
     * Applies only to numbers 0 to 36 when complete or half-complete mode is on. It places the
     * CompleteBet group plus the chip on the number itself in one addChipBulk call. The result
     * reports that such a group was submitted, not the PlaceBetResult; false lets the caller fall
     * back to a single chip.
     */
    private boolean makeAdditionalBets(RLTDropRect rect, BalanceUnit chipValue) {
        Log.w(TAG, "<< makeAditionalBets");
        boolean placed = false;

        if (rect.id.id <= 36 && rect.id.id >= 0) {
            if (isCompleteBetsEnabled()) {
                // The boolean argument picks full completion (true) or half completion (false).
                BetGroup<RouletteTablePosition> bg = new CompleteBet(rect.id.id, true).getBetGroup(chipValue);
                bg.add(rect.id, chipValue);
                addChipBulk(bg);
                placed = true;
            }
            else if (isHalfCompleteBetsEnabled()) {
                BetGroup<RouletteTablePosition> bg = new CompleteBet(rect.id.id, false).getBetGroup(chipValue);
                bg.add(rect.id, chipValue);
                addChipBulk(bg);
                placed = true;
            }

        }
        return placed;
    }

    @Override
    public void onDropChipOnBetTable(final RLTDropRect rect, BalanceUnit chipValue) {
        Log.w(TAG, "<< TableBetManager.onDropChipOnBetTable = ");
        boolean successful = false;

        if (isNeighborDeskOpen()) {
            // On the neighbors desk the dropped id and the current neighbors district decide the
            // whole group. The drop is tracked as a neighbors bet whatever addChipBulk returns.
            BetGroup<RouletteTablePosition> bet = RoundDeskModel.getBet(chipValue, rect.id.id, getGameContext().getCurrentNeighborsDistrict());
            successful = addChipBulk(bet) == PlaceBetResult.OK;

            ApplicationTracking.track(ApplicationTracking.PLACE_BET_NEIGHBORS,
                    GameContext.getInstance().getCurrentTableName(),
                    chipValue.getTotalValue());
        }
        else if (!makeAdditionalBets(rect, chipValue)) {
            successful = addChipBulk(BetGroup.getSingleChipGroup(rect.id, chipValue)) == PlaceBetResult.OK;
        }

        // Regular place-bet tracking runs only after an OK result; drops handled by
        // makeAdditionalBets never set successful.
        if (successful) {
            trackPlaceBet(chipValue, rect.id);
        }
    }


    @Override
    protected BalanceUnit removeBetsBelowMin(BetGroup<RouletteTablePosition> bets) {
        // This call already removes below-limit positions from bets, so sum covers only what
        // remains.
        BalanceUnit removed = getBetsBelowPositionLimits(bets).getBetSum();
        BalanceUnit sum = bets.getBetSum();
        if (!BalanceUnit.greaterOrEqual(sum.add(currentBets.getConfirmedBets().getBetSum()), getSumTableLimit())) {
            bets.clear();
            removed = removed.add(sum);
        }
        return removed;
    }

    private BetGroup<RouletteTablePosition> getBetsBelowPositionLimits(BetGroup<RouletteTablePosition> bets) {
        // Each id is checked across all its maps: the total bet over every map variant is tested
        // against the MAIN drop rect's legal range. An id that fails has all its entries moved
        // from bets into the returned group.
        BetGroup<RouletteTablePosition> below = new BetGroup<RouletteTablePosition>(BetGroupType.REGULAR_BET);

        // Removes duplicate ids so that an id placed through several maps is checked only once.
        Set<Integer> uniquePositions = new HashSet<>();
        for (RouletteTablePosition pos : bets.keySet()) {
            uniquePositions.add(pos.id);
        }

        for (Integer id : uniquePositions) {
            RouletteTablePosition mainPlace = new RouletteTablePosition(id, RouletteTablePosition.Map.MAIN);
            List<RouletteTablePosition> betPlaces = getAllTablesPlaces(mainPlace);
            BalanceUnit totalBet = getTotalBet(betPlaces);
            RLTDropRect r = placesList.findByType(mainPlace);
            if (!r.isLegalBet(totalBet)) {
                BetGroup<RouletteTablePosition> bg = getBetsForPlace(mainPlace, bets);
                bets.removeAll(bg);
                below.addAll(bg);
            }
        }
        return below;
    }


    @Override
    protected ConfirmBetInfo[] encodeForServer(BetGroup<RouletteTablePosition> bets) {
        // The server encoding keys bets by plain id only, dropping the map a chip was placed
        // through.
        BetGroup<Integer> bg = new BetGroup<>(bets.type);
        for (Map.Entry<RouletteTablePosition, BalanceUnit> e : bets.entrySet()) {
            bg.add(e.getKey().id, e.getValue());
        }
        return doEncodeForServer(bg);
    }

    @Override
    protected RouletteTablePosition getMainPlace(RouletteTablePosition place) {
        return new RouletteTablePosition(place.id, RouletteTablePosition.Map.MAIN);
    }

    @Override
    public List<RouletteTablePosition> getAllTablesPlaces(RouletteTablePosition place) {
        // Collects every map variant of the id that has a drop rect in placesList; MAIN is
        // included only when placesList holds it.
        ArrayList<RouletteTablePosition.Map> maps = new ArrayList<>(Arrays.asList(RouletteTablePosition.Map.values()));
        ArrayList<RouletteTablePosition> additionalPlaces = new ArrayList<>();

        for (RouletteTablePosition.Map map : maps) {
            if (placesList.findByType(new RouletteTablePosition(place.id, map)) != null) additionalPlaces.add(new RouletteTablePosition(place.id, map));

        }
        return additionalPlaces;
    }

    @Override
    protected Comparator<RouletteTablePosition> adjustmentPriorityComparator() {

        return new Comparator<RouletteTablePosition>() {
            @Override
            public int compare(RouletteTablePosition lhs, RouletteTablePosition rhs) {
                // The order is rebuilt on every compare, so it follows whichever desk is open at
                // that moment.
                ArrayList<RouletteTablePosition.Map> order = new ArrayList<>();

                if (getGameContext().isNeighborDeskOpen()) {
                    order.add(RouletteTablePosition.Map.NEIGHBORS);

                    order.add(RouletteTablePosition.Map.TIER);
                    order.add(RouletteTablePosition.Map.ORPHEILINS);
                    order.add(RouletteTablePosition.Map.VOISINS_DU_ZERO);
                    order.add(RouletteTablePosition.Map.JEU_0);
                }
                else if(getGameContext().isSpecialDeskOpen()) {
                    order.add(RouletteTablePosition.Map.SPECIAL);
                }else {
                    order.add(RouletteTablePosition.Map.MAIN);
                }

                for (RouletteTablePosition.Map map : RouletteTablePosition.Map.values()) {
                    if (!order.contains(map)) {
                        order.add(map);
                    }
                }

                return order.indexOf(lhs.source) - order.indexOf(rhs.source);
            }
        };
    }

    private RouletteContext getGameContext() {
        return (RouletteContext) context;
    }


    @Override
    protected void onBetAdded(BetGroup<RouletteTablePosition> bet) {
        // Any of bet's positions that fall below their limits are removed from bet inside this
        // call, so the emptiness check below sees the reduced group.
        checkForPositionLimitPopup(bet);

        if (!bet.isEmpty()) {
            // Records the group's first key as the latest unconfirmed position.
            notConfirmedOrderedBets.add(bet.keySet().iterator().next());
        }
    }

    @Override
    protected void onBettingChanges() {
        super.onBettingChanges();
        // syncBets must run before the table-limit check because that popup is anchored on the
        // deque's last entry.
        syncBets();
        checkForTableLimitNotification();
    }

    /**
     * Reconciles the deque with the newest stack entry, or with the rebet group when the stack is
     * empty. When that group has fewer positions than the deque, the deque is rebuilt from the
     * group's keys, each pushed to the front. Otherwise positions whose stake is now zero are
     * dropped.
     */
    private void syncBets() {
        BetGroup<RouletteTablePosition> bg;
        if(currentBets.getStack().isEmpty()) {
            bg = getRebet();
        }else {
           bg = currentBets.getStack().getLast();
        }

        if(bg.keySet().size() < notConfirmedOrderedBets.size()) {
            notConfirmedOrderedBets.clear();
            for (RouletteTablePosition pos : bg.keySet()) {
                notConfirmedOrderedBets.addFirst(pos);
            }
        }else {
            // LinkedBlockingDeque's weakly consistent iterator allows removal while this loop
            // runs.
            for (RouletteTablePosition pos: notConfirmedOrderedBets) {
                if(bg.get(pos).isZero()) {
                    notConfirmedOrderedBets.remove(pos);
                }
            }
        }

    }

    /**
     * Runs only on the regular desk. It shows a min-bet popup for a below-limit position of the
     * new bet, or hides the popup when there is none.
     */
    private void checkForPositionLimitPopup(BetGroup<RouletteTablePosition> bet) {
        Set<RouletteTablePosition> positionsBelowLimit = getBetsBelowPositionLimits(bet).keySet();
        Set<RouletteTablePosition> positionsBelowLimitFiltered = new HashSet<>();
        final DeskType currentDesk = getGameContext().getCurrentDesk();

        if (currentDesk == DeskType.REGULAR) {
            for (RouletteTablePosition position : positionsBelowLimit) {
                positionsBelowLimitFiltered.add(position);
            }

            RouletteTablePosition belowLimitPositionForPopup = getBelowLimitPositionForPopup(positionsBelowLimitFiltered);
            if (belowLimitPositionForPopup != null) {
                // The message carries the formatted minimum limit for the chosen position's id.
                RouletteViewModel.PopupInfo popupInfo = new RouletteViewModel.PopupInfo(belowLimitPositionForPopup, Utils.getContext().getString(R.string.min_bet, Utils.formatMoneyString(RLTDropRect.getMinLimit(belowLimitPositionForPopup.id))), RouletteViewModel.PopupInfo.PopupType.POSITION_LIMIT);
                getGameContext().getViewModel().showPopup(popupInfo);
            }
            else {
                getGameContext().getViewModel().hidePopup();
            }
        }
    }

    /**
     * On the new UI, shows the table-minimum popup only when all these hold: there are unconfirmed
     * bets, each meets its position limit, and nothing is confirmed yet. Their sum, converted to
     * regular, must also be above zero but below the min table limit. The popup is anchored on the
     * latest unconfirmed position.
     */
    private void checkForTableLimitNotification() {

        BetGroup<RouletteTablePosition> unconfirmed = currentBets.getUnconfirmed();

        if (unconfirmed == null || unconfirmed.keySet().isEmpty()) {
            hideBelowTableLimitPopup();
            return;
        }

        // Works on a deep copy because getBetsBelowPositionLimits removes entries from the group
        // it is given.
        unconfirmed = unconfirmed.deepCopy();

        boolean fitPositionLimits = getBetsBelowPositionLimits(unconfirmed).keySet().size() == 0;

        if (!fitPositionLimits || hasConfirmedBet()) {
            hideBelowTableLimitPopup();
        }
        else if (getGameContext().isNewUi()) {

                long min = GameContext.getInstance().getGameLimits().getLimit("KEY_RLT_MIN_TABLE_LIMIT");
                BalanceUnit bet = unconfirmed.getBetSum().convertToRegular();

                if (bet.lessThan(new BalanceUnit(min )) && !bet.isZero()) {
                    String limitString = Utils.getContext().getResources().getString(R.string.popup_table_limit);
                    RouletteTablePosition position = notConfirmedOrderedBets.peekLast();
                    if (position != null ) {
                        RouletteViewModel.PopupInfo popupInfo = new RouletteViewModel.PopupInfo(position, limitString, RouletteViewModel.PopupInfo.PopupType.TABLE_LIMIT);
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_UNDERLIMIT_TOOLTIP, popupInfo);
                        getGameContext().getViewModel().showPopup(popupInfo);
                    }

                }
                else {
                    hideBelowTableLimitPopup();
                }
            }
    }

    private void hideBelowTableLimitPopup() {
        getGameContext().getViewModel().hideTableLimitPopup();
        eventQueue.postEvent(Event.EVENT_HIDE_UNDERLIMIT_TOOLTIP);
    }

    /**
     * Picks one popup anchor. An empty set gives null and a single element gives itself. For
     * several elements, the group bet's position is used only when all come from the same
     * group-bet map, for example two TIER entries. Any other mix gives null.
     */
    static RouletteTablePosition getBelowLimitPositionForPopup(Set<RouletteTablePosition> positionsBelowLimits) {
        RouletteTablePosition position = null;

        if (positionsBelowLimits.isEmpty()) {
            return position;
        }
        else if (positionsBelowLimits.size() == 1) {
            return positionsBelowLimits.iterator().next();
        }
        else {
            RouletteTablePosition.Map source = null;

            for(RouletteTablePosition position1 : positionsBelowLimits) {
                if (!groupBetsSet.contains(position1.source)) {
                    return position;
                }
                if(source == null) {
                    source = position1.source;
                }else {
                    if (source != position1.source) {
                        return position;
                    }
                }
            }

            return RoundDeskModel.GroupBet.fromMap(source).getPosition();
        }

    }

    @Override
    public void undoLastBet() {
        // Hides the popup once the position it points at has no stake left after the undo.
        super.undoLastBet();

        RouletteViewModel viewModel = getGameContext().getViewModel();
        final RouletteViewModel.PopupInfo popupInfo = viewModel.getPopupInfo();

        if (popupInfo != null) {
            if (getTotalBet(popupInfo.position).isZero()) {
                viewModel.hidePopup();
            }
        }
    }

    @Override
    public void clearBets() {
        super.clearBets();
        getGameContext().getViewModel().hidePopup();
    }

    @Override
    public void clearUnconfirmedBets() {
        super.clearUnconfirmedBets();
        getGameContext().getViewModel().hidePopup();
    }

    @Nullable
    @Override
    public RouletteTablePosition getJackpotPosition() {
        return ROULETTE_POSITION_JACKPOT;
    }

    @Override
    public int calculateBetsCoverage(BetGroup<RouletteTablePosition> bets) {
        Set<Integer> coveredPositions = new HashSet<>();

        for (RouletteTablePosition position : bets.keySet()) {
            if (position == ROULETTE_POSITION_JACKPOT) // Skip JP
                continue;

            int id = position.id;
            RLTDropRect dropRect = placesList.findByType(new RouletteTablePosition(id, RouletteTablePosition.Map.MAIN));
            Collection<RLTDropRect> neighbors = dropRect.getNeighbors();

            if (neighbors.isEmpty()) {
                coveredPositions.add(id);
            } else {
                for (RLTDropRect neighbor : neighbors) {
                    coveredPositions.add(neighbor.intId());
                }
            }
        }

        return coveredPositions.size();
    }
}
