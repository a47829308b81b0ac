/*
 * Shows a short-lived win-amount popup that does not block touches and does not dim the screen,
 * then places its window on screen. onCreateDialog picks a layout from the selected game and table
 * kind in GameContext, fills in the amount from the arguments, and dismisses itself after 5
 * seconds. updateOrientation reads textView, which onCreateDialog sets, so it must run after the
 * dialog is built. It runs on resume and on configuration changes. It either places the window at
 * an Anchor from the host activity or uses fixed offsets chosen by game, device type and
 * orientation.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.Utils;

public class WinMessageDialogFragment extends LiveDialogFragment {
	public static final String WIN_AMOUNT = "win_amount";
	private TextView textView;
	boolean isNewLiveTable = false;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);

		int layout = R.layout.dialog_win;

		GameType selectedGame = GameContext.getInstance().getSelectedGame();
		// isNewLiveTable stays false when there is no current table info, so the plain roulette
		// layout and the one-argument money format are used.
		if(GameContext.getInstance().getCurrentTableInfo() != null) isNewLiveTable = GameContext.getInstance().getCurrentTableInfo().tableInfo.isNewLiveTable;
		if (selectedGame == GameType.Roulette || selectedGame == GameType.FrenchRoulette) {
			if(isNewLiveTable) {
				layout = R.layout.dialog_win_rlt_nl;
			} else {
				layout = R.layout.dialog_win_rlt;
			}
		}

		dialog.setContentView(layout);

		Window dialogWindow = dialog.getWindow();
		// FLAG_NOT_TOUCH_MODAL lets touches outside the popup reach the windows behind it, and
		// clearing the dim flag keeps the game view fully visible.
		dialogWindow.setFlags(LayoutParams.FLAG_NOT_TOUCH_MODAL, LayoutParams.FLAG_NOT_TOUCH_MODAL);
		dialogWindow.clearFlags(LayoutParams.FLAG_DIM_BEHIND);

		textView = (TextView) dialog.findViewById(android.R.id.text1);
		Bundle args = getArguments();
		if(isNewLiveTable) {
			// New live tables use the two-argument formatMoneyString overload with false, and
			// other tables use the one-argument form.
			textView.setText(Utils.formatMoneyString(args.getLong(WIN_AMOUNT), false));
		} else {
			textView.setText(Utils.formatMoneyString(args.getLong(WIN_AMOUNT)));
		}

		// The dismiss is posted on the text view's handler and fires 5000 ms after the dialog is
		// created.
		textView.postDelayed(new Runnable() {

			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 5000);

		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateOrientation();
	}

	public void postUpdateOrientation() {
		postUpdateOrientation(0);
	}

	/**
	 * textView must already be set by onCreateDialog, otherwise this call throws.
	 */
	public void postUpdateOrientation(long delay) {
		textView.postDelayed(new Runnable() {

			@Override
			public void run() {
				updateOrientation();
			}
		}, delay);
	}

	private void updateOrientation() {
		GameType selectedGame = GameContext.getInstance().getSelectedGame();
		if (getDialog() != null) {
			Window window = getDialog().getWindow();
			ViewGroup parentView = (ViewGroup) textView.getParent();

			Anchor anchor = null;
			if (getActivity() instanceof AnchorProvider) {
				anchor = ((AnchorProvider) getActivity()).getWinMessageAnchor();
			}
			if (anchor != null) {
				// A measure spec of 0 is UNSPECIFIED, so the parent is measured at its content
				// size, and that size is used for the window's width and height.
				parentView.measure(0, 0);
				int width = parentView.getMeasuredWidth();
				int height = parentView.getMeasuredHeight();

				// The offset from the child gravity is subtracted from the anchor's offset so the
				// popup is aligned around the anchor point.
				int x = anchor.xoffset - Utils.getLeft(anchor.childGravity, width);
				int y = anchor.yoffset - Utils.getTop(anchor.childGravity, height);

				LayoutParams params = window.getAttributes();
				params.width = width;
				params.height = height;
				params.x = x;
				params.y = y;
				params.gravity = anchor.parentGravity;
				window.setAttributes(params);

			} else {
				LayoutParams params = window.getAttributes();
				if (selectedGame == GameType.Roulette || selectedGame == GameType.FrenchRoulette) {
					if (isNewLiveTable) {
						params.gravity = Gravity.TOP;
						params.y = getResources().getDimensionPixelSize(R.dimen.rlt_win_msg_padding_top);
					} else {
						if (!UIConfigUtils.isTablet()) {
							params.gravity = Gravity.TOP | Gravity.RIGHT;
							params.y = Utils.getPixelsFromDip(50);
						} else {
							params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
							// On a 1200 px screen with a 100 px parent, y is 1200/4 - 50 = 250 in
							// tablet portrait and 1200/6 - 50 = 150 otherwise.
							int geight = getScreenHeight();
							if (UIConfigUtils.isTabletPortrait()) {
								params.y = geight / 4 - parentView.getHeight() / 2;
							} else {
								params.y = geight / 6 - parentView.getHeight() / 2;
							}
						}
					}
				} else {
					params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
					int padding = 0;
					// On a 1200 px screen, the top padding is 240 in tablet portrait and 400
					// otherwise.
					if (UIConfigUtils.isTabletPortrait()) {
						padding = getScreenHeight() / 5;
					} else {
						padding = getScreenHeight() / 3;
					}
					params.y = padding;
				}
				window.setAttributes(params);
			}
		}
	}

	private int getScreenHeight() {
		return getActivity().getWindowManager().getDefaultDisplay().getHeight();
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		Anchor anchor = null;
		if (getActivity() instanceof AnchorProvider) {
			anchor = ((AnchorProvider) getActivity()).getWinMessageAnchor();
		}
		// With an anchor, repositioning waits 500 ms. Without one, it is applied at once.
		if (anchor != null) {
			postUpdateOrientation(500);
		} else {
			updateOrientation();
		}
	}

	public interface AnchorProvider {
		Anchor getWinMessageAnchor();
	}

	/**
	 * Holds the window gravity, the gravity used to offset the popup's own size, and the target
	 * x/y offsets passed to updateOrientation.
	 */
	public static class Anchor {
		final int parentGravity;
		final int childGravity;
		final int xoffset;
		final int yoffset;

		public Anchor(int parentGravity, int childGravity, int xoffset, int yoffset) {
			this.parentGravity = parentGravity;
			this.childGravity = childGravity;
			this.xoffset = xoffset;
			this.yoffset = yoffset;
		}

	}

}
