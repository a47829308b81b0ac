/*
 * Chooses one responsible-gaming accountant from the configured regulation (Spanish, Italian or
 * the empty base) and forwards event-queue notifications to it. GAME_ACTIVITY_STARTED passes on
 * the started activity, and BALANCE_ACTION passes on an action with its amount. All other event
 * types are ignored.
 */
package com.bralevo.live.rg;

import com.bralevo.live.config.Config;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.utils.Pair;

public class ResponsibleGamingManager implements EventQueue.EventListener {
    private BaseResponsibleGamingAccountant responsibleGamingAccountant;

    /**
     * The accountant is picked once here, so a later change to the regulation has no effect on
     * this manager.
     */
    public ResponsibleGamingManager(Config config) {
        switch (config.regulations.regulation) {
            case SPANISH:
                responsibleGamingAccountant = new SpanishResponsibleGamingAccountant();
                break;
            case ITALIAN:
                responsibleGamingAccountant = new ItalianResponsibleGamingAccountant();
                break;
            default:
                responsibleGamingAccountant = new BaseResponsibleGamingAccountant();
        }
    }

    @Override
    public <T> void onEvent(Event<T> event, T object) {
        switch (event.getType()) {
            case GAME_ACTIVITY_STARTED: {
                // get() on the event value may return null, and the accountant hook takes a
                // non-null activity, so a null result is skipped.
                AbstractGameActivity activity = Event.EVENT_GAME_ACTIVITY_STARTED.getValue(object).get();
                if (activity != null) {
                    responsibleGamingAccountant.onActivityStarted(activity);
                }
            }
            break;
            case BALANCE_ACTION: {
                Pair<Event.Action, BalanceUnit> pair = Event.EVENT_BALANCE_ACTION.getValue(object);
                // pair.first is the action and pair.second the amount, passed on unchanged.
                responsibleGamingAccountant.processAction(pair.first, pair.second);
            }
            break;
        }
    }
}
