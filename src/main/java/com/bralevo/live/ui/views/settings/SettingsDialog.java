/*
 * A full-screen sliding dialog that shows one switch per enabled SettingEntry, plus a volume bar
 * for the music stream. onCreate picks the new-UI or old-UI layouts, and onCreateView inflates the
 * chosen one. initView then builds the rows, restores each switch from user preferences, and wires
 * clicks to save, track and post the entry's event. A content observer registered in onStart and
 * removed in onStop keeps the volume bar in step with external volume changes. Dismissal posts
 * EVENT_MENU_DLG_CLOSE.
 */
package com.bralevo.live.ui.views.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.dialogs.SlidingDialogFragment;
import com.bralevo.live.ui.views.SwitchButtonView;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.CapitilizeWordsTransformation;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SettingsDialog extends SlidingDialogFragment {
    /**
     * The argument Bundle is attached empty.
     */
    public static SettingsDialog newInstance() {
        SettingsDialog settingDialog = new SettingsDialog();

        Bundle param = new Bundle();
        settingDialog.setArguments(param);
        return settingDialog;
    }

    /**
     * Only clicks on these four preference keys are tracked, and each key must match a
     * SettingEntry preference key exactly. Other switches skip tracking.
     */
    private static Map<String, ApplicationTracking.Event2> eventsRelations = new HashMap<String, ApplicationTracking.Event2>()
    {{
        put("com.bralevo.prefs.showCardsOverlay", ApplicationTracking.ENABLE_CARDS_OVERLAY);
        put("com.bralevo.prefs.autoConfirm", ApplicationTracking.ENABLE_AUTO_CONFIRM);
        put("com.bralevo.prefs.bjk_hide_bets_from_others", ApplicationTracking.ENABLE_HIDE_BETS_FROM_OTHERS);
        put("com.bralevo.prefs.open_table", ApplicationTracking.ENABLE_AUTO_OPEN_TABLE_AFTER_SPIN);
    }};

    protected Preferences preferences;

    private Boolean isAutoConfirmConfigurable;
    /**
     * Row views keyed by the title resource id from SettingEntry.getTitle. setCheckedState looks
     * rows up here, so it must run after addItemToList has added the same title.
     */
    private SparseArray<View> gameItemsList;
    private LinearLayout itemListLayout;

    protected SeekBar volumeBar;
    private int volume_level;
    private AudioManager audioManager =  (AudioManager) CommonApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

    private int settingsLayoutId;
    private int settingItemLayoutId;
    private boolean isStrippedBackground;

    @Override
    protected void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        // Hides the status bar while the dialog is shown.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The map, preferences and itemListLayout must be set before prepairGameSettings, which
        // fills the map, reads preferences and adds rows to the layout.
        gameItemsList = new SparseArray<>();
        preferences = CommonApplication.getInstance().getUserPreferences();
        isAutoConfirmConfigurable = preferences.getBoolean("com.bralevo.prefs.autoConfirmEnabled", true);
        itemListLayout = (LinearLayout) view.findViewById(R.id.settings_item_list);
        setupSound(view);
        prepairGameSettings();
        updateStates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout ids here so onCreateView inflates a real layout. Otherwise
        // settingsLayoutId would still be 0.
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(settingsLayoutId, container, false);
    }

    private void initStyle() {
        if (GameContext.getInstance().getAbstractContext().isNewUi()) {
            settingsLayoutId = R.layout.new_ui_setting_dialog;
            settingItemLayoutId = R.layout.new_ui_cmn_setting_item;
            isStrippedBackground = true;
        } else {
            settingsLayoutId = R.layout.cmn_setting_dialog_nl;
            settingItemLayoutId = R.layout.cmn_setting_item_nl;
            isStrippedBackground = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Watches Settings.System and its descendants. The observer filters these notifications
        // down to changes in music stream volume.
        this.getActivity().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, audioChangedObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.getActivity().getContentResolver().unregisterContentObserver(audioChangedObserver);
    }

    /**
     * new Handler() binds to the looper of the thread creating the fragment, so onChange runs on
     * that thread and can touch volumeBar.
     */
    private ContentObserver audioChangedObserver = new ContentObserver(new Handler()) {
        private int previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Ignores notifications that leave the music volume unchanged. Example: with
            // previousVolume 5, an unrelated settings change reads 5 and does nothing, while a
            // volume key that raises it to 6 moves the bar to 6.
            if (previousVolume - currentVolume != 0) {
                previousVolume = currentVolume;
                volumeBar.setProgress(currentVolume);
            }
        }
    };

    /**
     * Delegates to initGameSettings, which is empty here, so this is a hook for subclasses run at
     * the end of initView.
     */
    public void updateStates() {
        initGameSettings();
    }

    /**
     * Walks SettingItem in order and adds a row for each entry passing isEnabled. Its switch is
     * set from the stored preference, falling back to defaultState.
     */
    protected void prepairGameSettings() {
        for (SettingItem item : SettingItem.values()) {
            if (item.getSettingEntry().isEnabled()) {
                SettingEntry entry = item.getSettingEntry();
                addItemToList(entry.getTitle(), entry.getPreferenceKey(), entry.getEvent());
                setCheckedState(entry.getTitle(), entry.getPreferenceKey(), entry.defaultState());
            }
        }
    }

    protected void initGameSettings() {

    }

    protected void setCheckedState(int itemIdByStringId, String RefKey, Boolean defaultState) {
        // The lookup yields null for a title with no row, so this relies on addItemToList running
        // first.
        SwitchButtonView btn = (SwitchButtonView) gameItemsList.get(itemIdByStringId).findViewById(R.id.cmn_settings_switch_btn);
        btn.setChecked(preferences.getBoolean(RefKey, defaultState));
    }

    /**
     * The row is inflated without a parent, registered under textID, and appended to
     * itemListLayout.
     */
    protected View addItemToList(int textID, String RefKey, Event<Void> event) {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        View view = factory.inflate(settingItemLayoutId, null);

        TextView tv = (TextView) view.findViewById(R.id.cmn_settings_switch_text);
        tv.setTransformationMethod(new CapitilizeWordsTransformation());
        gameItemsList.put(textID, view);

        // This lookup still finds the view because its id has not yet been replaced. After
        // setId(textID), the text view is found by the title resource id instead.
        TextView txt = (TextView) view.findViewById(R.id.cmn_settings_switch_text);
        txt.setId(textID);
        txt.setText(textID);

        if (isStrippedBackground) {
            // Receives the row's index (the child count before addView), so rows 0, 1, 2
            // alternate.
            Utils.stripedBackground(view, itemListLayout.getChildCount());
        }
        itemListLayout.addView(view);

        setupBehaviour(view, RefKey, event);

        return view;
    }

    private void setupBehaviour(View view, final String RefKey, final Event<Void> event) {
        final SwitchButtonView switchBtn = (SwitchButtonView) view.findViewById(R.id.cmn_settings_switch_btn);

        // For example, "com.bralevo.prefs.open_table" becomes "open_table_switcher".
        switchBtn.setContentDescription(RefKey.replaceFirst("com.bralevo.prefs.", "") + "_switcher");

        switchBtn.setOnStateChangeListener(new SwitchButtonView.onStateChangeListener() {
            @Override
            public void onStateChange(boolean state) {
                // Persists every state change of the switch under this entry's preference key.
                preferences.saveBoolean(RefKey, state);
            }
        });

        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(v != null) {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                }
                // Toggling before tracking means isChecked reports the new state sent to tracking.
                switchBtn.toggle();
                if (eventsRelations.containsKey(RefKey)) {
                    ApplicationTracking.track(eventsRelations.get(RefKey), GameContext.getInstance().getCurrentTableName(), ApplicationTracking.OnOff.get(switchBtn.isChecked()));
                }

                // Entries built with a null event (HIDE_TOOLTIPS, OPEN_TABLE,
                // IMMERSIVE_MODE_ENABLED) post nothing. Otherwise the same Event object is posted
                // on every click.
                if (event != null) {
                    CommonApplication.getInstance().getEventQueue().postEvent(event);
                }
            }
        });
    }

    protected void setupSound(View view) {
        volumeBar = (SeekBar) view.findViewById(R.id.volume_seekbar);
        volume_level = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Progress maps one-to-one to volume steps. For example, with a stream max of 15, progress
        // 7 is step 7.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips programmatic setProgress calls (the initial one and the observer's), so
                // they never write the volume back. Flag 0 shows no system volume UI.
                if (fromUser) {
                    volume_level = progress;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level, 0);
                }
            }
        });

        volumeBar.setProgress(volume_level);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Tells listeners on the event queue that the menu dialog has closed, after the superclass
        // handles the dismissal.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_MENU_DLG_CLOSE);
    }
}
