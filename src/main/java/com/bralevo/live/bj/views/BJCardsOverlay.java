/*
 * Keeps the blackjack card overlays in step with the table, with one slot for the dealer's cards
 * and two for the user's main and split hands. The game context and bet manager are captured once
 * at construction, and the user's positions with bets are shown right away. Each update first
 * checks the user preference. It then refreshes the dealer slot and, while a round is being
 * played, the player slots of the active position. Otherwise it clears the overlays, unless dealer
 * cards are still shown.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.views.cards.CardsOverlay;
import com.bralevo.live.utils.IUpdatable;

public class BJCardsOverlay extends CardsOverlay {

    /**
     * Taken from the hosting activity at construction; the view must be created inside an
     * AbstractGameActivity, or the cast in getGameContext fails with ClassCastException.
     */
    private BJContext bjContext;
    private BlackjackBetManager betManager;

    /**
     * True when the last update found dealer cards; it stops the player branch of update from
     * clearing overlays while the dealer's hand is still shown.
     */
    private boolean isDealerOverlay = false;

    public BJCardsOverlay(Context context) {
        super(context);
        initView();
    }

    public BJCardsOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BJCardsOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        bjContext = getGameContext();
        betManager = bjContext.getBetManager();
        // Only non-dealer positions owned by the user pass. Each one writes into the same two
        // player slots, so the last qualifying position in this iteration is the last one written.
        for (PlayerPosition pos : betManager.getPositionsWithBets()) {
            if (!pos.isDealer() && bjContext.isMyPosition(pos)) {
                initPlayerOverlay(pos);
            }
        }
    }

    /**
     * Neither the new state nor the payload is read, so every call rebuilds the overlays from the
     * current context and preference.
     */
    @Override
    public void update(IUpdatable.State newState, Object o) {
        // retrieve preference value
        boolean overlayState = CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.showCardsOverlay", true);
        if (!overlayState) {
            clearOverlays();
        } else {
            // The dealer refresh runs before the player branch because isDealerOverlay, set there,
            // decides whether the overlays may be cleared below.
            initDealerOverlay();
            // update player overlay
            if (betManager.isPlaying()) {
                initPlayerOverlay();
            } else if (!isDealerOverlay) {
                clearOverlays();
            }
        }
    }

    /**
     * Clears the overlay data if the player or dealer overlay is currently visible.
     */
    private void clearOverlays() {
        View playerOverlay = findViewById(R.id.playerCardsOverlay);
        View dealerOverlay = findViewById(R.id.dealerCardsOverlay);
        // clearOverlayData runs only when at least one of the two overlay views exists and is on
        // screen; missing or hidden views are left alone.
        if ((playerOverlay != null && playerOverlay.getVisibility() == View.VISIBLE) ||
                (dealerOverlay != null && dealerOverlay.getVisibility() == View.VISIBLE)) {
            clearOverlayData();
        }
    }

    /**
     * Shows the dealer overlay when the dealer has cards.
     */
    private void initDealerOverlay() {
        BJPlayerCards dealerCardHolders = bjContext.getDealer().getCards();
        // An empty dealer hand leaves the dealer slot as it was and only resets the flag.
        if (!dealerCardHolders.isEmpty()) {
            updateOverlay(OverlayType.DEALER, dealerCardHolders);
            isDealerOverlay = true;
        } else {
            isDealerOverlay = false;
        }
    }

    /**
     * Updates the player overlay for the active position.
     */
    private void initPlayerOverlay() {
        PlayerPosition activePositionId = bjContext.getActivePositionId();
        initPlayerOverlay(activePositionId);
    }

    /**
     * Shows the main and split hands of the given position if it belongs to the user and has a bet.
     */
    private void initPlayerOverlay(PlayerPosition position) {
        if (position != null) {
            // findPosition must return a position for any non-null id, because its result is
            // dereferenced directly; only the seat may be null.
            Seat seat = bjContext.findPosition(position).getSeat();
            // A zero main bet excludes the seat even when the position is the user's.
            boolean isMyPosition = seat != null && bjContext.isMyPosition(position) && !seat.main.getBet().isZero();
            // we can have up to two player overlays
            if (isMyPosition) {
                // When the main hand has no cards, neither player slot is touched, so both keep
                // what they held before; otherwise the second slot gets the split cards or null.
                if (!seat.main.getCards().isEmpty()) {
                    updateOverlay(OverlayType.PLAYER_FIRST, seat.main.getCards());
                    if (!seat.split.getCards().isEmpty()) {
                        updateOverlay(OverlayType.PLAYER_SECOND, seat.split.getCards());
                    } else {
                        updateOverlay(OverlayType.PLAYER_SECOND, null);
                    }
                }
            }
        }
    }

    public BJContext getGameContext() {
        return (BJContext) ((AbstractGameActivity) getContext()).getGameContext();
    }

}
