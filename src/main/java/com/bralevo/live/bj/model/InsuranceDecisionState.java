/*
 * Remembers one pending insurance decision: which position, the offered actions and the end time.
 * update stores a copy of the action set, and isEmpty treats a cleared state, with null actions,
 * as no decision.
 */
package com.bralevo.live.bj.model;

import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.PlayerPosition;

import java.util.HashSet;
import java.util.Set;

public class InsuranceDecisionState {

   public PlayerPosition playerPosition;
   public Set<BlackJackAction> actions;
   public long endTime;

   public void update(PlayerPosition playerPosition, Set<BlackJackAction> actions, long endTime) {
      this.playerPosition = playerPosition;
      this.actions = new HashSet<>(actions);
      this.endTime = endTime;
   }

   public void clear() {
      this.playerPosition = null;
      this.actions = null;
      this.endTime = 0;
   }

   public boolean isEmpty() {
      return actions == null;
   }

}
