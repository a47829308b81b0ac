/*
 * Tracks a round of bets in three layers: confirmed bets, a stack of unconfirmed snapshots, and a
 * pending group. Each stack entry is cumulative, holding all unconfirmed stakes up to that action,
 * so the last entry is the current unconfirmed state and undo is a pop. Totals and per-place
 * lookups add the three layers, and most mutators rebuild the betForDrawing map from that total
 * afterwards.
 */
package com.bralevo.live.logic.bets;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class BetHistory<PlaceType> {

    /**
     * Cumulative snapshots, oldest first; the first entry's type shows whether the round started
     * from remained bets or a rebet.
     */
    private final LinkedList<BetGroup<PlaceType>> stack = new LinkedList<BetGroup<PlaceType>>();
    /**
     * A history made by copy holds this same object, since copy assigns the reference.
     */
    BetGroup<PlaceType> confirmedBets = new BetGroup<PlaceType>(BetGroupType.REGULAR_BET);
    private BetGroup<PlaceType> pendingBet = new BetGroup<PlaceType>(BetGroupType.REGULAR_BET);
    /**
     * Per-place totals over all layers, replaced by a new map on each rebuild rather than edited.
     */
    private Map<PlaceType, BalanceUnit> betForDrawing = new HashMap<>();

    public void add(BetGroup<PlaceType> group) {
        // The snapshot takes the added group's type, e.g. last {A:10} plus {B:5} pushes {A:10,
        // B:5}.
        BetGroup<PlaceType> newGroup = new BetGroup<>(group.type);
        if (!stack.isEmpty()) {
            newGroup.addAll(stack.getLast());
        }
        newGroup.addAll(group);
        stack.add(newGroup);
        updateBetsForDrawing();
    }

    public BetGroup<PlaceType> removeLast() {
        // The popped snapshot minus the one below is the last action's delta, e.g. {A:10, B:5}
        // over {A:10} returns {B:5}; a lone entry is returned whole.
        BetGroup<PlaceType> last = stack.removeLast();
        if (!stack.isEmpty()) {
            last.removeAll(stack.getLast());
        }
        updateBetsForDrawing();
        return last;
    }

    public boolean hasRemained() {
        return !stack.isEmpty() && (stack.getFirst().type == BetGroupType.REMAINED);
    }

    public boolean hasRebet() {
        return !confirmedBets.isEmpty() || (!stack.isEmpty() && (stack.getFirst().type == BetGroupType.REBET));
    }

    public boolean hasBet() {
        return hasConfirmed() || hasUnconfirmed();
    }

    public boolean hasConfirmed() {
        return !confirmedBets.isEmpty();
    }

    public boolean hasUnconfirmed() {
        return !stack.isEmpty();
    }

    public void clear() {
        stack.clear();
        confirmedBets.clear();
        pendingBet.clear();
        updateBetsForDrawing();
    }

    public boolean isEmpty() {
        return stack.isEmpty() && confirmedBets.isEmpty() && pendingBet.isEmpty();
    }

    public BalanceUnit getBetSum() {
        BalanceUnit betSum = confirmedBets.getBetSum();
        if (!stack.isEmpty()) {
            betSum = betSum.add(stack.getLast().getBetSum());
        }
        betSum = betSum.add(pendingBet.getBetSum());
        return betSum;
    }

    public BetHistory<PlaceType> copy() {
        // The copy shares confirmedBets, keeps only the last snapshot as its single entry and
        // starts with no pending bet.
        BetHistory<PlaceType> result = new BetHistory<PlaceType>();
        result.confirmedBets = confirmedBets;
        if (!stack.isEmpty()) {
            result.add(stack.getLast());
        }
        return result;
    }

    @Override
    public String toString() {
        return "BetHistory:" + stack;
    }

    public BetGroup<PlaceType> getTotal() {
        // Type comes from confirmed bets if any, else the last snapshot, else REGULAR_BET.
        BetGroupType type = BetGroupType.REGULAR_BET;
        if (!confirmedBets.isEmpty()) {
            type = confirmedBets.type;
        } else if (!stack.isEmpty()) {
            type = stack.getLast().type;
        }
        final BetGroup<PlaceType> bg = new BetGroup<PlaceType>(type);
        bg.addAll(confirmedBets);
        if (!stack.isEmpty()) {
            bg.addAll(stack.getLast());
        }
        if (!pendingBet.isEmpty()) {
            bg.addAll(pendingBet);
        }
        return bg;
    }

    public void clearPending() {
        pendingBet.clear();
        updateBetsForDrawing();
    }

    public void clearUnconfirmed() {
        stack.clear();
        updateBetsForDrawing();
    }

    @Nullable
    public BetGroup<PlaceType> getUnconfirmed() {
        return stack.isEmpty() ? null : stack.getLast();
    }

    public BalanceUnit getLastActionCost() {
        // Cost of the latest action: confirmed sum when nothing is unconfirmed, the only
        // snapshot's sum, or the difference of the last two sums, e.g. 15 - 10 = 5.
        return stack.isEmpty() ? confirmedBets.getBetSum() :
                stack.size() == 1 ? stack.getLast().getBetSum() :
                        stack.getLast().getBetSum().subtract(stack.get(stack.size() - 2).getBetSum());
    }

    public void clearUnconfirmedPosition(PlaceType position) {
        if (!stack.isEmpty()) {
            // Snapshots are cumulative, so the position is removed from every one, and snapshots
            // left empty are dropped.
            Iterator<BetGroup<PlaceType>> it = stack.iterator();
            while (it.hasNext()) {
                final BetGroup<PlaceType> item = it.next();
                item.remove(position);
                if (item.isEmpty()) {
                    it.remove();
                }
            }
            updateBetsForDrawing();
        }
    }

    public void removeDuplicateStackItem() {
        // Drops consecutive equal snapshots by BetGroup.equals, e.g. [X, X, Y] becomes [X, Y];
        // non-adjacent duplicates stay.
        Iterator<BetGroup<PlaceType>> it = stack.iterator();
        if (it.hasNext()) {
            BetGroup<PlaceType> item = it.next();
            while (it.hasNext()) {
                BetGroup<PlaceType> itemNext = it.next();
                if (item.equals(itemNext)) {
                    it.remove();
                } else {
                    item = itemNext;
                }
            }
        }
    }

    public BetGroup<PlaceType> confirmPendingBets() {
        // Copied before pending is merged and cleared, so callers get the bets just confirmed.
        final BetGroup<PlaceType> pendingBets = pendingBet.deepCopy();
        confirmedBets.addAll(pendingBet);
        pendingBet.clear();
        confirmedBets.setConfirmed(true);
        updateBetsForDrawing();
        return pendingBets;
    }

    public BalanceUnit getTotalBet(PlaceType position) {
        BalanceUnit result = getConfirmedBet(position);
        result = result.add(getUnconfirmedBet(position));
        result = result.add(getPendingBet(position));
        return result;
    }

    public BalanceUnit getUnconfirmedBet(PlaceType position) {
        return stack.isEmpty() ? BalanceUnit.ZERO : stack.getLast().get(position);
    }

    public BalanceUnit getPendingBet(PlaceType position) {
        return pendingBet.get(position);
    }

    public BalanceUnit getConfirmedBet(PlaceType position) {
        return confirmedBets.get(position);
    }

    public void setConfirmedBet(PlaceType position, BalanceUnit balanceUnit) {
        confirmedBets.set(position, balanceUnit);
        updateBetsForDrawing();
    }

    public void merge(BetHistory<PlaceType> that) {
        confirmedBets.addAll(that.confirmedBets);
        // Taken once before the loop, so each incoming snapshot is added to this history's last
        // snapshot as it was at the start.
        final BetGroup<PlaceType> base = stack.isEmpty() ? null : stack.getLast();
        for (BetGroup<PlaceType> group : that.stack) {
            // Each merged entry is appended on top of the existing total, so entries stay cumulative.
            BetGroup<PlaceType> newGroup = new BetGroup<>(group.type);
            if (base != null) {
                newGroup.addAll(base);
            }
            newGroup.addAll(group);
            stack.add(newGroup);
        }
        updateBetsForDrawing();
    }

    public void setPendingBet(BetGroup<PlaceType> pendingBet) {
        // The group is stored as is, so later changes by the caller show up here.
        this.pendingBet = pendingBet;
        updateBetsForDrawing();
    }

    void updateBetsForDrawing() {
        HashMap<PlaceType, BalanceUnit> newBetsMap = new HashMap<>();
        final BetGroup<PlaceType> total = getTotal();
        for (PlaceType position : total.keySet()) {
            // Identity check: only stakes stored as the shared ZERO instance are skipped; another
            // zero-worth unit is kept.
            if (total.get(position) != BalanceUnit.ZERO) {
                newBetsMap.put(position, total.get(position));
            }
        }
        betForDrawing = newBetsMap;
    }

    public void addConfirmed(PlaceType position, BalanceUnit addition) {
        confirmedBets.add(position, addition);
        updateBetsForDrawing();
    }

    public boolean hasPendingBet() {
        return !pendingBet.isEmpty();
    }

    public BetGroup<PlaceType> getConfirmedBets() {
        return confirmedBets;
    }

    public Map<PlaceType, BalanceUnit> getBetsForDrawing() {
        return betForDrawing;
    }

    public void moveBets(PlaceType oldPosition, PlaceType newPosition) {
        // Only unconfirmed snapshots move; confirmed and pending bets stay, and the drawing map is
        // not rebuilt here.
        for(BetGroup<PlaceType> betGroup: stack) {
            final BalanceUnit balanceUnit = betGroup.get(oldPosition);
            if(!balanceUnit.isZero()) {
                betGroup.remove(oldPosition);
                betGroup.add(newPosition, balanceUnit);
            }
        }
    }

    public LinkedList<BetGroup<PlaceType>> getStack() {
        // The live list; changes made through it skip the drawing-map rebuild.
        return stack;
    }
}
