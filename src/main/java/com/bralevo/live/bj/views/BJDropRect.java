/*
 * Bet area for one blackjack position that resolves its minimum and maximum stakes from the game
 * limits and can create one split-hand area. The limit key follows the hand type in a fixed order:
 * main or split hand first, then pair side bet (dealer or player), then 21+3. In a broken game
 * both limits become the widest int values, so the table limits play no part. Limits and the
 * selected game are read from the GameContext singleton on every call rather than cached.
 */
package com.bralevo.live.bj.views;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.utils.IScreenArea;

public class BJDropRect extends BetPlace<PlayerPosition> {

    /**
     * Split-hand area created by split and dropped by reset; null while the hand is not split.
     */
    private BJDropRect mSplit;

    public BJDropRect(PlayerPosition id, IScreenArea area) {
        super(id, area);
    }

    @Override
    public void setArea(IScreenArea area) {
        super.setArea(area);
    }

    public long getMinBet() {
        final GameContext gameContext = GameContext.getInstance();
        long minBet;
        if (getGameContext().isInBrokenGame()) {
            minBet = Integer.MIN_VALUE;
        } else {
            String key = "";
            // Example: a dealer pair side bet outside a broken game skips this branch and reads
            // KEY_BJK_SIDE_BET_DEALER_MIN.
            if (id.isMainHand() || id.isSplitHand()) {
                key = "KEY_BJK_BLACKJACK_MIN";
            } else if (id.isSidePair()) {
                if (id.isDealer()) {
                    key = "KEY_BJK_SIDE_BET_DEALER_MIN";
                } else {
                    key = "KEY_BJK_SIDE_BET_PLAYER_MIN";
                }
            } else if (id.isSide21p3()) {
                key = "KEY_BJK_SIDE_BET_21P3_MIN";
            }
            minBet = gameContext.getGameLimits().getLimit(key);
        }
        return minBet;
    }

    public AbstractContext getGameContext() {
        return GameContext.getInstance().getAbstractContext();
    }

    public long getMaxBet() {
        long maxBet;
        if (getGameContext().isInBrokenGame()) {
            maxBet = Integer.MAX_VALUE;
        } else {
            String key = "";
            if (id.isMainHand() || id.isSplitHand()) {
                key = "KEY_BJK_BLACKJACK_MAX";
            } else if (id.isSidePair()) {
                if (id.isDealer()) {
                    key = "KEY_BJK_SIDE_BET_DEALER_MAX";
                } else {
                    key = "KEY_BJK_SIDE_BET_PLAYER_MAX";
                }
            } else if (id.isSide21p3()) {
                key = "KEY_BJK_SIDE_BET_21P3_MAX";
            }
            maxBet = GameContext.getInstance().getGameLimits().getLimit(key);
        }
        return maxBet;
    }

    public void reset() {
        mSplit = null;
    }

    /**
     * A new area is returned only on the first call for a non-split hand. Later calls, and any
     * call on a split hand, return null and leave mSplit as it is, so getSplit is the way to reach
     * an existing split.
     */
    public BJDropRect split() {
        BJDropRect split = null;
        if (mSplit == null && !id.isSplitHand()) {
            // The split area starts without a screen area and needs one set before it can be drawn
            // or hit.
            mSplit = new BJDropRect(id.getSplitHand(), null);
            split = mSplit;
        }
        return split;
    }

    public boolean isSplit() {
        return mSplit != null;
    }

    public BJDropRect getSplit() {
        return mSplit;
    }

    public int intId() {
        return id.id;
    }

    /**
     * Is allowed to highlight areas after placing a bet in this game.
     * Enabled only for Unlimited Blackjack.
     */
    public boolean getHighlightAfterBetting() {
        GameType selectedGame = GameContext.getInstance().getSelectedGame();
        // Any other selected game, or none, gives false.
        return selectedGame == GameType.UnlimitedBlackjack;
    }

}
