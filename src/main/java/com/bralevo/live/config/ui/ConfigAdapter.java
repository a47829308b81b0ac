package com.bralevo.live.config.ui;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.databinding.LayoutConfigOptionBinding;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Backs the config list with sticky category headers and holds the map of pending edits for its
 * rows. Each row gets a fresh ConfigOptionPresenter bound to a recycled or new view, and the
 * presenter writes edits into the shared map. Validation checks every pending edit with its view
 * type's validator, marks failures, and narrows the list to the failed rows.
 */
public class ConfigAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final List<ConfigOptionHolder> data;
    private final Map<ConfigOptionHolder, Change> currentChanges = new HashMap<>();
    private final int viewTypeCount;

    public ConfigAdapter(List<ConfigOptionHolder> data) {
        // A private copy, so validation can narrow the shown rows without changing the caller's
        // list.
        this.data = new ArrayList<>(data);
        BitSet viewTypes = new BitSet();
        for (ConfigOptionHolder option : data) {
            viewTypes.set(option.getViewType().getId(), true);
        }
        // BitSet.size() is the allocated bit space, a multiple of 64, not the count of set bits:
        // ids 0 and 3 give 64, and an empty list still gives 64.
        viewTypeCount = viewTypes.size();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ConfigOptionHolder getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever the list is filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new presenter per call; the view type keeps recycled rows matched to inputs of the
        // same kind.
        ConfigOptionPresenter presenter = new ConfigOptionPresenter(getItem(position), currentChanges);
        LayoutConfigOptionBinding binding;
        // The binding is kept in the view's tag so a recycled row can be rebound without inflating
        // again.
        if (convertView == null) {
            binding = presenter.createView(parent.getContext());
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (LayoutConfigOptionBinding) convertView.getTag();
        }
        ConfigOptionPresenter.bindView(binding, presenter);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType().getId();
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = new TextView(parent.getContext());
            // Half-transparent black background.
            textView.setBackgroundColor(0x80000000);
            textView.setPadding(5, 5, 5, 5);
            //noinspection ResourceType
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(getItem(position).getCategory().name());
        return textView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows should be grouped by category, since the header changes wherever this id differs
        // between neighbouring rows.
        return getItem(position).getCategory().ordinal();
    }

    /**
     * The live map, not a copy; the activity and presenters change it directly.
     */
    Map<ConfigOptionHolder, Change> getCurrentChanges() {
        return currentChanges;
    }

    boolean validateCurrentChanges() {
        List<ConfigOptionHolder> notValid = new ArrayList<>();
        for (ConfigOptionHolder option : currentChanges.keySet()) {
            Change change = currentChanges.get(option);
            boolean valid = option.getViewType().getValidator().validate(change.value);
            // Marks every checked change, clearing the mark on ones that now pass, so row errors
            // are redrawn from this result.
            change.showError = !valid;
            if (!valid) {
                notValid.add(option);
            }
        }
        boolean valid = notValid.isEmpty();
        if (!valid) {
            // Narrows this adapter's own copy; the list passed to the constructor stays whole.
            data.clear();
            data.addAll(notValid);
            notifyDataSetChanged();
        }
        return valid;
    }

    /**
     * A pending value for one option; showError is set only by validation.
     */
    static class Change {

        boolean showError;
        String value;

        public Change(String value) {
            this.value = value;
        }
    }
}
