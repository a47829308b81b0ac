/*
 * Holds one hand's cards and insurance flag for a player position, built up by passing each
 * TableAction to process. Actions for other positions are ignored. A split moves this hand's last
 * card into a new PlayerState, which is added to the list the caller supplies. The caller must
 * then feed later actions to that new hand as well.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.logic.PlayerPosition;

import java.util.ArrayList;
import java.util.List;

public class PlayerState {

    public final PlayerPosition playerPosition;
    private final List<Card> cards = new ArrayList<Card>();

    private boolean insured;

    /**
     * Action codes compared against TableAction.actionCode; values not listed here fall through
     * process without any effect.
     */
    private final int ACTION_DEAL = 1;
    private final int ACTION_HIT = 2;
    private final int ACTION_DOUBLE = 4;
    private final int ACTION_INSURANCE = 6;
    private final int ACTION_SPLIT = 5;

    private final int ACTION_HIDDENCARD = 10;

    PlayerState(PlayerPosition playerPosition) {
        this.playerPosition = playerPosition;
    }

    /**
     * Deal, hit and double all just append the action's card, so the hand's order is the order the
     * actions arrive in.
     */
    void process(TableAction tableAction, ArrayList<PlayerState> additionalHands) {

        if (tableAction.playerPosition != playerPosition) {
            return;
        }

        if (tableAction.actionCode == ACTION_DEAL || tableAction.actionCode == ACTION_HIT
                || tableAction.actionCode == ACTION_DOUBLE) {
            cards.add(new Card(tableAction.card));
        } else if (tableAction.actionCode == ACTION_SPLIT) {
            // Needs at least one card already dealt, or remove throws IndexOutOfBoundsException.
            // The new hand holds the moved card plus the action's card, while this hand gets no
            // replacement card here.
            Card lastCard = cards.remove(cards.size() - 1);

            PlayerState playerState = new PlayerState(playerPosition.getSplitHand());
            playerState.cards.add(lastCard);
            playerState.cards.add(new Card(tableAction.card));
            additionalHands.add(playerState);
        } else if (tableAction.actionCode == ACTION_HIDDENCARD) {
            // Adds a placeholder card whose face is not known yet.
            cards.add(Card.getHiddenCard());
        } else if (tableAction.actionCode == ACTION_INSURANCE) {
            insured = true;
        }

    }

    public boolean isInsured() {

        return insured;
    }

    public List<Card> getCards() {
        return cards;
    }
}
