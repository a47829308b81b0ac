/*
 * List view that, after each drag, snaps its scroll offset to the nearest multiple of pageSize
 * pixels, unless the last row already sits exactly at the bottom edge.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class PagingListView extends ListView {
    private int pageSize = 400;

    public PagingListView(Context context) {
		super(context);
	}
    
    public void setPageSize(int pageSize) {
    	this.pageSize = pageSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	boolean rc = true;
    	switch (ev.getAction()) {
        	
        	// ACTION_UP is passed to super first, then the list snaps to a page.
        	case MotionEvent.ACTION_UP: {
            	rc = super.onTouchEvent(ev);
            	View firstChild = getChildAt(0);
            	// The offset assumes every row has the first visible child's height: first
            	// position times row height, plus how far that child is scrolled off the top.
            	int y = firstChild == null? 0 : -firstChild.getTop() + getFirstVisiblePosition() * firstChild.getHeight();
        		// Rounds to the nearest page. With pageSize 400 and y 650, (200+650)/400 is 2, so
        		// dst is 800 and the list scrolls 150 more. With y 550, dst is 400.
        		int dst = ((pageSize/2 + y) / pageSize) * pageSize;
        		boolean endReached = false;
        		if (getChildCount() > 0) {
	        		View view = getChildAt(getChildCount()-1);
	        	    endReached = view.getBottom() - (getHeight() + getScrollY()) == 0;
        		}
        	    if (!endReached) 
                    smoothScrollBy(dst - y, 1000);
        	    break;
        	}
        	default:
        		rc = super.onTouchEvent(ev);
    	}
    	return rc;
    }
}
