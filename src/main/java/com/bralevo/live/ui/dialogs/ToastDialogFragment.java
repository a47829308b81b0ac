/*
 * Shows a short, non-cancelable message in a borderless dialog sized to a single TextView, and
 * hides it on its own after a delay. Each show path builds an argument bundle and passes it to
 * showWithBundle. showWithBundle first removes any toast already on screen, then shows the new one
 * and schedules dissmissDialogs on a shared handler. The static pendingDismiss and handler are
 * shared by all instances, so at most one auto-hide is pending at a time, and both dismiss paths
 * cancel it. onCreateDialog builds the TextView from the arguments, and onCreateView hands that
 * same view back.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.List;

public class ToastDialogFragment extends LiveDialogFragment{
	
	/**
	 * Auto-hide delay in milliseconds, used by the two show overloads that take no delay argument.
	 */
	public static final int DELAY_AUTO_HIDE = 5000;
	
	private static final String KEY_MESSAGE = "message";
	private static final String KEY_MESSAGE_STRING = "message_string";
	private static final String KEY_BACKGROUND = "background";
	private static final String KEY_IMAGE = "image";
	private static final String TAG_TOAST_DIALOG = "toast_dialog";
	
	/**
	 * Auto-hide task currently scheduled on handler, or null. It is static so that any new toast
	 * or dismiss call can cancel it.
	 */
	private static Runnable pendingDismiss;
	private static Handler handler;
	
	private TextView textView;
	
	public static void show(FragmentActivity act, int messageId){
		show(act.getSupportFragmentManager(), messageId,  R.drawable.cmn_toast_dialog_background, DELAY_AUTO_HIDE);
	}
	
	public static void show(FragmentManager fragmentManager, int messageId){
		show(fragmentManager, messageId, R.drawable.cmn_toast_dialog_background, DELAY_AUTO_HIDE);
	}
	
	public static void show(FragmentManager fragmentManager, int messageId, int backgroundResId, int delay){
		// A message id of 0 shows nothing.
		if (messageId != 0) {
			Bundle bundle = new Bundle();
			bundle.putInt(KEY_MESSAGE, messageId);
			bundle.putInt(KEY_BACKGROUND, backgroundResId);
			showWithBundle(fragmentManager, delay, bundle);
		}
	}

	/**
	 * No KEY_MESSAGE is stored here, so onCreateDialog reads its -1 default and shows the text
	 * instead. A null url shows text only.
	 */
	public static void show(FragmentManager fragmentManager, String text, String url, int delay) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_MESSAGE_STRING, text);
		bundle.putInt(KEY_BACKGROUND, R.drawable.cmn_toast_dialog_background);
		bundle.putString(KEY_IMAGE, url);
		showWithBundle(fragmentManager, delay, bundle);
	}

	protected static void showWithBundle(FragmentManager fragmentManager, int delay, Bundle bundle) {
		ToastDialogFragment dialog = new ToastDialogFragment();
		dialog.setCancelable(false);
		dialog.setArguments(bundle);
		// Removing earlier toasts also cancels their pending auto-hide, so the new delay starts
		// fresh. For example, a second toast shown 4 s into the first one stays up for its full 5
		// s.
		dissmissDialogs(fragmentManager);
		dialog.show(fragmentManager, TAG_TOAST_DIALOG);
		if(handler == null){
			handler = U.handler();
		}
		// The assignment runs before postDelayed is called, so pendingDismiss names the task that
		// was just scheduled.
		handler.postDelayed(pendingDismiss = new Runnable() {
            @Override
            public void run() {
                dissmissDialogs(fragmentManager);
            }
        }, delay);
	}
	
	private static void dissmissDialogs(FragmentManager fragmentManager){
		List<Fragment> fragments = fragmentManager.getFragments();
		if(fragments == null){
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for(Fragment fragment : fragments){
			if(fragment == null){
				continue;
			}
			// Matches the tag ignoring case and removes only fragments that show as dialogs. All
			// removals go in one transaction, which is committed only when non-empty and allows
			// state loss, so it also works after the activity has saved its state.
			if(TAG_TOAST_DIALOG.equalsIgnoreCase(fragment.getTag())){
				DialogFragment df = (DialogFragment)fragment;
				if(df.getShowsDialog()){
					transaction.remove(fragment);
				}
			}
		}
		if(!transaction.isEmpty()){
			transaction.commitAllowingStateLoss();
		}
		if(pendingDismiss != null){
			handler.removeCallbacks(pendingDismiss);
			pendingDismiss = null;
		}
	}
	
	public static void dismiss(FragmentActivity activity){
		dismiss(activity.getSupportFragmentManager());
	}

	
	/**
	 * Unlike dissmissDialogs, this removes only the first fragment found by tag.
	 */
	public static void dismiss(FragmentManager fragmentManager){
		Fragment dialog = fragmentManager.findFragmentByTag(TAG_TOAST_DIALOG);
		if(dialog != null){
			fragmentManager.beginTransaction().remove(dialog).commitAllowingStateLoss();
		}
		if(pendingDismiss != null){
			handler.removeCallbacks(pendingDismiss);
			pendingDismiss = null;
		}
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		// textView is built here rather than in onCreateView because the support DialogFragment
		// creates the dialog first; onCreateView only returns this view.
		textView = (TextView)View.inflate(getActivity(), R.layout.cmn_custom_toast_dialog, null);
		Bundle arguments = getArguments();
		if(arguments != null){
			// The int-id path stores KEY_MESSAGE and the text path does not, so the -1 default
			// tells them apart.
			int messageId = arguments.getInt(KEY_MESSAGE,  -1);
			String url = arguments.getString(KEY_IMAGE);
			String message;
			if(messageId != -1){
				textView.setText(messageId);
			}else{
				message = arguments.getString(KEY_MESSAGE_STRING);
				textView.setText(message);
			}

			if (url != null) {
				// The image arrives later and is placed under the text at a fixed width, with
				// height scaled by aspect ratio. For example, a 400x200 image at width 300 gives a
				// height of 150. The view is then remeasured and the window resized.
				Utils.getBackgroundsImageLoader().loadImage(url, image -> {
					BitmapDrawable imageDrawable = new BitmapDrawable(image);
					int width = textView.getResources().getDimensionPixelSize(R.dimen.jackpot_other_player_win_image_width);
					int calcH =  (int) (((float) image.getHeight() / image.getWidth()) * width);
					imageDrawable.setBounds(0, 0, width, calcH);
					textView.setCompoundDrawables(null, null, null, imageDrawable);
					textView.measure(0, 0);
					updateWindowParams(window);
				});
			}

			textView.setBackgroundResource(arguments.getInt(KEY_BACKGROUND));
		}
		// Measuring with 0 specs (UNSPECIFIED) gives the text view's natural size, which
		// updateWindowParams copies into the window.
		textView.measure(0, 0);	
		updateWindowParams(window);
		// Touches outside the toast pass through to windows behind it, and the screen behind is
		// not dimmed.
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		return dialog;
	}

	protected void updateWindowParams(Window window) {
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = textView.getMeasuredWidth();
		params.height = textView.getMeasuredHeight();
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);

	}
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return textView;
	}

	
}
