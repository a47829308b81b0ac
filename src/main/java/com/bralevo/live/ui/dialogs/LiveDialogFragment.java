/*
 * Base dialog fragment that builds each dialog with the AIDialog style and lets subclasses adjust
 * the window in initDialog. initDialog runs at creation and again on every configuration change.
 * The window starts not focusable while the activity's system UI visibility is copied onto it, and
 * onResume clears that flag so the dialog can take input.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;

public class LiveDialogFragment extends DialogFragment {
	
	private android.app.Dialog dialog;
	
	/**
	 * Device type and orientation are captured when the fragment object is constructed; subclasses
	 * compare this against the current value to detect a real orientation change.
	 */
	protected CommonApplication.DeviceAndOrientation orientation = CommonApplication.getDeviceAndOrientation();
	
	@CallSuper
	@Override
	public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = new Dialog(getActivity(), R.style.AIDialog);
		dialog.setCanceledOnTouchOutside(true);
		
		// copies the activity's system UI visibility (e.g. immersive full screen) to the dialog
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
		
		// This runs after the flags and system UI visibility are applied, so subclass window
		// tweaks go on top of them.
		initDialog(dialog);
		
		return dialog;
	}
	
	protected void initDialog(Dialog dialog) {
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// dialog stays null until onCreateDialog has run, for example when the fragment is
		// embedded rather than shown as a dialog.
		if (dialog != null) {
			initDialog(dialog);
		}
	}
	
	protected void initDismiss(View dialogView) {
		// Makes the layout's dialog_close_button dismiss the dialog; a layout without that id gets
		// no listener.
		addDismissListener(dialogView.findViewById(R.id.dialog_close_button), getDialog());
	}
	
	protected void addDismissListener(View view, final Dialog dialog) {
		if (view != null) {
			view.setOnClickListener(v -> dialog.dismiss());
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			}
		}
	}
}
