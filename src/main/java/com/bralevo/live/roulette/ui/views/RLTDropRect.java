/*
 * Bet place for one roulette table position whose minimum and maximum bets come from GameContext
 * limits chosen by id range. For ids 0 to 150 the maximum is scaled by how many neighbour places
 * were added to it.
 */
package com.bralevo.live.roulette.ui.views;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.roulette.RoundDeskModel;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.utils.IScreenArea;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public class RLTDropRect extends BetPlace<RouletteTablePosition> {

	/**
	 * A HashSet, so adding a rect equal to one already held leaves the count, and with it the
	 * max-bet multiplier, unchanged.
	 */
	private final Collection<RLTDropRect> mNeighbors = new HashSet<RLTDropRect>();

	public RLTDropRect(final int id, final RouletteTablePosition.Map source, final IScreenArea area) {
		this(new RouletteTablePosition(id, source), area);
	}
	
	public RLTDropRect(final RouletteTablePosition position,  final IScreenArea area) {
		super(position, area);
	}

	@Override
	protected long getMinBet() {
		return getMinLimit(id.id);
	}

	/**
	 * Ranges are tried in order: -1 for the jackpot, then 158–163, 152–157, 0–150, then group-bet
	 * ids; anything else, such as 151, gives -1.
	 */
	public static long getMinLimit(final int id) {
		if (id == -1) {
			return GameContext.getInstance().getJackpotInfo().getMinLimit();

		} else if (id >= 158 && id <= 163) {
			return GameContext.getInstance().getGameLimits().getLimit("KEY_RLT_MIN_SPOT50x50_LIMIT");

		} else if (id >= 152 && id <= 157) {
			return GameContext.getInstance().getGameLimits().getLimit("KEY_RLT_MIN_DOZEN_LIMIT");

		} else if (id >= 0 && id <= 150) {
			return GameContext.getInstance().getGameLimits().getLimit("KEY_MINBET");

		} else if (RoundDeskModel.isGroupBet(id)){
			return RoundDeskModel.GroupBet.fromId(id).getMinBet();
		}
		return -1L;
	}

	@Override
	public long getMaxBet() {
		long maxBet = -1L;

		int id = this.id.id;
		if (id == -1) {
			maxBet = GameContext.getInstance().getJackpotInfo().getMaxLimit();

		} else if (id >= 158 && id <= 163) {
			maxBet = GameContext.getInstance().getGameLimits().getLimit("KEY_RLT_MAX_SPOT50x50_LIMIT");

		} else if (id >= 152 && id <= 157) {
			maxBet = GameContext.getInstance().getGameLimits().getLimit("KEY_RLT_MAX_DOZEN_LIMIT");

		} else if (id >= 0 && id <= 150) {

			int mult = 1;
			int numOfNeighbors = mNeighbors.size();

			// With three neighbours and a KEY_MAXBET limit of 500 the max is 1500; zero or one
			// neighbour keeps the multiplier at 1.
			if(numOfNeighbors > 1){
				mult *= numOfNeighbors;
			}
			maxBet = mult * GameContext.getInstance().getGameLimits().getLimit("KEY_MAXBET");

		} else if (RoundDeskModel.isGroupBet(id)){
			// Group bets have no upper limit beyond Integer.MAX_VALUE.
			maxBet = Integer.MAX_VALUE;
		}

		return maxBet;
	}

	public void addNeighbor(RLTDropRect dropRect) {
		mNeighbors.add(dropRect);
	}

	public Collection<RLTDropRect> getNeighbors() {
		return Collections.unmodifiableCollection(mNeighbors);
	}

	@Override
	public int intId() {
		return id.id;
	}

}
