/*
 * After the normal LinearLayout pass, adds up the children's measured widths, the margins of
 * children that are not GONE, and the horizontal padding. When the parent gives an exact width and
 * this sum falls short, the last child with a positive weight is measured again to take up the
 * gap. Example: exact width 300 and total 280 turn a weighted child 100 wide into 120, with its
 * height kept.
 */
package com.bralevo.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LosslessLinearLayout extends LinearLayout {
	
	public LosslessLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int count = getChildCount();
		int width = getPaddingLeft() + getPaddingRight();
		
		for (int i=0;i<count;i++) {
			View child = getChildAt(i);
			width+=child.getMeasuredWidth();
			if (child.getVisibility()!=View.GONE) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)child.getLayoutParams();
				width+=lp.leftMargin+lp.rightMargin;
			}
		}
		
		int maxSize = MeasureSpec.getSize(widthMeasureSpec);
		
		// Nothing to fill unless the width is exact and the content is narrower than it.
		if (MeasureSpec.getMode(widthMeasureSpec)!=MeasureSpec.EXACTLY || width>=maxSize)
			return;
		
		View lastWeightedChild = null;
		
		for (int i=count-1;i>=0;i--) {
			View child = getChildAt(i);
			
			
			ViewGroup.LayoutParams params = child.getLayoutParams();
			
			// Assumes each child carries LinearLayout params, which holds for children added to a
			// LinearLayout.
			float weight = ((LinearLayout.LayoutParams)params).weight;
			
			if (weight>0) {
				lastWeightedChild = child;
				break;
			}
		}
		
		if (lastWeightedChild==null) return;
		
		int w = lastWeightedChild.getMeasuredWidth();
		int extra = maxSize-width;
		
		lastWeightedChild.measure(MeasureSpec.makeMeasureSpec(w+extra, MeasureSpec.EXACTLY), 
									MeasureSpec.makeMeasureSpec(lastWeightedChild.getMeasuredHeight(), MeasureSpec.EXACTLY));
	}
}
