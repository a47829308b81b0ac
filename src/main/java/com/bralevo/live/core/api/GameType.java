/*
 * Enumerates the concrete table variants, each with a numeric type id, a core tag, a GameCategory,
 * a display-name string resource, a sort position within its category and flags for limited tables
 * and Live2-only availability. A static block groups the constants by category for getGames. The
 * remaining methods convert between this enum and numeric ids, core strings, tags and the protocol
 * GameType, and derive the asset file names for help and rules pages.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.R;
import com.bralevo.live.utils.TestMethod;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;

public enum GameType {
	Invalid			(-1, "",			false, GameCategory.Invalid,		0,						-1, false),
			// Roulette
	Roulette		(7,  "rol",			false, GameCategory.Roulette,		R.string.rlt_name,		 0,  false),
	ExclusiveRoulette(34, "rodl",		false, GameCategory.Roulette,	    R.string.rodl_name,		 1,  false),
	FrenchRoulette	(23,  "rofl",		false, GameCategory.Roulette,	    R.string.rlf_name,		 2,  false),
	Jackpot			(1002,"roljpt1",	false, GameCategory.Roulette,	    R.string.roljpt_name,    3,  false),
            // Blackjack
	UnlimitedBlackjack(28,"ubjl",		false, GameCategory.Blackjack,		R.string.unlimited_bjk_name, 0, false),
	Blackjack		(6,  "bjl",			true, GameCategory.Blackjack,		R.string.bjk_name,		 1, false),
	            //Baccarat
	BaccaratMini	(2,  "bal",			false, GameCategory.Baccarat,      R.string.bcr_mini_name,	0,  false),

	Poker 			(26, "chel", 		false, GameCategory.Holdem, 		R.string.poker_subcategory, 0, true),
	Slots 			(1000, "casino", 	false, GameCategory.Slots, 			R.string.slots, 			0, false),
	DragonTiger 	(1001, "dtl", 		false, GameCategory.DragonTiger, 	R.string.dragon_tiger, 	0, true),
	HiLo 			(999, "hil", 		false, GameCategory.HiLo, 			R.string.hi_lo, 			0, true);


	public static final String SERIALIZATION_KEY = "KEY_GAME_TYPE";

	/**
	 * Filled once by the static block below in declaration order, so getGames lists Roulette,
	 * ExclusiveRoulette, FrenchRoulette and Jackpot in that order for the roulette category; every
	 * GameCategory constant gets at least one entry.
	 */
	private static EnumMap<GameCategory, List<GameType>> categoryTypeMapping = new EnumMap<GameCategory, List<GameType>>(GameCategory.class);

	static {
		for(GameType type : GameType.values()) {
			List<GameType> values = categoryTypeMapping.get(type.category);
			if(values != null) {
				values.add(type);
			} else {
				List<GameType> newValues = new ArrayList<GameType>();
				newValues.add(type);
				categoryTypeMapping.put(type.category, newValues);
			}
		}
	}

	private final int type;
	private final String tag;
	public final GameCategory category;
	public final boolean limited;
	public final int stringNameRes;
	public final int sortOrder;
	public final boolean isLive2Only;

	private GameType (int type, String tag, boolean limited, GameCategory category, int stringName, int sortOrder, boolean isLive2Only) {
		this.type = type;
		this.tag = tag;
		this.category = category;
		this.limited = limited;
		this.stringNameRes = stringName;
		this.sortOrder = sortOrder;
		this.isLive2Only = isLive2Only;
	}

	/**
	 * Linear scan over all constants by numeric id; an unknown id returns null rather than
	 * Invalid, while -1 matches Invalid itself.
	 */
	public static GameType getGameType (int type) {
		for (GameType gameType : GameType.values()) {
			if (gameType.type == type) {
				return gameType;
			}
		}
		return null;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes what later calls see.
	 */
	public static List<GameType> getGames(GameCategory category) {
		return categoryTypeMapping.get(category);
	}

	public int getType () {
		return type;
	}

	@TestMethod
	public boolean isAvailableForTest() {
		return !EnumSet.of(Invalid, Poker, Slots, DragonTiger).contains(this);
	}

	public String getTag () {
		return tag;
	}

	/**
	 * Help pages use this type's own suffix; a type whose suffix is empty, such as Jackpot, Poker
	 * or Slots, yields just "help_".
	 */
	public String getHelpFileName () {
		return "help_" + getHtmlFileSuffix();
	}

	public String getRulesFileName () {
		return "rules_" + getRulesFileSuffix();
	}

	/**
	 * ExclusiveRoulette borrows the single-zero roulette rules, so its rules file is
	 * "rules_roulette_single_zero" while its help file is "help_roulette_exclusive".
	 */
	public String getRulesFileSuffix () {
		if (ExclusiveRoulette == this) {
			return Roulette.getHtmlFileSuffix();
		}

		return getHtmlFileSuffix();
	}

	public String getHtmlFileSuffix () {
		switch (this) {
			case Roulette:
				return "roulette_single_zero";
			case FrenchRoulette:
				return "roulette_french";
			case ExclusiveRoulette:
				return "roulette_exclusive";
			case Blackjack:
				return "blackjack_7seats";
			case UnlimitedBlackjack:
				return "blackjack_unlimited";
			case BaccaratMini:
				return "baccarat_mini";
            case HiLo:
                return "hilo";
            case DragonTiger:
                return "dragon_tiger";
			case Invalid:
			default:
				return "";
		}
	}

	/**
	 * Maps exactly the eight types for which isLive2Supported is true; Invalid, Jackpot,
	 * UnlimitedBlackjack and Slots return null.
	 */
	public com.bralevo.live.protocol.GameType toLive2GameType(){
		com.bralevo.live.protocol.GameType result = null;
		switch (this) {
			case Roulette:
				result = com.bralevo.live.protocol.GameType.GAME_TYPE_ROSZ;
				break;
			case FrenchRoulette:
				result = com.bralevo.live.protocol.GameType.GAME_TYPE_ROF;
				break;
			case ExclusiveRoulette:
				result = com.bralevo.live.protocol.GameType.GAME_TYPE_ROD;
				break;
			case Blackjack:
				result = com.bralevo.live.protocol.GameType.GAME_TYPE_BJ;
				break;
			case BaccaratMini:
				result = com.bralevo.live.protocol.GameType.GAME_TYPE_BAC;
				break;
			case HiLo:
				result = com.bralevo.live.protocol.GameType.GAME_TYPE_HILO;
				break;
			case DragonTiger:
				result = com.bralevo.live.protocol.GameType.GAME_TYPE_DRAGON_TIGER;
				break;
			case Poker:
				result = com.bralevo.live.protocol.GameType.GAME_TYPE_HOLDEM;
				break;
		}
		return result;
	}
	/**
	 * Inverse of toLive2GameType: for each of those eight types, convert(t.toLive2GameType())
	 * returns t, and any other protocol value gives Invalid. A null argument throws
	 * NullPointerException from the enum switch.
	 */
	public static GameType convert(com.bralevo.live.protocol.GameType gameType){
		GameType result = Invalid;
		switch (gameType) {
			case GAME_TYPE_ROSZ: result = Roulette; break;
			case GAME_TYPE_ROF: result = FrenchRoulette; break;
			case GAME_TYPE_ROD: result = ExclusiveRoulette; break;
			case GAME_TYPE_BJ: result = Blackjack; break;
			case GAME_TYPE_BAC: result = BaccaratMini; break;
			case GAME_TYPE_HILO: result = HiLo; break;
			case GAME_TYPE_HOLDEM: result = Poker; break;
			case GAME_TYPE_DRAGON_TIGER: result = DragonTiger; break;
		}
		return result;
	}

	/**
	 * Most core strings equal the tag, but HiLo is matched by "hilo" although its tag is "hil",
	 * and Slots by "slots" although its tag is "casino"; unlisted strings give Invalid.
	 */
	public static GameType fromCoreString (String string) {
		GameType type;
		switch (string) {
			case "ubjl":
				type = GameType.UnlimitedBlackjack;
				break;
			case "bjl":
				type = GameType.Blackjack;
				break;
			case "rol":
				type = GameType.Roulette;
				break;
			case "rofl":
				type = GameType.FrenchRoulette;
				break;
			case "bal":
				type = GameType.BaccaratMini;
				break;
			case "rodl":
				type = GameType.ExclusiveRoulette;
				break;
			case "hilo":
				type = GameType.HiLo;
				break;
			case "chel":
				type = GameType.Poker;
				break;
			case "slots":
				type = GameType.Slots;
				break;
			case "dtl":
				type = GameType.DragonTiger;
				break;
			case "roljpt1":
				type = GameType.Jackpot;
				break;
			default:
				type = Invalid;
				break;
		}

		return type;
	}

	/**
	 * Compares against the tag field exactly, so "hilo" finds no match here and returns Invalid,
	 * while fromCoreString maps it to HiLo.
	 */
	public static GameType fromTag (String tag) {
		for (GameType type : values()) {
			if (tag.equals(type.tag)) {
				return type;
			}
		}
		return Invalid;
	}

	public boolean isLive2Supported(){
		switch (this){
			case Roulette:
			case FrenchRoulette:
			case ExclusiveRoulette:
			case Blackjack:
			case BaccaratMini:
			case HiLo:
			case DragonTiger:
			case Poker:
				return true;
			default: return false;
		}
	}

	/**
	 * Only Invalid and Jackpot are excluded outright; every other type counts as wrapped when it
	 * appears in the list from U.WGconfig().getWrappedGamesList().
	 */
	public boolean isWrapped(){
		switch (this){
			case Roulette:
			case FrenchRoulette:
			case ExclusiveRoulette:
			case Blackjack:
			case UnlimitedBlackjack:
			case BaccaratMini:
			case HiLo:
			case DragonTiger:
			case Poker:
			case Slots:
				List<GameType> wrappedGamesList = U.WGconfig().getWrappedGamesList();
				return wrappedGamesList.contains(this);
			default: return false;
		}
	}
}
