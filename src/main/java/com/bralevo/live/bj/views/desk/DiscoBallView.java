/*
 * Draws a blackjack betting spot: a main circle with up to three side-bet circles on an arc above
 * it, each with a drop shadow, a gradient fill, a caption, any chips placed, and warning toasts.
 * Data binding calls setUpdate, which picks the active spots into betPlaceArray and viewModels and
 * starts or stops the pulse animator. onDraw computes the geometry, and drawBetPositions writes
 * each spot's region, shader and caption layout into its BetPositionViewModel before drawing it.
 * onTouchEvent and the accessibility helper hit-test those same regions, so nothing can be hit
 * before the first draw has filled them. A tap posts an EVENT_MULTI_POSITION_BET event to the
 * application event queue, or shows a fading toast when the required main bet is missing.
 */
package com.bralevo.live.bj.views.desk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.utils.ChipImages;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens on the application event queue so ANIMATE_CHIPS events can start chip animations aimed
 * at the drawn spots.
 */
public class DiscoBallView extends View implements EventQueue.EventListener {
    /**
     * Side of the square text box as a multiple of a spot's radius; for r = 48 the caption is laid
     * out in a 62 px wide box.
     */
    public static final float RADIUS_TO_TEXT_SIZE_MULT = 1.3f;

    /*Drawing stuff*/
    Paint bgBallPaint;
    /**
     * Blurred paint used only to pre-render each spot's shadow circle into a cached bitmap in
     * prepareTmpShadowBitmap.
     */
    Paint bgShadowPaint;
    Paint toastShadowPaint;
    /**
     * Background of the toast shown when a side bet is tapped before its main bet is placed; its
     * alpha is scaled per frame by drawToast.
     */
    Paint mainBetRequiredToastBgPaint;
    /**
     * Background of the minimum-bet toast drawn over a spot whose chips form an illegal bet.
     */
    Paint belowLimitToastBgPaint;
    Paint betBgPaint;
    /**
     * Stroke paint for the main spot's edge; betSideEdgePaint is copied from it so both share
     * STROKE style.
     */
    Paint betMainEdgePaint;
    Paint betSideEdgePaint;
    TextPaint betTextPaint;
    TextPaint toastTextPaint;
    /**
     * Exposes each spot as a virtual accessibility view whose id is the BetPosition ordinal.
     */
    final ExploreByTouchHelper exploreByTouchHelper;

    /**
     * Scratch objects reused on every draw so onDraw allocates nothing for geometry; rectF is also
     * the hand-off between drawToast and drawToastShadow, which reads the toast rect drawToast has
     * just set.
     */
    final RectF rectF = new RectF();
    final RectF rectF2 = new RectF();
    final Rect rect = new Rect();
    final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    /*Animation stuff*/
    ValueAnimator choreographer = ValueAnimator.ofFloat(0f, 1f);
    final int touchSlop;

    /**
     * Last non-null model passed to updateViewModel; it supplies the ball background colour and
     * the side-bet switch.
     */
    BlackjackViewModel viewModel;

    /*Customization*/
    private boolean showChips = true;

    /**
     * Maps a drawn spot to the game's player position; with no provider set, every lookup returns
     * null, bets read as zero and the side-bet tap checks are skipped.
     */
    public interface PositionProvider {
        PlayerPosition getPlayerPositionForBetPosition(BetPosition betPosition);
    }

    /**
     * Declaration order matters: values() is the initial betPlaceArray, where the last entry is
     * drawn as the main spot, and ordinals are the accessibility virtual view ids.
     */
    public enum BetPosition {
        _21_plus_3(R.string.bjk_betting_position_21_plus_3, Seat.LinkedPosition._21p3, 1.0f),
        DP(R.string.bjk_betting_position_dp, null, 1.0f),
        PP(R.string.bjk_betting_position_pp, Seat.LinkedPosition.PP, 1.0f),
        /**
         * MAIN starts its caption at 0.6 of the text box and shrinks by 0.9 × 0.6 per fitting
         * step, so its text comes out smaller relative to its circle than the side-bet captions.
         */
        MAIN(R.string.bjk_betting_position_main, Seat.LinkedPosition.MAIN, 0.6f);
        public final int captionStringId;
        public final Seat.LinkedPosition kind;
        public final float textSizeMultiplier;

        BetPosition(int captionStringId, Seat.LinkedPosition type, float textSizeMultiplier) {
            this.captionStringId = captionStringId;
            this.kind = type;
            this.textSizeMultiplier = textSizeMultiplier;
        }

        /**
         * Returns false for every position, MAIN included, when the view model hides side bets;
         * otherwise 21+3 and PP follow their context switches and DP and MAIN return true.
         */
        public boolean enabled(BJContext context) {
            if (!context.getViewModel().isShowSideBets()) {
                return false;
            }
            switch (this) {
                case _21_plus_3:
                    return context.is21plus3Enabled();
                case PP:
                    return context.isPairSideBetsEnabled();
                default:
                    return true;
            }
        }
    }

    /**
     * Toast animation length in milliseconds.
     */
    static final int TOAST_LENGTH = 2000;
    /**
     * Fraction of the spot's bounding square trimmed from each side before chips are drawn or
     * animated, leaving the middle 40%.
     */
    static final float CHIP_PADDING = 0.3f; //30%
    /**
     * Spots in drawing order; every entry but the last is a side bet placed on the arc, and the
     * last is the main spot at the centre.
     */
    BetPosition[] betPlaceArray = BetPosition.values();
    /**
     * Subtracted twice from the radius so the shadow has room inside the view; it also serves as
     * the spot shadow's blur radius.
     */
    int externalPadding;
    /**
     * Gap between a spot's outer ball and its inner gradient fill and edge; also used as the toast
     * shadow's blur radius.
     */
    int internalPadding;
    int blurRadius;
    int toastBlurRadius;

    /**
     * Per-spot cache of the hit region, gradient shader, caption layout and toast animator,
     * refreshed by updateRegion during each draw.
     */
    public static class BetPositionViewModel {
        /**
         * Static scratch objects shared by every instance; updateRegion overwrites rect on each
         * call, so callers must not rely on its contents afterwards.
         */
        private static final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        static final Rect rect = new Rect();

        /**
         * Rectangular region set to the spot's bounding square, so touch and accessibility hits
         * include the corners outside the drawn circle.
         */
        public final Region region = new Region();
        public final BetPosition betPosition;
        public CharSequence text;
        private int lastColor;
        private float textSize;
        /**
         * Null while the spot is too small for text, and drawText then skips the caption.
         */
        private StaticLayout textLayout;
        Shader shader;
        /**
         * Running toast fade for this spot, or null; the animator's listeners clear it when it
         * ends or is cancelled.
         */
        public ValueAnimator toastAnimator;

        public BetPositionViewModel(BetPosition betPosition) {
            this.betPosition = betPosition;
            // Caption comes from the enum's string resource through the application instance, so
            // the application must exist before any model is built.
            this.text = CommonApplication.getInstance().getText(betPosition.captionStringId);
        }

