/*
 * Asks for the current password and a new one typed twice, checks them locally, then sends a
 * change request through the live API and disables both buttons. Results come back as events on
 * the shared queue: success passes the new password to LoginActivity and closes the dialog, an
 * error re-enables the buttons, and a disconnect closes the dialog. The listener is added on
 * attach and removed on detach. The host must be a LoginActivity because of the casts.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.activity.LoginActivity;

/**
 * The dialog to change the existing password.
 */
public class ChangePasswordDialogFragment extends LiveDialogFragment {

    /**
     * Not read by this class.
     */
    public static final String KEY_OLD_PASSWORD = "KEY_OLD_PASSWORD";

    EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T data) {
            switch (event.getType()) {
                case CHANGE_PASSWORD_SUCCESS:
                    ((LoginActivity)getActivity()).onPasswordChanged(
                            ((EditText)getDialog().findViewById(R.id.new_password)).getText().toString());
                    dismiss();
                    break;
                // Re-enables the buttons disabled when the request was sent, so the user can
                // correct and retry.
                case CHANGE_PASSWORD_ERROR:
                    setButtonsEnabled(true);
                    break;
                case DISCONNECTED:
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        CommonApplication
                .getInstance()
                .getEventQueue()
                .addListener(eventListener);
    }

    @Override
    public void onDetach() {
        CommonApplication
                .getInstance()
                .getEventQueue()
                .removeListener(eventListener);
        super.onDetach();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setContentView(R.layout.password_change_dialog);
        // Makes the dialog window fullscreen.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The back key does not close the dialog; only the buttons or a success or disconnect
        // event do.
        setCancelable(false);

        final EditText oldPassword = (EditText)dialog.findViewById(R.id.old_password);
        final EditText newPassword = (EditText)dialog.findViewById(R.id.new_password);

        dialog.findViewById(R.id.change_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkError returns 0 when the fields are valid, otherwise a string resource id
                // for the error.
                int error = checkError(dialog);
                if (error == 0) {

                    CommonApplication
                            .getInstance()
                            .getLiveAPI()
                            .requestChangePassword(oldPassword.getText().toString(), newPassword.getText().toString());
                    // Blocks repeat requests until a success or error event arrives.
                    setButtonsEnabled(false);

                } else {
                    ((AbstractLiveActivity)getActivity()).showErrorDialog(getString(error));
                }
            }
        });
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginActivity)getActivity()).onPasswordChangeCanceled();
                dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Checks run in order and the first failure wins. An empty current password is reported before
     * anything else; all three fields filled with new "abc" and confirmation "abd" give
     * key_error_passwords_do_not_match.
     */
    private int checkError(Dialog rootView) {
        int error = 0;

        EditText oldPassword = (EditText)rootView.findViewById(R.id.old_password);
        EditText newPassword = (EditText)rootView.findViewById(R.id.new_password);
        EditText confirmPassword = (EditText)rootView.findViewById(R.id.retype_new_password);

        if (TextUtils.isEmpty(oldPassword.getText().toString())) {
            error = R.string.key_error_current_password_empty;
        } else if (TextUtils.isEmpty(newPassword.getText().toString())) {
            error = R.string.key_error_new_password_empty;
        } else if (TextUtils.isEmpty(confirmPassword.getText().toString())) {
            error = R.string.key_error_confirm_password_empty;
        } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
            error = R.string.key_error_passwords_do_not_match;
        }

        return error;
    }

    /**
     * Switches clickability rather than the enabled state.
     */
    private void setButtonsEnabled(boolean enabled) {
        getDialog().findViewById(R.id.change_button).setClickable(enabled);
        getDialog().findViewById(R.id.cancel_button).setClickable(enabled);
    }
}
