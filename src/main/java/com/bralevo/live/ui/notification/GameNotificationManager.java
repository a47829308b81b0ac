/*
 * Shows Notification objects as sliding fragments in a container supplied by an
 * IGameNotificationView. It tracks at most one transient and one permanent notification. A
 * transient notification covers the permanent one and dismisses itself after 3000 ms, and then the
 * permanent one, if any, is shown again. A permanent notification that arrives while a transient
 * one is up is only recorded. Fragments are tagged with the type name, which is how restore finds
 * them.
 */
package com.bralevo.live.ui.notification;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.bralevo.live.R;
import com.bralevo.live.ui.fragments.SlidingMessageFragment;

public class GameNotificationManager implements INotificationManager<Notification> {

    private IGameNotificationView slidingNotificationView;

    /**
     * The transient notification on screen, or null.
     */
    private Notification currentMessage;
    /**
     * The permanent notification, shown whenever no transient one is up.
     */
    private Notification permanentMessage;

    public GameNotificationManager(IGameNotificationView view) {
        slidingNotificationView = view;
    }

    @Override
    public void restoreNotification() {
        Notification notification = getShowingNotification();
        // The fragment is rebuilt only when one tagged with this type still exists. It is replaced
        // without animation and with a plain commit.
        if (notification != null && findFragment(notification) != null) {
            Fragment fragment = getFragmentForNotification(notification);
            slidingNotificationView.getNotificationFragmentManager().beginTransaction()
                    .replace(slidingNotificationView.getContainerNotificationId(), fragment, getNotificationTag(notification))
                    .commit();
        }
    }

    private Notification getShowingNotification() {
        return currentMessage != null ? currentMessage : permanentMessage;
    }

    @Override
    public void dismissNotification(Notification notification) {
        dismissFragment(notification);
    }

    @Override
    public void dismissCurrentNotification() {
        Notification showingNotification = getShowingNotification();
        if (showingNotification != null) {
            dismissFragment(showingNotification);
        }
    }

    @Override
    public void showNotification(Notification notification) {
        showFragment(notification);
    }

    private String getNotificationTag(Notification notification) {
        return notification.getType().name();
    }

    private Fragment findFragment(Notification notification) {
        return findFragment(getNotificationTag(notification));
    }

    private Fragment findFragment(String tag) {
        return slidingNotificationView.getNotificationFragmentManager().findFragmentByTag(tag);
    }

    @SuppressLint("CommitTransaction")
    private FragmentTransaction beginTransaction() {
        // Both the enter/exit pair and the pop pair use the sliding animations; callers commit the
        // transaction.
        return slidingNotificationView.getNotificationFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.notification_sliding_in, R.anim.notification_sliding_out,
                        R.anim.notification_sliding_in, R.anim.notification_sliding_out);
    }

    @NonNull
    private Fragment getFragmentForNotification(@Nullable Notification notification) {
        // A null notification yields an empty INVISIBLE fragment.
        return notification == null ? SlidingMessageFragment.newInstance("", 0, 0, Notification.Type.INVISIBLE) :
                SlidingMessageFragment.newInstance(notification);
    }

    private void performReplaceFragment(Notification notification) {
        // commitAllowingStateLoss lets the replace go through even after the host's state has been
        // saved.
        beginTransaction()
                .replace(slidingNotificationView.getContainerNotificationId(), getFragmentForNotification(notification), getNotificationTag(notification))
                .commitAllowingStateLoss();
    }

    private void showFragment(Notification notification) {
        Notification notificationToReplace = notification.getType().permanent ? permanentMessage : currentMessage;

        // An equal notification (same type and value) in the same slot is ignored, so a repeat
        // does not restart the animation or the timer.
        if (!notification.equals(notificationToReplace)) {
            // A permanent notification is kept off screen while a transient one shows; it appears
            // when the transient one is dismissed.
            boolean shouldReplaceCurrentFragment = !(notification.getType().permanent && currentMessage != null);
            if (shouldReplaceCurrentFragment) {
                performReplaceFragment(notification);
            }

            if (notification.getType().permanent) {
                permanentMessage = notification;
            } else {
                currentMessage = notification;
                // Each transient notification schedules its own dismissal after 3000 ms on the
                // container view.
                slidingNotificationView.getContainerLayout().postDelayed(() -> dismissFragment(notification), 3000);
            }
            // Types flagged shouldHidePermanent drop the stored permanent notification, so it does
            // not return after this one is dismissed.
            if (notification.getType().shouldHidePermanent) {
                permanentMessage = null;
            }
        }
    }

    private void dismissFragment(Notification notification) {
        boolean permanent = notification.getType().permanent;
        // The fragment is removed only when the slot holds a notification of the same type; the
        // slot itself is cleared either way.
        boolean shouldRemoveFragment = (permanent ? permanentMessage : currentMessage) != null
                && (permanent ? permanentMessage : currentMessage).getType() == notification.getType();
        if (shouldRemoveFragment) {
            FragmentTransaction transaction = beginTransaction();

            // Dismissing a permanent notification, or a transient one with no permanent behind it,
            // leaves an INVISIBLE fragment. Otherwise the permanent notification is brought back.
            if (permanent || permanentMessage == null) {
                performReplaceFragment(new Notification(Notification.Type.INVISIBLE));
            } else {
                performReplaceFragment(permanentMessage);
            }

            transaction.commitAllowingStateLoss();
        }

        if (permanent) {
            permanentMessage = null;
        } else {
            currentMessage = null;
        }
    }
}
