package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;

/**
 * A tutorial view with a close button.
 * When close button is clicked, this view is hidden and the closed state is saved in preferences.
 */
public class TutorialView extends LinearLayout {

	public interface OnCloseListener {
		public void onTutorialClosed(final String prefsKey);
	}

	private ImageView imageView;
	private TextView textView;
	private String prefsKey;
	private OnCloseListener listener;

	public TutorialView(Context context) {
		super(context);
		init(context);
	}

	public TutorialView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TutorialView);
		try {
			// Styleable index 0 is the prefs key, 2 is the text and 1 is the image. Empty values
			// leave the layout defaults in place.
			final CharSequence prefsKey = a.getText(R.styleable.TutorialView_hintKey);
			if (!TextUtils.isEmpty(prefsKey)) {
				setPrefsKey(prefsKey.toString());
			}

			final CharSequence text = a.getText(R.styleable.TutorialView_text);
			if (!TextUtils.isEmpty(text)) {
				setTutorialText(text);
			}

			final int image = a.getResourceId(R.styleable.TutorialView_image, -1);
			// The image is applied only for a positive id. The default -1 means no image is set.
			if (image > 0) {
				setTutorialImage(image);
			}
		}
		finally {
			a.recycle();
		}
	}

	/**
	 * Sets tutorial image.
	 *
	 * @param resId image resource ID.
	 */
	public void setTutorialImage(int resId) {
		imageView.setImageResource(resId);
	}

	/**
	 * Sets tutorial text.
	 *
	 * @param text a text.
	 */
	public void setTutorialText(CharSequence text) {
		textView.setText(text);
	}

	private void init(final Context context) {
		setOrientation(LinearLayout.VERTICAL);
		inflate(context, R.layout.layout_tutorial, this);
		imageView = (ImageView) findViewById(R.id.tutorial_image);
		textView = (TextView) findViewById(R.id.tutorial_text);


		findViewById(R.id.btn_got_it).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Closing hides the view and stores true under prefsKey, so wasShown returns true
				// afterwards. The listener gets the same key, so it should be set before the user
				// closes the tutorial.
				setVisibility(GONE);
				CommonApplication.getInstance().getPreferences().saveBoolean(prefsKey, true);

				// notify the host about tutorial close
				if (listener != null) {
					listener.onTutorialClosed(prefsKey);
				}
			}
		});
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// prevent touches on the view itself
		return true;
	}

	/**
	 * Sets the key to extract default visibility state of this tutorial from settings and set it into when
	 * the tutorial is closed.
	 *
	 * @param prefsKey a key of settings parameter.
	 */
	public void setPrefsKey(final String prefsKey) {
		this.prefsKey = prefsKey;
	}

	/**
	 * Called to get shown state of this tutorial.
	 *
	 * @return true if tutorial was closed before, false otherwise.
	 */
	public boolean wasShown() {
		// Returns false until the tutorial has been closed once under the current key.
		return CommonApplication.getInstance().getPreferences().getBoolean(prefsKey, false);
	}

	/**
	 * Set callback to be notified about tutorial close.
	 *
	 * @param listener an object to be notified.
	 */
	public void setOnCloseListener(final OnCloseListener listener) {
		this.listener = listener;
	}
}
