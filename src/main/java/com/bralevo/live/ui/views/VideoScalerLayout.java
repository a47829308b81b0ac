/*
 * Sizes its children so that the player's visible video frame covers this layout, while the layout
 * keeps its own exact size. It acts only when both specs are EXACTLY and at least one child
 * exists. It reads the video size from the application's player instance and scales that size
 * uniformly until it covers the view in both directions, so one axis overflows. Children are
 * remeasured at that scaled size, and the layout's own size is then restored. Configuration and
 * window-focus changes post a new layout request, so the scaling is recalculated.
 */
package com.bralevo.live.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.videoplayer.IjkVideoPlayerImpl;

public class VideoScalerLayout extends FrameLayout {

	public static final float VIDEO_HEIGHT_PERCENT = 0.365f;
	
	public VideoScalerLayout(Context context) {
		super(context);
	}

	public VideoScalerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoScalerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public VideoScalerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This first pass sets the measured size used as the target box, and it is the final
		// result when the specs are not both exact.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			if(getChildCount() > 0) {
				// The cast assumes the player instance is an IjkVideoPlayerImpl; any other type
				// throws ClassCastException.
				IjkVideoPlayerImpl playerImpl = (IjkVideoPlayerImpl)CommonApplication.getPlayerInstance();
				int visibleWidth = playerImpl.getVisibleWidth();
				int visibleHeight = playerImpl.getVisibleHeight();

                // Video size not known yet: keep the default measurement
                if ((visibleWidth == 0) || (visibleHeight == 0)){
                    return;
                }
				int videoHeight = getMeasuredHeight();
				int videoWidth = getMeasuredWidth();
				float videoar = (float)visibleWidth / visibleHeight;
				float viewar = (float)videoWidth/videoHeight;
				float scale;
				// A relatively narrower video scales to fill the width; otherwise it scales to
				// fill the height. Example: a 200x100 video in a 100x100 view has ratio 2 > 1, so
				// scale = 100 / 100 = 1.
				if(videoar < viewar) {
					scale = (float)videoWidth / visibleWidth;
				} else {
					scale = (float)videoHeight / visibleHeight;
				}
				// Adds one pixel after truncation so rounding never leaves the frame short; the
				// example yields 201x101.
				int width = (int)(visibleWidth * scale) + 1;
				int height = (int)(visibleHeight * scale) + 1;
				super.onMeasure(
					MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
					);
				// The second pass set this view's size to the scaled size, so the original
				// measured size is put back.
				setMeasuredDimension(videoWidth, videoHeight);
			}
		}
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		postRequestLayout();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		
		postRequestLayout();
	}
	
	/**
	 * Posted rather than called directly, so the request runs after the current callback has
	 * returned.
	 */
	private void postRequestLayout() {
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}
}
