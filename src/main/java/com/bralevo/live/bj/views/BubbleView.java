/*
 * Draws one blackjack history bubble from a hand's cards. setCards and setSplit feed the model
 * that BubblesResultPresenter builds. setRadius sets the size, which onMeasure takes from the
 * presenter. onDraw paints only once there is a positive radius and at least one card.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.views.desk.BubblesResultPresenter;
import com.bralevo.live.bj.views.desk.IBubblesPresenter;
import com.bralevo.live.core.api.Card;

import java.util.List;

/**
 * Points bubble of one hand in the blackjack history, drawn by the bubbles presenter.
 */
public class BubbleView extends View {

    private final IBubblesPresenter presenter = new BubblesResultPresenter();
    private final BJPlayerCards playerCards = new BJPlayerCards();
    private BJContext bjContext;
    private boolean split;
    private boolean myPosition;
    private float radius;

    public BubbleView(Context context) {
        super(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCards(List<Card> cards) {
        // Cleared first so each call replaces the hand; null leaves it empty, which hides the
        // bubble.
        playerCards.clear();
        if (cards != null) {
            for (Card card : cards) {
                playerCards.addCard(card);
            }
        }
        invalidate();
    }

    public void setBjContext(BJContext bjContext) {
        this.bjContext = bjContext;
    }

    public void setSplit(boolean split) {
        // Split changes the history model the presenter builds, so a redraw is requested.
        this.split = split;
        invalidate();
    }

    public void setMyPosition(boolean myPosition) {
        this.myPosition = myPosition;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The radius decides the measured size, so a new layout pass is needed, not only a redraw.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        RectF size = presenter.getBubbleSize(radius);
        // Rounding up keeps a fractional size from clipping the drawing, e.g. a width of 40.3
        // becomes 41; resolveSize then applies the parent's measure spec.
        setMeasuredDimension(resolveSize((int) Math.ceil(size.width()), widthMeasureSpec),
                resolveSize((int) Math.ceil(size.height()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius starts at 0, so nothing is drawn until setRadius gives a positive value and cards
        // are set.
        if (radius > 0 && !playerCards.isEmpty()) {
            // The bubble's tip is at the bottom centre.
            RectF size = presenter.getBubbleSize(radius);
            // Anchoring at (width / 2, height) puts the tip at the bottom edge of the measured
            // bubble.
            presenter.drawBubble(canvas, radius, new PointF(size.width() / 2, size.height()),
                    presenter.getHistoryBubbleModel(playerCards, split));
        }
    }
}
