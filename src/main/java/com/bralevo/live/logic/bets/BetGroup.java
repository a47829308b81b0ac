/*
 * Holds one set of bets, mapping each place to a BalanceUnit, and keeps a cached running sum that
 * each mutator updates together with the map. Places live in a TreeMap, so PlaceType needs a
 * natural ordering. Combining groups adds stakes per place; removing subtracts per place and drops
 * places whose stake becomes zero. The type tag and confirmed flag describe the group for
 * BetHistory and take part in equality.
 */
package com.bralevo.live.logic.bets;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BetGroup<PlaceType> {

    private boolean mConfirmed;
    public BetGroupType type;
    /**
     * Cached total of all stakes; updateSum rebuilds it if the map was changed through the views
     * from entrySet, keySet or values.
     */
    private BalanceUnit sum = BalanceUnit.ZERO;
    private Map<PlaceType, BalanceUnit> mData = new TreeMap<>();

    public BetGroup(BetGroupType type) {
        this.type = type;
    }

    public BetGroup() {
        this(BetGroupType.REGULAR_BET);
    }

    /**
     * Adds stakes place by place and the other group's sum as a whole; neither type nor confirmed
     * flag is taken over.
     */
    public void addAll(@NonNull BetGroup<PlaceType> group) {
        for (PlaceType placeType : group.mData.keySet()) {
            BalanceUnit value = group.mData.get(placeType);
            BalanceUnit balanceUnit = mData.get(placeType);
            if(balanceUnit!=null) {
                value = value.add(balanceUnit);
            }
            mData.put(placeType, value);
        }
        sum = sum.add(group.sum);
    }

    /**
     * Places present only in the other group are skipped; subtract throws IllegalArgumentException
     * if a stake would go negative.
     */
    public BetGroup<PlaceType> removeAll(BetGroup<PlaceType> group) {
        for (Map.Entry<PlaceType, BalanceUnit> item : group.mData.entrySet()) {
            PlaceType id = item.getKey();
            BalanceUnit val = mData.get(id);
            if (val != null) {
                val = val.subtract(item.getValue());
                if (val.isZero()) {
                    mData.remove(id);
                } else {
                    mData.put(id, val);
                }
            }
        }
        sum = sum.subtract(group.sum);
        return this;
    }

    @NonNull
    public BalanceUnit remove(PlaceType position) {
        // An absent place gives null, which subtract treats as nothing to remove; callers get ZERO
        // instead of null.
        BalanceUnit removed = mData.remove(position);
        sum = sum.subtract(removed);
        return removed == null ? BalanceUnit.ZERO : removed;
    }

    public void set(PlaceType place, BalanceUnit bet) {
        // Map.put returns the old stake or null, so the sum drops the old and gains the new, e.g.
        // sum 30 with 10 here, set to 25, gives 45.
        sum = sum.subtract(mData.put(place, bet)).add(bet);
    }

    @NonNull
    public BalanceUnit get(PlaceType place) {
        return mData.containsKey(place) ? mData.get(place) : BalanceUnit.ZERO;

    }

    public boolean has(PlaceType place) {
        return mData.containsKey(place);
    }

    public BetGroup<PlaceType> convertToRegular() {
        // Keeps the type but not the confirmed flag; each stake has its chips folded into regular
        // balance.
        BetGroup<PlaceType> betGroup = new BetGroup<>(type);
        betGroup.mData = new TreeMap<>();
        for(PlaceType placeType:mData.keySet()) {
            betGroup.add(placeType, mData.get(placeType).convertToRegular());
        }
        return betGroup;
    }

    public void clear() {
        mData.clear();
        sum = BalanceUnit.ZERO;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public BalanceUnit getBetSum() {
        return sum;
    }

    public Set<Map.Entry<PlaceType, BalanceUnit>> entrySet() {
        return mData.entrySet();
    }

    public Set<PlaceType> keySet() {
        return mData.keySet();
    }

    public Collection<BalanceUnit> values() {
        return mData.values();
    }

    /**
     * Unlike set, this adds to any stake already at the place.
     */
    public void add(PlaceType place, BalanceUnit bet) {
        sum = sum.add(bet);
        BalanceUnit currBet = mData.get(place);
        if (currBet != null) {
            bet = bet.add(currBet);
        }
        mData.put(place, bet);
    }

    public static <PlaceType> BetGroup<PlaceType> getSingleChipGroup(PlaceType cellID, BalanceUnit chipRank) {
        final BetGroup<PlaceType> group = new BetGroup<>(BetGroupType.REGULAR_BET);
        group.add(cellID, chipRank);
        return group;
    }

    public void updateSum() {
        sum = BalanceUnit.ZERO;
        for(PlaceType placeType:mData.keySet()) {
            sum = sum.add(mData.get(placeType));
        }
    }

    @Override
    public String toString() {
        return type + "[" + mData + "]";
    }

    public boolean isConfirmed() {
        return mConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        mConfirmed = confirmed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality covers the confirmed flag, type, cached sum and stakes.
        if (o == null || getClass() != o.getClass()) return false;

        BetGroup<?> betGroup = (BetGroup<?>) o;

        if (mConfirmed != betGroup.mConfirmed) return false;
        if (type != betGroup.type) return false;
        if (sum != null ? !sum.equals(betGroup.sum) : betGroup.sum != null) return false;
        return mData != null ? mData.equals(betGroup.mData) : betGroup.mData == null;

    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (sum != null ? sum.hashCode() : 0);
        result = 31 * result + (mData != null ? mData.hashCode() : 0);
        result = 31 * result + (mConfirmed ? 1 : 0);
        return result;
    }

    public BetGroup<PlaceType> deepCopy() {
        // Built through addAll, so stakes and sum carry over but the confirmed flag starts false.
        BetGroup<PlaceType> betGroup = new BetGroup<>(type);
        betGroup.addAll(this);
        return betGroup;
    }
}
