/*
 * Describes one betting zone on the table: an id, an optional screen area used for hit testing,
 * and a highlight state. Subclasses supply the min and max bet limits that the checks below
 * compare a chip sum against.
 */
package com.bralevo.live.logic.bets;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ui.views.AbstractDropRectView;
import com.bralevo.live.utils.IScreenArea;
import com.bralevo.live.utils.IUpdatable;

public abstract class BetPlace<PlaceType> {
	
	public final PlaceType id;
	private IScreenArea area;
	private AbstractDropRectView.HighlightType highlightType = AbstractDropRectView.HighlightType.NONE;
	
	private static boolean LOW_BET_LIMIT_WAS_SENT = false;
	
	public IScreenArea getArea() {
		return area;
	}
	
	public void setArea(IScreenArea value) {
		area = value;
	}
	
	public BetPlace(PlaceType id, IScreenArea area) {
		super();
		this.id = id;
		this.area = area;
	}
	

	/**
	 * A place with no area never matches a touch, so BetPlaceList.findByPosition skips it.
	 */
	boolean contains(int x, int y) {
		return area != null && area.contains(x, y);
	}
	
	public abstract long getMaxBet();
	
	protected abstract long getMinBet();
	
	/**
	 * True when the bet is below the minimum, that is, not yet a valid stake on its own.
	 */
	public boolean isTransparent(BalanceUnit bet) {
		return !bet.greaterOrEqual(getMinBet());
	}
	
	public boolean isLegalBet(BalanceUnit chipSum) {
		return BalanceUnit.isInLimits(chipSum, getMinBet(), getMaxBet());
	}
	
	public boolean exceedsLimit(BalanceUnit bet) {
		return !bet.lesserOrEqual(getMaxBet());
	}
	
	public void cardsChanged() {
		CommonApplication.getInstance().getEventQueue().postUiUpdate(IUpdatable.State.CARDS,id);
	}
	
	@Override
	public String toString() {
		return "" + intId() + area;
	}

	public abstract int intId();

	public AbstractDropRectView.HighlightType getHighlightType() {
		return highlightType;
	}

	public void setHighlightType(AbstractDropRectView.HighlightType value) {
		this.highlightType = value;
	}
	
}
