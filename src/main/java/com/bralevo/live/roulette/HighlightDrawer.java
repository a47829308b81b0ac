/*
 * Draws a glow highlight on a winning bet area, clipped to the area's path. Below API 17 it draws
 * a radial gradient drawable over the area's rect. Otherwise it strokes the path in yellow into a
 * bitmap sized to the rect, blurs that bitmap with RenderScript, and draws it. Paints and blurred
 * bitmaps are cached per table position. One static RenderScript context is shared by every
 * instance.
 */
package com.bralevo.live.roulette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bralevo.live.R;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.utils.AreaFactory;
import com.bralevo.live.utils.IScreenArea;

import java.util.HashMap;
import java.util.Map;

public class HighlightDrawer {

    // Map for keeping win static area paints with their id's
    private final Map<RouletteTablePosition, Paint> paintCache = new HashMap<>();

    // Map for keeping win static area bitmaps with their id's
    private final Map<RouletteTablePosition, Bitmap> bitmapCache = new HashMap<>();


    public Paint drawWinHighlight(Context context, IScreenArea area, Canvas canvas, RouletteTablePosition id) {
        // The area must be an AreaFactory.ComplexArea, or this cast throws ClassCastException.
        final Path path = ((AreaFactory.ComplexArea) area).getPath();
        final Rect rect = area.getRect();
        Paint paint = new Paint();
        if (shouldDrawBetsDeskSoftware()) {
            drawHighlightImplV15(context, canvas, path, rect);
        } else {
            drawHighlightImplV17(context, canvas, path, rect, id);
        }
        // The returned paint is transparent, because the highlight is already drawn on the canvas.
        paint.setColor(Color.TRANSPARENT);
        return paint;
    }

    public static boolean shouldDrawBetsDeskSoftware() {
        // JELLY_BEAN_MR1 is API 17, so older devices take the gradient path.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public void drawHighlightImplV17(Context context, Canvas canvas, Path path, Rect rect, RouletteTablePosition id) {
        final Paint p;

        if (paintCache.containsKey(id)) {
            p = paintCache.get(id);
        } else {
            p = new Paint();
            p.setAntiAlias(true);
            p.setColor(context.getResources().getColor(R.color.yellow));
            p.setStyle(Paint.Style.STROKE);
            paintCache.put(id, p);
        }
        // Example: an 80x40 rect gives a stroke of 40/4 = 10 and a blur radius of min(40/5, 25) =
        // 8. A cached bitmap is reused as first built for that position.
        int strokeWidth = Math.min(rect.width(), rect.height()) / 4;
        p.setStrokeWidth(strokeWidth);

        final Bitmap bmp;
        if (bitmapCache.containsKey(id)) {
            bmp = bitmapCache.get(id);
        } else {
            bmp = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            Path path2 = new Path();
            // The path is shifted so the rect's top-left corner lands at the bitmap's origin.
            path.offset(-rect.left, -rect.top, path2);
            c.drawPath(path2, p);
            // The cap of 25 matches the largest radius ScriptIntrinsicBlur accepts.
            blur(context, bmp, Math.min(Math.min(rect.width(), rect.height()) / 5, 25));
            bitmapCache.put(id, bmp);
        }
        p.setFlags(Paint.FILTER_BITMAP_FLAG);

        // clipPath narrows the canvas clip and is not restored here. Later drawing on this canvas
        // stays clipped unless the caller saved the canvas and restores it.
        canvas.clipPath(path);
        canvas.drawBitmap(bmp, rect.left, rect.top, p);
    }

    private void drawHighlightImplV15(Context context, Canvas canvas, Path path, Rect rect) {
        final GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.win_round_gradient);
        drawable.setGradientRadius(context.getResources().getDimension(R.dimen.win_highlight_radius));
        drawable.setBounds(rect);
        canvas.clipPath(path);
        drawable.draw(canvas);
    }

    /**
     * Created lazily on the first blur and then reused for every later blur.
     */
    private static RenderScript rs;

    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        if (rs == null) {
            rs = RenderScript.create(context);
        }
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createTyped(rs, input.getType());
        Element element = input.getElement();
        // Below API 18 the blur uses a U8_4 element instead of the input allocation's own element.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            element = Element.U8_4(rs);
        }
        final ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, element);
        blur.setInput(input);
        blur.setRadius(radius);
        blur.forEach(output);
        // The blurred pixels are written back into the same bitmap, which is also returned.
        output.copyTo(bitmap);
        return bitmap;
    }
}
