/*
 * Reports whether the 21plus3 and pair side bets are enabled.
 */
package com.bralevo.live.core.api;

public interface BJSideBets {

    boolean is21plus3Enabled();

    boolean isPairSideBetsEnabled();

}
