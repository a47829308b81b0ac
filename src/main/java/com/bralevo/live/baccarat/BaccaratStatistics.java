/*
 * Tallies player, banker and tie outcomes from result entries, and counts the two pair flags
 * separately; getTotal sums only the three outcomes, so pairs are not included.
 */
package com.bralevo.live.baccarat;

import com.bralevo.live.baccarat.ui.adapters.BCRScoreCard;
import com.bralevo.live.core.api.BaccaratResultEntry;

public class BaccaratStatistics {

	public int player;
	public int banker;
	public int tie;
	public int playerPair;
	public int bankerPair;



	public int getTotal(){
		return player + banker + tie;
	}

	public void addToStats(BaccaratResultEntry resultEntry){
		// A result code other than 0, 1 or 2 maps to null, and switching on null throws
		// NullPointerException.
		switch (BCRScoreCard.ScoreCardColor.getValueByResult(resultEntry.result)){
		case BLUE:
			player++;
			break;
		case RED:
			banker++;
			break;
		case TIE:
			tie++;
		}
		if (resultEntry.player){
			playerPair++;
		}
		if (resultEntry.banker){
			bankerPair++;
		}
	}
}
