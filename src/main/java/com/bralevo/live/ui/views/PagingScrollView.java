/*
 * Horizontal scroll view that snaps to a multiple of pageSize pixels when a touch ends. It pushes
 * the target in the fling direction using velocity tracked since ACTION_DOWN.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.HorizontalScrollView;

public class PagingScrollView extends HorizontalScrollView {
	private static final String TAG = PagingScrollView.class.getSimpleName();

    private int pageSize = 400;
    private VelocityTracker velocity;

    public PagingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
    public void setPageSize(int pageSize) {
    	this.pageSize = pageSize;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	switch (ev.getAction()) {
	    	case MotionEvent.ACTION_DOWN: {
	            velocity = VelocityTracker.obtain();
	    		break;
	    	}
	    	case MotionEvent.ACTION_UP:
	    	case MotionEvent.ACTION_CANCEL: {
	    		getChildAt(0);
	    		int x = getScrollX();
	    		
	    		int vX = 0;
	            if (velocity != null) {
	            	velocity.addMovement(ev);
	                // With units of 200 ms, vX is roughly the pixels moved per 200 ms. The sign is
	                // flipped because a leftward swipe increases the scroll offset.
	                velocity.computeCurrentVelocity(200);
	                vX = -(int) velocity.getXVelocity(); 
		            try {
		            	velocity.recycle();// may raise IllegalStateException
		            } catch (IllegalStateException e) {
		            }
		            velocity = null;

	                Log.w(TAG,"VELOCITY: "+vX);
	            }
	    		// With pageSize 400, x 500 and vX 150, (500+150+200)/400 is 2, so dst is 800.
	    		// Without velocity, (500+200)/400 gives 400.
	    		int dst = ((x+vX + pageSize/2) / pageSize) * pageSize;
	    		
                smoothScrollTo(dst, 0);
	            // Returning here skips super for UP and CANCEL, so the base class's own fling does
	            // not compete with the snap.
	            return true;
	    	}
	    	case MotionEvent.ACTION_MOVE:
	            if (velocity != null) {
	                velocity.addMovement(ev);
	            }
	            break;
    	}
    	return super.onTouchEvent(ev);
    }

}
