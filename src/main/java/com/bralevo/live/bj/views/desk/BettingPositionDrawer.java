/*
 * Draws a betting position onto an Android canvas: elliptical spots for the main and side bets,
 * chips, an animated action ring, bubbles, round results, a table shadow and selection circles.
 * Spots are drawn with the position's matrix concatenated onto the canvas. Chips, bubbles and
 * results stay in canvas space; only their center points are mapped through that matrix, so their
 * size is unaffected by it. All methods share one paint, one rect and one point, so each call
 * overwrites what the last one left. The action ring and the spot border and caption read rect, so
 * they depend on the step just before them having set it.
 */
package com.bralevo.live.bj.views.desk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.ChipImages;

public class BettingPositionDrawer {

    /**
     * Shared by spot borders, captions, the action ring and the shadow; each sets style, color or
     * shader itself before drawing, and drawShadow clears its shader afterwards.
     */
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    static final int COLOR_WHITE_ALPHA = 0x92FFFFFF;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Style.FILL);
    }};
    /**
     * Written by drawSpot and updateChipRect and read by drawActionIndicator, the border pass and
     * ChipImages.draw, so its content is valid only right after the call that set it.
     */
    private final RectF rect = new RectF();
    private final RectF actionRect = new RectF();
    private final RectF bgRect = new RectF();
    private final PointF point = new PointF();

    /**
     * Reused by mapPoint, together with point, so mapping allocates nothing per call.
     */
    private final float[] src = new float[2]; // point
    private final float[] dst = new float[2]; // point

    Paint selectionAreaHighlightPaint = new Paint();

    public BettingPositionDrawer() {
        selectionAreaHighlightPaint.setColor(0x80FF00FF);
    }

    /**
     * Places the spot in the position's local space, centered at the origin. Example: canvas width
     * 1000, main circle width 0.1 and aspect 0.5 give a 100 by 50 main spot with text size 20; a
     * side relation of 0.5 gives 50 by 25 and text size 10.
     */
    private void drawSpot(Canvas canvas, BettingPositionsConfig config, BettingPositionViewModel model, @Nullable BettingPositionViewModel.SideBet sideBet) {
        final boolean isMain = sideBet == null;
        paint.setStrokeWidth(isMain ? config.mainCircleStrokeWidth : config.sideCircleStrokeWidth);
        paint.setColor(config.getColor(isMain ? BettingPositionsConfig.Colors.MAIN_CIRCLE_STROKE : BettingPositionsConfig.Colors.SIDE_CIRCLE_STROKE, model.highlighted));

        final float w = config.getMainCircleWidth() * canvas.getWidth();
        final float h = w * config.circleAspectRatio;
        float spotWidth = isMain ? w : w * sideBet.getRelation(config);
        final float spotHeight = spotWidth * config.circleAspectRatio;

        final float spotHalfWidth = spotWidth / 2f;
        final float spotHalfHeight = spotHeight / 2f;
        rect.set(-spotHalfWidth, -spotHalfHeight, spotHalfWidth, spotHalfHeight);

        // text size - 80% of the half circle height
        paint.setTextSize(spotHalfHeight * 0.8f);

        // The shift uses the main spot's w and h, not the side spot's own size, so side spots keep
        // their distance whatever their relation.
        if (!isMain) { // main circle must be moved to origin - this will be done by canvas matrix
            rect.offset(config.sideCircleShiftX * w * sideBet.directionX, config.sideCircleShiftY * h * sideBet.directionY);
        }
        drawSpot(canvas, config, isMain ? null : sideBet.caption, model.highlighted, model.backgroundColor);
    }

    /**
     * The canvas is restored before the chips are drawn, so chips are placed by mapped centers
     * rather than transformed by the matrix. A negative actionAnimationProgress means no ring;
     * otherwise the ring is drawn first and the chips cover it.
     */
    void drawMickey(Canvas canvas, BettingPositionsConfig config, BettingPositionViewModel model, Matrix matrix, boolean digitalChips) {
        canvas.save();
        canvas.concat(matrix);
        drawMickey(canvas, config, model);
        canvas.restore();
        if (model.actionAnimationProgress >= 0) { // got some animation progress
            // Sets rect to the main-bet chip area that sizes the ring: the active hand (SPLIT or
            // MAIN) when the split bet is non-zero, otherwise the unsplit NONE position.
            updateChipRect(canvas, config, matrix, null, !model.splitBet.getBet().isZero() ? (model.isSplitActive ? BettingPositionViewModel.SplitHand.SPLIT : BettingPositionViewModel.SplitHand.MAIN) : BettingPositionViewModel.SplitHand.NONE);
            drawActionIndicator(canvas, config, model.actionAnimationProgress, digitalChips);
        }
        drawChips(canvas, config, model, matrix, digitalChips);
    }

    /**
     * Grows the current rect by actionIndicatorRadius times progress on each side, vertically only
     * 40% of that unless roundView. Example: radius 20 and progress 0.5 add 10 horizontally and 4
     * vertically.
     */
    private void drawActionIndicator(Canvas canvas, BettingPositionsConfig config, float animationProgress, boolean roundView) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_WHITE_ALPHA);
        actionRect.set(rect.left - config.actionIndicatorRadius * animationProgress, rect.top - config.actionIndicatorRadius * animationProgress *
                (roundView ? 1 : 0.4f), rect.right + config.actionIndicatorRadius * animationProgress, rect.bottom + config.actionIndicatorRadius * animationProgress * (roundView ? 1 : 0.4f));
        canvas.drawOval(actionRect, paint);
    }

    /**
     * Acts only when the model has a DP side bet; its chip is drawn in canvas space with hidden
     * set to false.
     */
    void drawDP(Canvas canvas, BettingPositionsConfig config, BettingPositionViewModel model, @Nullable Matrix matrix, boolean digitalChips) {
        BettingPositionViewModel.SideBet key = BettingPositionViewModel.SideBet.DP;
        if (model.sideBets.keySet().contains(key)) {
            canvas.save();
            canvas.concat(matrix);
            drawSpot(canvas, config, model, key);
            canvas.restore();
            drawChip(canvas, config, matrix, model.sideBets.get(key).getBet(), model.sideBets.get(key).isTransparent(), digitalChips, key, BettingPositionViewModel.SplitHand.NONE, false);
        }
    }

    /**
     * A null model.bet draws nothing, side bets included.
     */
    private void drawChips(Canvas canvas, BettingPositionsConfig config, BettingPositionViewModel model, Matrix matrix, boolean digitalChips) {
        if (model.bet != null) {
            BalanceUnit mainBet = model.bet.getBet();
            boolean mainBetTransparent = model.bet.isTransparent();
            boolean mainBetHidden = model.bet.isHidden();
            BalanceUnit splitBet = model.splitBet.getBet();
            boolean splitBetHidden = model.splitBet.isHidden();
            // A hidden split bet of zero still takes the two-chip layout, so the main chip moves
            // to its MAIN position.
            if (splitBet != null && (!splitBet.equals(BalanceUnit.ZERO) || splitBetHidden)) {
                drawChip(canvas, config, matrix, mainBet, mainBetTransparent, digitalChips, null, BettingPositionViewModel.SplitHand.MAIN, mainBetHidden);
                drawChip(canvas, config, matrix, splitBet, mainBetTransparent, digitalChips, null, BettingPositionViewModel.SplitHand.SPLIT, mainBetHidden);
            } else {
                drawChip(canvas, config, matrix, mainBet, mainBetTransparent, digitalChips, null, BettingPositionViewModel.SplitHand.NONE, mainBetHidden);
            }
            for (BettingPositionViewModel.SideBet sideBetKey : model.sideBets.keySet()) {
                final BetDrawingInfo sideBet = model.sideBets.get(sideBetKey);
                drawChip(canvas, config, matrix, sideBet.getBet(), sideBet.isTransparent(), digitalChips, sideBetKey, BettingPositionViewModel.SplitHand.NONE, sideBet.isHidden());
            }
        }
    }

    /**
     * A null bet draws nothing; otherwise rect is set to the chip area first, and ChipImages.draw
     * fills that area.
     */
    private void drawChip(Canvas canvas, BettingPositionsConfig config, Matrix matrix, BalanceUnit bet, boolean transparent, boolean digitalChips, BettingPositionViewModel.SideBet betId, BettingPositionViewModel.SplitHand splitHand, boolean hidden) {
        if (bet != null) {
            updateChipRect(canvas, config, matrix, betId, splitHand);
            ChipImages.draw(canvas, bet, rect, transparent, true, digitalChips, hidden);
        }
    }

    private RectF updateChipRect(Canvas canvas, BettingPositionsConfig config, Matrix matrix, BettingPositionViewModel.SideBet sideBet, BettingPositionViewModel.SplitHand splitHand) {
        return updateChipRect(canvas.getWidth(), config, matrix, sideBet, splitHand);
    }

    /**
     * Stores the chip area in the shared rect and also returns it, so callers must use or copy it
     * before the next drawing call. Chip size comes from the canvas width and config, never from
     * the matrix. Example: width 1000, main circle width 0.1, aspect 0.5 and chipRelation 0.6 give
     * a 60 by 30 chip, which getSplitChipRelation shrinks further for MAIN or SPLIT.
     */
    RectF updateChipRect(int canvasWidth, BettingPositionsConfig config, Matrix matrix, BettingPositionViewModel.SideBet sideBet, BettingPositionViewModel.SplitHand splitHand) {
        float x = 0;
        float y = 0;
        float w = canvasWidth * config.getMainCircleWidth();
        float h = w * config.circleAspectRatio;
        if (sideBet != null) {
            x = w * sideBet.directionX * config.sideCircleShiftX;
            y = h * sideBet.directionY * config.sideCircleShiftY;
            w *= sideBet.getRelation(config);
            h *= sideBet.getRelation(config);
        } else {
            // A side bet takes precedence, so a side-bet chip's position ignores splitHand.
            x = w * splitHand.offset * config.splitShiftX;
        }
        mapPoint(x, y, matrix);

        w *= config.chipRelation;
        h *= config.chipRelation;

        if (splitHand != BettingPositionViewModel.SplitHand.NONE) {
            w *= config.getSplitChipRelation();
            h *= config.getSplitChipRelation();
        }

        rect.set(0, 0, w, h);
        rect.offset(point.x - w / 2, point.y - h / 2);
        return rect;
    }

    /**
     * Draws nothing when drawSpot is false; otherwise the main spot, then one spot per side bet,
     * all under the matrix the caller concatenated.
     */
    private void drawMickey(Canvas canvas, BettingPositionsConfig config, BettingPositionViewModel model) {
        if (model.drawSpot) {
            drawSpot(canvas, config, model, null);
            for (BettingPositionViewModel.SideBet sideBetId : model.sideBets.keySet()) {
                drawSpot(canvas, config, model, sideBetId);
            }
        }
    }

    /**
     * For split hands the main bubble goes left and the split bubble right, each by
     * splitBubblesAnchorX of the main spot width.
     */
    void drawBubbles(Canvas canvas, BettingPositionsConfig config, IBubblesPresenter controller, Matrix matrix, BettingPositionViewModel model) {
        final float yShift = getBubbleShiftY(canvas, config);
        if (model.isSplitBubbles()) {
            final float xShift = canvas.getWidth() * config.getMainCircleWidth() * config.splitBubblesAnchorX;
            if (!model.isSplitActive) {
                // inactive split hand on the right, drawn below the main one
                mapPoint(xShift, yShift, matrix);
                controller.drawBubble(canvas, config.getBubbleRadius(), point, model.splitBubble);
            }
            // main hand on the left
            mapPoint(-xShift, yShift, matrix);
            controller.drawBubble(canvas, config.getBubbleRadius(), point, model.mainBubble);

            if (model.isSplitActive) {
                // active split hand on the right, drawn on top
                mapPoint(xShift, yShift, matrix);
                controller.drawBubble(canvas, config.getBubbleRadius(), point, model.splitBubble);
            }
        } else {
            mapPoint(0, yShift, matrix);
            controller.drawBubble(canvas, config.getBubbleRadius(), point, model.mainBubble);
        }
    }

    /**
     * The result is negative, so bubbles sit above the spot center when getBubblesAnchorY is
     * positive. Example: width 1000, main width 0.1, aspect 0.5 and anchor 1.2 give -60.
     */
    protected float getBubbleShiftY(Canvas canvas, BettingPositionsConfig config) {
        return -canvas.getWidth() * config.getMainCircleWidth() * config.circleAspectRatio * config.getBubblesAnchorY();
    }

    /**
     * The origin is used as given, with no matrix mapping; the bubble model is rebuilt from the
     * dealer's cards on each call.
     */
    void drawDealerBubble(Canvas canvas, BettingPositionsConfig config, IBubblesPresenter controller, PointF origin, BJContext context) {
        controller.drawBubble(canvas, config.getBubbleRadius(), origin, controller.getBubbleModel(context, context.getDealer().getCards(), false, true, false, true, context.getDealer().isBranchPoints()));
    }

    /**
     * Uses the same anchors as drawBubbles: a single result is centered, while a non-null
     * splitResult puts the main result on the left and the split one on the right.
     */
    void drawResults(Context context, Canvas canvas, BettingPositionsConfig config, IBubblesPresenter controller, Matrix matrix, BettingPositionViewModel.RoundResult mainResult, BettingPositionViewModel.RoundResult splitResult, float progress) {
        final float yShift = getBubbleShiftY(canvas, config);
        if (splitResult != null) {
            final float xShift = canvas.getWidth() * config.getMainCircleWidth() * config.splitBubblesAnchorX;
            mapPoint(-xShift, yShift, matrix);
            controller.drawRoundResult(context, canvas, config.getBubbleRadius(), point, mainResult, progress);
            mapPoint(xShift, yShift, matrix);
            controller.drawRoundResult(context, canvas, config.getBubbleRadius(), point, splitResult, progress);
        } else {
            mapPoint(0, yShift, matrix);
            controller.drawRoundResult(context, canvas, config.getBubbleRadius(), point, mainResult, progress);
        }
    }

    private void mapPoint(float x, float y, Matrix matrix) {
        if (matrix == null) {
            point.set(x, y);
            return;
        }
        src[0] = x;
        src[1] = y;
        matrix.mapPoints(dst, src);
        point.set(dst[0], dst[1]);
    }

    /**
     * Fills, strokes and captions the ellipse already stored in rect; a backgroundColor of 0 skips
     * the fill.
     */
    private void drawSpot(Canvas canvas, BettingPositionsConfig config, String str, boolean highlighted, int backgroundColor) {
        if (backgroundColor != 0) {
            // fill
            canvas.save();
            // ellipsoid
            canvas.scale(1f, config.circleAspectRatio);
            bgRect.set(rect);
            // Builds a circle of diameter rect.width centered at centerY divided by the aspect,
            // which the vertical scale maps exactly onto rect, so the circular RadialGradient
            // follows the spot's shape. Example: aspect 0.5 and a 100 by 50 rect centered at y 40
            // give a circle from 30 to 130, scaled to 15 to 65.
            final float top = rect.centerY() / config.circleAspectRatio - rect.width() / 2;
            bgRect.top = top;
            bgRect.bottom = top + rect.width();

            // Pulls the fill in by half the stroke width, the part of the border that lies inside
            // rect.
            bgRect.inset(paint.getStrokeWidth() / 2, paint.getStrokeWidth() / 2);

            bgPaint.setShader(null);
            bgPaint.setColor(backgroundColor);
            canvas.drawOval(bgRect, bgPaint);
            // Inner shadow: transparent out to 1 - backgroundInnerShadow of the radius, then
            // fading to backgroundInnerShadowColor at the edge; 0.2 shades the outer 20%.
            bgPaint.setShader(new RadialGradient(bgRect.centerX(), bgRect.centerY(), bgRect.width() / 2, new int[]{0x00000000, 0x00000000, config.backgroundInnerShadowColor}, new float[]{0f, 1f - config.backgroundInnerShadow, 1f}, Shader.TileMode.CLAMP));
            bgPaint.setColor(0x00000000);
            canvas.drawOval(bgRect, bgPaint);

            canvas.restore();
        }

        // border
        paint.setStyle(Paint.Style.STROKE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawOval(rect, paint);

        // text
        if (!TextUtils.isEmpty(str)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            int prevColor = paint.getColor();
            paint.setColor(config.getColor(BettingPositionsConfig.Colors.SIDE_BET_TEXT, highlighted));
            canvas.save();

            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            // The layout width is the measured text width, so the caption is laid out without
            // extra space on either side.
            StaticLayout sl = new StaticLayout(ssb, paint, (int) paint.measureText(str), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);

            // With ascent -8, descent 2 and layout height 10, the layout top lands 4 above the
            // spot center.
            canvas.translate(rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) - sl.getHeight());
            sl.draw(canvas);

            canvas.restore();
            paint.setColor(prevColor);
        }
    }

    /**
     * A progress of -1 maps to full alpha 255; otherwise 0..1 scales to 0..255, so 0.5 gives 128.
     */
    static int animationProgressToAlpha(float progress) {
        return Math.round(255f * (progress == -1f ? 1f : progress));
    }

    /**
     * Paints a radial gradient centered on the top edge: transparent in the core, then startColor
     * to endColor toward the rim. The larger factor stretches its axis, and the smaller one sets
     * the core radius. Example: widthFactor 0.6, heightFactor 0.4 and waveSize 0.3 give scaleW
     * 1.2, shiftX -0.1 and stops 0, 0.4, 0.65 and 1.
     */
    void drawShadow(Canvas canvas, BettingPositionsConfig.ShadowConfig config) {
        float stopCenterRelation;
        float scaleW, scaleH, shiftX, shiftY;
        float stopPeripheryRelation = config.waveSize;
        if (config.widthFactor > config.heightFactor) {
            stopCenterRelation = config.heightFactor;
            scaleW = config.widthFactor + (1f - config.heightFactor);
            scaleH = 1f;
            shiftX = (1f - scaleW) / 2;
            shiftY = 0;
            stopPeripheryRelation /= scaleW;
        } else {
            stopCenterRelation = config.widthFactor;
            scaleW = 1f;
            scaleH = config.heightFactor + (1f - config.widthFactor);
            shiftX = 0;
            shiftY = (1f - scaleH) / 2;
            stopPeripheryRelation /= scaleH;
        }
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        float size = Math.max(w * scaleW, h * scaleH);
        // The rect is half as tall as it is wide, so a gradient with radius equal to its height,
        // centered on the top edge, reaches the bottom and both side edges.
        rect.set(0, 0, size, size / 2);
        canvas.save();
        canvas.scale(w * scaleW / rect.width(), h * scaleH / rect.height());
        canvas.translate(w * shiftX, h * shiftY);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new RadialGradient(rect.centerX(), 0, rect.height(), new int[]{Color.TRANSPARENT, Color.TRANSPARENT, config.startColor, config.endColor}, new float[]{0f, stopCenterRelation, Math.min(stopCenterRelation + stopPeripheryRelation, 1f), 1f}, Shader.TileMode.CLAMP));
        canvas.drawRect(rect, paint);
        paint.setShader(null);
        canvas.restore();
    }

    /**
     * Draws circles in canvas coordinates, with no matrix, in the color set by the constructor.
     */
    public void drawMickeySelectionAreaHighlight(Canvas canvas, float bettingPositionRadius,  SparseArray<PointF> bettingPositions) {
        for (int i = 0, itemsCount = bettingPositions.size(); i < itemsCount; i++) {
            int key = bettingPositions.keyAt(i);
            PointF p = bettingPositions.get(key);
            canvas.drawCircle(p.x, p.y, bettingPositionRadius, selectionAreaHighlightPaint);
        }
    }
}
