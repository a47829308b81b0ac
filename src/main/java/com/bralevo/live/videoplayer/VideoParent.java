/*
 * Frame layout that sizes itself and its child views so decoded video keeps its aspect ratio
 * within the parent. setVideoParams stores the frame size, visible size and sample aspect ratio
 * reported by the player, copies the sizes into the VLCVideoPlayer singleton, posts a size event
 * and calls changeSurfaceSize; a layout pass with changed bounds calls it again. changeSurfaceSize
 * derives the displayed size from the parent's size, the visible video size and the mode set with
 * setSurfaceParams, then sets the surface buffer format and size and resizes the children and this
 * view.
 */
package com.bralevo.live.videoplayer;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.libvlc.LibVlcUtil;

public class VideoParent extends FrameLayout{

    private static final String TAG = VideoParent.class.getSimpleName();

    /**
     * Display modes accepted by setSurfaceParams; changeSurfaceSize keeps the full parent size for
     * any other value.
     */
    public final static int SURFACE_FIT_HORIZONTAL = 0;
    public final static int SURFACE_FIT_VERTICAL = 1;
    public final static int SURFACE_FILL = 2;
    public final static int SURFACE_16_9 = 3;
    public final static int SURFACE_4_3 = 4;
    public final static int SURFACE_ORIGINAL = 5;
    public final static int SURFACE_INSIDE = 6;
    public final static int SURFACE_BEST_FIT = 10;

    private int videoWidth,videoHeight,videoVisibleWidth,videoVisibleHeight,sarNum,sarDen;

    /**
     * Defaults to best fit; a new mode takes effect on the next changeSurfaceSize.
     */
    private int currentSize = SURFACE_BEST_FIT;


    public void setSurfaceParams(int value) {
        currentSize=value;
    }

    public VideoParent(Context context) {
        super( context);
    }

    public VideoParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoParent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVideoParams(int width,int height,int visible_width,int visible_height,int sar_num,int sar_den) {
        // Only a change in one of the four dimensions is stored and triggers a resize; a change of
        // sample aspect ratio alone is ignored.
        if(videoWidth!=width||videoHeight!=height||videoVisibleWidth!=visible_width||videoVisibleHeight!=visible_height) {
            videoWidth = width;
            videoHeight = height;
            videoVisibleWidth=visible_width;
            videoVisibleHeight=visible_height;
            sarNum = sar_num;
            sarDen = sar_den;
            VLCVideoPlayer videoPlayer=VLCVideoPlayer.getInstance();
            videoPlayer.setVideoWidthAndHeight(width, height);
            videoPlayer.setVisibleVideoWidthAndHeight(visible_width, visible_height);
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_VIDEO_SIZE,new int[]{width,height,visible_width,visible_height});
            changeSurfaceSize();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Limiting this to changed bounds keeps the setLayoutParams call inside changeSurfaceSize
        // from re-running it once the size settles.
        if(changed) {
            changeSurfaceSize();
        }
    }

