/*
 * A drop-target view for baccarat positions that paints a blurred white oval outline inset from
 * its edges. It draws only while the highlight is BETTING. It renders in software because blur
 * mask filters are not drawn under hardware acceleration. The blur radius and inset are
 * recalculated from the current size on every draw.
 */
package com.bralevo.live.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

import com.bralevo.live.logic.BaccaratPlayerPosition;

public class SelfDrawnDropRectView extends AbstractDropRectView<BaccaratPlayerPosition> {

    /**
     * The fraction of the shorter side used as both the inset and the blur radius.
     */
    private static final float              GLOWING_WIDTH   = 0.15f;

    protected Paint glowPaint       = new Paint();
    private RectF drawRect;

    public SelfDrawnDropRectView(Context context) {
        super(context);

        glowPaint.setDither(true);
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setColor(0xffffffff);
        // Sets alpha to 200 of 255 on the white color set just above.
        glowPaint.setAlpha(200);
        // A stroke width of 0 draws a one-pixel hairline, which the blur then spreads.
        glowPaint.setStrokeWidth(0);

        disableHardwareAcceleration();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void disableHardwareAcceleration() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    final protected void onDraw(Canvas canvas) {
        switch (highlightType) {
            case NONE:
                break;
            case BETTING:
                drawBetPlace(canvas);
                break;
        }
    }

    private void drawBetPlace(Canvas canvas) {
        measureRect();
        canvas.drawOval(drawRect, glowPaint);
    }

    private void measureRect() {
        // Example: a 200×100 view gives 15 px, which sets both the oval's inset and the blur
        // radius.
        int glowRadius = (int) (Math.min(getWidth(), getHeight()) * GLOWING_WIDTH);
        drawRect = new RectF(glowRadius, glowRadius, getMeasuredWidth() - glowRadius, getMeasuredHeight() - glowRadius);

        glowPaint.setMaskFilter(new BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.NORMAL));
    }

}
