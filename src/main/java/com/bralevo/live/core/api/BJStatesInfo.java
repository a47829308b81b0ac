/*
 * Supplies the current player states as an array of PlayerState.
 */
package com.bralevo.live.core.api;

public interface BJStatesInfo {

    PlayerState[] getPlayerStates();

}
