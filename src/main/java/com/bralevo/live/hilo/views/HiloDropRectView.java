/*
 * Drop target for one hilo bet place; it picks the betting drawable from the table position and
 * sets no open-state drawable.
 */
package com.bralevo.live.hilo.views;

import android.content.Context;

import com.bralevo.live.R;
import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.ui.views.ResourceDropRectView;

public class HiloDropRectView extends ResourceDropRectView<HiloTablePosition> {
    public HiloDropRectView(final Context context, HiloTablePosition type) {
        // The base is built with zero for both resources, and the fields are then overwritten. A
        // position with no case keeps bettingResId as the base constructor left it.
        super(context,0,0);
        switch (type) {
            case HIGHER:
                bettingResId = R.drawable.hilo_position_higher;
                break;
            case SNAP:
                bettingResId = R.drawable.hilo_position_snap;
                break;
            case LOWER:
                bettingResId = R.drawable.hilo_position_lower;
                break;
            case A:
                bettingResId = R.drawable.hilo_position_a;
                break;
            case KA:
                bettingResId = R.drawable.hilo_position_ka;
                break;
            case BLACK:
                bettingResId = R.drawable.hilo_position_black;
                break;
            case RED:
                bettingResId = R.drawable.hilo_position_red;
                break;
            case _2345:
                bettingResId = R.drawable.hilo_position_2345;
                break;
            case _6789:
                bettingResId = R.drawable.hilo_position_6789;
                break;
            case JQKA:
                bettingResId = R.drawable.hilo_position_jqka;
                break;
        }
        // Zero is not a valid Android resource id, so no separate open-state image is configured.
        openResId = 0;
    }
}
