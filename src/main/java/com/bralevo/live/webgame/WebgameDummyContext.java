/*
 * Minimal game context for web games. It reports the game type it was given, opens no game screen,
 * and supplies a bet manager that always reports it is playing and gives id 0 for any key.
 */
package com.bralevo.live.webgame;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.bets.BetManager;

public class WebgameDummyContext extends AbstractContext<BetManager<?,?>> {

	final GameType gameType;
	
	
	public WebgameDummyContext(GameType gameType) {
		super();
		this.gameType = gameType;
	}


	@Override
	public GameType getGameType() {
		return gameType;
	}


	@Override
	public void openGameScreen() {
		// do nothing
	}


	@Override
	public BetManager<?, ?> initBetManager() {
		// The anonymous BetManager always answers true for isPlaying and 0 for getId, whatever key
		// is passed.
		return new BetManager(this) {
			@Override
			public boolean isPlaying() {
				return true;
			}
			@Override
			protected Integer getId(Comparable key) {
				return 0;
			}
		};
	}

}
