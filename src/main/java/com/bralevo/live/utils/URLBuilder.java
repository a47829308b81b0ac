/*
 * Fills named placeholders in a URL template. addParameter stores values under lower-cased names,
 * and buildUrl replaces each delimited name with its value. The no-argument factory also registers
 * a superdomain value that is read from the session on each lookup.
 */
package com.bralevo.live.utils;

import com.bralevo.live.CommonApplication;

import java.util.HashMap;

/**
 * Main class used for building URLs.
 */
public class URLBuilder {

	// Parameters
	public static final String VENDOR_ID = "vendorId";
	public static final String BACK_URL = "backUrl";
	public static final String SUCCESS_URL = "successUrl";
	public static final String LOGIN = "login";
	public static final String PASSWORD = "password";
	public static final String ACCOUNT = "account";
	public static final String IP_ADDRESS = "ipAddress";
	public static final String IP_ADDRESS_LOWER_CASE = "ipaddress";
	public static final String LOGIN_TOKEN = "loginToken";
	public static final String USER_NAME = "username";
	public static final String GAME_ROUND_STARTED = "gameRoundStarted";
	public static final String UUID = "uuid";
	public static final String TEMP_TOKEN = "tempToken";
	public static final String ROOT_DOMAIN = "superdomain";
	public static final String USER_ID_HASH = "userIdHash";
	public static final String SYS_SOURCE_ID = "sys_source_id";

	/**
	 * Names are lower-cased on lookup, so keys in a map passed to the one-argument constructor are
	 * only found if they are already lower case.
	 */
	private final HashMap<String, String> map;
	/**
	 * Checked before map using the exact name, and each value is computed at lookup time.
	 */
	private final HashMap<String, Utils.Lambda<String>> extraParameters = new HashMap<>();

	private URLBuilder(HashMap<String, String> map) {
		this.map = map;
	}

	private URLBuilder() {
		this.map = new HashMap<>();
		extraParameters.put(ROOT_DOMAIN, () -> CommonApplication.getInstance().getSessionProperties().getLive1ServerInfo().getRootDomain());
	}

	public static URLBuilder newInstance(HashMap<String, String> map) {
		return new URLBuilder(map);
	}

	public static URLBuilder newInstance() {
		return new URLBuilder();
	}

	public URLBuilder addParameter(String param, String value) {
		map.put(param.toLowerCase(), value);
		return this;
	}

	public String buildUrl(String query) {
		// Only the first style found is substituted, checked in the order braces, angle brackets,
		// square brackets; text with none of them comes back unchanged.
		if(query.contains("{") && query.contains("}")) {
			query = buildUrl(query, "{", "}");
		}
		else if(query.contains("<") && query.contains(">")) {
			query = buildUrl(query, "<", ">");
		}
		else if(query.contains("[") && query.contains("]")) {
			query = buildUrl(query, "[", "]");
		}

		return query;
	}

	public String buildUrl(String query, String paramStart, String paramEnd) {
		StringBuilder sb = new StringBuilder();
		int b = 0;
		for (; ; ) {
			int pStart = query.indexOf(paramStart, b);
			if (pStart <= -1) {
				break;
			}
			// Both searches start just past the last replacement, and the delimiters are treated
			// as one character wide, so "a{login}b" with login set to joe yields "ajoeb"; an
			// unknown name appends the text null.
			int pEnd = query.indexOf(paramEnd, b);
			if (pEnd <= -1) {
				break;
			}
			sb.append(query.substring(b, pStart));
			String param = query.substring(pStart + 1, pEnd);
			sb.append(getParameter(param));
			b = pEnd + 1;
		}
		sb.append(query.substring(b));
		return sb.toString();
	}

	private String getParameter(final String name) {
		return extraParameters.containsKey(name) ? extraParameters.get(name).call() : map.get(name.toLowerCase());
	}
}
