/*
 * Roulette game screen. onCreate fixes the stream type and theme, and setContent binds the main
 * layout to a RouletteViewController, loads the action panel and inflates the desks chosen by game
 * type. The win-number animation runs through the IWinNotificationView callbacks:
 * beforeStartAnimation hides the newest history entry, then startAnimation plays the presenter's
 * animation and later appends the latest result to the history view. Dialogs go through a
 * fragment-based adapter that fills the table-limits HTML from the game limits. Jackpot offer
 * events open an entry dialog before the base activity handles the event.
 */
package com.bralevo.live.roulette.ui.activity;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.databinding.RouletteMainBinding;
import com.bralevo.live.dialogs.GameFragmentDialogAdapter;
import com.bralevo.live.jackpot.JackpotDialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.proto.game.JackpotGameOffer;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteGameController;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.ui.AnimationPresenter;
import com.bralevo.live.roulette.ui.DeskProvider;
import com.bralevo.live.roulette.ui.DeskProviders;
import com.bralevo.live.roulette.ui.views.RouletteHistoryView;
import com.bralevo.live.roulette.ui.views.WinMessageView;
import com.bralevo.live.ui.action.ActionPanelFragment;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.dialogs.HistoryDialogFragment;
import com.bralevo.live.ui.dialogs.ToastV2DialogFragment;
import com.bralevo.live.ui.notification.INotificationManager;
import com.bralevo.live.ui.notification.IWinNotificationView;
import com.bralevo.live.ui.notification.Notification;
import com.bralevo.live.ui.notification.ToastV2NotificationManager;
import com.bralevo.live.ui.notification.WinNotificationManager;
import com.bralevo.live.utils.Utils;

import tv.danmaku.ijk.media.sample.widget.media.MeasureHelper;

public class RouletteActivity extends AbstractGameActivity<RouletteGameController> implements IWinNotificationView {

    private WinNotificationManager winNotificationManager;
    private AnimationPresenter animationPresenter;
    private RouletteViewController rouletteViewController;

    @Override
    protected void showChat() {
        // rouletteViewController is assigned in setContent's first run, so this expects the
        // content to be set already.
        rouletteViewController.closeDrawer();
        super.showChat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added and the theme
        // to be set before views inflate, so both precede super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GameContext.getInstance().setCurrentStreamType(Stream.VideoViewType.BASE_NEW);
        setTheme(R.style.NewLive_newRoulette);
        super.onCreate(savedInstanceState);
        dialogAdapter = new RouletteDialogAdapter();

        // The stream type defaults to BASE_NEW and is replaced only for ExclusiveRoulette, after
        // the base onCreate has run.
        if (getGameContext().getGameType() == GameType.ExclusiveRoulette) {
            GameContext.getInstance().setCurrentStreamType(Stream.getVideoTypeExclusiveRoulette(true));
        }
    }

    @NonNull
    @Override
    protected INotificationManager<Notification> buildNotificationManager() {
        return new ToastV2NotificationManager(this);
    }

