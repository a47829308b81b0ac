/*
 * Backs the config overlay for LoginActivity. createView inflates the data-bound layout and hands
 * this presenter to it, and the remaining methods act on the running app config and on
 * ConfigPrefsHelper storage. They open the config and lab screens, list URLs and credentials for
 * copying, fill the login form with generated credentials, apply a preset, or wipe all overrides.
 * Applying a preset and wiping overrides both end with Utils.restart, called after storage has
 * been written.
 */
package com.bralevo.live.config.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigUtils;
import com.bralevo.live.config.CredentialsProvider;
import com.bralevo.live.databinding.ConfigOverlayBinding;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.ui.activity.LabActivity;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.ui.fragments.ListFragment;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ConfigOverlayPresenter {

	final LoginActivity activity;

	public ConfigOverlayPresenter(LoginActivity activity) {
		this.activity = activity;
	}

	public View createView() {
		final ConfigOverlayBinding binding = ConfigOverlayBinding.inflate(LayoutInflater.from(activity));
		binding.setVersion(UIConfigUtils.getVersionString(activity));
		binding.setPresenter(this);
		return binding.getRoot();
	}

	public void openConfig() {
		activity.startActivity(new Intent(activity, ConfigActivity.class));
	}

	/**
	 * Lists only the keys of Urls.getUMSMap whose url is non-empty. Each row shows the key and its
	 * url, and choosing a row copies the url to the clipboard.
	 */
	public void showUms() {
		final Map<String, Pair<Integer, String>> umsMap = Urls.getUMSMap();
		ArrayList<String> urls = new ArrayList<>();
		for (Map.Entry<String, Pair<Integer, String>> entry : umsMap.entrySet()) {
			//only rows with a non-empty url are listed
			if (!TextUtils.isEmpty(entry.getValue().second)) {
				urls.add(entry.getKey());
			}
		}
		ListFragment<String> fragment = new ListFragment<String>(urls, new ListFragment.Adapter<String>() {
			@Override
			public int itemLayoutId() {
				return R.layout.cmn_config_preset_row;
			}

			@Override
			public void bind(View view, String key) {
				((TextView) view.findViewById(android.R.id.text1)).setText(key);
				((TextView) view.findViewById(android.R.id.text2)).setText(umsMap.get(key).second);
			}

			@Override
			public void onItemChosen(String key) {
				UIConfigUtils.copyToClipboard(activity, umsMap.get(key).second, "Url copied to clipboard");
			}
		});
		fragment.show(activity.getFragmentManager(), "ums_map_dialog");
	}

	/**
	 * VISIBLE only when the config has a non-null, non-empty credentials array; otherwise GONE.
	 */
	public int credentialsButtonVisibility() {
		Config config = CommonApplication.getInstance().getConfig();
		CredentialsProvider[] credentials = config.getCredentials();
		return credentials != null && credentials.length > 0 ? View.VISIBLE : View.GONE;
	}

	/**
	 * Always GONE while web login is enabled; otherwise it follows credentialsButtonVisibility.
	 */
	public int generateCedentialsButtonVisibility() {
		Config config = CommonApplication.getInstance().getConfig();
		if (config.features.webLoginEnabled) {
			return View.GONE;
		}
		else {
			return credentialsButtonVisibility();
		}
	}

	/**
	 * Fills the login form with a randomly chosen provider's generated username and that
	 * provider's password. The credentials array must be non-null and non-empty, because
	 * Random.nextInt(0) throws IllegalArgumentException. In that case
	 * generateCedentialsButtonVisibility returns GONE.
	 */
	public void generateCredentials() {
		Config config = CommonApplication.getInstance().getConfig();
		CredentialsProvider[] credentials = config.getCredentials();
		int idx = new Random().nextInt(credentials.length);
		CredentialsProvider cred = credentials[idx];
		activity.fillCredentials(cred.generateUsername(), cred.getPassword());
	}

	public void showCredentials() {
		Config config = CommonApplication.getInstance().getConfig();
		CredentialsProvider[] credentials = config.getCredentials();
		// Arrays.asList throws on a null array, so credentials must be set before this list is
		// shown.
		ListFragment<CredentialsProvider> fragment = new ListFragment<CredentialsProvider>(Arrays.asList(credentials), new ListFragment.Adapter<CredentialsProvider>() {

			@Override
			public int itemLayoutId() {
				return R.layout.config_credentials_list_item;
			}

			@Override
			public void bind(View view, final CredentialsProvider credentials) {
				((TextView) view.findViewById(R.id.text1)).setText(credentials.getUsernamePattern());
				((TextView) view.findViewById(R.id.text2)).setText(credentials.getPassword());
				final Context context = view.getContext();
				final String notif = "Copied to clipboard!";
				// Each tap calls generateUsername again rather than copying the pattern shown in
				// text1.
				view.findViewById(R.id.copy1).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UIConfigUtils.copyToClipboard(context, credentials.generateUsername(), notif);
					}
				});
				view.findViewById(R.id.copy2).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UIConfigUtils.copyToClipboard(context, credentials.getPassword(), notif);
					}
				});
			}

			@Override
			public void onItemChosen(CredentialsProvider item) {
				//do nothing
			}
		});
		fragment.show(activity.getFragmentManager(), "credentials_dialog");
	}

	public void openLab() {
		activity.startActivity(new Intent(activity, LabActivity.class));
	}

	/**
	 * Applying a preset sets its credentials on the running config and stores its credentials key.
	 * It then saves every preset entry whose key exists in the option metadata and skips unknown
	 * keys. The restart comes last, after ConfigPrefsHelper.save has committed each value.
	 */
	public void openPresets() {
		UIConfigUtils.showPresetsDialog(activity.getFragmentManager(), preset -> {
			CommonApplication.getInstance().getConfig().setCredentials(preset.getCredentials());
			ConfigPrefsHelper.savePresetCredentials(activity, preset);
			List<ConfigOptionHolder> metadata = UIConfigUtils.retrieveMetadata();
			for (Map.Entry<String, String> e : preset.config.entrySet()) {
				ConfigOptionHolder option = ConfigUtils.findByKey(e.getKey(), metadata);
				if (option != null) {
					ConfigPrefsHelper.save(activity, option, e.getValue());
				}
			}
			Utils.restart(activity);
		});
	}

	/**
	 * Removes every stored override and the app's other preferences before restarting.
	 */
	public void reset() {
		ConfigPrefsHelper.clear(activity);
		Utils.restart(activity);
	}
}
