/*
 * Enumerates the baccarat betting positions, each carrying a wire id, keys for its minimum and
 * maximum bet limits, a multiplier, a second numeric position code and a string resource for its
 * label. Lookups go by numeric id through valueOf(int) or from the network bet type through
 * fromNL, and both return null for an unmatched input. Three unmodifiable sets group the positions
 * for callers.
 */
package com.bralevo.live.logic;

import android.util.Log;

import com.bralevo.live.R;
import com.bralevo.live.proto.community.GameBetStatistics;
import com.bralevo.live.utils.Utils;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum BaccaratPlayerPosition {
	BANKER(1, "KEY_BCR_BANKER_MIN", "KEY_BCR_BANKER_MAX", 1.95f, 101, R.string.banker),
	PLAYER(0, "KEY_BCR_PLAYER_MIN", "KEY_BCR_PLAYER_MAX", 2f, 100, R.string.player),
	TIE(2, "KEY_BCR_TIE_MIN", "KEY_BCR_TIE_MAX", 9f, 102, R.string.tie),
	BIG(13, "KEY_BCR_BIG_MIN", "KEY_BCR_BIG_MAX", 1.54f, 1002, R.string.big),
	SMALL(12, "KEY_BCR_SMALL_MIN", "KEY_BCR_SMALL_MAX", 2.5f, 1005, R.string.small),
	BANKER_PAIR(5, "KEY_BCR_BPAIR_MIN", "KEY_BCR_BPAIR_MAX", 12f, 1003, R.string.bcr_desk_banker_pair),
	PLAYER_PAIR(4, "KEY_BCR_PPAIR_MIN", "KEY_BCR_PPAIR_MAX", 12f, 1001, R.string.bcr_desk_player_pair),
	EITHER_PAIR(6, "KEY_BCR_EITHER_MIN", "KEY_BCR_EITHER_MAX", 6f, 1006, R.string.bcr_desk_either_pair),
	PERFECT_PAIR(7, "KEY_BCR_PERFECT_MIN", "KEY_BCR_PERFECT_MAX", 26f, 1004, R.string.bcr_desk_perfect_pair);

	/**
	 * Groupings: the two card-receiving sides, those plus tie, and every constant.
	 */
	public static final Set<BaccaratPlayerPosition> CARD_PLACES = Collections.unmodifiableSet(EnumSet.of(BANKER, PLAYER));
	public static final Set<BaccaratPlayerPosition> MAIN_PLACES = Collections.unmodifiableSet(EnumSet.of(BANKER, PLAYER, TIE));
	public static final Set<BaccaratPlayerPosition> ALL_PLACES = Collections.unmodifiableSet(EnumSet.allOf(BaccaratPlayerPosition.class));
	
    public final int id;
    public final String minBetId;
    public final String maxBetId;
    public final float multiplier;
    public final int dgePosition;
    public final int textRes;

	/**
	 * Runs once per constant when the enum class initializes, so nine Utils.Log debug calls happen
	 * then. The betPosition argument is stored as dgePosition.
	 */
	BaccaratPlayerPosition(int id, String minBetId, String maxBetId, float multiplier, int betPosition, int textRes) {
	    this.id = id;
        this.minBetId = minBetId;
        this.maxBetId = maxBetId;
        this.multiplier = multiplier;
        this.dgePosition = betPosition;
        this.textRes = textRes;
        Utils.Log(Log.DEBUG, getClass().getName(), "PlayerPosition: id(" + id + ") "
        		+ "minBetId(" + minBetId + ") maxBetId(" + maxBetId + ") multiplier(" + multiplier + ")");
    }
    
    public int getId() {
    	return id;
    }

	/**
	 * Linear search by id; ids do not follow declaration order, so valueOf(13) returns BIG and
	 * valueOf(3) returns null. This int overload sits beside the standard valueOf(String).
	 */
	public static BaccaratPlayerPosition valueOf(int id) {
	    
	    for (BaccaratPlayerPosition pp : values()) 
	    	if(pp.id == id)
	    		return pp;
		return null;
	}
	
	/**
	 * Maps each network bet type to the constant of the same meaning; EITHER and PERFECT become
	 * EITHER_PAIR and PERFECT_PAIR, and any other value yields null. A null bt makes the switch
	 * throw NullPointerException.
	 */
	public static BaccaratPlayerPosition fromNL(GameBetStatistics.BaccaratPayload.BetType bt) {
		BaccaratPlayerPosition bpl = null;
		switch(bt){
		case PLAYER: {
			bpl = PLAYER;
			break;
		}
		case BANKER: {
			bpl = BANKER;
			break;
		}
		case TIE: {
			bpl = TIE;
			break;
		}
		case BIG: {
			bpl = BIG;
			break;
		}
		case SMALL: {
			bpl = SMALL;
			break;
		}
		case PLAYER_PAIR: {
			bpl = PLAYER_PAIR;
			break;
		}
		case BANKER_PAIR: {
			bpl = BANKER_PAIR;
			break;
		}
		case EITHER: {
			bpl = EITHER_PAIR;
			break;
		}
		case PERFECT: {
			bpl = PERFECT_PAIR;
			break;
		}
			default: bpl = null;
		}
		return bpl;
	}
}
