/*
 * Extends the unlimited blackjack contract with seat handling keyed by PlayerPosition: adding,
 * removing and changing seats, player updates, bet visibility, seat limits, multiseat layout and
 * the errors raised when a seat cannot be occupied or left.
 */
package com.bralevo.live.core.api.game;

import com.bralevo.live.core.api.BJBetInfo;
import com.bralevo.live.logic.PlayerPosition;

import java.util.List;

/**
 * Implementers must also provide every IUnlimtedBlackjackApi method, including its own onDealCard
 * and onPlayerActionResponse variants.
 */
public interface IBlackjackApi extends IUnlimtedBlackjackApi{
    public void addSeat(PlayerPosition position);
    public void removeSeat(PlayerPosition position);
    public void changeSeat(PlayerPosition position);
    public void updatePlayer(PlayerPosition position, String name, String playerAccount,
            boolean withUpdate);
    public void removePlayer(PlayerPosition position, boolean removeNicknameIcon);
    public void showBets(boolean bShow);
    public void onMaxSeats(int maxSeats);
    public void onBJBetInfos(List<BJBetInfo> betInfos);
    public void onMultiseatParams(int numberOfSeats, int selectedPlayersCount, int dealzoneGap);
    public void onSeatOccupyError();
    public void onLeaveSeatError(PlayerPosition pos);
    public void onChangeSeat(PlayerPosition from, PlayerPosition to);
    public void onAdditionalSeat(PlayerPosition pos, boolean isOnAdditionalSeat, boolean isLaughButtonEnabled);
}
