package com.bralevo.live.config.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigUtils;
import com.bralevo.live.config.Parser;
import com.bralevo.live.config.Tag;
import com.bralevo.live.databinding.ActivityConfigBinding;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Screen for viewing, filtering and editing configuration options before a restart. On creation it
 * loads the option metadata, fills it with values read from preferences and the current config,
 * and shows it through a ConfigAdapter. Search text, tag selection and the hide-empty toggle each
 * add or remove a named filter, and every such change rebuilds the adapter from the full metadata.
 * The adapter's pending-changes map carries edits across rebuilds and is what presets, reset and
 * save act on.
 */
public class ConfigActivity extends FragmentActivity implements ConfigScreenButtonsHandler {

    private ActivityConfigBinding binding;
    private List<ConfigOptionHolder> metadata;
    /**
     * At most one filter per key; putting under an existing key replaces that filter.
     */
    private Map<String, Filter<ConfigOptionHolder>> filters = new HashMap<>();
    /**
     * Mirrors the selected state of the tag views, so it always matches what the user has toggled
     * on.
     */
    private Set<Tag> selectedTags = new HashSet<>();

    private static final String SEARCH_FILTER = "search_filter";
    private static final String TAGS_FILTER = "tags_filter";
    private static final String EMPTY_VALUES_FILTER = "empty_values_filter";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // These steps must run in this order: preferences fill the pre-parsing config, then its
        // values go into the metadata, then the current config is applied on top.
        Parser parser = UIConfigUtils.defaultParser(this);
        Parser.PreParsingConfig config = parser.getPreParsingConfig("longsnake88.json");
        metadata = UIConfigUtils.retrieveMetadata();
        parser.getConfigPrefsInterface().read(parser, config, metadata);
        ConfigUtils.updateMetadataWithValues(metadata, config);
        ConfigUtils.updateMetadataWithCurrentConfig(metadata, U.config(), parser);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_config);
        binding.setAdapter(new ConfigAdapter(metadata));
        binding.setHandler(this);
        ViewGroup tags = binding.tags;
        for (Tag tag : Tag.values()) {
            View.inflate(this, R.layout.layout_tag_text_view, tags);
            // View.inflate with a root attaches the new view and returns the root, so the new tag
            // view is taken as the last child.
            TextView tagTextView = (TextView) tags.getChildAt(tags.getChildCount() - 1);
            tagTextView.setText(tag.name());
            // Selection is stored on the view itself; the set is updated to match and the tag
            // filter is rebuilt on every tap.
            tagTextView.setOnClickListener(view -> {
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    selectedTags.add(tag);
                } else {
                    selectedTags.remove(tag);
                }
                updateTagsFilter();
            });
        }
    }

    @Override
    public void search(CharSequence query) {
        if (TextUtils.isEmpty(query)) {
            filters.remove(SEARCH_FILTER);
        } else {
            // The query is captured in the filter, so a new query replaces the previous search
            // filter.
            filters.put(SEARCH_FILTER, data -> ConfigUtils.filter(data, query));
        }
        applyFilters();
    }

    /**
     * Always starts from the full metadata, so removing a filter brings its hidden options back.
     */
    private void applyFilters() {
        ConfigAdapter oldAdapter = binding.getAdapter();
        List<ConfigOptionHolder> data = metadata;
        // Each filter narrows the output of the one before; the map's iteration order sets the
        // order of application.
        for (Filter<ConfigOptionHolder> filter : filters.values()) {
            data = filter.filter(data);
        }
        ConfigAdapter newAdapter = new ConfigAdapter(data);
        // Pending changes are keyed by option, so edits to rows hidden by the new filters survive
        // and come back when the rows are shown again.
        newAdapter.getCurrentChanges().putAll(oldAdapter.getCurrentChanges());
        binding.setAdapter(newAdapter);
        binding.executePendingBindings();
    }

    private void updateTagsFilter() {
        if (selectedTags.isEmpty()) {
            filters.remove(TAGS_FILTER);
        } else {
            // The filter reads selectedTags when it runs, not when it is created, so later taps
            // change its result even before it is re-put.
            filters.put(TAGS_FILTER, data -> Utils.filter(data, option -> {
                if (option.tags != null) {
                    List<Tag> tags = Arrays.asList(option.tags);
                    for (Tag selectedTag : selectedTags) {
                        // All selected tags are required: with A and B selected, an option tagged
                        // only A is hidden.
                        if (!tags.contains(selectedTag)) {
                            return false;
                        }
                    }
                    return true;
                } else {
                    // Options without tags are always shown
                    return true;
                }
            }));
        }
        applyFilters();
    }

    @Override
    public void clear() {
        binding.search.setText("");
    }

    @Override
    public void openPresets() {
        // Preset entries whose key matches no option are skipped.
        UIConfigUtils.showPresetsDialog(getFragmentManager(), preset -> {
            for (Map.Entry<String, String> entry : preset.config.entrySet()) {
                ConfigOptionHolder option = ConfigUtils.findByKey(entry.getKey(), metadata);
                if (option != null) {
                    // Changes go into the current adapter's map even for options the active
                    // filters hide.
                    Map<ConfigOptionHolder, ConfigAdapter.Change> changes = binding.getAdapter().getCurrentChanges();
                    // A preset value equal to the stored value removes any pending edit, so
                    // applying a preset can undo earlier manual edits.
                    if (!TextUtils.equals(option.value, entry.getValue())) {
                        changes.put(option, new ConfigAdapter.Change(entry.getValue()));
                    } else {
                        changes.remove(option);
                    }
                }
            }
            // Credentials take effect on the live config and are persisted now, without waiting
            // for Save.
            CommonApplication.getInstance().getConfig().setCredentials(preset.getCredentials());
            ConfigPrefsHelper.savePresetCredentials(this, preset);
            binding.getAdapter().notifyDataSetChanged();
            Toast.makeText(this, "Preset applied", Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void resetChanges() {
        binding.getAdapter().getCurrentChanges().clear();
        // After clearing, the rebuilt adapter shows stored values again.
        applyFilters();
    }

    @Override
    public void saveAndRestart() {
        // On failure the adapter narrows to the invalid rows and nothing is saved.
        if (binding.getAdapter().validateCurrentChanges()) {
            Map<ConfigOptionHolder, ConfigAdapter.Change> changes = binding.getAdapter().getCurrentChanges();
            for (ConfigOptionHolder option : changes.keySet()) {
                // Each pending value is written to preferences; the restart follows only after all
                // of them are written.
                ConfigPrefsHelper.save(this, option, changes.get(option).value);
            }
            Utils.restart(getBaseContext());
        }
    }

    @Override
    public void hideEmpty(boolean hide) {
        if (hide) {
            // Keeps options that have a pending change even when their stored value is empty, so a
            // row being edited does not vanish.
            filters.put(EMPTY_VALUES_FILTER, data -> {
                List<ConfigOptionHolder> filtered = new ArrayList<>();
                for (ConfigOptionHolder option : data) {
                    // During applyFilters this is still the old adapter, whose changes are the
                    // ones copied into the new one.
                    Map<ConfigOptionHolder, ?> changes = binding.getAdapter().getCurrentChanges();
                    if (changes.containsKey(option) || !TextUtils.isEmpty(option.value)) {
                        filtered.add(option);
                    }
                }
                return filtered;
            });
        } else {
            filters.remove(EMPTY_VALUES_FILTER);
        }
        applyFilters();
    }

    @Override
    public void toggleTagsViewVisibility() {
        // Only shows or hides the tag bar; selected tags keep filtering while it is hidden.
        binding.tags.setVisibility(binding.tags.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Takes a list and returns the kept items as a list, so filters can be chained.
     */
    interface Filter<T> {

        List<T> filter(List<T> data);
    }
}
