/*
 * Immutable record of one table event: the player position, action code, decision time, card text
 * and card sync code. PlayerState.process reads the position, code and card.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.logic.PlayerPosition;

public class TableAction {

    public final PlayerPosition playerPosition;

    public final int actionCode;
    public final int playerDecisionTime;

    public final String card;
    public final String cardSyncCode;


    public TableAction(int playerPosition, int actionCode, int playerDecisionTime,
                String card,
                String cardSyncCode) {
        // The raw integer is converted to a PlayerPosition once here, so PlayerState can compare
        // positions directly.
        this.playerPosition = PlayerPosition.valueOf(playerPosition);
        this.actionCode = actionCode;
        this.playerDecisionTime = playerDecisionTime;

        this.card = card;
        this.cardSyncCode = cardSyncCode;
    }
}
