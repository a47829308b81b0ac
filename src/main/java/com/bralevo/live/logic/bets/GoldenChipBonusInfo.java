/*
 * Holds one golden chip bonus: its id, its nominal value, an optional set of games it applies to,
 * and a mutable count that stays 0 when it is built without one.
 */
package com.bralevo.live.logic.bets;

import android.support.annotation.Nullable;

import com.bralevo.live.core.api.GameType;

import java.util.Set;

public class GoldenChipBonusInfo {

	public final String bonusId;
	public final long nominal;
	@Nullable
	private final Set<GameType> supportedGames;
	private int amount;

	public GoldenChipBonusInfo(String bonusId, long nominal) {
		this(bonusId, nominal, null);
	}

	public GoldenChipBonusInfo(String bonusId, long nominal, Set<GameType> supportedGames) {
		this.bonusId = bonusId;
		this.nominal = nominal;
		this.supportedGames = supportedGames;
	}

	public GoldenChipBonusInfo(String bonusId, long nominal, int amount) {
		this(bonusId, nominal, null, amount);
	}

	public GoldenChipBonusInfo(String bonusId, long nominal, Set<GameType> supportedGames, int amount) {
		this(bonusId, nominal, supportedGames);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * A null set means the bonus is not limited to any game, so every game type passes.
	 */
	public boolean supportsGame(GameType gameType) {
		return supportedGames == null
				|| supportedGames.contains(gameType);
	}
}
