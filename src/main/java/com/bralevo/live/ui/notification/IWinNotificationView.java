/*
 * Host of the win-number display. WinNotificationManager calls preparePositionForWinView, fills
 * the container, then calls startAnimation.
 */
package com.bralevo.live.ui.notification;

import com.bralevo.live.roulette.ui.views.WinMessageView;

public interface IWinNotificationView {
    boolean isUseWinNotification();

    WinMessageView getWinNumberNotificationContainer();

    void preparePositionForWinView();

    void startAnimation();

    void beforeStartAnimation(Object data);
}
