/*
 * Parses a dialog-acceptance JSON object into its dialog id and a message, which is the first
 * entry of the parameters array.
 */
package com.bralevo.live.core.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcceptDialogData {

	private static final String ID_KEY = "dialogID";
	private static final String PARAMS_KEY = "parameters";

	public final String dialogId;

	public final String message;

	public AcceptDialogData(String dialogId, String message) {
		this.dialogId = dialogId;
		this.message = message;
	}

	/**
	 * Throws JSONException when the text is not a JSON object, when either key is missing, or when
	 * parameters is empty. Any parameters after the first are ignored.
	 */
	public static AcceptDialogData fromJson(String json) throws JSONException {
		JSONObject jo = new JSONObject(json);
		JSONArray ja = jo.getJSONArray(PARAMS_KEY);

		if (ja.length() == 0) {
			throw new JSONException("Invalid accept dialog format");
		}
		return new AcceptDialogData(jo.getString(ID_KEY), ja.getString(0));
	}
}
