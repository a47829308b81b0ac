/*
 * Shows notifications as a dialog-fragment toast on the game activity, with an icon chosen by
 * type. Restore and the two dismiss methods do nothing here. For partial confirmations the bet
 * value is placed on its own line inside the message and coloured, rather than passed separately.
 */
package com.bralevo.live.ui.notification;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.bralevo.live.R;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.dialogs.ToastV2DialogFragment;

public class ToastV2NotificationManager implements INotificationManager<Notification> {

    private AbstractGameActivity activity;

    public ToastV2NotificationManager(AbstractGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void restoreNotification() {

    }

    @Override
    public void dismissNotification(Notification notification) {

    }

    @Override
    public void dismissCurrentNotification() {

    }

    @Override
    public void showNotification(Notification notification) {
        String bet = notification.getValue();
        CharSequence message;
        if (notification.getType() == Notification.Type.BETS_CONFIRMED_PARTIALLY) {
            // The bet is prefixed with a newline, so it starts a second line of the formatted
            // message.
            String text = activity.getResources().getString(notification.getType().messageId, "\n" + bet);
            ForegroundColorSpan color = new ForegroundColorSpan(activity.getResources().getColor(R.color.toast_v2_bet_text_color));
            // The bet is located inside the formatted text so that only that part is coloured.
            int betStart = text.indexOf(bet);

            SpannableString spannable = new SpannableString(text);

            spannable.setSpan(color, betStart, betStart + bet.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message = spannable;
            // The bet is cleared so the toast does not show it a second time beside the message.
            bet = null;
        } else {
            // Other types get an empty string as the format argument, so any placeholder is left
            // blank and the value appears only through setBet.
            message = activity.getResources().getString(notification.getType().messageId, "");
        }

        ToastV2DialogFragment.build()
                .setBet(bet)
                .setMessage(message)
                .setIcon(getIcon(notification))
                .setWinMessage(notification.getType() == Notification.Type.BETS_WIN)
                .show(activity.getSupportFragmentManager());
    }

    private int getIcon(Notification notification) {
        // Types without a case (BETS_WIN, SIDE_BET_WIN and INVISIBLE) return 0.
        switch (notification.getType()) {
            case BETS_CONFIRMED_PARTIALLY:
            case BETS_BELOW_TABLE_LIMIT:
                return R.drawable.ic_toast_v2_warning;
            case BETS_CONFIRMED:
                return R.drawable.ic_toast_v2_checkmark;
            case BETS_BELOW_LIMIT:
            case BETS_NOT_CONFIRMED:
                return R.drawable.ic_toast_v2_cross;
            default:
                return 0;
        }
    }
}
