package com.bralevo.live.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.NonNull;
import android.util.StateSet;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.bets.BalanceUnit;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates, caches and draws chip images.<br/>
 * <br/>
 * Chips come in regular and golden kinds, each in a classic or a digital style.
 * Chip colors are read from raw resources.
 */
public class ChipImages {

    /**
     * Asset drawable id to the chip values drawn with it; read by getSingleChipAssetID.
     */
    private static final Map<Integer, List<Long>> SINGLE_CHIP_ASSETS = new HashMap<Integer, List<Long>>(16);

    /**
     * Chip value to ARGB color, filled from the chips_regular raw resource at class load.
     */
    private static final Map<Long, Integer> CHIPS_REGULAR_COLORS = new HashMap<Long, Integer>(40);

    /**
     * Golden gradient: index 0 is the top color, index 1 the bottom color, from chips_golden.
     */
    private static final int CHIPS_GOLDEN_COLORS [] = new int[2];

    /**
     * Relates text size to the width of chip. This can be adjusted for better text rendering.
     * @return text size for the given chip width
     */
    public static float getTextSizeForChipWidth(float width){
        return width / 4;
    }

    /**
     * Gets regular Chip bitmap for placing it on the grid.
     * @param value chip (or Chip Stack) value. Could be 0.
     * @param withValue should be true if text to be drawn on background, false for just background.
     * @return chip bitmap
     */
    public static Bitmap getPanelChipImage(long value, boolean withValue){
        return getPanelChipImage(value, withValue, false);
    }

    /**
     * Gets golden chip bitmap for placing it on the grid
     * @param value chip (or Chip Stack) value. Could be 0.
     * @param withValue should be true if text to be drawn on background, false for just background.
     * @param golden should be true if golden type chip bitmap is needed
     * @return chip bitmap
     */
    public static Bitmap getPanelChipImage(long value, boolean withValue, boolean golden) {
        return getPanelChipImage(value, withValue, golden, false);
    }

    /**
     * Gets new type of chip (golden or regular; digital or classic).
     * @param value chip (or Chip Stack) value
     * @param withValue should be true if text to be drawn on background, false for just background.
     * @param golden shold be true if golden type of chips are needed
     * @param isDigital true if digital style chip should be returned, false for classic
     * @return new type chip (digital or classic; golden or regular)
     */
    public static Bitmap getPanelChipImage(long value, boolean withValue, boolean golden, boolean isDigital){
        return getChipDrawer(golden, isDigital).makeChipBitmap(value, withValue);
    }

    /**
     * Builds a chip bitmap for one style. Backgrounds and text bitmaps are cached per chip value,
     * without limit, for the life of the drawer.
     */
    public static abstract class Drawer {

        protected final Map<Long, Bitmap> chipsBgCache = new HashMap<Long, Bitmap>();
        protected final Map<Long, Bitmap> chipsCache = new HashMap<Long, Bitmap>();

        /**
         * Called once per value; the result is kept in chipsBgCache.
         */
        abstract Bitmap createBackground(long value);
        abstract void drawText(Canvas canvas, String chipValue, float left, float top, float textSize);
        abstract int getHighlightColorRes();

        public Bitmap getChipBackground(long value){
            Bitmap result = chipsBgCache.get(value);
            if (result == null) {
                result = createBackground(value);
                chipsBgCache.put(value, result);
            }
            return result;
        }

        /**
         * With drawValue the text bitmap is cached separately from the background. Text is drawn
         * on a copy, so the cached background stays text-free and can be reused for calls without
         * a value.
         */
        public Bitmap makeChipBitmap(long value, boolean drawValue){
            Bitmap bitmap = getChipBackground(value);
            if(drawValue) {
                Bitmap copy = chipsCache.get(value);

                if (copy != null) {
                    return copy;
                } else {
                    copy = bitmap = drawText(value, bitmap);
                    chipsCache.put(value, copy);
                }
            }

            return bitmap;
        }

        @NonNull
        private Bitmap drawText(long value, Bitmap chipBitmap) {
            Bitmap bitmap;
            // A mutable ARGB_8888 copy is needed because the background is shared through
            // chipsBgCache; drawing text straight onto it would put the value on every later
            // background-only request.
            bitmap = chipBitmap.copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(bitmap);
            // A quarter of the chip width; a 120 px wide chip gets 30 px text.
            float textsize = getTextSizeForChipWidth(bitmap.getWidth());
            String text = Utils.formatSingleChipValue(value);

            // Text is centered on the bitmap: the x is the middle and the Align.CENTER paint
            // centers around it.
            drawText(canvas, text, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, textsize);
            return bitmap;
        }
    }

