/*
 * Binds a Hi-Lo table position to the generic bet place, taking its minimum and maximum from the
 * game's KEY_MINBET and KEY_MAXBET limits and its integer id from the position's betPosition. Its
 * own limit check always passes, leaving payout-based limits to HiloBetManager.
 */
package com.bralevo.live.hilo.bets;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.utils.IScreenArea;

public class HiloDropRect extends BetPlace<HiloTablePosition> {

    public HiloDropRect(HiloTablePosition id, IScreenArea screenArea) {
        super(id, screenArea);
    }

    @Override
    protected long getMinBet() {
        return GameContext.getInstance().getGameLimits().getLimit("KEY_MINBET");
    }

    @Override
    public long getMaxBet() {
        return GameContext.getInstance().getGameLimits().getLimit("KEY_MAXBET");
    }

    @Override
    public int intId() {
        return id.betPosition;
    }

    @Override
    public boolean exceedsLimit(BalanceUnit chipValue) {
        return false;
    }
}
