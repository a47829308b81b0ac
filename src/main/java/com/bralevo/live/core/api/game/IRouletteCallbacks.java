/*
 * Declares roulette callbacks for table property updates, the latest numbers, full statistics as
 * an int array, and clearing those statistics.
 */
package com.bralevo.live.core.api.game;

import com.bralevo.live.proto.game.GameTableInfo;

import java.util.List;

public interface IRouletteCallbacks {
    public void onTablePropertiesUpdate(GameTableInfo.RouletteTableInfo data);
    public void onRouletteLastNumberStats(List<Integer> numbers);
    public void onRouletteFullStats(int[] statistics);
    public void clearFullStats();
}
