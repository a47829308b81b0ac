package com.bralevo.live.roulette;

/**
 * Selects which betting desk the roulette view model shows.
 */
public enum DeskType {
    REGULAR,
    NEIGHBORS,
    SPECIAL
}
