/*
 * Immutable set of values for starting a game round: credit, server time text, round ID, betting
 * options, inactivity delay and allowed side bets.
 */
package com.bralevo.live.core.api;

public class StartNewGameInfo {

    public final long credit;

    public final String serverTime;

    public final boolean allowMultipleBets;

    public final int bettingRoundsCount;
    public final boolean spinDealEnabled;
    public final long roundId;
    public final int closeDueInactivityDelay;
    public final int[] allowedSideBets;

    /**
     * The parameter order differs from the field order, with spinDealEnabled after
     * closeDueInactivityDelay, so callers must follow this signature. The side-bet array reference
     * is stored as given.
     */
    public StartNewGameInfo(long credit, String serverTime,
                            boolean allowMultipleBets, int bettingRoundsCount,
                            long roundId, int closeDueInactivityDelay, boolean spinDealEnabled , int [] allowedSideBets) {
        this.credit = credit;
        this.serverTime = serverTime;
        this.allowMultipleBets = allowMultipleBets;
        this.bettingRoundsCount = bettingRoundsCount;
        this.roundId = roundId;
        this.closeDueInactivityDelay = closeDueInactivityDelay;
        this.spinDealEnabled = spinDealEnabled;
        this.allowedSideBets = allowedSideBets;
    }
}
