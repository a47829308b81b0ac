/*
 * A RelativeLayout that clips its drawing to a rounded rectangle inset from its edges. The radius
 * and inset come from XML attributes, with fallbacks of 9 and 1 px. The clip is built in onDraw
 * and stays on the canvas for the children, which are drawn after onDraw. The background, drawn
 * before it, is not clipped.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bralevo.live.R;

public class RoundedRelativeLayout extends RelativeLayout {
    /**
     * getDimension uses these fallbacks unconverted, so they are pixels, not dp.
     */
    private static final float DEFAULT_CLIPPING_RADIUS = 9;
    private static final float DEFAULT_CLIPPING_WIDTH = 1;
    private final float mClippingRadius;
    private final float mClippingWidth;

    /**
     * The path and rect are reused on every draw to avoid allocating during drawing.
     */
    private final Path path = new Path();
    private final RectF clipRect = new RectF();

    public RoundedRelativeLayout(Context context) {
        super(context);
        mClippingRadius = DEFAULT_CLIPPING_RADIUS;
        mClippingWidth = DEFAULT_CLIPPING_WIDTH;
        // ViewGroups skip onDraw by default; without this call no clip would ever be set.
        setWillNotDraw(false);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedRelativeLayout, 0, 0);
        try {
            mClippingRadius = a.getDimension(R.styleable.RoundedRelativeLayout_clippingRadius, DEFAULT_CLIPPING_RADIUS);
            mClippingWidth = a.getDimension(R.styleable.RoundedRelativeLayout_clippingWidth, DEFAULT_CLIPPING_WIDTH);
        } finally {
            a.recycle();
        }
        setWillNotDraw(false);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedRelativeLayout, 0, 0);
        try {
            mClippingRadius = a.getDimension(R.styleable.RoundedRelativeLayout_clippingRadius, DEFAULT_CLIPPING_RADIUS);
            mClippingWidth = a.getDimension(R.styleable.RoundedRelativeLayout_clippingWidth, DEFAULT_CLIPPING_WIDTH);
        } finally {
            a.recycle();
        }
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Example: a 100×50 view with an inset of 1 gives the rect (1, 1, 99, 49).
        clipRect.set(mClippingWidth, mClippingWidth, width - mClippingWidth, height - mClippingWidth);
        path.reset();
        path.addRoundRect(clipRect, mClippingRadius, mClippingRadius, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
