/*
 * Jackpot modes held in JackpotInfo's set of supported states.
 */
package com.bralevo.live.logic.bets;

public enum JackpotState {
    ALWAYS_ON,
    ON,
    OFF;
}
