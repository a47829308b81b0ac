/*
 * Stacks the children that are not GONE from top to bottom with equal gaps, capped at
 * maxVerticalSpacing, and places the stack according to its gravity flags. onMeasure asks for the
 * summed child heights plus one full capped gap between each pair, and for the width of the widest
 * child. onLayout then spreads the actual free height into the gaps, up to the cap, and uses
 * vertical gravity to place whatever space is left. Both passes skip GONE children through the two
 * counting helpers, so INVISIBLE children still take up room.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.utils.Utils;

public class VerticalSpacingLayout extends ViewGroup {
	
	public VerticalSpacingLayout(Context context) {
		super(context);
	}

	public VerticalSpacingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerticalSpacingLayout);
		try {
			// Field initializers have already run after super(), so when an attribute is absent
			// the fallbacks are 50 pixels and gravity 0.
			setMaxVerticalSpacing(array.getDimensionPixelOffset(R.styleable.VerticalSpacingLayout_max_verticalSpacing, maxVerticalSpacing));
			setGravity(array.getInt(R.styleable.VerticalSpacingLayout_android_gravity, gravity));
		} finally {
			array.recycle();
		}
	}
	
	/**
	 * Upper bound for each gap, in pixels; measurement always reserves exactly this much per gap.
	 */
	private int maxVerticalSpacing = 50;
	private int gravity = 0;
	private final Rect rect = new Rect();
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int desiredWidth = 0;
		int maxWidth = 0;
		int desiredHeight = 0;
		
		int visibleChildCount = getVisibleChildCount();
		
		if(visibleChildCount > 0) {
			// Example: three visible children 40 pixels tall with the default cap give 2 * 50 +
			// 120 = 220.
			desiredHeight = (visibleChildCount - 1) * maxVerticalSpacing;
			desiredHeight += getViewsSumHeight();
		}
		
		for(int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if(view.getVisibility() == GONE) {
				continue;
			}
			// maxWidth holds only the current child's width; desiredWidth keeps the running
			// maximum.
			maxWidth = view.getMeasuredWidth();
			desiredWidth = Math.max(desiredWidth, maxWidth);
		}
		
		setMeasuredDimension(Utils.getFixedSizeFromSpec(desiredWidth, widthMeasureSpec),
			Utils.getFixedSizeFromSpec(desiredHeight, heightMeasureSpec));
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int paddingLeft = getPaddingLeft();
		final int paddingRight = getPaddingRight();
		final int paddingTop = getPaddingTop();
		final int paddingBottom = getPaddingBottom();
		final int sumWidth = r - l - paddingLeft - paddingRight;
		final int sumHeight = b - t - paddingBottom - paddingTop;
		final int viewsSumHeight = getViewsSumHeight();
		
		final int visibleChildCount = getVisibleChildCount();
		
		if(visibleChildCount == 0) {
			return;
		}
		
		final int verticalSpacing;
		
		if(visibleChildCount == 1) {
			verticalSpacing = 0;
		} else {
			// The gap that would fill the content height exactly; it is negative when the children
			// overflow. Example: a content height of 300 with three 40-pixel children gives (300 -
			// 120) / 2 = 90.
			verticalSpacing = Math.round(((float)(sumHeight - viewsSumHeight)) / (visibleChildCount - 1));
		}
		
		int realVerticalSpacing = Math.min(verticalSpacing, maxVerticalSpacing);
		int offset;
		
		// Space left after the capped gaps. Continuing the example, 300 - 120 - 2 * 50 = 80, so
		// BOTTOM starts at 80, CENTER_VERTICAL at 40 and TOP at 0.
		offset = sumHeight - viewsSumHeight - (visibleChildCount - 1) * realVerticalSpacing;
		
		// The vertical gravity must be TOP, BOTTOM or CENTER_VERTICAL, or none, which places the
		// block at the top as TOP does; any other value throws here.
		switch(gravity & Gravity.VERTICAL_GRAVITY_MASK) {
		case Gravity.NO_GRAVITY:
		case Gravity.TOP:
			offset = 0;
			break;
		case Gravity.BOTTOM:
			break;
		case Gravity.CENTER_VERTICAL:
			offset /= 2;
			break;
		default:
			throw new AssertionError();
		}
		
		for(int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if(view.getVisibility() == GONE) {
				continue;
			}
			// Rects are relative to the content area; padding is added only in the layout call.
			rect.top = offset;
			offset += view.getMeasuredHeight();
			rect.bottom = offset;
			offset += realVerticalSpacing;
			rect.left = 0;
			rect.right = view.getMeasuredWidth();
			// Any other horizontal value, including no horizontal flag, leaves the child at the
			// left edge.
			switch(gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.LEFT:
				break;
			case Gravity.RIGHT:
				rect.offset(sumWidth - rect.width(), 0);
				break;
			case Gravity.CENTER_HORIZONTAL:
				rect.offset((sumWidth - rect.width()) / 2, 0);
				break;
			}
			view.layout(rect.left + paddingLeft, rect.top + paddingTop, rect.right + paddingLeft, rect.bottom + paddingTop);
		}
	}
	
	/**
	 * Counts every child that is not GONE, including INVISIBLE ones.
	 */
	private int getVisibleChildCount() {
		int result = 0;
		for(int i = 0; i < getChildCount(); i++) {
			if(getChildAt(i).getVisibility() == GONE) {
				continue;
			}
			result++;
		}
		return result;
	}
	
	/**
	 * Relies on the children having been measured; it returns their current measured heights.
	 */
	private int getViewsSumHeight() {
		int result = 0;
		for(int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if(view.getVisibility() == GONE) {
				continue;
			}
			result += view.getMeasuredHeight();
		}
		return result;
	}
	
	/**
	 * Stores the value only; it is read on the next measure and layout pass.
	 */
	public void setMaxVerticalSpacing(int maxVerticalSpacing) {
		this.maxVerticalSpacing = maxVerticalSpacing;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}
}
