/*
 * Vertical counterpart of the wrapping horizontal scroll view. The first child is measured at its
 * full height, and if that height plus padding is below the offered height, the height spec
 * becomes AT_MOST that sum. At least one child is required.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class WCScrollView extends ScrollView {

	public WCScrollView(Context context) {
		super(context);
	}

	public WCScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WCScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A height spec of 0 is UNSPECIFIED, letting the child report its whole content height.
		measureChildren(widthMeasureSpec, 0);
		int child = getChildAt(0).getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
		int self = MeasureSpec.getSize(heightMeasureSpec);
		if(child < self) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(child, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
