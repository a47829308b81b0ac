/*
 * SlidingDrawer that also claims touches on its handle or on the open panel, lets the top offset
 * be set as a fraction of screen height, and posts table opened and closed events to the
 * application's event queue. The offset is kept both here and in the superclass's private field,
 * because onTouchEvent reads the local copy.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.utils.IUpdatable;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.Set;

public class BaseSlidingDrawer extends SlidingDrawer implements IUpdatable {

	private final Set<State> states = EnumSet.of(State.GAME_STAGE);
	private int topOffset;
	/**
	 * Sentinel for an absent topOffsetPercentage attribute.
	 */
	final private static float NO_VALUE = -1;

	public BaseSlidingDrawer(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// onTouchEvent uses this value. setTopOffset changes both SlidingDrawer's field and this
		// one.
		topOffset = context.getResources().getDimensionPixelOffset(R.dimen.rlt_sliding_drawer_top_offset);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseSlidingDrawer);

			try {
				float offsetPercentage = a.getFloat(R.styleable.BaseSlidingDrawer_topOffsetPercentage, NO_VALUE);
				if (offsetPercentage != NO_VALUE) {
					Resources resources = getContext().getResources();
					DisplayMetrics d = resources.getDisplayMetrics();
					// For example, a display 1920 px tall with a value of 0.1 gives an offset of
					// 192 px.
					setTopOffset((int) (d.heightPixels * offsetPercentage));
				}
			} finally {
				a.recycle();
			}

			// Listeners are attached only when attributes are given and the view is not in the
			// layout editor, so the editor preview never reaches the event queue.
			if(!isInEditMode()) {
				setListeners();
			}
		}
	}

	public BaseSlidingDrawer(final Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result =  super.onTouchEvent(event);
		// When SlidingDrawer does not consume the touch, the drawer still claims it if it lands on
		// the open panel below the top offset, or on the handle while closed, so those touches do
		// not pass to views behind it.
		if (!result) {
			final Rect rect = new Rect();
			if (isOpened()) {
				rect.set(0, topOffset, getWidth(), getHeight());
			} else {
				rect.set(getHandle().getLeft(), getHandle().getTop(), getHandle().getRight(), getHandle().getBottom());
			}
			// View-relative coordinates are checked against the rect.
			result = rect.contains((int)event.getX(), (int)event.getY());
		}

		return result;
	}

	private void setListeners(){
		setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_GAME_TABLE_OPENED);
			}
		});

		setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_GAME_TABLE_CLOSED);
			}
		});
	}

	public ImageView getHandleButton() {
		return null;
	}

	public void startHandleAnimation() {
	}

	public void cancelAnimation() {
	}

	@Override
	public void animateOpen() {
		super.animateOpen();
	}

	@Override
	public void animateClose() {
		super.animateClose();
	}

	@Override
	public Set<State> getSupportedStates() {
		return states;
	}

	@Override
	public void update(State newState, Object stateValue) {
	}

	public void setTopOffset(int offset) {
		topOffset = offset;
		Field mTopOffset = null;
		try {
			// SlidingDrawer has no public setter for its top offset
			mTopOffset = BaseSlidingDrawer.class.getSuperclass().getDeclaredField("mTopOffset");
			mTopOffset.setAccessible(true);
			mTopOffset.setInt(this, offset);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	protected boolean isPointInsideView(final float x, final float y, final View view) {
		boolean result = false;
		if (view != null) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			int viewX = location[0];
			int viewY = location[1];
			// Expects screen coordinates, such as MotionEvent.getRawX and getRawY, and excludes
			// points lying exactly on the view's edges.
			result = ((x > viewX && x < (viewX + view.getWidth())) && (y > viewY && y < (viewY + view.getHeight())));
		}
		return result;
	}
}