        /**
         * Called every frame; it only rebuilds the shader and region when the colour, centre or
         * size differ from the last call, and returns true in that case so the caller can refresh
         * the accessibility node.
         */
        public boolean updateRegion(int cx, int cy, int r, int color, TextPaint paint, float textSizeMultiplier) {
            boolean boundsChanged = false;
            // Reads the previous bounds before they are replaced, so both checks below compare
            // against the last frame.
            region.getBounds(rect);
            // A null shader means the model has never been laid out, which forces the first update
            // even if the other values match.
            if (shader == null || color != lastColor || rect.centerX() != cx || rect.centerY() != cy || rect.width() != r * 2) {
                region.set(cx - r, cy - r, cx + r, cy + r);
                // Gradient stops at 0, 0.6, 0.95 and 1 of the radius; only the stop at 0.95 takes
                // the caller's colour, so a colour change needs a new shader.
                shader = new RadialGradient(cx, cy, r,
                        new int[]{0x95ffffff, 0x7bcacaca, color, 0xca454444},
                        new float[]{0.0f, 0.6f, 0.95f, 1f},
                        Shader.TileMode.REPEAT);
                lastColor = color;
                boundsChanged = true;
            }
            // Still compares against the old bounds, so the caption is relaid out only when the
            // size changes; on the first call the empty region has width 0 and this always runs.
            if (rect.width() != r * 2) {
                // For r = 48 this gives (int)(1.3 × 48) = 62.
                int innerRectSize = (int) (RADIUS_TO_TEXT_SIZE_MULT * r);
                textLayout = updateTextSize(text, innerRectSize, paint, textSizeMultiplier);
                // The paint is shared by all spots, so the size found here is stored and put back
                // by drawTextFillingSpace before this spot's text is drawn.
                textSize = paint.getTextSize();

            }

            // A size-only change with an unchanged shader colour and centre still returns true,
            // because the region is rebuilt by the first check.
            return boundsChanged;
        }

