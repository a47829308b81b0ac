/*
 * Draws a blackjack table's betting positions over the video frame and lays out the child views
 * that belong to each position. The position points come from a provider that uses the view size,
 * the video size and the blackjack digital overlay. On the first draw after the points change,
 * each point is turned into a matrix: a flat-space translation, a rotation toward a table center
 * for main hands, and a shared perspective matrix. dispatchDraw then hands those matrices to a
 * drawer for the shadow, positions, round results and bubbles. Children are centered on their
 * position's point, clamped to the visible area, or placed next to another child. A ValueAnimator
 * invalidates on every frame while it runs.
 */
package com.bralevo.live.bj.views.desk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.ActionsState;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.smartmask.ISmartMasksDrawer;
import com.bralevo.live.bj.smartmask.SmartMasksView;
import com.bralevo.live.core.api.BJDigitalOverlay;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.utils.ILoadImageCallback;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class BettingPositionsView extends ViewGroup implements SmartMasksView {
    /**
     * Pixels kept between a clamped player text box and the visible edge in fitPointToScreenSize.
     */
    private static final float MIN_PADDING = 5;
    /**
     * Points in view pixels, keyed by PlayerPosition id. This is null until the view has a nonzero
     * size and the provider returns points.
     */
    private SparseArray<PointF> bettingPositions;
    private PointF dealerBubble;
    /**
     * Built lazily in dispatchDraw and set back to null whenever the points are replaced, so the
     * next draw rebuilds them for the current canvas size.
     */
    private SparseArray<Matrix> bettingPositionsMatrices;
    private DigitalOverlay digitalOverlay;
    private BJDigitalOverlay bjDigitalOverlay;
    /**
     * Cleared at the start of every drawing pass, so each id's model is built at most once per
     * frame and never carried over to the next frame.
     */
    private SparseArray<BettingPositionViewModel> models = new SparseArray<>();
    final BettingPositionsConfig config;
    final BettingPositionsChildViewProducer viewProducer;
    final BettingPositionsProvider positionsProvider;
    private BlackjackViewModel.VideoSize videoSize;
    final BettingPositionDrawer drawer;
    final IBubblesPresenter bubblesController;
    ISmartMasksDrawer smartMasksDrawer;
    int touchSlop;
    Rect rect = new Rect();

    /**
     * Runs from 0 to 1 only to drive redraws; its animated value is not read here. Its duration is
     * set through updateAnimationDuration.
     */
    ValueAnimator choreographer = ValueAnimator.ofFloat(0, 1);

    /**
     * Keyed by canvas size and both shifts, so a rebuild at an unchanged size reuses the
     * perspective matrix and its inverse.
     */
    final Map<MatrixConfigKey, Pair<Matrix, Matrix>> matricesCache;

    public BettingPositionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every animation frame posts an invalidation, so dispatchDraw runs again while the
        // animator runs.
        choreographer.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewCompat.postInvalidateOnAnimation(BettingPositionsView.this);
            }
        });
        // End and cancel each post one more invalidation, so the final state gets drawn after the
        // last frame.
        choreographer.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewCompat.postInvalidateOnAnimation(BettingPositionsView.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                ViewCompat.postInvalidateOnAnimation(BettingPositionsView.this);
            }
        });
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        matricesCache = new HashMap<>();
        bubblesController = new BubblesResultPresenter();
        // The broken-game choice is made once, at construction; the config, producer and provider
        // fields are final and keep it for the view's lifetime.
        if (!getGameContext().isInBrokenGame()) {
            config = new BettingPositionsConfig();
            viewProducer = new BettingPositionsChildViewProducer(this);
            positionsProvider = new BettingPositionsProvider();
        } else {
            config = new BrokenGameBettingPositionsConfig();
            viewProducer = new BrokenGameBettingPositionsChildViewProducer(this);
            positionsProvider = new BrokenGameBettingPositionsProvider(getResources());
        }
        drawer = new BettingPositionDrawer();
        // XML attributes are applied after the variant is chosen, so both config classes are
        // filled from the same attributes.
        BettingPositionsConfig.fillAttributes(config, context, attrs);
    }

    @Override
    public boolean hasBuffer() {
        return smartMasksDrawer != null && smartMasksDrawer.hasBuffer();
    }

    @Override
    public void updateSmartMasks() {
        // Does nothing without a blackjack overlay. When the overlay has smart masks, the
        // background is cleared and the masks drawer paints instead. Otherwise the game context
        // overlay's image mask is loaded as the background, with a callback that ignores every
        // event.
        if (bjDigitalOverlay != null) {
            if (bjDigitalOverlay.getSmartMasks() != null) {
                // setBackground exists only from API 16; older devices use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    setBackground(null);
                } else {
                    setBackgroundDrawable(null);
                }
            } else {
                ILoadImageCallback cb = new ILoadImageCallback() {
                    @Override
                    public void onStartLoading(ImageView imageView, String url) {

                    }

                    @Override
                    public void onImageLoaded(ImageView imageView, String url) {

                    }

                    @Override
                    public void onImageError(ImageView imageView, String url, Throwable throwable) {

                    }
                };
                DigitalOverlay o = getGameContext().getDigitalOverlay();
                if (o != null) {
                    Utils.loadImageToBackground(this, getGameContext().getDigitalOverlay().makeBJDigitalOverlay().getImageMask(), 0, cb);
                }
            }
        }
    }

    @Override
    public void clearSmartMasks() {
        // The buffer is released before the reference is dropped. postInvalidate lets this run off
        // the UI thread.
        if (smartMasksDrawer != null) {
            smartMasksDrawer.clearBuffer();
            smartMasksDrawer = null;
        }
        postInvalidate();
    }

    @Override
    public void setSmartMasksDrawer(ISmartMasksDrawer drawer) {
        // postInvalidate makes the next frame use the new drawer and can be called from any
        // thread.
        this.smartMasksDrawer = drawer;
        postInvalidate();
    }

    public ValueAnimator getChoreographer() {
        return choreographer;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The config decides whether children are drawn under or over the self-drawn content. When
        // the points are null, only this first child pass can run.
        if (config.drawChildrenBeforeSelf()) {
            super.dispatchDraw(canvas);
        }
        if (bettingPositions != null) {
            BJContext bjContext = getGameContext();
            createMatricesIfNeeded(canvas);

            models.clear();

            // Read once into a local, so the null check and the draw use the same drawer even if
            // the field is reset meanwhile.
            ISmartMasksDrawer masksDrawer = smartMasksDrawer;
            if (masksDrawer != null) {
                masksDrawer.draw(canvas);
            }

            // The shadow is drawn before any position, so it lies underneath them.
            if (shouldDrawShadow(bjContext)) {
                drawer.drawShadow(canvas, config.shadow);
            }
            Map<Position, BettingPositionViewModel.RoundResult> roundResults = bjContext.getViewModel().getRoundResults();

            boolean needDrawBubbles = bjContext.getViewModel().isNeedDrawBubbles();
            PlayerPosition activePlayer = bjContext.getActivePositionId();
            // The active position is skipped in the loop and drawn last, so it ends up on top. For
            // example, with keys 1, 2, 3 and 2 active, the order is 1, 3, 2. The loop runs over
            // the matrices' size, which matches the points because the matrices were built from
            // the same array.
            int activePositionIndex = -1;
            for (int i = 0; i < bettingPositionsMatrices.size(); i++) {
                if (activePlayer == null || activePlayer.id != bettingPositions.keyAt(i)) {
                    drawBettingPosition(canvas, bjContext, needDrawBubbles, bettingPositions.keyAt(i));
                } else {
                    activePositionIndex = i;
                }
            }
            if (activePositionIndex != -1) {
                drawBettingPosition(canvas, bjContext, needDrawBubbles, bettingPositions.keyAt(activePositionIndex));
            }

            // Results are drawn only for main positions. Each one is paired with its seat's split
            // result. When the seat is null, splitPosition stays null and is used as the lookup
            // key.
            if (roundResults != null) {
                for (Map.Entry<Position, BettingPositionViewModel.RoundResult> entry : roundResults.entrySet()) {
                    Position position = entry.getKey();
                    if (position.isMainPosition()) {
                        Seat seat = position.getSeat();
                        Position splitPosition = null;
                        if (seat != null) {
                            splitPosition = seat.split;
                        }
                        Matrix matrix = bettingPositionsMatrices.get(position.id.getId());
                        float animatorProgress = bjContext.getViewModel().getAnimatorProgress(BlackjackViewModel.ROUND_RESULTS_ANIMATION);
                        drawer.drawResults(getContext(), canvas, config, bubblesController, matrix, entry.getValue(), roundResults.get(splitPosition), animatorProgress);
                    }
                }
            }
            // The dealer bubble uses the point the provider returned with the current betting
            // positions.
            if (needDrawBubbles) {
                drawer.drawDealerBubble(canvas, config, bubblesController, dealerBubble, bjContext);
            }
            // A debug flag outlines each position's touch area, using the radius from
            // getTouchRadius.
            if (CommonApplication.getInstance().getConfig().debug.debugMickeySelectionAreaHighlight) {
                drawer.drawMickeySelectionAreaHighlight(canvas, getTouchRadius(), bettingPositions);
            }
            if (config.drawChildrenAfterSelf()) {
                super.dispatchDraw(canvas);
            }
        }
    }


    /**
     * Main hands draw Mickey and, when requested, their bubbles. The dealer DP side bet is drawn
     * during betting time for a non-watcher, or whenever a nonzero DP bet exists, because && binds
     * tighter than ||. Any other id draws nothing.
     */
    private void drawBettingPosition(Canvas canvas, BJContext bjContext, boolean needDrawBubbles, int id) {
        PlayerPosition playerPosition = PlayerPosition.valueOf(id);
        BettingPositionViewModel model = getBettingPositionModel(bjContext, id);
        Matrix matrix = bettingPositionsMatrices.get(id);
        if (playerPosition.isMainHand()) {
            // draw Mickey
            drawer.drawMickey(canvas, config, model, matrix, bjContext.isInBrokenGame());
            if (needDrawBubbles) {
                // draw bubbles above hand
                drawer.drawBubbles(canvas, config, bubblesController, matrix, model);
            }
        } else if (playerPosition.id == PlayerPosition.PP_DEALER_SIDE_BET_DP.id) {
            BetDrawingInfo dp = model.sideBets.get(BettingPositionViewModel.SideBet.DP);
            if (bjContext.getBetManager().isBettingTime() && !bjContext.getIsWatcher() ||
                    dp != null && !dp.bet.isZero()) {

                // draw DP
                drawer.drawDP(canvas, config, model, bettingPositionsMatrices.get(id), bjContext.isInBrokenGame());
            }
        }
    }

    /**
     * Takes the squared distances between neighbours in key order, keeps the smallest, then
     * returns half its square root. For example, points (0,0), (30,40), (100,40) give 2500 and
     * 4900, so the result is 50 / 2 = 25. With fewer than two points the loop never runs and the
     * result is sqrt(Float.MAX_VALUE) / 2. The caller must have non-null points.
     */
    float getTouchRadius() {
        float maxD = Float.MAX_VALUE;
        for (int i = 0; i < bettingPositions.size() - 1; i++) {
            int key1 = bettingPositions.keyAt(i);
            PointF pos1 = bettingPositions.get(key1);
            int key2 = bettingPositions.keyAt(i + 1);
            PointF pos2 = bettingPositions.get(key2);
            float dx = pos1.x - pos2.x;
            float dy = pos1.y - pos2.y;
            float d = dx * dx + dy * dy;
            maxD = Math.min(maxD, d);
        }
        return (float) Math.sqrt(maxD) / 2;
    }

    /**
     * The shadow shows only while the betting round is open, an action is pending and at least one
     * seat is taken.
     */
    private boolean shouldDrawShadow(BJContext bjContext) {
        return !GameContext.getInstance().isBettingRoundOver() &&
                bjContext.getActionsState().getCurrentActionType() != ActionsState.Type.NONE &&
                bjContext.getOccupiedSeatsCount() > 0;
    }

    /**
     * Builds the dealer model for the DP id and a player model for any other id, then caches it in
     * models until the next frame clears it.
     */
    private BettingPositionViewModel getBettingPositionModel(BJContext bjContext, int id) {
        BettingPositionViewModel model = models.get(id);
        if (model == null) {
            if (id == PlayerPosition.PP_DEALER_SIDE_BET_DP.id) {
                model = BettingPositionViewModel.createDealerModel(bjContext, bubblesController);
            } else {
                model = BettingPositionViewModel.createPlayerModel(getContext(), bjContext, id, bubblesController);
            }
            models.put(id, model);
        }
        return model;
    }

    /**
     * Each point is mapped through the inverse perspective into flat table space. It is then
     * translated there, rotated for main hands and sent back through the perspective. As a result,
     * each matrix maps its local origin onto the original screen point.
     */
    private void createMatricesIfNeeded(Canvas canvas) {
        if (bettingPositionsMatrices == null) {
            PointF center = config.getScaledCenter(canvas.getWidth(), canvas.getHeight());
            float matrixShiftX = config.getMatrixShiftX();
            float matrixShiftY = config.getMatrixShiftY();

            int size = bettingPositions.size();
            bettingPositionsMatrices = new SparseArray<Matrix>(size);
            Pair<Matrix, Matrix> perspectiveMatrixPair = createPerspectiveMatrixPair(canvas.getWidth(), canvas.getHeight(), matrixShiftX, matrixShiftY);
            Matrix perspectiveMatrix = perspectiveMatrixPair.first;
            Matrix perspectiveMatrixInverted = perspectiveMatrixPair.second;
            for (int i = 0; i < size; i++) {
                int key = bettingPositions.keyAt(i);
                PlayerPosition playerPosition = PlayerPosition.valueOf(key);
                PointF bettingPosition = bettingPositions.get(key);
                float[] dst = new float[2];
                perspectiveMatrixInverted.mapPoints(dst, new float[]{bettingPosition.x, bettingPosition.y});
                PointF bettingPositionInverted = new PointF(dst[0], dst[1]);
                bettingPositionsMatrices.put(key,
                        createBettingPositionMatrix(bettingPositionInverted, playerPosition.isMainHand() ? center : null, perspectiveMatrix));
            }
        }
    }


    /**
     * d insets the top corners by d*w on each side, and k pulls them down by k*h. The bottom
     * corners stay fixed, because the perspective divisor there is 1-2d, which cancels the scale.
     * For example, w=1000, h=500, d=0.1 and k=0.05 map the top corners to (100,25) and (900,25),
     * and the bottom corners stay at (0,500) and (1000,500).
     */
    private Pair<Matrix, Matrix> createPerspectiveMatrixPair(int w, int h, float d, float k) {
        MatrixConfigKey key = new MatrixConfigKey(w, h, d, k);
        Pair<Matrix, Matrix> cachedPair = matricesCache.get(key);
        if (cachedPair == null) {
            float scaleX = 1 - 2 * d;
            float skewX = -d * w / h;
            float transX = d * w;

            float skewY = 0;
            float scaleY = 1 - 2 * d - k;
            float transY = k * h;

            float persp0 = 0;
            float persp1 = -2 * d / h;
            float persp2 = 1;

            Matrix matrix = new Matrix();
            matrix.setValues(new float[]{
                    scaleX, skewX, transX,
                    skewY, scaleY, transY,
                    persp0, persp1, persp2});

            Matrix inverted = new Matrix();
            // The inverse maps screen points back into the flat space that createMatricesIfNeeded
            // works in.
            matrix.invert(inverted);

            Pair<Matrix, Matrix> matricesPair = new Pair<Matrix, Matrix>(matrix, inverted);
            matricesCache.put(key, matricesPair);
            cachedPair = matricesPair;

        }

        return cachedPair;
    }

    /**
     * The angle is atan(dx/dy) toward the rotation point. For example, position (300,400) and
     * center (500,800) give atan(200/400) ≈ 26.57°, applied as preRotate(-26.57). When dy is 0,
     * the division gives ±infinity and the angle becomes ±90°.
     */
    private Matrix createBettingPositionMatrix(PointF bettingPosition, PointF rotationPoint, Matrix perspectiveMatrix) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(bettingPosition.x, bettingPosition.y);
        if (rotationPoint != null) {
            double angleRadians = Math.atan((rotationPoint.x - bettingPosition.x) / (rotationPoint.y - bettingPosition.y));
            float angle = (float) (180 * angleRadians / Math.PI);
            // preRotate turns the local drawing space before the translation is applied, so shapes
            // rotate about their own origin.
            matrix.preRotate(-angle);
        }

        // The perspective is applied last, after the translation and rotation in flat space.
        matrix.postConcat(perspectiveMatrix);
        return matrix;
    }

    /**
     * Replacing the points always drops the matrices. Child views are added only when the view has
     * none yet, so later point changes just move the existing children during layout.
     */
    public void setBettingPositions(SparseArray<PointF> bettingPositions) {
        this.bettingPositions = bettingPositions;
        bettingPositionsMatrices = null;
        if (bettingPositions != null && getChildCount() == 0) {
            addBettingPositionViews(bettingPositions);
        }
        updateSmartMasks();
    }

    /**
     * The table background is added first, then each seated position's views at its point, then
     * the dealer's cards. Child order sets the drawing order, so the background ends up
     * underneath.
     */
    private void addBettingPositionViews(SparseArray<PointF> bettingPositions) {
        BJContext bjContext = getGameContext();
        viewProducer.addTableBackground();
        for (int i = 0; i < bettingPositions.size(); ++i) {
            PlayerPosition position = PlayerPosition.valueOf(bettingPositions.keyAt(i));
            Seat seat = bjContext.findPosition(position).getSeat();
            if (seat != null) {
                viewProducer.addChildViews(bjContext, seat, bettingPositions.valueAt(i));
            }
        }
        viewProducer.addCards(bjContext.getDealer(), null, null);
    }

    /**
     * Hit testing uses each child's hit rect in parent coordinates and ignores child transforms.
     * outLocalPoint is left untouched.
     */
    @Override
    protected boolean isTransformedTouchPointInView(float x, float y, View child, PointF outLocalPoint) {
        Rect frame = new Rect();
        child.getHitRect(frame);
        return frame.contains((int) x, (int) y);
    }

    /**
     * Whatever the flag's value, an invalidation is requested only while the animator is idle,
     * because a running animator already invalidates every frame.
     */
    public void setUpdate(boolean update) {
        if (!choreographer.isRunning()) {
            invalidate();
        }
    }

    /**
     * Returns true for any arguments.
     */
    public static boolean updateOn(Object...fields) {
        return true;
    }

    /**
     * A running animation is never shortened. Its duration is extended so that the requested
     * value is left, only when the requested value exceeds the time left. Otherwise the animator
     * restarts with the new duration.
     */
    @BindingAdapter({"animationDuration"})
    public static void updateAnimationDuration(BettingPositionsView view, long animationDuration) {
        ValueAnimator choreographer = view.getChoreographer();
        if (choreographer.isRunning()) {
            // The guard keeps played + extension from passing Long.MAX_VALUE. For example, with
            // duration 1000 and 800 played, 200 ms are left: a request for 500 sets the duration
            // to 1300, and a request for 100 changes nothing.
            if (choreographer.getDuration() - choreographer.getCurrentPlayTime() < animationDuration) {
                long played = choreographer.getCurrentPlayTime();
                choreographer.setDuration(played + Math.min(animationDuration, Long.MAX_VALUE - played));
            }
        } else {
            choreographer.setDuration(animationDuration);
            choreographer.start();
        }
    }

    /**
     * The blackjack overlay is rebuilt from the stored overlay, so it matches the new video size
     * before the points are recomputed.
     */
    public void setVideoSize(BlackjackViewModel.VideoSize videoSize) {
        this.videoSize = videoSize;
        if (digitalOverlay != null) {
            bjDigitalOverlay = digitalOverlay.makeBJDigitalOverlay();
        }
        updateBettingPositions();
        requestLayout();
        invalidate();
    }

    public void setDigitalOverlay(DigitalOverlay digitalOverlay) {
        if (digitalOverlay != null) {
            this.digitalOverlay = digitalOverlay;
            bjDigitalOverlay = digitalOverlay.makeBJDigitalOverlay();
        } else {
            this.digitalOverlay = null;
            bjDigitalOverlay = null;
        }
        updateBettingPositions();
        requestLayout();
        invalidate();
    }

    /**
     * A zero width or height clears the points, and so does a null provider result. Both cases
     * keep the previous dealerBubble.
     */
    public void updateBettingPositions() {
        int width = getWidth();
        int height = getHeight();
        if (width * height == 0) {
            setBettingPositions(null);
        } else {
            BettingPositionsProvider.BettingPositionsPoints positionsPoints = positionsProvider.getBettingPositions(width, height,
                    videoSize, bjDigitalOverlay);
            if (positionsPoints == null) {
                setBettingPositions(null);
            } else {
                setBettingPositions(positionsPoints.bettingPositions);
                dealerBubble = positionsPoints.dealerBubble;
            }
        }
    }

    /**
     * Chips are located through the main position's matrix. An empty rect is returned until the
     * first draw has built the matrices.
     */
    public RectF getChipRect(Position position) {
        return bettingPositionsMatrices != null ?
                drawer.updateChipRect(getWidth(), config, bettingPositionsMatrices.get(position.getMainPosition().id.id), BettingPositionViewModel.SideBet.fromPosition(position), BettingPositionViewModel.SplitHand.NONE) :
                new RectF(0, 0, 0, 0);
    }

    /**
     * A child's size is the parent size times its percent. If one side is negative, it is derived
     * from the other side through aspectRatio. For example, in a 1000x600 parent with widthPercent
     * 0.2, heightPercent -1 and aspectRatio 1.5, the width is 200 and the height becomes
     * round(200/1.5) = 133. A side that stays at 0 or below falls back to lp.width or lp.height.
     * Children are not measured while either parent size is 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (parentWidth * parentHeight > 0) {
                int width = Math.round(parentWidth * lp.widthPercent);
                int height = Math.round(parentHeight * lp.heightPercent);

                if (height < 0 && width > 0 && lp.aspectRatio > 0) {
                    height = Math.round(width / lp.aspectRatio);
                }

                if (width < 0 && height > 0 && lp.aspectRatio > 0) {
                    width = Math.round(height * lp.aspectRatio);
                }

                int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), width > 0 ? width : lp.width);
                int heightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), height > 0 ? height : lp.height);

                // maxWidthPercent is not read from attributes here and takes effect only on
                // TextView children.
                if (lp.maxWidthPercent > 0 && view instanceof TextView) {
                    ((TextView) view).setMaxWidth(Math.round(parentWidth * lp.maxWidthPercent));
                }

                view.measure(widthSpec, heightSpec);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Points are recomputed on the first layout and whenever bounds change, before any child
        // is placed.
        if (bettingPositions == null || changed) {
            updateBettingPositions();
        }

        if (bettingPositions != null) {
            getLocalVisibleRect(rect);
            // The first pass places children anchored to a betting point. fitPointToScreenSize
            // changes the shared PointF in place, so drawing and other children with the same
            // positionId see the clamped point too.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (shouldSkipLayouting(view)) continue;
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                PointF center = bettingPositions.get(lp.positionId);
                fitPointToScreenSize(rect, center, getWidth(), config);
                if (lp.viewRelation == null) {
                    layoutView(view, lp, center);
                }
            }
            // Related children are placed in a second pass, because getCenter needs the anchor
            // child's final bounds.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (shouldSkipLayouting(view)) continue;
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                if (lp.viewRelation != null) {
                    PointF center = lp.viewRelation.second.getCenter(lp.viewRelation.first, view);
                    layoutView(view, lp, center);
                }
            }
        }
    }

    /**
     * Keeps a player text box that is width*playerTextWidth wide, centered at x plus the text
     * offset, inside rect with MIN_PADDING to spare. It also keeps one main-circle width above the
     * bottom edge. For example, with width 1000, playerTextWidth 0.2, offset ratio 0.1 and x=50,
     * the offset is -45 and the left edge is -95. So x moves to 0+45+100+5 = 150. The offset is
     * computed once, from the point before the shift.
     */
    private void fitPointToScreenSize(Rect rect, PointF point, int width, BettingPositionsConfig config) {
        float anchorX = getPlayerTextOffset(point, rect.width(), config);
        if (point.x + anchorX - width * config.playerTextWidth / 2 < rect.left) {
            point.set(rect.left - anchorX + width * config.playerTextWidth / 2 + MIN_PADDING, point.y);
        }
        if (point.x + anchorX + width * config.playerTextWidth / 2 > rect.right) {
            point.set(rect.right - (width * config.playerTextWidth / 2 + anchorX + MIN_PADDING), point.y);
        }

        if (rect.bottom - point.y < width * config.getMainCircleWidth()) {
            point.set(point.x, rect.bottom - width * config.getMainCircleWidth());
        }
    }

    /**
     * The offset grows with the distance from the horizontal center: positive right of center,
     * negative left of it, and zero at the center.
     */
    public static float getPlayerTextOffset(PointF scaledPoint, int width, BettingPositionsConfig config) {
        return (scaledPoint.x - width / 2.0f) * config.getPlayerTextOffsetRatio();
    }

    /**
     * GONE children and children with foreign layout params are left to the framework.
     */
    private boolean shouldSkipLayouting(View view) {
        return view.getVisibility() == GONE || !(view.getLayoutParams() instanceof LayoutParams);
    }

    /**
     * Centers the child on the point plus its anchor offsets. It relays the child only when its
     * bounds change, except for the cards overlay container.
     */
    private void layoutView(View view, LayoutParams lp, PointF center) {
        int x = (int) (center.x + lp.anchorX);
        int y = (int) (center.y + lp.anchorY);

        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        int l = x - w / 2;
        int t = y - h / 2;
        int r = x + w / 2;
        int b = y + h / 2;
        boolean needLayout = l != view.getLeft() ||
                r != view.getRight() ||
                t != view.getTop() ||
                b != view.getBottom();
        if (needLayout || view.getId() == R.id.cards_overlay_container) { // cards overlay is always laid out again
            view.layout(l, t, r, b);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Wraps the framework default, so every child gets this class's fields with zero percents.
        return new LayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        TypedArray array = null;
        LayoutParams lp = new LayoutParams(super.generateLayoutParams(attrs));
        try {
            array = getContext().obtainStyledAttributes(attrs, R.styleable.BettingPositionsView);
            // With base and pbase set to 1, a value of "50%" gives 0.5. A missing attribute gives
            // -1, which onMeasure treats as unset.
            lp.widthPercent = array.getFraction(R.styleable.BettingPositionsView_layout_positionWidthPercent, 1, 1, -1);
            lp.heightPercent = array.getFraction(R.styleable.BettingPositionsView_layout_positionHeightPercent, 1, 1, -1);
            lp.aspectRatio = array.getFraction(R.styleable.BettingPositionsView_layout_positionAspectRatio, 1, 1, -1);
            lp.anchorX = array.getDimension(R.styleable.BettingPositionsView_layout_anchorX, 0);
            lp.anchorY = array.getDimension(R.styleable.BettingPositionsView_layout_anchorY, 0);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
        return lp;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false makes the framework convert foreign params through
        // generateLayoutParams(ViewGroup.LayoutParams).
        return p instanceof LayoutParams;
    }

    /**
     * Per-child placement data. positionId selects a betting point, anchorX and anchorY shift the
     * child's center from that point, and the percents and aspectRatio drive onMeasure.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * For children created in code: wrap-content size, zero percents so onMeasure uses
         * WRAP_CONTENT, and offsets from the position's point.
         */
        public LayoutParams(int positionId, int anchorX, int anchorY) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.positionId = positionId;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
        }

        public LayoutParams(int positionId) {
            this(positionId, 0, 0);
        }

        float widthPercent;
        float heightPercent;
        int positionId;
        float aspectRatio;
        float anchorX;
        float anchorY;
        float maxWidthPercent;
        /**
         * When set, the child is placed beside the paired anchor view in the second layout pass,
         * and positionId is not used for placement.
         */
        Pair<View, Relation> viewRelation;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The masks buffer is released and the drawer dropped when the view leaves the window.
        if (smartMasksDrawer != null) {
            smartMasksDrawer.clearBuffer();
            smartMasksDrawer = null;
        }
    }


    /**
     * The k1 factors move from the anchor's center to one of its edges, and the k2 factors move a
     * further half of the view's size, so the view sits just outside that edge.
     */
    enum Relation {
        ABOVE(0, -1, 0, -1),
        BELOW(0, +1, 0, +1),
        TO_LEFT_OF(-1, 0, -1, 0),
        TO_RIGHT_OF(+1, 0, +1, 0);

        final float k1x;
        final float k1y;
        final float k2x;
        final float k2y;

        Relation(int k1x, int k1y, int k2x, int k2y) {
            this.k1x = k1x;
            this.k1y = k1y;
            this.k2x = k2x;
            this.k2y = k2y;
        }

        /**
         * Uses the anchor's laid-out bounds but the view's measured size, since the view is not
         * laid out yet. For example, with ABOVE, an 80x40 anchor at (100,200) and a 60x20 view,
         * the center is (140, 220-20-10) = (140,190), so the view spans 180 to 200 and touches the
         * anchor's top.
         */
        PointF getCenter(View anchor, View view) {
            float cx = anchor.getLeft() + anchor.getWidth() / 2.0f;
            float cy = anchor.getTop() + anchor.getHeight() / 2.0f;

            return new PointF(
                    cx + anchor.getWidth() * k1x / 2 + view.getMeasuredWidth() * k2x / 2,
                    cy + anchor.getHeight() * k1y / 2 + view.getMeasuredHeight() * k2y / 2
            );
        }
    }

    /**
     * The context must be an AbstractGameActivity whose game context is a BJContext; otherwise the
     * casts throw ClassCastException.
     */
    BJContext getGameContext() {
        return (BJContext) ((AbstractGameActivity) getContext()).getGameContext();
    }

    /**
     * anchorY is updated only for this class's params, but a layout request is made for any view.
     */
    @BindingAdapter("layout_anchorY")
    public static void setLayoutAnchorY(View view, float anchorY) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LayoutParams) {
            ((LayoutParams) params).anchorY = anchorY;
        }

        view.requestLayout();
    }

    /**
     * Cache key for perspective matrices, made of canvas width and height plus the two shifts.
     */
    private static class MatrixConfigKey {
        final int w;
        final int h;
        final float d;
        final float k;

        private MatrixConfigKey(int w, int h, float d, float k) {
            this.w = w;
            this.h = h;
            this.d = d;
            this.k = k;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MatrixConfigKey that = (MatrixConfigKey) o;

            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0.
            return w == that.w && h == that.h && Float.compare(that.d, d) == 0 && Float.compare(that.k, k) == 0;
        }

        @Override
        public int hashCode() {
            int result = w;
            result = 31 * result + h;
            // Any zero, including -0.0 since it compares equal to +0.0 with !=, adds 0 to the
            // hash. Keys that are equal under equals therefore get equal hashes.
            result = 31 * result + (d != +0.0f ? Float.floatToIntBits(d) : 0);
            result = 31 * result + (k != +0.0f ? Float.floatToIntBits(k) : 0);
            return result;
        }
    }
}
