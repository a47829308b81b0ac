/*
 * Mutable record of a pending player decision: the position, the allowed actions and the end time.
 * update replaces all three, clear resets them, and emptiness is judged only by whether the action
 * set is null.
 */
package com.bralevo.live.bj.model;

import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.PlayerPosition;

import java.util.HashSet;
import java.util.Set;

public class ActionDecisionState {
    public PlayerPosition playerPosition;
    public Set<BlackJackAction> actions;
    public long endTime;

    public void update(PlayerPosition playerPosition, Set<BlackJackAction> actions, long endTime) {
        this.playerPosition = playerPosition;
        // The caller's set is copied, so later changes to it do not affect this state; passing
        // null throws NullPointerException, so clear is the way to empty it.
        this.actions = new HashSet<>(actions);
        this.endTime = endTime;
    }

    public void clear() {
        playerPosition = null;
        actions = null;
        endTime = 0;
    }

    public boolean isEmpty() {
        return actions == null;
    }

}
