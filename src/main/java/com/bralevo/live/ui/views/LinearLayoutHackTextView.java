/*
 * A LinksTextView that, whenever its width changes, sets its own height to what a detached
 * TextView measures at that width. The copy is given the same text, padding, typeface and text
 * size. The measuring copy is created once per instance and reused for each change.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LinearLayoutHackTextView extends LinksTextView
{
	private TextView experimentalTextView;

	public LinearLayoutHackTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		initExperimentalTextView(context);
	}

	public LinearLayoutHackTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initExperimentalTextView(context);
	}

	public LinearLayoutHackTextView(Context context)
	{
		super(context);

		initExperimentalTextView(context);
	}

	private void initExperimentalTextView(Context context)
	{
		experimentalTextView = new TextView(context);
		experimentalTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onSizeChanged(final int w, int h, final int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// Height-only changes skip the update, so the height set below does not trigger another
		// round.
		if (w != oldw)
		{
			// Posting delays setHeight until after the current layout pass instead of resizing in
			// the middle of it.
			post(new Runnable()
			{
				@Override
				public void run()
				{
					setHeight(getCorrectHeight(LinearLayoutHackTextView.this, w));
				}
			});
		}
	}

	private int getCorrectHeight(TextView prototype, int measuredWidth)
	{
		experimentalTextView.setPadding(prototype.getPaddingLeft(), prototype.getPaddingTop(),
				prototype.getPaddingRight(), prototype.getPaddingBottom());
		experimentalTextView.setTypeface(prototype.getTypeface());
		experimentalTextView.setText(prototype.getText(), BufferType.SPANNABLE);
		experimentalTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, prototype.getTextSize());

		// An exact width with an unspecified height lets the copy wrap lines at the real width and
		// report its full height.
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		experimentalTextView.measure(widthMeasureSpec, heightMeasureSpec);

		return experimentalTextView.getMeasuredHeight();
	}
}
