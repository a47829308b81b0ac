/*
 * Builds a warning dialog on top of the RG dialog base. prepareDialog inflates a two-button row
 * into the base layout's button container. setupListeners must run after that so the buttons
 * exist, and then labels and wires them. The positive button posts a cashier button click to the
 * application event queue. The negative button forces a logout through the live API only when both
 * the "Force logout" and "Can logout" arguments are true. When logout is forced, only the negative
 * button stays visible.
 */
package com.bralevo.live.rg.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;

public class WarningDialogFragment extends RGDialogFragment {

    @Override
    protected void prepareDialog(Dialog dialog) {
        super.prepareDialog(dialog);
        ViewGroup buttons = (ViewGroup) dialog.findViewById(R.id.buttons);
        // Attaching with true places the buttons inside the container, so the findViewById calls
        // in setupListeners can find them.
        LayoutInflater.from(dialog.getContext()).inflate(R.layout.rg_warning_dialog_buttons, buttons, true);
    }

    @Override
    protected void setupListeners(Dialog dialog) {
        super.setupListeners(dialog);
        // Touching outside does not dismiss the dialog, so the user has to pick one of the
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        Button positive = (Button) dialog.findViewById(R.id.button_positive);
        Button negative = (Button) dialog.findViewById(R.id.button_negative);

        positive.setText(getString(R.string.my_account));
        // The label reads logout only when shouldLogout holds. With "Force logout" true but "Can
        // logout" false, the button says close and its click only dismisses.
        negative.setText(getString(shouldLogout() ? R.string.button_logout : R.string.button_close));

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonApplication.getInstance().getEventQueue()
                    .postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CASHIER);
                WarningDialogFragment.this.dismiss();
            }
        });

        final boolean forceLogout = getArguments().getBoolean("Force logout");

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shouldLogout()) {
                    CommonApplication.getInstance().getLiveAPI().forceLogout();
                }
                WarningDialogFragment.this.dismiss();
            }
        });

        if (forceLogout) {
            positive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The info icon is set again after each configuration change.
        setupMessageIcon(R.drawable.icon_info);
    }

    @Override
    public boolean shouldLogout() {
        return getArguments().getBoolean("Force logout") &&
               getArguments().getBoolean("Can logout");
    }
}
