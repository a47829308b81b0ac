/*
 * Position for an insurance bet whose win is worked out from the hand state.
 */
package com.bralevo.live.bj.model;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.adapters.BjHandState;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

public class InsurancePosition extends Position {

   public InsurancePosition(PlayerPosition id, BJContext bjContext) {
      super(id, bjContext);
   }

   @Override
   BalanceUnit calculateWinWithGolden(BjHandState state) {
      BalanceUnit res;
      switch (state) {
         case PUSH_INSURANCE:
            res = seat.main.getBet().add(getBet());
            break;
         case LOST_INSURANCE:
            res = BalanceUnit.calculateWinForMultiplier(getBet(), 3.0);
            break;
         default:
            res = BalanceUnit.ZERO;
            break;
      }
      return res;
   }
}