    private static class RegularChipDrawer extends Drawer {

        @Override
        void drawText(Canvas canvas, String chipValue, float left, float top, float textSize) {
            drawTextOnChip(canvas, chipValue, left, top, textSize);
        }

        @Override
        int getHighlightColorRes() {
            return R.color.cmn_chip_highlight_color;
        }

        @Override
        Bitmap createBackground(long value) {
            // Value 0 gets the plain dummy chip with no color lookup, so getHexColors is never
            // asked for 0 here.
            if(value == 0){
                return BitmapFactory.decodeResource(resources, R.drawable.chip_dummy);
            }
            int hexColors = getHexColors(value);
            Bitmap mask = BitmapFactory.decodeResource(resources,
                    R.drawable.chip_structure);
            return createBackgroundChip(mask, hexColors);
        }
    }

    private static class GoldenChipDrawer extends Drawer {
        @Override
        void drawText(Canvas canvas, String chipValue, float left, float top, float textSize) {
            drawTextOnChip(canvas, chipValue, left, top, textSize);
        }

        @Override
        Bitmap createBackground(long value) {
            // The golden background does not depend on value, yet each value still gets its own
            // cache entry.
            Bitmap mask = BitmapFactory.decodeResource(resources,
                    R.drawable.chip_structure_gold);
            return createBackgroundGoldenChip(mask, CHIPS_GOLDEN_COLORS[0], CHIPS_GOLDEN_COLORS[1]);
        }

        @Override
        int getHighlightColorRes() {
            return R.color.gc_hightlight_color;
        }
    }

    private static class DigitalRegularChipDrawer extends RegularChipDrawer{
        @Override
        Bitmap createBackground(long value) {
            Bitmap mask = BitmapFactory.decodeResource(resources, R.drawable.chip_mask_regular);
            int hexColors = getHexColors(value);
            return createBackgroundOnDigitalChip(mask, hexColors);
        }

        @Override
        void drawText(Canvas canvas, String chipValue, float left, float top, float textSize) {
            drawTextOnDigitalChip(canvas, chipValue, left, top, textSize);
        }

        @Override
        int getHighlightColorRes() {
            return R.color.digital_chip_highlight;
        }
    }

    private static class DigitalGoldenChipDrawer extends GoldenChipDrawer{
        @Override
        Bitmap createBackground(long value) {
            Bitmap mask = BitmapFactory.decodeResource(resources, R.drawable.chip_mask_golden);
            return createBackgroundOnDigitalGoldenChip(mask, CHIPS_GOLDEN_COLORS[0], CHIPS_GOLDEN_COLORS[1]);
        }

        @Override
        void drawText(Canvas canvas, String chipValue, float left, float top, float textSize) {
            drawTextOnDigitalChip(canvas, chipValue, left, top, textSize);
        }
    }

    private static final Resources resources = CommonApplication.getInstance().getResources();

    private static final Drawer regularDrawer = new RegularChipDrawer();
    private static final Drawer goldenDrawer = new GoldenChipDrawer();
    private static final Drawer digitalRegularDrawer = new DigitalRegularChipDrawer();
    private static final Drawer digitalGoldenDrawer = new DigitalGoldenChipDrawer();

    /**
     * Classic drawers only; used by halo overloads that have no digital flag to pick a highlight
     * color.
     */
    private static Drawer getChipDrawer(boolean golden){
        return golden ? goldenDrawer : regularDrawer;
    }

    /**
     * golden picks the family, digital the style inside it.
     */
    private static Drawer getChipDrawer(boolean golden, boolean digital) {
        return golden ?
                digital ? digitalGoldenDrawer : goldenDrawer :
                    digital ? digitalRegularDrawer : regularDrawer;
    }

