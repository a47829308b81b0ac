/*
 * Collects preset bets keyed by Android button resource id: three fixed presets, plus one per
 * SpecialBets.FinalesBets value. The map stays empty until initBestPresets runs, and getBets
 * returns the live map.
 */
package com.bralevo.live.roulette;

import com.bralevo.live.R;
import com.bralevo.live.roulette.model.Preset;
import com.bralevo.live.roulette.model.SpecialBets;

import java.util.HashMap;

public class SpecialBetManager {

	private HashMap<Integer, Preset> bets = new HashMap<Integer, Preset>();

	public void initBestPresets() {

		bets.put(R.id.orphelins_a_cheval_button, new Preset(new Integer[] { 1, 85, 93, 96, 110 }));
		bets.put(R.id.jeu_0_zero_button, new Preset(new Integer[] { 79, 91, 26, 111 }));
		bets.put(R.id.jeu_7_9_button, new Preset(new Integer[] { 46, 47, 56, 19, 27, 67 }));

		for (SpecialBets.FinalesBets bet : SpecialBets.FinalesBets.values()) {
			bets.put(bet.id, bet.preset);
		}

	}

	public HashMap<Integer, Preset> getBets() {
		return bets;
	}
}
