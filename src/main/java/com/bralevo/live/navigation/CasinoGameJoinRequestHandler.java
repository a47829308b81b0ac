/*
 * Join handler for casino games run in a web view. getUrl fills the username and temp-token
 * placeholders of the game's launch URL. launchWebview opens that URL, passing the exit and lobby
 * URLs, and then reports the pending join request as joined.
 */
package com.bralevo.live.navigation;

import android.support.annotation.NonNull;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.casino.CasinoGame;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.web.WebViewerHelper;

public class CasinoGameJoinRequestHandler extends WebGameJoinRequestHandler<CasinoGame> {

    public CasinoGameJoinRequestHandler(CasinoGame data) {
        super(data);
    }

    @Override
    public void launchWebview(String url) {
        WebViewerHelper.show(CommonApplication.getInstance().getActivityContext(), url, true, null, true, null, true, false, new String[] {tableData.exitUrl, tableData.lobbyUrl});
        LobbyContext.getInstance().getPendingJoinRequest().onGameJoined();
    }

    @NonNull
    @Override
    public String getUrl(String token) {
		String login = CommonApplication.getInstance().getUsername();
		StringBuilder sb = new StringBuilder(tableData.getLaunchUrl());
		Utils.replace(sb, "{username}", login);
		Utils.replace(sb, "{temptoken}", token);
		return sb.toString();
    }
}
