/*
 * Routes the classic layout's in-game dialog requests. Stats, history and limits open as the
 * owning activity's numbered dialogs and then get focus. Settings and help are built as fragments
 * and passed to the presenter inherited from the lobby adapter. The three activity-backed methods
 * ignore the FragmentManager argument.
 */
package com.bralevo.live.dialogs;

import android.support.v4.app.FragmentManager;

import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.dialogs.HelpDialogFragment;
import com.bralevo.live.ui.views.settings.SettingsDialog;

public class GameClassicDialogAdapter extends LobbyDialogAdapter {

    /**
     * Set once by the constructor; the stats, history and limits methods dereference it directly.
     */
    protected AbstractGameActivity activity;

    public GameClassicDialogAdapter(AbstractGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showStatsDialog(FragmentManager manager) {
        activity.showDialog(AbstractGameActivity.DLG_STATS);
        activity.requestFocusToDialog();
    }

    @Override
    public void showHistoryDialog(FragmentManager manager) {
        activity.showDialog(AbstractGameActivity.DLG_HISTORY);
        activity.requestFocusToDialog();
    }

    @Override
    public void showLimitsDialog(FragmentManager manager) {
        activity.showDialog(AbstractGameActivity.DLG_LIMITS);
        activity.requestFocusToDialog();
    }

    @Override
    public void showSettingsDialog(FragmentManager manager) {
        getPresenter().show(manager, SettingsDialog.newInstance());
    }

    @Override
    public void showHelpDialog(FragmentManager manager) {
        getPresenter().show(manager, HelpDialogFragment.build(AbstractLiveActivity.DialogDesign.CLASSIC, null));
    }

}
