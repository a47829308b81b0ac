/*
 * Turns JSON array text into lists of Provider or Key objects with Gson, using a TypeToken so the
 * generic element type is kept; each call creates a new Gson instance.
 */
package com.bralevo.live.logic.streams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Live2StreamDataParser {

    public static ArrayList<Provider> parseProviders(String providers) {
        return new Gson().fromJson(providers, new TypeToken<ArrayList<Provider>>(){}.getType());
    }

    public static ArrayList<Key> parseKeys(String keys) {
        return new Gson().fromJson(keys, new TypeToken<ArrayList<Key>>(){}.getType());
    }

}
