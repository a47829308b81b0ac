/*
 * A horizontally paged picker. Every item is stretched to the wheel's own measured width inside
 * one horizontal LinearLayout, so item i starts at scroll offset i times that width. Drags scroll
 * freely and snap to the nearest item on release, and a fling moves by one item. When table info
 * is set, the chosen index is written back to its selectedLimitsIndex. Optional left and right
 * arrow views step that index and are enabled or disabled to match the ends. The touch listener
 * and gesture detector are both created in setViews.
 */
package com.bralevo.live.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class HorizontalWheel extends HorizontalScrollView
{

	public HorizontalWheel(Context context)
	{
		super(context);
		
		init();
	}

	public HorizontalWheel(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init();
	}

	public HorizontalWheel(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		init();
	}

	
	/**
	 * Called with every touch event before gesture handling, but only while scrolling is enabled.
	 */
	private OnBeforeTouchListener beforeTouchListener;

	private final String TAG = "Wheel";
	/**
	 * setViews adopts the caller's list object itself. A later clear() or setViews empties that
	 * same list.
	 */
	private List<View> _views = new ArrayList<View>();
	private LinearLayout _mainLayout;
	private GestureDetector mGestureDetector;

	/**
	 * Stays false until the first onMeasure. Views added before then keep their own params until
	 * onMeasure sizes them all.
	 */
	private boolean isMeasured = false;
	private boolean isScrollEnabled = true;
	private AddTableInfo tableInfo;
	/**
	 * Compared against GestureDetector's fling velocity, which is in pixels per second. The
	 * distance below is in pixels.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 300;
	private static final int SWIPE_MIN_DISTANCE = 5;

	/**
	 * Both arrows stay null until setScrollButtons, and scrollToPosition skips whichever is null.
	 */
	private ImageView leftArrow;
	private ImageView rightArrow;

	private void init()
	{
		Utils.Log(Log.DEBUG, TAG, "init");

		setHorizontalFadingEdgeEnabled(false);
		setHorizontalScrollBarEnabled(false);

		_mainLayout = new LinearLayout(getContext());
		_mainLayout.setOrientation(LinearLayout.HORIZONTAL);

		addView(_mainLayout);

		// setOverScrollMode is looked up by reflection so the call is skipped where the method
		// cannot be found. Any failure is ignored and the default overscroll stays.
		try
		{
			Method over = this.getClass().getMethod("setOverScrollMode", Integer.TYPE);
			if (over != null)
			{
				try
				{
					over.invoke(this, OVER_SCROLL_NEVER);
				}
				catch (InvocationTargetException e)
				{

				}
				catch (IllegalAccessException e)
				{

				}
			}
		}
		catch (NoSuchMethodException e)
		{

		}

		// One second after init, the parent forwards every touch it receives to the wheel, so
		// drags beside the wheel also scroll it. The parent's listener always consumes the event.
		postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				View parent = (View) getParent();
				parent.setOnTouchListener(new OnTouchListener()
				{

					@Override
					public boolean onTouch(View view, android.view.MotionEvent event)
					{
						dispatchTouchEvent(event);

						return true;
					}
				});
				removeCallbacks(this);
			}
		}, 1000);
	}

	
	/**
	 * Custom views which is used by wheel.
	 * 
	 */
	public void setViews(List<View> views)
	{
		// Empties the previous list and layout before the new views are adopted.
		clear();
		_views = views;

		for (View  view : _views)
		{ 
			if (isMeasured)
			{
				updateChildLayoutParams(view);
			}// if we are measured let's configure new view

			_mainLayout.addView(view);
		}

		this.setOnTouchListener(new OnTouchListener()
		{
			// Snaps to the nearest item when the touch ends
			public boolean onTouch(final View v, MotionEvent event)
			{
				
				boolean result = true;
				
				// With scrolling disabled, result stays true, so the event is consumed and the
				// scroll view never moves.
				if (isScrollEnabled)
				{
					if (beforeTouchListener != null)
					{
						beforeTouchListener.onBeforeTouch(event);
					}
					
					// A fling pages the wheel itself, so the snap below is skipped.
					if (mGestureDetector.onTouchEvent(event))
					{
						return true;
					}
					
					// v is the wheel itself, so childWidth is the page width. Example with width
					// 300: scrollX 460 gives (460+150)/300 = 2 and snaps to 600, while scrollX 440
					// gives 590/300 = 1.
					if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
					{
						 
						Utils.logD("fling", "just scrolling. index is " + getSelectedItemIndex());
						int scrollX = getScrollX();
						final int childWidth = v.getMeasuredWidth();
						int scrollToIndex = (scrollX + childWidth / 2) / childWidth;
						scrollToPosition(scrollToIndex, true);
						if (tableInfo != null)
						{
							tableInfo.selectedLimitsIndex = scrollToIndex;
						}
					}
					else
					{
						// Returning false for other actions lets HorizontalScrollView's own
						// handling drag the content.
						result = false;
					}
				}
				
				return result;

			}
		});

		mGestureDetector = new GestureDetector(new MyGestureDetector());
	}

	/**
	 * Gives an item the wheel's full measured width, wrap-content height and centre gravity, so
	 * exactly one item fills each page.
	 */
	private void updateChildLayoutParams(View view)
	{
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();

		if (params == null)
		{
			params = new LinearLayout.LayoutParams(getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
			
			params.gravity = Gravity.CENTER;
			view.setLayoutParams(params);
		}
		else
		{
			params.width = getMeasuredWidth();
			params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Items are resized after the wheel's own measurement because their width comes from
		// getMeasuredWidth.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (View view : _views)
		{
			updateChildLayoutParams(view);
		}

		isMeasured = true;
	}
	
	/**
	 * Integer division floors, so a half-scrolled wheel reports the lower item. For example,
	 * scrollX 450 at width 300 gives 1. Returns 0 before measuring.
	 */
	public int getSelectedItemIndex()
	{
		int result = 0;
		if (getMeasuredWidth() > 0)
		{
			result = getScrollX() / getMeasuredWidth();
		}
		return result;
	}
	
	
	public void setOnBeforeTouchListener(OnBeforeTouchListener listener)
	{
		beforeTouchListener = listener;
	}

	public void clear()
	{
		_mainLayout.removeAllViews();
		_views.clear();

	}

	/**
	 * Builds one TextView per limit string and restores the saved index later through post.
	 * scrollToPosition does nothing while the measured width is 0.
	 */
	public void setTableInfo(final AddTableInfo tableInfo, int viewResId)
	{
		this.tableInfo = tableInfo;
		List<View> wheelItem = createViewsFromStrings(viewResId, Utils.createStringArrayFromLimits(tableInfo.limits));
		setViews(wheelItem);
		post(new Runnable()
		{

			@Override
			public void run()
			{
				scrollToPosition(tableInfo.selectedLimitsIndex, false);
			}
		});

	}

	/**
	 * Same as setTableInfo, but without table info. Any tableInfo set earlier is kept and is not
	 * updated by this call.
	 */
	public void setLimits(int viewResId, List<String> limits, final int scrollToPos)
	{
		setViews(createViewsFromStrings(viewResId, limits));
		post(new Runnable()
		{

			@Override
			public void run()
			{
				scrollToPosition(scrollToPos, false);
			}
		});
	}

	/**
	 * Each layout root must be a TextView or the cast fails. Inflating with a null parent leaves
	 * the layout params null, so updateChildLayoutParams creates fresh ones.
	 */
	private ArrayList<View> createViewsFromStrings(int resource, List<String> limitStrings)
	{
		ArrayList<View> limits = new ArrayList<View>();

		for (String limit : limitStrings)
		{
			TextView limitsItem = (TextView) LayoutInflater.from(getContext()).inflate(resource, null);
			limitsItem.setText(limit);
			limits.add(limitsItem);
		}

		return limits;
	}

	/**
	 * Needs tableInfo to be set. The index stops at the last item and is stored before scrolling,
	 * even if the wheel is not yet measured.
	 */
	public void scrollRight(boolean smooth)
	{
		if (tableInfo.selectedLimitsIndex < _views.size() - 1)
		{
			tableInfo.selectedLimitsIndex++;
			scrollToPosition(tableInfo.selectedLimitsIndex, smooth);
		}
	}

	/**
	 * Needs tableInfo to be set, and the index stops at 0.
	 */
	public void scrollLeft(boolean smooth)
	{
		if (tableInfo.selectedLimitsIndex > 0)
		{
			tableInfo.selectedLimitsIndex--;
			scrollToPosition(tableInfo.selectedLimitsIndex, smooth);
		}
	}
	
	
	/**
	 * position is not range-checked. At width 0, neither the scroll nor the arrow states change.
	 * The left arrow is enabled above index 0, and the right arrow is disabled at or past the last
	 * item.
	 */
	public void scrollToPosition(int position, boolean smooth)
	{

		final int childWidth = getMeasuredWidth();

		if (getMeasuredWidth() != 0)
		{
		
			if (smooth)
			{
				smoothScrollTo(childWidth * position, 0);
			}
			else
			{
				scrollTo(childWidth * position, 0);
			}
			
			if (leftArrow != null)
			{
				leftArrow.setEnabled(position > 0);
			}
			
			if (rightArrow != null)
			{
				rightArrow.setEnabled(position >= this._views.size() - 1 ? false : true);
			}
			
		}
	}

	public void setScrollEnabled(boolean isEnabled)
	{
		isScrollEnabled = isEnabled;

	}

	/**
	 * A leftward fling (finger moving left more than 5 px, faster than 300 px/s) advances one
	 * item, clamped to the last item. A rightward fling re-snaps to the floored index, which is
	 * the item partly showing on the left. For example, at width 300 and scrollX 450, a right
	 * fling scrolls to 300. Returning true makes the touch listener skip its own snap.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			try
			{
				Utils.logD("fling", "started");
				int selectedItemIndex = getSelectedItemIndex();
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{ // Left

					if (selectedItemIndex < _views.size() - 1)
					{
						selectedItemIndex++;
					}
					else
					{
						selectedItemIndex = (_views.size() - 1);
					}
					
					scrollToPosition(selectedItemIndex, true);
					if (tableInfo != null)
					{
						tableInfo.selectedLimitsIndex = selectedItemIndex;
					}
					return true;

				}
 
				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{ // Right

					scrollToPosition(selectedItemIndex, true);
					if (tableInfo != null)
					{
						tableInfo.selectedLimitsIndex = selectedItemIndex;
					}
					return true;

				}

			}
			catch (Exception e)
			{

				// Any exception is logged and treated as no fling, so the release snap in the
				// touch listener still runs.
				Log.e("Fling", "There was an error processing the Fling event:" + e.getMessage());
			}
			return false;
		}

	}
	
	/**
	 * Sets the arrows' initial enabled state from the current index. Each click steps the index,
	 * then tracks the newly selected item's text, marked FLOATING while in a game and GENERAL
	 * otherwise. The click handlers read tableInfo, so setTableInfo must run first.
	 */
	public void setScrollButtons(final ImageView left, ImageView right)
	{
		this.leftArrow = left;
		this.rightArrow = right;
		
		left.setEnabled(getSelectedItemIndex() > 0);
		right.setEnabled(getSelectedItemIndex() < _views.size() - 1);
		
		left.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View view)
			{
				scrollLeft(true);
				ApplicationTracking.track(ApplicationTracking.BET_LIMIT_CHANGE, 
                                          ( (TextView) _views.get(tableInfo.selectedLimitsIndex) ).getText().toString(),
                                          GameContext.getInstance().isInGame() ? ApplicationTracking.LobbyType.FLOATING : ApplicationTracking.LobbyType.GENERAL);
			}
		});

		right.setOnClickListener(new View.OnClickListener()
		{
			@Override
            public void onClick(View view)
			{
                scrollRight(true);
				ApplicationTracking.track(ApplicationTracking.BET_LIMIT_CHANGE,
                                          ( (TextView) _views.get(tableInfo.selectedLimitsIndex) ).getText().toString(),
                                          GameContext.getInstance().isInGame() ? ApplicationTracking.LobbyType.FLOATING : ApplicationTracking.LobbyType.GENERAL);
			}
		});
	}
	
}
