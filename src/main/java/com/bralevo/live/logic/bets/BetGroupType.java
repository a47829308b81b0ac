/*
 * Tags a BetGroup; BetHistory checks REMAINED and REBET on its first stack entry.
 */
package com.bralevo.live.logic.bets;

public enum BetGroupType {
    REMAINED, REBET, DOUBLE, REGULAR_BET, COMPLETION_BET, STAKE
}
