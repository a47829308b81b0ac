/*
 * Stores roulette favorite bets as one JSON array under a single user preference key, where the
 * array index is the favorite id and each slot is a JSON object mapping position id strings to
 * long amounts. saveToFavorites sums the current totals per position and writes one slot,
 * deleteFavorite nulls a slot, getAvailableFavorites lists the non-null slots, and
 * loadFromFavorites rebuilds a regular bet group from one slot. Save and delete notify observers
 * of the favorites property through the shared instance, so bound views re-read getFavorites.
 */
package com.bralevo.live.data;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.BetHistory;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesStorage extends BaseObservable {
    private static final String TAG = "DataManager";

    /**
     * The static methods notify through this object, so views must bind to it to see changes.
     */
    public static final FavoritesStorage instance = new FavoritesStorage();

    private FavoritesStorage() {}

    /**
     * Returns false only when the total bet is empty, before preferences are touched; a JSON
     * failure is only logged, and the method still notifies and returns true.
     */
    public static boolean saveToFavorites(BetHistory<RouletteTablePosition> historyBets, int favoriteId) {
        Preferences userPreferences = CommonApplication.getInstance().getUserPreferences();

        //Note: position ids are stored as string keys so they can be saved to and loaded from json
        Map<String, Long> betRegions = new HashMap<>();
        BetGroup<RouletteTablePosition> currentBet = historyBets.getTotal();
        for (Map.Entry<RouletteTablePosition, BalanceUnit> e : currentBet.entrySet()) {
			// Keys use the id alone, so amounts 10 and 15 on id 3 are stored as "3" -> 25.
			String key = String.valueOf(e.getKey().id);
			Long value = betRegions.get(key);
			// Amounts are converted to regular balance before summing, so stored values are in
			// regular units.
			long oldValue = (null==value) ? 0 : value;

            //note: bets sharing the same position id are summed up
            betRegions.put(key, oldValue + e.getValue().convertToRegular().getRegularBalance());
		}

        if (betRegions.isEmpty()) return false;
        try {
            JSONObject betsJson = new JSONObject(betRegions);

            String jsonString = userPreferences.getString("com.bralevo.prefs.favoriteBet", "");
            JSONArray jsonFavorites;
            // With nothing stored yet, a fresh array is started.
            if ( "".equals(jsonString) ) {
                jsonFavorites = new JSONArray();
            } else {
                jsonFavorites = new JSONArray(jsonString);
            }
            // Putting past the end pads the gap with nulls, e.g. saving id 3 into an empty array
            // gives [null,null,null,{...}]; an existing slot is overwritten.
            jsonFavorites.put(favoriteId, betsJson);

            userPreferences.saveString("com.bralevo.prefs.favoriteBet", jsonFavorites.toString());
            Utils.logD(TAG, "Saved to preferences:\n" + jsonFavorites.toString());
        } catch (JSONException e) {
            Utils.logError(TAG, "Failed to save favorite bet to preferences");
        }
        // Runs after the try block, so it fires even when writing the JSON failed.
        instance.notifyPropertyChanged(BR.favorites);
        return true;
    }

    /**
     * When the stored string is missing or cannot be parsed, the exception is logged and an empty
     * set is returned.
     */
    public static Set<Integer> getAvailableFavorites() {
        Preferences userPreferences = CommonApplication.getInstance().getUserPreferences();

        Set<Integer> favoriteIndexes = new HashSet<>();
        String jsonString = userPreferences.getString("com.bralevo.prefs.favoriteBet", "");
        try {
            JSONArray jsonFavorites = new JSONArray(jsonString);
            for (int i = 0; i < jsonFavorites.length(); ++i) {
                // Deleted favorites remain as null slots so later ids keep their index; those
                // slots are skipped here.
                if (jsonFavorites.isNull(i)) continue;
                favoriteIndexes.add(i);
            }
        } catch (JSONException e) {
            Utils.logError(TAG, "Failed to load favorites from preferences");
        }
        // In UI designer preview the parse still runs, but an empty set is returned.
        return UIConfigUtils.isUiDesignerPreview() ? Collections.<Integer>emptySet() : favoriteIndexes;
    }

    /**
     * Bindable getter for BR.favorites; it re-reads preferences on every call and does not cache.
     */
    @Bindable
    public Set<Integer> getFavorites() {
        return getAvailableFavorites();
    }

    /**
     * Always returns true; JSON errors are only logged.
     */
    public static boolean deleteFavorite(int favoriteIndex) {
        Preferences userPreferences = CommonApplication.getInstance().getUserPreferences();
        try {
            JSONArray jsonFavorites = new JSONArray(
                userPreferences.getString("com.bralevo.prefs.favoriteBet", ""));
            // Nulls the slot instead of removing it, since removal would shift the ids of every
            // later favorite.
            jsonFavorites.put(favoriteIndex, (JSONObject) null);

            userPreferences.saveString("com.bralevo.prefs.favoriteBet", jsonFavorites.toString());
            Utils.logD(TAG, "Saved to preferences:\n" + jsonFavorites.toString());
        } catch (JSONException e) {
            Utils.logError(TAG, "Failed to delete favorite");
        }
        // Also removes a separate preference named as the base key plus the index, e.g.
        // com.bralevo.prefs.favoriteBet2 for index 2, whatever the JSON step did.
        userPreferences.remove("com.bralevo.prefs.favoriteBet" + favoriteIndex);
        instance.notifyPropertyChanged(BR.favorites);
        return true;
    }

    /**
     * A null slot, an out-of-range index or an unparsable string makes the JSON calls throw; the
     * error is logged and an empty REGULAR_BET group is returned.
     */
    public static BetGroup<RouletteTablePosition> loadFromFavorites(int favoriteId) {
        BetGroup<RouletteTablePosition> betHistory = new BetGroup<>(BetGroupType.REGULAR_BET);

        Preferences userPreferences = CommonApplication.getInstance().getUserPreferences();
        try {
            JSONArray jsonFavorites = new JSONArray(
                userPreferences.getString("com.bralevo.prefs.favoriteBet", ""));
            JSONObject betRegions = jsonFavorites.getJSONObject(favoriteId);

            if (null != betRegions) {
                for (Iterator<?> iterator = betRegions.keys(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    // Each position is rebuilt on the MAIN map from its parsed string key, so a
                    // saved id 17 comes back as position 17 with its long amount as a BalanceUnit.
                    betHistory.add(new RouletteTablePosition(Integer.parseInt(key), RouletteTablePosition.Map.MAIN), new BalanceUnit(betRegions.getLong(key)));
                }
            }
        } catch (JSONException e) {
            Utils.logError(TAG, "Failed to load favorites from preferences");
        }
        return betHistory;
    }
}
