/*
 * A pill-shaped track, green when checked and grey otherwise, with a white knob at the matching
 * end. setChecked and toggle update the field before calling the single listener, so isChecked
 * inside the callback already gives the new state.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a knob. It does not toggle itself on click; the
 * owner calls toggle() from its click listener.
 */
public class SwitchButtonView extends View {

    public interface onStateChangeListener {
        void onStateChange(boolean state);
    }

    private static final int COLOR_ON = Color.rgb(0x43, 0xA0, 0x47);
    private static final int COLOR_OFF = Color.rgb(0x75, 0x75, 0x75);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private onStateChangeListener listener;

    public SwitchButtonView(Context context) {
        super(context);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnStateChangeListener(onStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Tells the listener only when the state changes.
     */
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so a listener that sets the same state
        // cannot loop.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
            if (listener != null) {
                listener.onStateChange(checked);
            }
        }
    }

    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 52×28 dp, e.g. 104×56 px at density 2.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is 3/8 of the height, leaving an eighth as margin; at h = 56 that is 28
        // - 7 = 21 px.
        float radius = h / 2 - h / 8;
        // The knob centre sits half a height in from one end: at 104×56 it is x = 76 when checked
        // and x = 28 otherwise.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}
