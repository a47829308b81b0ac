package com.bralevo.live.bj.views.desk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.adapters.BJPlayerCards;

public interface IBubblesPresenter {

    public BubbleViewModel getBubbleModel(BJContext context, BJPlayerCards playerCards, boolean isFirst,
                                          boolean isSplit, boolean isDoubled, boolean isBj, boolean isSurrendered);

    RectF getBubbleSize(float scale);

    BubbleViewModel getHistoryBubbleModel(BJPlayerCards playerCards, boolean hasLose);

    /**
     * Draw a bubble viewModel on a given canvas at desired location with given flow
     */
    void drawBubble(Canvas canvas, float flow, PointF location, BubbleViewModel bubble);

    /**
     * Evaluate round result between player hand and dealer cards
     */
    BettingPositionViewModel.RoundResult getRoundResult(BJPlayerCards dealerCards, BJPlayerCards playerCard, boolean isDoubled, boolean isSurrendered);

    /**
     * Draw round result caption.
     */
    void drawRoundResult(Context context, Canvas canvas, float scale, PointF location, BettingPositionViewModel.RoundResult roundResult, float _alpha);

}
