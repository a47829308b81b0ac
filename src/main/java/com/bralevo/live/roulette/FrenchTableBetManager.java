/*
 * Adds a La Partage refund to the table bet manager's win calculation. The result is the base win
 * plus, only when zero wins, half the total of current bets whose position has a win ratio of 2.0.
 */
package com.bralevo.live.roulette;

import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.roulette.model.RouletteTablePosition;

import java.util.Map;

public class FrenchTableBetManager extends TableBetManager {
    public FrenchTableBetManager(RouletteContext context) {
        super(context);
    }

    @Override
    protected BalanceUnit calculateWin(int winningNumber) {
        return super.calculateWin(winningNumber)
                    .add(calculateLaPartageWin(winningNumber));
    }

    /**
     * La Partage: when the winning number is zero, half of every bet
     * with a win ratio of 2 is returned.
     */
    private BalanceUnit calculateLaPartageWin(int winningNumber) {
        BalanceUnit sum = BalanceUnit.ZERO;
        // Example: with 10 on one 2.0-ratio position and 6 on another, a zero returns (10+6)/2 =
        // 8. Any other number adds ZERO, so the base result stands.
        if (winningNumber == 0){
            BetGroup<RouletteTablePosition> itemList = currentBets.getTotal();
            for (Map.Entry<RouletteTablePosition, BalanceUnit> item : itemList.entrySet()) {
                if (getWinRatio(item.getKey()) == 2.0F) {
                    sum = sum.add(item.getValue().convertToRegular());
                }
            }

            // 1/2 part
            sum = sum.divide(2);
        }

        return sum;
    }
}
