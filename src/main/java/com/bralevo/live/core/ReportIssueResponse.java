/*
 * Parses the server's issue-report options into a freeText flag and a tree of coded items, where
 * each item can hold its own sub-items, parsed recursively.
 */
package com.bralevo.live.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportIssueResponse {
    public final boolean freeText;
    public final List<Item> items;

    public ReportIssueResponse(String jsonString) throws JSONException {
        final JSONObject json = new JSONObject(jsonString);
        // getBoolean throws JSONException when the key is missing or not a boolean.
        freeText = json.getBoolean("freeText");
        // A missing or non-array "items" gives a null list, not an empty one.
        items = Item.parseArray(json.optJSONArray("items"));
    }

    public static class Item {
        public final int code;
        public final String name;
        public final List<Item> items;

        /**
         * Returns null for null input; nested arrays recurse through the Item constructor, so the
         * depth follows the JSON.
         */
        private static List<Item> parseArray(JSONArray jsonItems) throws JSONException {
            List<Item> items = null;
            if (jsonItems != null) {
                int count = jsonItems.length();
                items = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    items.add(new Item(jsonItems.getJSONObject(i)));
                }
            }
            return items;
        }

        public Item(JSONObject json) throws JSONException {
            // code and name are required; either missing throws and aborts the whole response
            // parse.
            code = json.getInt("code");
            name = json.getString("name");
            items = parseArray(json.optJSONArray("items"));
        }
    }
}
