/*
 * Builds the data-binding object for a view inflated from a given layout resource, and maps a
 * root-view tag string back to that layout's id. Some layouts have variants in several resource
 * directories (portrait, sw720dp, sw720dp portrait). For those, getDataBinder reads the tag on the
 * view, which names the directory the XML came from, and builds the binding class written for that
 * variant. Layouts with one variant go straight to their binding's static bind method. getLayoutId
 * does the reverse lookup from tag to id, and convertBrIdToString turns a numeric id into a name
 * from a table that is built lazily. The class keeps no instance state, so its methods can be
 * called in any order.
 */
package android.databinding;

import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.databinding.ActionsPanelBindingImpl;
import com.bralevo.live.databinding.ActionsPanelBindingPortImpl;
import com.bralevo.live.databinding.ActionsPanelBindingSw720dpPortImpl;
import com.bralevo.live.databinding.ActionsRootBinding;
import com.bralevo.live.databinding.ActivityConfigBinding;
import com.bralevo.live.databinding.BaccaratActionHorizontalLayoutBinding;
import com.bralevo.live.databinding.BaccaratDropRectBinding;
import com.bralevo.live.databinding.BcrChipViewBinding;
import com.bralevo.live.databinding.BcrVerticalChipsSelectorBinding;
import com.bralevo.live.databinding.BjBettingViewCardsBinding;
import com.bralevo.live.databinding.BjHistoryHandTitlesBinding;
import com.bralevo.live.databinding.BjHistoryItemBinding;
import com.bralevo.live.databinding.BjLeaveButtonBinding;
import com.bralevo.live.databinding.BjSitButtonBinding;
import com.bralevo.live.databinding.BjkChipViewBinding;
import com.bralevo.live.databinding.BjkDrawerContentBindingImpl;
import com.bralevo.live.databinding.BjkDrawerContentBindingPortImpl;
import com.bralevo.live.databinding.BjkMainNewBinding;
import com.bralevo.live.databinding.BjkPlayerTabBinding;
import com.bralevo.live.databinding.ButtonsBinding;
import com.bralevo.live.databinding.CardBubblesViewBinding;
import com.bralevo.live.databinding.ChatFrontLayoutBinding;
import com.bralevo.live.databinding.ChatLayoutBinding;
import com.bralevo.live.databinding.ChatUserInputBinding;
import com.bralevo.live.databinding.ChipItemBinding;
import com.bralevo.live.databinding.ChipPanelBinding;
import com.bralevo.live.databinding.CmnChipPanelNlBinding;
import com.bralevo.live.databinding.CmnGameFlexibleBinding;
import com.bralevo.live.databinding.CmnLoginWebviewBinding;
import com.bralevo.live.databinding.CmnLoginWrapperBinding;
import com.bralevo.live.databinding.CmnTimerProgressBarBinding;
import com.bralevo.live.databinding.CmnToastV2DialogBinding;
import com.bralevo.live.databinding.ConfigOverlayBinding;
import com.bralevo.live.databinding.DealerMessageLayoutBindingImpl;
import com.bralevo.live.databinding.DealerMessageLayoutBindingPortImpl;
import com.bralevo.live.databinding.DialogBuyInBinding;
import com.bralevo.live.databinding.DialogJackpotBinding;
import com.bralevo.live.databinding.DialogJpEntryContentBinding;
import com.bralevo.live.databinding.DialogJpWelcomeContentBinding;
import com.bralevo.live.databinding.DialogVideoViewBinding;
import com.bralevo.live.databinding.FlashLobbyTableBinding;
import com.bralevo.live.databinding.GameBaccaratMainPartBinding;
import com.bralevo.live.databinding.GameItalianRegulationPanelBinding;
import com.bralevo.live.databinding.GameNavigationDrawerBinding;
import com.bralevo.live.databinding.GameNavigationDrawerNewBinding;
import com.bralevo.live.databinding.GoldenChipSelectorBinding;
import com.bralevo.live.databinding.GoldenChipVerticalSelectorBinding;
import com.bralevo.live.databinding.HiloChipViewBinding;
import com.bralevo.live.databinding.HiloStakeViewBinding;
import com.bralevo.live.databinding.InsurancePopupBinding;
import com.bralevo.live.databinding.JackpotItemLayoutBinding;
import com.bralevo.live.databinding.JackpotSwitcherBinding;
import com.bralevo.live.databinding.JackpotTickerHolderBinding;
import com.bralevo.live.databinding.LayoutBetAllSomeBinding;
import com.bralevo.live.databinding.LayoutBjHistoryBubbleBinding;
import com.bralevo.live.databinding.LayoutBjHistoryCardsBinding;
import com.bralevo.live.databinding.LayoutBjHistoryHandBindingImpl;
import com.bralevo.live.databinding.LayoutBjHistoryHandBindingPortImpl;
import com.bralevo.live.databinding.LayoutBjHistoryHandInfoBinding;
import com.bralevo.live.databinding.LayoutConfigOptionBinding;
import com.bralevo.live.databinding.LayoutDecisionIconBinding;
import com.bralevo.live.databinding.LayoutInsuranceIconBinding;
import com.bralevo.live.databinding.LayoutKeyValueBinding;
import com.bralevo.live.databinding.LayoutKeyValueGcIconBinding;
import com.bralevo.live.databinding.LayoutMyBetsBinding;
import com.bralevo.live.databinding.LayoutMyBetsItemBinding;
import com.bralevo.live.databinding.LayoutSeatCaptionBinding;
import com.bralevo.live.databinding.LbyRoomButtonBinding;
import com.bralevo.live.databinding.LobbyRegulationIconsBinding;
import com.bralevo.live.databinding.NewBringMoneyDialogBinding;
import com.bralevo.live.databinding.NewGameHeaderBinding;
import com.bralevo.live.databinding.NewRltBettingDeskviewNlBinding;
import com.bralevo.live.databinding.NewRltFrenchBettingDeskBinding;
import com.bralevo.live.databinding.NewRltFrenchGameDeskBinding;
import com.bralevo.live.databinding.NewRltGameDeskviewNlBinding;
import com.bralevo.live.databinding.NewRltNeighborsHorizontalBinding;
import com.bralevo.live.databinding.NewRltNeighborsVerticalBinding;
import com.bralevo.live.databinding.NewRltSpecialHorizontalBinding;
import com.bralevo.live.databinding.NewRltSpecialVerticalBinding;
import com.bralevo.live.databinding.NewTechInfoPanelBinding;
import com.bralevo.live.databinding.RegulationBottomPanelLoginLobbyBinding;
import com.bralevo.live.databinding.RegulationIconsBinding;
import com.bralevo.live.databinding.RltFooterBinding;
import com.bralevo.live.databinding.RltHeaderBinding;
import com.bralevo.live.databinding.RltNeighborsSmallBinding;
import com.bralevo.live.databinding.RltRoundTimerBinding;
import com.bralevo.live.databinding.RltSpecialSmallBinding;
import com.bralevo.live.databinding.RltVideoContainerBinding;
import com.bralevo.live.databinding.RouletteGameContentBindingImpl;
import com.bralevo.live.databinding.RouletteGameContentBindingPortImpl;
import com.bralevo.live.databinding.RouletteGameContentBindingSw720dpPortImpl;
import com.bralevo.live.databinding.RouletteMainBinding;
import com.bralevo.live.databinding.ScorecardsLayoutBindingImpl;
import com.bralevo.live.databinding.ScorecardsLayoutBindingSw720dpImpl;
import com.bralevo.live.databinding.ScorecardsLayoutMaximizedBindingImpl;
import com.bralevo.live.databinding.ScorecardsLayoutMaximizedBindingSw720dpImpl;
import com.bralevo.live.databinding.SmBaccaratDroprectBinding;
import com.bralevo.live.databinding.SmVideoContainerBinding;
import com.bralevo.live.databinding.SwitchCameraButtonBinding;
import com.bralevo.live.databinding.TimerProgressBarBinding;
import com.bralevo.live.databinding.TipsChipSelectorBinding;
import com.bralevo.live.databinding.TipsDialogBinding;
import com.bralevo.live.databinding.VerticalActionsLayoutBinding;
import com.bralevo.live.databinding.VideoLockButtonBinding;
import com.bralevo.live.databinding.WatcherViewBinding;

