/*
 * Holds one custom lobby ordering entry, made of a table id, a live-version flag and an order
 * value, and parses a JSON array of such entries into a list.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LobbyCustomOrderInfo {

    private static final String GAME_TABLE_ID_KEY = "gameTableCode";
    private static final String LIVE_VERSION_KEY = "liveversion";
    private static final String ORDER_KEY = "order";

    public final long gameTableId;
    public final boolean isLive2;
    public final int order;

    public LobbyCustomOrderInfo(final long gameTableId, final boolean isLive2, final int order) {
        this.gameTableId = gameTableId;
        this.isLive2 = isLive2;
        this.order = order;
    }

    @Override
    public boolean equals(final Object o) {
        // Two entries are equal only when all three fields match.
        if (o == null || !(o instanceof LobbyCustomOrderInfo)) {
            return false;
        }
        final LobbyCustomOrderInfo other = (LobbyCustomOrderInfo) o;
        return other.gameTableId == gameTableId && other.isLive2 == isLive2 && other.order == order;
    }

    /**
     * Expects an array of objects such as [{"gameTableCode":123,"liveversion":2,"order":1}], which
     * yields one entry with isLive2 true; any liveversion other than 2 gives false. A missing key,
     * wrong type or malformed JSON throws JSONException, and then the whole result is null, not a
     * partial list. An empty array gives an empty list.
     */
    public static List<LobbyCustomOrderInfo> fromJson(final String json) {
        List<LobbyCustomOrderInfo> out = null;
        try {
            final JSONArray root = new JSONArray(json);
            out = new ArrayList<LobbyCustomOrderInfo>();

            for (int idx = 0; idx < root.length(); idx++) {
                final JSONObject objJson = root.getJSONObject(idx);
                final LobbyCustomOrderInfo obj = new LobbyCustomOrderInfo(objJson.getLong(GAME_TABLE_ID_KEY), objJson.getInt(LIVE_VERSION_KEY) == 2, objJson.getInt(ORDER_KEY));
                out.add(obj);
            }
        } catch (final JSONException ex) {
            // Logs the raw input together with the exception under the LobbyConfig tag.
            Utils.logError("LobbyConfig", "Failed to parse order josn: " + json, ex);
            out = null;
        }
        return out;
    }

}
