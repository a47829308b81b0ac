/*
 * Card hand for the hilo desk that can pin every card view to one fixed size, taken from a
 * position rectangle. Each init call and each setPosition call reapplies that size to the live
 * card views, so whichever comes last still leaves the cards sized to the current rectangle. As an
 * updatable, it reports CARDS as its only supported state and answers any update by requesting a
 * new layout pass.
 */
package com.bralevo.live.hilo.views;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bralevo.live.core.api.Card;
import com.bralevo.live.ui.views.cards.CardView;
import com.bralevo.live.ui.views.cards.CardsHand;
import com.bralevo.live.utils.IUpdatable;

import java.lang.ref.SoftReference;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class HiloCardHolder extends CardsHand implements IUpdatable {
    private RectF position;

    public HiloCardHolder(Context context) {
        super(context);
    }

    public HiloCardHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiloCardHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(List<Card> cardsDetails) {
        super.init(cardsDetails);
        setFixedCardsDimensions();
    }

    /**
     * Card views are held through soft references, so a cleared reference yields null and is
     * skipped. With no position set, nothing changes. Width and height are truncated to int: 120.7
     * x 80.9 becomes 120 x 80.
     */
    private void setFixedCardsDimensions() {
        if (position != null) {
            for (SoftReference<CardView> v : cardViews) {
                CardView c = v.get();
                if (c != null) {
                    c.setFixedDimensions((int) position.width(), (int) position.height());
                }
            }
        }
    }

    @Override
    public void init(List<Card> cardsDetails, CardView.CardSize cardSize) {
        super.init(cardsDetails, cardSize);
        setFixedCardsDimensions();
    }

    public RectF getPosition() {
        return position;
    }

    public void setPosition(RectF position) {
        this.position = position;
        setFixedCardsDimensions();
    }

    private final Set<State> states = EnumSet.of(State.CARDS);
    @Override
    public Set<State> getSupportedStates() {
        return states;
    }

    @Override
    public void update(State newState, Object payload) {
        requestLayout();
    }
}
