/*
 * Picks how HiloStakeView draws a stake: one chip or three stacked.
 */
package com.bralevo.live.hilo.views;

public enum StakeDrawingMode {
    SINGLE_CHIP,
    TRIPLE_CHIP;
}
