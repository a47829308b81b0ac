/*
 * Card place for one player position in blackjack: it shows that position's cards, a points or
 * blackjack title and a bubble state, or an "open to sit" state. setOpened enters the open state
 * only while Blackjack is the selected game, and update does nothing while the place is open.
 * update reads the position found by getPlaceType; an empty hand hides the place and marks its
 * bubbles INACTIVE.
 */
package com.bralevo.live.bj.views;

import android.content.Context;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.AbstractPlayerCards;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.views.AbstractCardPlaceView;
import com.bralevo.live.ui.views.cards.CardView;
import com.bralevo.live.utils.IUpdatable;

public class UBJCardPlaceView extends AbstractCardPlaceView<PlayerPosition> {

    private boolean opened = false;

    public UBJCardPlaceView(Context context) {
        super(context);
    }

    public void setOpened(boolean opened) {
        // Other games are ignored, and an unchanged value returns early, so repeated calls do not
        // clear the cards again.
        if (GameContext.getInstance().getSelectedGame() != GameType.Blackjack) return;
        if (this.opened == opened) return;
        this.opened = opened;
        if (opened) {
            setVisibility(VISIBLE);
            cardsHand.clear();
            updateBubbles(AbstractPlayerCards.BubbleState.OPEN);
            points.setText(getResources().getText(R.string.open_to_sit));
            requestLayout();
        } else {
            // Closing only hides the title; the next update redraws the hand.
            points.setVisibility(GONE);
        }
    }

    @Override
    public void update(IUpdatable.State state, Object param) {
        if (opened) return;
        BJPlayerCards bjPlayerCards = getGameContext().findPosition(getPlaceType()).getCards();
        Seat seat = getGameContext().findPosition(getPlaceType()).getSeat();
        // A null param refreshes every place, otherwise only the place whose type matches; the
        // title visibility below is applied in either case.
        if (param == null || param == getPlaceType()) {
            if (bjPlayerCards.size() > 0) {
                if (isCardsVisible()) {
                    // Phones use the overlay size, 4:3 tablets the blackjack 4:3 size, and other
                    // tablets the tablet size.
                    CardView.CardSize cardSize = CardView.CardSize._overlay;
                    if (UIConfigUtils.isTablet()) {
                        if(UIConfigUtils.isTablet4x3()){
                            cardSize = CardView.CardSize._overlay_bj_4x3;
                        } else {
                            cardSize = CardView.CardSize._overlay_tablet;
                        }
                    }
                    cardsHand.init(bjPlayerCards.asList(), cardSize);
                }
                cardsHand.setVisibility(isCardsVisible() ? VISIBLE : GONE);
                boolean isSplit = seat != null && seat.isPositionSplit();
                // A split seat or a hand that is not blackjack shows the numeric points; only an
                // unsplit blackjack shows the "bj" string.
                points.setText(isSplit || !bjPlayerCards.isBlackJack() ?
                        String.valueOf(bjPlayerCards.getPoints())
                        : getResources().getText(R.string.bj));
                setVisibility(VISIBLE);

                updateBubbles(bjPlayerCards.getBubbleState());
                requestLayout();
            } else {
                setVisibility(GONE);
                cardsHand.clear();
                bjPlayerCards.setBubbleState(AbstractPlayerCards.BubbleState.INACTIVE);
            }
        }
        // Title is visible only if the showBubbles preference (default true) is on and the hand
        // has cards; INVISIBLE keeps its space in the layout.
        points.setVisibility(CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.showBubbles", true) && bjPlayerCards.size() > 0 ? VISIBLE : INVISIBLE);
    }

    public int getBubbleHeight() {
        // Last measured height of the title view, which is 0 until it has been measured.
        return points.getMeasuredHeight();
    }

    public BJContext getGameContext() {
        return (BJContext) ((AbstractGameActivity) getContext()).getGameContext();
    }
}
