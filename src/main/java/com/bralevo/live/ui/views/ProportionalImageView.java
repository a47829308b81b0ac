/*
 * Takes its height from the parent's height spec and ignores the width spec. Without a drawable,
 * or when the intrinsic size is not positive, it measures like a plain ImageView.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * ImageView whose width follows its height in the aspect ratio of its image.
 */
public class ProportionalImageView extends ImageView {

    public ProportionalImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Integer division truncates: a 300×200 image at height 50 gives width 50*300/200 =
            // 75.
            int width = height * d.getIntrinsicWidth() / d.getIntrinsicHeight();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
