/*
 * Holds an amount as a plain regular balance plus golden chips, kept as a map from chip value to
 * chip count, so the golden worth is the sum of value times count. Arithmetic methods copy the
 * receiver and return a new unit, leaving the operands and the shared ZERO constant unchanged,
 * except subtract, which can return the receiver itself. Limit checks compare total worth, while
 * the bet-sufficiency checks compare the regular part and each chip value separately.
 */
package com.bralevo.live.logic.bets;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class BalanceUnit {

    /**
     * Shared empty value used as the starting sum and as the default for absent places in
     * BetGroup; BetHistory compares against this exact instance.
     */
    public static final BalanceUnit ZERO = new BalanceUnit(0);

    /**
     * Chip value to number of chips of that value; the TreeMap keeps values ascending, which fixes
     * the order seen in toString.
     */
    protected final Map<Long, Integer> goldenChips = new TreeMap<>();
    protected long regularBalance;

    public BalanceUnit(long regularBalance) {
        this.regularBalance = regularBalance;
    }

    /**
     * Entries are copied into this unit's own map, so later changes to the passed map do not reach
     * it.
     */
    public BalanceUnit(long regularBalance, Map<Long, Integer> goldenChips) {
        this.regularBalance = regularBalance;
        this.goldenChips.putAll(goldenChips);
    }

    /**
     * Every arithmetic method starts from this copy before mutating, so the source unit is left
     * untouched.
     */
    public BalanceUnit(BalanceUnit from) {
        this(from.regularBalance);
        for (Map.Entry<Long, Integer> e : from.goldenChips.entrySet()) {
            this.goldenChips.put(e.getKey(), e.getValue());
        }
    }

    /**
     * Golden-only unit of amount chips of one value, e.g. (100, 3) is worth 300.
     */
    public BalanceUnit(long goldenValue, int amount) {
        this(0);
        goldenChips.put(goldenValue, amount);
    }

    public long getRegularBalance() {
        return regularBalance;
    }

    public BalanceUnit getGoldenPart() {
        return new BalanceUnit(0, goldenChips);
    }

    /**
     * Worth of the golden part, e.g. {25:2, 100:1} gives 25*2 + 100*1 = 150.
     */
    public long getGoldenValue() {
        long result = 0;
        for (Map.Entry<Long, Integer> e : goldenChips.entrySet()) {
            result += e.getKey() * e.getValue();
        }
        return result;
    }

    public static long getGoldenValue(Map<Long, Integer> goldenChips) {
        long result = 0;
        for (Map.Entry<Long, Integer> e : goldenChips.entrySet()) {
            result += e.getKey() * e.getValue();
        }
        return result;

    }

    public boolean greaterOrEqual(long value) {
        return BalanceUnit.greaterOrEqual(this, value);
    }

    public boolean lesserOrEqual(long value) {
        return BalanceUnit.lesserOrEqual(this, value);
    }

    public boolean greaterThan(BalanceUnit value) {
        return greaterThan(value.getTotalValue());
    }

    public boolean greaterThan(long value) {
        return !lesserOrEqual(value);
    }

    /**
     * Unlike greaterThan, this goes through isBalanceEnoughToBet, which checks the regular part
     * and each chip value on their own rather than totals.
     */
    public boolean lessThan(BalanceUnit another) {
        return !moreThanOrEquals(another);
    }

    public static boolean lesserOrEqual(BalanceUnit balance, long limit) {
        return balance.getTotalValue() <= limit;
    }

    public static boolean greaterOrEqual(BalanceUnit balance, long limit) {
        return balance.getTotalValue() >= limit;
    }

    /**
     * Inclusive at both ends and based on total worth, e.g. total 50 with limits 10 and 50 is in
     * limits.
     */
    public static boolean isInLimits(BalanceUnit bet, long minLimit, long maxLimit) {
        return lesserOrEqual(bet, maxLimit) && greaterOrEqual(bet, minLimit);
    }

    public boolean regularBalanceSufficient(BalanceUnit bet) {
        return isRegularBalanceEnoughToBet(this, bet);
    }

    public boolean goldenBalanceSufficient(BalanceUnit bet) {
        return isGoldenBalanceEnoughToBet(this, bet);
    }

    /**
     * Folds golden worth into regular, e.g. regular 50 with {100:2} becomes regular 250 and no
     * chips.
     */
    public static BalanceUnit convertToRegular(BalanceUnit balanceUnit) {
        return new BalanceUnit(balanceUnit.getTotalValue());
    }

    public BalanceUnit getRegularPart() {
        return new BalanceUnit(regularBalance);
    }
    public BalanceUnit convertToRegular() {
        return convertToRegular(this);
    }

    public long getTotalValue() {
        return getGoldenValue() + regularBalance;
    }

    public BalanceUnit add(long arg) {
        return add(new BalanceUnit(arg));
    }

    public BalanceUnit add(BalanceUnit arg) {

        // Counts of the same chip value are summed, e.g. {100:1} plus {25:1, 100:2} gives {25:1,
        // 100:3}.
        BalanceUnit result = new BalanceUnit(this);
        result.regularBalance += arg.regularBalance;
        // TODO we need make normal implementation of add golden chips
        for (Map.Entry<Long, Integer> e : arg.goldenChips.entrySet()) {
            Integer amount = result.goldenChips.get(e.getKey());
            if (amount == null) {
                amount = 0;
            }
            result.goldenChips.put(e.getKey(), amount + e.getValue());
        }
        return result;
    }

    public static BalanceUnit add(BalanceUnit... args) {
        // Starting from ZERO means an empty argument list returns the shared ZERO instance itself.
        BalanceUnit result = ZERO;
        for (BalanceUnit bu : args) {
            result = result.add(bu);
        }
        return result;
    }

    public BalanceUnit subtract(long arg) {
        return subtract(new BalanceUnit(arg));
    }

    public BalanceUnit subtract(BalanceUnit arg) {
        // A null or zero subtrahend returns the receiver, not a copy; BetGroup relies on null
        // being accepted here when passing results of Map.put and Map.remove.
        if (arg == null || arg.isZero()) {
            return this;
        }
        final BalanceUnit result = new BalanceUnit(this);

        // A zero-worth minuend comes back as is, without checking the subtrahend.
        if (result.getTotalValue() == 0) {
            return result;
        }
        // Regular and golden parts are checked separately; chips cannot cover a regular shortfall.
        if (result.regularBalance < arg.regularBalance) {
            throw new IllegalArgumentException(
                    String.format("Not enough regular balance to subtract %d - %d", result.regularBalance, arg.regularBalance));
        }
        result.regularBalance -= arg.regularBalance;

        // TODO we need make normal implementation of subtract golden chips
        final Map<Long, Integer> minuend = result.goldenChips;
        final Map<Long, Integer> subtrahend = arg.goldenChips;

        // Each chip value is subtracted on its own, e.g. {100:3} minus {100:1} leaves {100:2}; a
        // count reaching zero removes the key so isZero can see an empty map.
        for (Long l : subtrahend.keySet()) {
            int subtrahendAmount = subtrahend.get(l);
            // Zero-count entries are skipped, so they never require the key in the minuend.
            if(subtrahendAmount==0) {
                continue;
            }
            Integer minuendAmount = minuend.get(l);
            if (minuendAmount == null || subtrahendAmount > minuendAmount) {
                throw new IllegalArgumentException(
                        String.format("Not enough golden coins to subtract, coins:%s (%s-%s)", l, minuendAmount, subtrahendAmount));
            }
            if (minuendAmount.equals(subtrahendAmount)) {
                minuend.remove(l);
            } else {
                minuend.put(l, minuendAmount - subtrahendAmount);
            }
        }


        return result;
    }
    /**
     * Looks at map size, not worth, so a chip entry with a zero count still makes the unit
     * non-zero.
     */
    public boolean isZero() {
        return regularBalance == 0 && goldenChips.size() == 0;
    }
    // TODO Check usage of this method
    public int betsCanBePlacedForMinLimit(long limit) {
        // Integer division of total worth, e.g. total 250 and limit 100 gives 2; a zero limit
        // throws ArithmeticException.
        return (int) ((regularBalance + getGoldenValue()) / limit);
    }

    public static BalanceUnit calculateWinForMultiplier(BalanceUnit bet, double odds) {
        // BigDecimal.valueOf works from the double's decimal text, so 2.5 becomes exactly 250
        // hundredths.
        return calculateIntegerOddWin(bet, BigDecimal.valueOf(odds).movePointRight(2).longValue());
    }

    public static BalanceUnit calculateWinForMultiplier(BalanceUnit bet, float odds) {
        // The float product is cast, which truncates, e.g. 1.5f gives 150.
        return calculateIntegerOddWin(bet, (long) (100.0f * odds));
    }

    /**
     * The compound assignment casts the double product back to long, truncating, e.g. 15 * 1.5
     * gives 22; chip counts are truncated the same way while chip values stay.
     */
    public BalanceUnit multiply(double multiplier) {
        BalanceUnit result = new BalanceUnit(this);
        result.regularBalance *= multiplier;
        for (Map.Entry<Long, Integer> entry : result.goldenChips.entrySet()) {
            entry.setValue((int) (entry.getValue() * multiplier));
        }
        return result;
    }

    public static boolean isBalanceEnoughToBet(BalanceUnit balance, BalanceUnit bet) {
        return isRegularBalanceEnoughToBet(balance, bet) &&
                isGoldenBalanceEnoughToBet(balance, bet);
    }

    /**
     * Every chip value in the bet must be present in the balance with at least as many chips;
     * other values cannot make up the difference, e.g. balance {25:4} does not cover bet {100:1}.
     */
    protected static boolean isGoldenBalanceEnoughToBet(BalanceUnit balance, BalanceUnit bet) {

        Map<Long, Integer> gcBalance = balance.goldenChips;
        Map<Long, Integer> gcBet = bet.goldenChips;

        for (Long key : gcBet.keySet()) {
            int need = gcBet.get(key);
            Integer available = gcBalance.get(key);
            if (available == null || available < need) {
                return false;
            }
        }
        return true;
    }

    protected static boolean isRegularBalanceEnoughToBet(BalanceUnit balance, BalanceUnit bet) {
        return balance.getRegularBalance() >= bet.getRegularBalance();
    }

    /**
     * E.g. 10 with {25:1} on 3 positions gives 30 with {25:3}; putting into existing keys only
     * replaces values, so iterating keySet stays valid.
     */
    public static BalanceUnit multiplePositionBet(BalanceUnit bet, int numberOfPositions) {

        BalanceUnit result = new BalanceUnit(bet);
        result.regularBalance *= numberOfPositions;
        Map<Long, Integer> gcBet = result.goldenChips;
        for (Long key : gcBet.keySet()) {
            int value = gcBet.get(key);
            gcBet.put(key, value * numberOfPositions);
        }
        return result;
    }

    /**
     * winRatio is in hundredths, e.g. bet total 40 with ratio 250 wins 40*250/100 = 100; the win
     * is always regular-only and rounded down.
     */
    public static BalanceUnit calculateIntegerOddWin(BalanceUnit bet, long winRatio) {
        return new BalanceUnit(bet.getTotalValue() * winRatio / 100);
    }

    public boolean moreThanOrEquals(BalanceUnit another) {
        return BalanceUnit.isBalanceEnoughToBet(this, another);
    }

    /**
     * Divides total worth, dropping the remainder, e.g. 25 / 2 gives 12; a zero divider throws
     * ArithmeticException.
     */
    public BalanceUnit divide(int divider) {
        return new BalanceUnit(convertToRegular().regularBalance / divider);
    }

    public boolean hasGolden() {
        // A non-empty map can still be worth zero when counts are zero, hence both checks.
        return goldenChips.size() > 0 && getGoldenValue() > 0;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        // Produces e.g. BalanceUnit[5{100 -> 2, }], with a trailing separator after each chip
        // entry.
        sb.append("BalanceUnit[").append(regularBalance).append("{");

        for (Map.Entry<Long, Integer> entry : goldenChips.entrySet()) {
            sb.append(String.format("%d -> %d, ", entry.getKey(), entry.getValue()));
        }
        sb.append("}]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if (!(o instanceof BalanceUnit)) {
            return false;
        }

        final BalanceUnit another = (BalanceUnit) o;

        // The worth check is a quick reject; the size and per-key checks below decide exact
        // equality of the chip maps.
        if (another.regularBalance != regularBalance || another.getGoldenValue() != getGoldenValue()) {
            return false;
        }

        if (another.goldenChips.size() != goldenChips.size()) {
            return false;
        }

        for (Long key : goldenChips.keySet()) {
            int value = goldenChips.get(key);
            Integer anotherValue = another.goldenChips.get(key);
            // anotherValue is unboxed against the int, so counts are compared as numbers.
            if (anotherValue == null || anotherValue != value) {
                return false;
            }
        }

        return true;
    }

    public static long getValue(BalanceUnit chip, boolean isGolden) {
        return isGolden ? chip.getGoldenValue() : chip.getRegularBalance();
    }

    public static BalanceUnit makeChip(boolean isGolden, long value) {
        // A golden chip is one chip of the given value; a regular chip is that much regular
        // balance.
        return isGolden ? new BalanceUnit(value, 1) : new BalanceUnit(value);
    }

    public Map<Long, Integer> getGoldenMap() {
        // Read-only view backed by this unit's map, so it follows later changes but cannot make
        // them.
        return Collections.unmodifiableMap(goldenChips);
    }

    /**
     * Ordering follows lessThan's per-part rule, not total worth; ties keep the earlier unit and
     * an empty array throws.
     */
    public static BalanceUnit min(BalanceUnit... units) {
        if(units.length==0) {
            throw new IllegalArgumentException("noting to compare");
        }
        BalanceUnit min = units[0];
        for (int i=1;i<units.length;i++) {
            if(units[i].lessThan(min)) {
                min = units[i];
            }
        }
        return min;
    }

    public int getGoldenChipsCount() {
        // Counts chips regardless of value, e.g. {25:2, 100:1} gives 3.
        int count = 0;
        for (int amount:goldenChips.values()) {
            count += amount;
        }return count;
    }
}
