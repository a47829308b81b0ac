/*
 * Invisible drop target that sizes itself to the screen area of one bet place and tracks that
 * place's highlight. The place key is set from outside. Measuring, getBetPlace and update each
 * look the bet place up again through Utils.getPlaceType, so a key with no matching place falls
 * back to default View measuring and leaves the highlight unchanged.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class AbstractDropRectView<PlaceType extends Comparable<? super PlaceType>> extends View implements AbstractBetDeskView.DropRectHolder<PlaceType>, IUpdatable {
	/**
	 * Shared by all instances of the class.
	 */
	private static final Set<State> states = EnumSet.of(State.ACTIVE_BET_PLACES);

	private PlaceType placeType;

	public static enum HighlightType {
		NONE,
		BETTING,
		OPEN
	}

	protected HighlightType highlightType = HighlightType.NONE;

	public AbstractDropRectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AbstractDropRectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbstractDropRectView(Context context) {
		super(context);
	}

	@Override
	public void setPlaceType(PlaceType admType) {
		this.placeType = admType;
	}

	@Override
	public PlaceType getPlaceType() {
		return placeType;
	}

	@Override
	public Set<State> getSupportedStates() {
		return states;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		BetPlace<PlaceType> dropRect = Utils.getPlaceType(placeType);
		if (dropRect != null && dropRect.getArea() != null) {
			Rect rect = dropRect.getArea().getRect();
			// resolveSize lets the parent's spec win: a 120x80 area under an AT_MOST 100 width
			// spec measures 100 wide, while an UNSPECIFIED spec keeps 120.
			setMeasuredDimension(resolveSize(rect.width(), widthMeasureSpec), resolveSize(rect.height(), heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public BetPlace<PlaceType> getBetPlace() {
		return Utils.getPlaceType(placeType);
	}

	@Override
	public void update(State newState, Object stateValue) {
		// Any update makes the view visible and redraws it with the place's current highlight.
		setVisibility(VISIBLE);
		BetPlace<PlaceType> betPlace = getBetPlace();
		if (betPlace != null) {
			highlightType = betPlace.getHighlightType();
		}
		invalidate();
	}
}
