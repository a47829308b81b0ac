/*
 * Declares the shared binding type for the roulette game content layout: view references, nested
 * panel bindings and four variables: controller, game context, model and roulette context. The
 * constructor stores each view and registers each nested binding as contained, so those bindings
 * are handled along with this one. Setters are abstract and left to concrete subclasses, while the
 * getters return the protected fields those subclasses write. The static inflate and bind methods
 * resolve the concrete binding from the layout id.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;

public abstract class RouletteGameContentBinding extends ViewDataBinding {

    // views
    @Nullable
    public final ActionsPanelBinding actionsPanel;
    @NonNull
    public final android.widget.FrameLayout deskBettingContainer;
    @NonNull
    public final android.view.View deskGameRoundContainer;
    @Nullable
    public final ViewStubProxy gameDesk;
    @Nullable
    public final android.support.percent.PercentRelativeLayout gamePanelContainer;
    @Nullable
    public final LinearLayout historyContainer;
    @NonNull
    public final com.bralevo.live.roulette.ui.views.RouletteHistoryView historyView;
    @Nullable
    public final JackpotSwitcherBinding jackpotSwitcherHolder;
    @Nullable
    public final JackpotTickerHolderBinding jackpotTicker;
    @NonNull
    public final TextView menuButton;
    @NonNull
    public final android.widget.FrameLayout menuButtonHolder;
    @Nullable
    public final com.bralevo.live.roulette.ui.views.AutoDisappearButton modeSwitchBtn;
    @Nullable
    public final android.support.percent.PercentRelativeLayout parentContainer;
    @Nullable
    public final RltRoundTimerBinding rltRoundTimer;
    @Nullable
    public final RltVideoContainerBinding rltVideoContainer;
    @NonNull
    public final Button specialBetsBtn;
    @NonNull
    public final com.bralevo.live.roulette.ui.views.AutoDisappearButton switchCameraButtonInternal;
    @NonNull
    public final ViewStubProxy table;
    @Nullable
    public final RltHeaderBinding techInfoPanel;
    @Nullable
    public final Space videoButtonsBettingPlaceholder;
    @Nullable
    public final Space videoButtonsGamePlaceholder;
    @NonNull
    public final android.widget.RelativeLayout videoFrame;
    @Nullable
    public final VideoLockButtonBinding videoLockButton;
    @NonNull
    public final Space videoPlaceholderBetting;
    @NonNull
    public final Space videoPlaceholderGameRound;
    @NonNull
    public final com.bralevo.live.roulette.ui.views.WinMessageView winMessageContainer;
    @NonNull
    public final Space winMessagePlaceholder;
    // variables
    protected RouletteViewController mController;
    protected GameContext mGameContext;
    protected RouletteViewModel mModel;
    protected RouletteContext mRouletteContext;

    /**
     * _localFieldCount is passed straight to the base class as the number of observable slots the
     * subclass will register.
     */
    protected RouletteGameContentBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root, int _localFieldCount
        , ActionsPanelBinding actionsPanel
        , android.widget.FrameLayout deskBettingContainer
        , android.view.View deskGameRoundContainer
        , ViewStubProxy gameDesk
        , android.support.percent.PercentRelativeLayout gamePanelContainer
        , LinearLayout historyContainer
        , com.bralevo.live.roulette.ui.views.RouletteHistoryView historyView
        , JackpotSwitcherBinding jackpotSwitcherHolder
        , JackpotTickerHolderBinding jackpotTicker
        , TextView menuButton
        , android.widget.FrameLayout menuButtonHolder
        , com.bralevo.live.roulette.ui.views.AutoDisappearButton modeSwitchBtn
        , android.support.percent.PercentRelativeLayout parentContainer
        , RltRoundTimerBinding rltRoundTimer
        , RltVideoContainerBinding rltVideoContainer
        , Button specialBetsBtn
        , com.bralevo.live.roulette.ui.views.AutoDisappearButton switchCameraButtonInternal
        , ViewStubProxy table
        , RltHeaderBinding techInfoPanel
        , Space videoButtonsBettingPlaceholder
        , Space videoButtonsGamePlaceholder
        , android.widget.RelativeLayout videoFrame
        , VideoLockButtonBinding videoLockButton
        , Space videoPlaceholderBetting
        , Space videoPlaceholderGameRound
        , com.bralevo.live.roulette.ui.views.WinMessageView winMessageContainer
        , Space winMessagePlaceholder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsPanel = actionsPanel;
        // Registers the nested binding as contained, so it is handled together with this binding.
        setContainedBinding(this.actionsPanel);
        this.deskBettingContainer = deskBettingContainer;
        this.deskGameRoundContainer = deskGameRoundContainer;
        this.gameDesk = gameDesk;
        this.gamePanelContainer = gamePanelContainer;
        this.historyContainer = historyContainer;
        this.historyView = historyView;
        this.jackpotSwitcherHolder = jackpotSwitcherHolder;
        setContainedBinding(this.jackpotSwitcherHolder);
        this.jackpotTicker = jackpotTicker;
        setContainedBinding(this.jackpotTicker);
        this.menuButton = menuButton;
        this.menuButtonHolder = menuButtonHolder;
        this.modeSwitchBtn = modeSwitchBtn;
        this.parentContainer = parentContainer;
        this.rltRoundTimer = rltRoundTimer;
        setContainedBinding(this.rltRoundTimer);
        this.rltVideoContainer = rltVideoContainer;
        setContainedBinding(this.rltVideoContainer);
        this.specialBetsBtn = specialBetsBtn;
        this.switchCameraButtonInternal = switchCameraButtonInternal;
        this.table = table;
        this.techInfoPanel = techInfoPanel;
        setContainedBinding(this.techInfoPanel);
        this.videoButtonsBettingPlaceholder = videoButtonsBettingPlaceholder;
        this.videoButtonsGamePlaceholder = videoButtonsGamePlaceholder;
        this.videoFrame = videoFrame;
        this.videoLockButton = videoLockButton;
        setContainedBinding(this.videoLockButton);
        this.videoPlaceholderBetting = videoPlaceholderBetting;
        this.videoPlaceholderGameRound = videoPlaceholderGameRound;
        this.winMessageContainer = winMessageContainer;
        this.winMessagePlaceholder = winMessagePlaceholder;
    }
    /**
     * Each abstract setter must store its value in the matching protected field for the getter
     * below to return it.
     */
    public abstract void setController(@Nullable RouletteViewController Controller);
    public abstract void setGameContext(@Nullable GameContext GameContext);
    public abstract void setModel(@Nullable RouletteViewModel Model);
    public abstract void setRouletteContext(@Nullable RouletteContext RouletteContext);
    @Nullable
    public RouletteViewModel getModel() {
        // Returns null until setModel has stored a value.
        return mModel;
    }
    @Nullable
    public RouletteContext getRouletteContext() {
        return mRouletteContext;
    }
    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }
    @Nullable
    public RouletteViewController getController() {
        return mController;
    }
    @NonNull
    public static RouletteGameContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component. The four-argument form passes the layout id
        // to DataBindingUtil, which picks the concrete binding class.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouletteGameContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouletteGameContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouletteGameContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RouletteGameContentBinding>inflate(inflater, com.bralevo.live.R.layout.roulette_game_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RouletteGameContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, like the three-argument form called with
        // a null root and false.
        return DataBindingUtil.<RouletteGameContentBinding>inflate(inflater, com.bralevo.live.R.layout.roulette_game_content, null, false, bindingComponent);
    }
    @NonNull
    public static RouletteGameContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding class registered for this layout id on the given view and casts the
        // result to this base type.
        return (RouletteGameContentBinding)bind(bindingComponent, view, com.bralevo.live.R.layout.roulette_game_content);
    }
}
