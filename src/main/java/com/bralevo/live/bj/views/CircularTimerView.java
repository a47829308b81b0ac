/*
 * Draws a countdown ring whose sweep is the given progress out of 10000 and whose colour comes
 * from TimerUtils for that progress. setProgressWithAnimation either jumps to the new value or
 * animates from the current one, and onDraw reads the single progress field.
 */
package com.bralevo.live.bj.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.utils.TimerUtils;

/**
 * Round countdown: an arc whose length is the time left and whose colour runs from the timer's
 * start colour to its end colour.
 */
public class CircularTimerView extends View {

    /**
     * Full progress, as given by TimerUtils.getRelativeProgress.
     */
    private static final float MAX_PROGRESS = 10000f;
    /**
     * Length in milliseconds of each animated step between two progress values.
     */
    private static final long ANIMATION_DURATION = 250;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * -1 hides the ring until the first non-negative value arrives.
     */
    private float progress = -1;
    private ValueAnimator animator;

    public CircularTimerView(Context context) {
        super(context);
        init();
    }

    public CircularTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Moves the arc smoothly to the new progress (0..10000); a negative value hides it.
     */
    public void setProgressWithAnimation(float newProgress) {
        if (animator != null) {
            // Stops a running step so that two animators do not write progress at once; the next
            // step starts from wherever the last one stopped.
            animator.cancel();
        }
        // Hiding, or showing from hidden, jumps straight to the value, since a hidden ring has no
        // earlier progress to animate from.
        if (newProgress < 0 || progress < 0) {
            progress = newProgress;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, newProgress);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress < 0) {
            return;
        }
        // Stroke is a tenth of the smaller side, e.g. a 200x160 view gets 16.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        paint.setColor(TimerUtils.getTimerColor(MAX_PROGRESS, progress));
        // Insetting by half the stroke keeps the stroke inside the view: for 200x160 the oval runs
        // 8..192 by 8..152.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // Starts at 12 o'clock (-90 degrees) and sweeps clockwise, e.g. progress 2500 gives 90
        // degrees.
        canvas.drawArc(oval, -90, 360 * progress / MAX_PROGRESS, false, paint);
    }
}
