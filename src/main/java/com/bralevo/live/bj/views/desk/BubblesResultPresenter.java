/*
 * Turns a hand's cards into bubble display data and draws score bubbles and round-result icons on
 * a canvas. getBubbleModel and getHistoryBubbleModel pick text and colours, getRoundResult
 * compares a hand with the dealer's, and drawBubble and drawRoundResult render at a given tip
 * point and radius. The paints, path and rect are instance state changed on every draw call, and
 * result bitmaps are cached in a map shared by every instance.
 */
package com.bralevo.live.bj.views.desk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.logic.PlayerPosition;

import java.util.HashMap;
import java.util.Map;

public class BubblesResultPresenter implements IBubblesPresenter {
    static final int COLOR_BLACK = 0xff000000;
    static final int COLOR_GREEN = 0xff00c718;
    static final int COLOR_RED = 0xffcc0000;
    static final int COLOR_WHITE = 0xffffffff;
    static final int COLOR_YELLOW = 0xffe5dd00;
    public static final float RADIUS_TO_TEXT_SIZE_MULT = 1.2f;

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint resultPaint = new Paint();
    private final PointF point = new PointF();
    private final Path path = new Path();
    private final RectF rect = new RectF();

    /**
     * Static, so scaled icons are shared by all presenters; keys combine result name and icon
     * size, so each size is decoded once.
     */
    private static final Map<String, Bitmap> resultsBitmapCache = new HashMap<>();

    public BubblesResultPresenter() {
    }

    @Override
    public BubbleViewModel getBubbleModel(BJContext bjContext, BJPlayerCards playerCards, boolean myPosition, boolean activePosition, boolean secondHand, boolean dealer, boolean showRealValue) {
        String text;
        int color;
        int textColor;
        float animationProgress;
        // Returns null when there are no cards, or for a player hand while the playing UI is
        // hidden; dealer hands skip that check.
        if (playerCards == null || !(dealer || bjContext.shouldShowPlayingUi())) {
            return null;
        } else {
            // The indicator shows only for the active hand or the dealer, once more than one card
            // is dealt and none is face down.
            boolean showProgress = (activePosition || dealer) && playerCards.size() > 1 && !playerCards.hasHidden();

            //For dealer, check activePosition = dealer and show anim
            if (showProgress) {
                PlayerPosition key = dealer ? bjContext.getDealer().id : bjContext.getActivePositionId();
                animationProgress = bjContext.getViewModel().getAnimatorProgress(BlackjackViewModel.ACTIVE_HAND_ANIMATION, key);
            } else {
                // -1 marks no animation; drawBubble and the colour override below test for a value
                // of zero or more.
                animationProgress = -1f;
            }


            if (myPosition) {
                // BJ in green is shown only when secondHand is false; a split hand shows its
                // points even with blackjack.
                if (secondHand || !playerCards.isBlackJack()) {
                    // Only the local player's bust turns red; other seats stay black with yellow
                    // text whatever the points.
                    if (playerCards.getPoints() > 21) {
                        color = COLOR_RED;
                        textColor = COLOR_WHITE;
                        text = playerCards.getStringPoints(showRealValue);
                    } else {
                        color = COLOR_BLACK;
                        textColor = COLOR_YELLOW;
                        text = playerCards.getStringPoints(showRealValue);
                    }
                } else {
                    color = COLOR_BLACK;
                    textColor = COLOR_GREEN;
                    text = "BJ";
                }
            } else {
                if (secondHand || !playerCards.isBlackJack()) {
                    textColor = COLOR_YELLOW;
                    color = COLOR_BLACK;
                    text = playerCards.getStringPoints(showRealValue);
                } else {
                    color = COLOR_BLACK;
                    textColor = COLOR_GREEN;
                    text = "BJ";
                }
            }

            // An animated indicator is drawn yellow with black text
            if (animationProgress >= 0 && !playerCards.isBlackJack()) {
                color = COLOR_YELLOW;
                textColor = COLOR_BLACK;
            }

            return new BubbleViewModel(text, textColor, color, animationProgress, COLOR_YELLOW);
        }
    }

