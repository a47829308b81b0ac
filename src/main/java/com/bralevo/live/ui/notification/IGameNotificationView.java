/*
 * The host of the sliding notifications supplies the container id, its fragment manager, and the
 * container view used for delayed dismissals.
 */
package com.bralevo.live.ui.notification;

import android.support.v4.app.FragmentManager;
import android.view.View;

public interface IGameNotificationView {
    int getContainerNotificationId();
    FragmentManager getNotificationFragmentManager();
    View getContainerLayout();

    boolean isUseSlidingNotification();
}
