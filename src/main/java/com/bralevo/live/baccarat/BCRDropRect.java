/*
 * Represents one baccarat bet place. The PLAYER and BANKER places also hold the dealt cards and a
 * point for their screen position; every other place holds neither. Bet limits are read from the
 * shared game limits using the position's min and max limit ids. calcWinAmount decides from the
 * round history whether the stake wins, is returned on a tie, or is lost. It then passes the
 * amount and the bet through BetManager.subtractGoldenFromWin.
 */
package com.bralevo.live.baccarat;

import android.graphics.Point;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.baccarat.ui.adapters.BcrGameRoundHistory;
import com.bralevo.live.baccarat.ui.adapters.BcrHandState;
import com.bralevo.live.baccarat.ui.adapters.BcrPlayerCards;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.ui.notification.GoldenChipTooltipType;
import com.bralevo.live.utils.IScreenArea;

public class BCRDropRect extends BetPlace<BaccaratPlayerPosition> {

	/**
	 * Null for every position except PLAYER and BANKER, so callers must null-check it, as
	 * clearCards does.
	 */
	private final BcrPlayerCards playerCards;
	
	private final Point cardsPosition;
	private int cardsGravity;

	public BCRDropRect(BaccaratPlayerPosition id, IScreenArea area) {
		super(id,  area);
		
		// Only the two main hands get cards; the final fields are fixed here for the life of the
		// place.
		if (BaccaratPlayerPosition.PLAYER == id || BaccaratPlayerPosition.BANKER == id) {
			playerCards = new BcrPlayerCards(this);
			cardsPosition = new Point();
		}
		else {
			playerCards = null;
			cardsPosition = null;
		}
	}

	public int getCardsGravity() {
		return cardsGravity;
	}
	
	public void setCardsGravity(int value) {
		cardsGravity = value;
	}
	
	public BcrPlayerCards getPlayerCards() {
		return playerCards;
	}

	public Point getCardsPosition() {
		return cardsPosition;
	}

    @Override
    protected long getMinBet() {
        return GameContext.getInstance().getGameLimits().getLimit(id.minBetId);
    }

	@Override
	public long getMaxBet() {
        return GameContext.getInstance().getGameLimits().getLimit(id.maxBetId);
	}

	@Override
	public int intId() {
		return id.getId();
	}

	@Override
	public void setArea(IScreenArea area) {
		super.setArea(area);
	}

	public void reset() {
		clearCards();
	}
	
	public void clearCards() {
		if (playerCards != null) {
			playerCards.clear();
		}
	}

	/**
	 * Only one branch sets win and at most one also sets moneyBack, and a win takes precedence.
	 * Example: a PLAYER bet on a TIE round gets win false and moneyBack true, so the stake comes
	 * back as regular balance. A PAIR or SMALL bet whose history flag is false yields zero.
	 */
	public BalanceUnit calcWinAmount(BalanceUnit bet, BcrGameRoundHistory roundHistory) {
		BalanceUnit winAmount;
		boolean win = false;
		boolean moneyBack = false;
		switch (id) {
		case SMALL:
            win = roundHistory.isSmall();
			break;
		case BIG:
            win = roundHistory.isBig();
			break;
		case PLAYER_PAIR:
            win = roundHistory.isPlayerPair();
			break;
		case BANKER_PAIR:
            win = roundHistory.isBankerPair();
			break;
		case EITHER_PAIR:
            win = roundHistory.isEither();
			break;
		case PERFECT_PAIR:
            win = roundHistory.isPerfect();
			break;
		case TIE:
            win = roundHistory.getState() == BcrHandState.TIE;
			break;
		case PLAYER:
            win = roundHistory.getState() == BcrHandState.PLAYER;
            // A tie does not lose the PLAYER or BANKER stake; it is refunded below.
            moneyBack = roundHistory.getState() == BcrHandState.TIE;
			break;
		case BANKER:
            win = roundHistory.getState() == BcrHandState.BANKER;
            moneyBack = roundHistory.getState() == BcrHandState.TIE;
			break;
		}

		if (win) {
			winAmount = BalanceUnit.calculateWinForMultiplier(bet, id.multiplier);
		}
		else if (moneyBack) {
			// When the refunded stake contains golden chips, a tooltip event tells the user they
			// were returned.
			if (bet.hasGolden()) {
				CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_GC_TOOLTIP, GoldenChipTooltipType.RETURNED);
			}

			// The refund is the stake converted to regular balance, not a multiplied payout.
			winAmount = bet.convertToRegular();
		}
		else {
            winAmount = BalanceUnit.ZERO;
		}

        // Every outcome, including zero, goes through subtractGoldenFromWin together with the
        // original bet.
        return BetManager.subtractGoldenFromWin(winAmount, bet);
	}
}
