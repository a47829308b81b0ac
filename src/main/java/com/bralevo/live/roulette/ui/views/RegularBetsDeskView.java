/*
 * Main-table desk view whose places are the MAIN map positions; a zone's amount is the total bet
 * over every table place the bet manager returns for that zone's position.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.model.zone.Zone;

import java.util.List;

public class RegularBetsDeskView extends BetsDeskView {

	public RegularBetsDeskView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RegularBetsDeskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected BetPlaceList<RouletteTablePosition, RLTDropRect> getCurrentDescPlacesList() {
		return betManager.getPlacesList(RouletteTablePosition.Map.MAIN.filter());
	}
	
	@Override
	protected BalanceUnit getBetForZone(Zone resultZone) {
		// Places are gathered across all tables for the position before summing, rather than read
		// from one map entry.
		List<RouletteTablePosition> betPlaces = betManager.getAllTablesPlaces(resultZone.position);
		return betManager.getTotalBet(betPlaces);
	}
	
}
