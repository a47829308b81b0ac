/*
 * A ViewGroup base for bet desks. It holds a bet manager, tracks a drag point in its own
 * coordinates, and runs bet-position setup when its layout changes. On a layout change with a
 * nonzero size, it calls updateOrientation and then updateSmartMasks, which records the result of
 * the abstract internalUpdateBetPositions. It then posts a single BET_POSITIONS_UPDATED message so
 * that onPostLayout runs after the current layout pass. Each layout after positions have been set
 * also calls onDynamicLayout.
 */
package com.bralevo.live.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.utils.Dimensions;
import com.bralevo.live.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

@SuppressLint("ViewConstructor")
public abstract class AbstractDeskView<M> extends ViewGroup {

	private static final String TAG = "AbstractDeskView";
	private static final boolean DEBUG = false;

	protected final M betManager;

	/**
	 * Every call to getLocationOnScreen() returns this same array, so a caller that keeps the
	 * result past the next call must copy it.
	 */
	private final int[] loc = new int[2];

	public int _getX() {
		return x;
	}

	public int _getY() {
		return y;
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * A value of -1, -1 means no point is being tracked, and resetTrack restores it.
	 */
	private int x = -1;
	private int y = -1;

	private Paint debugPaint;

	public void resetTrack() {
		setXY(-1, -1);
		invalidate();
	}

	@Override
	public int[] getLocationOnScreen() {
		getLocationOnScreen(loc);
		return loc;
	}

	/**
	 * Screen coordinates are converted to coordinates local to the view. For example, a drag at
	 * (500, 300) over a view placed at (100, 50) is stored as (400, 250).
	 */
	public void onDragMove(int x, int y) {
		final int[] loc = getLocationOnScreen();
		this.x = x - loc[0];
		this.y = y - loc[1];
		Utils.Log(Log.DEBUG, TAG, String.format("location: %s; pos: %d x %d", Arrays.toString(loc), x, y));
		invalidate();
	}

	private boolean betPositionsSet;

	public AbstractDeskView(Context context, AttributeSet attrs, int defStyle, M betManager) {
		super(context, attrs, defStyle);
		this.betManager = betManager;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int childCount = getChildCount();
		// Each child is measured against the desk's own specs, and then the default View measuring
		// sets the desk's size.
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			measureChild(childView, widthMeasureSpec, heightMeasureSpec);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private String getModeAsString(int widthMeasureSpec) {
		final String mode;
		switch (MeasureSpec.getMode(widthMeasureSpec)) {
		case MeasureSpec.EXACTLY:
			mode = "EXACTLY";
			break;
		case MeasureSpec.AT_MOST:
			mode = "AT_MOST";
			break;
		case MeasureSpec.UNSPECIFIED:
			mode = "UNSPECIFIED";
			break;

		default:
			mode = null;
			break;
		}
		return mode;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		return super.drawChild(canvas, child, drawingTime);
	}

	private static final int BET_POSITIONS_UPDATED = 1;

	/**
	 * The handler holds the view only through a weak reference, so a pending message does not keep
	 * a detached desk in memory.
	 */
	private final InternalHandler handler = new InternalHandler(this);

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (isInEditMode()) {
			return;
		}

		int width = r - l;
		int height = b - t;

		if (changed) {
			Dimensions s = UIConfigUtils.getScreenDimensions();
			Utils.Log(Log.DEBUG, TAG, String.format("onLayout: Size %d x %d, Portrait: %s, Screen %s", width, height,
					UIConfigUtils.isTabletPortrait(), s));

			// A zero-sized layout returns early and so also skips onDynamicLayout for this pass.
			if (width == 0 || height == 0) {
				return;
			}

			updateOrientation();
			Utils.Log(Log.DEBUG, TAG, String.format("onLayout (%d x %d): updateBetPositions()", width, height));
			updateSmartMasks();

			// Removing the pending message first means several layout changes in a row still lead
			// to only one onPostLayout call.
			handler.removeMessages(BET_POSITIONS_UPDATED);
			handler.sendEmptyMessage(BET_POSITIONS_UPDATED);
		}
		// This runs on every layout, even an unchanged one, as long as the last position update
		// succeeded.
		if (betPositionsSet) {
			onDynamicLayout(width, height);
		}
	}

	/*
	 * Hook for changes in coordinate system
	 * @param width new view width
	 * @param height new view height
	 */
	protected void onDynamicLayout(int width, int height) {
	}

	protected void onPostLayout() {
	}

	protected void updateOrientation() {
	}

	public void updateSmartMasks() {
		// A false result stops onDynamicLayout calls until a later update succeeds.
		betPositionsSet = internalUpdateBetPositions();
	}

	protected abstract boolean internalUpdateBetPositions();

	private static final class InternalHandler extends Handler {

		private final WeakReference<AbstractDeskView<?>> mInstance;

		public InternalHandler(AbstractDeskView<?> instance) {
			this.mInstance = new WeakReference<AbstractDeskView<?>>(instance);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BET_POSITIONS_UPDATED:
				AbstractDeskView<?> instance = mInstance.get();
				// The desk may already have been collected, in which case the message is dropped.
				if (instance != null) {
					instance.onPostLayout();
				}
				break;
			}
		}
	}
}
