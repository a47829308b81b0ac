/*
 * Builds the baccarat road grids from a stream of results. The big road is kept as a list of
 * columns, each a streak of one color, with ties stored as counters on cells instead of cells of
 * their own. After every change the column list is laid out again into a six-row grid, and a
 * streak longer than six turns right along the bottom row. Each non-tie result also adds a red or
 * blue item to the big eye, small and cockroach roads by comparing big road column lengths one,
 * two and three columns back. The bead road is rebuilt from the shared history on every request.
 */
package com.bralevo.live.baccarat.ui.adapters;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.BaccaratResultEntry;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class BCRScoreCard {

	public static final int BIG_ROAD = 1;
	/**
	 * Big road cell value is color code plus tie count times this; a red cell followed by two ties
	 * is 3 + 2 * 10000 = 20003.
	 */
	public static final int TIE_MASK = 10000;
	public static final int BIG_EYE_ROAD = 2;
	public static final int SMALL_ROAD = 3;
	public static final int COCKROACH_ROAD = 4;
	public static final int BEAD_ROAD = 5;
	/**
	 * Bead cells pack color code + value * 1000 + pair flags * 100; a blue 8 with a player pair
	 * gives 2 + 8000 + 200 = 8202.
	 */
	public static final int BEAD_MASK = 1000;
	public static final int BEAD_PAIRS_MASK = 100;
	public static final int BEAD_BANKER_PAIR = 1; //bit 0
	public static final int BEAD_PLAYER_PAIR = 2;  //bit 1
	public static final int BEAD_BOTH_PAIR = 3;

	public static final int CARD_ROWS = 6;
	public static final int MAX_LENGTH = 300;
	/**
	 * Returned by addItem to say whether the result opened a column or extended the last one;
	 * addToScoreCard picks its comparison rule from this.
	 */
	static int NEW_COLUMN = 1;
	static int OLD_COLUMN = 2;

	static class ScoreCardData {
		List<ScoreColumnInfo> card;
		/**
		 * Set once the current big road column has outgrown the column it is compared with; while
		 * set, further items in that column are red without comparing.
		 */
		boolean noCorresponding = false;
		int[][] cardTable;
		int rowsCount = 0;

		ScoreCardData(int rowsCount){
			this.rowsCount = rowsCount;
			card = new ArrayList<>();
			cardTable = new int[rowsCount][MAX_LENGTH];
		}

		/**
		 * Removes one tie from the last cell if it has any, otherwise one cell. An emptied column
		 * is dropped, and so is a sole leading tie column whose tie count reaches zero.
		 */
		void removeLastItem(){
			if (!card.isEmpty()){
				ScoreColumnInfo scoreColumnInfo = card.get(card.size()-1);
				int col = scoreColumnInfo.count - 1;
				if (col >= 0 && scoreColumnInfo.tie[col] != 0){
					scoreColumnInfo.tie[col]--;
					if (card.size() == 1 && scoreColumnInfo.color == ScoreCardColor.TIE && scoreColumnInfo.tie[0] == 0){
						card.remove(scoreColumnInfo);
					}
				} else {
					scoreColumnInfo.removeItem();
					if (scoreColumnInfo.count == 0){
						card.remove(scoreColumnInfo);
					}
				}
				calculateCardTable();
			}
		}


		// returns NEW_COLUMN or OLD_COLUMN depending on where the item was placed
		int addItem(ScoreCardColor color){
			if (card.isEmpty()) {
				ScoreColumnInfo scoreColumnInfo = new ScoreColumnInfo(color);
				card.add(scoreColumnInfo);
				if (color == ScoreCardColor.TIE) {
					// A tie before any result opens a TIE column whose first cell carries a tie
					// count of one.
					scoreColumnInfo.tie[0] = 1;
				}
				calculateCardTable();
				return NEW_COLUMN;
			} else {
				ScoreColumnInfo scoreColumnInfo = card.get(card.size() - 1);
				// The result joins the last column when its color matches, when it is a tie, or
				// when the last column is a single leading tie cell that the first real result
				// recolors.
				if (scoreColumnInfo.color.equals(color) || // add to old color
						color == ScoreCardColor.TIE || // add tie for any color
						scoreColumnInfo.color == ScoreCardColor.TIE && scoreColumnInfo.count == 1) // a single-item tie column takes the first result
				{

					if (color == ScoreCardColor.TIE) {
						// Ties only raise the counter of the column's last cell; no cell is added.
						scoreColumnInfo.tie[scoreColumnInfo.count - 1]++;
					} else {
						// A leading tie column is recolored in place, not extended, so its tie
						// count stays on cell 0 under the first result.
						if (scoreColumnInfo.color != ScoreCardColor.TIE) {
							scoreColumnInfo.addItem();
						}
						scoreColumnInfo.color = color;
					}
					calculateCardTable();
					return OLD_COLUMN;
				} else {
					card.add(new ScoreColumnInfo(color));
					calculateCardTable();
					return NEW_COLUMN;
				}
			}
		}

		int size(){
			return card.size();
		}

		boolean isEmpty(){
			return card.isEmpty();
		}

		List<ScoreColumnInfo> getCard() {
			return card;
		}

		void calculateCardTable() {
			int[][] ticTacToe = new int[rowsCount][MAX_LENGTH];
			int maxx = 0;
			for (int col = 0; col < card.size(); col++) {
				ScoreColumnInfo column = card.get(col);
				int x = col; // x-column
				int y = -1; // y-row
				// Each cell goes down while the cell below is free and inside the six rows,
				// otherwise one step right on the same row; a streak of 8 fills rows 0-5 of its
				// column, then row 5 of the next two columns.
				for (int j = 0; j < column.count; j++) {
					if (y < ticTacToe.length - 1 && ticTacToe[y + 1][x] == 0) {
						y++;
					} else {
						x++; // try to move to right, if y+1 is taken or out of range
					}
					// Nothing is written while y is still -1, which keeps writes inside the grid.
					if (y >= 0) {
						ticTacToe[y][x] = column.color.code + column.tie[j] * TIE_MASK;
					}
				}
				// Tracks the rightmost used column, so the result can be trimmed to that width.
				maxx = Math.max(x+1, maxx);
			}
			// The stored grid is only as wide as the used columns, so callers can take its length
			// as the road width.
			int[][] table = new int[rowsCount][maxx];
			for (int i = 0; i < table.length; i++)
				System.arraycopy(ticTacToe[i], 0, table[i], 0, table[i].length);
			cardTable = table;
		}

		int[][] getCardTable() {
			return cardTable;
		}

		void clear(){
			card.clear();
			noCorresponding = false;
			cardTable = new int[rowsCount][MAX_LENGTH];
		}
	}


	ScoreCardData bigRoadData = new ScoreCardData(CARD_ROWS);
	ScoreCardData bigEyeRoadData = new ScoreCardData(CARD_ROWS);
	ScoreCardData smallRoadData = new ScoreCardData(CARD_ROWS);
	ScoreCardData cockroachRoadData = new ScoreCardData(CARD_ROWS);

	public enum ScoreCardColor{
		/**
		 * result is the server's outcome code; code is the grid value, never zero, so a zero cell
		 * means empty.
		 */
		BLUE(0, 2), RED(1, 3), TIE(2, 4);
		public final int result;
		public final int code;

		ScoreCardColor(int result, int code) {
			this.result = result;
			this.code = code;
		}

		public static ScoreCardColor getValueByResult(int result) {
			switch (result) {
				case 0:
					return BLUE;
				case 1:
					return RED;
				case 2:
					return TIE;
			}
			return null;
		}

		/**
		 * Only BLUE and RED codes map back; the TIE code 4 gives null.
		 */
		public static ScoreCardColor getValueByCode(int code) {
			switch (code) {
				case 2:
					return BLUE;
				case 3:
					return RED;
			}
			return null;
		}
	}

	/**
	 * One big road column: count cells of one color, and tie[j] holds the ties recorded after cell
	 * j. A new column starts with one cell.
	 */
	static class ScoreColumnInfo{
		int count = 0;
		ScoreCardColor color;
		int[] tie;
		public ScoreColumnInfo(ScoreCardColor color) {
			this.color = color;
			tie = new int[MAX_LENGTH];
			count++;
		}

		public void addItem(){
			count++;
		}

		public void removeItem(){
			count--;
		}
	}

	// adds a result to the big road and derives the big eye, small and cockroach roads from its columns
	public void addToScoreCard(int value){
		ScoreCardColor picture = ScoreCardColor.getValueByResult(value);
		// Unknown result codes are ignored.
		if (picture != null) {
			int result = bigRoadData.addItem(picture);
			if (picture != ScoreCardColor.TIE){ // tie is not visible in other cards
				List<ScoreColumnInfo> card = bigRoadData.getCard();
				int size = bigRoadData.size();
				// When the column grows, an item is red while the column one, two or three back is
				// at least as long; with lengths 2 then 3, the move to 3 gives blue and sets the
				// flag, so the move to 4 gives red.
				if (result == OLD_COLUMN){
					if (bigRoadData.size() >= 2){
						ScoreColumnInfo lastColumn = card.get(card.size() - 1);
						ScoreCardColor bigColor;
						if (bigEyeRoadData.noCorresponding || card.get(bigRoadData.size() - 2).count >= lastColumn.count){
							bigColor = ScoreCardColor.RED;
						} else {
							bigEyeRoadData.noCorresponding = true;
							bigColor = ScoreCardColor.BLUE;
						}
						bigEyeRoadData.addItem(bigColor);
						if (bigRoadData.size() >= 3){
							ScoreCardColor smallColor;
							if (smallRoadData.noCorresponding || card.get(bigRoadData.size() - 3).count >= lastColumn.count){
								smallColor = ScoreCardColor.RED;
							} else {
								smallRoadData.noCorresponding = true;
								smallColor = ScoreCardColor.BLUE;
							}
							smallRoadData.addItem(smallColor);
							if (bigRoadData.size() >= 4){
								ScoreCardColor cockroachColor;
								if (cockroachRoadData.noCorresponding || card.get(bigRoadData.size() - 4).count >= lastColumn.count){
									cockroachColor = ScoreCardColor.RED;
								} else {
									cockroachRoadData.noCorresponding = true;
									cockroachColor = ScoreCardColor.BLUE;
								}
								cockroachRoadData.addItem(cockroachColor);
							}
						}
					}
				} else {
					// When a new column opens, the two columns before it are compared; lengths 3
					// and 3 give red, and lengths 2 and 3 give blue.
					if (!bigEyeRoadData.isEmpty() || size >= 3) {
						// A new column starts with no outgrown comparison, so the flag is cleared
						// before comparing.
						bigEyeRoadData.noCorresponding = false;
						ScoreCardColor bigColor;
						if (card.get(size - 2).count == card.get(size - 3).count){
							bigColor = ScoreCardColor.RED;
						} else {
							bigColor = ScoreCardColor.BLUE;
						}
						bigEyeRoadData.addItem(bigColor);
						if (!smallRoadData.isEmpty() || size >= 4) {
							smallRoadData.noCorresponding = false;
							ScoreCardColor smallColor;
							if (card.get(size - 2).count == card.get(size - 4).count){
								smallColor = ScoreCardColor.RED;
							} else {
								smallColor = ScoreCardColor.BLUE;
							}
							smallRoadData.addItem(smallColor);
							if (!cockroachRoadData.isEmpty() || size >= 5) {
								cockroachRoadData.noCorresponding = false;
								ScoreCardColor cockroachColor;
								if (card.get(size - 2).count == card.get(size - 5).count){
									cockroachColor = ScoreCardColor.RED;
								} else {
									cockroachColor = ScoreCardColor.BLUE;
								}
								cockroachRoadData.addItem(cockroachColor);
							}
						}
					}
				}
			}
		}
	}

	public void removeLastResult(boolean isTie) {
		List<ScoreColumnInfo> road = bigRoadData.getCard();
		// A lone one-cell column carrying ties is a leading tie that was recolored by a result; it
		// is turned back into the tie column, and its tie count is kept.
		if (!isTie && road.size() == 1 && road.get(0).count == 1 && road.get(0).tie[0] != 0) {
			// a result taken by a leading tie's cell is removed by making it the tie column again
			road.get(0).color = ScoreCardColor.TIE;
			bigRoadData.calculateCardTable();
		} else {
			bigRoadData.removeLastItem();
		}
		// Ties never added derived items, so only non-tie removals pop from the derived roads.
		if (!isTie) {
			bigEyeRoadData.removeLastItem();
			smallRoadData.removeLastItem();
			cockroachRoadData.removeLastItem();
			List<ScoreColumnInfo> card = bigRoadData.getCard();
			if (card.size() == 0){
				return;
			}
			ScoreColumnInfo lastColumn = card.get(card.size() - 1);
			// Flags are rebuilt from the remaining lengths with the same rule addItem used: set
			// only when the compared column is shorter than the current one, and clear for a
			// one-cell column.
			if (lastColumn.count == 1) {
				bigEyeRoadData.noCorresponding = smallRoadData.noCorresponding = cockroachRoadData.noCorresponding = false;
			} else {
				bigEyeRoadData.noCorresponding = card.size() >= 2 ? card.get(card.size() - 2).count < lastColumn.count : bigEyeRoadData.noCorresponding;
				smallRoadData.noCorresponding = card.size() >= 3 ? card.get(card.size() - 3).count < lastColumn.count : smallRoadData.noCorresponding;
				cockroachRoadData.noCorresponding = card.size() >= 4 ? card.get(card.size() - 4).count < lastColumn.count : cockroachRoadData.noCorresponding;
			}
		}
	}

	int[][] getBeadRoadTable() {
		BaccaratContext context = (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
		BaccaratResult res = context.getHistory();
		// Width is the history size divided by six, rounded up; 13 results give 3 columns, and an
		// empty history gives width 0.
		int[][] ticTacToe = (int[][]) Array.newInstance(int.class, CARD_ROWS, (int) Math.ceil(1f * res.size() / CARD_ROWS));
		for (int i = 0; i < res.size(); i++){
			BaccaratResultEntry entry = res.get(i);
			int pp = 0;
			if (entry.player) pp += 2;
			if (entry.banker) pp += 1;
			// Beads fill downwards first; index 7 lands at row 1 of column 1.
			ticTacToe[i%CARD_ROWS][i/CARD_ROWS] = ScoreCardColor.getValueByResult(entry.result).code + entry.value * BEAD_MASK + pp * BEAD_PAIRS_MASK;
		}
		return ticTacToe;
	}


	public void clear(){
		bigRoadData.clear();
		bigEyeRoadData.clear();
		smallRoadData.clear();
		cockroachRoadData.clear();
	}

	/**
	 * An unknown type returns null.
	 */
	public int [][] getScoreCardByType(int type) {
		int[][] res = null;
		switch (type) {
			case BCRScoreCard.BIG_ROAD:
				res = bigRoadData.getCardTable();
				break;
			case BCRScoreCard.BIG_EYE_ROAD:
				res = bigEyeRoadData.getCardTable();
				break;
			case BCRScoreCard.SMALL_ROAD:
				res = smallRoadData.getCardTable();
				break;
			case BCRScoreCard.COCKROACH_ROAD:
				res = cockroachRoadData.getCardTable();
				break;
			case BCRScoreCard.BEAD_ROAD:
				res = getBeadRoadTable();
				break;
		}
		return res;
	}

	public static int getTableNameID(int type){
		switch (type) {
			case BCRScoreCard.BIG_ROAD:
				return R.string.bcr_big_road;
			case BCRScoreCard.BIG_EYE_ROAD:
				return R.string.bcr_big_eye_road;
			case BCRScoreCard.SMALL_ROAD:
				return R.string.bcr_small_road;
			case BCRScoreCard.COCKROACH_ROAD:
				return R.string.bcr_cockroach_road;
			case BCRScoreCard.BEAD_ROAD:
				return R.string.bcr_bead_road;
			default:
				// Any other type falls back to the history title.
				return R.string.bcr_history;
		}
	}
}
