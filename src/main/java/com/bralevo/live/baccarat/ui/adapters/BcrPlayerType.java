/*
 * The two baccarat sides, used as keys for a round's cards and states.
 */
package com.bralevo.live.baccarat.ui.adapters;

public enum BcrPlayerType {
    PLAYER, BANKER
}
