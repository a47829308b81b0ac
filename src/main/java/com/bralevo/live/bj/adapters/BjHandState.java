/*
 * Outcome of a hand, with insurance variants and a cancelled marker.
 */
package com.bralevo.live.bj.adapters;

public enum BjHandState {
    WON,
    PUSH,
    LOST,
    PUSH_INSURANCE,
    LOST_INSURANCE,
    CANCELED;
}
