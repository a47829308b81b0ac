/*
 * Places chips for Unlimited Blackjack, with the context narrowed to UBJContext. A chip drop is
 * ignored outside betting time, on a side position that cannot take a bet, and on the dealer
 * position. Otherwise a single-chip group is added. Only a result of OK is tracked, but listeners
 * and the active-bet-places UI update are notified either way.
 */
package com.bralevo.live.bj;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.views.BJDropRect;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.PlaceBetResult;
import com.bralevo.live.utils.IUpdatable;

public class UBJBetManager extends BlackjackBetManager {

    @Override
    public UBJContext getContext() {
        return (UBJContext) context;
    }

    public UBJBetManager(UBJContext context) {
        super(context);
    }

    @Override
    public void onDropChipOnBetTable(BJDropRect dropId, BalanceUnit value) {
        if (!isBettingTime) {
            return;
        }

        if (dropId.id.isSide() && !canBetOnPosition(dropId.id)) {
            return;
        }

        if (dropId.id != PlayerPosition.PP_DEALER) {
            boolean success = addChipBulk(BetGroup.getSingleChipGroup(dropId.id, value)) == PlaceBetResult.OK;
            if(success)
                trackPlaceBet(value, dropId.id);
            // Notification happens even when placement fails, so the views refresh against the bet
            // state as it really is.
            notifyListeners();
            CommonApplication.getInstance().getEventQueue().postUiUpdate(IUpdatable.State.ACTIVE_BET_PLACES);
        }
    }

}
