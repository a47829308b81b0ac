/*
 * Draws a whole-second countdown centered in the view with its own paint, replacing the inherited
 * text drawing. The view stays invisible until updateTimer receives a positive timeout and
 * maximum, and hides again when either is not positive. With the changeTextColor attribute set,
 * the color comes from TimerUtils above five seconds and is white otherwise.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.utils.TimerUtils;

public class TimerTextView extends StyledTextView implements TimerUtils.ITimerView {
	Paint textPaint;
	int textColor;
	boolean shouldChangeTextColor;
	/**
	 * Starts empty so the first positive update always differs and triggers a redraw.
	 */
	private String text = "";

	public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (!isInEditMode()) {
			setVisibility(View.INVISIBLE);
		}
	}

	private void init(final Context context, final AttributeSet attrs) {
		textPaint = new Paint(getPaint());
		textPaint.setTextAlign(Paint.Align.CENTER);
		textColor = Color.WHITE;
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Timer);
		try {
			shouldChangeTextColor = a.getBoolean(R.styleable.Timer_changeTextColor, false);
		}
		finally {
			a.recycle();
		}
	}

	@Override
	public void updateTimer(final long timeout, final long maxTime) {
		if (timeout > 0 && maxTime > 0) {

			setVisibility(View.VISIBLE);
			// Rounds milliseconds up: 4200 gives "5", 5000 gives "5" and 5001 gives "6", so a
			// positive timeout never shows zero.
			final String timeLeft = String.valueOf((long) Math.ceil(timeout / 1000.0d));
			if (!text.equalsIgnoreCase(timeLeft)) {
				text = timeLeft;
				// Redraws only when the shown seconds change; a new color is picked up at that
				// next draw.
				invalidate();
			}
			if (shouldChangeTextColor){
				if (Long.valueOf(timeLeft) <= 5) {
					textColor = Color.WHITE;
				} else {
					textColor = TimerUtils.getTimerColor(maxTime, timeout);
				}
			}

		}
		else {
			setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		textPaint.setColor(textColor);
		// Center alignment makes x the midpoint, and the baseline sits a quarter of the spare
		// height below textSize; for example, height 80 and size 40 give y 50.
		canvas.drawText(text, getWidth() / 2, getTextSize() + (getHeight() - getTextSize()) / 4, textPaint);
	}
}
