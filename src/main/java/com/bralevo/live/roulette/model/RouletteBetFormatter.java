/*
 * Turns a roulette bet id into localized display text and keeps tables of the numbers each id
 * covers. Ids fall into numbered groups, each with a base id and a step. isIdWithingGroup tests
 * whether an id belongs to a group, and affectedNumbers rebuilds the covered numbers from the id's
 * distance to the base. getBetText tries the group tests in a fixed order and formats the matching
 * string resource with those numbers, falling back to the id itself.
 */
package com.bralevo.live.roulette.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bralevo.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouletteBetFormatter {

	/**
	 * True when id lies between base and base + grupSize × stepSize, both ends included, and sits
	 * a multiple of stepSize above base, so a group holds grupSize + 1 ids; streets (39, 11, 3)
	 * accept 39, 42, ..., 72, twelve ids.
	 */
	public static boolean isIdWithingGroup(int id, int base, int grupSize, int stepSize) {
		return (id >= base) && (id <= ((grupSize * stepSize) + base)) && (((id - base) % stepSize) == 0);
	}

	public static List<Integer> affectedNumbers(int id, int baseID, int amount, int step) {
		return affectedNumbers(id, baseID, 1, amount, step);
	}

	/**
	 * Returns amount numbers, starting at id − baseID + firstNumber and rising by step; street 42
	 * with base 39, first number 1, amount 3 and step 1 gives 3 + 1 = 4, then 5 and 6. The result
	 * is a new ArrayList, so callers can add to it.
	 */
	public static List<Integer> affectedNumbers(int id, int baseID, int firstNumber, int amount, int step) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < amount; i++) {
			int num = id - baseID + i * step + firstNumber;
			list.add(num);
		}
		return list;
	}

	// BASE = 40
	public static final int SPLIT_VERTICAL_BASE_1 = 40;
	/**
	 * Each array is named after a bet id and lists the numbers that bet covers, not always in
	 * ascending order; _46 holds 8 and 7, the same pair affectedNumbers gives for id 46 from base
	 * 40.
	 */
	public static final int[] _40 = { 1, 2 };
	public static final int[] _43 = { 4, 5 };
	public static final int[] _46 = { 8, 7 };
	public static final int[] _49 = { 10, 11 };
	public static final int[] _52 = { 14, 13 };
	public static final int[] _55 = { 16, 17 };
	public static final int[] _58 = { 19, 20 };
	public static final int[] _61 = { 22, 23 };
	public static final int[] _64 = { 25, 26 };
	public static final int[] _67 = { 28, 29 };
	public static final int[] _70 = { 32, 31 };
	public static final int[] _73 = { 35, 34 };

	// BASE = 41
	public static final int SPLIT_VERTICAL_BASE_2 = 41;
	public static final int[] _41 = { 2, 3 };
	public static final int[] _44 = { 6, 5 };
	public static final int[] _47 = { 8, 9 };
	public static final int[] _50 = { 12, 11 };
	public static final int[] _53 = { 14, 15 };
	public static final int[] _56 = { 17, 18 };
	public static final int[] _59 = { 21, 20 };
	public static final int[] _62 = { 24, 23 };
	public static final int[] _65 = { 27, 26 };
	public static final int[] _68 = { 29, 30 };
	public static final int[] _71 = { 32, 33 };
	public static final int[] _74 = { 35, 36 };

	public static final int SPLIT_HORIZONTAL_BASE_0 = 77;

	// ZERO
	public static final int[] _77 = { 0, 1 };
	public static final int[] _78 = { 0, 2 };
	public static final int[] _79 = { 0, 3 };

	// BASE = 80
	public static final int SPLIT_HORIZONTAL_BASE = 80;

	public static final int[] _80 = { 4, 1 };
	public static final int[] _81 = { 5, 2 };
	public static final int[] _82 = { 6, 3 };
	public static final int[] _83 = { 4, 7 };
	public static final int[] _84 = { 8, 5 };
	public static final int[] _85 = { 6, 9 };
	public static final int[] _86 = { 10, 7 };
	public static final int[] _87 = { 8, 11 };
	public static final int[] _88 = { 12, 9 };
	public static final int[] _89 = { 13, 10 };
	public static final int[] _90 = { 14, 11 };
	public static final int[] _91 = { 12, 15 };
	public static final int[] _92 = { 16, 13 };
	public static final int[] _93 = { 17, 14 };
	public static final int[] _94 = { 18, 15 };
	public static final int[] _95 = { 19, 16 };

	public static final int[] _96 = { 20, 17 };
	public static final int[] _97 = { 21, 18 };
	public static final int[] _98 = { 19, 22 };
	public static final int[] _99 = { 20, 23 };
	public static final int[] _100 = { 24, 21 };
	public static final int[] _101 = { 25, 22 };
	public static final int[] _102 = { 26, 23 };
	public static final int[] _103 = { 27, 24 };
	public static final int[] _104 = { 28, 25 };
	public static final int[] _105 = { 26, 29 };
	public static final int[] _106 = { 27, 30 };
	public static final int[] _107 = { 28, 31 };
	public static final int[] _108 = { 32, 29 };
	public static final int[] _109 = { 33, 30 };
	public static final int[] _110 = { 31, 34 };
	public static final int[] _111 = { 35, 32 };
	public static final int[] _112 = { 36, 33 };

	// BASE = 115
	public static final int BASKET_0_1_2_3 = 115;
	public static final int[] _115 = { 0, 3, 2, 1 };

	// BASE = 116
	public static final int TRIO_0_1_2 = 116;
	public static final int[] _116 = { 0, 1, 2 };

	// BASE = 117
	public static final int TRIO_0_2_3 = 117;
	public static final int[] _117 = { 0, 2, 3 };

	// BASE = 118
	public static final int LINES_BASE = 118;

	/**
	 * Line ids step by 3 from 118, interleaved with the corner groups starting at 119 and 120;
	 * their different remainders mod 3 keep the three groups apart.
	 */
	public static final int[] _118 = { 5, 4, 3, 1, 6, 2 };
	public static final int[] _121 = { 8, 5, 4, 7, 6, 9 };
	public static final int[] _124 = { 8, 12, 11, 10, 7, 9 };
	public static final int[] _127 = { 14, 12, 15, 11, 10, 13 };
	public static final int[] _130 = { 16, 17, 14, 15, 18, 13 };
	public static final int[] _133 = { 16, 21, 17, 19, 20, 18 };
	public static final int[] _136 = { 24, 21, 22, 23, 19, 20 };
	public static final int[] _139 = { 25, 24, 26, 22, 23, 27 };
	public static final int[] _142 = { 28, 25, 26, 30, 27, 29 };
	public static final int[] _145 = { 28, 31, 30, 32, 33, 29 };
	public static final int[] _148 = { 35, 31, 34, 36, 32, 33 };

	// BASE = 119
	public static final int CORNERS_BASE_1 = 119;

	public static final int[] _119 = { 4, 1, 5, 2 };
	public static final int[] _122 = { 8, 4, 5, 7 };
	public static final int[] _125 = { 8, 10, 7, 11 };
	public static final int[] _128 = { 14, 13, 10, 11 };
	public static final int[] _131 = { 16, 17, 14, 13 };
	public static final int[] _134 = { 19, 16, 20, 17 };
	public static final int[] _137 = { 19, 22, 20, 23 };
	public static final int[] _140 = { 25, 22, 26, 23 };
	public static final int[] _143 = { 28, 25, 26, 29 };
	public static final int[] _146 = { 28, 32, 31, 29 };
	public static final int[] _149 = { 35, 32, 31, 34 };

	// BASE = 120
	public static final int CORNERS_BASE_2 = 120;

	public static final int[] _120 = { 6, 5, 2, 3 };
	public static final int[] _123 = { 8, 6, 5, 9 };
	public static final int[] _126 = { 8, 12, 9, 11 };
	public static final int[] _129 = { 14, 12, 11, 15 };
	public static final int[] _132 = { 17, 14, 18, 15 };
	public static final int[] _135 = { 21, 20, 17, 18 };
	public static final int[] _138 = { 24, 21, 20, 23 };
	public static final int[] _141 = { 27, 24, 26, 23 };
	public static final int[] _144 = { 27, 26, 29, 30 };
	public static final int[] _147 = { 32, 33, 29, 30 };
	public static final int[] _150 = { 35, 32, 36, 33 };

	// BASE = 39
	public static final int STREET_BASE = 39;

	public static final int[] _39 = { 1, 2, 3 };
	public static final int[] _42 = { 6, 4, 5 };
	public static final int[] _45 = { 8, 9, 7 };
	public static final int[] _48 = { 12, 10, 11 };
	public static final int[] _51 = { 14, 13, 15 };
	public static final int[] _54 = { 16, 17, 18 };
	public static final int[] _57 = { 19, 21, 20 };
	public static final int[] _60 = { 24, 22, 23 };
	public static final int[] _63 = { 25, 27, 26 };
	public static final int[] _66 = { 28, 29, 30 };
	public static final int[] _69 = { 32, 31, 33 };
	public static final int[] _72 = { 35, 36, 34 };

	// BASE = 152
	public static final int COLS_BASE = 152;
	/**
	 * RegularDeskHelper places 154 in the top row of 2-to-1 cells and 152 in the bottom row.
	 */
	public static final int _1st_COL = 152;
	public static final int _2nd_COL = 153;
	public static final int _3rd_COL = 154;

	/**
	 * The column and dozen sets hold 12 numbers each, and the even-money sets hold 18 each.
	 */
	public static final int[] _152 = { 25, 4, 1, 22, 34, 19, 13, 28, 16, 31, 10, 7 };
	public static final int[] _153 = { 5, 26, 14, 23, 35, 8, 17, 11, 32, 2, 20, 29 };
	public static final int[] _154 = { 21, 3, 30, 15, 18, 9, 24, 12, 27, 6, 36, 33 };

	// BASE = 155
	public static final int _12_BASE = 155;
	public static final int _1st_12 = 155;
	public static final int _2nd_12 = 156;
	public static final int _3rd_12 = 157;

	public static final int[] _155 = { 5, 4, 3, 1, 9, 8, 12, 11, 10, 7, 6, 2 };
	public static final int[] _156 = { 21, 22, 14, 23, 15, 19, 18, 13, 24, 16, 17, 20 };
	public static final int[] _157 = { 25, 26, 34, 30, 35, 28, 31, 27, 36, 32, 33, 29 };

	// BASE = 158
	public static final int _50_50_BASE = 158;
	public static final int LOW = _50_50_BASE;
	public static final int HIGH = 159;
	public static final int RED = 160;
	public static final int BLACK = 161;
	public static final int ODD = 162;
	public static final int EVEN = 163;

	public static final int[] _158 = { 4, 3, 1, 14, 16, 17, 12, 11, 10, 7, 6, 2, 5, 15, 18, 9, 13, 8 };
	public static final int[] _159 = { 22, 34, 30, 19, 24, 31, 32, 25, 21, 26, 23, 35, 28, 27, 36, 33, 20, 29 };
	public static final int[] _160 = { 3, 1, 14, 34, 30, 19, 16, 12, 7, 32, 25, 21, 5, 23, 18, 9, 27, 36 };
	public static final int[] _161 = { 4, 22, 24, 31, 17, 11, 10, 6, 2, 26, 15, 13, 35, 28, 8, 33, 20, 29 };
	public static final int[] _162 = { 3, 1, 19, 31, 17, 11, 7, 25, 21, 5, 23, 15, 9, 13, 35, 27, 33, 29 };
	public static final int[] _163 = { 4, 22, 14, 34, 30, 24, 16, 12, 10, 6, 32, 2, 26, 18, 28, 8, 36, 20 };

	public static boolean isBasket(int id) {
		return BASKET_0_1_2_3 == id;
	}

	public static CharSequence getBasketText(Context context) {
		return context.getString(R.string.rlt_bet_basket);
	}

	public static boolean isTrio(int id) {
		return TRIO_0_1_2 == id || TRIO_0_2_3 == id;
	}

	/**
	 * Only the two non-zero numbers become format arguments, 1 and 2 or 2 and 3; any other id
	 * throws IllegalArgumentException, so check isTrio first.
	 */
	public static CharSequence getTrioText(Context context, int id) {
		String string;
		if (id == TRIO_0_1_2) {
			string = context.getString(R.string.rlt_bet_trio, 1, 2);
		} else if (id == TRIO_0_2_3) {
			string = context.getString(R.string.rlt_bet_trio, 2, 3);
		} else {
			throw new IllegalArgumentException("It's not trio ID " + id);
		}
		return string;
	}

	public static boolean isCorner(int id) {
		// Corner ids step by 3 from 119 and from 120; the inclusive bound also lets 152 and 153
		// pass, and getBetText reaches those as columns because isColumn is tested earlier.
		return isIdWithingGroup(id, CORNERS_BASE_1, 11, 3) || isIdWithingGroup(id, CORNERS_BASE_2, 11, 3);
	}

	@SuppressLint("StringFormatMatches")
	public static CharSequence getCornerText(Context context, int id) {
		List<Integer> affectedNumbers = Collections.emptyList();
		// A corner covers two adjacent pairs three numbers apart: 122 lies 3 above 119, giving 4,
		// 5 from first number 1 and 7, 8 from first number 4, while 120 from its own base gives 2,
		// 3 and 5, 6. An id in neither group leaves the list empty, so no format arguments are
		// passed.
		if (isIdWithingGroup(id, CORNERS_BASE_1, 11, 3)) {
			affectedNumbers = affectedNumbers(id, CORNERS_BASE_1, 1, 2, 1);
			affectedNumbers.addAll(affectedNumbers(id, CORNERS_BASE_1, 4, 2, 1));
		} else if (isIdWithingGroup(id, CORNERS_BASE_2, 11, 3)) {
			affectedNumbers = affectedNumbers(id, CORNERS_BASE_2, 2, 2, 1);
			affectedNumbers.addAll(affectedNumbers(id, CORNERS_BASE_2, 5, 2, 1));
		}

		Object[] args = affectedNumbers.toArray();
		return context.getString(R.string.rlt_bet_corner, args);
	}

	public static boolean isLines(int id) {
		// Eleven ids, 118 to 148 in steps of 3.
		return isIdWithingGroup(id, LINES_BASE, 10, 3);
	}

	@SuppressLint("StringFormatMatches")
	public static CharSequence getLinesText(Context context, int id) {
		// Six consecutive numbers; id 121 lies 3 above the base, so it yields 4 through 9.
		List<Integer> affectedNumbers = affectedNumbers(id, LINES_BASE, 6, 1);
		Object[] args = affectedNumbers.toArray();
		return context.getString(R.string.rlt_bet_line, args);
	}

	public static boolean isStreet(int id) {
		return isIdWithingGroup(id, STREET_BASE, 11, 3);
	}

	@SuppressLint("StringFormatMatches")
	public static CharSequence getStreetText(Context context, int id) {
		// Three consecutive numbers; 72 lies 33 above the base, so it gives 34, 35 and 36.
		List<Integer> affectedNumbers = affectedNumbers(id, STREET_BASE, 3, 1);
		Object[] args = affectedNumbers.toArray();
		return context.getString(R.string.rlt_bet_street, args);
	}

	public static boolean isSplit(int id) {
		// Splits come from four groups: two vertical ones stepping by 3 from 40 and 41, the zero
		// splits from 77, and horizontal ones from 80 in steps of 1.
		return isIdWithingGroup(id, SPLIT_VERTICAL_BASE_1, 12, 3) || isIdWithingGroup(id, SPLIT_VERTICAL_BASE_2, 12, 3) || isIdWithingGroup(id, SPLIT_HORIZONTAL_BASE_0, 3, 1)
				|| isIdWithingGroup(id, SPLIT_HORIZONTAL_BASE, 33, 1);
	}

	@SuppressLint("StringFormatMatches")
	public static CharSequence getSplitText(Context context, int id) {
		List<Integer> affectedNumbers = Collections.emptyList();

		// Vertical splits pair a number with the next one: 43 gives 4 and 5 from base 40, and 44
		// gives 5 and 6 from base 41. The base-41 branch here stops at 74, so 77 falls through to
		// the zero branch.
		if (isIdWithingGroup(id, SPLIT_VERTICAL_BASE_1, 12, 3)) {
			affectedNumbers = affectedNumbers(id, SPLIT_VERTICAL_BASE_1, 1, 2, 1);
		} else if (isIdWithingGroup(id, SPLIT_VERTICAL_BASE_2, 11, 3)) {
			affectedNumbers = affectedNumbers(id, SPLIT_VERTICAL_BASE_2, 2, 2, 1);
		} else if (isIdWithingGroup(id, SPLIT_HORIZONTAL_BASE_0, 2, 1)) {
			affectedNumbers = new ArrayList<Integer>();
			affectedNumbers.add(0);
			affectedNumbers.add(id - SPLIT_HORIZONTAL_BASE_0 + 1);
		} else if (isIdWithingGroup(id, SPLIT_HORIZONTAL_BASE, 33, 1)) {
			affectedNumbers = affectedNumbers(id, SPLIT_HORIZONTAL_BASE, 2, 3);
		}

		Object[] args = affectedNumbers.toArray();
		return context.getString(R.string.rlt_bet_split, args);
	}

	public static boolean isColumn(int id) {
		return _1st_COL == id || _2nd_COL == id || _3rd_COL == id;
	}

	public static CharSequence getColumnText(Context context, int id) {
		// 152 passes 1 as the format argument, 153 passes 2 and 154 passes 3.
		return context.getString(R.string.rlt_bet_col, id - _1st_COL + 1);
	}

	public static boolean is12Segment(int id) {
		return _1st_12 == id || _2nd_12 == id || _3rd_12 == id;
	}

	public static CharSequence get12segmentText(Context context, int id) {
		String string;
		// Ids other than the three dozens throw IllegalArgumentException.
		if (id == _1st_12) {
			string = context.getString(R.string.rlt_bet_1st_12);
		} else if (id == _2nd_12) {
			string = context.getString(R.string.rlt_bet_2nd_12);
		} else if (id == _3rd_12) {
			string = context.getString(R.string.rlt_bet_3rd_12);
		} else {
			throw new IllegalArgumentException("It's not 12 ID " + id);
		}
		return string;
	}

	public static boolean is50_50(int id) {
		return (id >= LOW) && (id <= 164);
	}

	public static CharSequence get50_50Text(Context context, int id) {
		String string;
		// Each of the ids 158 to 163 maps to its own string; any other id throws
		// IllegalArgumentException.
		if (id == LOW) {
			string = context.getString(R.string.rlt_bet_1_18);
		} else if (id == HIGH) {
			string = context.getString(R.string.rlt_bet_19_36);
		} else if (id == RED) {
			string = context.getString(R.string.rlt_bet_red);
		} else if (id == BLACK) {
			string = context.getString(R.string.rlt_bet_black);
		} else if (id == ODD) {
			string = context.getString(R.string.rlt_bet_odd);
		} else if (id == EVEN) {
			string = context.getString(R.string.rlt_bet_even);
		} else {
			throw new IllegalArgumentException("It's not 12 ID " + id);
		}
		return string;
	}

	public static CharSequence getBetText(Context context, int id) {
		// The first matching test wins, and the even-money, dozen and column checks come before
		// the ranged groups. An id in no group, such as 5, comes back as the text "5".
		return is50_50(id) ? get50_50Text(context, id)
				: is12Segment(id) ? get12segmentText(context, id)
						: isColumn(id) ? getColumnText(context, id)
								: isStreet(id) ? getStreetText(context, id)
										: isBasket(id) ? getBasketText(context)
												: isTrio(id) ? getTrioText(context, id)
														: isLines(id) ? getLinesText(context, id)
																: isCorner(id) ? getCornerText(context, id)
																		: isSplit(id) ? getSplitText(context, id) : String.valueOf(id);
	}

	public static CharSequence getBetText(Context context, int id, boolean upercase) {
		CharSequence betText = getBetText(context, id);
		if (upercase) {
			// toUpperCase without arguments uses the default locale.
			betText = betText.toString().toUpperCase();
		}
		return betText;
	}
}
