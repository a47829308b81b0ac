/*
 * Two ways of betting from the stake, the whole amount or a chip-sized part, each with the
 * dimension and drawable resource ids for its icon.
 */
package com.bralevo.live.hilo.bets;

import com.bralevo.live.R;

public enum StakeBettingMode {
    BET_ALL(R.dimen.hl_bet_all_icon_width, R.dimen.hl_bet_all_some_icon_height, R.drawable.icon_bet_all),
    BET_SOME(R.dimen.hl_bet_some_icon_width, R.dimen.hl_bet_all_some_icon_height, R.drawable.icon_bet_some);

    public final int width;
    public final int height;
    public final int icon;

    StakeBettingMode(int width, int height, int icon) {
        this.width = width;
        this.height = height;
        this.icon = icon;
    }
}
