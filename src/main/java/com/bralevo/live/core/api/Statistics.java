/*
 * Gathers roulette-style statistics: a round count, three lists of position/percentage Stat
 * entries and a list of past results. The constructor zips parallel arrays into those lists. The
 * getters hand out the live lists, and the setters replace them outright. isHistoryValid checks
 * every past result against the range 0 to 36 and logs the outcome.
 */
package com.bralevo.live.core.api;

import android.util.Log;

import com.bralevo.live.utils.Utils;

import java.util.ArrayList;

public class Statistics {
    private int rounds;
    private ArrayList<Stat> typeNumbers = new ArrayList<>();
    private ArrayList<Stat> hotNumbers = new ArrayList<>();
    private ArrayList<Stat> coldNumbers = new ArrayList<>();
    private ArrayList<Integer> history = new ArrayList<>();

    public Statistics(int rounds, int[] typeNumbersPosition, String[] typeNumbersPercentage, int[] hotNumbersPosition, String[] hotNumbersPercentage,
                      int[] coldNumbersPosition, String[] coldNumbersPercentage, int[] history) {
        this.rounds = rounds;
        // Each loop runs over the position array's length. The matching percentage array must be
        // at least as long or an ArrayIndexOutOfBoundsException is thrown, and extra percentages
        // are ignored. For example, positions {5,17} with {"10","8"} give Stat(5,"10") and
        // Stat(17,"8").
        for (int i = 0; i < typeNumbersPosition.length; i++) {
            typeNumbers.add(new Stat(typeNumbersPosition[i], typeNumbersPercentage[i]));
        }
        for (int i = 0; i < hotNumbersPosition.length; i++) {
            hotNumbers.add(new Stat(hotNumbersPosition[i], hotNumbersPercentage[i]));
        }
        for (int i = 0; i < coldNumbersPosition.length; i++) {
            coldNumbers.add(new Stat(coldNumbersPosition[i], coldNumbersPercentage[i]));
        }
        // Boxes each value into the list, so later changes to the caller's array don't reach this
        // object.
        for (int i = 0; i < history.length; i++) {
            this.history.add(history[i]);
        }
    }

    public ArrayList<Stat> getTypeNumbers() {
        return typeNumbers;
    }

    public ArrayList<Stat> getHotNumbers() {
        return hotNumbers;
    }

    public ArrayList<Stat> getColdNumbers() {
        return coldNumbers;
    }

    public void setTypeNumbers(ArrayList<Stat> typeNumbers) {
        this.typeNumbers = typeNumbers;
    }

    public void setHotNumbers(ArrayList<Stat> hotNumbers) {
        this.hotNumbers = hotNumbers;
    }

    public void setColdNumbers(ArrayList<Stat> coldNumbers) {
        this.coldNumbers = coldNumbers;
    }

    public ArrayList<Integer> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<Integer> history) {
        this.history = history;
    }

    public int getRounds() {
        return rounds;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    /**
     * An empty history counts as valid. The loop stops at the first entry outside 0..36; for
     * example, [3, 37, 12] returns false on reaching 37.
     */
    public boolean isHistoryValid() {
        boolean result = true;
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i) > 36 || history.get(i) < 0) {
                Utils.Log(Log.DEBUG, "Statistics", history.toString() + " is invalid");
                result = false;
                return result;
            }
        }
        Utils.Log(Log.DEBUG, "Statistics", history.toString() + " is valid");
        return result;
    }
}