/**
 * Package-private, so only code in the android.databinding package can reach it. Every answer
 * comes from switch tables that are fixed at compile time. The only objects created are the
 * bindings that getDataBinder returns.
 */
class DataBinderMapper {
  /**
   * Because it is static final and set to a constant, the value 15 is inlined into any code that
   * reads it. Changing it here only takes effect once those readers are recompiled.
   */
  final static int TARGET_MIN_SDK = 15;

  /**
   * There are no fields to initialise, so one instance can be shared and reused for every lookup
   * without any setup call first.
   */
  public DataBinderMapper() {
  }

  /**
   * Returns the binding for a view inflated from layoutId, and passes bindingComponent unchanged
   * to whichever binding it builds. An unknown layoutId gives null. For a layout with several
   * variants, a root view with no tag gives a RuntimeException, and a tag matching none of that
   * layout's variants gives an IllegalArgumentException whose message includes the tag.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The R.layout fields work as case labels only because they are constant ints in this module.
    // Two layouts can never share a label, since the compiler rejects duplicate case constants.
    switch(layoutId) {
      // actions_panel has three directory variants, and each has its own binding class. For
      // example, a view inflated on a portrait phone carries the tag
      // "layout-port/actions_panel_0". Its hashCode hits the first inner case, equals confirms the
      // text, and the result is ActionsPanelBindingPortImpl.
      case R.layout.actions_panel: {
        // All variants share the one id R.layout.actions_panel, so the tag on the root view is the
        // only thing that tells them apart. It holds the source directory and the layout name,
        // followed by _0.
        final Object tag = view.getTag();
        // Without a tag no variant can be chosen, so the method throws rather than guess. Code
        // that sets its own tag on this root view before binding will end up here or in the
        // IllegalArgumentException below.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The switch on hashCode narrows the tag to at most one candidate with an int comparison.
        // The equals test inside each case is what actually decides the match, because two
        // different strings can share a hash.
        switch(tag.hashCode()) {
          case -683662168:
            if(tag.equals("layout-port/actions_panel_0")) {
              // The per-variant Impl constructors take (bindingComponent, view), which is the
              // reverse of the argument order of the static bind(view, bindingComponent) calls
              // used for single-variant layouts.
              return new ActionsPanelBindingPortImpl(bindingComponent, view);
            }
            // This break leaves only the inner switch, so a hash hit whose text differs goes on to
            // the throw below, not to the next outer layout case.
            break;
          case -1394924200:
            if(tag.equals("layout-sw720dp-port/actions_panel_0")) {
              return new ActionsPanelBindingSw720dpPortImpl(bindingComponent, view);
            }
            break;
          case 449997454:
            // "layout/" with no qualifier is the default directory. Android falls back to it when
            // neither the port nor the sw720dp-port variant fits the device's current
            // configuration.
            if(tag.equals("layout/actions_panel_0")) {
              return new ActionsPanelBindingImpl(bindingComponent, view);
            }
            break;
        }
        // Reached whenever the tag's text equals none of the three literals. For example, a tag
        // such as "layout-land/actions_panel_0" or "layout/actions_panel_1" throws with that tag
        // quoted in the message.
        throw new IllegalArgumentException("The tag for actions_panel is invalid. Received: " + tag);
      }
      // Single-variant layouts have exactly one binding class. This method reads no tag for them
      // and hands the view straight to that class's static bind.
      case R.layout.actions_root:
        return ActionsRootBinding.bind(view, bindingComponent);
      case R.layout.activity_config:
        return ActivityConfigBinding.bind(view, bindingComponent);
      case R.layout.baccarat_action_horizontal_layout:
        return BaccaratActionHorizontalLayoutBinding.bind(view, bindingComponent);
      case R.layout.baccarat_drop_rect:
        return BaccaratDropRectBinding.bind(view, bindingComponent);
      case R.layout.bcr_chip_view:
        return BcrChipViewBinding.bind(view, bindingComponent);
      case R.layout.bcr_vertical_chips_selector:
        return BcrVerticalChipsSelectorBinding.bind(view, bindingComponent);
      case R.layout.bj_betting_view_cards:
        return BjBettingViewCardsBinding.bind(view, bindingComponent);
      case R.layout.bj_history_hand_titles:
        return BjHistoryHandTitlesBinding.bind(view, bindingComponent);
      case R.layout.bj_history_item:
        return BjHistoryItemBinding.bind(view, bindingComponent);
      case R.layout.bj_leave_button:
        return BjLeaveButtonBinding.bind(view, bindingComponent);
      case R.layout.bj_sit_button:
        return BjSitButtonBinding.bind(view, bindingComponent);
      case R.layout.bjk_chip_view:
        return BjkChipViewBinding.bind(view, bindingComponent);
      // bjk_drawer_content has two variants: a portrait one and the default one. In portrait the
      // resource system inflates layout-port/bjk_drawer_content.xml, so the tag is
      // "layout-port/bjk_drawer_content_0" and the result is BjkDrawerContentBindingPortImpl. In
      // any other orientation the tag names the default directory and the result is
      // BjkDrawerContentBindingImpl.
      case R.layout.bjk_drawer_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The order of the inner cases does not matter: each label is a distinct int, so at most
        // one of them can equal the tag's hash.
        switch(tag.hashCode()) {
          case -957756509:
            if(tag.equals("layout-port/bjk_drawer_content_0")) {
              return new BjkDrawerContentBindingPortImpl(bindingComponent, view);
            }
            break;
          case 896877949:
            if(tag.equals("layout/bjk_drawer_content_0")) {
              return new BjkDrawerContentBindingImpl(bindingComponent, view);
            }
            break;
        }
        // The message names this layout explicitly, so a failure shows which layout's tag was
        // rejected as well as the tag that arrived.
        throw new IllegalArgumentException("The tag for bjk_drawer_content is invalid. Received: " + tag);
      }
      case R.layout.bjk_main_new:
        return BjkMainNewBinding.bind(view, bindingComponent);
      case R.layout.bjk_player_tab:
        return BjkPlayerTabBinding.bind(view, bindingComponent);
      case R.layout.buttons:
        return ButtonsBinding.bind(view, bindingComponent);
      case R.layout.card_bubbles_view:
        return CardBubblesViewBinding.bind(view, bindingComponent);
      case R.layout.chat_front_layout:
        return ChatFrontLayoutBinding.bind(view, bindingComponent);
      case R.layout.chat_layout:
        return ChatLayoutBinding.bind(view, bindingComponent);
      case R.layout.chat_user_input:
        return ChatUserInputBinding.bind(view, bindingComponent);
      case R.layout.chip_item:
        return ChipItemBinding.bind(view, bindingComponent);
      case R.layout.chip_panel:
        return ChipPanelBinding.bind(view, bindingComponent);
      case R.layout.cmn_chip_panel_nl:
        return CmnChipPanelNlBinding.bind(view, bindingComponent);
      case R.layout.cmn_game_flexible:
        return CmnGameFlexibleBinding.bind(view, bindingComponent);
      case R.layout.cmn_login_webview:
        return CmnLoginWebviewBinding.bind(view, bindingComponent);
      case R.layout.cmn_login_wrapper:
        return CmnLoginWrapperBinding.bind(view, bindingComponent);
      case R.layout.cmn_timer_progress_bar:
        return CmnTimerProgressBarBinding.bind(view, bindingComponent);
      case R.layout.cmn_toast_v2_dialog:
        return CmnToastV2DialogBinding.bind(view, bindingComponent);
      case R.layout.config_overlay:
        return ConfigOverlayBinding.bind(view, bindingComponent);
      // dealer_message_layout follows the same two-variant pattern as bjk_drawer_content. Adding a
      // new qualified directory for it needs a matching case here and a matching tag in
      // getLayoutId; otherwise binding a view from the new directory throws below.
      case R.layout.dealer_message_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1793941714:
            if(tag.equals("layout-port/dealer_message_layout_0")) {
              return new DealerMessageLayoutBindingPortImpl(bindingComponent, view);
            }
            break;
          case -838099180:
            if(tag.equals("layout/dealer_message_layout_0")) {
              return new DealerMessageLayoutBindingImpl(bindingComponent, view);
            }
            break;
        }
        // A tag naming a directory without a case here, such as a landscape-only variant, fails
        // here even though the layout id itself is known.
        throw new IllegalArgumentException("The tag for dealer_message_layout is invalid. Received: " + tag);
      }
      case R.layout.dialog_buy_in:
        return DialogBuyInBinding.bind(view, bindingComponent);
      case R.layout.dialog_jackpot:
        return DialogJackpotBinding.bind(view, bindingComponent);
      case R.layout.dialog_jp_entry_content:
        return DialogJpEntryContentBinding.bind(view, bindingComponent);
      case R.layout.dialog_jp_welcome_content:
        return DialogJpWelcomeContentBinding.bind(view, bindingComponent);
      case R.layout.dialog_video_view:
        return DialogVideoViewBinding.bind(view, bindingComponent);
      case R.layout.flash_lobby_table:
        return FlashLobbyTableBinding.bind(view, bindingComponent);
      case R.layout.game_baccarat_main_part:
        return GameBaccaratMainPartBinding.bind(view, bindingComponent);
      case R.layout.game_italian_regulation_panel:
        return GameItalianRegulationPanelBinding.bind(view, bindingComponent);
      case R.layout.game_navigation_drawer:
        return GameNavigationDrawerBinding.bind(view, bindingComponent);
      case R.layout.game_navigation_drawer_new:
        return GameNavigationDrawerNewBinding.bind(view, bindingComponent);
      case R.layout.golden_chip_selector:
        return GoldenChipSelectorBinding.bind(view, bindingComponent);
      case R.layout.golden_chip_vertical_selector:
        return GoldenChipVerticalSelectorBinding.bind(view, bindingComponent);
      case R.layout.hilo_chip_view:
        return HiloChipViewBinding.bind(view, bindingComponent);
      case R.layout.hilo_stake_view:
        return HiloStakeViewBinding.bind(view, bindingComponent);
      case R.layout.insurance_popup:
        return InsurancePopupBinding.bind(view, bindingComponent);
      case R.layout.jackpot_item_layout:
        return JackpotItemLayoutBinding.bind(view, bindingComponent);
      case R.layout.jackpot_switcher:
        return JackpotSwitcherBinding.bind(view, bindingComponent);
      case R.layout.jackpot_ticker_holder:
        return JackpotTickerHolderBinding.bind(view, bindingComponent);
      case R.layout.layout_bet_all_some:
        return LayoutBetAllSomeBinding.bind(view, bindingComponent);
      case R.layout.layout_bj_history_bubble:
        return LayoutBjHistoryBubbleBinding.bind(view, bindingComponent);
      case R.layout.layout_bj_history_cards:
        return LayoutBjHistoryCardsBinding.bind(view, bindingComponent);
      // layout_bj_history_hand splits into a portrait binding and a default binding. Both are
      // chosen from the tag exactly as for the other multi-variant layouts, with the same null and
      // mismatch failures.
      case R.layout.layout_bj_history_hand: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 1809751000:
            if(tag.equals("layout-port/layout_bj_history_hand_0")) {
              return new LayoutBjHistoryHandBindingPortImpl(bindingComponent, view);
            }
            break;
          case 1376098482:
            if(tag.equals("layout/layout_bj_history_hand_0")) {
              return new LayoutBjHistoryHandBindingImpl(bindingComponent, view);
            }
            break;
        }
        throw new IllegalArgumentException("The tag for layout_bj_history_hand is invalid. Received: " + tag);
      }
      case R.layout.layout_bj_history_hand_info:
        return LayoutBjHistoryHandInfoBinding.bind(view, bindingComponent);
      case R.layout.layout_config_option:
        return LayoutConfigOptionBinding.bind(view, bindingComponent);
      case R.layout.layout_decision_icon:
        return LayoutDecisionIconBinding.bind(view, bindingComponent);
      case R.layout.layout_insurance_icon:
        return LayoutInsuranceIconBinding.bind(view, bindingComponent);
      case R.layout.layout_key_value:
        return LayoutKeyValueBinding.bind(view, bindingComponent);
      case R.layout.layout_key_value_gc_icon:
        return LayoutKeyValueGcIconBinding.bind(view, bindingComponent);
      case R.layout.layout_my_bets:
        return LayoutMyBetsBinding.bind(view, bindingComponent);
      case R.layout.layout_my_bets_item:
        return LayoutMyBetsItemBinding.bind(view, bindingComponent);
      case R.layout.layout_seat_caption:
        return LayoutSeatCaptionBinding.bind(view, bindingComponent);
      case R.layout.lby_room_button:
        return LbyRoomButtonBinding.bind(view, bindingComponent);
      case R.layout.lobby_regulation_icons:
        return LobbyRegulationIconsBinding.bind(view, bindingComponent);
      case R.layout.new_bring_money_dialog:
        return NewBringMoneyDialogBinding.bind(view, bindingComponent);
      case R.layout.new_game_header:
        return NewGameHeaderBinding.bind(view, bindingComponent);
      case R.layout.new_rlt_betting_deskview_nl:
        return NewRltBettingDeskviewNlBinding.bind(view, bindingComponent);
      case R.layout.new_rlt_french_betting_desk:
        return NewRltFrenchBettingDeskBinding.bind(view, bindingComponent);
      case R.layout.new_rlt_french_game_desk:
        return NewRltFrenchGameDeskBinding.bind(view, bindingComponent);
      case R.layout.new_rlt_game_deskview_nl:
        return NewRltGameDeskviewNlBinding.bind(view, bindingComponent);
      case R.layout.new_rlt_neighbors_horizontal:
        return NewRltNeighborsHorizontalBinding.bind(view, bindingComponent);
      case R.layout.new_rlt_neighbors_vertical:
        return NewRltNeighborsVerticalBinding.bind(view, bindingComponent);
      case R.layout.new_rlt_special_horizontal:
        return NewRltSpecialHorizontalBinding.bind(view, bindingComponent);
      case R.layout.new_rlt_special_vertical:
        return NewRltSpecialVerticalBinding.bind(view, bindingComponent);
      case R.layout.new_tech_info_panel:
        return NewTechInfoPanelBinding.bind(view, bindingComponent);
      case R.layout.regulation_bottom_panel_login_lobby:
        return RegulationBottomPanelLoginLobbyBinding.bind(view, bindingComponent);
      case R.layout.regulation_icons:
        return RegulationIconsBinding.bind(view, bindingComponent);
      case R.layout.rlt_footer:
        return RltFooterBinding.bind(view, bindingComponent);
      case R.layout.rlt_header:
        return RltHeaderBinding.bind(view, bindingComponent);
      case R.layout.rlt_neighbors_small:
        return RltNeighborsSmallBinding.bind(view, bindingComponent);
      case R.layout.rlt_round_timer:
        return RltRoundTimerBinding.bind(view, bindingComponent);
      case R.layout.rlt_special_small:
        return RltSpecialSmallBinding.bind(view, bindingComponent);
      case R.layout.rlt_video_container:
        return RltVideoContainerBinding.bind(view, bindingComponent);
      // roulette_game_content has three variants. Android ranks the smallest-width qualifier above
      // orientation, so a portrait screen with a smallest width of at least 720dp gets the
      // sw720dp-port file, while a smaller portrait screen gets layout-port. Each of these, and
      // the default, maps to its own binding class below.
      case R.layout.roulette_game_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 1708245667:
            if(tag.equals("layout/roulette_game_content_0")) {
              return new RouletteGameContentBindingImpl(bindingComponent, view);
            }
            break;
          case 645927789:
            // Example: on a portrait tablet whose smallest width is 800dp, the root carries
            // "layout-sw720dp-port/roulette_game_content_0". Its hash hits this case, and the
            // result is RouletteGameContentBindingSw720dpPortImpl, not the plain port binding.
            if(tag.equals("layout-sw720dp-port/roulette_game_content_0")) {
              return new RouletteGameContentBindingSw720dpPortImpl(bindingComponent, view);
            }
            break;
          case 752403133:
            if(tag.equals("layout-port/roulette_game_content_0")) {
              return new RouletteGameContentBindingPortImpl(bindingComponent, view);
            }
            break;
        }
        throw new IllegalArgumentException("The tag for roulette_game_content is invalid. Received: " + tag);
      }
      case R.layout.roulette_main:
        return RouletteMainBinding.bind(view, bindingComponent);
      // scorecards_layout varies by screen size only. Its sw720dp directory has no orientation
      // qualifier, so it applies in both portrait and landscape on large screens, and the default
      // applies everywhere else.
      case R.layout.scorecards_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -372817308:
            if(tag.equals("layout/scorecards_layout_0")) {
              return new ScorecardsLayoutBindingImpl(bindingComponent, view);
            }
            break;
          case 158428084:
            // Example: a screen whose smallest width is 720dp or more, in either orientation,
            // carries this tag and gets ScorecardsLayoutBindingSw720dpImpl.
            if(tag.equals("layout-sw720dp/scorecards_layout_0")) {
              return new ScorecardsLayoutBindingSw720dpImpl(bindingComponent, view);
            }
            break;
        }
        throw new IllegalArgumentException("The tag for scorecards_layout is invalid. Received: " + tag);
      }
      // scorecards_layout_maximized uses the same default and sw720dp pair as scorecards_layout.
      // Each directory has its own binding class and its own tag case.
      case R.layout.scorecards_layout_maximized: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 575614461:
            if(tag.equals("layout/scorecards_layout_maximized_0")) {
              return new ScorecardsLayoutMaximizedBindingImpl(bindingComponent, view);
            }
            break;
          case 1569846093:
            if(tag.equals("layout-sw720dp/scorecards_layout_maximized_0")) {
              return new ScorecardsLayoutMaximizedBindingSw720dpImpl(bindingComponent, view);
            }
            break;
        }
        throw new IllegalArgumentException("The tag for scorecards_layout_maximized is invalid. Received: " + tag);
      }
      // From here to the end of the switch every layout has a single variant, so none of these
      // cases can throw over a tag. Whatever happens to the view is up to the bind method called.
      case R.layout.sm_baccarat_droprect:
        return SmBaccaratDroprectBinding.bind(view, bindingComponent);
      case R.layout.sm_video_container:
        return SmVideoContainerBinding.bind(view, bindingComponent);
      case R.layout.switch_camera_button:
        return SwitchCameraButtonBinding.bind(view, bindingComponent);
      case R.layout.timer_progress_bar:
        return TimerProgressBarBinding.bind(view, bindingComponent);
      case R.layout.tips_chip_selector:
        return TipsChipSelectorBinding.bind(view, bindingComponent);
      case R.layout.tips_dialog:
        return TipsDialogBinding.bind(view, bindingComponent);
      case R.layout.vertical_actions_layout:
        return VerticalActionsLayoutBinding.bind(view, bindingComponent);
      case R.layout.video_lock_button:
        return VideoLockButtonBinding.bind(view, bindingComponent);
      case R.layout.watcher_view:
        return WatcherViewBinding.bind(view, bindingComponent);
    }
    // Reached for a layoutId that matches no case, such as a layout with no data-binding markup.
    // Callers get null, not an exception, so they need to check for it.
    return null;
  }

  /**
   * Overload for a layout whose inflated content has more than one root view. No layout is listed
   * for it, so it returns null for every layoutId.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout resource id. Every directory variant of a
   * layout maps to the same id. For example, "layout/actions_panel_0",
   * "layout-port/actions_panel_0" and "layout-sw720dp-port/actions_panel_0" all return
   * R.layout.actions_panel. Any text not listed returns 0.
   */
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on a null tag would throw a NullPointerException. A
    // null tag gets the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The hash is computed once and only selects a candidate case. As in getDataBinder, the equals
    // test inside the case decides whether the tag's text really matches.
    final int code = tag.hashCode();
    switch(code) {
      // Each case pairs one hash with one tag literal. A different string that happens to share
      // the hash fails the equals test, breaks out of the switch, and returns 0.
      case -2060964593: {
        if (tag.equals("layout/layout_bj_history_bubble_0")) {
          return R.layout.layout_bj_history_bubble;
        }
        break;
      }
      case -2023453185: {
        if (tag.equals("layout/bj_history_hand_titles_0")) {
          return R.layout.bj_history_hand_titles;
        }
        break;
      }
      case -1921767851: {
        if (tag.equals("layout/dialog_jackpot_0")) {
          return R.layout.dialog_jackpot;
        }
        break;
      }
      // dealer_message_layout is listed twice in this switch: this portrait tag here and its
      // default tag further down. Both return the same id, because the variants differ only in the
      // tag getDataBinder reads.
      case -1793941714: {
        if (tag.equals("layout-port/dealer_message_layout_0")) {
          return R.layout.dealer_message_layout;
        }
        break;
      }
      case -1715744511: {
        if (tag.equals("layout/layout_bet_all_some_0")) {
          return R.layout.layout_bet_all_some;
        }
        break;
      }
      case -1695016058: {
        if (tag.equals("layout/new_rlt_french_betting_desk_0")) {
          return R.layout.new_rlt_french_betting_desk;
        }
        break;
      }
      case -1690683058: {
        if (tag.equals("layout/sm_video_container_0")) {
          return R.layout.sm_video_container;
        }
        break;
      }
      case -1585402783: {
        if (tag.equals("layout/tips_chip_selector_0")) {
          return R.layout.tips_chip_selector;
        }
        break;
      }
      case -1512658830: {
        if (tag.equals("layout/layout_key_value_0")) {
          return R.layout.layout_key_value;
        }
        break;
      }
      case -1426163533: {
        if (tag.equals("layout/layout_config_option_0")) {
          return R.layout.layout_config_option;
        }
        break;
      }
      // One of three tags for actions_panel. If a directory variant were listed in getDataBinder
      // but missing here, its tag would return 0 even though binding by id would succeed.
      case -1394924200: {
        if (tag.equals("layout-sw720dp-port/actions_panel_0")) {
          return R.layout.actions_panel;
        }
        break;
      }
      case -1367159298: {
        if (tag.equals("layout/activity_config_0")) {
          return R.layout.activity_config;
        }
        break;
      }
      case -1317989342: {
        if (tag.equals("layout/flash_lobby_table_0")) {
          return R.layout.flash_lobby_table;
        }
        break;
      }
      case -1317344892: {
        if (tag.equals("layout/rlt_video_container_0")) {
          return R.layout.rlt_video_container;
        }
        break;
      }
      case -1253866258: {
        if (tag.equals("layout/baccarat_drop_rect_0")) {
          return R.layout.baccarat_drop_rect;
        }
        break;
      }
      case -1251738652: {
        if (tag.equals("layout/jackpot_ticker_holder_0")) {
          return R.layout.jackpot_ticker_holder;
        }
        break;
      }
      case -1205454403: {
        if (tag.equals("layout/cmn_chip_panel_nl_0")) {
          return R.layout.cmn_chip_panel_nl;
        }
        break;
      }
      case -1080124077: {
        if (tag.equals("layout/insurance_popup_0")) {
          return R.layout.insurance_popup;
        }
        break;
      }
      case -1070312209: {
        if (tag.equals("layout/layout_key_value_gc_icon_0")) {
          return R.layout.layout_key_value_gc_icon;
        }
        break;
      }
      case -1017699552: {
        if (tag.equals("layout/jackpot_switcher_0")) {
          return R.layout.jackpot_switcher;
        }
        break;
      }
      // Portrait tag for bjk_drawer_content. The default tag has its own case further down, and
      // both give the same id.
      case -957756509: {
        if (tag.equals("layout-port/bjk_drawer_content_0")) {
          return R.layout.bjk_drawer_content;
        }
        break;
      }
      case -883814807: {
        if (tag.equals("layout/new_bring_money_dialog_0")) {
          return R.layout.new_bring_money_dialog;
        }
        break;
      }
      // The default-directory tag for dealer_message_layout. It pairs with the portrait case
      // above, so every variant getDataBinder accepts is also recognised here.
      case -838099180: {
        if (tag.equals("layout/dealer_message_layout_0")) {
          return R.layout.dealer_message_layout;
        }
        break;
      }
      case -683662168: {
        if (tag.equals("layout-port/actions_panel_0")) {
          return R.layout.actions_panel;
        }
        break;
      }
      case -519971228: {
        if (tag.equals("layout/baccarat_action_horizontal_layout_0")) {
          return R.layout.baccarat_action_horizontal_layout;
        }
        break;
      }
      case -486800901: {
        if (tag.equals("layout/tips_dialog_0")) {
          return R.layout.tips_dialog;
        }
        break;
      }
      case -469748988: {
        if (tag.equals("layout/lobby_regulation_icons_0")) {
          return R.layout.lobby_regulation_icons;
        }
        break;
      }
      case -429456318: {
        if (tag.equals("layout/layout_bj_history_cards_0")) {
          return R.layout.layout_bj_history_cards;
        }
        break;
      }
      case -399220315: {
        if (tag.equals("layout/game_navigation_drawer_0")) {
          return R.layout.game_navigation_drawer;
        }
        break;
      }
      // game_baccarat_main_part has one variant, in the default directory, used on every device.
      // getDataBinder binds that layout through a single bind() call whatever the tag says.
      case -1699489034: {
        if (tag.equals("layout/game_baccarat_main_part_0")) {
          return R.layout.game_baccarat_main_part;
        }
        break;
      }
      case -372817308: {
        if (tag.equals("layout/scorecards_layout_0")) {
          return R.layout.scorecards_layout;
        }
        break;
      }
      case -365642780: {
        if (tag.equals("layout/cmn_toast_v2_dialog_0")) {
          return R.layout.cmn_toast_v2_dialog;
        }
        break;
      }
      case -345208692: {
        if (tag.equals("layout/dialog_video_view_0")) {
          return R.layout.dialog_video_view;
        }
        break;
      }
      case -308662542: {
        if (tag.equals("layout/golden_chip_selector_0")) {
          return R.layout.golden_chip_selector;
        }
        break;
      }
      case -235743316: {
        if (tag.equals("layout/bj_betting_view_cards_0")) {
          return R.layout.bj_betting_view_cards;
        }
        break;
      }
      case -179997093: {
        if (tag.equals("layout/rlt_round_timer_0")) {
          return R.layout.rlt_round_timer;
        }
        break;
      }
      case -147605890: {
        if (tag.equals("layout/watcher_view_0")) {
          return R.layout.watcher_view;
        }
        break;
      }
      case -112275864: {
        if (tag.equals("layout/bjk_chip_view_0")) {
          return R.layout.bjk_chip_view;
        }
        break;
      }
      case -104650388: {
        if (tag.equals("layout/bjk_main_new_0")) {
          return R.layout.bjk_main_new;
        }
        break;
      }
      case -102741042: {
        if (tag.equals("layout/video_lock_button_0")) {
          return R.layout.video_lock_button;
        }
        break;
      }
      case -69367327: {
        if (tag.equals("layout/dialog_buy_in_0")) {
          return R.layout.dialog_buy_in;
        }
        break;
      }
      case 7533373: {
        if (tag.equals("layout/chat_layout_0")) {
          return R.layout.chat_layout;
        }
        break;
      }
      case 91044649: {
        if (tag.equals("layout/new_tech_info_panel_0")) {
          return R.layout.new_tech_info_panel;
        }
        break;
      }
      case 91198644: {
        if (tag.equals("layout/cmn_login_webview_0")) {
          return R.layout.cmn_login_webview;
        }
        break;
      }
      case 118746209: {
        if (tag.equals("layout/vertical_actions_layout_0")) {
          return R.layout.vertical_actions_layout;
        }
        break;
      }
      case 128362761: {
        if (tag.equals("layout/bjk_player_tab_0")) {
          return R.layout.bjk_player_tab;
        }
        break;
      }
      case 153583901: {
        if (tag.equals("layout/layout_decision_icon_0")) {
          return R.layout.layout_decision_icon;
        }
        break;
      }
      // The large-screen tag for scorecards_layout. It has no orientation part, which matches the
      // sw720dp directory getDataBinder checks for this layout.
      case 158428084: {
        if (tag.equals("layout-sw720dp/scorecards_layout_0")) {
          return R.layout.scorecards_layout;
        }
        break;
      }
      case 220077774: {
        if (tag.equals("layout/cmn_login_wrapper_0")) {
          return R.layout.cmn_login_wrapper;
        }
        break;
      }
      case 293783665: {
        if (tag.equals("layout/timer_progress_bar_0")) {
          return R.layout.timer_progress_bar;
        }
        break;
      }
      case 298478662: {
        if (tag.equals("layout/game_navigation_drawer_new_0")) {
          return R.layout.game_navigation_drawer_new;
        }
        break;
      }
      case 324020968: {
        if (tag.equals("layout/rlt_header_0")) {
          return R.layout.rlt_header;
        }
        break;
      }
      case 362153815: {
        if (tag.equals("layout/golden_chip_vertical_selector_0")) {
          return R.layout.golden_chip_vertical_selector;
        }
        break;
      }
      case 366840763: {
        if (tag.equals("layout/regulation_icons_0")) {
          return R.layout.regulation_icons;
        }
        break;
      }
      case 367079090: {
        if (tag.equals("layout/regulation_bottom_panel_login_lobby_0")) {
          return R.layout.regulation_bottom_panel_login_lobby;
        }
        break;
      }
      case 390529145: {
        if (tag.equals("layout/jackpot_item_layout_0")) {
          return R.layout.jackpot_item_layout;
        }
        break;
      }
      case 396290198: {
        if (tag.equals("layout/layout_my_bets_0")) {
          return R.layout.layout_my_bets;
        }
        break;
      }
      case 449997454: {
        if (tag.equals("layout/actions_panel_0")) {
          return R.layout.actions_panel;
        }
        break;
      }
      case 460990988: {
        if (tag.equals("layout/cmn_timer_progress_bar_0")) {
          return R.layout.cmn_timer_progress_bar;
        }
        break;
      }
      case 476488499: {
        if (tag.equals("layout/hilo_chip_view_0")) {
          return R.layout.hilo_chip_view;
        }
        break;
      }
      // Only the layout-port tag of rlt_special_small is listed. A tag for this layout from any
      // other directory returns 0 here, while getDataBinder binds it through its single bind call
      // without reading the tag.
      case 525709154: {
        if (tag.equals("layout-port/rlt_special_small_0")) {
          return R.layout.rlt_special_small;
        }
        break;
      }
      case 553280925: {
        if (tag.equals("layout/layout_bj_history_hand_info_0")) {
          return R.layout.layout_bj_history_hand_info;
        }
        break;
      }
      case 575614461: {
        if (tag.equals("layout/scorecards_layout_maximized_0")) {
          return R.layout.scorecards_layout_maximized;
        }
        break;
      }
      case 597037041: {
        if (tag.equals("layout/hilo_stake_view_0")) {
          return R.layout.hilo_stake_view;
        }
        break;
      }
      // The large portrait tag for roulette_game_content. Together with the port and default cases
      // elsewhere in this switch, it covers the same three directories that getDataBinder accepts
      // for this layout.
      case 645927789: {
        if (tag.equals("layout-sw720dp-port/roulette_game_content_0")) {
          return R.layout.roulette_game_content;
        }
        break;
      }
      case 648243990: {
        if (tag.equals("layout/dialog_jp_entry_content_0")) {
          return R.layout.dialog_jp_entry_content;
        }
        break;
      }
      case 654092609: {
        if (tag.equals("layout/bj_history_item_0")) {
          return R.layout.bj_history_item;
        }
        break;
      }
      case 697826921: {
        if (tag.equals("layout/chat_user_input_0")) {
          return R.layout.chat_user_input;
        }
        break;
      }
      case 724062332: {
        if (tag.equals("layout/new_rlt_neighbors_horizontal_0")) {
          return R.layout.new_rlt_neighbors_horizontal;
        }
        break;
      }
      case 724691440: {
        if (tag.equals("layout/roulette_main_0")) {
          return R.layout.roulette_main;
        }
        break;
      }
      case 731582502: {
        if (tag.equals("layout/lby_room_button_0")) {
          return R.layout.lby_room_button;
        }
        break;
      }
      case 752403133: {
        if (tag.equals("layout-port/roulette_game_content_0")) {
          return R.layout.roulette_game_content;
        }
        break;
      }
      case 755836653: {
        if (tag.equals("layout/layout_seat_caption_0")) {
          return R.layout.layout_seat_caption;
        }
        break;
      }
      case 771111239: {
        if (tag.equals("layout/game_italian_regulation_panel_0")) {
          return R.layout.game_italian_regulation_panel;
        }
        break;
      }
      case 777484058: {
        if (tag.equals("layout/actions_root_0")) {
          return R.layout.actions_root;
        }
        break;
      }
      case 896877949: {
        if (tag.equals("layout/bjk_drawer_content_0")) {
          return R.layout.bjk_drawer_content;
        }
        break;
      }
      case 944718413: {
        if (tag.equals("layout/buttons_0")) {
          return R.layout.buttons;
        }
        break;
      }
      case 962736626: {
        if (tag.equals("layout/chip_item_0")) {
          return R.layout.chip_item;
        }
        break;
      }
      case 1030342598: {
        if (tag.equals("layout/dialog_jp_welcome_content_0")) {
          return R.layout.dialog_jp_welcome_content;
        }
        break;
      }
      case 1161756295: {
        if (tag.equals("layout/chip_panel_0")) {
          return R.layout.chip_panel;
        }
        break;
      }
      case 1175560359: {
        if (tag.equals("layout/new_game_header_0")) {
          return R.layout.new_game_header;
        }
        break;
      }
      case 1195341150: {
        if (tag.equals("layout/layout_my_bets_item_0")) {
          return R.layout.layout_my_bets_item;
        }
        break;
      }
      case 1316655532: {
        if (tag.equals("layout/new_rlt_game_deskview_nl_0")) {
          return R.layout.new_rlt_game_deskview_nl;
        }
        break;
      }
      case 1317727428: {
        if (tag.equals("layout/new_rlt_special_horizontal_0")) {
          return R.layout.new_rlt_special_horizontal;
        }
        break;
      }
      case 1327493907: {
        if (tag.equals("layout/chat_front_layout_0")) {
          return R.layout.chat_front_layout;
        }
        break;
      }
      // As with rlt_special_small, only the portrait tag of rlt_neighbors_small appears. Any other
      // directory's tag for it gives 0.
      case 1330040426: {
        if (tag.equals("layout-port/rlt_neighbors_small_0")) {
          return R.layout.rlt_neighbors_small;
        }
        break;
      }
      case 1360576541: {
        if (tag.equals("layout/bj_leave_button_0")) {
          return R.layout.bj_leave_button;
        }
        break;
      }
      case 1372813462: {
        if (tag.equals("layout/bcr_chip_view_0")) {
          return R.layout.bcr_chip_view;
        }
        break;
      }
      case 1376098482: {
        if (tag.equals("layout/layout_bj_history_hand_0")) {
          return R.layout.layout_bj_history_hand;
        }
        break;
      }
      case 1383117751: {
        if (tag.equals("layout/switch_camera_button_0")) {
          return R.layout.switch_camera_button;
        }
        break;
      }
      case 1439780248: {
        if (tag.equals("layout/card_bubbles_view_0")) {
          return R.layout.card_bubbles_view;
        }
        break;
      }
      case 1474897824: {
        if (tag.equals("layout/sm_baccarat_droprect_0")) {
          return R.layout.sm_baccarat_droprect;
        }
        break;
      }
      case 1516015497: {
        if (tag.equals("layout/config_overlay_0")) {
          return R.layout.config_overlay;
        }
        break;
      }
      case 1538493499: {
        if (tag.equals("layout/new_rlt_french_game_desk_0")) {
          return R.layout.new_rlt_french_game_desk;
        }
        break;
      }
      // The large-screen tag for scorecards_layout_maximized. Its default-directory tag is listed
      // separately, and both yield the same id.
      case 1569846093: {
        if (tag.equals("layout-sw720dp/scorecards_layout_maximized_0")) {
          return R.layout.scorecards_layout_maximized;
        }
        break;
      }
      case 1579520895: {
        if (tag.equals("layout/layout_insurance_icon_0")) {
          return R.layout.layout_insurance_icon;
        }
        break;
      }
      case 1594088718: {
        if (tag.equals("layout/new_rlt_neighbors_vertical_0")) {
          return R.layout.new_rlt_neighbors_vertical;
        }
        break;
      }
      case 1688302718: {
        if (tag.equals("layout/bcr_vertical_chips_selector_0")) {
          return R.layout.bcr_vertical_chips_selector;
        }
        break;
      }
      case 1703852167: {
        if (tag.equals("layout/new_rlt_betting_deskview_nl_0")) {
          return R.layout.new_rlt_betting_deskview_nl;
        }
        break;
      }
      case 1708245667: {
        if (tag.equals("layout/roulette_game_content_0")) {
          return R.layout.roulette_game_content;
        }
        break;
      }
      case 1708847702: {
        if (tag.equals("layout/bj_sit_button_0")) {
          return R.layout.bj_sit_button;
        }
        break;
      }
      case 1769007958: {
        if (tag.equals("layout/new_rlt_special_vertical_0")) {
          return R.layout.new_rlt_special_vertical;
        }
        break;
      }
      // The portrait tag for layout_bj_history_hand. Its default-directory tag appears earlier in
      // the switch, so both variants resolve to one id.
      case 1809751000: {
        if (tag.equals("layout-port/layout_bj_history_hand_0")) {
          return R.layout.layout_bj_history_hand;
        }
        break;
      }
      case 1832272841: {
        if (tag.equals("layout/cmn_game_flexible_0")) {
          return R.layout.cmn_game_flexible;
        }
        break;
      }
      case 1834054262: {
        if (tag.equals("layout/rlt_footer_0")) {
          return R.layout.rlt_footer;
        }
        break;
      }
    }
    // Reached when no case matched, or when a hash matched but the text did not. Android never
    // assigns 0 as a resource id, so 0 safely means the tag names no known layout.
    return 0;
  }

  /**
   * Returns the name stored at index id in the lookup table below. For example, 0 gives "_all" and
   * 1 gives "action". Any id outside the table gives null instead of throwing.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked, so negative ids and an id equal to the table length return null
    // rather than raising ArrayIndexOutOfBoundsException. The highest id accepted is sKeys.length
    // - 1, which gives "visible".
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * A holder class: the JVM initialises it only on first access, so the name array is built the
   * first time convertBrIdToString passes its bounds check, not when the mapper is created.
   */
  private static class InnerBrLookup {
    /**
     * A name's position is its numeric id, so inserting or removing an entry shifts the id of
     * every name after it. After "_all" the names are in ascending character order, with uppercase
     * before lowercase, so "bjContext" and "bjcontext" are separate entries with consecutive ids.
     */
    static String[] sKeys = new String[]{
        "_all"
        ,"action"
        ,"actionIcon"
        ,"activePosition"
        ,"adapter"
        ,"allChips"
        ,"amount"
        ,"animationDuration"
        ,"animationUpdate"
        ,"background"
        ,"backgroundColor"
        ,"balanceManager"
        ,"bet"
        ,"betManager"
        ,"betStats"
        ,"bettingRoundOver"
        ,"bjContext"
        ,"bjcontext"
        ,"canceledHands"
        ,"cardBublesVisible"
        ,"cards"
        ,"cardsUpdate"
        ,"chip"
        ,"cleanCardBubles"
        ,"clientBalance"
        ,"closeListener"
        ,"completeBetsState"
        ,"config"
        ,"context"
        ,"controller"
        ,"currentActionType"
        ,"currentContext"
        ,"currentDecisionTime"
        ,"currentDesk"
        ,"currentNeighborsDistrict"
        ,"currentStreamType"
        ,"currentTableName"
        ,"dealerInfo"
        ,"dealerMessage"
        ,"dealerMessageText"
        ,"digitalOverlay"
        ,"disabledPositions"
        ,"discoballPortraitVisible"
        ,"discoballVisible"
        ,"earlyInsurance"
        ,"eligiblePositions"
        ,"expanded"
        ,"favorites"
        ,"focusBinding"
        ,"freeSeatsCount"
        ,"gameCode"
        ,"gameContext"
        ,"gameFlowState"
        ,"gameLimits"
        ,"goldenChips"
        ,"goldenPanelExpanded"
        ,"hand"
        ,"handleVisibility"
        ,"handler"
        ,"hasConfirmedBet"
        ,"hasJackpotBet"
        ,"hideChips"
        ,"hiloContext"
        ,"hint"
        ,"icon"
        ,"insuranceAvailable"
        ,"insured"
        ,"isEnabled"
        ,"isSplit"
        ,"isVisible"
        ,"isWatcher"
        ,"italianTableInfo"
        ,"item"
        ,"jackpotAlwaysOn"
        ,"jackpotEnabled"
        ,"jackpotImageUrl"
        ,"jackpotInfo"
        ,"jackpotLevel"
        ,"jackpotMessage"
        ,"jackpotOn"
        ,"jackpotState"
        ,"key"
        ,"levels"
        ,"listener"
        ,"lobbyBalance"
        ,"mainSeat"
        ,"manager"
        ,"menuMarginTop"
        ,"message"
        ,"model"
        ,"moreInfoClickListener"
        ,"multiplaceBetAllowed"
        ,"myLastActivePosition"
        ,"myPosition"
        ,"myPositionIndex"
        ,"name"
        ,"needDrawBubbles"
        ,"occupiedSeatsCount"
        ,"player"
        ,"playerBubbleVisible"
        ,"playerPositionStats"
        ,"popupInfo"
        ,"position"
        ,"presenter"
        ,"regularChips"
        ,"regulationContentConfig"
        ,"regulationIconsConfig"
        ,"remainingTime"
        ,"requestedSeatCount"
        ,"rouletteContext"
        ,"roundResults"
        ,"seat"
        ,"selected"
        ,"selectedChip"
        ,"selectedEarlyAction"
        ,"selectedTip"
        ,"showChips"
        ,"showGCTooltip"
        ,"showSideBets"
        ,"splitSeat"
        ,"stake"
        ,"stakeBettingMode"
        ,"stringValue"
        ,"sum"
        ,"tableTexture"
        ,"tooltipText"
        ,"tutorialClickListener"
        ,"ubjTakenSeats"
        ,"unreadMessageCount"
        ,"uri"
        ,"value"
        ,"version"
        ,"vertical"
        ,"videoSize"
        ,"viewMode"
        ,"viewModeAutoSwitchLocked"
        ,"viewModel"
        ,"visible"
    };
  }
}
