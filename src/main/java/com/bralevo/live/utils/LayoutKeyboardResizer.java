/*
 * Tracks the soft keyboard through a global layout listener on the activity's decor view. The
 * height hidden at the bottom of the display becomes bottom padding on the front view, and the
 * padding is removed when nothing is hidden. A registered listener hears true when padding is
 * applied and false when it is cleared. enable attaches the layout listener, and disable detaches
 * it and clears the padding.
 */
package com.bralevo.live.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutKeyboardResizer {

	private View decorView;
	private OnKeyboardStateListener listener;
	private Activity activity;
	private View backgroundView;
	private View frontView;
	private View mockBorderView;

	public LayoutKeyboardResizer(Activity act, View frontView, View backgroundView, View mockBorderView) {
		this.activity = act;
		this.decorView = act.getWindow().getDecorView();
		this.backgroundView = backgroundView;
		this.frontView = frontView;
		this.mockBorderView = mockBorderView;
	}

	public void setKeyboardListener(OnKeyboardStateListener onKeyboardStateListener) {
		this.listener = onKeyboardStateListener;
	}

	/**
	 * Example: a display height of 1920 and a visible frame bottom of 1100 give a diff of 820, so
	 * the front view gets 820 pixels of bottom padding.
	 */
	ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		public void onGlobalLayout() {
			int diff = calculateDiff(decorView);

			if (diff > 0) {
				acceptAttributesToLayout(diff, frontView, backgroundView);
			} else {
				cleanAttributes(frontView, backgroundView);
			}
		}
	};

	public void enable() {
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void disable() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			// Versions before 16 only have the older method name; both calls remove the same
			// listener.
			decorView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
		} else {
			decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
		}
		cleanAttributes(frontView, backgroundView);
	}

	private int calculateDiff(View decorView) {
		final Rect r = new Rect();
		decorView.getWindowVisibleDisplayFrame(r);

		int displayHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
		return displayHeight - r.bottom;
	}

	private void acceptAttributesToLayout(int diff, View resizeView, View notRsizeView) {

		// Acts only when neither padding already equals diff, so repeated layouts at the same
		// keyboard height neither pad nor notify again. A changed height, say 820 to 900, pads
		// again and notifies true once more.
		if (resizeView.getPaddingBottom() != diff
				&& resizeView.getPaddingTop() != diff) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				resizeView.setPadding(0, 0, 0, diff);

			} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
				resizeView.setPadding(0, 0, 0, diff);
				// On API 21 and lower, focus also moves to the border view after padding.
				mockBorderView.requestFocus();

			} else {

				resizeView.setPadding(0, diff, 0, 0);
				notRsizeView.setPadding(0, diff, 0, -diff);
				mockBorderView.requestFocus();
			}
			notifySubscriber(true);
		}
	}

	private void notifySubscriber(boolean isOpened) {
		if(listener != null)
			listener.changeState(isOpened);
	}

	private void cleanAttributes(View resizeView, View noResizeView) {
		// Clears and notifies only while padding is set, so the listener hears false once per
		// close rather than on every layout.
		if (resizeView.getPaddingBottom() != 0
				|| resizeView.getPaddingTop() != 0) {
			resizeView.setPadding(0, 0, 0, 0);
			noResizeView.setPadding(0, 0, 0, 0);
			notifySubscriber(false);
		}
	}

	public interface OnKeyboardStateListener {
		void changeState(boolean isOpened);
	}
}
