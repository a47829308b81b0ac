/*
 * Listens on the application event queue from construction. DISPLAY_WIN shows the winning number,
 * and HISTORY_ADD_ITEM passes the new history item to the view before its animation. Dismissing
 * the current notification unregisters the listener, so no later events reach this instance.
 */
package com.bralevo.live.ui.notification;

import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.roulette.ui.views.WinMessageView;
import com.bralevo.live.utils.Pair;

public class WinNotificationManager implements INotificationManager<Integer> {

    private EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T data) {
            if (event.getType() == Event.EventType.DISPLAY_WIN) {
                // Only the number, the first element of the pair, is shown; the balance unit is
                // not used here.
                Pair<Integer, BalanceUnit> value = Event.EVENT_DISPLAY_WIN.getValue(data);
                showNotification(value.first);
            }

            if (event.getType() == Event.EventType.HISTORY_ADD_ITEM) {
                Object history = Event.EVENT_HISTORY_ADD_ITEM.getValue(data);
                notificationView.beforeStartAnimation(history);
            }
        }
    };

    private IWinNotificationView notificationView;

    public WinNotificationManager(IWinNotificationView view) {
        notificationView = view;
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    @Override
    public void restoreNotification() {

    }

    @Override
    public void dismissNotification(Integer winNumber) {

    }

    @Override
    public void dismissCurrentNotification() {
        // This acts as teardown: it removes the listener registered in the constructor and hides
        // nothing.
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
    }

    @Override
    public void showNotification(Integer winNumber) {
        // Nothing happens when the view turns win notifications off. Otherwise the view is
        // positioned, the number is set and made visible, and then the animation starts.
        if (notificationView.isUseWinNotification()) {
            notificationView.preparePositionForWinView();

            final WinMessageView winMessageContainer = notificationView.getWinNumberNotificationContainer();
            winMessageContainer.setWinNumber(winNumber);
            winMessageContainer.setVisibility(View.VISIBLE);

            notificationView.startAnimation();
        }
    }
}
