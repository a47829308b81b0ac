package com.bralevo.live.logic;

import java.util.EnumMap;
import java.util.Map;

/**
 * This class holds information about cards of player hands and dealer hand.
 * 
 * @param <PlayerType> - enum type of player seat
 * @param <HandState> - state of player hand
 * @param <T> - type of player cards, an AbstractPlayerCards subtype
 */
public abstract class GameRoundHistory<PlayerType extends Enum<PlayerType>, HandState, T extends AbstractPlayerCards<HandState>> {

    protected final Map<PlayerType, T> cardsByPlayer;
    protected final Map<PlayerType, HandState> stateByPlayer;

    private long betAmount;
    private long winAmount;

    private String time;

    /**
     * EnumMap needs the key class, and it iterates in enum declaration order.
     */
    protected GameRoundHistory(Class<PlayerType> cls) {
        this.cardsByPlayer = new EnumMap<>(cls);
        this.stateByPlayer = new EnumMap<>(cls);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public T getCards(PlayerType player) {
        return cardsByPlayer.get(player);
    }

    public void addCards(PlayerType player, T cards) {
        cardsByPlayer.put(player, cards);
    }

    public HandState getState(PlayerType player) {
        return stateByPlayer.get(player);
    }
    
    protected void setState(PlayerType player, HandState state) {
        stateByPlayer.put(player, state);
    }

    protected abstract PlayerType getDealerType();

    protected abstract HandState compareCards(T playerHand, T dealerHand);

    protected abstract HandState getDealerState();

    /**
     * Compares states of players' cards and dealer cards.
     * 
     * Should be called after cards initialization!
     */
    public void calculateState() {
        PlayerType dealerType = getDealerType();
        // This is null if no dealer cards were added, and compareCards then receives a null dealer
        // hand.
        T dealer = getCards(dealerType);
        for (Map.Entry<PlayerType, T> entry : cardsByPlayer.entrySet()) {
            PlayerType playerType = entry.getKey();
            // The dealer's own entry is skipped; every other seat is compared against the dealer
            // hand.
            if (playerType != dealerType) {
                T playerHand = entry.getValue();

                HandState state = compareCards(playerHand, dealer);
                setState(playerType, state);
            }
        }
        // The dealer state is set last and never depends on the comparison results.
        setState(dealerType, getDealerState());
    }
}
