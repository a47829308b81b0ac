package com.bralevo.live.config.ui;

/**
 * Actions of the config screen's search field, buttons and checkbox (bound in activity_config).
 */
public interface ConfigScreenButtonsHandler {
    void search(CharSequence query);

    void clear();

    void openPresets();

    void resetChanges();

    void saveAndRestart();

    void hideEmpty(boolean hide);

    void toggleTagsViewVisibility();
}
