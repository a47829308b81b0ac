/*
 * Base class for the responsible-gaming dialogs. It builds a full-screen dialog that cannot be
 * cancelled from one shared layout, and fills it from arguments whose keys are declared here.
 * onCreateDialog calls initContent, which sets the layout, puts an info icon on the message, then
 * calls prepareDialog and setupListeners in that order, so listeners can use views that
 * preparation inflated. The default negative button closes the dialog and logs out when CAN_LOGOUT
 * is set. Every dismissal with an ACTION_ID tells the server the dialog closed.
 */
package com.bralevo.live.rg.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.ui.dialogs.LiveDialogFragment;
import com.bralevo.live.utils.Utils;

public abstract class RGDialogFragment extends LiveDialogFragment {
    public static final String NOTIFICATION_TEXT = "Notification text";
    public static final String FORCE_LOGOUT = "Force logout";
    /**
     * CAN_LOGOUT drives the negative button in this class, while FORCE_LOGOUT is read only by
     * SessionTimerDialogFragment.
     */
    public static final String CAN_LOGOUT = "Can logout";
    public static final String DIALOG_ID = "Dialog id";
    public static final String ACTION_ID = "Action id";
    public static final String REMAINING_LIMIT = "Remaining limit";
    public static final String AVAILABLE_EXTENSION_INTERVALS = "Available extension intervals";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        initContent(dialog);
        return dialog;
    }

    /**
     * A subclass that overrides this method, as PanicButtonDialogFragment does, skips every step
     * below.
     */
    public void initContent(Dialog dialog) {
        setCancelable(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_session_timer);
        dialog.setCanceledOnTouchOutside(false);
        setupMessageIcon(dialog, R.drawable.icon_info);
        prepareDialog(dialog);
        setupListeners(dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resets the root width to the dialog_width dimension for the new configuration, and
        // requests layout so the new width takes effect.
        View root = getDialog().findViewById(R.id.root);
        root.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dialog_width);
        root.requestLayout();
    }

    protected void prepareDialog(Dialog dialog) {
        String text = getArguments().getString(NOTIFICATION_TEXT);
        TextView tv = (TextView) dialog.findViewById(R.id.message);
        // A missing NOTIFICATION_TEXT argument passes null here.
        Utils.setClickableText(tv, text, getContext());
    }

    protected void setupMessageIcon(int icon) {
        setupMessageIcon(getDialog(), icon);
    }

    /**
     * Phone portrait puts the icon above the message text; every other layout puts it on the left.
     */
    protected void setupMessageIcon(Dialog dialog, int icon) {
        TextView tv = (TextView) dialog.findViewById(R.id.message);
        if (UIConfigUtils.isPhonePortrait()) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }

    protected void setupListeners(Dialog d) {
        final Button negative = (Button) d.findViewById(R.id.button_negative);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleNegativeButton();
            }
        });
        // The label follows CAN_LOGOUT, the same flag handleNegativeButton checks, so the text
        // matches the action.
        negative.setText(getString(shouldLogout() ? R.string.button_logout : R.string.button_close));
    }

    public boolean shouldLogout() {
        return getArguments().getBoolean(CAN_LOGOUT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        String actiodId = getArguments().getString(ACTION_ID);
        // Only dialogs opened with an action id report the close; the id is read again from the
        // arguments for the request.
        if (actiodId != null) {
            CommonApplication.getInstance().getLiveAPI().requestCloseDialog(getArguments().getString(ACTION_ID));
        }
    }

    protected void handleNegativeButton() {
        // Logout is requested before the dialog is dismissed.
        if (shouldLogout()) {
            CommonApplication.getInstance().getLiveAPI().forceLogout();
        }
        dismiss();
    }
}
