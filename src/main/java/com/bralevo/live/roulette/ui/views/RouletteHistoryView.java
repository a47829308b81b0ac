/*
 * Shows past roulette results as a row of text items, with the newest first and highlighted,
 * inside the scrolling container that HistoryView provides. Results are kept in historyNumbers
 * from oldest to newest. update() rebuilds every child from that list, while update(Integer) only
 * demotes the current head and prepends one new view. Each item is styled by setUpResultView, and
 * after any change the view is scrolled back to its left end. Touch scrolling is blocked unless
 * setCanScroll(true) is called.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;
import com.bralevo.live.roulette.utils.RouletteUtils;

public class RouletteHistoryView extends HistoryView<Integer>
{
	private boolean canScroll=false;
	
	public RouletteHistoryView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * num is unboxed when it is passed to setTextFromResult, so it must not be null. A colour
	 * resource other than the three matched here keeps the label's current text colour.
	 */
	public static TextView setUpResultView(final TextView resultView, boolean isLast, Integer num)
	{
		resultView.setSelected(isLast);

		switch (RouletteUtils.getNumColorRes(num))
		{
			case (R.color.dark_red):
			{
				resultView.setTextColor(resultView.getResources().getColor(R.color.history_view_red));
				break;
			}
			case (R.color.black):
			{
				resultView.setTextColor(resultView.getResources().getColor(R.color.history_view_black));
				break;
			}
			case (R.color.green):
			{
				resultView.setTextColor(resultView.getResources().getColor(R.color.history_view_green));
				break;
			}
		}

		setTextFromResult(resultView, num);
		
		return resultView;
	}

	public static void setTextFromResult(TextView resultView, int num)
	{
		// Values outside 0..36, such as -1, are shown as "X".
		resultView.setText( (num>=0 && num<=36) ? (""+num) : "X");
	}

	@Override
	public void addHistoryItems()
	{
		// An empty history leaves the current items in place instead of clearing them.
		if (!getGameContext().getHistoryList().isEmpty())
		{
			setHistoryItems(getGameContext().getHistoryList());

		}
	}
	
	protected RouletteContext getGameContext()
	{
		// This works only when the view is hosted in a RouletteActivity; any other Context throws
		// a ClassCastException.
		return ((RouletteActivity)getContext()).getGameContext();
	}

	@Override
	protected void createView(boolean first, Integer res)
	{
		// The item is inflated with historyList as its parent for layout params but is not
		// attached, so addView below decides its position.
		TextView listItem = (TextView)LayoutInflater.from(getContext()).inflate(getLayoutId(), historyList, false);
		setUpResultView(listItem, first, res);
		listItem.setTypeface(Typeface.DEFAULT);
		
		if (listItem.isSelected())
			listItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.new_rlt_selected_historyview_text_size));
		else
			listItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.new_rlt_historyview_text_size));
		
		addView(listItem, first);
	}

	private void addView(View view, boolean first)
	{
		if (first)
		{
			historyList.addView(view,0);
		}
		else
		{
			historyList.addView(view);
		}
	}

	@Override
	protected void update(Integer res)
	{
		// The current head loses its selection and its large text size before the new result takes
		// index 0.
		if (historyList.getChildCount() > 0)
		{
			TextView view = (TextView)historyList.getChildAt(0);
			view.setSelected(false);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.new_rlt_historyview_text_size));
		}
		
		createView(true, res);
		scroll();
	}
	
	@Override
	protected void addItem(Integer item)
	{
		// This only records the item; no view is created until update() runs.
		historyNumbers.add(item);
	}
	
	@Override
	protected void update()
	{
		historyList.removeAllViews();
		int size = historyNumbers.size();
		// Walks from newest to oldest: the newest item is inserted at index 0 as selected and the
		// rest are appended, so [5, 17, 32] yields the views 32, 17, 5.
		for (int i = size - 1; i >= 0; i--)
		{
			boolean first = i == size - 1;
			Integer gameResult = historyNumbers.get(i);
			createView(first, gameResult);
		}
		
		requestLayout();
		invalidate();
		scroll();
	}
	
	@Override
	protected void scroll()
	{
		// Posted so that the scroll runs on a later pass of the UI thread's queue, not while the
		// children are still being added.
		post(new Runnable()
		{
			@Override
			public void run()
			{
				fullScroll(View.FOCUS_LEFT);
			}
		});
	}
	
	public View getLastView()
	{
		// Child 0 is the newest result.
		return historyList.getChildAt(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Consuming the event without calling super stops the user from dragging the list, while
		// the programmatic scroll() still works.
		if (!isCanScroll())
		{
			return true;
		}
		return super.onTouchEvent(ev);
	}

	public boolean isCanScroll()
	{
		return canScroll;
	}

	public void setCanScroll(boolean canScroll)
	{
		this.canScroll = canScroll;
	}
}
