/*
 * A drop-target view that draws a drawable resource stretched over its whole area, chosen by the
 * current highlight state. Each update() call decodes the betting or open resource, or clears the
 * bitmap for NONE, and then schedules a redraw. Subclasses can paint beneath the bitmap through
 * onDrawBackground.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bralevo.live.utils.IUpdatable;

public class ResourceDropRectView <PlaceType extends Comparable< ? super PlaceType > > extends AbstractDropRectView<PlaceType> {

    /**
     * This is null whenever nothing should be drawn over the background.
     */
    Bitmap                      bitmap = null;
    private Rect                src    = new Rect();
    private Rect                dst    = new Rect();
    private Paint               paint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int  bettingResId;
    protected int  openResId;

    public ResourceDropRectView(Context context, int betResource) {
        super(context);
        bettingResId = betResource;
        openResId = 0;
    }

    public ResourceDropRectView(Context context, int betResource, int openResource) {
        super(context);
        bettingResId = betResource;
        openResId = openResource;
    }

    /**
     * An empty hook called before the bitmap is drawn, so a subclass's drawing appears underneath
     * it.
     */
    protected void onDrawBackground(Canvas canvas) {}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawBackground(canvas);
        if (bitmap != null) {
            // The full bitmap is mapped onto the full view, so the image is scaled to fill it
            // without keeping its aspect ratio.
            src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            dst = new Rect(0, 0, getWidth(), getHeight());

            dst.set(dst);
            canvas.drawBitmap(bitmap, src, dst, paint);
        }
    }

    @Override
    public void update(IUpdatable.State state, Object data) {
        super.update(state, data);
        // Reads highlightType after super.update, and decodes a fresh bitmap on every call.
        switch (highlightType) {
            case BETTING: {
                bitmap = BitmapFactory.decodeResource(getResources(), bettingResId);
            } break;
            case OPEN: {
                bitmap = BitmapFactory.decodeResource(getResources(), openResId);
            }  break;
            case NONE: {
                bitmap = null;
            }  break;
        }
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }
}
