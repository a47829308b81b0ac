/*
 * Draws a roulette betting table as a list of zones, each filled, outlined and labelled, and turns
 * touches on those zones into bets through a swappable touch handler. When the bet positions are
 * updated, internalUpdateBetPositions builds the zones for the current size and keeps the bet
 * manager's drop areas in step with them. The zones list is shared by drawing, touch lookup, chip
 * placement and the accessibility helper. Zone backgrounds are painted in draw() before
 * super.draw. onDraw then layers the tracked area, the win highlights, last round's fading chips,
 * the current chips and a tooltip on top. A DISPLAY_WIN event drives the win highlights and the
 * chip fade, and setJackpotOn drives a blurred glow overlay plus gold text gradients.
 */
package com.bralevo.live.roulette.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.roulette.HighlightDrawer;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RoundDeskModel;
import com.bralevo.live.roulette.TableBetManager;
import com.bralevo.live.roulette.model.BetsDeskModel;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.roulette.model.zone.Padding;
import com.bralevo.live.roulette.model.zone.RegularTableZonesFactory;
import com.bralevo.live.roulette.model.zone.Relations;
import com.bralevo.live.roulette.model.zone.Size;
import com.bralevo.live.roulette.model.zone.Zone;
import com.bralevo.live.roulette.model.zone.ZoneFactoryCache;
import com.bralevo.live.roulette.model.zone.ZonesFactory;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;
import com.bralevo.live.roulette.utils.RouletteUtils;
import com.bralevo.live.ui.views.AbstractBetDeskView;
import com.bralevo.live.utils.ChipImages;
import com.bralevo.live.utils.IScreenArea;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Scaler;
import com.bralevo.live.utils.Utils;
import com.transitionseverywhere.utils.ViewOverlayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The generic arguments bind the shared desk base to roulette table positions, RLTDropRect drop
 * areas and the table bet manager. IUpdatable lets state updates either redraw the view or rebuild
 * the touch handler.
 */
public class BetsDeskView extends AbstractBetDeskView<RouletteTablePosition, RLTDropRect, TableBetManager> implements IUpdatable {


    /**
     * Length in milliseconds of one jackpot glow pulse run by choreographer. During the pulse the
     * text gradient also switches on or off.
     */
    public static final int GOLDIFICATION_ANIMATION_DURATION = 800;
    /**
     * Alpha below this value counts as invisible, so no glow overlay is added when the pulse
     * starts.
     */
    public static final float EPSILON = 0.01f;
    private static final String TAG = BetsDeskView.class.getSimpleName();
    /**
     * Margin in pixels added on every side of jackpotCache so the blurred glow can spread past the
     * view's edges. For example, a 1080x600 view gets a 1280x800 bitmap.
     */
    private static final int GAP = 100;


    /**
     * Position ids that the tail-bet handler bets on as soon as the finger enters them, without
     * waiting for TAIL_BET_DELAY. The same ids are the outside areas lit by drawWinningAreas.
     */
    public static final List<Integer> SINGLE_BET_POSITIONS_WITH_NEIGHBORS = Arrays.asList(
            152, 153, 154,
            155, 156, 157,
            158, 159,
            162, 163,
            160, 161
    );
    /**
     * Matches a drop area whose position id is in SINGLE_BET_POSITIONS_WITH_NEIGHBORS.
     */
    private static final Utils.Filter<RLTDropRect> CORNER_CASES_FILTER = new Utils.Filter<RLTDropRect>() {
        public boolean apply(RLTDropRect rltDropRect) {
            return SINGLE_BET_POSITIONS_WITH_NEIGHBORS.contains(rltDropRect.id.id);
        }
    };
    /**
     * Milliseconds that must pass since ACTION_DOWN before entering a new area places a tail bet.
     * It is compared with event time minus down time.
     */
    private static final int TAIL_BET_DELAY = 100;

    /**
     * Area currently under the finger. drawTrack highlights it together with its neighbors, and
     * resetTrack clears it.
     */
    private RLTDropRect _trackRect;

    /**
     * Used on the next onMeasure, as width divided by height. Unlike the XML aspectRatio
     * attribute, it is not inverted for vertical layouts, and it does not request a new layout.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public enum Table {
        FRENCH,
        REGULAR
    }

    private enum Rotation {
        LEFT, RIGHT
    }

    public interface ZoneDrawer {
        void draw(Canvas canvas, Zone zone);
    }

    protected final Paint paint = new Paint();
    protected RouletteContext gameContext;
    protected DisplayMetrics displayMetrics;
    protected final boolean zoomable;
    protected Scaler scaler;
    protected TextPaint textPaint;
    protected Paint strokePaint;
    protected Paint fillPaint;
    /**
     * -1 means no winning number is shown. DISPLAY_WIN sets it, and a delayed task resets it to -1
     * after 5000 ms.
     */
    protected short winNumber = -1;
    /**
     * Text sizes as fractions of getSmallestSide(). Number zones 0–36 use regularTextSize; all
     * other zones use sideTextSize.
     */
    protected float regularTextSize;
    protected float sideTextSize;
    /**
     * Handler that onTouchEvent forwards to. It is replaced by initTouchHandler and by
     * disableTouch.
     */
    protected TouchHandler touchHandler;

    /**
     * Chip bounds, reused for every chip so onDraw does not allocate. Both drawChip and
     * drawLastChips overwrite it before each draw.
     */
    RectF drawRect = new RectF();
    /**
     * Alpha at the last redraw triggered by the chip fade. It is compared with new frames so small
     * changes are skipped.
     */
    private float lastAlpha = 0f;
    /**
     * Number sets checked by drawWinningAreas to decide which outside areas to highlight for the
     * winning number.
     */
    private Short[] reds = new Short[]{1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36};
    private Short[] tops = new Short[]{3, 6, 9, 12, 15, 18, 21, 24, 27, 30, 33, 36};
    private Short[] middles = new Short[]{2, 5, 8, 11, 14, 17, 20, 23, 26, 29, 32, 35};
    private Short[] bottoms = new Short[]{1, 4, 7, 10, 13, 16, 19, 22, 25, 28, 31, 34};
    protected int highlightColor;
    private int paintStrokeColor;
    private float paintStrokeWidth;
    protected List<Zone> zones = new ArrayList<Zone>();
    private float aspectRatio;
    /**
     * The constructor always overwrites this with the vertical attribute, which defaults to false.
     */
    private boolean vertical = UIConfigUtils.isTabletPortrait();
    /**
     * Pairs the save in transformCanvas with the restore in restoreCanvas, so a second transform
     * call before the restore adds no extra save.
     */
    private boolean canvasTransformed;
    protected boolean isNewStyle = false;
    private boolean touchDisabled = false;
    private boolean tooltipEnabled = false;
    /**
     * Fade of last round's chips, started on DISPLAY_WIN. Its current value is read as the chip
     * alpha in drawLastChips.
     */
    ValueAnimator chipsAnimation;

    /**
     * Prebuilt handlers that disableTouch picks from. The zoom-only variant wraps a
     * DisabledTouchHandler, so pinch zoom still works while betting is off.
     */
    private ScalerTouchHandler simpleScaleHandler = new ScalerTouchHandler();
    private DisabledTouchHandler disabledTouchHandler = new DisabledTouchHandler();
    private final HighlightDrawer highlighDrawer = new HighlightDrawer();
    private final PointerPopupDrawer popupDrawer = new PointerPopupDrawer();
    private RouletteViewModel.PopupInfo tooltip;

