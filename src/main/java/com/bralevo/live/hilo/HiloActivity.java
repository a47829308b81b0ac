/*
 * Hi-Lo game screen. It picks a layout by device type and, once custom views are added, wires the
 * controller, the desk view and the stake mode bindings. It plays a cash-register sound on collect
 * actions and fills the table-limits and statistics dialogs. The statistics dialog redraws its
 * bars from the game context on each new history item, listening to the event queue only while
 * shown. The collect sound is loaded in onResume and released in onPause, so it is held only while
 * the screen is in the foreground.
 */
package com.bralevo.live.hilo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.databinding.LayoutBetAllSomeBinding;
import com.bralevo.live.hilo.views.HiloDeskView;
import com.bralevo.live.hilo.views.HiloTableLimitsView;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.newlive2.HiloDigitalOverlay;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.roulette.ui.views.HiloHistoryView;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.MediaContainer;
import com.bralevo.live.utils.Utils;

import java.util.Map;

public class HiloActivity extends AbstractGameActivity<HiloController> {

    private static final String TAG = HiloActivity.class.getSimpleName();

    protected HiloDeskView deskView;
    /**
     * Created once in onCreate, but its media is initialised in onResume and released in onPause.
     */
    private MediaContainer collectMediaContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collectMediaContainer = new MediaContainer();
    }

    @Override
    protected OverlayedLayoutConfig getLayoutConfig() {
        // Landscape tablet means a tablet that is not in portrait; only then is the video overlay
        // used, and only tablets get a footer, with 0 passed otherwise.
        boolean landscapeTablet = UIConfigUtils.isTablet() && !UIConfigUtils.isTabletPortrait();

        OverlayedLayoutConfig config = new OverlayedLayoutConfig(
                R.layout.cmn_main_part,
                R.layout.cmn_game_header_nl,
                R.layout.hilo_table,
                UIConfigUtils.isTablet() ? R.layout.hilo_footer : 0,
                landscapeTablet ? R.layout.hilo_video_overlay : 0
        );
        // In tablet portrait the limits are mixed into the full-size video overlay container as a
        // sliding drawer layout.
        if (UIConfigUtils.isTabletPortrait()) {
            config.mixins.append(R.id.full_size_video_overlay, R.layout.hilo_limits_in_sliding_drawer);
        }
        return config;
    }

    @Override
    protected void onResume() {
        super.onResume();
        collectMediaContainer.init(this, R.raw.cmn_cash_register);
    }

    @Override
    protected void onPause() {
        super.onPause();
        collectMediaContainer.release();
    }

    @Override
    protected int getTableLimitsLayoutId() {
        return R.layout.hilo_table_limits;
    }

    @Override
    protected int getHistoryLayoutId() {
        return R.layout.hilo_table_stats;
    }


    /**
     * Fills the limits dialog with the minimum bet and the Hi-Lo payout from the current game
     * limits, formatted as money without trimming. Both title views must exist in the dialog, or
     * setText is called on null.
     */
    protected void initTableLimits(Dialog d) {

        GameLimits gameLimits = GameContext.getInstance().getGameLimits();

        TextView straight = d.findViewById(R.id.title_limits_str);
        TextView payout = d.findViewById(R.id.title_payout_str);

        straight.setText(Utils.formatMoneyStringWithoutTrimming(gameLimits.getLimit("KEY_MINBET")));
        payout.setText(Utils.formatMoneyStringWithoutTrimming(gameLimits.getLimit("KEY_HILO_PAYOUT")));
    }

    /**
     * Fills the history dialog: refreshes the history strip, draws face and suit-group bars once,
     * then redraws them on each HISTORY_ADD_ITEM while the dialog is shown. It sets the dialog's
     * show and dismiss listeners, replacing any already there.
     */
    protected void updateHistoryData(final Dialog d) {
        final ViewGroup faceStats = d.findViewById(R.id.hilo_face_stats);
        final ViewGroup groupStats = d.findViewById(R.id.hilo_suit_stats);
        final HiloHistoryView historyView = d.findViewById(R.id.hilo_history);
        historyView.refresh();
        final Runnable updater = new Runnable() {
            @Override
            public void run() {
                // Statistics are rebuilt from the context's card counts on every run, so the bars
                // show the latest totals.
                HiloStats hs = new HiloStats(getGameContext().getStats());
                for (Map.Entry<CardValue, Integer> entry : hs.getCardOccurrenceMap().entrySet()) {
                    // maps the card offset to its child position in the face stats layout
                    int index = (Live2Utils.Cards.getOffset(entry.getKey()) + 1) % 12;
                    View statsItem = faceStats.getChildAt(index);

                    TextView caption = statsItem.findViewById(android.R.id.text2);
                    TextView count = statsItem.findViewById(android.R.id.text1);
                    caption.setText(Live2Utils.Cards.getCode(entry.getKey()).toUpperCase());
                    count.setText(String.valueOf(entry.getValue()));

                    View bar = statsItem.findViewById(android.R.id.progress);
                    ViewGroup.LayoutParams lp = bar.getLayoutParams();
                    float dimension = getResources().getDimension(R.dimen.history_bar_max_height);
                    // Height is the fill value times the maximum; if it returns 0.5 and the
                    // maximum is 100 px, the bar becomes 50 px.
                    lp.height = (int) (hs.getBarFilledForFace(entry.getKey()) * dimension);
                    bar.setLayoutParams(lp);
                }

                for (Map.Entry<HiloStats.StatisticsGroup, Integer> entry : hs.getGroupOccurrenceMap().entrySet()) {
                    // Each group's order field is its child position in the suit stats layout.
                    int index = entry.getKey().order;

                    View statsItem = groupStats.getChildAt(index);

                    TextView caption = statsItem.findViewById(android.R.id.text2);
                    TextView count = statsItem.findViewById(android.R.id.text1);
                    caption.setText(entry.getKey().caption);
                    count.setText(String.valueOf(entry.getValue()));

                    View bar = statsItem.findViewById(android.R.id.progress);
                    // Only RED recolours its caption; RED and BLACK get their own bar backgrounds,
                    // and other groups keep the layout's default.
                    if (entry.getKey() == HiloStats.StatisticsGroup.RED) {
                        caption.setTextColor(0xFFFF0000);
                        bar.setBackgroundResource(R.drawable.hilo_history_bar_bg_red);
                    } else if (entry.getKey() == HiloStats.StatisticsGroup.BLACK) {
                        bar.setBackgroundResource(R.drawable.hilo_history_bar_bg_black);
                    }

                    ViewGroup.LayoutParams lp = bar.getLayoutParams();
                    float dimension = getResources().getDimension(R.dimen.history_bar_max_height);
                    lp.height = (int) (hs.getBarFilledForGroup(entry.getKey()) * dimension);
                    bar.setLayoutParams(lp);
                }
            }
        };

        // Run once right away so the dialog shows current counts before any event arrives.
        updater.run();

        final EventQueue.EventListener eventListener = new EventQueue.EventListener() {
            @Override
            public <T> void onEvent(Event<T> event, T eventData) {
                switch (event.getType()) {
                    case HISTORY_ADD_ITEM:
                        updater.run();
                        break;
                }
            }
        };

        // The listener is added on show and removed on dismiss, so redraws reach the dialog's
        // views only while it is visible.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                HiloActivity.this.eventQueue.addListener(eventListener);
            }
        });

        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                HiloActivity.this.eventQueue.removeListener(eventListener);
            }
        });
    }

    @Override
    protected int getSplashScreenResourceId() {
        return R.drawable.ref_hilo_loading;
    }

    @Override
    protected void onAddCustomViews() {
        super.onAddCustomViews();
        // An existing controller is kept; one is created only when none is set.
        if (controller == null)
            controller = new HiloController(this.getGameContext().getBetManager(), this);

        deskView = (HiloDeskView) findViewById(R.id.bets_desk_view);
        ViewGroup parent = (ViewGroup) findViewById(R.id.limits_bets_parent);
        // A new limits view is added to this parent on every call.
        parent.addView(new HiloTableLimitsView(this));

        View stakeBettingModeView = findViewById(R.id.stake_betting_mode_view);
        // Only some layouts contain the stake mode view; when present it is bound to the context
        // and the current stake.
        if (stakeBettingModeView != null) {
            final LayoutBetAllSomeBinding binding = LayoutBetAllSomeBinding.bind(stakeBettingModeView);
            final HiloContext hiloContext = getGameContext();
            binding.setHiloContext(hiloContext);
            binding.setStake(hiloContext.getBetManager().getStake());
        }
    }

    @Override
    protected void onReInitCustomViews(boolean portrait) {
        super.onReInitCustomViews(portrait);
        // Re-posting these states makes the rebuilt views show the current actions and game stage.
        eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
        eventQueue.postUiUpdate(IUpdatable.State.GAME_STAGE);
    }

    @Override
    protected void onEvent(Event<?> event, Object eventData) {
        switch (event.getType()) {
            case BUTTON_CLICKED:
                switch (Event.EVENT_BUTTON_CLICKED.getValue(eventData)) {
                    case COLLECT_ALL:
                    case COLLECT_SOME:
                        // The sound plays before base handling, and the early return keeps the
                        // event from reaching super a second time below.
                        collectMediaContainer.playSound();
                        super.onEvent(event, eventData);
                        return;
                }
                break;

            case ON_TABLE_JOINED:
                // Available actions are refreshed on joining, then the event still falls through
                // to super.
                eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
                break;
        }
        super.onEvent(event, eventData);
    }

    /**
     * Shows the desk only when the digital overlay is valid or in tablet portrait, refreshing its
     * smart masks only when visible; does nothing without a desk view or overlay.
     */
    protected void updateOverlay() {
        HiloDigitalOverlay o = (HiloDigitalOverlay) getGameContext().getDigitalOverlay();
        if (deskView != null && o != null) {
            deskView.setVisibility(o.isValid() || UIConfigUtils.isTabletPortrait() ? View.VISIBLE : View.GONE);
            if (deskView.getVisibility() == View.VISIBLE) {
                deskView.updateSmartMasks();
            }
        }
    }

    @Override
    public HiloContext getGameContext() {
        // Narrows the base context; the cast holds only when the context really is a HiloContext.
        return (HiloContext)super.getGameContext();
    }
}
