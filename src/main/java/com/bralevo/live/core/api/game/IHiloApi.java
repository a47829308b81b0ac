/*
 * Declares Hi-Lo notifications built on protocol types: statistics items and history results from
 * payload classes, table info updates, round cancellation, card changes with a final flag, and
 * whether multi-place betting is allowed.
 */
package com.bralevo.live.core.api.game;

import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.protocol.GameCard;

import java.util.List;

public interface IHiloApi {
    public void onHiloStats(List<GameResultStatistics.HiloPayload.HiloStatisticsItem> result);
    public void onRoundCancel();
    public void onHiloHistory(List<JoinResponse.HiloPayload.HiloHistoryResult> result);
    public void onTablePropertiesUpdate(GameTableInfo.HiloTableInfo hiloTableInfo);
    public void onCardChange(GameCard gameCard, boolean isFinal);
    /**
     * Takes a boxed Boolean, so a null value can reach implementers.
     */
    void setMultiplaceBetAllowed(Boolean value);
}
