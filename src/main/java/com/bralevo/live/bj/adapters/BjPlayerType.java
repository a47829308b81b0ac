/*
 * Hand keys: first and second player hand after a split, and the dealer.
 */
package com.bralevo.live.bj.adapters;

public enum BjPlayerType {
    FIRST_HAND,
    SECOND_HAND,
    DEALER;
}
