/*
 * Native asks Js to close the game, flagging whether the close is scheduled.
 */
package com.bralevo.live.webgame.entities.n2j;

/**
 * Android -> Js
 */
public class N2JGeneralRequestCloseGame {
    public boolean scheduled;

    public N2JGeneralRequestCloseGame(boolean scheduled) {
        this.scheduled = scheduled;
    }
}
