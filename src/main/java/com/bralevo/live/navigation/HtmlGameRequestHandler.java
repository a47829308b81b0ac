/*
 * Base for HTML games launched in a web view. joinGame first requests a Live2 temporary token. On
 * success it stores the token and posts the superclass join onto the game handler; on failure it
 * marks the pending join request as failed. getUrl then builds the launch URL from a template and
 * a parameter map that subclasses extend through getParams.
 */
package com.bralevo.live.navigation;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.UserData;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public abstract class HtmlGameRequestHandler<T> extends WebGameJoinRequestHandler<T> {

	public static final String TAG = HtmlLiveGameJoinRequestHandler.class.getSimpleName();
	public static final String PARAM_PROTOCOL = "protocol";
	public static final String PARAM_LANGUAGE = "language";
	public static final String PARAM_NETWORK_ID = "networkId";
	public static final String PARAM_MAX_BET = "maxBet";
	public static final String PARAM_MIN_BET = "minBet";
	public static final String PARAM_PHYSICAL_TABLE_ID = "physicalTableId";
	public static final String PARAM_TABLE_ID = "tableId";
	public static final String PARAM_USERNAME = "username";
	public static final String PARAM_BROKEN_GAME_ID = "brokenGameId";
	public static final String PARAM_GAME_TYPE = "gametype";
	public static final String PARAM_LIVE2_TEMP_TOKEN = "live2ttoken";
	public static final String PARAM_TEMP_TOKEN = "temptoken";
	public static final String PARAM_GAME_CODE = "[gameCode]";

	public HtmlGameRequestHandler(T data) {
		super(data);
	}

	/**
	 * Live2 token stored by the token callback and sent as live2ttoken by getUrl; it is null until
	 * the callback has run.
	 */
	private String live2token;

	@Override
	public void joinGame(final @NonNull LiveAPI liveApi) {
		final CoreWrapper.OnTokenReceivedCallback tempTokenCallback = new CoreWrapper.OnTokenReceivedCallback() {
			@Override
			public void onTokenReceived(String token) {
				live2token = token;
				// The superclass join runs on the game context's handler instead of on the
				// callback's thread.
				GameContext.getInstance().getHandler().post(() -> HtmlGameRequestHandler.super.joinGame(liveApi));
			}

			@Override
			public void onTokenAcquiringFailed() {
				LobbyContext.getInstance().getPendingJoinRequest().onGameJoinFailed();
				Utils.logError(getClass().getSimpleName(), "Failed to acquire authentication token");
			}
		};
		liveApi.requestLive2TempTokenWithCallback(tempTokenCallback);
	}

	@NonNull
	@Override
	public String getUrl(String token) {
		String wrappedGameUrl = getUrlTemplate();
		Map<String, String> params = getParams();
		params.put(PARAM_TEMP_TOKEN, token);
		params.put(PARAM_LIVE2_TEMP_TOKEN, live2token);

		// The [gameCode] placeholder in the template is replaced from the params and then removed
		// from them, so it is not also added as a query parameter. For example, a value of abc
		// turns /[gameCode]/index into /abc/index.
		wrappedGameUrl = wrappedGameUrl.replace(PARAM_GAME_CODE, params.get(PARAM_GAME_CODE));
		params.remove(PARAM_GAME_CODE);

		Uri uri = Uri.parse(wrappedGameUrl);
		Uri.Builder builder = uri.buildUpon();
		// The query is cleared so that the map's entries come first and template-only parameters
		// are appended after them.
		builder.clearQuery();


		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}

		// add params, defined in wrapper, but unknown to us
		for (final String key : uri.getQueryParameterNames()) {
			if (!params.containsKey(key)) {
				String val = uri.getQueryParameter(key);
				// Template values in square brackets are unfilled placeholders and become empty.
				// For example, a template query foo=[bar] gives foo= in the result, while foo=1
				// keeps 1.
				if (val.startsWith("[") && val.endsWith("]")) {
					val = "";
				}
				builder.appendQueryParameter(key, val);
			}
		}

		wrappedGameUrl = builder.build().toString();

		Utils.logD(TAG, "Launch URL is " + wrappedGameUrl);
		return wrappedGameUrl;
	}

	@Nullable
	protected String getUrlTemplate() {
		return U.WGconfig().getUrl();
	}

	protected Map<String, String> getParams() {
		Map<String, String> map = new HashMap<>();
		CommonApplication application = CommonApplication.getInstance();
		UserData userData = application.getUserData();
		String username = userData.getLogin();
		// A config flag can force the login to upper case.
		if (application.getConfig().features.uppercaseUser) {
			username = username.toUpperCase();
		}

		map.put(PARAM_USERNAME, username);
		// Language is the upper-cased locale language code; for example, en becomes EN.
		map.put(PARAM_LANGUAGE, application.getBaseContext().getResources().getConfiguration().locale.getLanguage().toUpperCase());
		return map;
	}

}
