package com.bralevo.live.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Bitmap, path and drawable helpers for drawn views.
 */
public class DrawUtils {

    /**
     * Decodes a resource scaled down by a power of two to about the requested size.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Adds to the path a line towards the corner curr and a curve round it, cut at most radius
     * before and after the corner and never beyond prev or next.
     */
    public static void addRoundCorner(PointF prev, PointF curr, PointF next, float radius, Path path) {
        float toPrev = PointF.length(prev.x - curr.x, prev.y - curr.y);
        float toNext = PointF.length(next.x - curr.x, next.y - curr.y);
        float cut = Math.min(radius, Math.min(toPrev, toNext));
        if (cut <= 0f) {
            path.lineTo(curr.x, curr.y);
            return;
        }
        float startX = curr.x + (prev.x - curr.x) * cut / toPrev;
        float startY = curr.y + (prev.y - curr.y) * cut / toPrev;
        float endX = curr.x + (next.x - curr.x) * cut / toNext;
        float endY = curr.y + (next.y - curr.y) * cut / toNext;
        path.lineTo(startX, startY);
        path.quadTo(curr.x, curr.y, endX, endY);
    }

    /**
     * Background laid over the betting positions during a broken game: the table colour, opaque.
     */
    public static Drawable getBrokenGameBg(int color) {
        return new ColorDrawable(color | 0xFF000000);
    }

    /**
     * Darkening at the top and bottom edges, clear in the middle.
     */
    public static Drawable getShadowEdges() {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x80000000, Color.TRANSPARENT, 0x80000000});
    }
}
