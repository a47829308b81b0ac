/*
 * Asks the player, after a reality check, whether to keep playing, using continue and stop buttons
 * added to the shared dialog. Either answer is sent to the server with the action and dialog ids,
 * and stopping also posts an event to leave the table at round end.
 */
package com.bralevo.live.rg.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;

public class RealityCheckDialogFragment extends RGDialogFragment {

    @Override
    protected void prepareDialog(Dialog dialog) {
        super.prepareDialog(dialog);
        ViewGroup buttonsParent = (ViewGroup) dialog.findViewById(R.id.buttons);
        LayoutInflater.from(dialog.getContext()).inflate(R.layout.rg_warning_dialog_buttons, buttonsParent, true);
        TextView positive = (TextView) buttonsParent.findViewById(R.id.button_positive);
        positive.setText(R.string.button_continue_playing);
        TextView negative = (TextView) buttonsParent.findViewById(R.id.button_negative);
        negative.setText(R.string.button_stop_playing);
    }

    /**
     * This does not call the base version, so the negative button never takes the base logout
     * path; both buttons go through setupListener.
     */
    @Override
    protected void setupListeners(Dialog d) {
        setupListener(d, R.id.button_positive, false);
        setupListener(d, R.id.button_negative, true);
    }

    /**
     * stopPlaying is negated for the server call, so the continue button sends true and the stop
     * button sends false.
     */
    private void setupListener(Dialog d, int buttonId, final boolean stopPlaying) {
        d.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonApplication application = CommonApplication.getInstance();
                application.getLiveAPI().sendRealityCheck(
                        getArguments().getString(ACTION_ID),
                        getArguments().getString(DIALOG_ID),
                        !stopPlaying
                );
                if (stopPlaying) {
                    // Leaving is posted as an event tied to round end rather than done at once.
                    application.getEventQueue().postEvent(Event.EVENT_LEAVE_TABLE_ON_ROUND_END);
                }
                dismiss();
            }
        });
    }
}
