/*
 * Game-screen drawer menu. After inflation it shows the stats button only for roulette and hides
 * the more-games button when that URL is empty. It also shows the report-issue button when
 * allowed, applies regulations visibility from the base class, and gives every child tagged as a
 * menu item one shared listener. While attached it listens on the application event queue, so the
 * report-issue button can appear when that feature is enabled later.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.utils.Utils;

public class GameDrawerPanelLayout extends DrawerPanelLayout {

    public GameDrawerPanelLayout(Context context) {
        super(context);
    }

    public GameDrawerPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameDrawerPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        final View statsButton = findViewById(R.id.stats_button);
        if(statsButton != null && GameContext.getInstance().getSelectedGame().category == GameCategory.Roulette){
            statsButton.setVisibility(VISIBLE);
        }

        final View moreGamesButton = findViewById(R.id.more_games_button);
        if(moreGamesButton != null && TextUtils.isEmpty(Urls.MORE_GAMES.getUrl())){
            moreGamesButton.setVisibility(GONE);
        }

        // Report-issue is checked here, on attach and on the enable event. The method only ever
        // makes the button visible, never hides it.
        updateReportIssueButton();
        handleRegulationsVisibility();

        // Children are matched by the menu_item string as their tag, so a new menu entry needs
        // that tag to get the listener.
        Utils.setChildClickListenerByTag(this, getResources().getString(R.string.menu_item), new GameMenuItemListener());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach so the queue stops calling this view after it
        // leaves the window.
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
        updateReportIssueButton();
    }

    @Override
    protected void onDetachedFromWindow() {
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean isMenuRegulationsEnabled() {
        return ConfigurationManager.getRegulationsConfig().isGameMenuRegulationsEnabled();
    }

    private EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T value) {
            switch (event.getType()) {
                case ON_REPORT_ISSUE_ENABLED:
                    // Posted so the button update runs from this view's message queue rather than
                    // inside event dispatch.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            updateReportIssueButton();
                        }
                    });
                    break;
            }
        }
    };

    private void updateReportIssueButton() {
        View button = findViewById(R.id.issue_report_button);
        // Requires the button in the layout, a table that isn't a new live table, and report
        // issues enabled in the game context.
        if (button != null && !CommonApplication.getInstance().getLiveAPI().isOnNewLiveTable() &&
                GameContext.getInstance().isReportIssueEnabled()) {
            button.setVisibility(VISIBLE);
        }
    }

}
