/*
 * Draws a horizontal pill shape, two half-circles joined by straight edges, as a Drawable that can
 * take a solid fill, a vertical two-color gradient, an outline, or any mix of these. Instances
 * come only from the static factories, and solid and stroke can be chained on to add layers. Each
 * draw rebuilds the outline from the canvas size and paints the fill, the gradient and the outline
 * in that order with one shared Paint, scaling every color by the drawable's alpha.
 */
package com.bralevo.live.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

public class SemiCirclesDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * A value of 0 in any color field turns that layer off, so fully transparent black cannot be
     * used as a real color.
     */
    private int backgroundColor = 0;
    private int startColor = 0;
    private int endColor = 0;
    private int strokeColor = 0;
    private float strokeWidth = 0;
    private Point lastSize = new Point();
    /**
     * Cached shader, rebuilt in draw only when the canvas size differs from lastSize.
     */
    private LinearGradient gradient;
    private int alpha = 255;

    private SemiCirclesDrawable() {

    }

    public SemiCirclesDrawable solid(@ColorRes int backgroundColor) {
        this.backgroundColor = U.app().getResources().getColor(backgroundColor);
        return this;
    }

    public SemiCirclesDrawable stroke(@ColorRes int strokeColor, @DimenRes int strokeWidth) {
        this.strokeColor = U.app().getResources().getColor(strokeColor);
        this.strokeWidth = U.app().getResources().getDimension(strokeWidth);
        return this;
    }

    public SemiCirclesDrawable stroke(@ColorRes int strokeColor) {
        this.strokeColor = U.app().getResources().getColor(strokeColor);
        // Without a dimension resource the outline is one density-independent pixel wide,
        // converted by Utils.getPixelsFromDip.
        strokeWidth = Utils.getPixelsFromDip(1);
        return this;
    }

    public static SemiCirclesDrawable createSolid(@ColorRes int backgroundColor) {
        return new SemiCirclesDrawable().solid(backgroundColor);
    }

    public static SemiCirclesDrawable createGradient(@ColorInt int startColor, @ColorInt int endColor) {
        SemiCirclesDrawable drawable = new SemiCirclesDrawable();
        drawable.startColor = startColor;
        drawable.endColor = endColor;
        return drawable;
    }

    public static SemiCirclesDrawable createStroke(@ColorRes int strokeColor, @DimenRes int strokeWidth) {
        return new SemiCirclesDrawable().stroke(strokeColor, strokeWidth);
    }

    public static SemiCirclesDrawable createStroke(@ColorRes int strokeColor) {
        return new SemiCirclesDrawable().stroke(strokeColor);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        int d = Math.min(w, h);
        // Half the stroke width insets the outline, so a stroke centered on the path stays inside
        // the canvas.
        float s = strokeWidth / 2f;
        path.reset();
        // The path is built only when the canvas is wider than tall; otherwise it stays empty and
        // every layer draws nothing. The left arc sweeps from bottom (90°) through left to top, a
        // line runs to the right arc, which sweeps from top (-90°) to bottom, and a line runs back
        // along the bottom. Example: a 200x60 canvas with no stroke gives d = 60 and caps centered
        // at x = 30 and x = 170.
        if (w > h) {
            path.addArc(new RectF(s, s, d, d - s), 90, 180);
            path.lineTo(w - d / 2, s);
            path.addArc(new RectF(w - d, s, w - s, d - s), -90, 180);
            path.lineTo(d / 2, h - s);
        }
        if (backgroundColor != 0) {
            applyColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }
        if (startColor != 0 || endColor != 0) {
            if (gradient == null || lastSize.x != w || lastSize.y != h) {
                // Runs from startColor at the top edge to endColor at the bottom edge; CLAMP keeps
                // the end colors beyond that range.
                gradient = new LinearGradient(0, 0, 0, h, new int[]{startColor, endColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
                lastSize.x = w;
                lastSize.y = h;
            }
            paint.setStyle(Paint.Style.FILL);
            // Opaque white leaves the drawable alpha as the paint's only alpha, which then scales
            // the shader; the shader is cleared after drawing so the stroke uses a plain color.
            applyColor(0xffffffff);
            paint.setShader(gradient);
            canvas.drawPath(path, paint);
            paint.setShader(null);
        }
        if (strokeColor != 0 && strokeWidth > 0) {
            applyColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // The paint alpha set here is replaced by applyColor before each layer, so the stored
        // field is what takes effect.
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    private void applyColor(int color) {
        paint.setColor(color);
        // Example: a color with alpha 128 and drawable alpha 128 gives 128 * 128 / 255 = 64 after
        // integer division.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