    static {
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_1,
                Arrays.asList(1L, 3000L, 150000L, 12500000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_2,
                Arrays.asList(5L, 4000L, 125000L, 15000000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_3,
                Arrays.asList(10L, 5000L, 250000L, 30000000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_4,
                Arrays.asList(25L, 10000L, 300000L, 50000000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_5,
                Arrays.asList(30L, 15000L, 400000L, 75000000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_6,
                Arrays.asList(50L, 12500L, 500000L, 100000000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_7,
                Arrays.asList(100L, 20000L, 1000000L, 150000000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_8,
                Arrays.asList(200L, 25000L, 1500000L, 500000000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_9,
                Arrays.asList(300L, 30000L, 2000000L, 1000000000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_10,
                Arrays.asList(500L, 40000L, 2500000L, 2500000000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_11,
                Arrays.asList(1000L, 50000L, 3000000L, 5000000000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_12,
                Arrays.asList(2000L, 75000L, 5000000L, 10000000000L));
        SINGLE_CHIP_ASSETS.put(R.drawable.chip_bg_13,
                Arrays.asList(2500L, 100000L, 10000000L, 25000000000L));

        readRegularChipsConfig();
        readGoldenChipsConfig();
    }

    /**
     * paint and rect are shared by every background and text helper, which reset and overwrite
     * them in turn, so these calls must not interleave across threads or nest.
     */
    private static Paint paint = new Paint();
    private static Rect rect = new Rect();

    /**
     * A stroke width in px (1dp) used for drawing chip text outlines.
     */
    public static final float STROKE_WIDTH = Utils.getPixelsFromDip(1);

    /**
     * Top and bottom halo inset coefficient on phones, relative to halo padding.
     */
    public static final float CHIP_PADDING_COEFFICIENT = 0.45f;

    /**
     * Top and bottom halo inset coefficient on tablets, relative to halo padding.
     */
    public static final float CHIP_PADDING_COEFFICIENT_TABLET = 0.8f;

    /**
     * Left and right halo inset coefficient, relative to halo padding.
     */
    public static final float CHIP_PADIING_COEFFICIENT_LEFT_RIGHT = 0.15f;

    /**
     * Offset between multi chips that are drawn one above another, relative to chip height
     */
    public static final float CHIP_STACK_OFFSET = 0.15f;

    static {
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static SoftReference<Paint> chipPaint;
    private static SoftReference<Paint> transparentChipPaint;

    /**
     * Held softly so the Paint can be dropped under memory pressure and is rebuilt on the next
     * call.
     */
    private static Paint getChipPaint() {
        Paint paint = chipPaint != null ? chipPaint.get() : null;

        if(paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            chipPaint = new SoftReference<Paint>(paint);
        }

        return paint;
    }

    private static Paint getTransparentChipPaint() {
        Paint paint = transparentChipPaint != null ? transparentChipPaint.get() : null;

        if(paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // 170 of 255 is the fixed alpha for transparent chips; the draw method sets it again
            // each time since the paint is shared.
            paint.setAlpha(170);
            transparentChipPaint = new SoftReference<Paint>(paint);
        }

        return paint;
    }

    /**
     * Draw chips for the balance unit. Classic style, no value, no alpha
     *
     * @param canvas canvas where the chip has to be drawn
     * @param value regular and golden balance to draw
     * @param rect rect on canvas where the chip should be drawn
     * @param transparent true, if you want "Chip highlighted, drawn below mouse" to be drawn
     */
    public static void draw(Canvas canvas, BalanceUnit value, RectF rect, boolean transparent){
        draw(canvas, value, rect, transparent, false, false);
    }

    /**
     * Draw chips for the balance unit. No alpha
     *
     * @param canvas canvas where the chip has to be drawn
     * @param value regular and golden balance to draw
     * @param rect rect on canvas where the chip should be drawn
     * @param transparent true, if you want "Chip highlighted, drawn below mouse" to be drawn
     * @param drawValue true, if you want to show chip value on chip bitmap
     * @param shadow true, if digital style chips should be drawn
     */
    public static void draw(Canvas canvas, BalanceUnit value, RectF rect, boolean transparent, boolean drawValue, boolean shadow){
        draw(canvas, value, rect, transparent, drawValue, shadow, 1f, false);
    }

    /**
     * Draw chips for the balance unit. No alpha
     *
     * @param canvas canvas where the chip has to be drawn
     * @param value regular and golden balance to draw
     * @param rect rect on canvas where the chip should be drawn
     * @param transparent true, if you want "Chip highlighted, drawn below mouse" to be drawn
     * @param drawValue true, if you want to show chip value on chip bitmap
     * @param shadow true, if digital style chips should be drawn
     * @param table true, if a dummy chip should be drawn below
     */
    public static void draw(Canvas canvas, BalanceUnit value, RectF rect, boolean transparent, boolean drawValue, boolean shadow, boolean table){
        draw(canvas, value, rect, transparent, drawValue, shadow, 1f, table);
    }

    /**
     * Draw chips for the balance unit.
     *
     * @param canvas canvas where the chip has to be drawn
     * @param value regular and golden balance to draw
     * @param rect rect on canvas where the chip should be drawn
     * @param transparent true, if you want "Chip highlighted, drawn below mouse" to be drawn
     * @param drawValue true, if you want to show chip value on chip bitmap
     * @param shadow true, if digital style chips should be drawn
     * @param alpha value between 0 and 1
     */
    public static void draw(Canvas canvas, BalanceUnit value, RectF rect, boolean transparent, boolean drawValue, boolean shadow, float alpha){
        draw(canvas, value, rect, transparent, drawValue, shadow, alpha, false);
    }


    /**
     * Draw chips for the balance unit.
     *
     * @param canvas canvas where the chip has to be drawn
     * @param value regular and golden balance to draw
     * @param rect rect on canvas where the chip should be drawn
     * @param transparent true, if you want "Chip highlighted, drawn below mouse" to be drawn
     * @param drawValue true, if you want to show chip value on chip bitmap
     * @param shadow true, if digital style chips should be drawn
     * @param alpha value between 0 and 1
     * @param table true, if a dummy chip should be drawn below
     */
    public static void draw(Canvas canvas, BalanceUnit value, RectF rect, boolean transparent, boolean drawValue, boolean shadow, float alpha, boolean table){
        // Offset is 15% of the cell height; a 100 px cell gives 15 px. With both balances, classic
        // chips split it vertically (regular top +15, golden bottom -15); digital chips shift the
        // regular chip up-left by 7.5 and the golden one down-right by 7.5.
        float cellHeight = rect.height();
        float offset = cellHeight * CHIP_STACK_OFFSET;

        final RectF regularChipRect = new RectF(rect);
        final RectF goldenChipRect = new RectF(rect);

        // The table base chip uses value 0, which the classic regular drawer turns into the
        // chip_dummy bitmap.
        if(table)
            draw(canvas, 0, regularChipRect,false, false, false, false);

        // Regular chip alone only when there is no golden part; with golden, the regular chip is
        // drawn first without its value so the golden chip lands on top and carries the total.
        if(value.getRegularBalance() > 0 && !value.hasGolden()){
            draw(canvas, value.getRegularBalance(), regularChipRect, transparent, drawValue, false, shadow, alpha);
        }

        if(value.hasGolden()) {
            if(value.getRegularBalance() > 0){
                if(!shadow) {
                    regularChipRect.top += offset;
                    goldenChipRect.bottom -= offset;
                }else{
                    regularChipRect.left -= offset / 2;
                    regularChipRect.right -= offset / 2;
                    regularChipRect.top -= offset / 2;
                    regularChipRect.bottom -= offset / 2;
                    goldenChipRect.left += offset / 2;
                    goldenChipRect.right += offset / 2;
                    goldenChipRect.top += offset / 2;
                    goldenChipRect.bottom += offset / 2;
                }

                draw(canvas, value.getRegularBalance(), regularChipRect, transparent, false, false, shadow, alpha);
            }
            draw(canvas, value.getTotalValue(), goldenChipRect, transparent, drawValue, true, shadow, alpha);
        }
    }

    /**
     * Draw regular chip with value.
     *
     * @param canvas canvas where the chip has to be drawn
     * @param value must be single chip <i>value</i> in standard value
     * @param rect rect on canvas where the chip should be drawn
     * @param transparent true, if you want "Chip highlighted, drawn below mouse" to be drawn
     * @param drawValue true, if you want to show chip value on chip bitmap
     * @param golden true, if you want to draw golden chip
     * @param shadow true, if digital style chip should be drawn
     */
    public static void draw(Canvas canvas, long value, RectF rect, boolean transparent, boolean drawValue, boolean golden, boolean shadow){
        draw(canvas, value, rect, transparent, drawValue, golden, shadow, 1f);
    }

    /**
     * Draw regular chip with value.
     *
     * @param canvas canvas where the chip has to be drawn
     * @param value must be single chip <i>value</i> in standard value
     * @param rect rect on canvas where the chip should be drawn
     * @param transparent true, if you want "Chip highlighted, drawn below mouse" to be drawn
     * @param drawValue true, if you want to show chip value on chip bitmap
     * @param golden true, if you want to draw golden chip
     * @param shadow true, if digital style chip should be drawn
     * @param alpha value between 0 and 1
     */
    public static void draw(Canvas canvas, long value, RectF rect, boolean transparent, boolean drawValue, boolean golden, boolean shadow, float alpha){
        Paint paint;
        if(transparent){
            paint = getTransparentChipPaint();
        }else{
            paint = getChipPaint();
        }

        // The cached paints are shared between calls, so alpha is set on every call. transparent
        // wins over alpha: a transparent chip is always drawn at 170 of 255, whatever alpha was
        // passed.
        if(alpha < 1 && !transparent) {
            paint.setAlpha((int) (255 * alpha));
        }else if(transparent){
            paint.setAlpha(170);
        }else {
            paint.setAlpha(255);
        }

        Bitmap bitmap = getPanelChipImage(value, drawValue, golden, shadow);

        // The whole bitmap is scaled into rect, so the chip takes the rect's size whatever the
        // bitmap size.
        Rect source = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, source, rect, paint);
    }

    /**
     * Get dummy Chip drawable that has halo effect
     *
     * @param value balance unit; golden value is used for golden halo, regular balance otherwise
     * @param golden true, if you want to have golden halo
     * @param stateless true if halo should be drawn without state change
     * @return resulting drawable
     */
    public static Drawable getDrawableWithHalo(BalanceUnit value, boolean golden, boolean stateless) {
        // The golden halo shows only the golden part of the balance, not the total.
        long balance = golden ? value.getGoldenValue() : value.getRegularBalance();

        return getDrawableWithHalo(new BitmapDrawable(resources, getPanelChipImage(balance, true, golden)),
                getChipDrawer(golden).getHighlightColorRes(), stateless, false);
    }

    /**
     * Get dummy Chip drawable that has halo effect
     *
     * @param value must be <i>value</i>
     * @return resulting drawable
     */
    public static Drawable getDrawableWithHalo(long value, boolean golden){
        return getDrawableWithHalo(value, golden, false);
    }

    /**
     * Get dummy Chip drawable that has halo effect
     *
     * @param value value of chip or chip stack
     * @param golden true if halo for golden chip
     * @param stateless true if halo should be drawn without state change
     * @return resulting drawable
     */
    public static Drawable getDrawableWithHalo(long value, boolean golden, boolean stateless) {
        return getDrawableWithHalo(new BitmapDrawable(resources, getPanelChipImage(value, true, golden)),
                getChipDrawer(golden).getHighlightColorRes(), stateless, false);
    }

    /**
     *
     * @param value value of chip or chip stack
     * @param golden true if halo for golden chip
     * @param stateless true if halo should be drawn without state change
     * @param shadow true if digital style chip and halo should be used
     * @return resulting drawable
     */
    public static Drawable getDrawableWithHalo(long value, boolean golden, boolean stateless, boolean shadow) {
        return getDrawableWithHalo(new BitmapDrawable(resources, getPanelChipImage(value, true, golden, shadow)),
                getChipDrawer(golden, shadow).getHighlightColorRes(), stateless, shadow);
    }

    /**
     *
     * @param drawable Any drawable that will serve as a center of the halo.
     * @param highlightColor color resource of the halo
     * @param stateless true if halo should be drawn without state change
     * @param shadow true if digital style halo should be used
     * @return resulting drawable
     */
    public static Drawable getDrawableWithHalo(Drawable drawable, int highlightColor, boolean stateless, boolean shadow) {
        // let's create a drawable which consists of two layers: one drawable serves as a top layer
        // and another one serves as a shadow under the drawable. There is a nuance: we don't gain
        // the size of the shadow that we cast, so we need to inset the drawable by the size of
        // the cast shadow on every side.

        int shadowRadius = (int) resources.getDimension(R.dimen.digital_selector_chip_halo_padding);
        // Classic chips take the halo padding from a different dimension, converted from dip to
        // pixels.
        if (!shadow){
            shadowRadius = Utils.getPixelsFromDip((int)
                    resources.getDimension(R.dimen.selector_chip_halo_padding));
        }

        ShapeDrawable shadowDrawable = new ShapeDrawable(new OvalShape());
        Paint paint = shadowDrawable.getPaint();
        paint.setColor(resources.getColor(highlightColor));
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.OUTER));

        // Empty padding keeps the oval from adding padding of its own inside the LayerDrawable, so
        // only the insets below place the layers.
        shadowDrawable.setPadding(new Rect());

        Drawable shadowLayer;

        if (stateless) {
            shadowLayer = shadowDrawable;
        } else {
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, shadowDrawable);
            stateListDrawable.addState(new int[] { android.R.attr.state_selected }, shadowDrawable);
            stateListDrawable.addState(new int[] { android.R.attr.state_checked }, shadowDrawable);
            // StateSet.NOTHING matches any state, and StateListDrawable picks the first matching
            // entry, so this transparent fallback must stay after the pressed, selected and
            // checked entries.
            stateListDrawable.addState(StateSet.NOTHING, new ColorDrawable(
                            resources.getColor(android.R.color.transparent)));

            // One duration for both fade in and fade out of the halo.
            int duration = resources.getInteger(R.integer.chip_highlight_fade_duration);
            stateListDrawable.setEnterFadeDuration(duration);
            stateListDrawable.setExitFadeDuration(duration);

            shadowLayer = stateListDrawable;
        }

        Drawable[] layers = new Drawable[] {
                shadowLayer,
                drawable
        };

        int radiusLeftRight = 0;
        int radiusTopBottom = 0;
        // Digital chips keep the halo at the same inset as the chip on every side.
        if(!shadow) {
            radiusTopBottom = (int) ((UIConfigUtils.isTablet() ? CHIP_PADDING_COEFFICIENT_TABLET : CHIP_PADDING_COEFFICIENT) * shadowRadius);
            radiusLeftRight = (int) (shadowRadius * CHIP_PADIING_COEFFICIENT_LEFT_RIGHT);
        }
        LayerDrawable layerListDrawable = new LayerDrawable(layers);
        // Layer 0 is the halo oval and layer 1 the chip. Both are inset by shadowRadius so the
        // OUTER blur has room to spread. On classic chips the halo is inset further, e.g.
        // shadowRadius 20 on a phone gives insets 23 left/right and 29 top/bottom, on a tablet 23
        // and 36.
        layerListDrawable.setLayerInset(0, shadowRadius + radiusLeftRight, shadowRadius + radiusTopBottom, shadowRadius + radiusLeftRight, shadowRadius + radiusTopBottom);
        layerListDrawable.setLayerInset(1, shadowRadius, shadowRadius, shadowRadius, shadowRadius);

        return layerListDrawable;
    }

    private static Bitmap createBackgroundOnDigitalChip(Bitmap mask, int chipColorFrom){
        int border = (int) resources.getDimension(R.dimen.chip_border_width);
        // The bitmap is larger than the mask by one border width. With mask 100 and border 4 it is
        // 104 px, the circle spans 4..100 with radius 48, and the mask drawn at (2, 2) stays
        // centered.
        Bitmap chipBitmap = Bitmap.createBitmap(mask.getWidth()+border, mask.getHeight()+border,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(chipBitmap);

        rect.set(border, border, chipBitmap.getWidth() - border,
                chipBitmap.getHeight() - border);
        paint.reset();
        paint.setColor(chipColorFrom);
        canvas.drawCircle(rect.centerX(), rect.centerY(),
                rect.width() / 2, paint);

        // The gradient is drawn over the solid fill with the same paint; it runs from the
        // top-right to the bottom-left corner of the chip circle.
        Shader shader = new LinearGradient(rect.right,
                rect.top, rect.left, rect.bottom,
                resources.getColor(R.color.chip_bg_top),
                resources.getColor(R.color.chip_bg_bottom), Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawCircle(rect.centerX(), rect.centerY(),
                rect.width() / 2, paint);

        canvas.drawBitmap(mask, border/2, border/2, paint);

        // The final half-transparent black stroke outlines the chip over everything drawn before
        // it.
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(resources.getDimension(R.dimen.chip_border_width));
        paint.setColor(resources.getColor(R.color.black_alpha_50));

        canvas.drawCircle(rect.centerX(), rect.centerY(),
                rect.width() / 2, paint);

        return chipBitmap;
    }

    private static Bitmap createBackgroundOnDigitalGoldenChip(Bitmap mask, int topColor, int bottomColor){
        Bitmap chipBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(chipBitmap);

        rect.set(0, 0, mask.getWidth(), mask.getHeight());

        paint.reset();
        Shader shader = new LinearGradient(rect.right,
                rect.top, rect.left, rect.bottom,
                topColor, bottomColor, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawCircle(rect.centerX(), rect.centerY(),
                rect.width() / 2, paint);

        // Unlike the regular digital chip there is no border, so the bitmap is exactly the mask
        // size.
        canvas.drawBitmap(mask, 0, 0, paint);

        return chipBitmap;
    }

    /**
     * Creates a new classic chip: the chip mask filled with the chip color, the value plane and the structure mask on top.
     *
     * @param mask is a structure bitmap that is drawn over the chip; its size defines the resulting size.
     * @param chipColorFrom chip color
     * @return a bitmap of the same size as the given mask.
     */
    private static Bitmap createBackgroundChip(Bitmap mask, int chipColorFrom) {
        Bitmap chipBitmap = Bitmap.createBitmap(
                mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(chipBitmap);
        rect.set(0, 0, mask.getWidth(), mask.getHeight());
        paint.reset();

        Bitmap maskBitmap = BitmapFactory.decodeResource(resources,
                R.drawable.chip_mask);

        // Order matters: the chip_mask shape is drawn first, then the SRC_IN rect tints only its
        // opaque pixels, then the value plane and the structure mask go on top.
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setColor(chipColorFrom);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawRect(0, 0, mask.getWidth(), mask.getHeight(), paint);

        // getChipValuePlane takes its gradient ends from the shared rect, so rect must already
        // hold the chip bounds (set above) when it is called.
        Bitmap chipValuePlane = getChipValuePlane();

        paint.reset();
        canvas.drawBitmap(chipValuePlane, 0, 0, paint);

        canvas.drawBitmap(mask, 0, 0, paint);

        return chipBitmap;
    }

    private static Bitmap createBackgroundGoldenChip(Bitmap mask, int topColor, int bottomColor) {
        Bitmap chipBitmap = Bitmap.createBitmap(
                mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(chipBitmap);
        rect.set(0, 0, mask.getWidth(), mask.getHeight());
        paint.reset();

        Bitmap maskBitmap = BitmapFactory.decodeResource(resources,
                R.drawable.chip_mask);

        // Same layering as the regular chip, but the mask is tinted with a top-right to
        // bottom-left gradient instead of a flat color.
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        Shader shader = new LinearGradient(rect.right, rect.top, rect.left,
                rect.bottom, topColor, bottomColor, Shader.TileMode.CLAMP);

        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, mask.getWidth(), mask.getHeight(), paint);

        paint.reset();
        canvas.drawBitmap(mask, 0, 0, paint);
        return chipBitmap;
    }

    /**
     * Creates a 2D bitmap that is basically a chip background with a gradient.
     * Gradient runs from the top right to the bottom left corner of the current rect.
     *
     * @return created bitmap.
     */
    private static Bitmap getChipValuePlane() {
        Bitmap mask = BitmapFactory.decodeResource(resources,
                R.drawable.chip_inner_mask);

        Bitmap chipPattern = Bitmap.createBitmap(
                mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(chipPattern);
        Shader shader = new LinearGradient(rect.right, rect.top, rect.left,
                rect.bottom, resources.getColor(R.color.chip_bg_top),
                resources.getColor(R.color.chip_bg_bottom),
                Shader.TileMode.CLAMP);
        Paint temp = new Paint();
        temp.setShader(shader);
        temp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The inner mask is drawn plainly; the rect below then paints the gradient with the
        // SRC_IN paint, kept only where the mask left pixels.
        canvas.drawBitmap(mask, 0, 0, null);

        canvas.drawRect(0, 0, mask.getWidth(), mask.getHeight(), temp);

        return chipPattern;
    }

    /**
     * Draw chip value on (over) background.
     *
     * @param canvas canvas to draw on
     * @param chipValue text to draw
     * @param left x position where value is drawn at
     * @param top y position where value is drawn at
     * @param textSize text size
     */
    private static void drawTextOnChip(Canvas canvas, String chipValue, float left, float top, float textSize){
        final float SHIFT_COEFF = 0.09F;
        paint.reset();
        paint.setColor(Color.parseColor("#593000"));
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // yShift is taken from the canvas height, which is the chip bitmap height, since the
        // shared rect may hold other bounds at this point.
        float yShift = canvas.getHeight() * SHIFT_COEFF;

        paint.getTextBounds(chipValue, 0, chipValue.length(), rect);
        // Baseline moved down by half the text height so the glyphs are vertically centered on
        // top, then raised by 9% of the chip height.
        canvas.drawText(chipValue, left, top
               + rect.height() / 2 - yShift , paint);
    }

    private static void drawTextOnGoldenChip(Canvas canvas, String chipValue, float left, float top,
                                             float textSize) {
        final float SHIFT_COEFF = 0.09F;
        paint.reset();
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        float yShift = rect.height() * SHIFT_COEFF;
        paint.getTextBounds(chipValue, 0, chipValue.length(), rect);

        paint.setColor(resources.getColor(R.color.gc_text_color));

        canvas.drawText(chipValue, left,  top + rect.height() / 2
                - yShift , paint);

        paint.setTextSize(STROKE_WIDTH + textSize);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(resources.getColor(R.color.gc_outline_text_color));
        canvas.drawText(chipValue, left, top + rect.height() / 2
                - yShift, paint);
    }

    private static void drawTextOnDigitalChip(Canvas canvas, String chipValue, float left, float top,
            float textSize){
        paint.reset();
        paint.setColor(Color.parseColor("#593000"));
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        paint.getTextBounds(chipValue, 0, chipValue.length(), rect);
        // The digital style centers the text without the extra upward shift the classic style
        // uses.
        canvas.drawText(chipValue, left, rect.height() / 2 + top, paint);
    }


    /**
     * Gets color value for chip
     *
     * @param currentBet chip value
     * @return color of the largest configured chip value not above the given one
     */
    private static int getHexColors(long currentBet) {

        // Keys are walked in ascending order: an exact match wins, otherwise the largest key below
        // currentBet. With keys 1, 5, 25 a bet of 10 gets the color of 5.
        long chipValueCategory = 0;
        long previousChipVal = 0;
        // Find a chip with appropriate color
        for(long chipVal : new TreeSet<Long>(CHIPS_REGULAR_COLORS.keySet())){
            if(chipVal == currentBet){
                chipValueCategory = chipVal;
                break;
            }else if(chipVal > currentBet){
                chipValueCategory = previousChipVal;
                break;
            }
            chipValueCategory = chipVal;
            previousChipVal = chipVal;
        }

        return CHIPS_REGULAR_COLORS.get(chipValueCategory);
    }

    /**
     * Reads what colors to draw depending on bet amount
     */
    private static void readRegularChipsConfig() {

        InputStream inputStream = resources
                .openRawResource(R.raw.chips_regular);
        String data = Utils.readStream(inputStream);

        JSONArray chipValues;
        try {
            // Each top-level key is a hex color without the leading '#', holding a chipValues
            // array. A value listed under two colors keeps the color parsed last. On a JSON error
            // the map keeps whatever was read before the failure.
            JSONObject jsonObject = new JSONObject(data);
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String color = iter.next();
                JSONObject chipColor = jsonObject.getJSONObject(color);
                chipValues = chipColor.getJSONArray("chipValues");
                for (int i = 0; i < chipValues.length(); i++) {
                    Long chipValue = chipValues.getLong(i);
                    CHIPS_REGULAR_COLORS.put(chipValue, Color.parseColor("#" + color));

                }

            }

        } catch (JSONException e) {
            Utils.logError(CommonApplication.TAG, "JSONException", e);
        }


    }

    private static void readGoldenChipsConfig() {
        InputStream inputStream = resources
                .openRawResource(R.raw.chips_golden);
        String data = Utils.readStream(inputStream);
        String topColor = "";
        String bottomColor = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Both colors are stored in the file as hex without the leading '#'.
            topColor = "#" + jsonObject.getString("topColor");
            bottomColor = "#" + jsonObject.getString("bottomColor");

        } catch (JSONException e) {
            Utils.logError(CommonApplication.TAG, "JSONException", e);
        }

        CHIPS_GOLDEN_COLORS[0] = Color.parseColor(topColor);
        CHIPS_GOLDEN_COLORS[1] = Color.parseColor(bottomColor);

    }

    /**
     * Value 0 maps to the dummy asset; no list is searched.
     */
    public static int getSingleChipAssetID(long amount) {
        int assetID;
        if(amount == 0) {
            assetID = R.drawable.chip_dummy;
        } else {
            long tempAmount = 0;
            assetID = 0;
            // Picks the asset whose list holds the largest value not above amount; 4500 gives
            // chip_bg_2 (via 4000). HashMap order is unspecified and only a strictly larger value
            // replaces the pick, so values must stay unique across lists. Negative amounts match
            // nothing and get chip_bg_0.
            for(int id:SINGLE_CHIP_ASSETS.keySet()){
                for(long val:SINGLE_CHIP_ASSETS.get(id)){
                    if(val <= amount){
                        if(tempAmount < val){
                            assetID = id;
                            tempAmount = val;
                        }
                    }
                }
            }
            if(assetID == 0){
                assetID = R.drawable.chip_bg_0;
            }
        }
        return assetID;
    }
}
