/*
 * Replaces the parent's mask bitmap with a shape made in two fills: a full-size rounded rectangle,
 * then a rectangle over the upper half. The second fill restores square corners at the top. The
 * mask is rebuilt through recreateBitmap using the parent's paint and maskBitmap fields.
 */
package com.bralevo.live.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A layout whose mask rounds only the bottom corners.
 */
public class RoundedCornerLayout extends RoundedLayout {

    public RoundedCornerLayout(Context context) {
        super(context);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }


    @Override
    protected void recreateBitmap(int w, int h) {
        // Frees the old mask's pixel memory before allocating one for the new size.
        if (maskBitmap != null) {
            maskBitmap.recycle();
        }

        // A fixed 20 dp radius converted to pixels, e.g. 40 px at a density of 2.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBitmap);
        maskCanvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
        // Additional rectangle to make top corners appear squared.
        maskCanvas.drawRect(0, 0, getWidth(), getHeight() / 2, paint);
    }
}
