/*
 * Parses a JSON object holding a base URL and an array of single-key entries into a map from
 * language code to full flag image URL, and answers lookups from that map. The factory is the only
 * way to build an instance, and it returns null when the JSON cannot be parsed.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LobbyFlags {

    private final Map<String, String> flagsMap;

    private LobbyFlags(Map<String, String> flagsMap) {
        this.flagsMap = flagsMap;
    }

    public String urlForLanguage(String langCode) {
        // Returns null for a language code that had no entry in the parsed array.
        return flagsMap.get(langCode);
    }

    public static LobbyFlags fromJson(String flagsJsonString) {
        LobbyFlags flags = null;
        try {
            JSONObject json = new JSONObject(flagsJsonString);
            Map<String, String> flagsMap = new HashMap<String, String>();
            String baseUrl = json.getString("languageFlagsUrl");
            JSONArray flagsJsonArray = json.getJSONArray("languageFlags");
            for(int i=0; i<flagsJsonArray.length(); i++) {
                JSONObject flagsJson = flagsJsonArray.getJSONObject(i);
                // Only the first key the entry's iterator yields is read as the language code, so
                // any further keys in the same entry are ignored.
                String languageCode = flagsJson.keys().next();
                String url = flagsJson.getString(languageCode);
                // The full URL is plain concatenation, e.g. base "flags/" and value "de.png" give
                // "flags/de.png"; a repeated language code overwrites the earlier one.
                flagsMap.put(languageCode, baseUrl + url);
            }
            flags = new LobbyFlags(flagsMap);
        } catch (JSONException e) {
            Utils.logError("LobbyConfig", "Failed to parse flags json: " + flagsJsonString, e);
        }

        return flags;
    }
}