        /**
         * Shrinks the paint's text size until the caption wraps into no more lines than it has
         * explicit line breaks; leaves the final size on the paint and returns the matching
         * layout.
         */
        StaticLayout updateTextSize(CharSequence text, int innerRectSize, TextPaint paint, float textSizeMultiplier) {
            // With a box of 2 px or less no text is laid out and the paint size is zeroed, so the
            // caller stores size 0 and a null layout.
            if (innerRectSize <= 2) {
                paint.setTextSize(0);
                return null;
            }
            // Allowed line count: one plus one for each newline, so "A\nB" may use two lines and
            // wrapping beyond that means the text is still too big.
            int mHeight = 1;
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) == '\n')
                    mHeight++;
            }
            // Seeded one above the limit so the loop body runs at least once.
            int mWidth = innerRectSize + 1;
            // Starting size; for a 62 px box a side bet starts at 62 and the first step gives 62 ×
            // 0.9 = 55.8, while MAIN starts at 37.2 and steps to 37.2 × 0.54 ≈ 20.1.
            paint.setTextSize(innerRectSize * textSizeMultiplier);
            StaticLayout newLayout = null;
            // shrink the text until it fits into the given width without extra line breaks
            while (mWidth > innerRectSize) {
                paint.setTextSize(paint.getTextSize() * 0.9f * textSizeMultiplier);
                newLayout = makeLayout(innerRectSize, text, paint);
                // Too many lines: keep shrinking without touching mWidth, so the loop continues.
                if (mHeight < newLayout.getLineCount()) {
                    continue;
                }

                // A StaticLayout reports the width it was built with, which here equals
                // innerRectSize, so the first layout that fits ends the loop.
                mWidth = newLayout.getWidth();
            }
            paint.getFontMetrics(fontMetrics);
            return newLayout;
        }
    }

    /**
     * Code-only constructor; sets up paints from dimension resources, the game context, the pulse
     * animator, one view model per BetPosition and the accessibility helper.
     */
    public DiscoBallView(Context context) {
        super(context);
        // A plain View skips onDraw by default; this flag makes onDraw run.
        setWillNotDraw(false);

        {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            {
                Resources resources = getResources();
                // externalPadding is rounded down with getDimensionPixelOffset while the other two
                // dimensions use getDimensionPixelSize, which rounds and keeps non-zero values at
                // least 1 px.
                externalPadding = resources.getDimensionPixelOffset(R.dimen.discoball_external_padding);
                internalPadding = resources.getDimensionPixelSize(R.dimen.discoball_internal_padding);
                float mStrokeWidth = resources.getDimensionPixelSize(R.dimen.discoball_stroke_width);
                blurRadius = externalPadding;
                toastBlurRadius = internalPadding;

                bgBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // SRC mode makes the ball circle replace the pixels under it rather than blend
                // with them, so the shadow bitmap drawn first shows only outside the circle.
                bgBallPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                bgBallPaint.setColor(0xAAff00ff);

                bgShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The blur radius matches the shadow bitmap margin in prepareTmpShadowBitmap, so
                // the blurred edge fits inside the cached bitmap.
                bgShadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                bgShadowPaint.setColor(0xaa000000);

                toastShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                toastShadowPaint.setMaskFilter(new BlurMaskFilter(toastBlurRadius, BlurMaskFilter.Blur.NORMAL));

                toastShadowPaint.setColor(0xaa000000);

                mainBetRequiredToastBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mainBetRequiredToastBgPaint.setColor(0xAAffffff);

                belowLimitToastBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                belowLimitToastBgPaint.setColor(0xffffff00);

                betBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                betBgPaint.setColor(0xcc274239);

                betMainEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                betMainEdgePaint.setStyle(Paint.Style.STROKE);
                betMainEdgePaint.setStrokeWidth(mStrokeWidth);
                betMainEdgePaint.setColor(0xffffffff);

                // Copy of the main edge paint so it inherits anti-aliasing and STROKE style; only
                // width and colour differ.
                betSideEdgePaint = new Paint(betMainEdgePaint);
                betSideEdgePaint.setStrokeWidth(mStrokeWidth / 2);
                betSideEdgePaint.setColor(0xfffcd300);

                betTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                betTextPaint.setStrokeWidth(mStrokeWidth);
                betTextPaint.setTextAlign(Paint.Align.CENTER);
                betTextPaint.setColor(0xffffffff);
                betTextPaint.setFakeBoldText(true);

                toastTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                toastTextPaint.setTextAlign(Paint.Align.CENTER);
                toastTextPaint.setColor(0xff202020);
                // Toast text size is fixed from a resource, unlike bet captions, which are fitted
                // to each spot.
                toastTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.discoball_toast_text_size));
            }
        }
        {
            // The singleton game context must be a BJContext or this cast throws; the seat count
            // is read once here.
            bjContext = (BJContext) GameContext.getInstance().getAbstractContext();
            playersCount = bjContext.getSeatsCount();
        }

        {
            // The pulse runs 0 to 1 over 600 ms and back, repeating until cancelled, so one full
            // cycle takes 1200 ms.
            choreographer.setRepeatCount(ValueAnimator.INFINITE);
            choreographer.setDuration(600).setRepeatMode(ValueAnimator.REVERSE);
            // Each frame of the pulse invalidates the view; the call also registers this view with
            // the event queue.
            addAnimationListeners(choreographer);

        }

        {
            // Starts with a model for every position; updateViewModel later trims the set to the
            // active spots.
            for (BetPosition betPosition : BetPosition.values()) {
                viewModels.put(betPosition, new BetPositionViewModel(betPosition));
            }


            // Virtual view ids are BetPosition ordinals; lookups scan viewModels, whose iteration
            // order a ConcurrentHashMap does not define.
            exploreByTouchHelper = new ExploreByTouchHelper(this) {
                @Override
                protected int getVirtualViewAt(float x, float y) {
                    // First model whose bounding square contains the point wins; if two squares
                    // overlap, the answer may differ from onTouchEvent, which scans in
                    // betPlaceArray order.
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.region.contains((int) x, (int) y)) {
                            return betPos.betPosition.ordinal();
                        }
                    }

                    return ExploreByTouchHelper.INVALID_ID;
                }

                @Override
                protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
                    // Lists every model, including one whose region is still empty. The node for
                    // an empty region gets empty bounds below.
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        virtualViewIds.add(betPos.betPosition.ordinal());
                    }
                }


                // Announces the enum constant's name, such as "_21_plus_3", rather than the
                // localized caption; an unknown id leaves the event untouched.
                @Override
                protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
                    BetPositionViewModel b = null;
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.betPosition.ordinal() == virtualViewId) {
                            b = betPos;
                        }
                    }

                    if (b != null) {
                        event.setContentDescription(String.valueOf(b.betPosition));
                        event.getText().add(String.valueOf(b.betPosition));
                    }
                }

                // Bounds come from the region, so a spot not yet drawn reports empty bounds.
                @Override
                protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
                    BetPositionViewModel b = null;
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.betPosition.ordinal() == virtualViewId) {
                            b = betPos;
                        }
                    }

                    if (b != null) {
                        node.setBoundsInParent(b.region.getBounds());
                        node.setContentDescription(String.valueOf(b.betPosition));
                        node.setViewIdResourceName(String.valueOf(b.betPosition));
                        node.setText(String.valueOf(b.betPosition));
                        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
                    }
                }

                // Handles only ACTION_CLICK, which refreshes the node and sends a click event;
                // placing the bet is done by onTouchEvent.
                @Override
                protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
                    switch (action) {
                        case AccessibilityNodeInfoCompat.ACTION_CLICK:
                            DiscoBallView.this.exploreByTouchHelper.invalidateVirtualView(virtualViewId);
                            DiscoBallView.this.exploreByTouchHelper.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                            return true;
                    }

                    return false;
                }
            };
        }

        // Routes accessibility queries for this view through the helper.
        ViewCompat.setAccessibilityDelegate(this, exploreByTouchHelper);
        // Shadow bitmap caches keyed by enum constants, which stay reachable, so entries remain
        // until replaced or removed.
        tmpBetPlacesBitmaps = new WeakHashMap<>(4);
        tmpToastBitmaps = new WeakHashMap<>(4);
        src = new Rect();
        dst = new Rect();
    }

    /**
     * Layout-inflation constructor; repeats the setup of the first constructor step for step, so a
     * change to one must be copied to all four.
     */
    public DiscoBallView(Context context, AttributeSet attrs) {

        super(context, attrs);
        setWillNotDraw(false);
        {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            {
                Resources resources = getResources();
                externalPadding = resources.getDimensionPixelOffset(R.dimen.discoball_external_padding);
                internalPadding = resources.getDimensionPixelSize(R.dimen.discoball_internal_padding);
                float mStrokeWidth = resources.getDimensionPixelSize(R.dimen.discoball_stroke_width);
                blurRadius = externalPadding;
                toastBlurRadius = internalPadding;

                bgBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                bgBallPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                bgBallPaint.setColor(0xAAff00ff);

                bgShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                bgShadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                bgShadowPaint.setColor(0xaa000000);

                toastShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                toastShadowPaint.setMaskFilter(new BlurMaskFilter(toastBlurRadius, BlurMaskFilter.Blur.NORMAL));

                toastShadowPaint.setColor(0xaa000000);

                mainBetRequiredToastBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mainBetRequiredToastBgPaint.setColor(0xAAffffff);

                belowLimitToastBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                belowLimitToastBgPaint.setColor(0xffffff00);

                betBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                betBgPaint.setColor(0xcc274239);

                betMainEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                betMainEdgePaint.setStyle(Paint.Style.STROKE);
                betMainEdgePaint.setStrokeWidth(mStrokeWidth);
                betMainEdgePaint.setColor(0xffffffff);

                betSideEdgePaint = new Paint(betMainEdgePaint);
                betSideEdgePaint.setStrokeWidth(mStrokeWidth / 2);
                betSideEdgePaint.setColor(0xfffcd300);

                betTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                betTextPaint.setStrokeWidth(mStrokeWidth);
                betTextPaint.setTextAlign(Paint.Align.CENTER);
                betTextPaint.setColor(0xffffffff);
                betTextPaint.setFakeBoldText(true);

                toastTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                toastTextPaint.setTextAlign(Paint.Align.CENTER);
                toastTextPaint.setColor(0xff202020);
                toastTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.discoball_toast_text_size));
            }
        }
        {
            bjContext = (BJContext) GameContext.getInstance().getAbstractContext();
            playersCount = bjContext.getSeatsCount();
        }

        {
            choreographer.setRepeatCount(ValueAnimator.INFINITE);
            choreographer.setDuration(600).setRepeatMode(ValueAnimator.REVERSE);
            addAnimationListeners(choreographer);

        }

        {
            for (BetPosition betPosition : BetPosition.values()) {
                viewModels.put(betPosition, new BetPositionViewModel(betPosition));
            }

            exploreByTouchHelper = new ExploreByTouchHelper(this) {
                @Override
                protected int getVirtualViewAt(float x, float y) {
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.region.contains((int) x, (int) y)) {
                            return betPos.betPosition.ordinal();
                        }
                    }

                    return ExploreByTouchHelper.INVALID_ID;
                }

                @Override
                protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        virtualViewIds.add(betPos.betPosition.ordinal());
                    }
                }


                @Override
                protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
                    BetPositionViewModel b = null;
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.betPosition.ordinal() == virtualViewId) {
                            b = betPos;
                        }
                    }

                    if (b != null) {
                        event.setContentDescription(String.valueOf(b.betPosition));
                        event.getText().add(String.valueOf(b.betPosition));
                    }
                }

                @Override
                protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
                    BetPositionViewModel b = null;
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.betPosition.ordinal() == virtualViewId) {
                            b = betPos;
                        }
                    }

                    if (b != null) {
                        node.setBoundsInParent(b.region.getBounds());
                        node.setContentDescription(String.valueOf(b.betPosition));
                        node.setViewIdResourceName(String.valueOf(b.betPosition));
                        node.setText(String.valueOf(b.betPosition));
                        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
                    }
                }

                @Override
                protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
                    switch (action) {
                        case AccessibilityNodeInfoCompat.ACTION_CLICK:
                            DiscoBallView.this.exploreByTouchHelper.invalidateVirtualView(virtualViewId);
                            DiscoBallView.this.exploreByTouchHelper.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                            return true;
                    }

                    return false;
                }
            };
        }

        ViewCompat.setAccessibilityDelegate(this, exploreByTouchHelper);
        tmpBetPlacesBitmaps = new WeakHashMap<>(4);
        tmpToastBitmaps = new WeakHashMap<>(4);
        src = new Rect();
        dst = new Rect();
    }

    /**
     * Constructor with a default style attribute; same setup as the others.
     */
    public DiscoBallView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        setWillNotDraw(false);
        {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            {
                Resources resources = getResources();
                externalPadding = resources.getDimensionPixelOffset(R.dimen.discoball_external_padding);
                internalPadding = resources.getDimensionPixelSize(R.dimen.discoball_internal_padding);
                float mStrokeWidth = resources.getDimensionPixelSize(R.dimen.discoball_stroke_width);
                blurRadius = externalPadding;
                toastBlurRadius = internalPadding;

                bgBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                bgBallPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                bgBallPaint.setColor(0xAAff00ff);

                bgShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                bgShadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                bgShadowPaint.setColor(0xaa000000);

                toastShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                toastShadowPaint.setMaskFilter(new BlurMaskFilter(toastBlurRadius, BlurMaskFilter.Blur.NORMAL));

                toastShadowPaint.setColor(0xaa000000);

                mainBetRequiredToastBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mainBetRequiredToastBgPaint.setColor(0xAAffffff);

                belowLimitToastBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                belowLimitToastBgPaint.setColor(0xffffff00);

                betBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                betBgPaint.setColor(0xcc274239);

                betMainEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                betMainEdgePaint.setStyle(Paint.Style.STROKE);
                betMainEdgePaint.setStrokeWidth(mStrokeWidth);
                betMainEdgePaint.setColor(0xffffffff);

                betSideEdgePaint = new Paint(betMainEdgePaint);
                betSideEdgePaint.setStrokeWidth(mStrokeWidth / 2);
                betSideEdgePaint.setColor(0xfffcd300);

                betTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                betTextPaint.setStrokeWidth(mStrokeWidth);
                betTextPaint.setTextAlign(Paint.Align.CENTER);
                betTextPaint.setColor(0xffffffff);
                betTextPaint.setFakeBoldText(true);

                toastTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                toastTextPaint.setTextAlign(Paint.Align.CENTER);
                toastTextPaint.setColor(0xff202020);
                toastTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.discoball_toast_text_size));
            }
        }
        {
            bjContext = (BJContext) GameContext.getInstance().getAbstractContext();
            playersCount = bjContext.getSeatsCount();
        }

        {
            choreographer.setRepeatCount(ValueAnimator.INFINITE);
            choreographer.setDuration(600).setRepeatMode(ValueAnimator.REVERSE);
            addAnimationListeners(choreographer);

        }

        {
            for (BetPosition betPosition : BetPosition.values()) {
                viewModels.put(betPosition, new BetPositionViewModel(betPosition));
            }

            exploreByTouchHelper = new ExploreByTouchHelper(this) {
                @Override
                protected int getVirtualViewAt(float x, float y) {
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.region.contains((int) x, (int) y)) {
                            return betPos.betPosition.ordinal();
                        }
                    }

                    return ExploreByTouchHelper.INVALID_ID;
                }

                @Override
                protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        virtualViewIds.add(betPos.betPosition.ordinal());
                    }
                }


                @Override
                protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
                    BetPositionViewModel b = null;
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.betPosition.ordinal() == virtualViewId) {
                            b = betPos;
                        }
                    }

                    if (b != null) {
                        event.setContentDescription(String.valueOf(b.betPosition));
                        event.getText().add(String.valueOf(b.betPosition));
                    }
                }

                @Override
                protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
                    BetPositionViewModel b = null;
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.betPosition.ordinal() == virtualViewId) {
                            b = betPos;
                        }
                    }

                    if (b != null) {
                        node.setBoundsInParent(b.region.getBounds());
                        node.setContentDescription(String.valueOf(b.betPosition));
                        node.setViewIdResourceName(String.valueOf(b.betPosition));
                        node.setText(String.valueOf(b.betPosition));
                        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
                    }
                }

                @Override
                protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
                    switch (action) {
                        case AccessibilityNodeInfoCompat.ACTION_CLICK:
                            DiscoBallView.this.exploreByTouchHelper.invalidateVirtualView(virtualViewId);
                            DiscoBallView.this.exploreByTouchHelper.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                            return true;
                    }

                    return false;
                }
            };
        }

        ViewCompat.setAccessibilityDelegate(this, exploreByTouchHelper);
        tmpBetPlacesBitmaps = new WeakHashMap<>(4);
        tmpToastBitmaps = new WeakHashMap<>(4);
        src = new Rect();
        dst = new Rect();
    }

    /**
     * Constructor with a style resource, marked for Lollipop because that super constructor exists
     * only from that API level; same setup as the others.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DiscoBallView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

        super(context, attrs, defStyle, defStyleRes);
        setWillNotDraw(false);
        {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            {
                Resources resources = getResources();
                externalPadding = resources.getDimensionPixelOffset(R.dimen.discoball_external_padding);
                internalPadding = resources.getDimensionPixelSize(R.dimen.discoball_internal_padding);
                float mStrokeWidth = resources.getDimensionPixelSize(R.dimen.discoball_stroke_width);
                blurRadius = externalPadding;
                toastBlurRadius = internalPadding;

                bgBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                bgBallPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                bgBallPaint.setColor(0xAAff00ff);

                bgShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                bgShadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                bgShadowPaint.setColor(0xaa000000);

                toastShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                toastShadowPaint.setMaskFilter(new BlurMaskFilter(toastBlurRadius, BlurMaskFilter.Blur.NORMAL));

                toastShadowPaint.setColor(0xaa000000);

                mainBetRequiredToastBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mainBetRequiredToastBgPaint.setColor(0xAAffffff);

                belowLimitToastBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                belowLimitToastBgPaint.setColor(0xffffff00);

                betBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                betBgPaint.setColor(0xcc274239);

                betMainEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                betMainEdgePaint.setStyle(Paint.Style.STROKE);
                betMainEdgePaint.setStrokeWidth(mStrokeWidth);
                betMainEdgePaint.setColor(0xffffffff);

                betSideEdgePaint = new Paint(betMainEdgePaint);
                betSideEdgePaint.setStrokeWidth(mStrokeWidth / 2);
                betSideEdgePaint.setColor(0xfffcd300);

                betTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                betTextPaint.setStrokeWidth(mStrokeWidth);
                betTextPaint.setTextAlign(Paint.Align.CENTER);
                betTextPaint.setColor(0xffffffff);
                betTextPaint.setFakeBoldText(true);

                toastTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                toastTextPaint.setTextAlign(Paint.Align.CENTER);
                toastTextPaint.setColor(0xff202020);
                toastTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.discoball_toast_text_size));
            }
        }
        {
            bjContext = (BJContext) GameContext.getInstance().getAbstractContext();
            playersCount = bjContext.getSeatsCount();
        }

        {
            choreographer.setRepeatCount(ValueAnimator.INFINITE);
            choreographer.setDuration(600).setRepeatMode(ValueAnimator.REVERSE);
            addAnimationListeners(choreographer);

        }

        {
            for (BetPosition betPosition : BetPosition.values()) {
                viewModels.put(betPosition, new BetPositionViewModel(betPosition));
            }

            exploreByTouchHelper = new ExploreByTouchHelper(this) {
                @Override
                protected int getVirtualViewAt(float x, float y) {
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.region.contains((int) x, (int) y)) {
                            return betPos.betPosition.ordinal();
                        }
                    }

                    return ExploreByTouchHelper.INVALID_ID;
                }

                @Override
                protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        virtualViewIds.add(betPos.betPosition.ordinal());
                    }
                }


                @Override
                protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
                    BetPositionViewModel b = null;
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.betPosition.ordinal() == virtualViewId) {
                            b = betPos;
                        }
                    }

                    if (b != null) {
                        event.setContentDescription(String.valueOf(b.betPosition));
                        event.getText().add(String.valueOf(b.betPosition));
                    }
                }

                @Override
                protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
                    BetPositionViewModel b = null;
                    for (BetPositionViewModel betPos : viewModels.values()) {
                        if (betPos.betPosition.ordinal() == virtualViewId) {
                            b = betPos;
                        }
                    }

                    if (b != null) {
                        node.setBoundsInParent(b.region.getBounds());
                        node.setContentDescription(String.valueOf(b.betPosition));
                        node.setViewIdResourceName(String.valueOf(b.betPosition));
                        node.setText(String.valueOf(b.betPosition));
                        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
                    }
                }

                @Override
                protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
                    switch (action) {
                        case AccessibilityNodeInfoCompat.ACTION_CLICK:
                            DiscoBallView.this.exploreByTouchHelper.invalidateVirtualView(virtualViewId);
                            DiscoBallView.this.exploreByTouchHelper.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                            return true;
                    }

                    return false;
                }
            };
        }

        ViewCompat.setAccessibilityDelegate(this, exploreByTouchHelper);
        tmpBetPlacesBitmaps = new WeakHashMap<>(4);
        tmpToastBitmaps = new WeakHashMap<>(4);
        src = new Rect();
        dst = new Rect();
    }

    /**
     * Lets the helper see hover events first, so touch exploration can focus individual spots;
     * unhandled events fall back to the normal dispatch.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected boolean dispatchHoverEvent(MotionEvent event) {
        return exploreByTouchHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }

    /**
     * Only ACTION_DOWN during betting time is acted on; every other event goes to the default
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                BlackjackBetManager betManager = bjContext.getBetManager();
                // Outside betting time taps fall through, so the spots can be pressed only while
                // bets are open.
                if (betManager.isBettingTime()) {
                    for (BetPosition betPosition : betPlaceArray) {
                        // Scans betPlaceArray in order and acts on the first spot whose bounding
                        // square holds the touch; regions are set only during drawing.
                        if (viewModels.get(betPosition).region.contains(x, y)) {
                            BalanceUnit selectedChip = GameContext.getInstance().getBalanceManager().getSelectedChip();
                            switch (betPosition) {
                                case _21_plus_3:
                                case PP: {
                                    // Side bets need a legal bet on the same player's main hand;
                                    // with no provider, pos is null, the check is skipped and the
                                    // bet is posted.
                                    PlayerPosition pos = getPlayerPositionForBetPosition(betPosition);
                                    if (pos != null && !betManager.hasLegalBet(pos.getMainHand())) {
                                        // Shows the main-bets-first toast instead of betting and
                                        // lets the default handler see the event.
                                        runToastAnimator(betPosition);
                                        return super.onTouchEvent(event);
                                    }
                                    break;
                                }
                                case DP: {
                                    // DP is checked against the bet manager's overall legal-bet
                                    // state rather than a single player position.
                                    if (!betManager.hasLegalBet()) {
                                        runToastAnimator(betPosition);
                                        return super.onTouchEvent(event);
                                    }
                                    break;
                                }
                            }
                            // MAIN reaches this line with no check; the event carries the spot's
                            // linked kind, which is null for DP, and the chip selected at touch
                            // time.
                            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_MULTI_POSITION_BET, new Pair(betPosition.kind, selectedChip));
                            // Consumes the down event so a bet tap is not also handled by the
                            // default View logic.
                            return true;
                        }
                    }
                }

            }
            break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Starts the 2 s fade-in, hold, fade-out toast for one spot, restarting smoothly if one is
     * already showing.
     */
    protected void runToastAnimator(final BetPosition betPosition) {
        final BetPositionViewModel model = viewModels.get(betPosition);
        ValueAnimator toRemove = model.toastAnimator;
        float startValue = 0;
        // Continues from the running toast's current opacity so a repeated tap does not make it
        // flash from zero.
        if (toRemove != null && toRemove.isRunning()) {
            startValue = (float) toRemove.getAnimatedValue();
            toRemove.cancel();
        }

        // Keyframes at 2000 ms: fade in over the first 300 ms, stay fully visible until 1700 ms,
        // fade out over the last 300 ms; from startValue 0.5 it fades in from half opacity.
        PropertyValuesHolder pvh = PropertyValuesHolder.ofKeyframe("",
                Keyframe.ofFloat(0f, startValue),
                Keyframe.ofFloat(0.15f, 1f),
                Keyframe.ofFloat(0.85f, 1f),
                Keyframe.ofFloat(1f, 0f)
        );

        ValueAnimator fader = ValueAnimator.ofPropertyValuesHolder(pvh).setDuration(TOAST_LENGTH);
        addAnimationListeners(fader);
        // Clears the model's animator when the run ends so drawBetPositions stops drawing the
        // toast.
        fader.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                model.toastAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                model.toastAnimator = null;
            }
        });

        // Stored after the old animator was cancelled, because the cancel listener nulls
        // toastAnimator and would otherwise clear this new one.
        viewModels.get(betPosition).toastAnimator = fader;
        fader.start();
    }

    /**
     * Geometry is recomputed from the current size on every draw, so layout changes need no other
     * hook.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int r = getRadius();
        int cx = getCenterX();
        int cy = getCenterY();
        drawBetPositions(canvas, r, cx, cy);
    }

    /**
     * For a 600×300 view and 10 px external padding: min is 300, two thirds gives 200, and
     * subtracting 20 leaves 180.
     */
    int getRadius() {
        return Math.min(getWidth(), getHeight()) * 2 / 3 - externalPadding * 2;
    }

    /**
     * The centre sits two thirds down so the side-bet arc above it fits in the view; a 300 px tall
     * view gives 200.
     */
    int getCenterY() {
        return getHeight() * 2 / 3;
    }

    int getCenterX() {
        return getWidth() / 2;
    }

    /**
     * With r = 180 the main spot has radius 72, side spots radius 48, and side centres lie 126 px
     * from the main centre, halfway across the ring outside the main spot.
     */
    protected void drawBetPositions(Canvas canvas, int r, int cx, int cy) {
        int mainBetR = (int) (r / 2.5f);
        double step = getBetPositionStep();
        int sideBetsDistance = ((r - mainBetR) / 2) + mainBetR;
        int sideBetR = 2 * mainBetR / 3;

        // The last array entry is the main spot and is drawn separately after the side bets.
        for (int i = 0; i < betPlaceArray.length - 1; i++) {
            BetPosition betPosition = betPlaceArray[i];

            // With step π/3 and start π/6, index 0 sits at 150° (left), 1 at 90° (top) and 2 at
            // 30° (right); with fewer than three side bets the right-hand slots stay empty.
            double angle = (getSideBetsCount() - 1 - i) * step + getBetPositionStart();
            int sbcx = (int) (sideBetsDistance * Math.cos(angle));
            int sbcy = (int) (sideBetsDistance * Math.sin(angle));
            int cx_ = cx + sbcx;
            // Screen y grows downwards, so the sine is subtracted to place side spots above the
            // main spot; at 150° and distance 126 the offset is (-109, 63).
            int cy_ = cy - sbcy;

            // A zero radius keeps the old region and caption, so a tiny view never lays out text.
            if (sideBetR > 0) {
                boolean boundsChanged = viewModels.get(betPosition).updateRegion(cx_, cy_, sideBetR, betBgPaint.getColor(), betTextPaint, betPosition.textSizeMultiplier);
                if (boundsChanged) {
                    // The spot moved or changed, so the accessibility node's cached bounds are
                    // refreshed.
                    exploreByTouchHelper.invalidateVirtualView(betPosition.ordinal());
                }
            }

            drawBetPosition(canvas, betPosition, sideBetR, cx_, cy_, betSideEdgePaint);
        }

        //drawing toast messages for side bets
        for (int i = 0; i < betPlaceArray.length - 1; i++) {
            BetPosition betPosition = betPlaceArray[i];
            // Toasts are drawn after every side ball so no later side ball covers them, but before
            // the main spot.
            ValueAnimator animator = viewModels.get(betPosition).toastAnimator;
            if (animator != null && animator.isRunning()) {
                double angle = (getSideBetsCount() - 1 - i) * step + getBetPositionStart();
                int sbcx = (int) (sideBetsDistance * Math.cos(angle));
                int sbcy = (int) (sideBetsDistance * Math.sin(angle));
                int cx_ = cx + sbcx;
                int cy_ = cy - sbcy;

                // The same main-bets-first message is used for every side spot, whether the tap
                // failed on the player's main hand or on the overall legal-bet check.
                String text = getResources().getString(R.string.bjk_betting_place_main_bets_first);
                Float animatedValue = (Float) animator.getAnimatedValue();

                // Anchored at the top edge of the side ball; drawToast shifts it down if it would
                // start above the view.
                drawToast(canvas, betPosition, text, cx_, cy_ - sideBetR, mainBetRequiredToastBgPaint, animatedValue);
            }
        }

        {
            // Drawn last so the main spot sits over any side-bet shadow or toast it overlaps.
            BetPosition betPositionMain = betPlaceArray[betPlaceArray.length - 1];
            if (mainBetR > 0) {
                boolean boundsChanged = viewModels.get(betPositionMain).updateRegion(cx, cy, mainBetR, betBgPaint.getColor(), betTextPaint, betPositionMain.textSizeMultiplier);
                if (boundsChanged) {
                    exploreByTouchHelper.invalidateVirtualView(betPositionMain.ordinal());
                }
            }
            drawBetPosition(canvas, betPositionMain, mainBetR, cx, cy, betMainEdgePaint);
        }

    }

    /**
     * Draws a pill-shaped toast centred horizontally on textX with its baseline at textY, fading
     * every part by alpha and restoring the paints' own alphas afterwards.
     */
    protected void drawToast(Canvas canvas, BetPosition betPosition, String text, int textX, int textY, Paint bgPaint, float alpha) {
        int bgAlpha = bgPaint.getAlpha();
        int textAlpha = toastTextPaint.getAlpha();
        int shadowAlpha = toastShadowPaint.getAlpha();
        // Scales the paints' current alphas; for a background alpha of 170 and alpha 0.5 the toast
        // uses 85.
        bgPaint.setAlpha((int) (bgAlpha * alpha));
        toastTextPaint.setAlpha((int) (textAlpha * alpha));
        toastShadowPaint.setAlpha((int) (shadowAlpha * alpha));
        float textWidth = toastTextPaint.measureText(text);
        // getFontMetrics fills fontMetrics and returns the recommended line spacing, used here as
        // horizontal padding.
        float lineH = toastTextPaint.getFontMetrics(fontMetrics);
        // Half-width is half the text width plus half a line height; text 200 px wide with 40 px
        // spacing gives 120 px on each side.
        float padding = (textWidth + lineH) / 2;
        // top is negative in font metrics, so the rect runs from above the baseline to below it.
        rectF.set(textX - padding, textY + fontMetrics.top, textX + padding, textY + fontMetrics.bottom);
        // A corner radius of half the height turns the rect into a pill.
        float round = rectF.height() / 2;
        // keep the toast inside the view's top edge
        float offset = Math.max(0, -rectF.top);
        rectF.offset(0, offset);
        // Shadow is drawn first so the background covers its centre; it uses rectF after the
        // top-edge offset.
        drawToastShadow(canvas, betPosition);
        canvas.drawRoundRect(rectF, round, round, bgPaint);
        canvas.drawText(text, textX, textY + offset, toastTextPaint);
        // Restoring matters because the paints are shared, and the next toast would otherwise
        // scale an already scaled alpha.
        bgPaint.setAlpha(bgAlpha);
        toastTextPaint.setAlpha(textAlpha);
        toastShadowPaint.setAlpha(shadowAlpha);
    }


    /**
     * Per-spot toast shadow bitmaps, reused while their size matches; see drawToastShadow.
     */
    WeakHashMap<BetPosition, Bitmap> tmpToastBitmaps;
    Rect src;
    Rect dst;

    /**
     * Renders the blurred pill for the toast rect currently in rectF into a per-spot bitmap, then
     * copies it under the toast with the toast text paint's faded alpha.
     */
    private void drawToastShadow(Canvas canvas, BetPosition betPosition) {
        float round = rectF.height() / 2;
        int width = (int) (2 * (rectF.width() + blurRadius));

        Bitmap tmpBmp = tmpToastBitmaps.get(betPosition);
        if (tmpBmp != null && tmpBmp.getWidth() != width) {
            tmpBmp.recycle();
            tmpBmp = null;
        }
        if (tmpBmp == null) {
            // The margin of toastBlurRadius on each side leaves room for the blur spreading past
            // the pill.
            tmpBmp = Bitmap.createBitmap((int) rectF.width() + 2 * toastBlurRadius, (int) rectF.height() + 2 * toastBlurRadius, Bitmap.Config.ARGB_8888);
            tmpToastBitmaps.put(betPosition, tmpBmp);
        }

        Canvas tmpCanvas = new Canvas(tmpBmp);
        // The bitmap is reused between frames, so the previous shadow is wiped first.
        tmpCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        rectF2.set(toastBlurRadius, toastBlurRadius, toastBlurRadius + rectF.width(), toastBlurRadius + rectF.height());
        //draw blur shadow
        tmpCanvas.drawRoundRect(rectF2, round, round, toastShadowPaint);

        //copy blur shadow to canvas
        src.set(0, 0, (int) rectF2.width() + 2 * toastBlurRadius, (int) rectF2.height() + 2 * toastBlurRadius);
        rectF2.set(rectF);
        // Destination is the toast rect grown by the same margin, so the bitmap lands 1:1 with the
        // pill centred under the toast.
        rectF2.inset(-toastBlurRadius, -toastBlurRadius);
        // The text paint's alpha was scaled in drawToast, so the shadow fades in and out with the
        // toast.
        canvas.drawBitmap(tmpBmp, src, rectF2, toastTextPaint);
    }

    /**
     * Draws one spot: shadow and ball, gradient fill and edge ring, caption, then chips and a
     * minimum-bet toast if the bet is illegal.
     */
    protected void drawBetPosition(Canvas canvas, BetPosition betPosition, int betR, int cx, int cy, Paint edgePaint) {
        boolean positionAllowed = isPositionAllowed(betPosition);

        // An unavailable spot hides its gradient fill completely and shows its edge at about half
        // opacity.
        if (positionAllowed) {
            betBgPaint.setAlpha(255);
            edgePaint.setAlpha(255);
        } else {
            edgePaint.setAlpha(127);
            betBgPaint.setAlpha(0);
        }

        BalanceUnit bet = getBetFor(betPosition);
        // Empty available spots pulse during betting: an animated value of 0.4 gives fraction 0.7,
        // so fill alpha 255 becomes 178; spots with a bet stay solid.
        if (positionAllowed && choreographer.isRunning() && (bet == null || bet.isZero())) {
            float fraction = 0.5f + (float) choreographer.getAnimatedValue() * 0.5f;
            betBgPaint.setAlpha((int) (betBgPaint.getAlpha() * fraction));
        }

        BetPositionViewModel betPositionViewModel = viewModels.get(betPosition);
        // The shader's colours are multiplied by the paint alpha set above, so the fade applies to
        // the gradient.
        betBgPaint.setShader(betPositionViewModel.shader);
        // Shadow and ball go first so the fill and ring drawn next sit on top.
        drawTheBall(canvas, betR, cx, cy, betPosition);
        canvas.drawCircle(cx, cy, betR - internalPadding, betBgPaint);
        canvas.drawCircle(cx, cy, betR - internalPadding, edgePaint);
        // Resets the shared fill paint after the pulse scaling, leaving a known alpha for the next
        // caller.
        if (positionAllowed) {
            betBgPaint.setAlpha(255);
        } else {
            betBgPaint.setAlpha(127);
        }
        // Text comes after the fill and ring so it is not covered.
        drawTextFillingSpace(canvas, cx, cy, betPositionViewModel);

        // A non-zero bet draws chips only when chips are shown; hiding chips also hides the
        // minimum-bet toast.
        if (bet != null && !bet.isZero()) {
            if (showChips) {
                betPositionViewModel.region.getBounds(rect);
                rectF.set(rect);
                // A 96 px square is inset by 28.8 px per side, leaving a 38.4 px square in the
                // middle for the chips.
                rectF.inset(rectF.width() * CHIP_PADDING, rectF.height() * CHIP_PADDING);
                PlayerPosition playerPosition = getPlayerPositionForBetPosition(betPosition);
                // The legal-bet check uses this spot's player position, which may be null when no
                // provider is set.
                boolean illegalBet = !bjContext.getBetManager().hasLegalBet(playerPosition);
                ChipImages.draw(canvas, bet, rectF, illegalBet, true, true);
                if (illegalBet) {
                    long minLimit = 0;
                    GameLimits gameLimits = GameContext.getInstance().getGameLimits();
                    // Each spot reads its own minimum from the game limits; the key strings must
                    // match those the limits were loaded with.
                    switch (betPosition) {
                        case _21_plus_3:
                            minLimit = gameLimits.getLimit("KEY_BJK_SIDE_BET_21P3_MIN");
                            break;
                        case PP:
                            minLimit = gameLimits.getLimit("KEY_BJK_SIDE_BET_PLAYER_MIN");
                            break;
                        case DP:
                            minLimit = gameLimits.getLimit("KEY_BJK_SIDE_BET_DEALER_MIN");
                            break;
                        case MAIN:
                            minLimit = gameLimits.getLimit("KEY_BJK_BLACKJACK_MIN");
                            break;
                    }
                    String text = getResources().getString(R.string.min_bet, Utils.formatMoneyString(new BalanceUnit(minLimit)));
                    // Placed a third of the inner radius above the centre and drawn at full
                    // opacity, so it stays on screen as long as the bet is illegal.
                    drawToast(canvas, betPosition, text, cx, cy - (betR - internalPadding) / 3, belowLimitToastBgPaint, 1f);
                }
            }
        }
    }

    /**
     * Returns zero rather than null when the spot has no player position.
     */
    protected BalanceUnit getBetFor(BetPosition betPosition) {
        PlayerPosition pos = getPlayerPositionForBetPosition(betPosition);
        return pos == null ? BalanceUnit.ZERO : bjContext.getBetManager().getTotalBet(pos);
    }

    /**
     * Null when no provider has been set or when the provider returns null.
     */
    @Nullable
    PlayerPosition getPlayerPositionForBetPosition(BetPosition betPosition) {
        return positionProvider != null ? positionProvider.getPlayerPositionForBetPosition(betPosition) : null;
    }

    /**
     * Half a step, so with three slots the centres fall at 30°, 90° and 150°, each 30° from the
     * horizontal ends of the arc.
     */
    private double getBetPositionStart() {
        return Math.PI / getSideBetsCount() / 2;
    }

    /**
     * Divides the upper half circle into as many equal sectors as there are side slots.
     */
    protected double getBetPositionStep() {
        return Math.PI / getSideBetsCount();
    }

    /**
     * Fixed at three, so slot angles do not change when fewer side bets are enabled.
     */
    private int getSideBetsCount() {
        return 3;
    }

    /**
     * A spot is available only during betting time and when the bet manager accepts its player
     * position, which may be null.
     */
    boolean isPositionAllowed(BetPosition betPosition) {
        BlackjackBetManager betManager = bjContext.getBetManager();
        return betManager.isBettingTime() && betManager.canBetOnPosition(getPlayerPositionForBetPosition(betPosition));
    }

    /**
     * Puts back the text size saved by updateRegion, because the paint is shared between spots
     * with different sizes.
     */
    void drawTextFillingSpace(Canvas canvas, int cx, int cy, BetPositionViewModel betPosition) {
        StaticLayout textLayout = betPosition.textLayout;
        betTextPaint.setTextSize(betPosition.textSize);
        drawText(canvas, cx, cy, textLayout);
    }

    /**
     * With the paint's CENTER alignment and a layout aligned to its left edge, translating to cx
     * centres the text horizontally; subtracting half the layout height centres it vertically.
     */
    void drawText(Canvas canvas, int cx, int cy, StaticLayout textLayout) {
        if (textLayout != null) {
            canvas.save();
            canvas.translate(cx, cy - textLayout.getHeight() / 2);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    @NonNull
    private static StaticLayout makeLayout(int innerRectSize, CharSequence textToDraw, TextPaint paint) {
        return new StaticLayout(textToDraw, paint, innerRectSize, Layout.Alignment.ALIGN_NORMAL, 1, 0f, false);
    }

    /**
     * Per-spot shadow bitmaps for the balls, rebuilt only when a spot's radius changes.
     */
    WeakHashMap<BetPosition, Bitmap> tmpBetPlacesBitmaps;

    /**
     * Copies the cached shadow 1:1 into a square of side 2 × (r + blurRadius) centred on the spot,
     * then paints the ball over it.
     */
    void drawTheBall(Canvas canvas, int r, int cx, int cy, BetPosition betPosition) {
        Bitmap tmpBmp = prepareTmpShadowBitmap(r, betPosition);
        src.set(0, 0, tmpBmp.getWidth(), tmpBmp.getHeight());
        dst.set(cx - r - blurRadius, cy - r - blurRadius, cx + r + blurRadius, cy + r + blurRadius);
        canvas.drawBitmap(tmpBmp, src, dst, null);
        canvas.drawCircle(cx, cy, r, bgBallPaint);
    }

    /**
     * Returns this spot's shadow bitmap, creating and drawing it only when missing or when its
     * width no longer matches; r = 48 with blurRadius 10 gives a 116 px square.
     */
    private Bitmap prepareTmpShadowBitmap(int r, BetPosition betPosition) {
        int width = 2 * (blurRadius + r);
        Bitmap tmpBmp = tmpBetPlacesBitmaps.get(betPosition);
        if (tmpBmp != null && tmpBmp.getWidth() != width) {
            // The old bitmap is recycled at once, since a resize always replaces it.
            tmpBmp.recycle();
            tmpBmp = null;
        }
        if (tmpBmp == null) {
            tmpBmp = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            tmpBetPlacesBitmaps.put(betPosition, tmpBmp);

            Canvas tmpCanvas = new Canvas(tmpBmp);
            // The circle sits in the centre with blurRadius of margin on every side, enough for
            // the blur to fade out inside the bitmap.
            tmpCanvas.drawCircle(blurRadius + r, blurRadius + r, r, bgShadowPaint);
        }
        return tmpBmp;
    }


    /**
     * Invalidates the view on each animation frame and once more on end or cancel, so the last
     * state, such as a vanished toast, is redrawn.
     */
    void addAnimationListeners(ValueAnimator animator) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewCompat.postInvalidateOnAnimation(DiscoBallView.this);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewCompat.postInvalidateOnAnimation(DiscoBallView.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                ViewCompat.postInvalidateOnAnimation(DiscoBallView.this);
            }
        });
        // Also registers this view with the application event queue; onDetachedFromWindow removes
        // it.
        CommonApplication.getInstance().getEventQueue().addListener(this);
    }

    /**
     * Stops the endless pulse and event delivery while the view is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        choreographer.cancel();
        CommonApplication.getInstance().getEventQueue().removeListener(this);
    }

    /**
     * Re-registers for events and resumes the pulse if betting is open, since detaching cancelled
     * it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CommonApplication.getInstance().getEventQueue().addListener(this);
        if (bjContext.getBetManager().isBettingTime() && !choreographer.isRunning()) {
            choreographer.start();
        }
    }

    /**
     * Concurrent map so updateViewModels can remove entries while iterating its key set.
     */
    Map<BetPosition, BetPositionViewModel> viewModels = new ConcurrentHashMap<>();
    final BJContext bjContext;

    /**
     * Seat count read once from the game context at construction.
     */
    int playersCount;

    /*******************************
     * Visual Customization
     ******************************/

    public void setChipsVisibility(boolean chipsVisibility) {
        // Redraws at once so chips appear or disappear without waiting for another update.
        this.showChips = chipsVisibility;
        invalidate();
    }

    public void setShowChips(boolean showChips) {
        setChipsVisibility(showChips);
    }

    /**
     * Receives the chip animations started by onEvent; it must be set before an ANIMATE_CHIPS
     * event arrives.
     */
    public void setBettingAnimator(IBettingAnimator bettingAnimator) {
        this.bettingAnimator = bettingAnimator;
    }

    /**
     * Mapping is read on every draw and tap, so a new provider takes effect at the next frame.
     */
    public void setPositionProvider(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }

    IBettingAnimator bettingAnimator;
    PositionProvider positionProvider;


    /**
     * For each player position in an ANIMATE_CHIPS group, animates its amount towards every drawn
     * spot whose kind matches that position's kind.
     */
    @Override
    public <T> void onEvent(Event<T> eventInfoType, T eventData) {
        switch (eventInfoType.getType()) {
            case ANIMATE_CHIPS:
                BetGroup<PlayerPosition> bets = Event.EVENT_ANIMATE_CHIPS.getValue(eventData);
                for (Map.Entry<PlayerPosition, BalanceUnit> entry : bets.entrySet()) {
                    Position position = bjContext.findPosition(entry.getKey());
                    for (BetPosition betPosition : betPlaceArray) {
                        // DP has a null kind, so it matches positions whose kind is null.
                        if (position.getKind() == betPosition.kind) {
                            Rect chipRect = new Rect(viewModels.get(betPosition).region.getBounds());
                            // Same inset as the drawn chips, so animated chips land where the
                            // static chips will be drawn.
                            chipRect.inset((int) (chipRect.width() * CHIP_PADDING), (int) (chipRect.height() * CHIP_PADDING));
                            bettingAnimator.animateBetting(position, entry.getValue(), chipRect);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binding entry point for the listed attributes; it refreshes the model and then starts the
     * pulse during betting time or cancels it otherwise.
     */
    @BindingAdapter({"betManager", "occupiedSeatsCount", "ubjTakenSeats", "activePosition", "viewModel", "backgroundColor", "showSideBets"})
    public static void setUpdate(DiscoBallView discoBallView, BlackjackBetManager betManager, int occupiedSeatsCount, Set<Seat> ubjTakenSeats, Position activePosition, BlackjackViewModel viewModel, int backgroundColor, boolean showSideBets) {
        discoBallView.updateViewModel((BJContext) GameContext.getInstance().getAbstractContext(), viewModel);

        // A null bet manager counts as not betting, so the pulse is cancelled.
        if (betManager != null && betManager.isBettingTime()) {
            if (!discoBallView.choreographer.isRunning()) {
                discoBallView.choreographer.start();
            }
        } else {
            discoBallView.choreographer.cancel();
        }

        // Redraws on the next frame even if neither the model nor the pulse state changed.
        ViewCompat.postInvalidateOnAnimation(discoBallView);
    }


    /**
     * Rebuilds betPlaceArray from the model's side-bet settings; a null model leaves the current
     * spots and colours unchanged.
     */
    void updateViewModel(BJContext bjContext, BlackjackViewModel viewModel) {
        if (viewModel != null) {
            this.viewModel = viewModel;
            int backgroundColor = viewModel.getBackgroundColor();
            // The alpha byte is ANDed with 0xcc, so an opaque colour becomes alpha 0xcc while an
            // alpha of 0x80 stays 0x80; the colour channels are kept.
            bgBallPaint.setColor(backgroundColor & 0xccffffff);
            ArrayList<BetPosition> positions = new ArrayList<>();
            // Side bets hidden leaves only MAIN; DP and PP are added together under the pair
            // side-bet switch.
            if (viewModel.isShowSideBets()) {

                if (bjContext.is21plus3Enabled()) {
                    positions.add(BetPosition._21_plus_3);
                }

                if (bjContext.isPairSideBetsEnabled()) {
                    positions.add(BetPosition.DP);
                    positions.add(BetPosition.PP);
                }
            }

            // With every side bet enabled the list [21+3, DP, PP] becomes [PP, DP, 21+3], placing
            // PP on the left and 21+3 on the right of the arc.
            Collections.reverse(positions);
            // MAIN must be last because drawBetPositions treats the final entry as the centre
            // spot.
            positions.add(BetPosition.MAIN);

            betPlaceArray = positions.toArray(new BetPosition[positions.size()]);

            // Models are rebuilt only when the count differs, so a change that keeps the same
            // number of spots keeps the existing models.
            if (viewModels.keySet().size() != positions.size()) {
                updateViewModels(positions);
            }
        }
    }

    /**
     * Removes models for inactive spots and adds fresh ones for newly active spots, keeping cached
     * layouts for spots that stay.
     */
    private void updateViewModels(ArrayList<BetPosition> positions) {
        // Removing while iterating is allowed because ConcurrentHashMap's key set iterator is
        // weakly consistent.
        for (BetPosition pos : viewModels.keySet()) {
            if (!positions.contains(pos)) {
                viewModels.remove(pos);
            }
        }

        for (int i = 0; i < positions.size(); i++) {
            BetPosition position = positions.get(i);
            if (!viewModels.keySet().contains(position)) {
                viewModels.put(position, new BetPositionViewModel(position));
            }
        }
    }

    /**
     * Binding adapter for any View: fades to the target alpha when asked, otherwise sets it at
     * once.
     */
    @BindingAdapter({"android:alpha", "shouldAnimateAlpha"})
    public static void animateAlpha(View view, float alpha, boolean shouldAnimateAlpha) {
        if (shouldAnimateAlpha) {
            view.animate().alpha(alpha).start();
        } else {
            view.setAlpha(alpha);
        }
    }
}
