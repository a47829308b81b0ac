package com.bralevo.live.logic.streams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Live2StreamDataParser {

    /**
     * Gson returns null for null or empty input. The TypeToken keeps the element type, so entries
     * become Provider objects.
     */
    public static ArrayList<Provider> parseProviders(String providers) {
        ArrayList<Provider> list = new Gson().fromJson(providers, new TypeToken<ArrayList<Provider>>(){}.getType());
        return list;
    }

    public static ArrayList<Key> parseKeys(String keys) {
        ArrayList<Key> list = new Gson().fromJson(keys, new TypeToken<ArrayList<Key>>(){}.getType());
        return list;
    }

}
