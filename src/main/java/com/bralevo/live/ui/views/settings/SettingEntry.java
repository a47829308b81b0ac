/*
 * Defines each toggle the settings dialog can show as a constant anonymous subclass carrying an
 * old-UI and a new-UI title resource, a preference key, an optional event and a default switch
 * state. Each subclass supplies a visibility gate and the games it applies to. isEnabled combines
 * that gate with a check of the game selected in GameContext and a check of the entry's SupportUI
 * against the current UI mode. Nothing is cached: getTitle, isSupportUI and isSupportGame query
 * GameContext on each call, so its abstract context must already be set.
 */
package com.bralevo.live.ui.views.settings;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.immersive.ImmersiveController;

import java.util.ArrayList;
import java.util.List;

public abstract class SettingEntry {

    /**
     * Shown only while the user preference "com.bralevo.prefs.autoConfirmEnabled" is true (true
     * when absent), in both UIs, for seven games. The switch defaults to on. Its state is stored
     * under the separate key "com.bralevo.prefs.autoConfirm".
     */
    public static final SettingEntry AUTO_CONFIRM = new SettingEntry(R.string.settings_auto_confirm_bets, R.string.new_ui_settings_auto_confirm_bets, "com.bralevo.prefs.autoConfirm", Event.EVENT_AUTO_CONFIRM, SupportUI.BOTH, true) {

        @Override
        public boolean isEnabledBySetting() {
            return CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.autoConfirmEnabled", true);
        }

        @Override
        public List<GameType> getSupportedGameList() {
            // A new list is built on every call, so a caller may modify it without affecting later
            // calls. The 10 is only an initial capacity.
            List<GameType> supportedGame = new ArrayList<>(10);
            supportedGame.add(GameType.BaccaratMini);
            supportedGame.add(GameType.Blackjack);
            supportedGame.add(GameType.UnlimitedBlackjack);
            supportedGame.add(GameType.HiLo);
            supportedGame.add(GameType.Roulette);
            supportedGame.add(GameType.ExclusiveRoulette);
            supportedGame.add(GameType.FrenchRoulette);
            return supportedGame;
        }
    };

    /**
     * Old UI only, with no event and a default of off. It is shown while
     * UIConfigUtils.showTooltips() is true, and its state is stored under
     * "com.bralevo.prefs.displayPopUps".
     */
    public static final SettingEntry HIDE_TOOLTIPS = new SettingEntry(R.string.settings_show_tip_messages, R.string.settings_show_tip_messages, "com.bralevo.prefs.displayPopUps", null, SupportUI.OLD, false) {

        @Override
        public boolean isEnabledBySetting() {
            return UIConfigUtils.showTooltips();
        }
        @Override
        public List<GameType> getSupportedGameList() {
            List<GameType> supportedGame = new ArrayList<>(10);
            supportedGame.add(GameType.BaccaratMini);
            supportedGame.add(GameType.Blackjack);
            supportedGame.add(GameType.UnlimitedBlackjack);
            supportedGame.add(GameType.Roulette);
            supportedGame.add(GameType.ExclusiveRoulette);
            supportedGame.add(GameType.FrenchRoulette);
            return supportedGame;
        }
    };

    /**
     * The gate always passes, so visibility depends only on the selected game (baccarat mini or
     * either blackjack type), in either UI.
     */
    public static final SettingEntry SHOW_CARDS_OVERLAY = new SettingEntry(R.string.bjk_settings_show_cards_overlay, R.string.bjk_settings_show_cards_overlay_new, "com.bralevo.prefs.showCardsOverlay", Event.EVENT_SHOW_CARDS_OVERLAY, SupportUI.BOTH, true) {

        @Override
        public boolean isEnabledBySetting() {
            // show always
            return true;
        }
        @Override
        public List<GameType> getSupportedGameList() {
            List<GameType> supportedGame = new ArrayList<>(10);
            supportedGame.add(GameType.BaccaratMini);
            supportedGame.add(GameType.Blackjack);
            supportedGame.add(GameType.UnlimitedBlackjack);
            return supportedGame;
        }
    };

