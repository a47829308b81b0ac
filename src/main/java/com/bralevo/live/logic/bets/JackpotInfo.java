/*
 * Holds jackpot settings as an observable data-binding model: min and max limits, a stake
 * multiplier, a coverage count, the set of supported states, an image URL and a list of levels.
 * The setters for the states, the image URL and the levels notify bound views. The two flags
 * isJackpotAlwaysOn and isJackpotEnabled have no fields of their own; they are computed from
 * supportedStates, so setSupportedStates notifies both. Each JackpotLevel is observable on its
 * own, so its amount can change in place, and getLevelWithId finds a level with a linear scan.
 */
package com.bralevo.live.logic.bets;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.Nullable;

import com.bralevo.live.BR;
import com.bralevo.live.proto.common.JackpotLevel.AgeOfGodsLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class JackpotInfo extends BaseObservable {

    /**
     * Default for stakeMultiplier, equal to 0.01 (1/100).
     */
    public static final float DEFAULT_STAKE_MULTIPLIER = 1.f / 100.f;

    private long minLimit;
    private long maxLimit;
    private float stakeMultiplier = DEFAULT_STAKE_MULTIPLIER;
    private int maxCoverage;
    /**
     * Starts as an empty immutable set, so both jackpot flags are false until setSupportedStates
     * replaces it.
     */
    private Set<JackpotState> supportedStates = Collections.emptySet();
    @Bindable
    private String jackpotImageUrl;
    @Bindable
    private List<JackpotLevel> levels = new ArrayList<>();

    /**
     * True only when ALWAYS_ON is the sole supported state; a set holding ALWAYS_ON and ON gives
     * false here while isJackpotEnabled gives true.
     */
    @Bindable
    public boolean isJackpotAlwaysOn() {
        return supportedStates.size() == 1 && supportedStates.contains(JackpotState.ALWAYS_ON);
    }

    /**
     * An empty set, or one holding only OFF, gives false.
     */
    @Bindable
    public boolean isJackpotEnabled() {
        return supportedStates.contains(JackpotState.ON) || supportedStates.contains(JackpotState.ALWAYS_ON);
    }

    /**
     * Returns the first level whose id equals levelId, or null when none matches. A level with a
     * null id would throw here, because equals is called on the level's id.
     */
    @Nullable
    public JackpotLevel getLevelWithId(AgeOfGodsLevel levelId) {
        for (JackpotLevel level : levels) {
            if (level.id.equals(levelId)) {
                return level;
            }
        }

        return null;
    }

    public long getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(long minLimit) {
        this.minLimit = minLimit;
    }

    public long getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(long maxLimit) {
        this.maxLimit = maxLimit;
    }

    public float getStakeMultiplier() {
        return stakeMultiplier;
    }

    public void setStakeMultiplier(float stakeMultiplier) {
        this.stakeMultiplier = stakeMultiplier;
    }

    public int getMaxCoverage() {
        return maxCoverage;
    }

    public void setMaxCoverage(int maxCoverage) {
        this.maxCoverage = maxCoverage;
    }

    public Set<JackpotState> getSupportedStates() {
        return supportedStates;
    }

    /**
     * Mutating the set returned by getSupportedStates changes the flags without these
     * notifications, leaving bound views stale.
     */
    public void setSupportedStates(Set<JackpotState> supportedStates) {
        this.supportedStates = supportedStates;
        notifyPropertyChanged(BR.jackpotAlwaysOn);
        notifyPropertyChanged(BR.jackpotEnabled);
    }

    public String getJackpotImageUrl() {
        return jackpotImageUrl;
    }

    public void setJackpotImageUrl(String jackpotImageUrl) {
        this.jackpotImageUrl = jackpotImageUrl;
        notifyPropertyChanged(BR.jackpotImageUrl);
    }

    public List<JackpotLevel> getLevels() {
        return levels;
    }

    /**
     * A change to one level's amount is notified by that level, not here.
     */
    public void setLevels(List<JackpotLevel> levels) {
        this.levels = levels;
        notifyPropertyChanged(BR.levels);
    }

    /**
     * True only when every checked field still holds its initial value: no states, zero coverage
     * and limits, no image URL and no levels; stakeMultiplier is not checked.
     */
    public boolean isEmpty() {
        return supportedStates.isEmpty() &&
                maxCoverage == 0 &&
                maxLimit == 0 &&
                minLimit == 0 &&
                jackpotImageUrl == null &&
                levels.isEmpty();
    }

    /**
     * Id, image URL and duration are fixed at construction; only amount can change, and each
     * setAmount notifies the bound amount property.
     */
    public static class JackpotLevel extends BaseObservable {
        public final AgeOfGodsLevel id;
        public final String imageUrl;
        public final long duration;
        @Bindable
        private long amount;

        public JackpotLevel(AgeOfGodsLevel id, String imageUrl, long duration, long amount) {
            this.id = id;
            this.imageUrl = imageUrl;
            this.duration = duration;
            this.amount = amount;
        }

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
            notifyPropertyChanged(BR.amount);
        }

        /**
         * Maps the four handled ids to display names; any other AgeOfGodsLevel value throws
         * AssertionError, so a new enum value needs a case here.
         */
        public String name() {
            switch (id) {
                case AOG_POWER:
                    return "Power";
                case AOG_SUPER_POWER:
                    return "Super Power";
                case AOG_EXTRA_POWER:
                    return "Extra Power";
                case AOG_ULTIMATE_POWER:
                    return "Ultimate Power";
                default:
                    throw new AssertionError("All AgeOfGodsLevel enum values should be handled");
            }
        }
    }
}
