/*
 * A base view for a hand of cards at one bet place. It inflates a layout with a CardsHand and a
 * points bubble, stores the place type the desk assigns, and supports only the CARDS state.
 * setCardsVisible stores a flag and triggers update(State.CARDS, type) only when the flag actually
 * changes. update itself is left to subclasses. updateBubbles shows the points bubble styled from
 * a BubbleState.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.logic.AbstractPlayerCards;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.ui.views.cards.CardsHand;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public abstract class AbstractCardPlaceView<PlaceType extends Comparable<? super PlaceType>> extends RelativeLayout
		implements AbstractBetDeskView.DropRectHolder<PlaceType>, IUpdatable {

	private static final Set<State> states = EnumSet.of(State.CARDS);

	protected CardsHand cardsHand;
	protected TextView points;

	private PlaceType type;

	private boolean cardsVisible;

	public AbstractCardPlaceView(Context context) {
		super(context);

		int layoutId = R.layout.bjk_cards_and_amount;

		inflate(context, layoutId, this);

		cardsHand = (CardsHand) findViewById(R.id.cards_hand);
		points = (TextView) findViewById(R.id.cards_hand_points_bubble);
		// When the bubble is a ShrinkingTextView, it shrinks its text without adding an ellipsis.
		if (points instanceof ShrinkingTextView) {
			((ShrinkingTextView) points).setAddEllipsis(false);
		}
	}

	@Override
	public Set<State> getSupportedStates() {
		return states;
	}

	public boolean isCardsVisible() {
		return cardsVisible;
	}

	@Override
	public void setPlaceType(PlaceType type) {
		this.type = type;
	}

	@Override
	public PlaceType getPlaceType() {
		return type;
	}

	@Override
	public BetPlace<PlaceType> getBetPlace() {
		return Utils.getPlaceType(type);
	}

	public void setCardsVisible(boolean content) {
		// Setting the same value twice does nothing, so repeated calls cause no extra updates.
		if (cardsVisible != content) {
			cardsVisible = content;

			update(State.CARDS, type);
		}
	}

	public void updateBubbles(AbstractPlayerCards.BubbleState state) {
		// The bubble is made visible on every call, and its background and text color are taken
		// from the state.
		points.setVisibility(VISIBLE);
		points.setBackgroundResource(state.resourceID);
		points.setTextColor(state.textColor);
	}

}
