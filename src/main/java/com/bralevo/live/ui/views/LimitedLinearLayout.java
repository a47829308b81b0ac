/*
 * A LinearLayout whose width is capped at maxWidth pixels. The cap comes from the
 * LimitedLayout_maxWidth attribute, or is 600 by default. It is applied by shrinking the incoming
 * width spec before normal measuring.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.R;

public class LimitedLinearLayout extends LinearLayout
{
    /**
     * The code-only constructor keeps this default because it reads no attributes.
     */
    int maxWidth = 600;

    public LimitedLinearLayout(Context context)
    {
        super(context);
    }

    public LimitedLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LimitedLayout);

        try {
            maxWidth = a.getDimensionPixelSize(R.styleable.LimitedLayout_maxWidth, maxWidth);
        }
        finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The mode is kept, so EXACTLY 900 becomes EXACTLY 600 and forces the layout to the cap. A
        // spec of 400 passes through unchanged.
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);

        if (width > maxWidth)
        {
            width = maxWidth;
        }

        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
