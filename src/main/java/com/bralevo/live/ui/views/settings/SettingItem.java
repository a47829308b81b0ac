/*
 * Lists the settings in display order: SettingsDialog walks values() in this order, so reordering
 * the constants reorders the switches.
 */
package com.bralevo.live.ui.views.settings;

enum SettingItem {
    AUTO_CONFIRM(SettingEntry.AUTO_CONFIRM),
    SHOW_CARDS_OVERLAY(SettingEntry.SHOW_CARDS_OVERLAY),
    SHOW_BUBBLES(SettingEntry.SHOW_BUBBLES),
    HIDE_BETS_FROM_OTHERS(SettingEntry.HIDE_BETS_FROM_OTHERS),
    HIDE_TOOLTIPS(SettingEntry.HIDE_TOOLTIPS),
    OPEN_TABLE(SettingEntry.OPEN_TABLE),
    LEAVE_CHIPS(SettingEntry.LEAVE_CHIPS),
    ENABLE_TRAIL_BET(SettingEntry.ENABLE_TRAIL_BET),
    IMMERSIVE_MODE_ENABLED(SettingEntry.IMMERSIVE_MODE_ENABLED),
    SHOW_SIDE_BETS(SettingEntry.SHOW_SIDE_BETS);

    /**
     * Shared constant entry, not a copy.
     */
    SettingEntry settingEntry;

    SettingItem(SettingEntry settingEntry) {
        this.settingEntry = settingEntry;
    }

    public SettingEntry getSettingEntry() {
        return settingEntry;
    }
}
