/*
 * Replaces the activity-numbered dialogs with fragments shown through the presenter: limits,
 * stats, help and issue report, with help and issue report in the newer design. The parent is
 * built with a null activity, so none of the methods here touch that field. Subclasses supply the
 * limits layout id and the HTML text that fills it.
 */
package com.bralevo.live.dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.bralevo.live.roulette.ui.statistics.StatisticsDialogFragment;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.dialogs.HelpDialogFragment;
import com.bralevo.live.ui.dialogs.IssueReportDialogFragment;
import com.bralevo.live.ui.dialogs.LimitsDialogFragment;

public abstract class GameFragmentDialogAdapter extends GameClassicDialogAdapter {

    public GameFragmentDialogAdapter() {
        super(null);
    }

    @Override
    public void showLimitsDialog(FragmentManager manager) {
        // Both abstract hooks are called on every show, so the layout id and HTML are read fresh
        // each time and travel to LimitsDialogFragment.build under these two keys.
        Bundle extras = new Bundle();

        extras.putInt("limitsLayoutId", getTableLimitsLayoutId());
        extras.putString("htmlContent", initHtmlTableLimits());

        getPresenter().show(manager, LimitsDialogFragment.build(extras));
    }

    @Override
    public void showStatsDialog(FragmentManager manager) {
        getPresenter().show(manager, new StatisticsDialogFragment());
    }

    @Override
    public void showHelpDialog(FragmentManager manager) {
        getPresenter().show(manager, HelpDialogFragment.build(AbstractLiveActivity.DialogDesign.SHAIny_NEW, null));
    }

    @Override
    public void showReportIssueDialog(FragmentManager manager) {
        getPresenter().show(manager, IssueReportDialogFragment.build(AbstractLiveActivity.DialogDesign.SHAIny_NEW));
    }

    /**
     * Layout resource passed in the bundle under limitsLayoutId for the limits dialog.
     */
    protected abstract int getTableLimitsLayoutId();

    /**
     * Table-limits text passed in the bundle under htmlContent.
     */
    protected abstract String initHtmlTableLimits();
}
