/*
 * A DiscoBallView for the desk that keeps the parent's constructors and behaviour but overrides
 * drawTheBall to draw nothing, so everything else DiscoBallView draws remains.
 */
package com.bralevo.live.bj.views.desk;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class DiscoDeskView extends DiscoBallView {
    public DiscoDeskView(Context context) {
        super(context);
    }

    public DiscoDeskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoDeskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiscoDeskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    void drawTheBall(Canvas canvas, int r, int centX, int centY, DiscoBallView.BetPosition betPosition) {
      // No ball on a desk
    }
}
