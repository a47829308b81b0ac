/*
 * Stores config option overrides as strings in SharedPreferences and feeds them back into parsing.
 * save writes one value under the option's key in the file for its category. read walks the file
 * of each Category and converts every known key through the Parser into the pre-parsing config.
 * savePresetCredentials and getSavedCredentials keep the chosen preset's credentials key in the
 * preset file. clear empties all of these files as well as the app's other preferences.
 */
package com.bralevo.live.config.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.Category;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigPrefsInterface;
import com.bralevo.live.config.ConfigUtils;
import com.bralevo.live.config.CredentialsProvider;
import com.bralevo.live.config.Parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Keeps config overrides in one SharedPreferences file per category, named CONFIG_PREFIX plus the
 * category's string form, e.g. "com.bralevo.prefs.config.preset".
 */
class ConfigPrefsHelper implements ConfigPrefsInterface {

	private static final String CONFIG_PREFIX = "com.bralevo.prefs.config.";
	public static final String CREDENTIALS_KEY = "credentials_key";
	public static final String PRESET_CATEGORY = "preset";

	private final Context context;

	ConfigPrefsHelper(Context context) {
		this.context = context;
	}

	private static SharedPreferences getPrefs(Context context, Object category) {
		return context.getSharedPreferences(CONFIG_PREFIX + category, Context.MODE_PRIVATE);
	}

	@Override
	public void read(Parser parser, Parser.PreParsingConfig config, List<ConfigOptionHolder> metadata) {
		for(Category category : Category.values()) {
			SharedPreferences pref = getPrefs(context, category);
			for(Map.Entry<String, ?> entry : pref.getAll().entrySet()) {
				ConfigOptionHolder option = ConfigUtils.findByKey(entry.getKey(), metadata);
				if(option != null) {
					Parser.ValueHolder holder = new Parser.ValueHolder(parser.toJson(entry.getValue().toString(), option.getType()));
					ConfigUtils.putValueToConfig(entry.getKey(),
							category,
							holder,
							config);
				}
			}
		}

	}

	public void save(ConfigOptionHolder optionHolder, String value) {
		save(context, optionHolder, value);
	}

	/**
	 * commit writes synchronously and returns only when the write is done, so callers such as
	 * openPresets can restart straight after saving; apply would only queue the disk write.
	 */
	@SuppressLint("CommitPrefEdits")
	static public void save(Context context, ConfigOptionHolder optionHolder, String value) {
		getPrefs(context, optionHolder.getCategory())
				.edit()
				.putString(optionHolder.getKey(), value)
				.commit();
	}

	@SuppressLint("CommitPrefEdits")
	static void savePresetCredentials(Context context, PresetsManger.Preset preset) {
		getPrefs(context, PRESET_CATEGORY)
				.edit()
				.putString(CREDENTIALS_KEY, preset.credentialsKey)
				.commit();
	}

	@Override
	@Nullable
	public CredentialsProvider getSavedCredentials() {
		CredentialsProvider credentialsProvider = null;
		if (context != null) {
			SharedPreferences pref = getPrefs(context, PRESET_CATEGORY);
			String credentialsKey = pref.getString(CREDENTIALS_KEY, null);
			if (credentialsKey != null) {
				credentialsProvider = PresetsManger.credentialsMap.get(credentialsKey);
			}
		}
		return credentialsProvider;
	}

	@SuppressLint("CommitPrefEdits")
	static void clear(Context context) {
		ArrayList<Object> categories = new ArrayList<>();
		categories.addAll(Arrays.asList(Category.values()));
		// The preset file does not belong to any Category, so it is added by its string name.
		categories.add(PRESET_CATEGORY);
		for(Object category : categories) {
			SharedPreferences prefs = getPrefs(context, category);
			Map<String, ?> map = prefs.getAll();
			SharedPreferences.Editor editor = prefs.edit();
			for(String key : map.keySet()) {
				editor.remove(key);
			}
			editor.commit();
		}
		CommonApplication.getInstance().getUserPreferences().clear();
		CommonApplication.getInstance().getPreferences().clear();
	}

}