    @Override
    protected void setContent() {
        final RouletteMainBinding binding = DataBindingUtil.setContentView(this, R.layout.roulette_main);
        final RouletteContext rouletteContext = getGameContext();

        // setContent can run more than once; a manager from an earlier run may still show a
        // notification, so it is dismissed before being replaced.
        if (winNotificationManager != null) {
            winNotificationManager.dismissCurrentNotification();
        }
        this.winNotificationManager = new WinNotificationManager(this);
        this.animationPresenter = new AnimationPresenter();

        // The view controller is created only on the first call. Later calls rebind the same
        // instance to the new binding, and rouletteViewController keeps pointing to it.
        if (this.controller == null) {
            this.rouletteViewController = new RouletteViewController(rouletteContext.getBetManager(), this);
            this.rouletteViewController.bind(binding);
            this.controller = this.rouletteViewController;
        } else {
            ((RouletteViewController) this.controller).bind(binding);
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the transaction commit even after state has been saved, at
        // the cost of the change not being restored.
        fragmentTransaction.replace(R.id.action_panel_container, ActionPanelFragment.newInstance("roulette", UIConfigUtils.isPhonePortrait())).commitAllowingStateLoss();

        final View videoFrame = binding.rouletteGameContent.videoFrame;
        // Before the frame has been measured one side is 0, so the product is 0 (e.g. 1080×0) and
        // no video size is passed on.
        if (videoFrame.getWidth() * videoFrame.getHeight() > 0) {
            MeasureHelper.getInstance(null).setVideoSize(videoFrame.getWidth(), videoFrame.getHeight());
        }

        initVideoViews();
        initSwitchCameraButton();

        // Debug-only: a long press on the roulette header switches to the next video stream.
        if (CommonApplication.getInstance().getConfig().debug.debugSwitchStreams) {
            binding.gameFooterNl.gameHeaderRoulette.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    playNextVideo();
                    return true;
                }
            });

        }

        initTables(binding);
    }

    protected void initTables(RouletteMainBinding binding) {
        DeskProvider dp;
        // FrenchRoulette gets the French desks; every other game type uses the regular ones.
        switch (getGameType()) {
            case FrenchRoulette:
                dp = DeskProviders.french();
                break;
            default:
                dp = DeskProviders.regular();
                break;
        }
        ViewStub betDesk = (ViewStub) binding.rouletteGameContent.deskBettingContainer.findViewById(R.id.table);
        betDesk.setLayoutResource(dp.getBettingDeskView());
        // The listener must be set before inflate(), which calls it to bind rouletteContext and
        // gameContext into the inflated desk.
        betDesk.setOnInflateListener((viewStub, inflated) -> {
            ViewDataBinding db = DataBindingUtil.bind(inflated);
            db.setVariable(BR.rouletteContext, getGameContext());
            db.setVariable(BR.gameContext, GameContext.getInstance());
        });
        betDesk.inflate();

        ViewStub gameDesk = (ViewStub) binding.rouletteGameContent.deskGameRoundContainer.findViewById(R.id.game_desk);
        // The game desk stub is not present in every layout, so it is inflated only when found.
        if (gameDesk != null) {
            gameDesk.setLayoutResource(dp.getGameDeskView());
            gameDesk.setOnInflateListener((viewStub, inflated) -> {
                ViewDataBinding db = DataBindingUtil.bind(inflated);
                db.setVariable(BR.rouletteContext, getGameContext());
                db.setVariable(BR.gameContext, GameContext.getInstance());
            });
            gameDesk.inflate();
        }
    }

    @Override
    public View getHeaderView() {
        return findViewById(R.id.tech_info_panel);
    }

    @Override
    protected int getSplashScreenResourceId() {
        return -1;
    }

    private void initSwitchCameraButton() {
        View switchCameraButton = findViewById(R.id.switch_camera_button);
        // The button is shown only when the layout has it and the selected game is
        // ExclusiveRoulette; otherwise its layout visibility stays.
        if (switchCameraButton != null && GameContext.getInstance().getSelectedGame() == GameType.ExclusiveRoulette) {
            switchCameraButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleOrientation() {
        //do nothing.
    }

    @Override
    protected LayoutConfig getLayoutConfig() {
        return null;
    }

    @Override
    protected int getTableLimitsLayoutId() {
        return R.layout.new_table_limits;
    }

    @Override
    protected int getStatsLayoutId() {
        return R.layout.new_roulette_statics_dialog;
    }

    @Override
    protected int getHistoryLayoutId() {
        // Roulette shows history through RouletteDialogAdapter.showHistoryDialog, so the
        // layout-based history path fails immediately if used.
        throw new UnsupportedOperationException("History dialog for roulette should be implemented using FragmentDialog");
    }

    @Override
    public RouletteContext getGameContext() {
        return (RouletteContext) super.getGameContext();
    }

    @Override
    protected void setupHistoryDialog(Dialog dialog) {
        throw new UnsupportedOperationException("History dialog for roulette should be implemented using FragmentDialog");
    }

    @Override
    protected void updateSettingsDialog() {
        //do nothing;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps a win notification from remaining once the screen is no longer
        // visible.
        if (winNotificationManager != null) {
            winNotificationManager.dismissCurrentNotification();
        }
    }

    @Override
    public void onBackPressed() {
        // The controller gets the first chance at the back press; default navigation runs only
        // when it returns false.
        if (!controller.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public WinMessageView getWinNumberNotificationContainer() {
        return (WinMessageView) findViewById(R.id.win_message_container);
    }

    @Override
    public boolean isUseWinNotification() {
        return true;
    }

    @Override
    public void startAnimation() {
        final RouletteHistoryView historyView = (RouletteHistoryView) findViewById(R.id.history_view);
        // When the presenter reports the end of the win animation, a 3000 ms delay follows before
        // the history is updated.
        animationPresenter.startWinAnimation(getWinNumberNotificationContainer(), historyView, new AnimationPresenter.AnimationEnd() {
            @Override
            public void endAnimation() {
                //add the win number to history and hide the win message.
                handler.postDelayed(
                        () -> {
                            // Appends the last entry of the history list, so the list must be
                            // non-empty. The new last history view then gets the blink animation,
                            // and the win message is hidden with a fade-out.
                            historyView.addHistoryItem(getGameContext().getHistoryList().get(getGameContext().getHistoryList().size() - 1));
                            animationPresenter.prepareBlinkAnimation(historyView.getLastView());
                            getWinNumberNotificationContainer().setVisibility(View.INVISIBLE);
                            getWinNumberNotificationContainer().setAnimation(animationPresenter.prepareFadeOutAnimation());
                        },
                        3000
                );
            }
        });

    }

    @Override
    public void beforeStartAnimation(Object value) {
        // The value must be an Integer. For anything other than -1 the newest history view is
        // hidden while the animation runs; -1 leaves it untouched.
        final Integer winNumber = (Integer) value;
        if (winNumber != -1) {
            final RouletteHistoryView historyView = (RouletteHistoryView) findViewById(R.id.history_view);
            historyView.getLastView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void preparePositionForWinView() {
        rouletteViewController.prepareWinNumber();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The base activity handles the change first, then the controller is told about it.
        controller.onConfigurationChanged(newConfig);
    }

    @Override
    protected void showRoundInProgressToast() {
        ToastV2DialogFragment.build().setMessage(R.string.toast_round_in_progress).show(getSupportFragmentManager());
    }

    @Override
    public boolean isUseSlidingNotification() {
        return true;
    }

    private class RouletteDialogAdapter extends GameFragmentDialogAdapter {
        @Override
        public void showHistoryDialog(FragmentManager fm) {
            // History is shown as a fragment dialog through the adapter's presenter.
            getPresenter().show(fm, HistoryDialogFragment.build());
        }

        @Override
        protected int getTableLimitsLayoutId() {
            return RouletteActivity.this.getTableLimitsLayoutId();
        }

        @Override
        protected String initHtmlTableLimits() {
            // Fills the ${...} placeholders of a raw HTML template. The style file is always set,
            // but limit placeholders are replaced only when game limits exist; otherwise they stay
            // as written.
            StringBuilder html = new StringBuilder(Utils.getResourceAsString(R.raw.limits_roulette, RouletteActivity.this));
            GameContext gameContext = GameContext.getInstance();
            GameLimits rouletteLimits = gameContext.getGameLimits();
            Utils.replace(html, "${STYLE_FILE}", "rol_limits_v2.css");
            if (rouletteLimits != null) {
                Utils.replace(html, "${table_min}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_RLT_MIN_TABLE_LIMIT")));
                Utils.replace(html, "${table_max}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_RLT_MAX_TABLE_LIMIT")));
                Utils.replace(html, "${straight_min}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_MINBET")));
                Utils.replace(html, "${straight_max}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_MAXBET")));
                Utils.replace(html, "${split_min}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_MINBET")));
                Utils.replace(html, "${split_max}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_MAXBET") * 2));
                Utils.replace(html, "${street_min}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_MINBET")));
                Utils.replace(html, "${street_max}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_MAXBET") * 3));
                Utils.replace(html, "${corner_min}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_MINBET")));
                Utils.replace(html, "${corner_max}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_MAXBET") * 4));
                Utils.replace(html, "${line_min}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_MINBET")));
                Utils.replace(html, "${line_max}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_MAXBET") * 6));
                Utils.replace(html, "${dozen_min}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_RLT_MIN_DOZEN_LIMIT")));
                Utils.replace(html, "${dozen_max}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_RLT_MAX_DOZEN_LIMIT")));
                Utils.replace(html, "${50_to_50_min}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_RLT_MIN_SPOT50x50_LIMIT")));
                Utils.replace(html, "${50_to_50_max}", Utils.formatMoneyStringWithoutTrimming(rouletteLimits.getLimit("KEY_RLT_MAX_SPOT50x50_LIMIT")));

                JackpotInfo jackpotInfo = gameContext.getJackpotInfo();
                // With the jackpot enabled its section stays visible and shows min and max.
                // Otherwise the section is marked hidden and its min and max placeholders are left
                // as they are.
                if (gameContext.getJackpotInfo().isJackpotEnabled()) {
                    Utils.replace(html, "${jackpot_visibility}", "");
                    Utils.replace(html, "${jackpot_min}", Utils.formatMoneyStringWithoutTrimming(jackpotInfo.getMinLimit()));
                    Utils.replace(html, "${jackpot_max}", Utils.formatMoneyStringWithoutTrimming(jackpotInfo.getMaxLimit()));
                } else {
                    Utils.replace(html, "${jackpot_visibility}", "hidden");
                }

            }
            return html.toString();
        }
    }

    @Override
    public AbstractLiveActivity.DialogDesign getDialogDesignType() {
        return AbstractLiveActivity.DialogDesign.SHAIny_NEW;
    }

    @Override
    public void initImmersiveMode() {
        super.initImmersiveMode();
        // The controller exists only after the first setContent, so earlier calls skip the delayed
        // value refresh.
        if (rouletteViewController != null) {
            rouletteViewController.catchValuesDelayed();
        }
    }

    @Override
    protected void onEvent(Event<?> event, Object eventData) {
        switch (event.getType()) {
            case JACKPOT_GAME_OFFER:
                // For a jackpot offer the event data is a JackpotGameOffer used to open the entry
                // dialog; every event, this one included, then goes to the base handler.
                JackpotGameOffer jackpotGameOffer = (JackpotGameOffer) eventData;
                JackpotDialogHelper.showJackpotEntryDialog(jackpotGameOffer, this);
                break;
        }
        super.onEvent(event, eventData);
    }
}
