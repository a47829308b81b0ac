/*
 * Draws an animated loading indicator of vertical bars, each growing and shrinking around the
 * view's vertical centre, with opacity following bar height. Bar count and period come from XML
 * attributes, and the bars are built once on the first measure. onDraw advances every bar by the
 * whole steps elapsed since the last advance, then schedules another frame every 40 ms while
 * running and shown. The inner Shape class holds each bar's left edge, width, half-height and
 * direction.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading list view like in flash lobby.
 *
 */
public final class FlashLobbyLoadingView extends View {
    private static final int DEFAULT_SHAPE_NUMBER = 4;
    protected static final int DEFAULT_ANIMATION_PERIOD = 1000;

    private int shapeNumber;
    private int period;

    /**
     * Guards init so bars are built from the first measured size only; later measures don't
     * rebuild them.
     */
    private boolean inited;

    /**
     * Two thirds of the view height; sets the step timing and is the reference height for alpha.
     */
    private float maxHeight;

    protected final int DRAW_COLOR = 0xFFFFFFFF;
    protected final int BORDER_COLOR = 0xFF888888;

    protected final Paint paint = new Paint();
    protected final Paint borderPaint = new Paint();

    /**
     * When false, onDraw draws nothing and stops re-posting frames. setRunning only flips this
     * flag and does not itself request a redraw.
     */
    protected boolean runFlag = true;

    protected List<Shape> shapes = new ArrayList<Shape>();
    protected List<Rect> drawRects = new ArrayList<Rect>();

    /**
     * Milliseconds per one-pixel change of a bar's half-height, derived in init; prevTime is when
     * the bars last advanced.
     */
    private int timeInterval = 1;
    private long prevTime;
    private static final int step = 1;

    /**
     * Creates loader from traits in XML layout.
     *
     * @param context     Context.
     * @param attributeSet AttributeSet
     */
    public FlashLobbyLoadingView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        final TypedArray styledAttributes = context.obtainStyledAttributes(
                attributeSet, R.styleable.FlashLobbyLoadingView, 0, 0);
        try {
            shapeNumber = styledAttributes.getInt(R.styleable.FlashLobbyLoadingView_shapeNumber,
                    DEFAULT_SHAPE_NUMBER);
            period = styledAttributes
                    .getInt(R.styleable.FlashLobbyLoadingView_period, DEFAULT_ANIMATION_PERIOD);
        } finally {
            styledAttributes.recycle();
        }
    }

    /**
     * Creates loader.
     *
     * @param context Context.
     */
    public FlashLobbyLoadingView(final Context context) {
        super(context);
        shapeNumber = DEFAULT_SHAPE_NUMBER;
    }

    /**
     * Runs animation.
     *
     * @param run Run flag.
     */
    public void setRunning(final boolean run) {
        runFlag = run;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // init runs before inited is set, so only the first measure pass sizes the bars.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!inited) {
            init(getMeasuredWidth(), getMeasuredHeight());
        }
        inited = true;
    }

    /**
     * Creates initial state.
     *
     * @param width  Width of control.
     * @param height Height of control.
     */
    protected void init(final int width, final int height) {
        prevTime = System.currentTimeMillis();
        paint.setColor(DRAW_COLOR);
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(BORDER_COLOR);
        maxHeight = 2F * height / 3;
        // width / shapeNumber is integer division before widening, so 100 px with 4 bars gives 25
        // px slots.
        final float rectWidth = width / shapeNumber;
        // One step per timeInterval ms. With period 1000 and height 90, maxHeight is 60 and
        // timeInterval is (int)(1000 / 60 / 2) + 1 = 9 ms; the +1 keeps it above zero for its use
        // as a divisor in onDraw.
        timeInterval = (int) (period * step * 1.0 / maxHeight / 2) + 1;
        // Bars start at staggered heights so they move out of phase. With maxHeight 60 and 4 bars,
        // base heights are 45, 30, 15, 0 and starting half-heights are 22, 15, 7, 0. Each bar is
        // one pixel narrower than its slot, leaving a gap.
        for (int i = 0; i < shapeNumber; i++) {
            shapes.add(new Shape((int) (i * rectWidth),
                    (int) (rectWidth - 1),
                    (int) (maxHeight * (shapeNumber - i - 1) / shapeNumber)));
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        if (runFlag) {
            final long now = System.currentTimeMillis();
            long elapsedTime = now - prevTime;
            // Only whole steps count, and prevTime resets to now, so the remainder is dropped: 40
            // ms at 9 ms per step advances 4 steps. Until the first advance drawRects is empty and
            // nothing is drawn.
            int stepCount = (int) (elapsedTime / timeInterval);
            if (elapsedTime > timeInterval) {
                drawRects.clear();
                for (Shape s : shapes) {
                    s.skip(stepCount);
                    drawRects.add(s.getRect());
                }
                prevTime = now;
            }
            // Rects from the last advance are redrawn on every frame, each with its own alpha.
            for (Rect r : drawRects) {
                updateColorForRect(r);
                canvas.drawRect(r, paint);
            }
            // Frames are re-posted only while the view is shown, so the loop stops when hidden and
            // restarts only when something redraws the view.
            if (isShown()) {
                postInvalidateDelayed(40);
            }
        }
    }

    /**
     * Updata color for rect before draw canvas.
     *
     * @param rect Rect.
     */
    private void updateColorForRect(final Rect rect) {
        // Alpha is rect height / maxHeight × 204. A 30 px bar with maxHeight 60 gets 102; bars
        // taller than 1.25 × maxHeight are capped at 255.
        float alpha = (float) (rect.bottom - rect.top) / maxHeight * 255.0f *
                .8f;
        if (alpha > 255) {
            alpha = 255;
        }
        borderPaint.setAlpha((int) (alpha));
        paint.setAlpha((int) (alpha));
    }

    /**
     * Inner class, so getHeight() reads the enclosing view's height; currentHeight is the
     * half-height around the centre line.
     */
    class Shape {
        private boolean isGrowing = true;
        private int leftBorder = 0;
        private int lineWidth = 20;

        private int currentHeight = 0;

        Shape(final int leftBorder, final int width, final int baseHeight) {
            this.leftBorder = leftBorder;
            this.currentHeight = baseHeight / 2;
            // A non-positive width keeps the 20 px default.
            if (width > 0) {
                lineWidth = width;
            }
        }

        /**
         * Goes 'steps' steps forward.
         *
         * @param steps Steps number.
         */
        public void skip(final int steps) {
            for (int i = 0; i < steps; i++) {
                nextStep();
            }
        }

        /**
         * Changes half-height by one pixel and flips direction at the limits. It turns down once 2
         * × currentHeight reaches the view height and turns up at zero, so in a 90 px view a bar
         * swings between 0 and 45.
         */
        public void nextStep() {
            if (isGrowing) {
                currentHeight++;
            } else {
                currentHeight--;
            }
            if (currentHeight * 2 >= getHeight()) {
                isGrowing = false;
            }
            if (currentHeight * 2 <= 0) {
                isGrowing = true;
            }
        }

        /**
         * Returns rect for this shape.
         *
         * @return Rect.
         */
        public Rect getRect() {
            // Centred vertically: in a 90 px view a half-height of 15 gives top 30 and bottom 60.
            return new Rect(leftBorder, getHeight() / 2 - currentHeight, leftBorder + lineWidth,
                    getHeight() / 2 + currentHeight);
        }
    }
}
