/*
 * Shows the player's first and second hands and the dealer's hand in panels that slide in and out.
 * updateOverlay is the single entry point: it slides the hand's animated view in when cards are
 * given and out when they are null, then fills in the hand view, the points label and the top
 * margin. splitHandVisible is shared between calls. Only a PLAYER_SECOND update sets it, but every
 * update reads it to decide whether the second-hand layout shows and whether the blackjack label
 * may appear, so the order of updates matters.
 */
package com.bralevo.live.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.AbstractPlayerCards;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Overlay for displaying currently active player and/or dealer's cards.
 */
public abstract class CardsOverlay extends RelativeLayout implements IUpdatable {

	/**
	 * Becomes true only after a PLAYER_SECOND update whose cards have more than zero points. Later
	 * updates of any hand read it.
	 */
	private boolean splitHandVisible = false;
    
    /**
     * getSupportedStates returns this same set instance, so any change a caller makes to it also
     * changes this overlay.
     */
    Set<State> states = EnumSet.of(State.CARDS, State.ACTIVE_BET_PLACES, State.ROUND_STARTED);

	// Constructors
	public CardsOverlay(Context context) {
		super(context);
		init();
	}

	public CardsOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CardsOverlay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * Every constructor calls this. The three stubs must be inflated before OverlayType's hand and
	 * points ids can be found. An inflated ViewStub leaves the hierarchy, so this must run only
	 * once.
	 */
	protected void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.cmn_cards, this);
		((ViewStub)findViewById(R.id.playerCardsOverlayFirstHandStub)).inflate();
		((ViewStub)findViewById(R.id.playerCardsOverlaySecondHandStub)).inflate();
		((ViewStub)findViewById(R.id.dealerCardsOverlayHandStub)).inflate();
	}

    /**
     * The second hand is cleared first, which resets splitHandVisible before the first-hand and
     * dealer updates read it.
     */
    protected void clearOverlayData() {
    	updateOverlay(OverlayType.PLAYER_SECOND, null);
    	updateOverlay(OverlayType.PLAYER_FIRST, null);
    	updateOverlay(OverlayType.DEALER, null);
    }

	/**
	 * When playerCards is null the panel slides out, but its points text is not changed and keeps
	 * the last value.
	 */
	protected void updateOverlay(OverlayType overlayType, AbstractPlayerCards<?> playerCards) {
		View animatedView = findViewById(overlayType.animationViewId);
		animateOverlay(playerCards != null, overlayType.isOnTheLeft, animatedView);
		updateCardsOverlay(overlayType, playerCards);
	}

	/**
	 * Animates overlay in order to show/hide cards pair
	 *
	 * @param show true if you need to show cards, false otherwise
	 */
	private void animateOverlay(boolean show, boolean left, View view) {
		// The view's tag holds the last show state, so a repeated call with the same state does
		// not restart the animation. A null tag means this is the first call, so it always
		// animates.
		if (view.getTag() == null || ((Boolean)view.getTag()).booleanValue() != show) {
			view.setTag(show);
			int start = 0;
			int finish = 0;
			// The offset is the view's width plus 30 px, signed by side. For a 200 px left panel,
			// dx = -230, so showing slides it from -230 to 0 and hiding slides it from 0 to -230.
			int dx = (view.getWidth() + 30) * (left ? -1 : 1);
			if (show) {
				start = dx;
			} else {
				finish = dx;
			}
			TranslateAnimation translateAnimation = new TranslateAnimation(start, finish, 0, 0);
			translateAnimation.setDuration(500);
			view.startAnimation(translateAnimation);
			view.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	private void updateCardsOverlay(OverlayType type, AbstractPlayerCards<?> playerCards) {
		Utils.logD("CardsOverlay", "type = " + type + ", cards = " + playerCards);
		CardsHand cardsHand = (CardsHand) findViewById(type.cardsHandId);
		TextView pointsTextView = (TextView) findViewById(type.pointsId);
		View cardsOverlay = findViewById(type.overlayId);
		boolean isBlackJack = false;
		
		switch (type) {
			case PLAYER_FIRST:
				break;
			case PLAYER_SECOND:
				// This is recomputed on every second-hand update, including a null clear, which
				// sets it to false.
				splitHandVisible = playerCards != null && playerCards.getPoints() > 0;
				break;
			case DEALER:
				break;
		}

		List<Card> cardsList = playerCards == null ? null : playerCards.asList();
		if (cardsList != null && cardsList.size() > 0) {
			if (playerCards instanceof BJPlayerCards) {
				BJPlayerCards bjPlayerCards = (BJPlayerCards) playerCards;
				// A hand is labelled blackjack only while no split hand is shown.
				isBlackJack = !splitHandVisible && bjPlayerCards.isBlackJack();
			}

			// PLAYER_SECOND keeps whatever reverseOrder value it already had.
			if (type == OverlayType.PLAYER_FIRST) {
				cardsHand.reverseOrder = true;
			} else if (type == OverlayType.DEALER) {
				cardsHand.reverseOrder = false;
			}
			cardsHand.init(cardsList, UIConfigUtils.isTablet() ? CardView.CardSize.split_zoom : CardView.CardSize._zoom);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardsHand.getLayoutParams();
			// More than five cards switch to the top margin for two lines.
			if (cardsList.size() <= 5) {
				layoutParams.topMargin = (int) getResources().getDimension(R.dimen.bj_cards_overlay_margin_top);
			} else {
				layoutParams.topMargin = (int) getResources().getDimension(R.dimen.bj_cards_overlay_margin_top_two_lines);
			}
        }

		int points = playerCards == null ? 0 : playerCards.getPoints();
        if (playerCards != null) {
			// The label is the blackjack string when isBlackJack is true, otherwise the points
			// when they are at least 0 and the cards are not hidden, and otherwise empty. For
			// example, 17 visible points show "17", and negative points show "".
			CharSequence pointsStr = isBlackJack ? getResources().getText(R.string.bj)
					: points >= 0 && !playerCards.areHiddenOrInvisible() ? Integer.toString(points) : "";
			pointsTextView.setText(pointsStr);
		}

		// Every update sets this layout's visibility, whichever hand type is being updated.
		findViewById(R.id.playerCardsSecondHandAndPointsLayout).setVisibility(!splitHandVisible ? View.GONE : View.VISIBLE);

		cardsOverlay.invalidate();
	}

	/**
	 * The two player hands share one overlay id. The first hand animates the whole player overlay,
	 * while the second hand animates only its own hand view. isOnTheLeft sets the side the panel
	 * slides toward.
	 */
	public enum OverlayType {
		PLAYER_FIRST(R.id.playerCardsOverlayFirstHand, R.id.playerCardsOverlay, R.id.playerCardsOverlayFirstHandPoints, true, R.id.playerCardsOverlay),
		PLAYER_SECOND(R.id.playerCardsOverlaySecondHand, R.id.playerCardsOverlay, R.id.playerCardsOverlaySecondHandPoints, true, R.id.playerCardsOverlaySecondHand),
		DEALER(R.id.dealerCardsOverlayHand, R.id.dealerCardsOverlay, R.id.dealerCardsOverlayHandPoints, false, R.id.dealerCardsOverlay);

		final int cardsHandId;
		final int overlayId;
		final int pointsId;
		final boolean isOnTheLeft;
		final int animationViewId;

		OverlayType(int cardsHandId, int overlayId, int pointsId, boolean isOnTheLeft, int animationViewId) {
			this.cardsHandId = cardsHandId;
			this.overlayId = overlayId;
			this.pointsId = pointsId;
			this.isOnTheLeft = isOnTheLeft;
			this.animationViewId = animationViewId;
		}
	}
    
	@Override
	public Set<State> getSupportedStates() {
	    return states;
	}
}