    @Override
    public BubbleViewModel getHistoryBubbleModel(BJPlayerCards playerCards, boolean splitHand) {
        int color;

        String text;
        // History bubbles always use white text and no indicator; a non-split blackjack shows BJ
        // on green, a bust shows points on red, anything else on black.
        text = String.valueOf(playerCards.getPoints());
        color = COLOR_BLACK;
        if (!splitHand && playerCards.isBlackJack()) {
            text = "BJ";
            color = COLOR_GREEN;
        } else {
            if (playerCards.getPoints() > 21) {
                color = COLOR_RED;
            }
        }

        return new BubbleViewModel(text, COLOR_WHITE, color, 0, 0);
    }

    @Override
    public BettingPositionViewModel.RoundResult getRoundResult(BJPlayerCards playerCards, BJPlayerCards dealerCards, boolean fold, boolean splitHand) {
        // Null for a missing or zero-point hand. Checks run in order and the first match wins, so
        // a non-split blackjack against a dealer without one returns BJ before any other test.
        if (playerCards != null && playerCards.getPoints() != 0) {
            if (!splitHand && playerCards.isBlackJack() && !dealerCards.isBlackJack()) {
                return BettingPositionViewModel.RoundResult.BJ;
            } else if (fold || (dealerCards.getPoints() > 21 && playerCards.getPoints() <= 21)) {
                return BettingPositionViewModel.RoundResult.WIN;
            } else if (!splitHand && playerCards.isBlackJack() && dealerCards.isBlackJack()) {
                return BettingPositionViewModel.RoundResult.TIE;
            } else if (playerCards.getPoints() > 21 || dealerCards.isBlackJack()) {
                return BettingPositionViewModel.RoundResult.LOSE;
            } else if (playerCards.size() >= 10) {
                return BettingPositionViewModel.RoundResult.WIN;
            } else {

                // Equal points tie, e.g. 19 against 19; otherwise the higher total wins.
                if (playerCards.getPoints() == dealerCards.getPoints()) {
                    return BettingPositionViewModel.RoundResult.TIE;
                } else {
                    if (playerCards.getPoints() > dealerCards.getPoints()) {
                        return BettingPositionViewModel.RoundResult.WIN;
                    } else {
                        return BettingPositionViewModel.RoundResult.LOSE;
                    }
                }

            }
        }

        return null;
    }

    @Override
    public void drawRoundResult(Context context, Canvas canvas, float bubbleRadius, PointF position, BettingPositionViewModel.RoundResult roundResult, float alpha) {
        if (roundResult != null) {
            Bitmap bitmap;
            // The square icon of side 2r is centred horizontally on the point with its bottom edge
            // on it; r = 30 gives a 60 px icon keyed WIN_60 for a win.
            float left = position.x - bubbleRadius;
            float top = position.y - 2 * bubbleRadius;
            int icoSize = (int) (2 * bubbleRadius);
            String cacheKey = roundResult.name() + "_" + icoSize;
            if (resultsBitmapCache.containsKey(cacheKey)) {
                bitmap = resultsBitmapCache.get(cacheKey);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding without density scaling keeps the source pixels, so the only resize is
                // the one to icoSize.
                options.inScaled = false;
                bitmap = BitmapFactory.decodeResource(context.getResources(), roundResult.resId, options);
                bitmap = Bitmap.createScaledBitmap(bitmap, icoSize, icoSize, true);
                resultsBitmapCache.put(cacheKey, bitmap);
            }
            // alpha is an animation progress converted to a paint alpha by BettingPositionDrawer.
            resultPaint.setAlpha(BettingPositionDrawer.animationProgressToAlpha(alpha));
            canvas.drawBitmap(bitmap, left, top, resultPaint);
        }
    }

    @Override
    public void drawBubble(Canvas canvas, float bubbleRadius, PointF startPosition, BubbleViewModel bubbleModel) {
        // Bubbles with empty text or a zero score are not drawn.
        if (bubbleModel != null && !bubbleModel.text.equals("") && !bubbleModel.text.equals("0")) {
            if (bubbleModel.indicatorProgress >= 0) {
                // The whole bubble is lifted by radius times progress, 20 px for r = 40 at 0.5;
                // restore undoes the translation for later drawing.
                canvas.save();
                canvas.translate(0, -bubbleRadius * bubbleModel.indicatorProgress);
                drawBubbleMock(canvas, bubbleRadius, startPosition, bubbleModel.color);
                drawBubbleText(canvas, bubbleRadius, startPosition, bubbleModel.text, bubbleModel.textColor);
                canvas.restore();
            } else {
                drawBubbleMock(canvas, bubbleRadius, startPosition, bubbleModel.color);
                drawBubbleText(canvas, bubbleRadius, startPosition, bubbleModel.text, bubbleModel.textColor);
            }

        }
    }