    /**
     * Same visibility rules as SHOW_CARDS_OVERLAY. Toggling it posts EVENT_SHOW_BUBBLES.
     */
    public static final SettingEntry SHOW_BUBBLES = new SettingEntry(R.string.settings_show_cards_sum_bubbles, R.string.settings_show_cards_sum_bubbles_new, "com.bralevo.prefs.showBubbles", Event.EVENT_SHOW_BUBBLES, SupportUI.BOTH, true) {

        @Override
        public boolean isEnabledBySetting() {
            // show always
            return true;
        }
        @Override
        public List<GameType> getSupportedGameList() {
            List<GameType> supportedGame = new ArrayList<>(10);
            supportedGame.add(GameType.BaccaratMini);
            supportedGame.add(GameType.Blackjack);
            supportedGame.add(GameType.UnlimitedBlackjack);
            return supportedGame;
        }
    };

    /**
     * Unlike the other blackjack entries, it applies to Blackjack only. With UnlimitedBlackjack
     * selected, isSupportGame is false, so the row is hidden. The switch defaults to off.
     */
    public static final SettingEntry HIDE_BETS_FROM_OTHERS = new SettingEntry(R.string.hide_my_bets_from_other_players_caps, R.string.hide_my_bets_from_other_players, "com.bralevo.prefs.bjk_hide_bets_from_others", Event.EVENT_HIDE_BETS_FROM_OTHERS, SupportUI.BOTH, false) {

        @Override
        public boolean isEnabledBySetting() {
            // show always
            return true;
        }
        @Override
        public List<GameType> getSupportedGameList() {
            List<GameType> supportedGame = new ArrayList<>(10);
            supportedGame.add(GameType.Blackjack);
            return supportedGame;
        }
    };

    /**
     * Old UI and roulette games only. There is no event, so a toggle only saves the preference
     * (and tracks it, see SettingsDialog).
     */
    public static final SettingEntry OPEN_TABLE = new SettingEntry(R.string.settings_auto_open_table_after_spin, R.string.settings_auto_open_table_after_spin, "com.bralevo.prefs.open_table", null, SupportUI.OLD, true) {

        @Override
        public boolean isEnabledBySetting() {
            // show always
            return true;
        }
        @Override
        public List<GameType> getSupportedGameList() {
            List<GameType> supportedGame = new ArrayList<>(10);
            supportedGame.add(GameType.Roulette);
            supportedGame.add(GameType.ExclusiveRoulette);
            supportedGame.add(GameType.FrenchRoulette);
            return supportedGame;
        }
    };

    /**
     * Gated by a separate preference, "com.bralevo.prefs.leave_chips_option" (true when absent),
     * while the switch state itself is kept under "com.bralevo.prefs.leave_chips".
     */
    public static final SettingEntry LEAVE_CHIPS = new SettingEntry(R.string.settings_leave_winning_chips, R.string.new_ui_settings_leave_winning_chips, "com.bralevo.prefs.leave_chips", Event.UPDATE_LEAVE_CHIPS_OPTION, SupportUI.BOTH, true) {

        @Override
        public boolean isEnabledBySetting() {
            return CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.leave_chips_option", true);
        }
        @Override
        public List<GameType> getSupportedGameList() {
            List<GameType> supportedGame = new ArrayList<>(10);
            supportedGame.add(GameType.Roulette);
            supportedGame.add(GameType.ExclusiveRoulette);
            supportedGame.add(GameType.FrenchRoulette);
            return supportedGame;
        }
    };

    /**
     * Shown only when the application config has features.tailBetEnabled set, and only for
     * roulette games.
     */
    public static final SettingEntry ENABLE_TRAIL_BET = new SettingEntry(R.string.settings_enable_trail_bet, R.string.new_ui_settings_enable_trail_bet, "com.bralevo.prefs.enable_trail_bet", Event.EVENT_TRAIL_BET, SupportUI.BOTH, true) {

        @Override
        public boolean isEnabledBySetting() {
            return CommonApplication.getInstance().getConfig().features.tailBetEnabled;
        }
        @Override
        public List<GameType> getSupportedGameList() {
            List<GameType> supportedGame = new ArrayList<>(10);
            supportedGame.add(GameType.Roulette);
            supportedGame.add(GameType.ExclusiveRoulette);
            supportedGame.add(GameType.FrenchRoulette);
            return supportedGame;
        }
    };

    /**
     * Gated by ImmersiveController.isImmersiveSupported(). It has no event, so toggling it only
     * persists the preference.
     */
    public static final SettingEntry IMMERSIVE_MODE_ENABLED = new SettingEntry(R.string.setting_immersive_mode_caps, R.string.setting_immersive_mode, "com.bralevo.prefs.immersive_mode", null, SupportUI.BOTH, true) {

        @Override
        public boolean isEnabledBySetting() {
            return ImmersiveController.isImmersiveSupported();
        }
        @Override
        public List<GameType> getSupportedGameList() {
            List<GameType> supportedGame = new ArrayList<>(10);
            supportedGame.add(GameType.BaccaratMini);
            supportedGame.add(GameType.Blackjack);
            supportedGame.add(GameType.UnlimitedBlackjack);
            supportedGame.add(GameType.HiLo);
            supportedGame.add(GameType.Roulette);
            supportedGame.add(GameType.ExclusiveRoulette);
            supportedGame.add(GameType.FrenchRoulette);
            return supportedGame;
        }
    };

