/*
 * Turns taps on the game menu's buttons into menu events on the application's event queue. Each
 * tap gives haptic feedback first. Help, history, limits and settings taps also send a tracking
 * call tagged with the current table name. onClick picks the event from the tapped view's id, and
 * postMenuEvent posts each one under the EVENT_MENU event type.
 */
package com.bralevo.live.ui.views;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.ApplicationTracking;

public class GameMenuItemListener implements View.OnClickListener
{
    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View p_View)
    {
        // Feedback comes before the id check, so any view using this listener vibrates, even one
        // whose id matches no case.
        p_View.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        // An id not listed below falls through the switch, and nothing is posted or tracked.
        switch (p_View.getId())
        {
            case R.id.help_button:
                postMenuEvent(Event.MenuEvent.HELP_CLICK);
                ApplicationTracking.track(ApplicationTracking.OPEN_HELP, GameContext.getInstance().getCurrentTableName());
                break;
            case R.id.history_button:
                postMenuEvent(Event.MenuEvent.HISTORY_CLICK);
                ApplicationTracking.track(ApplicationTracking.OPEN_HISTORY, GameContext.getInstance().getCurrentTableName());
                break;
            case R.id.limits_button:
                postMenuEvent(Event.MenuEvent.LIMITS_CLICK);
                ApplicationTracking.track(ApplicationTracking.OPEN_LIMITS, GameContext.getInstance().getCurrentTableName());
                break;
            // Stats, lobby and issue-report taps post their event but make no tracking call.
            case R.id.stats_button:
                postMenuEvent(Event.MenuEvent.STATS_CLICK);
                break;
            case R.id.settings_button:
                postMenuEvent(Event.MenuEvent.SETTINGS_CLICK);
                ApplicationTracking.track(ApplicationTracking.OPEN_SETTINGS, GameContext.getInstance().getCurrentTableName());
                break;
            case R.id.lobby_button:
                postMenuEvent(Event.MenuEvent.LOBBY_CLICK);
                break;

            case R.id.issue_report_button:
                postMenuEvent(Event.MenuEvent.REPORT_ISSUE_CLICK);
                break;
        }
    }


    private void postMenuEvent(Event.MenuEvent p_Event)
    {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_MENU, p_Event);
    }
}
