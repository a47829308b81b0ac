/*
 * Join handler for broken game data: marks the join as JOINING through the superclass, then asks
 * LiveAPI to start the broken game.
 */
package com.bralevo.live.navigation;

import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.bj.brokenGame.BrokenGameData;

public class BrokenGameJoinRequestHandler extends GameJoinRequestHandler<BrokenGameData> {

	public BrokenGameJoinRequestHandler(BrokenGameData data) {
		super(data);
	}

	@Override
	public void joinGame(final LiveAPI liveApi) {
		super.joinGame(liveApi);
		liveApi.startBrokenGame(tableData);
	}
}
