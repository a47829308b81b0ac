/*
 * Join handler for live tables shown as HTML games. getParams adds the table's protocol, network,
 * bet limits, table ids, game type and fixed wrapper flags to the base username and language.
 * launchWebview records the table in GameContext, posts an event to open the game screen and
 * starts WebgameActivity with the URL as the extra.url extra.
 */
package com.bralevo.live.navigation;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.utils.U;
import com.bralevo.live.webgame.WebgameActivity;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class HtmlLiveGameJoinRequestHandler extends HtmlGameRequestHandler<JoinTableData> {

	public static final String TAG = HtmlLiveGameJoinRequestHandler.class.getSimpleName();
	public static final Set<GameType> HTML_ONLY_GAMES = EnumSet.of(GameType.Poker, GameType.DragonTiger);

	public HtmlLiveGameJoinRequestHandler(JoinTableData data) {
		super(data);
	}

	@Override
	public void launchWebview(String url) {

		final GameContext gameContext = GameContext.getInstance();
		gameContext.setInFloatingLobby(false);
		gameContext.setCurrentTableInfo(tableData);
		gameContext.setSelectedGame(tableData.tableInfo.gameType);

		U.eventQueue().postEvent(Event.EVENT_OPEN_SCREEN, GameState.GAME_SCREEN);
		final FragmentActivity context = U.app().getActivityContext();
		context.startActivity(new Intent(context, WebgameActivity.class).putExtra("extra.url", url));
	}

	@Override
	protected Map<String, String> getParams() {
		final Map<String, String> result = super.getParams();
		// Protocol is Live2 for tables flagged as new live tables and Live1 otherwise.
		result.put(PARAM_PROTOCOL, tableData.tableInfo.isNewLiveTable ? "Live2" : "Live1");
		result.put(PARAM_NETWORK_ID, tableData.tableInfo.facility.facilityCode);

		result.put(PARAM_MAX_BET, String.valueOf(tableData.getMaxLimit()));
		result.put(PARAM_MIN_BET, String.valueOf(tableData.getMinLimit()));

		result.put(PARAM_PHYSICAL_TABLE_ID, String.valueOf(tableData.tableInfo.physicalTableId));
		result.put(PARAM_TABLE_ID, String.valueOf(tableData.tableInfo.gameTableId));

		result.put("realmode", "1");
		result.put("maxPosBet", "0");
		result.put("minPosBet", "0");
		result.put("externalLobbyMode", "1");

		result.put("hub", "1");
		result.put("runtime", "nativeWrapper");
		result.put("sessionTimer", "null");
		// A feature flag selects the preview or prod environment.
		result.put("env", U.config().features.wrappedGamesPreview.booleanValue() ? "preview" : "prod");

		String gameType = tableData.tableInfo.gameType.getTag();
		result.put(PARAM_GAME_TYPE, gameType);

		// The tag is stored twice: gametype stays a query parameter, while getUrl uses the
		// [gameCode] entry to fill the path template and then removes it.
		result.put(PARAM_GAME_CODE, gameType);
		return result;


	}
}