    public void changeSurfaceSize() {
        // get parent size without this view's margins
        View view = (View) getParent();
        // Requires the parent to be a View and this view's layout params to be MarginLayoutParams,
        // or the casts throw.
        int sw = view.getWidth();
        int sh = view.getHeight();
        sw -= ((MarginLayoutParams) getLayoutParams()).leftMargin +
                ((MarginLayoutParams) getLayoutParams()).rightMargin;
        sh -= ((MarginLayoutParams) getLayoutParams()).bottomMargin +
                ((MarginLayoutParams) getLayoutParams()).topMargin;

        double dw = sw, dh = sh;
        double ar, vw, dar;

        // Nothing is resized until the parent, the frame and the visible area all have nonzero
        // sizes.
        if (dw * dh == 0 || videoWidth * videoHeight == 0 || videoVisibleWidth * videoVisibleHeight==0) {
            Log.e(TAG, "Invalid surface size");
            return;
        }

        // ar is the display aspect of the visible picture; with unequal sample aspect values the
        // visible width is stretched by sarNum/sarDen, so 720x576 at 16/15 gives vw 768 and ar
        // 768/576 = 1.333.
        if (sarDen == sarNum) {
            vw = videoVisibleWidth;
            ar = videoVisibleWidth / (double) videoVisibleHeight;
        } else {
            vw = (double) videoVisibleWidth * sarNum / sarDen;
            ar = vw / videoVisibleHeight;
        }

        dar = dw / dh;
        switch (currentSize) {
            // With a 1920x1080 parent (dar 1.778) and ar 1.333, dar is larger, so dw becomes 1080
            // * 1.333 = 1440 and the height stays 1080; ratios within 0.01 keep the full parent
            // size.
            case SURFACE_BEST_FIT:

                if (!(Math.abs(dar-ar)<0.01)) {
                    if (dar < ar)
                        dh = dw / ar;
                    else
                        dw = dh * ar;
                }
                break;
            case SURFACE_FIT_HORIZONTAL:
                dh = dw / ar;
                break;
            case SURFACE_FIT_VERTICAL:
                dw = dh * ar;
                break;
            // Fill keeps the parent size and stretches the picture to it.
            case SURFACE_FILL:
                break;
            case SURFACE_16_9:
                if (dar < 16.0 / 9.0)
                    dh = dw * 9.0 / 16.0;
                else
                    dw = dh * 16.0 / 9.0;
                break;
            case SURFACE_4_3:
                if (dar < 4.0 / 3.0)
                    dh = dw * 3.0 / 4.0;
                else
                    dw = dh * 4.0 / 3.0;
                break;
            // Original uses the visible height and the aspect-corrected visible width, ignoring
            // the parent size.
            case SURFACE_ORIGINAL:
                dh = videoVisibleHeight;
                dw = vw;;
                break;
            case SURFACE_INSIDE:
                if (Math.abs(dar-ar)<0.01) {
                    break;
                }
                if (dar < ar)
                    dh = dw / ar;
                else
                    dw = dh * ar;
                break;
        }
        // find the surface view
        SurfaceView surface = null;

        // If several SurfaceView children exist, the last one is used.
        for(int i = 0; i < getChildCount(); i++)
            if(getChildAt(i) instanceof SurfaceView)
                surface = (SurfaceView)getChildAt(i);
        if (surface == null)
            return;
        SurfaceHolder surfaceHolder = surface.getHolder();
        String chroma="";
        try {
            // If the LibVLC instance cannot be obtained, chroma stays empty and the RGBX_8888
            // branch is taken.
            chroma = LibVLC.getInstance().getChroma();
        } catch (LibVlcException e) {
            e.printStackTrace();
        }
        // force surface buffer format and size
        if (LibVlcUtil.isGingerbreadOrLater() && chroma.equals("YV12")) {
            surfaceHolder.setFormat(ImageFormat.YV12);
        } else if (chroma.equals("RV16")){
            surfaceHolder.setFormat(PixelFormat.RGB_565);
        } else {
            surfaceHolder.setFormat(PixelFormat.RGBX_8888);
        }


        // The buffer keeps the full decoded size; the child views sized below scale it.
        surfaceHolder.setFixedSize(videoWidth, videoHeight);

        // set child views size
        int w=(int) Math.ceil(videoWidth*dw/videoVisibleWidth);
        // Children are scaled by the ratio of frame to visible size so the visible region fills dw
        // x dh and any extra decoded area lies beyond it; a 1088-high frame with 1080 visible and
        // dh 1080 gives h = 1088.
        int h=(int) Math.ceil(videoHeight*dh/videoVisibleHeight);
        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.width = w;
            lp.height = h;
            child.setLayoutParams(lp);

        }
        // set frame layout size
        ViewGroup.LayoutParams lp = getLayoutParams();
        // This view takes the computed area rounded down, while the children above were rounded
        // up.
        lp.width = (int) Math.floor(dw);
        lp.height = (int) Math.floor(dh);


        Log.w("RESIZING", String.format("width: %d height: %d", lp.width, lp.height));
        setLayoutParams(lp);
        this.invalidate();
    }

    /**
     * Gives children added without params, such as the SurfaceView inserted by
     * VLCVideoPlayer.setVideoParent, a full-size default until changeSurfaceSize overrides it.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
