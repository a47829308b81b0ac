package com.bralevo.live.bj.views.desk;

import android.graphics.Rect;

import com.bralevo.live.bj.model.Position;
import com.bralevo.live.logic.bets.BalanceUnit;

/**
 * One call animates one chip. Callers convert the target rect into the animating view's
 * coordinates first.
 */
public interface IBettingAnimator {
    /**
     * animate chip placement on bet place
     *
     * @param position       player position
     * @param balance        balance of animated chip
     * @param targetRectView rect coordinates relative to animating view
     */
    void animateBetting(Position position, BalanceUnit balance, Rect targetRectView);
}
