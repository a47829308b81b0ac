/*
 * Image view whose touch target is larger than its drawn bounds. Every constructor reads one
 * dimension resource, and getHitRect grows the reported rectangle by that many pixels on each
 * side.
 */
package com.bralevo.live.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bralevo.live.R;

public class ExpandedTouchImageView extends ImageView {

    /**
     * Pixel offset from the dimension resource, applied to all four edges of the hit rect.
     */
    private int hitRectExtension;

    public ExpandedTouchImageView(final Context context) {
        super(context);
        hitRectExtension = getResources().getDimensionPixelOffset(R.dimen.bj_leave_button_hit_rect_extension);;
    }

    public ExpandedTouchImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        hitRectExtension = getResources().getDimensionPixelOffset(R.dimen.bj_leave_button_hit_rect_extension);;
    }

    public ExpandedTouchImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        hitRectExtension = getResources().getDimensionPixelOffset(R.dimen.bj_leave_button_hit_rect_extension);;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpandedTouchImageView(final Context context, final AttributeSet attrs, final int defStyle,
                                  final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        hitRectExtension = getResources().getDimensionPixelOffset(R.dimen.bj_leave_button_hit_rect_extension);;
    }

    @Override
    public void getHitRect(final Rect outRect) {
        super.getHitRect(outRect);
        // Negative insets enlarge the rect. With an extension of 10 px, a 48×48 view at (100,100)
        // reports (90,90)–(158,158), so touches just outside the edge still count.
        outRect.inset(-hitRectExtension, -hitRectExtension);
    }
}
