/*
 * Adjusts the locally held table balance by each bet or win amount for the Italian regulation,
 * unless the player is on a new live table.
 */
package com.bralevo.live.rg;

import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.U;

public class ItalianResponsibleGamingAccountant extends BaseResponsibleGamingAccountant {
    @Override
    public void processAction(Event.Action action, BalanceUnit bonusBalance) {
        if (!U.app().getLiveAPI().isOnNewLiveTable()) {
            // Any action other than BET or WIN leaves newBalance at zero, and that zero is still
            // written as the balance below.
            BalanceUnit newBalance = BalanceUnit.ZERO;
            BalanceManager balanceManager = GameContext.getInstance().getBalanceManager();

            switch (action) {
                case BET:
                    // For example, a balance of 100 and a BET of 5 stores 95, and a WIN of 5 would
                    // store 105.
                    newBalance = balanceManager.getBalance().subtract(bonusBalance);
                    break;
                case WIN:
                    newBalance = balanceManager.getBalance().add(bonusBalance);
                    break;
            }
            balanceManager.setBalance(newBalance, BalanceManager.BalanceType.TABLE, false);
        }
    }
}
