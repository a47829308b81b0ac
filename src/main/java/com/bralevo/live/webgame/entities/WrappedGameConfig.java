/*
 * Loads a map of wrapped-game settings keyed by app version from a configured URL, and picks the
 * entry that matches the running app version. load parses the JSON with Gson through initFromUrl,
 * which turns download and parse failures into InitializationException. getUrl and
 * getWrappedGamesList read the chosen entry through getVersionConfig. Each prefers a debug
 * override, then Android-specific values, then generic ones.
 */
package com.bralevo.live.webgame.entities;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.configuration.ConfigurationReader;
import com.bralevo.live.configuration.InitializationException;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.utils.NetworkUtils;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WrappedGameConfig {
    public static final Pattern VERSION_PATTERN = Pattern.compile("^\\d+\\.\\d+\\.\\d+\\.\\d+$");

    public HashMap<String, VersionConfig> wrappedGames = new HashMap<>();

    /**
     * Returns the newly parsed instance and does not fill this one, so callers must keep the
     * return value; with no configured URL it returns this unchanged.
     */
    public WrappedGameConfig load() throws InitializationException {
        String configUrl = U.config().urls.wrappedGamesConfigUrl;
        if (!TextUtils.isEmpty(configUrl)) {
            return initFromUrl(configUrl);
        } else {
            return this;
        }
    }

    /**
     * Network and SSL download failures become NETWORK_FAILURE, wrong data and JSON errors become
     * PARSE_FAILURE, and any other download result becomes GENERAL_FAILURE, all tagged
     * WRAPPED_GAMES.
     */
    public static WrappedGameConfig initFromUrl(String url) throws InitializationException {
        Gson gson = new Gson();
        try {
            return gson.fromJson(ConfigurationReader.readConfigurationUrl(url), WrappedGameConfig.class);
        } catch (NetworkUtils.DownloadException e) {
            switch (e.getCheckResult()) {
                case NETWORK_ERROR:
                case SSL_ERROR:
                    throw new InitializationException(ConfigurationManager.ConfigurationEntity.WRAPPED_GAMES, ConfigurationManager.ConfigLoadResult.NETWORK_FAILURE);
                case WRONG_DATA_RECEIVED:
                    throw new InitializationException(ConfigurationManager.ConfigurationEntity.WRAPPED_GAMES, ConfigurationManager.ConfigLoadResult.PARSE_FAILURE);
                default:
                    throw new InitializationException(ConfigurationManager.ConfigurationEntity.WRAPPED_GAMES, ConfigurationManager.ConfigLoadResult.GENERAL_FAILURE);
            }
        } catch (JsonParseException e) {
            throw new InitializationException(ConfigurationManager.ConfigurationEntity.WRAPPED_GAMES, ConfigurationManager.ConfigLoadResult.PARSE_FAILURE);
        }
    }

    /**
     * A set debug URL wins; otherwise a non-null Android url in the chosen entry beats the generic
     * url, and the result is null when no entry matches the app version.
     */
    public String getUrl() {
        String url = U.config().debug.debugWrappedGamesUrl;
        if (TextUtils.isEmpty(url)) {
            VersionConfig versionConfig = getVersionConfig();
            if (versionConfig == null) {
                return null;
            } else {
                if (versionConfig.Android != null && versionConfig.Android.url != null)
                    url = versionConfig.Android.url;
                else
                    url = versionConfig.url;
            }

        }
        return url;
    }

    /**
     * Same precedence as getUrl: a non-empty debug list, then the Android list, then the generic
     * list, else an empty list; lists converted here are wrapped unmodifiable.
     */
    public List<GameType> getWrappedGamesList() {
        List<GameType> gamesList = U.config().debug.debugWrappedGamesList;
        if (gamesList == null || gamesList.isEmpty()) {
            VersionConfig versionConfig = getVersionConfig();
            if (versionConfig == null) {
                gamesList = Collections.emptyList();
            } else {

                if (versionConfig.Android != null && versionConfig.Android.wrappedGamesList != null)
                    gamesList = Collections.unmodifiableList(convertToGameTypeList(versionConfig.Android.wrappedGamesList));
                else if (versionConfig.wrappedGamesList != null)
                    gamesList = Collections.unmodifiableList(convertToGameTypeList(versionConfig.wrappedGamesList));
                else
                    gamesList = Collections.emptyList();
            }
        }
        return gamesList;
    }

    /**
     * Keeps tag order, one GameType per tag, duplicates included.
     */
    protected List<GameType> convertToGameTypeList(ArrayList<String> gamesList) {
        ArrayList<GameType> gtl = new ArrayList<>();
        for (String gameTag : gamesList) {
            gtl.add(GameType.fromTag(gameTag));
        }
        return gtl;
    }

    public VersionConfig getVersionConfig() {
        if (wrappedGames.isEmpty()) {
            return null;
        } else {
            ArrayList<VersionComparable> keys = new ArrayList<>();
            for (String key : wrappedGames.keySet()) {
                Matcher m = VERSION_PATTERN.matcher(key);
                if (m.matches()) {
                    keys.add(new VersionComparable(key));
                }
            }

            Collections.sort(keys);
            if (!keys.isEmpty()) {
                VersionComparable version = new VersionComparable(getVersionName());

                for (int i = 0; i < keys.size(); i++) {
                    // compareTo yields only -1, 0 or 1, so this tests whether the app version
                    // sorts below this key.
                    if (version.compareTo(keys.get(i)) == -1) {
                        return i == 0 ? null : wrappedGames.get(keys.get(i - 1).value);
                    }
                }
                return wrappedGames.get(keys.get(keys.size() - 1).value);
            }
            return null;
        }
    }

    /**
     * A non-empty debug version string replaces the app's version name in the lookup.
     */
    protected String getVersionName() {
        String versionName = U.config().debug.debugHackedAppVersion;
        if (TextUtils.isEmpty(versionName)) {
            versionName = U.app().getVersionName();
        }
        return versionName;
    }

    /**
     * One version entry parsed from JSON; a nested Android entry overrides url and
     * wrappedGamesList separately, and only one level of nesting is read.
     */
    public static class VersionConfig {
        public String url;
        public ArrayList<String> wrappedGamesList;
        public VersionConfig Android;
    }

    static class VersionComparable implements Comparable<VersionComparable> {
        public final String value;
        public final int[] subversions;

        public VersionComparable(String value) {
            this.value = value;
            final String[] sub = value.split("\\.");
            subversions = new int[4];
            for (int i = 0; i < 4 && sub.length > i; i++) {
                subversions[i] = Integer.parseInt(sub[i]);
            }
        }

        @Override
        public int compareTo(@NonNull VersionComparable another) {
            if (this == another) return 0;
            for (int i = 0; i < subversions.length; i++) {
                int compareInt = compareInt(subversions[i], another.subversions[i]);
                if (compareInt != 0)
                    return compareInt;
            }
            return 0;
        }

        private int compareInt(int lhs, int rhs) {
            return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
        }
    }
}