    @Override
    public RectF getBubbleSize(float bubbleRadius) {
        // Height 2.5r spans from the tail tip at the point up to the circle top, whose centre sits
        // 1.5r above the tip.
        return new RectF(0, 0, 2 * bubbleRadius, 2.5f * bubbleRadius);
    }

    private void drawBubbleText(Canvas canvas, float bubbleRadius, PointF startPosition, String text, int textColor) {
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float k = 1;
        // Longer texts shrink: k is 0.2 + 2/length, about 0.87 for three characters and 0.7 for
        // four.
        if (text.length() > 2) {
            k = 0.2f + 2f / text.length();
        }
        textPaint.setTextSize(bubbleRadius * RADIUS_TO_TEXT_SIZE_MULT * k);
        float xPos = startPosition.x;
        // Subtracting half of descent plus ascent centres the glyphs vertically on the circle
        // centre 1.5r above the tip.
        float yPos = startPosition.y - 1.5f * bubbleRadius - (textPaint.descent() + textPaint.ascent())/ 2;
        canvas.drawText(text, xPos, yPos, textPaint);
    }

    private void drawActiveHandIndicator(Canvas canvas, PointF startPosition, float bubbleRadius, BubbleViewModel bubbleModel) {
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setColor(bubbleModel.indicatorColor);

        float sizeTr = bubbleRadius;
        float sizeR = bubbleRadius / 3;

        float indicatorDistance = bubbleRadius * bubbleModel.indicatorProgress;
        float rDistance = sizeR / 5;
        float indicatorRDistance = sizeR / 3 * (1 - bubbleModel.indicatorProgress);

        canvas.save();
        canvas.translate(startPosition.x , startPosition.y - indicatorDistance);
        path.rewind();
        path.moveTo(0 , 0);
        path.lineTo(-sizeTr / 2 , (float) (-sizeTr * Math.sqrt(3) / 2));
        path.lineTo(sizeTr / 2, (float) (-sizeTr * Math.sqrt(3) / 2));
        canvas.drawPath(path, bubblePaint);

        rect.set(-sizeR, -2 * sizeR, sizeR, 0);
        rect.offset(0, (float) (-sizeTr * Math.sqrt(3) / 2) - rDistance - indicatorRDistance);
        canvas.drawOval(rect, bubblePaint);
        canvas.restore();

    }

    private void drawBubbleMock(Canvas canvas, float bubbleRadius, PointF startPosition, int color) {
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setColor(color);

        // Adding 0.5 before the int cast rounds the centre's y to the nearest pixel for
        // non-negative values.
        PointF centerOfCircle = new PointF(startPosition.x, (int)(startPosition.y - 1.5f * bubbleRadius + 0.5f));

        // The tail's base is the circle's chord r/2 below its centre, of half-length r·√3/2; r =
        // 20 gives endpoints about 17.3 px either side of the tip and 20 px above it.
        float x1 = (float) (2 * Math.sqrt(Math.pow(bubbleRadius, 2) - Math.pow(bubbleRadius/2 , 2)));
        float distance = x1 / 2;
        x1 = startPosition.x - distance;
        float x2 = x1 + 2 * distance;
        PointF topLeftPoint = new PointF(x1, startPosition.y - bubbleRadius);
        PointF topRightPoint = new PointF(x2, startPosition.y - bubbleRadius);

        path.rewind();
        path.addCircle(centerOfCircle.x, centerOfCircle.y, bubbleRadius, Path.Direction.CW);
        path.moveTo(topLeftPoint.x, topLeftPoint.y);
        path.lineTo(topRightPoint.x, topRightPoint.y);
        // The fill closes the triangle from the chord to the tip, so circle and tail render as one
        // shape in a single draw call.
        path.lineTo(startPosition.x, startPosition.y);
        canvas.drawPath(path, bubblePaint);
    }

}
