/*
 * Wraps a per-player state array and game limits, running the overridable validate hook from the
 * constructor, with lookup of one player's state by position.
 */
package com.bralevo.live.bj;

import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameStateInfo;
import com.bralevo.live.logic.PlayerPosition;

public class GameState {
	protected final GameStateInfo[] playerStates; 
	protected final GameLimits limits;

	public GameState(GameStateInfo[] playerStates, GameLimits limits) {
		this.playerStates = playerStates;
		this.limits = limits;
		validate();
	}

	/**
	 * Empty hook; an override runs during this constructor, before any subclass constructor body.
	 */
	protected void validate() {
	}

	/**
	 * Linear scan comparing positions by reference; returns the first match, or null when no entry
	 * matches.
	 */
	public GameStateInfo getStateForPlayer(PlayerPosition playerPosition) {
		for (GameStateInfo info : playerStates) {
			if (info.getPlayerPosition() == playerPosition) {
				return info;
			}
		}
		return null;
	}

	public GameLimits getLimits() {
		return limits;
	}

	public GameStateInfo[] getPlayerStates() {
		return playerStates;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("BrokenGameState\n");
		for (GameStateInfo pos : playerStates) {
			sb.append("\t").append(pos).append("\n");
		}
		return sb.toString();
	}
}
