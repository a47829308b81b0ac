/*
 * Asks the player to confirm a self-exclusion and shows its length from the EXCLUSION_TIME
 * argument. Confirming sends the request through the live API, and both buttons close the dialog.
 */
package com.bralevo.live.rg.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;

public class PanicButtonDialogFragment extends RGDialogFragment {

    public static final String EXCLUSION_TIME = "Exclusion time";

    @Override
    public void initContent(Dialog dialog) {
        setCancelable(false);
        dialog.setContentView(R.layout.dialog_panic_button);
        TextView tv = (TextView) dialog.findViewById(R.id.panic_button_confirmation_text);
        // Exclusion time arrives in seconds and is shown in hours.
        tv.setText(getString(R.string.panic_button_confirmation, getArguments().getInt(EXCLUSION_TIME) / 3600));
        setupListeners(dialog);
    }

    @Override
    protected void setupListeners(Dialog d) {
        View confirm = d.findViewById(R.id.panic_button_confirm);
        View cancel = d.findViewById(R.id.panic_button_cancel);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before dismissing, and no response is awaited here.
                CommonApplication.getInstance().getLiveAPI().requestSelfExclusion();
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
