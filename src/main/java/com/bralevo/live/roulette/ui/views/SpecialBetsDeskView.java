/*
 * A bets desk for the SPECIAL table map, built by overriding BetsDeskView hooks. It supplies the
 * special zone factory and map type, turns touch input off and sets a chip width factor of 0.9. It
 * also limits both the drawn chips and the bet places to positions whose map is SPECIAL.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.model.zone.SpecialTableZonesFactory;
import com.bralevo.live.roulette.model.zone.ZonesFactory;

import java.util.Map;

public class SpecialBetsDeskView extends BetsDeskView
{
	public SpecialBetsDeskView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SpecialBetsDeskView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	protected @NonNull ZonesFactory getZoneFactory()
	{
		return new SpecialTableZonesFactory();
	}

	@Override
	protected RouletteTablePosition.Map getMapType()
	{
		return RouletteTablePosition.Map.SPECIAL;
	}

	@Override
	protected void initTouchHandler()
	{
		// With touch disabled, this desk shows chips but offers no touch handling for placing
		// bets.
		disableTouch();
	}

	@Override
	protected float getChipWidthFactor()
	{
		return 0.9f;
	}
	
	@Override
	protected void drawChips(Canvas canvas)
	{
		final Map<RouletteTablePosition, BalanceUnit> bets = betManager.getBetsForDrawing();

		// The map of bets to draw can hold positions from any map, and only the SPECIAL ones
		// belong on this desk.
		for (RouletteTablePosition pos : bets.keySet())
		{
			if (pos.source != RouletteTablePosition.Map.SPECIAL)
				continue;

			drawChip(canvas, pos, bets.get(pos));
		}
	}


	@Override
	protected BetPlaceList<RouletteTablePosition, RLTDropRect> getCurrentDescPlacesList()
	{
		return betManager.getPlacesList(RouletteTablePosition.Map.SPECIAL.filter());
	}

	@Override
	protected RouletteTablePosition standardPosition()
	{
		return new RouletteTablePosition(1, RouletteTablePosition.Map.SPECIAL);
	}


}
