/*
 * Common show, dismiss and restore operations, generic over the type of the notification payload.
 */
package com.bralevo.live.ui.notification;

public interface INotificationManager<N> {
    void restoreNotification();

    void dismissNotification(N notification);
    void dismissCurrentNotification();

    void showNotification(N notification);
}
