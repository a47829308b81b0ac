/*
 * Exposes an entry's display description, its bet text and whether it is empty.
 */
package com.bralevo.live.roulette.model;

public interface MyBetsItem {
    CharSequence description();

    String bet();

    boolean isEmpty();
}
