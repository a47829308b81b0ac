/*
 * Declares the typed binding for the blackjack drawer content layout. Final fields hold the
 * inflated views and included sub-bindings, and five protected fields hold the game objects the
 * layout binds to. Concrete subclasses pass every view through the protected constructor and
 * implement the abstract setters, which fill the fields that the getters read. Callers obtain an
 * instance through inflate or bind, then supply the game objects through the setters.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.PhoneBjController;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.bj.views.CardBubblesView;
import com.bralevo.live.bj.views.desk.BettingPositionsView;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.ui.ChatButton;
import com.bralevo.live.ui.views.VideoScalerLayout;

public abstract class BjkDrawerContentBinding extends ViewDataBinding {
  /**
   * Game objects used by the layout's binding expressions; each stays null until the matching
   * abstract setter in a subclass stores it.
   */
  protected BetManager mBetManager;

  protected BJContext mBjContext;

  protected PhoneBjController mController;

  protected GameContext mGameContext;

  protected BlackjackViewModel mModel;

  @NonNull
  public final View actionInsuranceContainer;

  @NonNull
  public final View actionPanelContainer;

  @Nullable
  public final LinearLayout actionPanelContainerWrapper;

  @Nullable
  public final LinearLayout actionsAndChips;

  @NonNull
  public final BettingPositionsView bettingPositionsView;

  @NonNull
  public final CardBubblesView bjkCardsOverlay;

  @NonNull
  public final ChatButton chatButton;

  /**
   * Nested binding for an included layout; like header, techInfo, timer and watcherView it is
   * registered below with setContainedBinding.
   */
  @Nullable
  public final ChipPanelBinding chipPanel;

  @Nullable
  public final LinearLayout chipPanelContainer;

  @NonNull
  public final View discoBall;

  @Nullable
  public final NewGameHeaderBinding header;

  @NonNull
  public final TextView limitsValue;

  @NonNull
  public final TextView menuButton;

  @NonNull
  public final FrameLayout menuButtonHolder;

  @NonNull
  public final TextView tableValue;

  @Nullable
  public final NewTechInfoPanelBinding techInfo;

  @Nullable
  public final TimerProgressBarBinding timer;

  @Nullable
  public final View videoContainer;

  @NonNull
  public final VideoScalerLayout videoFrame;

  @Nullable
  public final WatcherViewBinding watcherView;

  protected BjkDrawerContentBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount,
      View actionInsuranceContainer, View actionPanelContainer, LinearLayout actionPanelContainerWrapper,
      LinearLayout actionsAndChips, BettingPositionsView bettingPositionsView,
      CardBubblesView bjkCardsOverlay, ChatButton chatButton, ChipPanelBinding chipPanel,
      LinearLayout chipPanelContainer, View discoBall, NewGameHeaderBinding header,
      TextView limitsValue, TextView menuButton, FrameLayout menuButtonHolder,
      TextView tableValue, NewTechInfoPanelBinding techInfo, TimerProgressBarBinding timer,
      View videoContainer, VideoScalerLayout videoFrame, WatcherViewBinding watcherView) {
    // localFieldCount sizes the base class's table of observed objects, one slot per observable
    // variable or included binding that the subclass registers.
    super(bindingComponent, root, localFieldCount);
    this.actionInsuranceContainer = actionInsuranceContainer;
    this.actionPanelContainer = actionPanelContainer;
    this.actionPanelContainerWrapper = actionPanelContainerWrapper;
    this.actionsAndChips = actionsAndChips;
    this.bettingPositionsView = bettingPositionsView;
    this.bjkCardsOverlay = bjkCardsOverlay;
    this.chatButton = chatButton;
    this.chipPanel = chipPanel;
    // Each included binding is registered right after assignment so it is tied to this parent
    // binding; plain views need no registration.
    setContainedBinding(this.chipPanel);
    this.chipPanelContainer = chipPanelContainer;
    this.discoBall = discoBall;
    this.header = header;
    setContainedBinding(this.header);
    this.limitsValue = limitsValue;
    this.menuButton = menuButton;
    this.menuButtonHolder = menuButtonHolder;
    this.tableValue = tableValue;
    this.techInfo = techInfo;
    setContainedBinding(this.techInfo);
    this.timer = timer;
    setContainedBinding(this.timer);
    this.videoContainer = videoContainer;
    this.videoFrame = videoFrame;
    this.watcherView = watcherView;
    setContainedBinding(this.watcherView);
  }

  /**
   * Writing the field, marking it dirty and scheduling a rebind are left to the concrete subclass;
   * the getter only returns the stored value.
   */
  public abstract void setGameContext(@Nullable GameContext gameContext);

  @Nullable
  public GameContext getGameContext() {
    return mGameContext;
  }

  public abstract void setBetManager(@Nullable BetManager betManager);

  @Nullable
  public BetManager getBetManager() {
    return mBetManager;
  }

  public abstract void setBjContext(@Nullable BJContext bjContext);

  @Nullable
  public BJContext getBjContext() {
    return mBjContext;
  }

  public abstract void setModel(@Nullable BlackjackViewModel model);

  @Nullable
  public BlackjackViewModel getModel() {
    return mModel;
  }

  public abstract void setController(@Nullable PhoneBjController controller);

  @Nullable
  public PhoneBjController getController() {
    return mController;
  }

  @NonNull
  public static BjkDrawerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overloads pass DataBindingUtil's default binding component, so every path ends in
    // the four-argument inflate or the two-argument bind.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BjkDrawerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BjkDrawerContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BjkDrawerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate builds the concrete subclass registered for
    // R.layout.bjk_drawer_content, which is why the cast holds; with attachToRoot true the view is
    // also added to root.
    return (BjkDrawerContentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.bjk_drawer_content, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BjkDrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return (BjkDrawerContentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.bjk_drawer_content, null, false, bindingComponent);
  }

  @NonNull
  public static BjkDrawerContentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from bjk_drawer_content; the base bind looks up the matching
    // subclass from the layout id.
    return (BjkDrawerContentBinding)bind(bindingComponent, view, R.layout.bjk_drawer_content);
  }
}
