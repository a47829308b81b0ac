/*
 * Keeps content above the soft keyboard in a fullscreen window. On API 19 and later, a global
 * layout listener measures how much of the display is hidden below the visible frame and pads the
 * content view's bottom by that amount, removing the padding when nothing is hidden. The same
 * listener reapplies the fullscreen flags and resize input mode on each layout. enable and disable
 * attach and detach it, and disable also clears the padding; hideKeyboard is a standalone static
 * helper.
 */
package com.bralevo.live.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public class KeyboardHandler {

	private View contentView;
	private View decorView;
	private Window window;
	private WebView webView;

	public KeyboardHandler(View decorView, View rootView, Window window) {
		this.decorView = decorView;
		this.contentView = rootView;
		this.window = window;
	}

	public KeyboardHandler(View decorView, View rootView, Window window, final WebView webView) {
		this(decorView, rootView, window);
		this.webView = webView;
		// The WebView recomputes its scroll whenever its focus changes, as well as after each
		// layout pass handled below.
		this.webView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View provider, boolean isFocused) {
				webView.computeScroll();
			}
		});
	}

	ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =  new ViewTreeObserver.OnGlobalLayoutListener() {
		public void onGlobalLayout() {
			Rect r = new Rect();
			decorView.getWindowVisibleDisplayFrame(r);

			int heightPixels = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
			// Example: a display height of 1920 and a visible frame bottom of 1200 give a diff of
			// 720, the height hidden at the bottom.
			int diff = heightPixels - r.bottom;

			if (diff > 0) { // keyboard is considered open when part of the display is covered
				// Padding is set only when it differs, because setPadding asks for a new layout,
				// which calls this listener again.
				if (contentView.getPaddingBottom() != diff) {
					contentView.setPadding(0, 0, 0, diff);
				}
			} else {
				clear();
			}

			// The fullscreen flags and resize mode are applied only on change, because each change
			// asks for another layout pass.
			if (window.getDecorView().getSystemUiVisibility() != View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			WindowManager.LayoutParams attributes = window.getAttributes();
			if ((attributes.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0)
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if ((attributes.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) != 0)
				window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			if (attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			if (webView != null)
				webView.computeScroll();
		}
	};

	public void enable() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
		}
	}

	public void disable() {
		// Guarded the same way as enable, so the listener is only removed on versions where it was
		// added.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
			clear();
		}
	}

	private void clear() {
		if (contentView.getPaddingBottom() != 0) {
			contentView.setPadding(0, 0, 0, 0);
		}
	}

	public static void hideKeyboard(Activity act) {
		if (act != null && act.getCurrentFocus() != null)	{
			InputMethodManager inputMethodManager = (InputMethodManager)  act.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// The focused view's window token identifies the window whose keyboard is hidden;
			// without a focused view nothing is done.
			inputMethodManager.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
		}
	}

}
