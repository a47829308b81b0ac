/*
 * Turns the background into a pulsing radial glow during the last five seconds of a countdown,
 * then restores the original background. updateTimer starts the effect once per countdown through
 * the setUp flag, and any call outside the window cancels it. Three animators run side by side:
 * pulsation moves the edge of the colored center, fade changes its alpha, and color blends from
 * the timer color to endColor over the remaining time. The shader factory combines their current
 * values into a new RadialGradient. When color ends or is cancelled, the saved background is
 * restored and setUp is cleared.
 */
package com.bralevo.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.utils.TimerUtils;

public class TimerLinearLayout extends LinearLayout implements TimerUtils.ITimerView{

    /**
     * Length of one pulse pass in ms; it also sets the number of repeats.
     */
    private final static int PULSE_DURATION = 550;
    private final static int BG_COLOR = 0x46000000;

    /**
     * The original background, captured in init and put back when the color animation ends.
     */
    Drawable bg = null;
    ValueAnimator pulsation;
    ValueAnimator fade;
    ValueAnimator color;
    TimerTextView timerTextView;

    int endColor;

    /**
     * True while the glow is running, so later ticks inside the window don't restart it.
     */
    boolean setUp;

    public TimerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TimerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            timerTextView = (TimerTextView) findViewById(R.id.timer_text);
        }
    }

    void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Timer);
        try {
            // Defaults to opaque white when the attribute is absent.
            endColor = a.getInt(R.styleable.Timer_endColor, 0xFFFFFFFF);
        } finally {
            a.recycle();
        }
        bg = getBackground();
    }

    @Override
    public void updateTimer(long remaining, long total) {
       // The window is 1 to 5000 ms remaining; a remaining time of 0 or less, or above 5000,
       // cancels any running glow.
       if(remaining <= 5000 && remaining > 0){
           if(!setUp) {
               setUp = true;
               startAnim(remaining, TimerUtils.getTimerColor(total, remaining));
           }
       } else {
           // Cancelling a started color animator also fires its onAnimationEnd, which restores the
           // background and clears setUp.
           stopTimerCallback();
       }
    }

    void startAnim(long remaing, int startColor){
        if(remaing >= 0) {

            final PaintDrawable gradient =  new PaintDrawable();

            pulsation = ValueAnimator.ofFloat(0.3f, 0.7f);
            pulsation.setInterpolator(new FastOutSlowInInterpolator());
            pulsation.setDuration(PULSE_DURATION);
            // With 5000 ms left this gives 9 repeats, so pulsation plays 10 passes of 550 ms,
            // reversing direction on each one.
            int repeatCount = (int) (remaing / PULSE_DURATION);
            pulsation.setRepeatCount(repeatCount);
            pulsation.setRepeatMode(ValueAnimator.REVERSE);

            // Only the alpha byte changes, from 0xFF to 0xA0, because the color part is zero at
            // both ends.
            fade = ValueAnimator.ofInt(0xFF000000, 0xA0000000);
            fade.setEvaluator(new ArgbEvaluator());
            fade.setInterpolator(new FastOutSlowInInterpolator());
            fade.setDuration(PULSE_DURATION);
            fade.setRepeatCount(repeatCount);
            fade.setRepeatMode(ValueAnimator.REVERSE);

            color = ValueAnimator.ofInt(startColor, endColor);
            color.setEvaluator(new ArgbEvaluator());
            color.setDuration(remaing);
            color.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Replacing the shape on each color frame makes the drawable rebuild its
                    // shader through the factory, so the gradient follows the current animated
                    // values.
                    gradient.setShape(new RectShape());
                }
            });

            color.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    pulsation.cancel();
                    fade.cancel();
                    setBackgroundDrawable(bg);
                    setUp = false;
                }
            });

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(color).with(fade).with(pulsation);

            ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    Float val = (Float) pulsation.getAnimatedValue();
                    Integer fadeVal = (Integer) fade.getAnimatedValue();
                    Integer colorInt = (Integer) color.getAnimatedValue();
                    // Keeps the RGB of the blended color and takes the alpha from fade: 0xFF00FF00
                    // with a fade value of 0xA0000000 gives 0xA000FF00.
                    colorInt = colorInt & 0xffffff;
                    colorInt = colorInt | fadeVal;

                    // RadialGradient rejects a radius of 0 or less, so a width below 2 falls back
                    // to a radius of 1.
                    float radius = width / 2;
                    if (radius == 0) {
                        radius = 1;
                    }
                    // The colored center blends into BG_COLOR at the pulsation fraction and stays
                    // BG_COLOR out to the edge.
                    return new RadialGradient(width / 2, height / 2, radius,
                            new int[]{colorInt, BG_COLOR, BG_COLOR}, new float[]{0, val, 1},
                            Shader.TileMode.CLAMP);
                }
            };

            gradient.setShape(new RectShape());
            gradient.setShaderFactory(sf);

            setBackgroundDrawable(gradient);

            // Starts the three animators from a posted runnable, after the gradient has been set
            // as the background.
            post(new Runnable() {
                @Override
                public void run() {
                    pulsation.start();
                    color.start();
                    fade.start();
                }
            });
        }
    }

    public void stopTimerCallback(){
        // Before the first start there is nothing to cancel; after that, the animators from the
        // latest start are cancelled.
        if(pulsation != null && color != null && fade != null){
            pulsation.cancel();
            color.cancel();
            fade.cancel();
        }
    }
}
