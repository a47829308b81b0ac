/*
 * Join handler for native live tables: marks the join as JOINING, then asks LiveAPI to join the
 * table.
 */
package com.bralevo.live.navigation;

import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.logic.JoinTableData;

public class LiveTableJoinRequestHandler extends GameJoinRequestHandler<JoinTableData> {

	public LiveTableJoinRequestHandler(JoinTableData data) {
		super(data);
	}

	@Override
	public void joinGame(LiveAPI liveApi) {
		super.joinGame(liveApi);
		liveApi.joinTable(tableData);
	}

}
