/*
 * Offers to extend the session timer by a number of minutes, picked with plus and minus buttons
 * from the AVAILABLE_EXTENSION_INTERVALS argument. If that argument is missing or empty, a default
 * list of 10 to 120 is used. The selection is an index into that list held in intervalSelection,
 * and validateButtons writes the chosen value into minutesText and disables the button at either
 * end. Extending sends the shown minutes with the dialog and action ids. With FORCE_LOGOUT the
 * extend controls are hidden, and only the base negative button remains.
 */
package com.bralevo.live.rg.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;

public class SessionTimerDialogFragment extends RGDialogFragment {
    private static final int[] DEFAULT_VALUES = new int[]{10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120};
    /**
     * This is an index into the interval list, not a number of minutes, and it is reset to the
     * middle each time listeners are set up.
     */
    private int intervalSelection = 0;
    /**
     * Holds the displayed minutes, which the extend click reads back as the value to send.
     */
    private TextView minutesText;

    @Override
    protected void prepareDialog(Dialog dialog) {
        super.prepareDialog(dialog);
        initButtons(dialog);
    }

    private void initButtons(Dialog dialog) {
        ViewGroup buttonsParent = (ViewGroup) dialog.findViewById(R.id.buttons);
        // The row is cleared first, so repeated calls after a configuration change do not stack
        // duplicate buttons.
        buttonsParent.removeAllViews();
        LayoutInflater.from(dialog.getContext()).inflate(R.layout.rg_session_timer_buttons, buttonsParent, true);
    }

    @Override
    protected void setupListeners(Dialog d) {
        // Keeps the base negative button with its close or logout behaviour.
        super.setupListeners(d);
        int[] timeIntervals = getArguments().getIntArray(AVAILABLE_EXTENSION_INTERVALS);
        if (timeIntervals == null || timeIntervals.length == 0) {
            timeIntervals = DEFAULT_VALUES;
        }
        final int[] availableIntervals = timeIntervals;
        // Starts in the middle: the 12 defaults give index 6 (70 minutes), and 3 intervals give
        // index 1.
        intervalSelection = availableIntervals.length / 2;
        final Button positive = (Button) d.findViewById(R.id.button_positive);
        positive.setText(getString(R.string.button_extend));
        final ImageButton plus = (ImageButton) d.findViewById(R.id.button_plus);
        final ImageButton minus = (ImageButton) d.findViewById(R.id.button_minus);

        minutesText = (TextView) d.findViewById(R.id.minutes_text);
        validateButtons(availableIntervals, intervalSelection, plus, minus);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minutes are parsed back from the displayed text, which validateButtons
                // always fills from the list.
                CommonApplication.getInstance().getLiveAPI().extendSessionTimer(Integer.valueOf(minutesText.getText().toString()),
                        getArguments().getString(DIALOG_ID),
                        getArguments().getString(ACTION_ID));
                dismiss();
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped to the last index, and validateButtons disables plus once that index is
                // reached.
                intervalSelection = Math.min(availableIntervals.length - 1, intervalSelection + 1);
                validateButtons(availableIntervals, intervalSelection, plus, minus);
            }
        });

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intervalSelection = Math.max(0, intervalSelection - 1);
                validateButtons(availableIntervals, intervalSelection, plus, minus);
            }
        });

        boolean forceLogout = getArguments().getBoolean(FORCE_LOGOUT);
        if(forceLogout){
            positive.setVisibility(View.GONE);
            plus.setVisibility(View.GONE);
            minus.setVisibility(View.GONE);
            minutesText.setVisibility(View.GONE);
        }
    }

    private void validateButtons(int[] availableIntervals, int selectedIntervalIndex, ImageButton plus, ImageButton minus) {
        minus.setEnabled(selectedIntervalIndex != 0);
        plus.setEnabled(selectedIntervalIndex != availableIntervals.length - 1);
        minutesText.setText(availableIntervals[selectedIntervalIndex] + "");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The icon is reset because its position depends on phone orientation.
        setupMessageIcon(R.drawable.icon_info);
        // Rebuilding the row and reattaching listeners returns the selection to the middle value.
        initButtons(getDialog());
        setupListeners(getDialog());
    }
}
