/*
 * Chip stack view for blackjack bet positions that sizes chips by both the game scale and a
 * per-position factor, and is transparent only on the user's own positions.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.views.AbstractChipsView;
import com.bralevo.live.utils.IUpdatable;

import java.util.EnumSet;
import java.util.Set;

public class BJChipsView extends AbstractChipsView<PlayerPosition> {
    /**
     * Extra multiplier on top of the game scale; the two shorter constructors pass 1.
     */
    float positionScaleFactor;

    public BJChipsView(Context context) {
        this(context, null, 1f);
    }

    public BJChipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 1f);
    }

    public BJChipsView(Context context, AttributeSet attrs, float positionScaleFactor) {
        super(context, attrs, positionScaleFactor);
        this.positionScaleFactor = positionScaleFactor;
    }

    public float getPositionScaleFactor() {
        return positionScaleFactor;
    }

    public void setPositionScaleFactor(float positionScaleFactor) {
        this.positionScaleFactor = positionScaleFactor;
        // The chip size depends on this factor, so it is recomputed on every change.
        setupScalePerspective();
    }

    /**
     * Example: a game scale of 2 and a position factor of 0.5 give chips of exactly CHIP_HEIGHT by
     * CHIP_WIDTH.
     */
    void setupScalePerspective() {
        chip_height = CHIP_HEIGHT * getGameScaleFactor() * positionScaleFactor;
        chip_width = CHIP_WIDTH * getGameScaleFactor() * positionScaleFactor;
    }

    @Override
    public boolean isTransparent() {
        // Both conditions must hold, so a position that is not the user's is never transparent,
        // whatever the base class returns.
        return super.isTransparent() && getGameContext().isMyPosition(placeType);
    }

    public BJContext getGameContext() {
        return (BJContext) ((AbstractGameActivity) getContext()).getGameContext();
    }

    @Override
    public Set<IUpdatable.State> getSupportedStates() {
        // The empty set means this view declares no IUpdatable states of its own.
        return EnumSet.noneOf(IUpdatable.State.class);
    }
}
