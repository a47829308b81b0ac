/*
 * Maps a core category string and its game strings to enums, keeping one GameType per input string
 * in the same order; toString prints the category name and the game list.
 */
package com.bralevo.live.core.api;

import java.util.Arrays;

public class AvailableCategory {

	public final GameCategory category;
	public final GameType[] games;
	
	@Core
	public AvailableCategory(String categoryStr, String[] gamesTypes) {
		category = GameCategory.fromCoreString(categoryStr);
		games = new GameType[gamesTypes.length];
		for (int i = 0; i < gamesTypes.length; i++) {
			games[i] = GameType.fromCoreString(gamesTypes[i]);
		}
	}
	
	@Override
        public String toString() {
        	return category.name() + " : " + Arrays.toString(games);
        }
}
