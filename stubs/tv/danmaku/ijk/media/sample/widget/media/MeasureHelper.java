/*
 * Stand-in for the ijkplayer sample app's MeasureHelper (tv.danmaku.ijk.media.sample.widget.media):
 * keeps the video size and measures the video view's render view to that aspect ratio, fitted
 * inside its parent. One helper serves every render view.
 */
package tv.danmaku.ijk.media.sample.widget.media;

import android.view.View;

public class MeasureHelper {
    private static MeasureHelper instance;

    private int videoWidth;
    private int videoHeight;
    private int measuredWidth;
    private int measuredHeight;

    public static MeasureHelper getInstance(View view) {
        if (instance == null) {
            instance = new MeasureHelper();
        }
        return instance;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Fit inside the given area: the side that would overflow is shortened.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
