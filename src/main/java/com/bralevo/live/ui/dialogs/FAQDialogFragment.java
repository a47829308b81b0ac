/*
 * Shows a full-screen dialog whose single text view displays the FAQ text taken from the
 * application's internal configuration.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;

public class FAQDialogFragment extends LiveDialogFragment {

    @Override
    protected void initDialog(Dialog dialog) {
        dialog.setContentView(R.layout.cmn_faq_dialog);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView faqText = (TextView) dialog.findViewById(R.id.text);

        faqText.setText(CommonApplication.getInstance().getConfig().internal.faqText);
    }
}
