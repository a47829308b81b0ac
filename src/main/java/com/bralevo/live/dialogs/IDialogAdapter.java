/*
 * Contract for opening the game's six dialogs with a FragmentManager, plus access to the presenter
 * that implementations use to show fragment-based dialogs.
 */
package com.bralevo.live.dialogs;

import android.support.v4.app.FragmentManager;

public interface IDialogAdapter{
    DialogPresenter getPresenter();
    void showStatsDialog(FragmentManager manager);
    void showHistoryDialog(FragmentManager manager);
    void showLimitsDialog(FragmentManager manager);
    void showSettingsDialog(FragmentManager manager);
    void showHelpDialog(FragmentManager manager);
    void showReportIssueDialog(FragmentManager manager);
}
