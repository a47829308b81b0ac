/*
 * Lets the horizontal scroll view wrap its content. The first child is measured at its full width,
 * and when that width plus padding is smaller than the offered width, the width spec becomes
 * AT_MOST that sum. The view must have at least one child.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class WCHorizontalScrollView extends HorizontalScrollView {

	public WCHorizontalScrollView(Context context) {
		super(context);
	}

	public WCHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WCHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A width spec of 0 is UNSPECIFIED with size 0, so the child reports its natural content
		// width.
		measureChildren(0, heightMeasureSpec);
		int child = getChildAt(0).getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
		int self = MeasureSpec.getSize(widthMeasureSpec);
		if(child < self) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(child, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