    /**
     * New UI only, for the two blackjack types.
     */
    public static final SettingEntry SHOW_SIDE_BETS = new SettingEntry(R.string.setting_sidebets, R.string.setting_sidebets, "com.bralevo.prefs.show_side_bets", Event.EVENT_SHOW_SIDE_BETS, SupportUI.NEW, true) {

        @Override
        public boolean isEnabledBySetting() {
            // Returns false when the current abstract context is not a BJContext. Otherwise it is
            // true if either 21+3 or pair side bets are enabled.
            return GameContext.getInstance().getAbstractContext() instanceof BJContext
                    ? (((BJContext)GameContext.getInstance().getAbstractContext()).is21plus3Enabled() || ((BJContext) GameContext.getInstance().getAbstractContext()).isPairSideBetsEnabled()) : false;
        }
        @Override
        public List<GameType> getSupportedGameList() {
            List<GameType> supportedGame = new ArrayList<>(10);
            supportedGame.add(GameType.Blackjack);
            supportedGame.add(GameType.UnlimitedBlackjack);
            return supportedGame;
        }
    };

    /**
     * BOTH matches either UI mode. NEW matches only the new UI, and OLD only the old one.
     */
    enum SupportUI {
        NEW,
        OLD,
        BOTH;
    }

    /**
     * Title string resources for the two UI modes. getTitle picks one per call.
     */
    private int titleOld;
    private int titleNew;
    private String preferenceKey;
    private Event event;
    private SupportUI supportUI;
    /**
     * Switch state used when no value is stored under preferenceKey.
     */
    private boolean defaulState;

    /**
     * title is the old-UI resource and newTitle the new-UI one. event may be null, meaning a
     * toggle posts nothing.
     */
    public SettingEntry(int title, int newTitle, String preferenceKey, Event event, SupportUI supportUI, boolean defaulState) {
        this.titleOld = title;
        this.titleNew = newTitle;
        this.preferenceKey = preferenceKey;
        this.event = event;
        this.supportUI = supportUI;
        this.defaulState = defaulState;
    }

    /**
     * SettingsDialog uses this id both as the key of its row map and as a view id. Entries shown
     * together must therefore have distinct titles in the current UI mode.
     */
    public int getTitle() {
        return isNewUI() ? titleNew : titleOld;
    }

    public String getPreferenceKey() {
        return preferenceKey;
    }

    public Event getEvent() {
        return event;
    }

    /**
     * The checks short-circuit left to right. For example, HIDE_BETS_FROM_OTHERS with
     * UnlimitedBlackjack selected passes its gate but fails isSupportGame, so isSupportUI is never
     * evaluated.
     */
    public boolean isEnabled() {
        return isEnabledBySetting() && isSupportGame() && isSupportUI();
    }

    public boolean isNewUI() {
        return GameContext.getInstance().getAbstractContext().isNewUi();
    }

    public boolean defaultState() {
        return defaulState;
    }

    /**
     * Example: OPEN_TABLE (OLD) in the new UI is not BOTH. The second clause fails because it is
     * not NEW, and the third fails because the UI is new, so the result is false.
     */
    public boolean isSupportUI() {
        return supportUI.equals(SupportUI.BOTH) || (isNewUI() && supportUI.equals(SupportUI.NEW)) ||
                ( !isNewUI() && supportUI.equals(SupportUI.OLD));
    }

    /**
     * Linear scan that compares by reference. A null selected game matches none of the lists
     * above, so the result is false.
     */
    public boolean isSupportGame() {
        GameType selectedGame = GameContext.getInstance().getSelectedGame();
        for (GameType gameType : getSupportedGameList()) {
            if (gameType == selectedGame) {
                return true;
            }
        }
        return false;
    }

    /**
     * Per-entry visibility gate, independent of the selected game and the UI mode.
     */
    public abstract boolean isEnabledBySetting();

    /**
     * Called on every isSupportGame check.
     */
    public abstract List<GameType> getSupportedGameList();
}
