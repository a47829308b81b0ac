/*
 * Parses server dialog messages into DialogData values holding an optional dialog id, the message
 * text and a DisplayType. fromLoginErrorMessage reads a JSON array of login messages and uses the
 * integer display type. fromJson reads one object in one of two forms: the current form has a
 * params array plus a message field, and the older form puts the message and params in a single
 * array. It maps the display type from its string code.
 */
package com.bralevo.live.core.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogData {
    public final String dialogId;
    public final String message;
    public final DisplayType displayType;

    private static final String SHOW_MESSAGE_NOTIFICATION_KEY = "showMessageNotificationInfo";
    private static final String DEPRECATED_PARAMS_KEY = "alertParameters";
    private static final String PARAMS_KEY = "params";
    private static final String ID_KEY = "dialogId";
    private static final String DISPLAY_TYPE_KEY = "displayType";
    private static final String MESSAGE_KEY = "message";

    public DialogData(String dialogId, String message, DisplayType displayType) {
        this.message = message;
        this.dialogId = dialogId;
        this.displayType = displayType;
    }

    /**
     * A JSON error stops parsing and returns the entries built so far, which may be an empty list.
     * dialogId is null here. A missing displayType reads as 0 via optInt, which maps to INFO; an
     * unknown code gives null.
     */
    public static List<DialogData> fromLoginErrorMessage(String errorMessageAsJson) {
        List<DialogData> result = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(errorMessageAsJson);

            for (int i = 0; i < array.length(); i++) {
                JSONObject loginMessage = array.getJSONObject(i);
                JSONObject data = loginMessage.getJSONObject(SHOW_MESSAGE_NOTIFICATION_KEY);
                result.add(new DialogData(null, data.getString(MESSAGE_KEY), DisplayType.fromInt(data.optInt(DISPLAY_TYPE_KEY))));
            }
        } catch (JSONException e) {
        }
        return result;
    }

    public static DialogData fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);

        String message;
        Map<String, String> params = new HashMap<>();
        JSONArray jsonParams = object.optJSONArray(PARAMS_KEY);
        if (jsonParams != null) {
            // Params are flat key/value pairs; an odd trailing key maps to null, e.g.
            // ["displayType","{warn}","x"] gives displayType -> {warn} and x -> null.
            for (int idx = 0; idx < jsonParams.length(); idx = idx + 2) {
                String value = idx + 1 < jsonParams.length() ? jsonParams.getString(idx + 1) : null;
                params.put(jsonParams.getString(idx), value);
            }
            message = object.getString(MESSAGE_KEY);
        } else {
            // Older form: element 0 is the message and the rest are pairs, so the length must be
            // odd, e.g. [msg, "displayType", "{err}"] has length 3.
            jsonParams = object.getJSONArray(DEPRECATED_PARAMS_KEY);
            if(jsonParams.length() % 2 == 0) {
                throw new JSONException("params must contain odd number of elements");
            }
            for (int idx = 1; idx < jsonParams.length(); idx = idx + 2) {
                params.put(jsonParams.getString(idx), jsonParams.getString(idx + 1));
            }
            message = jsonParams.getString(0);
        }

        // A missing or unknown displayType string gives a null display type; optString yields an
        // empty dialog id when the key is absent.
        return new DialogData(object.optString(ID_KEY), message, DisplayType.fromString(params.get(DISPLAY_TYPE_KEY)));
    }
}
