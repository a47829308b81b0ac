/*
 * Dialog fragment that shows the tip chip grid through a TipsController, with two buttons. The
 * negative button only dismisses. The positive one asks the controller to send the selected tip,
 * shows a thank-you toast when that succeeds, and dismisses in both cases.
 */
package com.bralevo.live.ui.views;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.databinding.TipsDialogBinding;
import com.bralevo.live.ui.dialogs.LiveDialogFragment;
import com.bralevo.live.ui.dialogs.ToastDialogFragment;

public class TipsDialog extends LiveDialogFragment {

	TipsController controller;

	public TipsDialog() {
		controller = new TipsController();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Inflated with no parent because the dialog receives the root as its content below.
		TipsDialogBinding tipsDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.tips_dialog, null, false);
		controller.bind(tipsDialogBinding);
		tipsDialogBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tipsDialogBinding.buttonPositive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (controller.sendTip()) {
					showThanksToast();
				}
				dismiss();
			}
		});
		dialog.setContentView(tipsDialogBinding.getRoot());
		return dialog;
	}

	public void showThanksToast() {
		ToastDialogFragment.show(getFragmentManager(),R.string.game_tips_thanks_button_nl);
	}
}