    /**
     * Semi-transparent white (alpha 160 of 255) used to paint the area shapes that are blurred
     * into the jackpot glow.
     */
    Paint jackpotPaint;
    /**
     * Start, middle and end colors of the gold text gradient built by newGradient.
     */
    int[] goldificationGradientColors;
    /**
     * Null until the jackpot state is known. While it is null, the first setJackpotOn call only
     * records the value and does not animate.
     */
    Boolean isJackpotOn = null;
    /**
     * Runs 0 to 1 to 0, so the glow overlay fades in and back out over one duration. Its fraction
     * also decides when the text gradient switches.
     */
    ValueAnimator choreographer = ValueAnimator.ofFloat(0f, 1f, 0f);
    /**
     * Blurred glow bitmap, GAP pixels larger on each side than the view. It is rebuilt in onLayout
     * when the size changes.
     */
    Bitmap jackpotCache = null;
    protected BetsDeskModel model = new BetsDeskModel();


    public BetsDeskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be a RouletteActivity, since it is cast to reach the game context and the
     * bet manager.
     */
    public BetsDeskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, ((RouletteActivity) context).getGameContext().getBetManager());
        this.gameContext = ((RouletteActivity) context).getGameContext();
        this.displayMetrics = getResources().getDisplayMetrics();


        // The styled attributes are recycled in the finally block, even if reading one of them
        // throws.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BetsDeskView);
        try {
            zoomable = array.getBoolean(R.styleable.BetsDeskView_zoomable, false);
            vertical = array.getBoolean(R.styleable.BetsDeskView_vertical, false);
            touchDisabled = array.getBoolean(R.styleable.BetsDeskView_touchDisabled, false);
            tooltipEnabled = array.getBoolean(R.styleable.BetsDeskView_tooltipEnabled, false);
            // getFraction with base 1 and a default of 1 leaves the tooltip unscaled when the
            // attribute is absent.
            float tooltipScale = array.getFraction(R.styleable.BetsDeskView_tooltipScale, 1, 1, 1);
            popupDrawer.applySizeMultiplier(tooltipScale);

            // A default of -1 means there is no fixed aspect ratio, so onMeasure falls back to the
            // standard measuring.
            float tmpAspect = array.getFraction(R.styleable.BetsDeskView_aspectRatio, 1, 1, -1);
            // The attribute is written as width over height for the horizontal table, so a
            // vertical table uses its inverse. For example, 2.0 becomes 0.5.
            if (tmpAspect > 0 && vertical) {
                tmpAspect = 1 / tmpAspect;
            }
            this.aspectRatio = tmpAspect;
            // Only styleVersion 1 selects the new style. It affects zone colors, labels and chip
            // images.
            isNewStyle = array.getInteger(R.styleable.BetsDeskView_styleVersion, 0) == 1;
            highlightColor = array.getColor(R.styleable.BetsDeskView_highlightColor, getResources().getColor(R.color.deskview_area_highlight));
            paintStrokeColor = array.getColor(R.styleable.BetsDeskView_paintStrokeColor, getResources().getColor(R.color.new_rlt_table_border));
            paintStrokeWidth = array.getFloat(R.styleable.BetsDeskView_paintStrokeWidth, 3);
            // Example: with the default 0.12 and a smallest side of 300 px, number labels are 36
            // px.
            regularTextSize = array.getFraction(R.styleable.BetsDeskView_regularTextSize, 1, 1, 0.12f);
            sideTextSize = array.getFraction(R.styleable.BetsDeskView_sideTextSize, 1, 1, 0.10f);

        } finally {
            array.recycle();
        }
        // Runs before setTouchDisabled so that the Scaler exists when disableTouch picks the
        // zoom-only handler. It also means setTouchDisabled(false) leaves this handler in place.
        initTouchHandler();

        jackpotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        jackpotPaint.setStyle(Paint.Style.FILL);
        jackpotPaint.setColor(Color.WHITE);
        jackpotPaint.setAlpha(160);


        // Three colors, matched to the gradient stops 0.15, 0.5 and 0.85 used in newGradient.
        goldificationGradientColors = new int[]{
                getResources().getColor(R.color.jp_goldification_start),
                getResources().getColor(R.color.jp_goldification_middle),
                getResources().getColor(R.color.jp_goldification_end)
        };

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(paintStrokeColor);
        strokePaint.setStrokeWidth(paintStrokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);


        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.rlt_table_text));
        textPaint.setTextAlign(Paint.Align.CENTER);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        setTouchDisabled(touchDisabled);

        // Some devices draw the table with a software layer, as decided by HighlightDrawer.
        if (HighlightDrawer.shouldDrawBetsDeskSoftware()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Exposes each zone to accessibility services as a virtual view whose id is the zone's
        // position id.
        exploreByTouchHelper = new ExploreByTouchHelper(this) {
            @Override
            protected int getVirtualViewAt(float x, float y) {
                // Returns the first zone whose bounds contain the point. updatePlacesList sorts
                // zones so that corners and splits are tested first.
                for (Zone zone : zones) {
                    if (zone.bounds.contains((int) x, (int) y)) {
                        return zone.position.id;
                    }
                }
                // No zone contains the point, so the host view itself is reported.
                return INVALID_ID;
            }

            @Override
            protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
                for (Zone zone : zones) {
                    virtualViewIds.add(zone.position.id);
                }
            }

            @Override
            protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
                // The loop does not stop early, so the last zone with a matching id is used.
                Zone resultZone = null;
                for (Zone zone : zones) {
                    if (zone.position.id == virtualViewId) {
                        resultZone = zone;
                    }
                }
                if (resultZone != null) {
                    // The spoken description is the numeric position id only.
                    event.setContentDescription(String.valueOf(resultZone.position.id));
                    event.getText().add(String.valueOf(resultZone.position.id));
                }
            }

            @Override
            protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
                Zone resultZone = null;
                for (Zone zone : zones) {
                    if (zone.position.id == virtualViewId) {
                        resultZone = zone;
                    }
                }
                if (resultZone != null) {
                    // The float bounds are truncated to ints for the node.
                    node.setBoundsInParent(new Rect((int) resultZone.bounds.left, (int) resultZone.bounds.top,
                            (int) resultZone.bounds.right, (int) resultZone.bounds.bottom));
                    node.setContentDescription(String.valueOf(resultZone.position.id));
                    node.setViewIdResourceName(String.valueOf(resultZone.position.id));

                    // The node text is the total stake on that position, and is left unset when
                    // there is no bet.
                    BalanceUnit bet = getBetForZone(resultZone);
                    if (bet != null) {
                        node.setText(String.valueOf(bet.getTotalValue()));
                    }
                    node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
                }
            }

            @Override
            protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
                boolean result = false;
                // A click only refreshes the virtual view and announces TYPE_VIEW_CLICKED. It does
                // not call performBet.
                if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
                    result = true;
                    BetsDeskView.this.exploreByTouchHelper.invalidateVirtualView(virtualViewId);
                    BetsDeskView.this.exploreByTouchHelper.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                }
                return result;
            }
        };
        ViewCompat.setAccessibilityDelegate(this, exploreByTouchHelper);

        // One listener object handles both the pulse frames (overlay alpha) and its start and end
        // (adding and removing the overlay).
        PulsationOverlayAnimationListenerAdapter animatorListener = new PulsationOverlayAnimationListenerAdapter();
        choreographer.addUpdateListener(animatorListener);
        choreographer.addListener(animatorListener);
        choreographer.setDuration(GOLDIFICATION_ANIMATION_DURATION);

        // The initial state is assigned directly, so the first setJackpotOn call with the same
        // value does not pulse.
        if (gameContext.getJackpotState() != null)
            isJackpotOn = gameContext.isJackpotOn();
    }

    /**
     * The first call only records the value. After that, only a change of value starts the glow
     * pulse, and repeating the current value does nothing.
     */
    public void setJackpotOn(boolean flag) {
        boolean initialCall = isJackpotOn == null;

        if (initialCall || isJackpotOn != flag) {
            isJackpotOn = flag;

            if (!initialCall) {
                choreographer.start();
            }
        }
    }

    protected BalanceUnit getBetForZone(Zone resultZone) {
        return betManager.getTotalBet(resultZone.position);
    }

    /**
     * true always disables touch. false rebuilds the handler only when touch was disabled before,
     * so an already enabled handler is kept.
     */
    public void setTouchDisabled(final boolean touchDisabled) {
        if (touchDisabled) {
            disableTouch();
        } else if (this.touchDisabled) {
            this.touchDisabled = false;
            initTouchHandler();
        }
    }

    /**
     * A zoomable view keeps pinch zoom through the zoom-only handler. That handler relies on the
     * scaler created earlier by initTouchHandler.
     */
    public void disableTouch() {
        touchHandler = zoomable ? simpleScaleHandler : disabledTouchHandler;
        this.touchDisabled = true;
    }

    /**
     * Fits the fixed aspect ratio inside the offered size and ignores the measure spec modes. With
     * ratio 2, a 1000x400 spec gives 800x400 because 2.5 > 2, and a 600x400 spec gives 600x300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            int width;
            int height;

            float givenAspectRatio = (float) widthSize / heightSize;

            if (givenAspectRatio > aspectRatio) {
                height = heightSize;
                width = Math.round(height * aspectRatio);
            } else {
                width = widthSize;
                height = Math.round(width / aspectRatio);
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout, but the glow bitmap is only rebuilt when the view size has
        // changed.
        prepareJackpotGlow();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // Hover events go to the accessibility helper first, so explore-by-touch can focus single
        // zones.
        if (exploreByTouchHelper.dispatchHoverEvent(event)) {
            return true;
        }
        return super.dispatchHoverEvent(event);
    }

    /**
     * The tail-bet handler is used only when both the feature flag and the user preference are on;
     * the preference defaults to on. When the view is zoomable, each call creates a new Scaler and
     * wraps the handler, which drops any earlier zoom.
     */
    protected void initTouchHandler() {
        CommonApplication application = CommonApplication.getInstance();
        if (application.getConfig().features.tailBetEnabled && application
                .getUserPreferences().getBoolean("com.bralevo.prefs.enable_trail_bet", true)) {
            touchHandler = new TailBetTouchHandler(false);
        } else {
            touchHandler = new TouchHandler();
        }
        if (zoomable) {
            scaler = new Scaler(this);
            touchHandler = new ScalerTouchHandler(touchHandler);
        }
    }

    @Override
    protected void handleEvent(Event<?> event, Object eventData) {
        super.handleEvent(event, eventData);
        switch (event.getType()) {
            case DISPLAY_WIN:
                // Chips from the last round start fully opaque for the new fade.
                lastAlpha = 1f;
                Pair<Integer, BalanceUnit> value = Event.EVENT_DISPLAY_WIN.getValue(eventData);
                winNumber = value.first.shortValue();
                // Removes the win highlight after 5000 ms and redraws.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        winNumber = -1;
                        invalidate();
                    }
                }, 5000);
                // hasLastBets needs winNumber to differ from -1, which it now does, so only the
                // presence of last-round bets decides whether the fade runs.
                if (hasLastBets()) {
                    // Holds alpha at 1 until 75% of the 3000 ms (2250 ms), then falls linearly to
                    // 0 over the last 750 ms.
                    PropertyValuesHolder pvh = PropertyValuesHolder
                            .ofKeyframe("", Keyframe.ofFloat(0, 1),
                                    Keyframe.ofFloat(.75f, 1),
                                    Keyframe.ofFloat(1f, 0));
                    chipsAnimation = ValueAnimator.ofPropertyValuesHolder(pvh).setDuration(3000);
                    chipsAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Float friction = (Float) animation.getAnimatedValue();
                            // Redraws only when alpha has moved more than 0.05 since the last
                            // redraw, or has reached 0 so the final transparent frame is drawn.
                            // For example, going from 1.0 to 0.96 is skipped and 0.94 triggers a
                            // redraw.
                            if (0.05f < Math.abs(lastAlpha - friction) || friction == 0) {
                                lastAlpha = friction;
                                invalidate();
                            }
                        }
                    });
                    chipsAnimation.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            // Clearing the last bets on cancel as well as on end makes
                            // drawLastChips stop drawing them either way.
                            gameContext.getViewModel().setLastBets(null);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            gameContext.getViewModel().setLastBets(null);
                        }
                    });
                    chipsAnimation.start();
                }

                invalidate();
                break;

            case GAME_TABLE_CLOSED:
            case ON_END_BETTING:
                // Zoom is reset when the table closes or betting ends. The scaler exists only for
                // zoomable views.
                if (scaler != null) {
                    scaler.reset();
                }
                break;
            case SHOW_UNDERLIMIT_TOOLTIP:
            case HIDE_UNDERLIMIT_TOOLTIP:
                invalidate();
                break;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch behavior depends on which handler is currently installed.
        return touchHandler.onTouchEvent(event);
    }

    /**
     * Zone fills and labels are painted before super.draw, so everything drawn in onDraw sits on
     * top of them. The scaler transform wraps the whole pass. Split zones get no fill and no
     * label.
     */
    @Override
    public void draw(Canvas canvas) {
        transformCanvas(canvas);
        for (Zone zone : zones) {
            if (!RouletteUtils.isSplit(zone.position.id)) {
                int colorResId = RouletteUtils.getColorById(zone.position.id, isNewStyle);
                fillPaint.setColor(getResources().getColor(colorResId));
                drawZone(canvas, zone);
                prepareTextPaint(zone);
                drawText(canvas, zone);
            }
        }
        super.draw(canvas);
        restoreCanvas(canvas);
    }

    /**
     * Labels are centered on the zone's anchor point.
     */
    protected void drawText(Canvas canvas, Zone zone) {
        float x = zone.anchor.x;
        float y = zone.anchor.y;
        drawText(canvas, zone, getZoneText(zone), x, y, Paint.Align.CENTER);
    }

    /**
     * The paint alignment decides how each line sits relative to the anchor x. The block is
     * centered vertically by shifting up half its height. Rotated labels are turned ±90° about the
     * anchor, shifted by half the block height so the rotated block stays centered. The gradient
     * is set after save, in the layout's local coordinates.
     */
    protected void drawText(Canvas canvas, Zone zone, CharSequence zoneText, float x, float y, Paint.Align align) {
        textPaint.setTextAlign(align);
        StaticLayout textLayout = createStaticLayout(canvas, zoneText);
        canvas.save();
        updateTextPaintShader(zone, textLayout.getLineWidth(0), textLayout.getHeight());

        if (shouldRotateText(zone)) {
            Rotation direction = getRotationDirection();
            canvas.translate((direction == Rotation.LEFT) ? (x + textLayout.getHeight() / 2f) : (x - textLayout.getHeight() / 2f), y);
            canvas.rotate((direction == Rotation.LEFT) ? 90 : -90, 0f, 0f);
        } else {
            canvas.translate(x, y - textLayout.getHeight() / 2f);
        }

        textLayout.draw(canvas);

        canvas.restore();
    }

    /**
     * The layout is as wide as the canvas, so short labels never wrap. A line spacing multiplier
     * of 0.78 tightens multi-line labels.
     */
    @NonNull
    protected StaticLayout createStaticLayout(Canvas canvas, CharSequence text) {
        return new StaticLayout(text, textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 0.78f, 0.f, true);
    }

    /**
     * Coordinates are local to the text origin. A horizontal gradient spans the text width,
     * starting left of the anchor for CENTER or RIGHT alignment; a 40 px wide centered label runs
     * from -20 to 20. A rotated label gets a gradient from 0 to the text height. With CLAMP, the
     * outer 15% at each end stays in the solid end colors.
     */
    private LinearGradient newGradient(boolean rotated, float gradientWidth, float gradientHeight) {
        float x0, y0, x1, y1;
        if (!rotated) {
            // horizontal gradient
            x0 = 0;
            switch (textPaint.getTextAlign()) {
                case CENTER:
                    x0 = -gradientWidth / 2;
                    break;
                case LEFT:
                    break;
                case RIGHT:
                    x0 = -gradientWidth;
                    break;
            }

            x1 = x0 + gradientWidth;
            y0 = y1 = 0f;
        } else {
            // vertical gradient
            x0 = x1 = 0;
            y0 = 0;
            y1 = gradientHeight;
        }
        return new LinearGradient(x0, y0, x1, y1, goldificationGradientColors,
                new float[]{0.15f, 0.5f, 0.85f}, Shader.TileMode.CLAMP);
    }

    /**
     * The fill comes first so the border is drawn over its edge.
     */
    protected void drawZone(Canvas canvas, Zone zone) {
        canvas.drawPath(zone.path, fillPaint);
        canvas.drawPath(zone.path, strokePaint);
    }

    /**
     * Example: id 17 on a table with a 300 px smallest side uses regularTextSize × 300. Horizontal
     * text scale is reset to 1 except on 4:3 tablets, where any scale set earlier is kept.
     */
    protected void prepareTextPaint(Zone zone) {
        if (zone.position.id >= 0 && zone.position.id <= 36) {
            textPaint.setTextSize(regularTextSize * getSmallestSide());
        } else {
            textPaint.setTextSize(sideTextSize * getSmallestSide());
        }
        if (!UIConfigUtils.isTablet4x3()) {
            textPaint.setTextScaleX(1);
        }
    }

    /**
     * While the pulse runs, gold text switches at the halfway point. Turning the jackpot on shows
     * gold from the peak of the glow onwards, and turning it off keeps gold until the peak. At
     * rest, gold shows only when isJackpotOn is true, and null counts as off.
     */
    protected void updateTextPaintShader(Zone zone, float textWidth, float textHeight) {
        LinearGradient linearGradient = newGradient(shouldRotateText(zone), textWidth, textHeight);

        boolean animationAdjustedTextGradientEnabled;
        if (choreographer.isRunning()) {
            float animationProgress = choreographer.getAnimatedFraction();
            animationAdjustedTextGradientEnabled = (isJackpotOn && animationProgress > 0.5f)
                    || (!isJackpotOn && animationProgress < 0.5f);
        } else {
            animationAdjustedTextGradientEnabled = (isJackpotOn != null && isJackpotOn);
        }

        if (linearGradient == null || !animationAdjustedTextGradientEnabled) {
            textPaint.setShader(null);
        } else {
            textPaint.setShader(linearGradient);
        }
    }


    /**
     * Returns the short side of the table in either orientation: the content width when vertical,
     * the content height otherwise, with padding removed.
     */
    protected int getSmallestSide() {
        return isVertical() ? getWidth() - getPaddingLeft() - getPaddingRight() :
                getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private Rotation getRotationDirection() {
        return isVertical() ? Rotation.LEFT : Rotation.RIGHT;
    }

    /**
     * Only ids above 36 that are not neighbors group bets are considered. When horizontal, ids
     * 152–154 are rotated and the other side areas are not. Vertical inverts this through the XOR.
     */
    protected boolean shouldRotateText(Zone zone) {
        boolean rotate = false;
        if (zone.position.id > 36 && !Relations.isNeighborsGroupbet(zone.position.id)) {
            boolean vertical = isVertical();
            rotate = zone.position.id == 152 || zone.position.id == 153 || zone.position.id == 154;
            rotate ^= vertical;
        }
        return rotate;
    }

    protected CharSequence getZoneText(Zone zone) {
        return RouletteUtils.getText(getContext(), zone.position.id, false, isNewStyle);
    }

    /**
     * Subclasses override this factory together with getMapType and getTableType to draw other
     * table layouts.
     */
    @NonNull
    protected ZonesFactory getZoneFactory() {
        return new RegularTableZonesFactory(RouletteTablePosition.Map.MAIN);
    }

    protected RouletteTablePosition.Map getMapType() {
        return RouletteTablePosition.Map.MAIN;
    }

    protected Table getTableType() {
        return Table.REGULAR;
    }

    /**
     * Applies the zoom matrix once per draw pass. Without the flag, a second call would stack
     * another save and concat.
     */
    protected void transformCanvas(Canvas canvas) {
        if (scaler != null && !canvasTransformed) {
            canvas.save();
            canvas.concat(scaler.getMatrix());
            canvasTransformed = true;
        }
    }

    protected void restoreCanvas(Canvas canvas) {
        if (scaler != null && canvasTransformed) {
            canvas.restore();
            canvasTransformed = false;
        }
    }

    /**
     * Order matters: drop spots are initialized, zones are rebuilt for the current size, and only
     * then are the drop areas synced to those zones. Always reports success.
     */
    @Override
    protected boolean internalUpdateBetPositions() {
        model.initializeDropSpots(betManager);
        updateZones();
        updatePlacesList(betManager.getPlacesList());
        return true;
    }

    /**
     * Before the first layout the width or height is 0, so zones stays empty and drawing, touch
     * and chip lookups find nothing. Zone sets come from a cache keyed on factory, map, table
     * type, size, padding and orientation.
     */
    protected void updateZones() {
        if (getWidth() == 0 || getHeight() == 0) {
            zones = new ArrayList<Zone>();
        } else {
            ZonesFactory factory = getZoneFactory();
            Padding padding = new Padding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            zones = ZoneFactoryCache.getZones(factory, getMapType(), getTableType(), new Size(this.getWidth(), this.getHeight()), padding, isVertical());
        }
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    protected BetPlaceList<RouletteTablePosition, RLTDropRect> getCurrentDescPlacesList() {
        return betManager.getPlacesList();
    }

    /**
     * Each zone gets a drop area: a missing one is added, and an existing one takes the zone's
     * current area. Both lists are then sorted with the same ordering, so hit tests and drawing
     * see corners, then splits, then the rest.
     */
    protected void updatePlacesList(BetPlaceList<RouletteTablePosition, RLTDropRect> placesList) {
        for (Zone zone : zones) {
            RLTDropRect dropRect = placesList.findByType(zone.position);
            if (dropRect == null) {
                placesList.add(new RLTDropRect(zone.position, zone.getArea()));
            } else {
                dropRect.setArea(zone.getArea());
            }
        }
        placesList.sortBetPlaces(betPlacesComparator(new IdMapper<RLTDropRect>() {
            @Override
            public int getId(RLTDropRect item) {
                return item.id.id;
            }
        }));
        Collections.sort(zones, betPlacesComparator(new IdMapper<Zone>() {
            @Override
            public int getId(Zone item) {
                return item.position.id;
            }
        }));
    }

    /**
     * Extracts the position id that betPlacesComparator sorts by.
     */
    interface IdMapper<T> {
        int getId(T item);
    }

    // Orders corners first, then splits, then all other positions
    private static <T> Comparator<T> betPlacesComparator(final IdMapper<T> mapper) {
        return new Comparator<T>() {
            @Override
            public int compare(T lt, T rt) {
                int result = 0;
                final int lid = mapper.getId(lt);
                final int rid = mapper.getId(rt);
                // The corner test wins over the split test, so a corner against a split gives -1.
                // Two ids in the same group give 0, and Collections.sort is stable, so zones keep
                // their earlier order within a group.
                if (RouletteUtils.isCorner(lid) && !RouletteUtils.isCorner(rid)) {
                    result = -1;
                } else if (!RouletteUtils.isCorner(lid) && RouletteUtils.isCorner(rid)) {
                    result = 1;
                } else if (RouletteUtils.isSplit(lid) && !RouletteUtils.isSplit(rid)) {
                    result = -1;
                } else if (!RouletteUtils.isSplit(lid) && RouletteUtils.isSplit(rid)) {
                    result = 1;
                }
                return result;
            }
        };
    }


    /**
     * Layer order from bottom to top: tracked area, win highlights, last round's chips, current
     * chips, tooltip.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas, _trackRect);
        if (winNumber >= 0) {
            drawWinningAreas(canvas, RouletteUtils.getWinFillPaint());
        }
        drawLastChips(canvas);
        drawChips(canvas);
        drawTooltip(canvas);
    }

    // Renders a blurred glow of all non-split areas with a GAP margin on each side
    private void prepareJackpotGlow() {
        // The size check subtracts the 2 × GAP margin. The margin also keeps the bitmap at least
        // 200x200 px, so createBitmap gets a positive size even for a zero-size view.
        if (jackpotCache == null ||
                (jackpotCache.getWidth() - GAP * 2 != getWidth()) ||
                (jackpotCache.getHeight() - GAP * 2 != getHeight()))
        {
            jackpotCache = Bitmap.createBitmap(getWidth() + 2 * GAP, getHeight() + 2 * GAP, Bitmap.Config.ARGB_8888);
            Canvas jackpotCanvas = new Canvas(jackpotCache);
            // Shifting by GAP puts view coordinates inside the margin, so the blur has room on
            // every side.
            jackpotCanvas.translate(GAP, GAP);

            for (RLTDropRect rect : getCurrentDescPlacesList()) {
                if (!RouletteUtils.isSplit(rect.intId())) {
                    highlightWinningAreaRect(rect, jackpotCanvas, jackpotPaint);
                }
            }

            // The blur is applied three times in a row, each pass working on the previous result,
            // which widens and softens the glow.
            jackpotCache = HighlightDrawer.blur(getContext(), jackpotCache, 25f);
            jackpotCache = HighlightDrawer.blur(getContext(), jackpotCache, 25f);
            jackpotCache = HighlightDrawer.blur(getContext(), jackpotCache, 25f);
        }
    }

    /**
     * The popup info is read again on every draw and pinned to the chip point of its position.
     * Nothing is drawn when tooltips are disabled or the position has no zone.
     */
    protected void drawTooltip(Canvas canvas) {
        tooltip = gameContext.getViewModel().getPopupInfo();
        if (tooltipEnabled && tooltip != null) {
            IScreenArea area = getAreaForPosition(tooltip.position);
            if (area != null) {
                popupDrawer.draw(canvas, new PointF(area.getChipsX(), area.getChipsY()), tooltip.message);
            }
        }
    }

    /**
     * Chips are sized from the zone of the standard position (id 1 on the main map): its shorter
     * side times the resource factor. Example: an 80x120 zone with factor 0.8 gives 64 px.
     */
    public final float getChipWidth() {
        Zone zone = zoneByPosition(standardPosition());
        final RectF rect = zone.bounds;
        float regionSize = Math.min(rect.width(), rect.height());
        return regionSize * getChipWidthFactor();
    }

    protected RouletteTablePosition standardPosition() {
        return new RouletteTablePosition(1, RouletteTablePosition.Map.MAIN);
    }

    protected float getChipWidthFactor() {
        return getResources().getFraction(R.fraction.rlt_chip_size_factor, 1, 1);
    }

    /**
     * Chips are drawn square.
     */
    public float getChipHeight() {
        return getChipWidth();
    }

    /**
     * Bets on the same id from different maps are merged first, then drawn at the main-map
     * position.
     */
    protected void drawChips(Canvas canvas) {
        Map<Integer, BalanceUnit> positionBets = getPositionBets();
        for (Integer key : positionBets.keySet()) {
            RouletteTablePosition pos = new RouletteTablePosition(key, RouletteTablePosition.Map.MAIN);
            drawChip(canvas, pos, positionBets.get(pos.id));
        }
    }

    /**
     * Only positions whose total reaches their own minimum count toward the sum. For example, 3 on
     * a position with minimum 5 is left out.
     */
    @NonNull
    protected BalanceUnit getTotalBetWithinLimit() {
        Map<Integer, BalanceUnit> positionBets = getPositionBets();
        BalanceUnit totalBet = BalanceUnit.ZERO;
        for (Integer position : positionBets.keySet()) {
            if (positionBets.get(position).getTotalValue() >= RLTDropRect.getMinLimit(position))
                totalBet = totalBet.add(positionBets.get(position).getTotalValue());

        }
        return totalBet;
    }

    /**
     * Keys by id alone, so stakes on equal ids from different maps are added together. The first
     * stake per id is stored as is.
     */
    @NonNull
    private Map<Integer, BalanceUnit> getPositionBets() {
        Map<RouletteTablePosition, BalanceUnit> bets = betManager.getBetsForDrawing();
        Map<Integer, BalanceUnit> positionBets = new HashMap<>();
        for (RouletteTablePosition pos : bets.keySet()) {
            if (positionBets.containsKey(pos.id)) {
                positionBets.put(pos.id, positionBets.get(pos.id).add(bets.get(pos)));
            } else {
                positionBets.put(pos.id, bets.get(pos));
            }
        }
        return positionBets;
    }

    /**
     * A position without a zone draws nothing.
     */
    protected void drawChip(Canvas canvas, RouletteTablePosition pos, BalanceUnit bet) {
        IScreenArea area = getAreaForPosition(pos);
        if (area != null) {
            updateDrawRect(area);
            drawBet(canvas, betManager.getPlacesList().findByType(pos), drawRect, bet);
        }
    }

    /**
     * Unlike getTotalBetWithinLimit, this sums every stake with no minimum check.
     */
    protected BalanceUnit getTotalBet() {
        BalanceUnit totalBet = BalanceUnit.ZERO;
        final Map<RouletteTablePosition, BalanceUnit> bets = betManager.getBetsForDrawing();
        for (BalanceUnit value : bets.values()) {
            totalBet = totalBet.add(value);
        }
        return totalBet;
    }


    /**
     * Centers the chip on the area's chip point. Point (100,50) with a 40 px chip gives the rect
     * 80,30,120,70.
     */
    protected void updateDrawRect(IScreenArea area) {
        final float chipW = getChipWidth();
        final float chipH = getChipHeight();
        final float x = area.getChipsX() - chipW / 2;
        final float y = area.getChipsY() - chipH / 2;
        drawRect.set(x, y, x + chipW, y + chipH);
    }

    protected void drawLastBet(Canvas canvas, BalanceUnit bet, RectF drawRect, float alpha) {
        ChipImages.draw(canvas, bet, drawRect, false, true, isNewStyle, alpha);
    }

    /**
     * Alpha comes from the current fade value, and is 1 when no fade has been created yet.
     */
    private void drawLastChips(Canvas canvas) {
        if (hasLastBets()) {
            for (Map.Entry<RouletteTablePosition, BalanceUnit> entry : gameContext.getViewModel().getLastBets().entrySet()) {
                final float chipW = getChipWidth();
                final float chipH = getChipHeight();
                IScreenArea area = getAreaForPosition(entry.getKey());
                if (area != null) {
                    final float x = area.getChipsX() - chipW / 2;
                    final float y = area.getChipsY() - chipH / 2;
                    drawRect.set(x, y, x + chipW, y + chipH);
                    float alpha = 1;
                    if (chipsAnimation != null) {
                        final Float animatedValue = (Float) chipsAnimation.getAnimatedValue();
                        if (animatedValue != null) {
                            alpha = animatedValue;
                        }
                    }
                    drawLastBet(canvas, entry.getValue(), drawRect, alpha);
                }
            }
        }
    }

    /**
     * Last-round chips are shown only while a winning number is displayed and the view model holds
     * a non-empty set of last bets.
     */
    private boolean hasLastBets() {
        return gameContext.getViewModel().getLastBets() != null && !gameContext.getViewModel().getLastBets().isEmpty()
                && winNumber != -1;
    }

    protected void drawBet(Canvas canvas, RLTDropRect rect, RectF drawRect, BalanceUnit bet) {
        boolean isTransparent = isBetTransparent(rect, bet);
        ChipImages.draw(canvas, bet, drawRect, isTransparent, true, isNewStyle);
    }

    /**
     * Starts as transparent. On the old UI, when the within-limit table total is under the table
     * minimum, every chip stays transparent. Otherwise non-main positions are judged on their
     * total across all tables, group bets use isGroupBetLimitViolated, and other positions ask the
     * drop area itself.
     */
    private boolean isBetTransparent(RLTDropRect rect, BalanceUnit bet) {
        boolean betSumLimitViolated, isTransparent = true;
        long minTableLimit = betManager.getSumTableLimit();
        betSumLimitViolated = !BalanceUnit.greaterOrEqual(getTotalBetWithinLimit(), minTableLimit);

        if (gameContext.isNewUi() || !betSumLimitViolated) {
            if (rect.id.source != RouletteTablePosition.Map.MAIN) {
                List<RouletteTablePosition> betPlaces = betManager.getAllTablesPlaces(rect.id);
                bet = betManager.getTotalBet(betPlaces);
            }
            boolean positionLimitViolated;
            boolean groupBetLimitViolated;
            positionLimitViolated = (!RoundDeskModel.isGroupBet(rect.intId()) && rect.isTransparent(bet));
            groupBetLimitViolated = RoundDeskModel.isGroupBet(rect.intId()) && isGroupBetLimitViolated(rect.intId());

            isTransparent = positionLimitViolated || groupBetLimitViolated;
        }
        return isTransparent;
    }

    /**
     * Only preset positions that have a bet on the group's own map are checked, but their amounts
     * are summed across all maps. It returns true as soon as one checked position is under its
     * minimum. Unknown ids return false.
     */
    private boolean isGroupBetLimitViolated(int positionId) {
        final RoundDeskModel.GroupBet gb = RoundDeskModel.GroupBet.fromId(positionId);
        if (gb != null) {
            final Set<Integer> positions = new HashSet<>(gb.preset.getPositions());
            final Set<Integer> filteredPositions = new HashSet<>();
            Map<RouletteTablePosition, BalanceUnit> bets = betManager.getBetsForDrawing();
            final SparseArray<BalanceUnit> groupBetBets = new SparseArray<>();
            for (Integer position : positions) {
                groupBetBets.put(position, BalanceUnit.ZERO);
            }
            for (RouletteTablePosition pos : bets.keySet()) {
                if (positions.contains(pos.id) && pos.source == gb.map) {
                    filteredPositions.add(pos.id);
                }
            }
            for (RouletteTablePosition pos : bets.keySet()) {
                if (positions.contains(pos.id)) {
                    groupBetBets.put(pos.id, bets.get(pos).add(groupBetBets.get(pos.id)));
                }
            }
            for (Integer position : filteredPositions) {
                if (!BalanceUnit.greaterOrEqual(groupBetBets.get(position), RLTDropRect.getMinLimit(position))) {
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    /**
     * paint is shared, so it is reset before each use. The highlight is drawn at alpha 191 of 255
     * over the tracked area and each neighbor that has a zone.
     */
    protected void drawTrack(Canvas canvas, RLTDropRect rect) {
        if (rect != null) {
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(highlightColor);
            paint.setAlpha(191);
            IScreenArea area = getAreaForPosition(rect);
            if (area != null) {
                area.drawHighlight(canvas, paint);
            }
            for (RLTDropRect neighbor : rect.getNeighbors()) {
                IScreenArea neighbors = getAreaForPosition(neighbor);
                if (neighbors != null) {
                    neighbors.drawHighlight(canvas, paint);
                }
            }
        }
    }

    /**
     * Always looks up the main map.
     */
    private RLTDropRect findByType(int id) {
        return getCurrentDescPlacesList().
                findByType(new RouletteTablePosition(id, RouletteTablePosition.Map.MAIN));
    }

    /**
     * The winning number is lit first, then the outside areas chosen from it. For 17: 161 (not in
     * reds), 162 (odd), 158 (1–18), 153 (middles) and 156 (13–24). For 0, only the number itself
     * is lit.
     */
    private void drawWinningAreas(Canvas canvas, Paint paint) {
        if (winNumber != -1) {
            highlightWinPlace(findByType(winNumber), canvas);
        }

        if (Arrays.asList(reds).contains(winNumber)) {
            highlightWinningAreaRect(findByType(160), canvas, paint);
        } else if (winNumber != 0) {
            highlightWinningAreaRect(findByType(161), canvas, paint);
        }
        if (winNumber != 0) {
            if (winNumber % 2 == 0) {
                highlightWinningAreaRect(findByType(163), canvas, paint);
            } else {
                highlightWinningAreaRect(findByType(162), canvas, paint);
            }
        }

        if (winNumber >= 1 && winNumber <= 18) {
            highlightWinningAreaRect(findByType(158), canvas, paint);
        } else if (winNumber >= 19 && winNumber <= 36) {
            highlightWinningAreaRect(findByType(159), canvas, paint);
        }

        if (Arrays.asList(tops).contains(winNumber)) {
            highlightWinningAreaRect(findByType(154), canvas, paint);
        }

        if (Arrays.asList(middles).contains(winNumber)) {
            highlightWinningAreaRect(findByType(153), canvas, paint);
        }

        if (Arrays.asList(bottoms).contains(winNumber)) {
            highlightWinningAreaRect(findByType(152), canvas, paint);
        }

        if (winNumber >= 1 && winNumber <= 12) {
            highlightWinningAreaRect(findByType(155), canvas, paint);
        }

        if (winNumber >= 13 && winNumber <= 24) {
            highlightWinningAreaRect(findByType(156), canvas, paint);
        }

        if (winNumber >= 25 && winNumber <= 36) {
            highlightWinningAreaRect(findByType(157), canvas, paint);
        }
    }

    /**
     * Skips null areas and positions without a zone.
     */
    protected void highlightWinningAreaRect(RLTDropRect rect, Canvas canvas, Paint paint) {
        if (rect != null) {
            IScreenArea areaForPosition = getAreaForPosition(rect);
            if (areaForPosition != null) {
                areaForPosition.drawHighlight(canvas, paint);
            }
        }
    }

    /**
     * Canvas state is saved and restored around the drawer's work, so changes it makes do not
     * affect later layers. The paint it returns is used to draw the area again.
     */
    protected void highlightWinPlace(RLTDropRect rect, Canvas canvas) {
        canvas.save();
        if (rect != null) {
            final IScreenArea area = getAreaForPosition(rect);
            final Paint winPaint = highlighDrawer.drawWinHighlight(getContext(), area, canvas, rect.id);
            area.drawHighlight(canvas, winPaint);
        }
        canvas.restore();
    }

    @Override
    public Set<State> getSupportedStates() {
        return states;
    }

    private final Set<State> states = EnumSet.of(State.BETS, State.TRAIL_BET);

    /**
     * BETS only redraws. TRAIL_BET rebuilds the handler so a changed tail-bet preference applies,
     * unless touch is disabled; when zoomable, this also resets the zoom.
     */
    @Override
    public void update(State state, Object evt) {
        if (State.BETS.check(state)) {
            invalidate();
        }
        if (State.TRAIL_BET.check(state)) {
            if (!touchDisabled) {
                initTouchHandler();
            }
        }
    }

    /**
     * Returns the first zone area containing the point, in the sorted zone order, and maps it to
     * its drop area.
     */
    @Nullable
    private RLTDropRect findByPosition(int x, int y) {
        for (Zone zone : zones) {
            if (zone.getArea().contains(x, y)) {
                return getCurrentDescPlacesList().findByType(zone.position);
            }
        }
        return null;
    }

    /**
     * Down, move and up events are mapped to a drop area. Outside every area the track is cleared.
     * Inside, onTouch always runs, onTouchRectChanged runs when the area differs from _trackRect,
     * and up ends with onUp and a reset. getAction() is not masked, so a second finger's pointer
     * actions and cancel fall into the default branch, which resets and returns false.
     */
    protected class TouchHandler {
        protected boolean onTouchEvent(MotionEvent event) {
            boolean result = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    PointF touchPoint = getTouchPoint(event);
                    RLTDropRect touchedRect = findByPosition((int) touchPoint.x, (int) touchPoint.y);
                    if (touchedRect == null) {
                        reset();
                        // Returning true outside any area keeps the gesture's later events coming
                        // to this view.
                        return true;
                    }
                    onTouch(touchedRect, event);
                    final boolean rectsEqual = rectsEqual(_trackRect, touchedRect);
                    if (!rectsEqual) {
                        onTouchRectChanged(touchedRect, event);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        onUp(touchedRect);
                        reset();
                    }
                    break;
                default:
                    reset();
                    result = false;
            }
            return result;
        }

        void reset() {
            resetTrack();
        }

        void onTouch(RLTDropRect dropRect, MotionEvent event) {
        }

        /**
         * By default this only tracks and highlights the new area.
         */
        void onTouchRectChanged(RLTDropRect dropRect, MotionEvent event) {
            _trackRect = dropRect;
            invalidate();
        }

        /**
         * In the base handler a bet is placed only on release, so a drag across areas bets once,
         * on the last area.
         */
        void onUp(RLTDropRect dropRect) {
            performBet(dropRect);
        }

        PointF getTouchPoint(MotionEvent event) {
            return new PointF(event.getX(), event.getY());
        }
    }

    /**
     * Dragging bets on every area entered more than TAIL_BET_DELAY after the finger went down, and
     * areas in the list bet as soon as they are entered. A tap down and up on one ordinary area
     * bets on release. An area already bet on when it was entered is not bet on again at release.
     */
    class TailBetTouchHandler extends TouchHandler {
        private RLTDropRect lastBetRect;
        private boolean downRectWasChanged;

        private TailBetTouchHandler(final boolean excludeCornerBets) {
            super();
        }

        @Override
        void onTouchRectChanged(RLTDropRect dropRect, MotionEvent event) {
            // Records whether the latest area change came from a later event rather than
            // ACTION_DOWN. In that case onUp places no extra bet.
            downRectWasChanged = event.getAction() != MotionEvent.ACTION_DOWN;
            // On ACTION_DOWN the elapsed time is 0, so only listed areas bet immediately.
            if (event.getEventTime() - event.getDownTime() > TAIL_BET_DELAY || CORNER_CASES_FILTER.apply(dropRect)) {
                performBet(dropRect);
                lastBetRect = dropRect;
            } else {
                lastBetRect = null;
            }
            super.onTouchRectChanged(dropRect, event);
        }

        @Override
        void onUp(RLTDropRect dropRect) {
            if (!downRectWasChanged && !rectsEqual(lastBetRect, dropRect)) {
                performBet(dropRect);
            }
        }

        @Override
        void reset() {
            super.reset();
        }
    }

    /**
     * The last-round chip at this position is removed first, so it is not drawn under the new bet.
     * The bet itself is delegated to the bet manager.
     */
    protected void performBet(RLTDropRect dropRect) {
        if (gameContext.getViewModel().getLastBets() != null){
            gameContext.getViewModel().getLastBets().remove(dropRect.id);
        }
        betManager.onBetTableClick(dropRect);
    }

    @Override
    public void resetTrack() {
        _trackRect = null;
        super.resetTrack();
    }

    /**
     * Wraps another handler. Points are mapped through the zoom matrix, and once the scaler takes
     * an event during a gesture, that gesture neither tracks nor bets.
     */
    protected class ScalerTouchHandler extends TouchHandler {

        final TouchHandler delegate;
        private boolean scalingStarted;

        protected ScalerTouchHandler(final TouchHandler delegate) {
            this.delegate = delegate;
        }

        /**
         * Zoom-only variant used when touch is disabled on a zoomable view.
         */
        protected ScalerTouchHandler() {
            this.delegate = new DisabledTouchHandler();
        }

        @Override
        PointF getTouchPoint(MotionEvent event) {
            // The delegate's point is converted from screen to table coordinates in place.
            PointF pt = delegate.getTouchPoint(event);
            scaler.convert(pt);
            return pt;
        }

        @Override
        protected boolean onTouchEvent(MotionEvent event) {
            // With a disabled delegate, every event skips the area lookup and goes straight to the
            // scaler through onTouch.
            if (delegate instanceof DisabledTouchHandler) {
                onTouch(null, event);
                return true;
            }
            return super.onTouchEvent(event);
        }

        @Override
        void onTouch(RLTDropRect dropRect, MotionEvent event) {
            // A new gesture clears the scaling flag.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                scalingStarted = false;
            }
            // Once the scaler consumes an event, the flag stays set until the gesture ends.
            if (scaler.onTouchEvent(event)) {
                scalingStarted = true;
                invalidate();
            } else {
                delegate.onTouch(dropRect, event);
            }
        }

        @Override
        void reset() {
            delegate.reset();
            super.reset();
        }

        @Override
        void onTouchRectChanged(RLTDropRect dropRect, MotionEvent event) {
            // While scaling, an area change clears the highlight instead of reaching the delegate.
            if (scalingStarted) {
                resetTrack();
            } else {
                delegate.onTouchRectChanged(dropRect, event);
            }
        }

        @Override
        void onUp(RLTDropRect dropRect) {
            // A release that ends a scaling gesture only clears the flag and places no bet.
            if (scalingStarted) {
                scalingStarted = false;
            } else {
                delegate.onUp(dropRect);
            }
        }
    }

    /**
     * Every event maps to point (0,0) and all hooks are empty, so no bet is placed and no area is
     * tracked; reset still clears the track.
     */
    protected class DisabledTouchHandler extends TouchHandler {

        public DisabledTouchHandler() {
            super();
        }

        @Override
        public void onTouchRectChanged(RLTDropRect dropRect, MotionEvent event) {
        }

        @Override
        public void onTouch(RLTDropRect dropRect, MotionEvent event) {
        }

        @Override
        public void onUp(RLTDropRect dropRect) {
        }

        @Override
        public PointF getTouchPoint(MotionEvent event) {
            return new PointF();
        }
    }

    /**
     * Two nulls are equal, and one null is not. Otherwise only the numeric ids are compared, so
     * the same id on different maps counts as equal.
     */
    private static boolean rectsEqual(RLTDropRect r1, RLTDropRect r2) {
        if (r1 == null) {
            return r2 == null;
        } else if (r2 == null) {
            return false;
        }
        return r1.id.id == r2.id.id;
    }

    /**
     * Linear search by id that ignores the map. When no zone matches, for example before layout,
     * it logs an error and returns null.
     */
    protected Zone zoneByPosition(RouletteTablePosition position) {
        for (Zone zone : zones) {
            if (position.id == zone.position.id) {
                return zone;
            }
        }
        Log.e("Roulette", "There is no zone " + position.id + " in map " + this.getClass().getSimpleName());
        return null;
    }

    protected IScreenArea getAreaForPosition(RLTDropRect r) {
        return getAreaForPosition(r.id);
    }

    protected IScreenArea getAreaForPosition(RouletteTablePosition position) {
        Zone zone = zoneByPosition(position);
        return zone != null ? zone.getArea() : null;
    }

    /**
     * Data binding adapter for the jackpotEnabled attribute. It does nothing until the game
     * context has a jackpot state.
     */
    @BindingAdapter("jackpotEnabled")
    public static void setJackpotEnabled(BetsDeskView deskView, boolean isJackpotOn) {
        if (deskView.gameContext.getJackpotState() != null)
            deskView.setJackpotOn(isJackpotOn);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling runs the listener's cancel and end callbacks, which remove any glow overlay
        // still on the window.
        choreographer.cancel();
        if (jackpotCache != null) {
            jackpotCache.recycle();
            // Setting it to null makes the next layout build a new glow bitmap.
            jackpotCache = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * For one pulse, shows the blurred glow bitmap as an overlay on the window's decor view. Its
     * alpha follows the choreographer from 0 to 1 and back to 0.
     */
    private class PulsationOverlayAnimationListenerAdapter
            extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        private ViewGroup sceneRoot;
        private BitmapDrawable drawable;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Nothing happens until onAnimationStart has created the drawable.
            if (drawable != null) {
                Float animatedValue = (Float) choreographer.getAnimatedValue();
                if (animatedValue != null) {
                    // Example: an animated value of 0.5 gives alpha 127.
                    drawable.setAlpha((int) (animatedValue * 255));
                }

                ViewCompat.postInvalidateOnAnimation(BetsDeskView.this);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);

            // The overlay is added only when the view is visible, effectively opaque, actually
            // shown on screen, and has a glow bitmap.
            if ((getVisibility() == View.VISIBLE)
                    && !(getAlpha() < EPSILON)
                    && jackpotCache != null
                    && isShown()
                ) {
                // Using the decor view lets the glow spread beyond this view's bounds and its
                // parent's clipping.
                sceneRoot = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();

                int[] sceneCoords = new int[2];
                int[] glowViewCoords = new int[2];
                sceneRoot.getLocationInWindow(sceneCoords);
                BetsDeskView.this.getLocationInWindow(glowViewCoords);

                // Places the bitmap at the view's position relative to the decor view, moved out
                // by the GAP margin. A view at (40,300) in a window whose decor is at (0,0) gets
                // bounds starting at (-60,200).
                int leftOffset = glowViewCoords[0] - sceneCoords[0] - GAP;
                int topOffset = glowViewCoords[1] - sceneCoords[1] - GAP;

                drawable = new BitmapDrawable(sceneRoot.getContext().getResources(), jackpotCache);
                // Turning the jackpot on tints the white glow yellow; turning it off leaves it
                // white.
                if (isJackpotOn) {
                    drawable.setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
                }
                drawable.setBounds(leftOffset, topOffset, leftOffset + jackpotCache.getWidth(), topOffset + jackpotCache.getHeight());
                ViewOverlayUtils.addOverlay(sceneRoot, drawable);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removes the overlay that was added when the pulse started.
            if (sceneRoot != null && drawable != null) {
                ViewOverlayUtils.removeOverlay(sceneRoot, drawable);
            }

            ViewCompat.postInvalidateOnAnimation(BetsDeskView.this);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            ViewCompat.postInvalidateOnAnimation(BetsDeskView.this);
        }
    }

    /**
     * Assigned once in the constructor, and used by dispatchHoverEvent and by the helper's own
     * click handling.
     */
    private final ExploreByTouchHelper exploreByTouchHelper;
}
