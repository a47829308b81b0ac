/*
 * FIFO queue of broken games waiting to be handled: addAll appends entries at the back, and poll
 * takes them from the front, returning null once empty. The BrokenGameInfo variant stores each
 * server id with the flag true and the game type.
 */
package com.bralevo.live.bj.model;

import com.bralevo.live.bj.brokenGame.BrokenGameData;
import com.bralevo.live.proto.common.BrokenGameInfo;

import java.util.LinkedList;
import java.util.List;

public class BrokenGameList {

   private final LinkedList<BrokenGameData> brokenGamesQueue = new LinkedList<BrokenGameData>();

   public boolean hasBrokenGames() {
      return brokenGamesQueue.size() > 0;
   }

   public BrokenGameData poll() {
      return brokenGamesQueue.pollFirst();
   }

   public void addAll(String[] ids) {
      for (int i = 0; i < ids.length; i++) {
         brokenGamesQueue.add(new BrokenGameData(0L, false));
      }
   }

   public synchronized void addAll(List<BrokenGameInfo> brokenGames) {
      for (BrokenGameInfo info : brokenGames) {
         brokenGamesQueue.add(new BrokenGameData(info.brokenGameId.longValue(), true, info.gameType));
      }
   }

   public void clear() {
      brokenGamesQueue.clear();
   }
}
