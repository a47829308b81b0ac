/*
 * Shows a server message in the shared responsible-gaming dialog, adding its own button row and an
 * icon chosen by the MESSAGE_TYPE argument. Closing it also clears any message notifications still
 * queued.
 */
package com.bralevo.live.rg.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;

public class MessageNotificationDialogFragment extends RGDialogFragment {
    public static final String MESSAGE_TYPE = "Message type";
    public static final int INFORMATION = 0;
    public static final int WARNING = 1;
    public static final int ERROR = 2;

    @Override
    protected void prepareDialog(Dialog dialog) {
        super.prepareDialog(dialog);
        ViewGroup buttonsParent = (ViewGroup) dialog.findViewById(R.id.buttons);
        LayoutInflater.from(dialog.getContext()).inflate(R.layout.message_notification_dialog_buttons, buttonsParent, true);
        // Runs after initContent has set the info icon, so it replaces that icon with the one for
        // the message type.
        updateIcon(dialog);
    }

    /**
     * A type other than 0, 1 or 2 falls back to the info icon, and so does a missing argument,
     * because getInt reads it as 0.
     */
    private void updateIcon(Dialog dialog) {
        int messageType = getArguments().getInt(MESSAGE_TYPE);
        int drawable = R.drawable.icon_info;
        switch (messageType) {
            case INFORMATION:
                drawable = R.drawable.icon_info;
                break;
            case WARNING:
                drawable = R.drawable.icon_warning;
                break;
            case ERROR:
                drawable = R.drawable.icon_error;
                break;
        }

        setupMessageIcon(dialog, drawable);
    }

    @Override
    protected void handleNegativeButton() {
        super.handleNegativeButton();
        // Pending SHOW_MESSAGE_NOTIFICATION dialogs are removed, so closing one message does not
        // bring up the next queued one.
        DialogHelper.removeEnqueuedDialogs(Event.EventType.SHOW_MESSAGE_NOTIFICATION);
    }

    /**
     * The icon is recomputed because setupMessageIcon places it above the text in phone portrait
     * and beside it otherwise.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateIcon(getDialog());
    }
}
