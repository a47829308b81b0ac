/*
 * Game state rebuilt for an interrupted game. It adds an isLive2 flag and a mutable side-bet win
 * total to the base state. Its validate override throws IllegalArgumentException if a split main
 * hand has no split-hand state, if an unsplit main hand has fewer than two cards, or if there is
 * no dealer state.
 */
package com.bralevo.live.bj.brokenGame;

import com.bralevo.live.bj.GameState;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameStateInfo;
import com.bralevo.live.logic.PlayerPosition;

public class BrokenGameState extends GameState {
    public final boolean isLive2;
    /**
     * Starts at zero and changes only through the setter.
     */
    private long sideBetsWinAmount = 0;

    public BrokenGameState(GameStateInfo[] playerStates, GameLimits gameLimits, boolean isLive2) {
        super(playerStates, gameLimits);
        this.isLive2 = isLive2;
    }

    @Override
    protected void validate() {
        for (GameStateInfo state: playerStates) {
            if (state.getPlayerPosition().isMainHand()) {
                if (state.isSplit()) {
                    if (getStateForPlayer(state.getPlayerPosition().getSplitHand()) == null) {
                        throw new IllegalArgumentException("Split is declared, but no split state found for " + state.getPlayerPosition());
                    }
                }

                if (state.getCards().size() < 2 && !state.isSplit()) { //only split hands can have 1 card
                    throw new IllegalArgumentException("2 or more cards expected for " + state.getPlayerPosition() + " but " + state.getCards().size() + " found");
                }
            }
        }

        // This check sits outside the loop, so a dealer state is required even when there are no
        // player entries.
        if (getStateForPlayer(PlayerPosition.PP_DEALER) == null) {
            throw new IllegalArgumentException("No state found for " + PlayerPosition.PP_DEALER);
        }
    }

    public long getSideBetsWinAmount() {
        return sideBetsWinAmount;
    }

    public void setSideBetsWinAmount(long sideBetsWinAmount) {
        this.sideBetsWinAmount = sideBetsWinAmount;
    }
}
