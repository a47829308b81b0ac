/*
 * Parses a JSON error object into an integer code plus a map of string parameters. The constructor
 * derives displayType, message, messageId and behavior from well-known keys in that map, and
 * getParam exposes any other parameter by name.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CasinoError {

	public static enum Behavior {
		LOGOUT,
		CLOSE_CLIENT,
		OPEN_LOGIN,
		MESSAGE;

		/**
		 * Matching is case-sensitive. null and "" give MESSAGE, and any other unrecognised string
		 * is logged as an error and also gives MESSAGE, so the result is never null.
		 */
		public static Behavior fromString(String s) {
			Behavior b;
			if (s == null)
				b = MESSAGE;
			else
			switch (s) {
			case "logout":
				b = LOGOUT;
				break;
			case "closeClient":
				b = CLOSE_CLIENT;
				break;
			case "openLogin":
				b = OPEN_LOGIN;
				break;
			case "":
				b = MESSAGE;
				break;

			default:
				Utils.logError("CasinoError", "Unknown behavior in casinoerror: " + s);
				b = MESSAGE;
				break;
			}
			return b;
		}
	}

	private static final String ERROR_CODE_KEY = "errorCode";
	private static final String ERROR_PARAMS_KEY = "errorParams";

	private static final String DISPLAY_TYPE_PARAM_KEY = "displayType";
	private static final String MESSAGE_PARAM_KEY = "message";
	private static final String MESSAGE_ID_PARAM_KEY = "messageId";
	private static final String BEHAVIOR_KEY = "behaviour";
	private static final String BEHAVIOR_KEY_2 = "behavior";

	public final int code;
	public final DisplayType displayType;
	public final Behavior behavior;
	public final String message;
	public final String messageId;
	private final Map<String, String> params;

	private CasinoError(int code, Map<String, String> params) {
		this.code = code;
		this.params = params;
		this.displayType = DisplayType.fromString(params.get(DISPLAY_TYPE_PARAM_KEY));
		this.message = params.get(MESSAGE_PARAM_KEY);
		this.messageId = params.get(MESSAGE_ID_PARAM_KEY);
		// The "behaviour" spelling takes priority; "behavior" is read only when the first key is
		// absent.
		String rawBehavior = params.get(BEHAVIOR_KEY);
		if (rawBehavior == null) {
			rawBehavior = params.get(BEHAVIOR_KEY_2);
		}
		this.behavior = Behavior.fromString(rawBehavior);
	}

	public String getParam(String paramName) {
		return params.get(paramName);
	}

	/**
	 * For example, {"errorCode":5,"errorParams":["message","Hi","behavior","logout"]} gives code
	 * 5, message "Hi" and behavior LOGOUT. A missing errorCode throws JSONException from getInt.
	 */
	public static CasinoError fromJson(String jsonString) throws JSONException {
		JSONObject errorExcepiton = new JSONObject(jsonString);
		Map<String, String> params = new HashMap<String, String>();
		JSONArray keyParamPairs = errorExcepiton.optJSONArray(ERROR_PARAMS_KEY);
		// A missing or non-array errorParams is treated as empty, leaving only the code.
		if (keyParamPairs == null) {
			keyParamPairs = new JSONArray();
		}
		// errorParams is a flat array of alternating key and value, so an odd length cannot be
		// paired.
		if (keyParamPairs.length() % 2 != 0) {
			throw new JSONException("errorParams must contain even number of elements");
		}
		for (int i = 0; i < keyParamPairs.length(); i += 2) {
			String key = keyParamPairs.getString(i);
			String param = keyParamPairs.getString(i + 1);
			// A repeated key overwrites its earlier value, so the last occurrence wins.
			params.put(key, param);
		}
		return new CasinoError(errorExcepiton.getInt(ERROR_CODE_KEY), params);
	}
}
