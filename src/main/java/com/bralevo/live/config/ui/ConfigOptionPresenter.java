package com.bralevo.live.config.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.BR;
import com.bralevo.live.R;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigOptionViewType;
import com.bralevo.live.databinding.LayoutConfigOptionBinding;

import java.util.Map;

/**
 * Binds one config option to its row: it builds the row with the input view of the option's view
 * type, shows either the pending or the stored value, and records edits into the adapter's shared
 * changes map. An edit that returns to the stored value, compared without surrounding quotes,
 * removes the entry, so the map holds only real differences. The row layout reads the visibility
 * methods for undo, info and error, and undo restores the stored value.
 */
public class ConfigOptionPresenter {

    private final ConfigOptionHolder configOption;
    private final Map<ConfigOptionHolder, ConfigAdapter.Change> currentChanges;
    /**
     * Set by bindView; getInputView and undo need it.
     */
    private LayoutConfigOptionBinding binding;

    public ConfigOptionPresenter(ConfigOptionHolder configOption, Map<ConfigOptionHolder, ConfigAdapter.Change> currentChanges) {
        this.configOption = configOption;
        this.currentChanges = currentChanges;
    }

    LayoutConfigOptionBinding createView(Context context) {
        // Inflated without a parent; the list attaches the row later.
        LayoutConfigOptionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_config_option, null, false);
        ConfigOptionViewType<View, Context> viewType = getViewType(configOption);
        // The input view becomes child 0 of the container, which is where getInputView looks for
        // it.
        binding.inputContainer.addView(viewType.createView(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return binding;
    }

    private static ConfigOptionViewType<View, Context> getViewType(ConfigOptionHolder configOption) {
        //noinspection unchecked
        return (ConfigOptionViewType<View, Context>) configOption.getViewType();
    }

    static void bindView(LayoutConfigOptionBinding binding, ConfigOptionPresenter presenter) {
        presenter.binding = binding;
        ConfigOptionHolder configOption = presenter.configOption;
        // The recording listener is attached only after setValue below, so the value written while
        // binding is set before that listener exists.
        getViewType(configOption).subscribeOnValueChange(presenter.getInputView(), value -> {});
        getViewType(configOption).bindView(presenter.getInputView());
        binding.setVariable(BR.presenter, presenter);
        binding.setVariable(BR.name, configOption.getDisplayName());
        binding.executePendingBindings();
        ConfigAdapter.Change change = presenter.currentChanges.get(configOption);
        // A pending edit wins over the stored value, so rows rebuilt by filtering still show the
        // user's edit.
        String s = change != null ? change.value : configOption.value;
        getViewType(configOption).setValue(presenter.getInputView(), s);
        getViewType(configOption).subscribeOnValueChange(presenter.getInputView(), val -> {
            // The stored value is compared with quotes stripped: stored "on" in quotes and input
            // on count as equal, so no change is kept.
            if (TextUtils.equals(strip(configOption.getValue()), val)) {
                presenter.currentChanges.remove(configOption);
            } else {
                presenter.currentChanges.put(configOption, new ConfigAdapter.Change(val));
            }
            // Set here directly, since the layout binding is not re-run on each edit.
            binding.undo.setVisibility(presenter.undoVisibility());
        });
    }

    /**
     * Removes surrounding double quotes from the value, if present.
     */
    static String strip(String s) {
        // Null stays null; an empty string has no quotes and is returned as is.
        if (s == null) {
            return null;
        }
        if (s.startsWith("\"") && s.endsWith("\"")) {
            // Two quote characters with nothing between give an empty string.
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    private View getInputView() {
        // Relies on createView having put the input as the only child.
        return binding.inputContainer.getChildAt(0);
    }

    public int undoVisibility() {
        return currentChanges.containsKey(configOption) ? View.VISIBLE : View.INVISIBLE;
    }

    public void undo() {
        currentChanges.remove(configOption);
        getViewType(configOption).setValue(getInputView(), configOption.getValue());
        // Rebinds the row's undo and error from the now unchanged option.
        binding.invalidateAll();
    }

    public void info(Context context) {
        // The description is rendered as HTML; infoVisibility hides the button when there is none.
        new AlertDialog.Builder(context)
                .setMessage(Html.fromHtml(configOption.description))
                .setPositiveButton("GOT IT", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    public int infoVisibility() {
        return TextUtils.isEmpty(configOption.description) ? View.INVISIBLE : View.VISIBLE;
    }

    public int errorVisibility() {
        // GONE, unlike the INVISIBLE used for info and undo, so a row without an error takes no
        // space for it.
        return errorVisible() ? View.VISIBLE : View.GONE;
    }

    private boolean errorVisible() {
        // True only after validateCurrentChanges flagged this option's change and before a new
        // edit replaces it.
        ConfigAdapter.Change change = currentChanges.get(configOption);
        return change != null && change.showError;
    }
}
