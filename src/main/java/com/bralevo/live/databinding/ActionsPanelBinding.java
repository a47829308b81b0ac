/*
 * Binds the actions_panel layout to a roulette view model, game context and controller through
 * Android data binding. The final fields hold views from the layout; those marked nullable can be
 * absent, so code using them must check for null. The layout variables are stored in protected
 * fields whose setters are abstract and supplied by a concrete subclass. All static factories end
 * in DataBindingUtil with R.layout.actions_panel and fall back to the default binding component
 * when none is given.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;

/**
 * Abstract: instances come only from the inflate and bind factories below, which resolve the
 * concrete class for this layout.
 */
public abstract class ActionsPanelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionPanelContainer;

  @Nullable
  public final PercentRelativeLayout buttonGroup;

  @Nullable
  public final ChipPanelBinding chipPanel;

  @NonNull
  public final View favouritesButton;

  @Nullable
  public final View guideline;

  @Nullable
  public final View guideline2;

  @Nullable
  public final RltRoundTimerBinding rltRoundTimer;

  @NonNull
  public final View tableModButton;

  /**
   * Backing fields for the layout variables; the getters only return them, and each stays null
   * until its setter has run.
   */
  protected RouletteViewModel mModel;

  protected GameContext mGameContext;

  protected RouletteViewController mController;

  protected ActionsPanelBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root_,
      int localFieldCount, FrameLayout actionPanelContainer, PercentRelativeLayout buttonGroup,
      ChipPanelBinding chipPanel, View favouritesButton, View guideline, View guideline2,
      RltRoundTimerBinding rltRoundTimer, View tableModButton) {
    super(bindingComponent, root_, localFieldCount);
    this.actionPanelContainer = actionPanelContainer;
    this.buttonGroup = buttonGroup;
    this.chipPanel = chipPanel;
    // Links the nested chip panel binding to this one as its container, so its rebind requests go
    // through this binding; the round timer below is linked the same way.
    setContainedBinding(this.chipPanel);
    this.favouritesButton = favouritesButton;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.rltRoundTimer = rltRoundTimer;
    setContainedBinding(this.rltRoundTimer);
    this.tableModButton = tableModButton;
  }

  public abstract void setModel(@Nullable RouletteViewModel model);

  @Nullable
  public RouletteViewModel getModel() {
    return mModel;
  }

  public abstract void setGameContext(@Nullable GameContext gameContext);

  @Nullable
  public GameContext getGameContext() {
    return mGameContext;
  }

  public abstract void setController(@Nullable RouletteViewController controller);

  @Nullable
  public RouletteViewController getController() {
    return mController;
  }

  /**
   * Uses DataBindingUtil's default component; call the four-argument overload to pass a different
   * one.
   */
  @NonNull
  public static ActionsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an already inflated actions_panel layout.
   */
  @NonNull
  public static ActionsPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When root is given it supplies layout params, and attachToRoot decides whether the view is
    // also added to it.
    return DataBindingUtil.<ActionsPanelBinding>inflate(inflater, R.layout.actions_panel, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActionsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActionsPanelBinding>inflate(inflater, R.layout.actions_panel, null, false, bindingComponent);
  }

  @NonNull
  public static ActionsPanelBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type for the given
    // layout id.
    return (ActionsPanelBinding) bind(bindingComponent, view, R.layout.actions_panel);
  }
}
