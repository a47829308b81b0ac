/*
 * Gives roulette fragments access to the game context held by their host activity.
 */
package com.bralevo.live.roulette.ui;

import android.support.v4.app.Fragment;

import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;

/**
 *  Base fragment with roulette context
 *
 */
public class RouletteFragment extends Fragment {

    /**
     *  Return game context
     */
    public RouletteContext getGameContext() {
        // Casts the host to RouletteActivity, so any other host throws ClassCastException, and
        // getActivity is null before attach or after detach.
        return ((RouletteActivity) getActivity()).getGameContext();
    }
}
