/*
 * Hosts the Blackjack and Unlimited Blackjack table screen on top of the shared game activity.
 * `init` creates the phone controller and picks the Unlimited theme. `setContent` binds the
 * layout, starts the video views and installs the main and insurance action panels. The other
 * overrides fill the history list, the table-limit dialog and the HTML limits page from the
 * `BJContext` and the game limits. The inner dialog adapter chooses between the new and classic
 * history dialogs, using the same visibility check on the floating lobby as `getDialogDesignType`.
 */
package com.bralevo.live.bj;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.adapters.BJRoundHistory;
import com.bralevo.live.bj.adapters.BjHistoryAdapter;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.databinding.BjkMainNewBinding;
import com.bralevo.live.dialogs.GameFragmentDialogAdapter;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.service.LiveService;
import com.bralevo.live.ui.action.ActionPanelFragment;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.dialogs.ToastDialogFragment;
import com.bralevo.live.ui.fragments.NewHistoryDialogFragment;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BlackjackActivity extends AbstractGameActivity<BjGameController> {

  //  Blackjack /Blackjack Ultimate

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // Set after `super.onCreate`, so the base activity's own setup runs before this adapter
    // exists.
    dialogAdapter = new BlackjackDialogAdapter();

    // With no API factory the app is restarted through `Utils.restart`. History is still cleared
    // below, because this branch does not return.
    if (LiveService.getApiFactory() == null) {
      Utils.restart(this.getBaseContext());
    }
    getGameContext().clearHistoryItems();
  }

  protected void init() {
    BlackjackBetManager betManager = this.getGameContext().getBetManager();
    this.controller = new PhoneBjController(this, betManager);
    // The theme is changed only for `UnlimitedBlackjack`. Other game types keep the current theme.
    if (gameType == GameType.UnlimitedBlackjack) {
      this.setTheme(R.style.NewLive_Blackjack_Ultimate);
    }
  }

  protected void setContent() {
    BjkMainNewBinding binding = DataBindingUtil.setContentView(this, R.layout.bjk_main_new);
    ((PhoneBjController)this.controller).bind(binding);
    this.initVideoViews();
    FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
    // Both panels get the same orientation flag, which is true when the UI is not in portrait.
    fragmentTransaction.replace(R.id.action_panel_container, ActionPanelFragment.newInstance("bj", !UIConfigUtils.isPortrait()));
    fragmentTransaction.replace(R.id.action_insurance_container, ActionPanelFragment.newInstance("insurance", !UIConfigUtils.isPortrait()));
    // Unlike `commit`, this does not throw if the activity state has already been saved.
    fragmentTransaction.commitAllowingStateLoss();

    // Only when the debug config enables it, a long press on the header moves to the next video
    // stream and consumes the press.
    if (CommonApplication.getInstance().getConfig().debug.debugSwitchStreams) {
      binding.content.header.gameHeaderRoulette.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
              playNextVideo();
              return true;
          }
      });
    }

  }

  public View getHeaderView() {
    return this.findViewById(R.id.timer);
  }

  protected void onAddCustomViews() {
    this.controller.onAddCustomViews(this);
    this.controller.onActivityLayoutChanged();
  }

  protected void updateHistoryData(Dialog d) {
    ListView historyList = (ListView)d.findViewById(R.id.historyTableListView);
    ListAdapter adapter = historyList.getAdapter();
    // An existing `BjHistoryAdapter` is reused. Any other adapter, or none, is replaced with a new
    // one.
    if (adapter == null || !(adapter instanceof BjHistoryAdapter)) {
      adapter = new BjHistoryAdapter(this);
      historyList.setAdapter(adapter);
    }

    // The rows are copied into a new list before the adapter is cleared and refilled.
    List<BJRoundHistory> historyItems = new ArrayList<>(this.getGameContext().getHistoryItems());
    BjHistoryAdapter historyAdapter = (BjHistoryAdapter)adapter;
    historyAdapter.clear();
    historyAdapter.addAll(historyItems);
    // The "no items" text is hidden once there is at least one round. With an empty history it is
    // left as the layout has it.
    if (historyItems.size() > 0) {
      d.findViewById(R.id.noItemsText).setVisibility(View.GONE);
    }

  }

  protected int getSplashScreenResourceId() {
    return R.drawable.black_game_loading_screen;
  }

  @Override
  protected LayoutConfig getLayoutConfig() {
    // The base class receives null here, so it gets no layout configuration from this activity.
    return null;
  }

  protected void initTableLimits(Dialog d) {
    GameLimits gameLimits = GameContext.getInstance().getGameLimits();
    this.setLimit(d, gameLimits, "KEY_BJK_BLACKJACK_MIN", "KEY_BJK_BLACKJACK_MAX", R.id.title_limits_str);
    this.setLimit(d, gameLimits, "KEY_BJK_SIDE_BET_DEALER_MIN", "KEY_BJK_SIDE_BET_DEALER_MAX", R.id.title_limits_dp);
    this.setLimit(d, gameLimits, "KEY_BJK_SIDE_BET_PLAYER_MIN", "KEY_BJK_SIDE_BET_PLAYER_MAX", R.id.title_limits_pp);
    // The dealer and player side-bet rows are always filled. The 21+3 row is filled only when that
    // bet is enabled.
    if (this.getGameContext().is21plus3Enabled()) {
      this.setLimit(d, gameLimits, "KEY_BJK_SIDE_BET_21P3_MIN", "KEY_BJK_SIDE_BET_21P3_MAX", R.id.title_limits_21p3);
    }

  }

  private void setLimit(Dialog d, GameLimits gameLimits, String minLimitKey, String maxLimitKey, int textViewResource) {
    String minLimit = Utils.formatMoneyStringWithoutTrimming(gameLimits.getLimit(minLimitKey));
    String maxLimit = Utils.formatMoneyStringWithoutTrimming(gameLimits.getLimit(maxLimitKey));
    TextView limitText = (TextView)d.findViewById(textViewResource);
    // Both values pass through the same money formatter. For example, formatted values "5" and
    // "500" show as "5 - 500".
    limitText.setText(String.format("%s - %s", minLimit, maxLimit));
  }

  protected int getTableLimitsLayoutId() {
    return R.layout.new_bj_table_limits;
  }

  protected int getHistoryLayoutId() {
    return R.layout.bjk_history_dialog;
  }

  public BJContext getGameContext() {
    // The cast assumes the base class holds a `BJContext`. Any other context type would throw
    // `ClassCastException`.
    return (BJContext) super.getGameContext();
  }

  public boolean isUseSlidingNotification() {
    return true;
  }

  public AbstractLiveActivity.DialogDesign getDialogDesignType() {
    boolean isFloatingLobbyShown = this.floatingLobby != null && this.floatingLobby.getVisibility() == View.VISIBLE;
    // The classic design is used only while the floating lobby exists and is visible. In every
    // other case the new design is used.
    return isFloatingLobbyShown? DialogDesign.CLASSIC: DialogDesign.SHAIny_NEW;
  }

  protected void showSpinDealDialog() {
    ToastDialogFragment.show(this.getSupportFragmentManager(), R.string.message_deal, R.drawable.custom_dialog_bg_new, 3000);
  }

  @Override
  protected void handleOrientation() {

  }

  @Override
  protected void updateSettingsDialog() {

  }

  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The base class handles the change first, and the controller is told afterwards.
    controller.onConfigurationChanged(newConfig);
  }

  protected void playVideo(String url, boolean restart) {
    super.playVideo(url, restart);
    // The video size is taken from the stream URL only when playback restarts, not on every call.
    if (restart) {
      BlackjackUtils.setVideoSizeFromStreamUrl(this.getGameContext(), url);
    }

  }

  private class BlackjackDialogAdapter extends GameFragmentDialogAdapter {

    private BlackjackDialogAdapter() {
      activity = BlackjackActivity.this;
    }
    public void showHistoryDialog(FragmentManager fm) {
      // For the new design, the history fragment is shown on the support fragment manager and the
      // `fm` argument is not used. Otherwise the base dialog is shown.
      if (BlackjackActivity.this.getDialogDesignType() == DialogDesign.SHAIny_NEW) {
        new NewHistoryDialogFragment(BlackjackActivity.this.getGameContext()).show(BlackjackActivity.this.getSupportFragmentManager(), "history");
      } else {
        super.showHistoryDialog(fm);
      }

    }

    protected int getTableLimitsLayoutId() {
      return BlackjackActivity.this.getTableLimitsLayoutId();
    }

    protected String initHtmlTableLimits() {

      // The raw HTML template is loaded and its `${...}` placeholders are replaced in place.
      StringBuilder html = new StringBuilder(Utils.getResourceAsString(R.raw.blackjack_limits, Utils.getContext()));
      GameLimits bjLimits = GameContext.getInstance().getGameLimits();

      // The style placeholder is always filled. The limit and flag placeholders are filled only
      // when game limits exist, otherwise they stay in the page as raw placeholders.
      Utils.replace(html, "${STYLE_FILE}", "blackjack_limits_v2.css");
      if (bjLimits != null) {
        Utils.replace(html, "${table_min}", Utils.formatMoneyStringWithoutTrimming(bjLimits.getLimit("KEY_RLT_MIN_TABLE_LIMIT")));
        Utils.replace(html, "${table_max}", Utils.formatMoneyStringWithoutTrimming(bjLimits.getLimit("KEY_RLT_MAX_TABLE_LIMIT")));
        Utils.replace(html, "${dealer_pair_min}", Utils.formatMoneyStringWithoutTrimming(bjLimits.getLimit("KEY_BJK_SIDE_BET_DEALER_MIN")));
        Utils.replace(html, "${dealer_pair_max}", Utils.formatMoneyStringWithoutTrimming(bjLimits.getLimit("KEY_BJK_SIDE_BET_DEALER_MAX")));
        Utils.replace(html, "${player_pair_min}", Utils.formatMoneyStringWithoutTrimming(bjLimits.getLimit("KEY_BJK_SIDE_BET_PLAYER_MIN")));
        Utils.replace(html, "${player_pair_max}", Utils.formatMoneyStringWithoutTrimming(bjLimits.getLimit("KEY_BJK_SIDE_BET_PLAYER_MAX")));
        Utils.replace(html, "${side_21plus3_min}", Utils.formatMoneyStringWithoutTrimming(bjLimits.getLimit("KEY_BJK_SIDE_BET_21P3_MIN")));
        Utils.replace(html, "${side_21plus3_max}", Utils.formatMoneyStringWithoutTrimming(bjLimits.getLimit("KEY_BJK_SIDE_BET_21P3_MAX")));
        // The three show flags are inserted as the text "true" or "false", read from the
        // controller's `bjContext`.
        Utils.replace(html, "${show_player_pair}", String.valueOf(BlackjackActivity.this.controller.bjContext.isPairSideBetsEnabled()));
        Utils.replace(html, "${show_21plus3}", String.valueOf(BlackjackActivity.this.controller.bjContext.is21plus3Enabled()));
        Utils.replace(html, "${show_unlimited}", String.valueOf(BlackjackActivity.this.controller.bjContext.getGameType() == GameType.UnlimitedBlackjack));
      }

      return html.toString();
    }

  }
}
