package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView of the intro screen: once the video size is known it fills the space it is given
 * instead of keeping the video's aspect ratio.
 */
public class IntroVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;

    public IntroVideoView(Context context) {
        super(context);
    }

    public IntroVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntroVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void changeVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0) {
            setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec), getDefaultSize(videoHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
