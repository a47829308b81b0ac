/*
 * A TextView that sizes its text and padding as fractions of its own laid-out bounds, read from
 * XML attributes. The constructors that receive attributes read the fractions once. Each layout
 * pass that changes the bounds turns them into pixel values.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.bralevo.live.R;

public class PercentTextView extends StyledTextView {
    /**
     * Fraction of the view height used for text size. It stays -1 when the attribute is absent,
     * and any value at or below zero is ignored.
     */
    private float textSizePercent = -1;
    /**
     * The RectF fields hold per-side fractions, not coordinates: left and right are scaled by the
     * width, top and bottom by the height.
     */
    private RectF paddingPercent = new RectF(-1,-1,-1,-1);

    /**
     * No attributes are read here, so every fraction stays -1 and layout leaves the text size and
     * padding untouched.
     */
    public PercentTextView(Context context) {
        super(context);
    }

    public PercentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public PercentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = null;

        try{
            ta = context.obtainStyledAttributes(attrs, R.styleable.PercentTextView);

            // With both bases set to 1, getFraction returns the raw fraction for "40%" and "40%p"
            // alike, e.g. 0.4.
            textSizePercent = ta.getFraction(R.styleable.PercentTextView_textSizePercent, 1, 1, -1);

            paddingPercent.left = ta.getFraction(R.styleable.PercentTextView_paddingLeftPercent, 1, 1, -1);
            paddingPercent.top = ta.getFraction(R.styleable.PercentTextView_paddingTopPercent, 1, 1, -1);
            paddingPercent.right = ta.getFraction(R.styleable.PercentTextView_paddingRightPercent, 1, 1, -1);
            paddingPercent.bottom = ta.getFraction(R.styleable.PercentTextView_paddingBottomPercent, 1, 1, -1);
        }finally{
            // The TypedArray is recycled even if reading an attribute throws.
            if(ta != null){
                ta.recycle();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


        int width = right-left;
        int height = bottom-top;

        // Values are applied only when the bounds changed, so ordinary relayouts do not reapply
        // them.
        if(changed){
            if(textSizePercent > 0){
                // Example: a fraction of 0.4 with a height of 100 gives 40 px text. Pixel units
                // keep the size from being scaled again by density.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePercent * height);
            }

            // Example: a left fraction of 0.1 with a width of 200 gives 20 px. A side without a
            // positive fraction keeps its current padding.
            setPadding( paddingPercent.left > 0 ? Math.round(paddingPercent.left * width) : getPaddingLeft(),
                        paddingPercent.top > 0 ? Math.round(paddingPercent.top * height) : getPaddingTop(),
                        paddingPercent.right > 0 ? Math.round(paddingPercent.right * width) : getPaddingRight(),
                        paddingPercent.bottom > 0 ? Math.round(paddingPercent.bottom * height) : getPaddingBottom());
        }
    }
}
