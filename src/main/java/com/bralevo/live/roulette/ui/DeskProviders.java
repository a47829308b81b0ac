/*
 * Static factories for the two desk layouts, regular and French. Each call returns a new stateless
 * provider whose methods return fixed layout IDs, so instances are interchangeable.
 */
package com.bralevo.live.roulette.ui;

import com.bralevo.live.R;

public class DeskProviders {

    private DeskProviders() {
        /* Static methods */
    }

    public static DeskProvider regular() {
        return new DeskProvider() {

            @Override
            public int getBettingDeskView() {
                return R.layout.new_rlt_betting_deskview_nl;
            }

            @Override
            public int getGameDeskView() {
                return R.layout.new_rlt_game_deskview_nl;
            }
        };
    }

    /**
     * The French variant swaps both desk layouts for the French-table ones.
     */
    public static DeskProvider french() {
        return new DeskProvider() {

            @Override
            public int getBettingDeskView() {
                return R.layout.new_rlt_french_betting_desk;
            }

            @Override
            public int getGameDeskView() {
                return R.layout.new_rlt_french_game_desk;
            }
        };
    }
}
