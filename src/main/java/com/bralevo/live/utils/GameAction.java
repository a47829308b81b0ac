package com.bralevo.live.utils;

/**
 * A player action shown as a button in the actions panel.
 */
public interface GameAction {

    /**
     * @return the view id of the action's button
     */
    int id();

    /**
     * @return the string resource of the action's caption
     */
    int textId();
}
