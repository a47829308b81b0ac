/*
 * Regular desk variant with its own zone factory, a fixed chip width factor of 0.7, and labels
 * taken from RouletteUtils in the current style.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.bralevo.live.roulette.model.zone.NewRegularTableZonesFactory;
import com.bralevo.live.roulette.model.zone.Zone;
import com.bralevo.live.roulette.model.zone.ZonesFactory;
import com.bralevo.live.roulette.utils.RouletteUtils;

public class NewRegularBetsDeskView extends RegularBetsDeskView {

	public NewRegularBetsDeskView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewRegularBetsDeskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@NonNull
	@Override
	protected ZonesFactory getZoneFactory() {
		return new NewRegularTableZonesFactory();
	}
	
	@Override
	protected CharSequence getZoneText(Zone zone) {
		
		String zoneText = RouletteUtils.getText(getContext(), zone.position.id, false, isNewStyle).toString();
		
		// Ids 162 and 163 lie inside the 158 to 163 range that RLTDropRect prices with the 50x50
		// limits, and they get uppercased labels; all other ids keep the text as returned.
		switch (zone.position.id) {
		case 162:
		case 163:
			zoneText = zoneText.toUpperCase();
			break;

		default:
			break;
		}
		
		return zoneText;
	}
	
	@Override
	protected float getChipWidthFactor() {
		return 0.7f;
	}
}
