/*
 * Join request that accepts a waiting-list offer for a table, built from table info and bet limits
 * and never retried after a round ends.
 */
package com.bralevo.live.navigation;

import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.JoinTableData;

public class WaitingListOfferAcceptRequestHandler extends GameJoinRequestHandler<JoinTableData> {
    public WaitingListOfferAcceptRequestHandler(AddTableInfo tableInfo, long minLimit, long maxLimit) {
        this(new JoinTableData(tableInfo, minLimit, maxLimit));
    }

    public WaitingListOfferAcceptRequestHandler(JoinTableData data) {
        super(data);
    }

    @Override
    public void joinGame(LiveAPI liveApi) {
        super.joinGame(liveApi);
        GameContext gameContext = GameContext.getInstance();
        gameContext.getLobbyContext().getWaitingList();
        // Sends the offer acceptance with the request's table data after the base join step runs.
        liveApi.acceptWaitingListOffer(tableData);
    }

    @Override
    public boolean retryOnRoundFinish() {
        return false;
    }
}
