/*
 * Shows the neighbours betting map. Its places, hit zones and chips are limited to NEIGHBORS
 * positions, while bets stored under the four group maps are summed per group and drawn as one
 * chip on that group's zone. A zone's amount is either a direct lookup or, for a group zone, a sum
 * over group-map bets whose number lies in the group's preset. Highlighting a touched place uses
 * the fixed number list of a group id, or otherwise a window of CELL_ID around the number, sized
 * by the current neighbours district.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.bralevo.live.R;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.roulette.RoundDeskModel;
import com.bralevo.live.roulette.RoundDeskModel.GroupBet;
import com.bralevo.live.roulette.model.BetsDeskModel;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.model.zone.NeighborsZonesFactory;
import com.bralevo.live.roulette.model.zone.Relations;
import com.bralevo.live.roulette.model.zone.Zone;
import com.bralevo.live.roulette.model.zone.ZonesFactory;
import com.bralevo.live.roulette.utils.RouletteUtils;
import com.bralevo.live.utils.IScreenArea;
import com.bralevo.live.utils.Scaler;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NeighborsBetsDeskView extends BetsDeskView {
	
	/**
	 * Source maps whose bets count toward a group zone's total in getBetForZone.
	 */
	private static final Set<RouletteTablePosition.Map> GROUP_BET_MAPS = 
			EnumSet.of(RouletteTablePosition.Map.ORPHEILINS, RouletteTablePosition.Map.JEU_0,
					RouletteTablePosition.Map.TIER, RouletteTablePosition.Map.VOISINS_DU_ZERO);
	
	public NeighborsBetsDeskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each constructor replaces the model with a fresh BetsDeskModel once the superclass
		// constructor has returned.
		model = new BetsDeskModel();
	}

	public NeighborsBetsDeskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		model = new BetsDeskModel();
	}
	
	@Override
	protected void initTouchHandler() {
		touchHandler = new TouchHandler();
		// With zoom on, the plain handler is kept and wrapped by a ScalerTouchHandler, after the
		// Scaler for this view is created.
		if (zoomable) {
			scaler = new Scaler(this);
			touchHandler = new ScalerTouchHandler(touchHandler);
		}
	}

	@Override
	protected CharSequence getZoneText(Zone zone) {
		return RouletteUtils.getText(getContext(), zone.position.id, true, false);
	}
	
	@NonNull
	@Override
	protected ZonesFactory getZoneFactory() {
		return new NeighborsZonesFactory();
	}

	@Override
	protected RouletteTablePosition.Map getMapType() {
		return RouletteTablePosition.Map.NEIGHBORS;
	}

	@Override
	protected boolean internalUpdateBetPositions() {
		
		// Zones are rebuilt before the places list is refreshed from every place the bet manager
		// holds, and the result is always true.
		updateZones();
		updatePlacesList(betManager.getPlacesList());
		return true;
	} 
	
	@Override
	protected BetPlaceList<RouletteTablePosition, RLTDropRect> getCurrentDescPlacesList() {
		// Only NEIGHBORS positions are kept, so the highlight lookups in drawNeighboars search
		// this map alone.
		return betManager.getPlacesList(RouletteTablePosition.Map.NEIGHBORS.filter());
	}
	
	@Override
	protected float getChipWidthFactor() {
		return getResources().getFraction(R.fraction.rlt_chip_neighbors_size_factor, 1, 1);
	}

	@Override
	protected void drawChips(Canvas canvas) {
		Map<RouletteTablePosition, BalanceUnit> bets = betManager.getBetsForDrawing();
		
		List<GroupBet> groupBetTypes = Arrays.asList(GroupBet.JEU_0, GroupBet.TIER, GroupBet.VOISINS_DU_ZERO, GroupBet.ORPHELINS);
		
		// Each group starts at ZERO, so the get in the summing loop always finds a value to add
		// to.
		EnumMap<GroupBet, BalanceUnit> groupBets = new EnumMap<>(GroupBet.class);
		for (GroupBet groupBetMap : groupBetTypes) {
			groupBets.put(groupBetMap, BalanceUnit.ZERO);
		}
		
		for (RouletteTablePosition pos : bets.keySet()) {
			if (pos.source == RouletteTablePosition.Map.NEIGHBORS) {
				drawChip(canvas, pos, bets.get(pos));
			}
			
			// A bet whose source is a group's map adds to that group: with 5 and 10 on the TIER
			// map, TIER ends at 15.
			for (GroupBet groupBetType : groupBetTypes) {
				if (pos.source == groupBetType.map) {
					groupBets.put(groupBetType, groupBets.get(groupBetType).add(bets.get(pos)));
				}	
			}
		}
		
		for (GroupBet groupBetType : groupBetTypes) {
			BalanceUnit amount = groupBets.get(groupBetType);
			
			// Groups left at zero get no chip; the others draw at the group's id on the NEIGHBORS
			// map, in the fixed list order.
			if (!amount.isZero()) {
				drawChip(canvas, new RouletteTablePosition(groupBetType.id, RouletteTablePosition.Map.NEIGHBORS), amount);
			}
			
		}
	}

	@Override
	protected BalanceUnit getBetForZone(Zone resultZone) {
		
		final Map<RouletteTablePosition, BalanceUnit> bets = betManager.getBetsForDrawing();
		
		BalanceUnit result = BalanceUnit.ZERO;
		
		// A non-null result marks a group zone; every other zone reads the bet stored at its own
		// position.
		GroupBet groupBet = GroupBet.fromId(resultZone.position.id);
		
		if (groupBet != null) {
			for (RouletteTablePosition position : bets.keySet()) {
				// A bet counts when its source is any of the four group maps, not only this
				// group's, and its number is in this group's preset positions.
				if (GROUP_BET_MAPS.contains(position.source) &&
						groupBet.preset.getPositions().contains(position.id)) {
					
					result = result.add(bets.get(position));
				}
				
			}
		}
			
		else result = bets.get(resultZone.position);
		
		return result;
	}
	
	@Override
	protected RouletteTablePosition standardPosition() {
		return new RouletteTablePosition(1, RouletteTablePosition.Map.NEIGHBORS);
	}
	
	@Override
	protected void drawTrack(Canvas canvas, RLTDropRect rect) {

		if (rect != null) {
			// The shared paint is set once to translucent white (alpha 170 of 255) and reused for
			// every highlighted neighbour.
			paint.reset();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			paint.setAlpha(170);
			
			// Group ids get their fixed number list; any other id returns null here and falls back
			// to the district window around it.
			List<Integer> list = NeighborsGroups.getNeigborsById(rect.intId());
			if(list!=null){		
				drawNeighboars(list, canvas);
			}
			else{
				drawNeighboars(getNeigborsById(rect.intId()), canvas);
			}
		}
	}
	private void drawNeighboars(List<Integer> list, Canvas canvas){
		if (list != null) {
			for (Integer bAreaId : list) {
				RLTDropRect neighbour = getCurrentDescPlacesList().findByType(new RouletteTablePosition(bAreaId, RouletteTablePosition.Map.NEIGHBORS));
				if (neighbour != null) {
					IScreenArea n_area = getAreaForPosition(neighbour); 
					n_area.drawHighlight(canvas, paint);
				}
			}
		}
	}
	

	/**
	 * CELL_ID is a CyclicList, whose subList end is inclusive. For index 10 and district 2 this
	 * gives indices 8..12: two before, the cell itself and two after. A window past either end
	 * wraps around the wheel list. An id missing from CELL_ID is taken as index -1.
	 */
	public List<Integer> getNeigborsById(final int id) {
		final int startIdx = RoundDeskModel.CELL_ID.indexOf(id);
		final int neigborsStrict = gameContext.getCurrentNeighborsDistrict();
		return RoundDeskModel.CELL_ID.subList(startIdx - neigborsStrict, startIdx + neigborsStrict);
	}
	
	/**
	 * Ids 1000 to 1003 with their numbers. The first three lists together hold 0 to 36 once each,
	 * and all seven of JEU_0's numbers lie inside VOISINS_DU_ZERO.
	 */
	public enum NeighborsGroups{
		  TIER		(1000, Arrays.asList( 33, 16, 24,  5, 10, 23,  8, 30, 11, 36, 13,  27)),
		  ORPHELINS 	(1001, Arrays.asList(  1, 20, 14, 31,  9,  6, 34, 17)),
		  VOISINS_DU_ZERO (1002, Arrays.asList( 22, 18, 29,  7, 28, 12, 35,  3, 26, 0, 32, 15, 19, 4, 21, 2, 25)),
		  JEU_0 		(1003, Arrays.asList( 12, 35,  3, 26, 0, 32, 15));
		  int id;
		  final List<Integer> list;
		  
		  NeighborsGroups(int id, List<Integer> list){
				this.id = id;
				this.list = list;
		  }
			public static List<Integer> getNeigborsById(int id){
				// Ids that fail the group check, or that pass it without matching a constant, give
				// null.
				if(Relations.isNeighborsGroupbet(id)){
					for (NeighborsGroups nb : values()) {
						if(id==nb.id){
							return nb.list;
						}
					}
				}
				return null;
			}
	}
}
