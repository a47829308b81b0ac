/*
 * Neighbours desk variant that swaps in its own zone factory and uses a fixed chip width factor of
 * 0.9 instead of the resource fraction.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.bralevo.live.roulette.model.zone.NewNeighborsZonesFactory;
import com.bralevo.live.roulette.model.zone.Zone;
import com.bralevo.live.roulette.model.zone.ZonesFactory;

public class NewNeighborsDeskView extends NeighborsBetsDeskView {

	public NewNeighborsDeskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public NewNeighborsDeskView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected boolean shouldRotateText(Zone zone) {
		// The four group ids 1000 to 1003 rotate their text only in vertical layout; every other
		// zone follows the superclass rule.
		return zone.position.id != 1000 && zone.position.id != 1001 && zone.position.id != 1003 && zone.position.id != 1002
				? super.shouldRotateText(zone) : isVertical();
	}
	
	@Override
	protected float getChipWidthFactor() {
		return 0.9f;
	}
	
	@NonNull
	@Override
	protected ZonesFactory getZoneFactory() {
		return new NewNeighborsZonesFactory();
	}

}
