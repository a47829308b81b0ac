/*
 * Row of dot images marking the current page, with one ImageView per page. The current dot uses
 * the on drawable and the rest use the off drawable. The page count comes from the size styled
 * attribute or from setSize, and each resize lights page 0.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralevo.live.R;

public class PagingIndicator extends LinearLayout {

	/**
	 * -1 means no dot is lit yet. getChildAt returns null for it, so the first call only lights
	 * the new dot.
	 */
	private int lastPosition = -1;
	private int size;

    public PagingIndicator(Context context) {
        this(context, null);
    }

    public PagingIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagingIndicator(Context context, AttributeSet attrs, final int defStyle) {
        super(context, attrs,defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagingIndicator, 0, 0);
        try {
            // Defaults to 0 dots when the attribute is absent.
            size = a.getInteger(R.styleable.PagingIndicator_size, 0);
            updateViews();
        } finally {
            a.recycle();
        }
    }
    
    /**
     * Positions outside 0 to size-1 just leave no dot lit, because getChildAt returns null for
     * them.
     */
    public void setIndicatorPosition(int position) {
    	if (lastPosition != position) {
    		ImageView oldInd = (ImageView) getChildAt(lastPosition);
			if (oldInd != null)
				oldInd.setImageResource(R.drawable.cmn_paging_indicator_off);
    		lastPosition = position;
			ImageView newInd = (ImageView) getChildAt(lastPosition);
			if (newInd != null)
				newInd.setImageResource(R.drawable.cmn_paging_indicator_on);
    	}
    }
    
    public void setSize(int newSize) {
    	size = newSize;
    	updateViews();
    }

    protected void updateViews() {
    	int currentSize = getChildCount();
    	// Shrinks from the end: going from 5 dots to 3 removes index 4, then index 3. Growth
    	// appends dots after the existing ones, and only a dot created at index 0 starts lit.
    	if (currentSize > size) {
    		for (int i = currentSize - 1;  i >= size; i--) {
    			removeViewAt(i);
    		}
    	}
    	for (int i = currentSize; i< size; i++) {
    		ImageView image = new ImageView(getContext());
    		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		lp.leftMargin = lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.pager_indicator_margin);
    		image.setLayoutParams(lp);
    		image.setImageResource(i == 0? R.drawable.cmn_paging_indicator_on : R.drawable.cmn_paging_indicator_off);
    		addView(image);
    	}
    	setIndicatorPosition(0);
    }
}
