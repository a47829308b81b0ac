/*
 * Dialog fragment that shows one piece of text passed in its arguments, with a close button.
 * Tapping outside the dialog or pressing back also closes it.
 */
package com.bralevo.live.ui.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.ui.dialogs.LiveDialogFragment;

public class NotificationDialog extends LiveDialogFragment {
	public static final String KEY_TEXT = "AAMSCode";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The fragment must be created with arguments. If KEY_TEXT is absent, getString returns
        // null and the text view is left blank.
        String text = getArguments().getString(KEY_TEXT);
        
        // The content is set before the lookups below, because they search this layout.
        dialog.setContentView(R.layout.dialog_notification);

        setValue(dialog, R.id.notification_text, text);

        addDismissListener(dialog.findViewById(R.id.dialog_close_button),dialog);
        
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        
        return dialog;
    }

    @Override
    protected void addDismissListener(View view, final Dialog d) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }
    
    protected void setValue(Dialog d, int viewId, String value) {
    	((TextView)d.findViewById(viewId)).setText(value);
    }
}
