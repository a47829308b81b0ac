/*
 * Base adapter used in the lobby: it owns a DialogPresenter and leaves every show method empty
 * except the issue report. That one is built in the classic design and handed to the presenter.
 * Subclasses override the empty methods to enable their dialogs.
 */
package com.bralevo.live.dialogs;

import android.support.v4.app.FragmentManager;

import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.dialogs.IssueReportDialogFragment;

public class LobbyDialogAdapter implements IDialogAdapter {

    /**
     * Created with the adapter; getPresenter returns this same instance.
     */
    protected DialogPresenter presenter = new DialogPresenter();

    public DialogPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showStatsDialog(FragmentManager manager) {

    }

    @Override
    public void showHistoryDialog(FragmentManager manager) {

    }

    @Override
    public void showLimitsDialog(FragmentManager manager) {

    }

    @Override
    public void showSettingsDialog(FragmentManager manager) {

    }

    @Override
    public void showHelpDialog(FragmentManager manager) {

    }

    @Override
    public void showReportIssueDialog(FragmentManager manager) {
        getPresenter().show(manager, IssueReportDialogFragment.build(AbstractLiveActivity.DialogDesign.CLASSIC));
    }

}
