/*
 * Shows the remaining share of a countdown as a progress bar that animates down to zero. Optional
 * divider lines split the bar into getMax() equal segments. Each updateTimer call either starts a
 * linear animation from the current remaining fraction to zero, or cancels it and hides the bar
 * once the timer has no time left.
 */
package com.bralevo.live.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.bralevo.live.R;
import com.bralevo.live.utils.TimerUtils;
import com.bralevo.live.utils.Utils;

public class TimerProgressView extends ProgressBar implements TimerUtils.ITimerView{

    ObjectAnimator objectAnimator;
    private boolean showdividers;
    private Paint paint = null;
    Rect padding = new Rect();

    public TimerProgressView(Context context) {
        super(context);
    }

    public TimerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TimerProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Timer);
        try {
            // Dividers are drawn unless the attribute turns them off.
            showdividers = a.getBoolean(R.styleable.Timer_showDividers, true);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setColor(Color.BLACK);
        if (!isInEditMode()) {
            paint.setStrokeWidth(Utils.getPixelsFromDip(1.0f));
            // Outside the layout editor the bar starts hidden and appears on the first updateTimer
            // call that has time left.
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showdividers) {
            float max = getMax();
            // Draws max - 1 lines inside the drawable's padding: max 10 on an inner width of 200
            // px gives lines every 20 px, from 20 to 180 past the left padding.
            if (max > 0) {
                getProgressDrawable().getPadding(padding);
                float width = getWidth() - padding.right - padding.left;
                float heigth = getHeight() - padding.top - padding.bottom;

                float interval = width / max;

                for (int i = 1; i < max; i++) {
                    canvas.drawLine(i * interval + padding.left, padding.top, i * interval + padding.left, padding.top + heigth, paint);
                }
            }
        }
    }

    @Override
    public void updateTimer(long remaining, long total) {
        if(total > 0 && remaining > 0){
            setVisibility(View.VISIBLE);
            // A running animation is left alone, so repeated ticks don't restart it.
            if(objectAnimator == null || !objectAnimator.isRunning()) {
                // getMax() * remaining is computed as a long, so large values don't overflow. For
                // example, max 100, remaining 15000 and total 30000 start the bar at 50 and reach
                // 0 after 15000 ms.
                objectAnimator = ObjectAnimator.ofInt(this, "progress", (int) (Math.floor(getMax() * remaining / total)), 0);
                objectAnimator.setDuration(remaining);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();
            }
        } else {
            // A total or remaining of zero or less cancels the animation and hides the bar.
            if(objectAnimator != null) {
                objectAnimator.cancel();
            }
            setVisibility(View.INVISIBLE);
        }
    }
}
