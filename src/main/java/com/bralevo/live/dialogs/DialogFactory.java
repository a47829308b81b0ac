/*
 * Builds two preconfigured RESPONSIBLE_GAMING dialogs from a message: an accept/decline prompt and
 * a closable notice, each returned as a builder for the caller to show, for example through
 * DialogHelper.showGenericDialog.
 */
package com.bralevo.live.dialogs;

import com.bralevo.live.R;
import com.bralevo.live.ui.dialogs.CustomDialog;

public class DialogFactory {

    public static CustomDialog.Builder getAcceptableBonusDialog (CustomDialog.Source source, String message,
                                                    CustomDialog.OnClickListener positiveButtonClickListener,
                                                    CustomDialog.OnClickListener negativeButtonClickListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(source);
        // Not cancelable, so the user must pick accept or decline. Transitive, so
        // DialogHelper.checkDialogs shows it again.
        builder.setMessage(message).setTransitive(true).setCancelable(false)
                .setStyle(CustomDialog.DialogStyle.RESPONSIBLE_GAMING)
                .addButton(R.string.button_accept, CustomDialog.ButtonType.POSITIVE,
                        positiveButtonClickListener)
                .addButton(R.string.button_decline, CustomDialog.ButtonType.NEGATIVE, negativeButtonClickListener);
        return builder;
    }

    public static CustomDialog.Builder getNotificationBonusDialog (CustomDialog.Source source, String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(source);
        // Requiring a close notification makes DialogHelper.onDialogDismissed report the dismissal
        // to the live API.
        builder.setMessage(message).setTransitive(true).setCancelable(true)
                .setStyle(CustomDialog.DialogStyle.RESPONSIBLE_GAMING)
                .addButton(R.string.button_close, CustomDialog.ButtonType.POSITIVE)
                .setRequiresCloseNotification(true);
        return builder;
    }
}
