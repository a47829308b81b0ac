/*
 * Keeps an ordered history of round entries together with a score card and statistics derived from
 * them. Single adds append one entry and feed it straight into the score card and, except for
 * add(int), into the statistics. The bulk adds append every entry and then call initScorecard,
 * which walks the whole list, feeding each entry in and dropping those whose code maps to no hand
 * state. equals and hashCode compare only the entry list.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.baccarat.BaccaratScoreCardButtons;
import com.bralevo.live.baccarat.BaccaratStatistics;
import com.bralevo.live.baccarat.ui.adapters.BCRScoreCard;
import com.bralevo.live.baccarat.ui.adapters.BcrHandState;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaccaratResult {
    /**
     * Copy-on-write lets initScorecard remove entries while iterating: its iterator walks a
     * snapshot and never throws ConcurrentModificationException.
     */
    private final List<BaccaratResultEntry> list = new CopyOnWriteArrayList<BaccaratResultEntry>();
    private BCRScoreCard scoreCard = new BCRScoreCard();
    private BaccaratStatistics stats = new BaccaratStatistics();
    private BaccaratScoreCardButtons scoreCardButtons = new BaccaratScoreCardButtons();

    public void add(BcrHandState code) {
        // Only the state's code is kept; the score is 0 and both flags are false.
        BaccaratResultEntry res = new BaccaratResultEntry(code.code, 0, false, false);
        list.add(res);
        scoreCard.addToScoreCard(code.code);
        stats.addToStats(res);


    }

    public void add(int result, int score, boolean isDoubleStroke, boolean isDragon) {
        BaccaratResultEntry res = new BaccaratResultEntry(result, score, isDoubleStroke, isDragon);
        list.add(res);
        scoreCard.addToScoreCard(result);
        stats.addToStats(res);


    }

    public void add(int result) {
        // Records the entry and updates the score card but leaves the statistics unchanged.
        list.add(new BaccaratResultEntry(result, 0, false, false));
        scoreCard.addToScoreCard(result);
    }

    public void add(BaccaratResultEntry entry) {
        list.add(entry);
        scoreCard.addToScoreCard(entry.result);
        stats.addToStats(entry);
    }

    public void removeLast() {
        // Does nothing on an empty list; the score card is told whether the removed entry was a
        // tie, while the statistics keep counting it.
        if (list.size() != 0) {
            BaccaratResultEntry toBeRemoved = list.remove(list.size() - 1);
            scoreCard.removeLastResult(toBeRemoved.result == BCRScoreCard.ScoreCardColor.TIE.result);
        }
    }

    public void addAll(BaccaratResultEntry[] entries) {
        list.addAll(Arrays.asList(entries));
        initScorecard();
    }

    public void addAll(BaccaratResult values) {
        list.addAll(values.list);
        initScorecard();
    }

    public void initScorecard() {
        Iterator<BaccaratResultEntry> iter = list.iterator();
        while (iter.hasNext()) {
            BaccaratResultEntry entry = iter.next();
            BcrHandState result = entry.getState();
            // An entry whose code has no BcrHandState is removed from the history rather than
            // counted.
            if (null == result) list.remove(entry);
            else {
                scoreCard.addToScoreCard(entry.result);
                stats.addToStats(entry);
            }
        }
    }

    public BCRScoreCard getScoreCard() {
        return this.scoreCard;
    }

    public int size() {
        return list.size();
    }

    public BaccaratResultEntry get(int index) {
        return list.get(index);
    }

    @Override
    public String toString() {
        return "BCRHistory [list=" + list + ", toString()=" + super.toString() + "]";
    }

    public void clear() {
        list.clear();
        scoreCard.clear();
        // Statistics are replaced rather than reset, so an object taken earlier from getStatistics
        // keeps the old counts; the score card buttons are left as they were.
        stats = new BaccaratStatistics();
    }

    public static BaccaratResult createFakeHistory() {
            BaccaratResult history = new BaccaratResult();
            // Produces between 0 and 99 entries, each with result 0, 1 or 2, score 0 to 9, and
            // both flags false.
            final int size = (int) (100 * Math.random());

            for (int i = 0; i < size; i++) {
                final int result = (int) (3 * Math.random());
                final int win = (int) (10 * Math.random());
                history.add(result, win, false, false);
            }
            return history;
        }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaccaratResult that = (BaccaratResult) o;

        if (list != null ? !list.equals(that.list) : that.list != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return list != null ? list.hashCode() : 0;
    }

    public BaccaratStatistics getStatistics() {
        return stats;
    }

    public BaccaratScoreCardButtons getScoreCardButtons() {
        return scoreCardButtons;
    }
}
