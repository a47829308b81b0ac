/*
 * Defines the three Hilo player actions as enum constants, each of which supplies a button label
 * string resource and a view id and also acts as the click listener for that button. A click maps
 * the constant to the Event.ButtonType of the same name. It then posts EVENT_BUTTON_CLICKED with
 * that type on the application's shared event queue, so game logic reacts through the queue rather
 * than through the view.
 */
package com.bralevo.live.core.api;

import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.utils.GameAction;

public enum HiloAction implements GameAction, View.OnClickListener {

    COLLECT_SOME(10) {
        @Override public int textId() { return R.string.hilo_collect_some_button; }
        @Override public int id() { return R.id.action_collect_some; }
    },

    COLLECT_ALL(11) {
        @Override public int textId() { return R.string.hilo_collect_all_button; }
        @Override public int id() { return R.id.action_collect_all; }
    },

    SKIP(12) {
        @Override public int textId() { return R.string.action_skip; }
        @Override public int id() { return R.id.action_skip; }
    };

    /**
     * Numeric code given to each constant: 10 for COLLECT_SOME, 11 for COLLECT_ALL and 12 for
     * SKIP.
     */
    private final int code;

    HiloAction(int code) {
        this.code = code;
    }


    @Override
    public void onClick(View v) {

        // Each constant maps to the ButtonType of the same name, so adding a constant also needs a
        // case here or its clicks post nothing.
        switch (this) {
            case COLLECT_SOME:
                postButtonClickEvent(Event.ButtonType.COLLECT_SOME);
                break;
            case COLLECT_ALL:
                postButtonClickEvent(Event.ButtonType.COLLECT_ALL);
                break;
            case SKIP:
                postButtonClickEvent(Event.ButtonType.SKIP);
                break;

            default:
                break;
        }

    }

    /**
     * Posts on the event queue held by the CommonApplication singleton, with the button type as
     * the event payload.
     */
    private void postButtonClickEvent(Event.ButtonType buttonType) {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, buttonType);
    }

}
