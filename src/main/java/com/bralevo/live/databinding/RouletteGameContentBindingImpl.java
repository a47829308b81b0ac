/*
 * Binds the roulette game screen layout to four variables (a view model, a roulette context, a
 * game context and a controller) and pushes their values into its views and into the bindings of
 * its included sub-layouts. Setters and observable property callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits, recomputes just the
 * values whose bits are set, writes them to views, and then runs every included binding and each
 * inflated stub binding. Bit 0x100000 means a full refresh and is part of every mask, so
 * invalidateAll reapplies everything. Click listeners forward to whichever controller is current
 * at that moment.
 */
package com.bralevo.live.databinding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.logic.ChatHandler;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.roulette.DeskType;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;

public class RouletteGameContentBindingImpl extends RouletteGameContentBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Include table for the 30 binding slots: for each parent slot it lists the tag names, the
     * slots the included bindings are stored in and their layout resources. mapBindings reads it
     * in the public constructor.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(30);
        // Parent slot 4 holds the jackpot switcher binding in slot 13 and the actions panel in
        // slot 14. The root, slot 0, holds the ticker, round timer and header in slots 16 to 18.
        sIncludes.setIncludes(4, 
            new String[] {"jackpot_switcher", "actions_panel"},
            new int[] {13, 14},
            new int[] {R.layout.jackpot_switcher,
                R.layout.actions_panel});
        sIncludes.setIncludes(6, 
            new String[] {"rlt_video_container"},
            new int[] {15},
            new int[] {R.layout.rlt_video_container});
        sIncludes.setIncludes(0, 
            new String[] {"jackpot_ticker_holder", "rlt_round_timer", "rlt_header"},
            new int[] {16, 17, 18},
            new int[] {R.layout.jackpot_ticker_holder,
                R.layout.rlt_round_timer,
                R.layout.rlt_header});
        sIncludes.setIncludes(1, 
            new String[] {"new_rlt_neighbors_horizontal", "new_rlt_special_horizontal"},
            new int[] {11, 12},
            new int[] {R.layout.new_rlt_neighbors_horizontal,
                R.layout.new_rlt_special_horizontal});
        // Views that are found by resource id rather than by binding tag, each mapped to the slot
        // its reference is stored in. Slots 19 and 24 are view stubs and are wrapped in a
        // ViewStubProxy in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.table, 19);
        sViewsWithIds.put(R.id.video_placeholder_game_round, 20);
        sViewsWithIds.put(R.id.history_container, 21);
        sViewsWithIds.put(R.id.history_view, 22);
        sViewsWithIds.put(R.id.desk_game_round_container, 23);
        sViewsWithIds.put(R.id.game_desk, 24);
        sViewsWithIds.put(R.id.video_buttons_game_placeholder, 25);
        sViewsWithIds.put(R.id.video_buttons_betting_placeholder, 26);
        sViewsWithIds.put(R.id.menu_button_holder, 27);
        sViewsWithIds.put(R.id.win_message_container, 28);
        sViewsWithIds.put(R.id.win_message_placeholder, 29);
    }
    // views
    @NonNull
    private final PercentRelativeLayout mboundView0;
    /**
     * Neighbors binding stored in slot 11. The field name follows parent slot 1, which includes
     * it.
     */
    @Nullable
    private final NewRltNeighborsHorizontalBinding mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Special bets binding from slot 12, also included in parent slot 1.
     */
    @Nullable
    private final NewRltSpecialHorizontalBinding mboundView11;
    /**
     * Video container binding from slot 15, included in parent slot 6.
     */
    @Nullable
    private final RltVideoContainerBinding mboundView6;
    // callbacks and cached values
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Game flow state seen by the previous binding pass. It is passed to setGameFlow together with
     * the new state and replaced only after that call.
     */
    private GameContext.GameFlowState mOldGameContextGameFlowState;
    // listeners
    private OnClickListenerImpl mControllerOnVideoClickAndroidViewViewOnClickListener;
    /**
     * Together with the field above, these cached listener objects are created on first use and
     * then re-pointed at the current controller, so a rebind with another controller allocates no
     * new listeners.
     */
    private OnClickListenerImpl1 mControllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mControllerOnModeSwitchAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mControllerOnMenuButtonClickAndroidViewViewOnClickListener;

    /**
     * Splits the view tree under root into 30 slots using the include and id tables, then hands
     * that array to the private constructor.
     */
    public RouletteGameContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The 12 passed to the parent matches the twelve local field ids, 0 to 11, that onFieldChange
     * dispatches on.
     */
    private RouletteGameContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (com.bralevo.live.databinding.ActionsPanelBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[23]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[24])
            , (PercentRelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (com.bralevo.live.roulette.ui.views.RouletteHistoryView) bindings[22]
            , (com.bralevo.live.databinding.JackpotSwitcherBinding) bindings[13]
            , (com.bralevo.live.databinding.JackpotTickerHolderBinding) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[27]
            , (com.bralevo.live.roulette.ui.views.AutoDisappearButton) bindings[8]
            , null
            , (com.bralevo.live.databinding.RltRoundTimerBinding) bindings[17]
            , null
            , (android.widget.Button) bindings[5]
            , (com.bralevo.live.roulette.ui.views.AutoDisappearButton) bindings[7]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , (com.bralevo.live.databinding.RltHeaderBinding) bindings[18]
            , (android.widget.Space) bindings[26]
            , (android.widget.Space) bindings[25]
            , (android.widget.RelativeLayout) bindings[6]
            , null
            , (android.widget.Space) bindings[3]
            , (android.widget.Space) bindings[20]
            , (com.bralevo.live.roulette.ui.views.WinMessageView) bindings[28]
            , (android.widget.Space) bindings[29]
            );
        // The tags served only to locate views while mapping bindings, so they are cleared once
        // each view is stored.
        this.deskBettingContainer.setTag(null);
        // The stub proxy needs this binding as its parent so that the stub's own binding, once
        // inflated, can be run from executeBindings.
        this.gameDesk.setContainingBinding(this);
        this.gamePanelContainer.setTag(null);
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (NewRltNeighborsHorizontalBinding) bindings[11];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (NewRltSpecialHorizontalBinding) bindings[12];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (RltVideoContainerBinding) bindings[15];
        setContainedBinding(this.mboundView6);
        this.menuButton.setTag(null);
        this.modeSwitchBtn.setTag(null);
        this.specialBetsBtn.setTag(null);
        this.switchCameraButtonInternal.setTag(null);
        this.table.setContainingBinding(this);
        this.videoFrame.setTag(null);
        this.videoPlaceholderBetting.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Starts with a full refresh so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: the full-refresh bit alone is enough, because
                // every mask in executeBindings contains 0x100000.
                mDirtyFlags = 0x100000L;
        }
        // Cascades the full refresh into each included binding so that they redraw as well.
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        jackpotSwitcherHolder.invalidateAll();
        actionsPanel.invalidateAll();
        mboundView6.invalidateAll();
        jackpotTicker.invalidateAll();
        rltRoundTimer.invalidateAll();
        techInfoPanel.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock first, then each included binding in
        // turn. The first one with pending work ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (jackpotSwitcherHolder.hasPendingBindings()) {
            return true;
        }
        if (actionsPanel.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (jackpotTicker.hasPendingBindings()) {
            return true;
        }
        if (rltRoundTimer.hasPendingBindings()) {
            return true;
        }
        if (techInfoPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes the numeric ids to the four setters. Any other id leaves all state unchanged and
        // makes the method return false, which signals to the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        if (89 == variableId) {
            setModel((com.bralevo.live.roulette.model.RouletteViewModel) variable);
        }
        else if (109 == variableId) {
            setRouletteContext((RouletteContext) variable);
        }
        else if (51 == variableId) {
            setGameContext((com.bralevo.live.logic.GameContext) variable);
        }
        else if (29 == variableId) {
            setController((com.bralevo.live.roulette.RouletteViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.bralevo.live.roulette.model.RouletteViewModel Model) {
        // Moves the observer from the previous model to this one under local field 4, so later
        // property changes of this model arrive in onChangeModel. A null model simply drops the
        // observer.
        updateRegistration(4, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is part of every model-dependent mask: 0x108010 for view mode, 0x110010 for
            // the desk and 0x100010 for pushing the model into the children.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setRouletteContext(@Nullable RouletteContext RouletteContext) {
        // Observed under local field 5. Bit 0x20 only selects the branch that passes the context
        // to the three children that take it.
        updateRegistration(5, RouletteContext);
        this.mRouletteContext = RouletteContext;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        // Observed under local field 6. Every game-context mask contains 0x40, so a new context
        // re-reads all of its properties in the next pass.
        updateRegistration(6, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable com.bralevo.live.roulette.RouletteViewController Controller) {
        // The controller is not observed, because there is no updateRegistration call here. Only
        // calling this setter, not a change inside the controller, rebinds the listeners.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. fieldId 0 means the whole object
        // changed, and other ids name one property. Returning true tells the caller that this
        // binding is now dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeJackpotSwitcherHolder((com.bralevo.live.databinding.JackpotSwitcherBinding) object, fieldId);
            case 1 :
                return onChangeGameContextChatHandler((com.bralevo.live.logic.ChatHandler) object, fieldId);
            case 2 :
                return onChangeJackpotTicker((com.bralevo.live.databinding.JackpotTickerHolderBinding) object, fieldId);
            case 3 :
                return onChangeGameContextJackpotInfo((com.bralevo.live.logic.bets.JackpotInfo) object, fieldId);
            case 4 :
                return onChangeModel((com.bralevo.live.roulette.model.RouletteViewModel) object, fieldId);
            case 5 :
                return onChangeRouletteContext((RouletteContext) object, fieldId);
            case 6 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
            case 7 :
                return onChangeVideoLockButton((com.bralevo.live.databinding.VideoLockButtonBinding) object, fieldId);
            case 8 :
                return onChangeActionsPanel((com.bralevo.live.databinding.ActionsPanelBinding) object, fieldId);
            case 9 :
                return onChangeRltRoundTimer((com.bralevo.live.databinding.RltRoundTimerBinding) object, fieldId);
            case 10 :
                return onChangeRltVideoContainer((com.bralevo.live.databinding.RltVideoContainerBinding) object, fieldId);
            case 11 :
                return onChangeTechInfoPanel((com.bralevo.live.databinding.RltHeaderBinding) object, fieldId);
        }
        // An unknown slot is ignored and reports no change.
        return false;
    }
    /**
     * Bit 0x1 is not tested by any mask in executeBindings, so here it only marks the binding
     * pending. The other handlers for included bindings below behave the same way with their own
     * bits.
     */
    private boolean onChangeJackpotSwitcherHolder(com.bralevo.live.databinding.JackpotSwitcherBinding JackpotSwitcherHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 belongs to the chat handler that executeBindings registers as local field 1. A
     * whole-object change and an unread-count change (0x2000) both fall under mask 0x102042, which
     * re-reads the count.
     */
    private boolean onChangeGameContextChatHandler(com.bralevo.live.logic.ChatHandler GameContextChatHandler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 128) {
            // unread message count
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJackpotTicker(com.bralevo.live.databinding.JackpotTickerHolderBinding JackpotTicker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Both bits lead into mask 0x104048, which re-reads the jackpot flag and sets the ticker's
     * visibility.
     */
    private boolean onChangeGameContextJackpotInfo(com.bralevo.live.logic.bets.JackpotInfo GameContextJackpotInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 74) {
            // jackpot enabled
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property bit feeds exactly one branch: 0x8000 the view-mode branch (0x108010) and
     * 0x10000 the desk branch (0x110010). A desk change therefore does not reload the mode
     * drawable, while a whole-model change (0x10) redoes both.
     */
    private boolean onChangeModel(com.bralevo.live.roulette.model.RouletteViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 134) {
            // view mode
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // current desk
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRouletteContext(RouletteContext RouletteContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 76 reuses bit 0x8, the jackpot info object bit. Replacing the info object on the
     * context therefore re-reads it and moves the observer onto the new object in the jackpot
     * branch.
     */
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // game flow state
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // current stream type
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 76) {
            // jackpot info
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // betting round over
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoLockButton(com.bralevo.live.databinding.VideoLockButtonBinding VideoLockButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionsPanel(com.bralevo.live.databinding.ActionsPanelBinding ActionsPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRltRoundTimer(com.bralevo.live.databinding.RltRoundTimerBinding RltRoundTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRltVideoContainer(com.bralevo.live.databinding.RltVideoContainerBinding RltVideoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTechInfoPanel(com.bralevo.live.databinding.RltHeaderBinding TechInfoPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bit layout of mDirtyFlags: 0x1 to 0x800 are the twelve observed objects by local field
        // id, 0x1000 is the controller, 0x2000 to 0x80000 are single properties and 0x100000 is a
        // full refresh. Higher bits are set only inside this pass.
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock. Changes that arrive while views are being
        // written set fresh bits in mDirtyFlags and trigger another rebind, instead of being
        // erased at the end of this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bettingRoundOver = false;
        Drawable modeSwitchBtnDrawable = null;
        View.OnClickListener controllerOnVideoClickAndroidViewViewOnClickListener = null;
        boolean chatHandlerUnreadMessageCountGt0 = false;
        Drawable switchCameraButtonDrawable = null;
        boolean jackpotEnabled = false;
        ChatHandler chatHandler = null;
        String textUnreadMessageCount = null;
        JackpotInfo jackpotInfo = null;
        // The variables are copied into locals once, so the whole pass works from one set of
        // values even if a setter runs in the middle of it.
        RouletteViewModel model = mModel;
        RouletteViewModel.ViewMode viewMode = null;
        boolean currentStreamTypeBaseNew = false;
        int currentDeskRegularVisibleViewGONE = 0;
        RouletteContext rouletteContext = mRouletteContext;
        GameContext gameContext = mGameContext;
        DeskType currentDesk = null;
        int jackpotEnabledVisibleViewGONE = 0;
        GameContext.GameFlowState gameFlowState = null;
        View.OnClickListener controllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener = null;
        int unreadMessageCount = 0;
        View.OnClickListener controllerOnModeSwitchAndroidViewViewOnClickListener = null;
        View.OnClickListener controllerOnMenuButtonClickAndroidViewViewOnClickListener = null;
        boolean currentStreamTypeBase = false;
        RouletteViewController controller = mController;
        Stream.VideoViewType currentStreamType = null;
        int bettingRoundOverInvisibleViewVISIBLE = 0;

        // UIConfigUtils.isTablet4x3() is consulted here only on a full refresh. The bits ORed in
        // record the outcome inside this pass.
        if ((dirtyFlags & 0x100000L) != 0) {
            // read UIConfigUtils.isTablet4x3()
            if (UIConfigUtils.isTablet4x3()) {
                dirtyFlags |= 0x10000000L | 0x400000000L;
            }
            else {
                dirtyFlags |= 0x8000000L | 0x200000000L;
            }
        }
        // 0x118010 is the union of the view-mode and desk masks, so the model is read only when
        // either one may have changed.
        if ((dirtyFlags & 0x118010L) != 0) {
            if ((dirtyFlags & 0x108010L) != 0) {
                if (model != null) {
                    // read model.viewMode
                    viewMode = model.getViewMode();
                }
                // read model.viewMode == ViewMode.BETTING
                boolean viewModeBetting = viewMode == RouletteViewModel.ViewMode.BETTING;
                // A null model leaves viewMode null, which is not BETTING, so the collapse
                // drawable is chosen. Only BETTING gives rlt_mode_expand.
                if (viewModeBetting) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
                // read model.viewMode == ViewMode.BETTING ? @drawable/rlt_mode_expand : @drawable/rlt_mode_collapse
                modeSwitchBtnDrawable = ((viewModeBetting) ? (getDrawableFromResource(modeSwitchBtn, R.drawable.rlt_mode_expand)) : (getDrawableFromResource(modeSwitchBtn, R.drawable.rlt_mode_collapse)));
            }
            if ((dirtyFlags & 0x110010L) != 0) {
                if (model != null) {
                    // read model.currentDesk
                    currentDesk = model.getCurrentDesk();
                }
                // read model.currentDesk == DeskType.REGULAR
                boolean currentDeskRegular = currentDesk == DeskType.REGULAR;
                // Only DeskType.REGULAR shows the desk container. Any other desk, or a null model,
                // hides it with GONE, which also gives up its layout space.
                if (currentDeskRegular) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
                // read model.currentDesk == DeskType.REGULAR ? View.VISIBLE : View.GONE
                currentDeskRegularVisibleViewGONE = ((currentDeskRegular) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // 0x1e604a is the union of every game-context and chat and jackpot mask, so no context
        // getter runs unless one of them is dirty.
        if ((dirtyFlags & 0x1e604aL) != 0) {
            if ((dirtyFlags & 0x180040L) != 0) {
                if (gameContext != null) {
                    // read gameContext.bettingRoundOver
                    bettingRoundOver = gameContext.getBettingRoundOver();
                }
                // INVISIBLE rather than GONE keeps the timer's space in the layout once the
                // betting round is over. A null context reads as not over, so the timer stays
                // visible.
                if (bettingRoundOver) {
                    dirtyFlags |= 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000L;
                }
                // read gameContext.bettingRoundOver ? View.INVISIBLE : View.VISIBLE
                bettingRoundOverInvisibleViewVISIBLE = ((bettingRoundOver) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x102042L) != 0) {
                if (gameContext != null) {
                    // read gameContext.chatHandler
                    chatHandler = gameContext.getChatHandler();
                }
                // Registering local field 1 on each pass moves the observer to the current chat
                // handler, so a replaced handler is watched and the old one released. Example: a
                // count of 3 gives the text "3" and true, while a count of 0 or no handler gives
                // "0" and false.
                updateRegistration(1, chatHandler);
                if (chatHandler != null) {
                    // read gameContext.chatHandler.unreadMessageCount
                    unreadMessageCount = chatHandler.getUnreadMessageCount();
                }
                // read gameContext.chatHandler.unreadMessageCount > 0
                chatHandlerUnreadMessageCountGt0 = (unreadMessageCount) > (0);
                // read String.valueOf(gameContext.chatHandler.unreadMessageCount)
                textUnreadMessageCount = String.valueOf(unreadMessageCount);
            }
            if ((dirtyFlags & 0x104048L) != 0) {
                if (gameContext != null) {
                    // read gameContext.jackpotInfo
                    jackpotInfo = gameContext.getJackpotInfo();
                }
                // Same re-registration for the jackpot info under field 3. A null context or null
                // info leaves jackpotEnabled false, so the ticker is set to GONE.
                updateRegistration(3, jackpotInfo);
                if (jackpotInfo != null) {
                    // read gameContext.jackpotInfo.jackpotEnabled
                    jackpotEnabled = jackpotInfo.isJackpotEnabled();
                }
                if (jackpotEnabled) {
                    dirtyFlags |= 0x100000000L;
                }
                else {
                    dirtyFlags |= 0x80000000L;
                }
                // read gameContext.jackpotInfo.jackpotEnabled ? View.VISIBLE : View.GONE
                jackpotEnabledVisibleViewGONE = ((jackpotEnabled) ? (View.VISIBLE) : (View.GONE));
            }
            // With a null context the state stays null, and null is what setGameFlow receives as
            // the new state.
            if ((dirtyFlags & 0x120040L) != 0 && gameContext != null) {
                // read gameContext.gameFlowState
                gameFlowState = gameContext.getGameFlowState();
            }
            // Only BASE is tested here. The comparison with BASE_NEW waits until bit 0x200000
            // shows that this test failed.
            if ((dirtyFlags & 0x140040L) != 0) {
                if (gameContext != null) {
                    // read gameContext.currentStreamType
                    currentStreamType = gameContext.getCurrentStreamType();
                }
                // read gameContext.currentStreamType == VideoViewType.BASE
                currentStreamTypeBase = currentStreamType == Stream.VideoViewType.BASE;
                if (currentStreamTypeBase) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        // Skipped when the controller is null, which leaves all four listener locals null, so the
        // views below get their click listeners cleared. Otherwise each cached listener object is
        // reused and re-pointed at the current controller.
        if ((dirtyFlags & 0x101000L) != 0 && controller != null) {
            // read controller::onVideoClick
            controllerOnVideoClickAndroidViewViewOnClickListener = (((mControllerOnVideoClickAndroidViewViewOnClickListener == null) ? (mControllerOnVideoClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mControllerOnVideoClickAndroidViewViewOnClickListener).setValue(controller));
            // read controller::onSwitchCameraButtonClick
            controllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener = (((mControllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener == null) ? (mControllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mControllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener).setValue(controller));
            // read controller::onModeSwitch
            controllerOnModeSwitchAndroidViewViewOnClickListener = (((mControllerOnModeSwitchAndroidViewViewOnClickListener == null) ? (mControllerOnModeSwitchAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mControllerOnModeSwitchAndroidViewViewOnClickListener).setValue(controller));
            // read controller::onMenuButtonClick
            controllerOnMenuButtonClickAndroidViewViewOnClickListener = (((mControllerOnMenuButtonClickAndroidViewViewOnClickListener == null) ? (mControllerOnMenuButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mControllerOnMenuButtonClickAndroidViewViewOnClickListener).setValue(controller));
        }
        // Bit 0x200000 is set only inside this pass, by the non-BASE outcome above, so this second
        // comparison runs only when the first one failed.
        if ((dirtyFlags & 0x200000L) != 0) {
            // read gameContext.currentStreamType == VideoViewType.BASE_NEW
            currentStreamTypeBaseNew = currentStreamType == Stream.VideoViewType.BASE_NEW;
        }
        if ((dirtyFlags & 0x140040L) != 0) {
            // read gameContext.currentStreamType == BASE || gameContext.currentStreamType == BASE_NEW
            boolean currentStreamTypeBaseOrBaseNew = ((currentStreamTypeBase) ? (true) : (currentStreamTypeBaseNew));
            if (currentStreamTypeBaseOrBaseNew) {
                dirtyFlags |= 0x4000000L;
            }
            else {
                dirtyFlags |= 0x2000000L;
            }
            // read ... ? @drawable/btn_switch_camera : @drawable/btn_switch_camera_zoomed
            switchCameraButtonDrawable = ((currentStreamTypeBaseOrBaseNew) ? (getDrawableFromResource(switchCameraButtonInternal, R.drawable.btn_switch_camera)) : (getDrawableFromResource(switchCameraButtonInternal, R.drawable.btn_switch_camera_zoomed)));
        }
        // batch finished
        if ((dirtyFlags & 0x100040L) != 0) {
                // A new or wholly changed game context is pushed into every included binding that
                // takes it. The round timer's setter is named setContext.
                this.actionsPanel.setGameContext(gameContext);
                this.jackpotSwitcherHolder.setGameContext(gameContext);
                this.jackpotTicker.setGameContext(gameContext);
                this.rltRoundTimer.setContext(gameContext);
                this.techInfoPanel.setGameContext(gameContext);
        }
        if ((dirtyFlags & 0x101000L) != 0) {
                // The controller reaches the child bindings here, while the four views below get
                // the listeners prepared earlier in the pass.
                this.actionsPanel.setController(controller);
                this.mboundView1.setController(controller);
                this.mboundView11.setController(controller);
                this.mboundView6.setController(controller);
                // A null local here removes the handler set by an earlier pass.
                this.menuButton.setOnClickListener(controllerOnMenuButtonClickAndroidViewViewOnClickListener);
                this.modeSwitchBtn.setOnClickListener(controllerOnModeSwitchAndroidViewViewOnClickListener);
                this.switchCameraButtonInternal.setOnClickListener(controllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener);
                this.videoFrame.setOnClickListener(controllerOnVideoClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x100010L) != 0) {
                // The model goes to six children, and to the header binding through its
                // setViewModel.
                this.actionsPanel.setModel(model);
                this.jackpotSwitcherHolder.setModel(model);
                this.jackpotTicker.setModel(model);
                this.mboundView1.setModel(model);
                this.mboundView11.setModel(model);
                this.mboundView6.setModel(model);
                this.techInfoPanel.setViewModel(model);
        }
        if ((dirtyFlags & 0x100020L) != 0) {
                // Only these three children take the roulette context.
                this.jackpotSwitcherHolder.setRouletteContext(rouletteContext);
                this.mboundView1.setRouletteContext(rouletteContext);
                this.mboundView11.setRouletteContext(rouletteContext);
        }
        if ((dirtyFlags & 0x104048L) != 0) {
                // Visibility is applied to the ticker's root view, so the whole included layout
                // shows or hides.
                this.jackpotTicker.getRoot().setVisibility(jackpotEnabledVisibleViewGONE);
        }
        if ((dirtyFlags & 0x120040L) != 0) {
                // This must run before mOldGameContextGameFlowState is overwritten further down,
                // otherwise setGameFlow would receive the new state as the old one too. On the
                // first pass the old state is null.
                com.bralevo.live.roulette.RouletteViewController.setGameFlow(this.mboundView0, mOldGameContextGameFlowState, gameFlowState);
        }
        if ((dirtyFlags & 0x108010L) != 0) {
                // The view-mode adapter is applied to the root layout, and the mode button gets
                // the drawable chosen above.
                com.bralevo.live.roulette.RouletteViewController.setViewMode(this.mboundView0, viewMode);
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.modeSwitchBtn, modeSwitchBtnDrawable);
        }
        if ((dirtyFlags & 0x102042L) != 0) {
                // The badge text is always the count, even 0; visibility comes from the count > 0
                // test.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, textUnreadMessageCount);
                this.mboundView10.setVisibility(com.bralevo.live.utils.LayoutBindingUtils.convertBoolToVisibility(chatHandlerUnreadMessageCountGt0));
        }
        if ((dirtyFlags & 0x110010L) != 0) {
                // mboundView2 is the container the desk test above shows or hides.
                this.mboundView2.setVisibility(currentDeskRegularVisibleViewGONE);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
                // Same rule for the round timer: visibility goes on its root view.
                this.rltRoundTimer.getRoot().setVisibility(bettingRoundOverInvisibleViewVISIBLE);
        }
        if ((dirtyFlags & 0x100000L) != 0) {
                // The special bets listener never changes, so it is attached only on a full
                // refresh and looks up the controller when clicked. getFraction with base 1 and
                // parent base 1 returns the raw fraction, which sets the width percent and the
                // aspect ratio of the betting video placeholder, with separate values on 4:3
                // tablets.
                this.specialBetsBtn.setOnClickListener(mCallback3);
                // read UIConfigUtils.isTablet4x3() ? @fraction/roulette_small_video_width_4x3 : @fraction/roulette_small_video_width
                com.bralevo.live.utils.LayoutBindingUtils.setLayoutWidthPercent(this.videoPlaceholderBetting, ((UIConfigUtils.isTablet4x3()) ? (this.videoPlaceholderBetting.getResources().getFraction(R.fraction.roulette_small_video_width_4x3, 1, 1)) : (this.videoPlaceholderBetting.getResources().getFraction(R.fraction.roulette_small_video_width, 1, 1))));
                // read UIConfigUtils.isTablet4x3() ? @fraction/video_placeholder_betting_ar_4x3 : @fraction/video_placeholder_betting_ar
                com.bralevo.live.utils.LayoutBindingUtils.setLayoutAspectRatio(this.videoPlaceholderBetting, ((UIConfigUtils.isTablet4x3()) ? (this.videoPlaceholderBetting.getResources().getFraction(R.fraction.video_placeholder_betting_ar_4x3, 1, 1)) : (this.videoPlaceholderBetting.getResources().getFraction(R.fraction.video_placeholder_betting_ar, 1, 1))));
        }
        if ((dirtyFlags & 0x140040L) != 0) {
                // Applies the drawable chosen from the stream type.
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.switchCameraButtonInternal, switchCameraButtonDrawable);
        }
        if ((dirtyFlags & 0x120040L) != 0) {
            // Stored only after setGameFlow above, so the next pass hands this state over as the
            // old one.
            mOldGameContextGameFlowState = gameFlowState;
        }
        // Included bindings run after their variables were set above, so they show this pass's
        // values at once rather than on a later frame.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(jackpotSwitcherHolder);
        executeBindingsOn(actionsPanel);
        executeBindingsOn(mboundView6);
        executeBindingsOn(jackpotTicker);
        executeBindingsOn(rltRoundTimer);
        executeBindingsOn(techInfoPanel);
        // A stub binding exists only after its stub has been inflated. Until then getBinding
        // returns null and nothing is run.
        if (gameDesk.getBinding() != null) {
            executeBindingsOn(gameDesk.getBinding());
        }
        if (table.getBinding() != null) {
            executeBindingsOn(table.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller
        com.bralevo.live.roulette.RouletteViewController controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull = false;



        // The controller is read when the click happens, not at bind time, so a controller set
        // after the last rebind is used. With no controller the click does nothing.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {


            // The special bets button always asks for DeskType.SPECIAL. Whether a desk change
            // follows is up to the controller.
            controller.changeDesk(DeskType.SPECIAL);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The controller this listener forwards to, replaced by each setValue call.
         */
        private com.bralevo.live.roulette.RouletteViewController value;
        public OnClickListenerImpl setValue(com.bralevo.live.roulette.RouletteViewController value) {
            this.value = value;
            // Returning null for a null controller lets the caller pass the result straight to
            // setOnClickListener and so clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Clicks forward to the controller from the last setValue. setValue hands this
            // listener out only when that controller is non-null.
            this.value.onVideoClick(arg0);
        }
    }
    /**
     * Same pattern as the class above, forwarding the clicked view to onSwitchCameraButtonClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.bralevo.live.roulette.RouletteViewController value;
        public OnClickListenerImpl1 setValue(com.bralevo.live.roulette.RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSwitchCameraButtonClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onModeSwitch.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.bralevo.live.roulette.RouletteViewController value;
        public OnClickListenerImpl2 setValue(com.bralevo.live.roulette.RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onModeSwitch(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onMenuButtonClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.bralevo.live.roulette.RouletteViewController value;
        public OnClickListenerImpl3 setValue(com.bralevo.live.roulette.RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMenuButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
