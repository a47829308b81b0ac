/*
 * Binds a roulette game screen's view tree to four variables (a RouletteViewModel, a
 * RouletteContext, a GameContext and a RouletteViewController), to nine included child bindings
 * and to two view stubs. Setters and observable-change callbacks only record what changed as bits
 * in the shared mDirtyFlags word, holding the lock on this instance, and then ask for a rebind.
 * executeBindings later takes and clears that word, recomputes only the values whose bits are set,
 * writes them into views, passes the variables down to the child bindings and then runs each
 * child's own pending bindings. The constructor maps the view tree first, and invalidateAll then
 * marks everything dirty so the first pass fills every view.
 */
package com.bralevo.live.databinding;

import android.databinding.ViewStubProxy;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.logic.ChatHandler;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.roulette.DeskType;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.utils.LayoutBindingUtils;

/**
 * Concrete binding for one layout variant: the superclass receives the views this variant has, and
 * null for the slots it lacks, so any code that reads those superclass fields must allow for null.
 */
public class RouletteGameContentBindingPortImpl extends RouletteGameContentBinding  {

    /**
     * Describes which included layouts sit under which parent slot. For example, slot 0 (the root)
     * holds four includes, which go into slots 11, 14, 18 and 19 of the 30-entry bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array, so
     * mapBindings can place them without a layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 30 must equal the slot count passed to mapBindings in the public constructor,
        // and every index used below must stay below it.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(30);
        // The parent slot 4 is the RelativeLayout that the constructor later reads from
        // bindings[4]. Its single include lands in slot 15.
        sIncludes.setIncludes(4, 
            new String[] {"rlt_video_container"},
            new int[] {15},
            new int[] {R.layout.rlt_video_container});
        // Slot 5 is the plain View from bindings[5]. The small neighbors and special layouts go
        // into slots 16 and 17.
        sIncludes.setIncludes(5, 
            new String[] {"rlt_neighbors_small","rlt_special_small"},
            new int[] {16,17},
            new int[] {R.layout.rlt_neighbors_small,
                R.layout.rlt_special_small});
        // Slot 1 is the FrameLayout from bindings[1]. The vertical neighbors and special layouts
        // go into slots 12 and 13.
        sIncludes.setIncludes(1, 
            new String[] {"new_rlt_neighbors_vertical","new_rlt_special_vertical"},
            new int[] {12,13},
            new int[] {R.layout.new_rlt_neighbors_vertical,
                R.layout.new_rlt_special_vertical});
        sIncludes.setIncludes(0, 
            new String[] {"jackpot_switcher","actions_panel","jackpot_ticker_holder","rlt_header"},
            new int[] {11,14,18,19},
            new int[] {R.layout.jackpot_switcher,
                R.layout.actions_panel,
                R.layout.jackpot_ticker_holder,
                R.layout.rlt_header});
        // Slots 20 to 29 follow directly after the include slots, so the two ranges never overlap.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.table, 20);
        sViewsWithIds.put(R.id.video_placeholder_game_round, 21);
        sViewsWithIds.put(R.id.game_desk, 22);
        sViewsWithIds.put(R.id.history_view, 23);
        sViewsWithIds.put(R.id.win_message_container, 24);
        sViewsWithIds.put(R.id.win_message_placeholder, 25);
        sViewsWithIds.put(R.id.menu_button_holder, 26);
        sViewsWithIds.put(R.id.video_buttons_game_placeholder, 27);
        sViewsWithIds.put(R.id.video_buttons_betting_placeholder, 28);
        sViewsWithIds.put(R.id.special_bets_btn, 29);
    }
    /**
     * Included binding read from slot 12. It receives the controller, model and roulette context
     * in executeBindings and is invalidated and flushed together with the other children.
     */
    @Nullable
    private final com.bralevo.live.databinding.NewRltNeighborsVerticalBinding mboundView11;
    /**
     * Unread chat counter text view from slot 10. Its text and visibility follow the chat
     * handler's unread message count.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Included binding read from slot 13. It is driven by the same three variables as the binding
     * from slot 12.
     */
    @Nullable
    private final com.bralevo.live.databinding.NewRltSpecialVerticalBinding mboundView131;
    @Nullable
    private final com.bralevo.live.databinding.RltNeighborsSmallBinding mboundView151;
    @Nullable
    private final com.bralevo.live.databinding.RltSpecialSmallBinding mboundView161;
    /**
     * FrameLayout from slot 2. It is shown only while the model's current desk is REGULAR.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * FrameLayout from slot 6. It shares the same REGULAR-desk visibility as the FrameLayout from
     * slot 2.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView21;
    /**
     * Each listener field below is created on first use and then reused across rebinds, with only
     * its controller reference replaced.
     */
    private OnClickListenerImpl mControllerOnVideoClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mControllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mControllerOnModeSwitchAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mControllerOnMenuButtonClickAndroidViewViewOnClickListener;
    /**
     * Game flow state written by the previous pass. setGameFlow needs it to compare the previous
     * state with the new one.
     */
    private GameContext.GameFlowState mOldGameContextGameFlowState;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * the single full-refresh bit before any pass runs.
     */
    private long mDirtyFlags = -1L;  // initialize

    /**
     * mapBindings walks the root view once, using sIncludes and sViewsWithIds to fill a 30-slot
     * array of views and child bindings, which the private constructor then unpacks.
     */
    public RouletteGameContentBindingPortImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private RouletteGameContentBindingPortImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of local observer slots, which matches case ids 0 to 11 in
        // onFieldChange. Each later argument is cast from its bindings slot in the superclass's
        // parameter order.
        super(bindingComponent, root, 12
            , (com.bralevo.live.databinding.ActionsPanelBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[22])
            , null
            , null
            , (com.bralevo.live.roulette.ui.views.RouletteHistoryView) bindings[23]
            , (com.bralevo.live.databinding.JackpotSwitcherBinding) bindings[11]
            , (com.bralevo.live.databinding.JackpotTickerHolderBinding) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[26]
            , (com.bralevo.live.roulette.ui.views.AutoDisappearButton) bindings[9]
            , (PercentRelativeLayout) bindings[0]
            , null
            , (com.bralevo.live.databinding.RltVideoContainerBinding) bindings[15]
            , (android.widget.Button) bindings[29]
            , (com.bralevo.live.roulette.ui.views.AutoDisappearButton) bindings[8]
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[20])
            , (com.bralevo.live.databinding.RltHeaderBinding) bindings[19]
            , (android.widget.Space) bindings[28]
            , (android.widget.Space) bindings[27]
            , (RelativeLayout) bindings[4]
            , null
            , (android.widget.Space) bindings[3]
            , (android.widget.Space) bindings[21]
            , (com.bralevo.live.roulette.ui.views.WinMessageView) bindings[24]
            , (android.widget.Space) bindings[25]
            );
        // Clears the tag on each view that was located by its layout tag, so that tag no longer
        // stays on the live view.
        this.deskBettingContainer.setTag(null);
        this.deskGameRoundContainer.setTag(null);
        // Ties the game desk stub to this binding, so the binding it inflates is attached to this
        // one. executeBindings flushes it only after inflation.
        this.gameDesk.setContainingBinding(this);
        this.mboundView11 = (com.bralevo.live.databinding.NewRltNeighborsVerticalBinding) bindings[12];
        // Registers the included binding as a child, so its changes and lifecycle follow this
        // binding.
        setContainedBinding(this.mboundView11);
        this.mboundView13 = (android.widget.TextView) bindings[10];
        this.mboundView13.setTag(null);
        this.mboundView131 = (com.bralevo.live.databinding.NewRltSpecialVerticalBinding) bindings[13];
        setContainedBinding(this.mboundView131);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView151 = (com.bralevo.live.databinding.RltNeighborsSmallBinding) bindings[16];
        setContainedBinding(this.mboundView151);
        this.mboundView161 = (com.bralevo.live.databinding.RltSpecialSmallBinding) bindings[17];
        setContainedBinding(this.mboundView161);
        this.mboundView21 = (android.widget.FrameLayout) bindings[6];
        this.mboundView21.setTag(null);
        this.menuButton.setTag(null);
        this.modeSwitchBtn.setTag(null);
        this.parentContainer.setTag(null);
        this.switchCameraButtonInternal.setTag(null);
        this.table.setContainingBinding(this);
        this.videoFrame.setTag(null);
        this.videoPlaceholderBetting.setTag(null);
        // Marks the root view as belonging to this binding. This must happen before invalidateAll
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        jackpotSwitcherHolder.invalidateAll();
        mboundView11.invalidateAll();
        mboundView131.invalidateAll();
        actionsPanel.invalidateAll();
        rltVideoContainer.invalidateAll();
        mboundView151.invalidateAll();
        mboundView161.invalidateAll();
        jackpotTicker.invalidateAll();
        techInfoPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (jackpotSwitcherHolder.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView131.hasPendingBindings()) {
            return true;
        }
        if (actionsPanel.hasPendingBindings()) {
            return true;
        }
        if (rltVideoContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView151.hasPendingBindings()) {
            return true;
        }
        if (mboundView161.hasPendingBindings()) {
            return true;
        }
        if (jackpotTicker.hasPendingBindings()) {
            return true;
        }
        if (techInfoPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (89 == variableId) {
            setModel((com.bralevo.live.roulette.model.RouletteViewModel) variable);
        }
        else if (109 == variableId) {
            setRouletteContext((com.bralevo.live.roulette.RouletteContext) variable);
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
        updateRegistration(4, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setRouletteContext(@Nullable com.bralevo.live.roulette.RouletteContext RouletteContext) {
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
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
                return onChangeRouletteContext((com.bralevo.live.roulette.RouletteContext) object, fieldId);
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
        return false;
    }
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
     * Property id 0 (whole object changed) sets 0x2, and property id 128 sets 0x2000. Both bits
     * fall inside mask 0x82042, so either one refreshes the unread counter text and its
     * visibility.
     */
    private boolean onChangeGameContextChatHandler(com.bralevo.live.logic.ChatHandler GameContextChatHandler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJackpotTicker(com.bralevo.live.databinding.JackpotTickerHolderBinding JackpotTickerHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property id 0 sets 0x8 and property id 74 sets 0x4000. Both fall inside mask 0x84048, which
     * recomputes the jackpot ticker visibility and the video placeholder top margin.
     */
    private boolean onChangeGameContextJackpotInfo(com.bralevo.live.logic.bets.JackpotInfo GameContextJackpotInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property id 0 sets 0x10, which refreshes everything derived from the model. Id 134 sets
     * 0x8000, which only reaches mask 0x88010 (view mode and mode icon). Id 33 sets 0x10000, which
     * only reaches mask 0x90010 (desk visibility).
     */
    private boolean onChangeModel(com.bralevo.live.roulette.model.RouletteViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRouletteContext(com.bralevo.live.roulette.RouletteContext RouletteContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 52 sets 0x20000, which only reaches the game flow block (mask 0xa0040). Id 35 sets
     * 0x40000, which only reaches the stream type block (mask 0xc0040). Id 76 sets 0x8, the same
     * bit as a jackpot info change, because the jackpot info object read from the context has to
     * be read again.
     */
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x80 through 0x800, set by this handler and the following ones, make hasPendingBindings
     * true, but no mask in executeBindings tests them.
     */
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float videoPlaceholderBettingMarginTop = 0;
        Drawable modeSwitchBtnDrawable = null;
        View.OnClickListener controllerOnVideoClickAndroidViewViewOnClickListener = null;
        boolean gameContextChatHandlerHasUnreadMessages = false;
        Drawable switchCameraButtonInternalDrawable = null;
        boolean gameContextJackpotInfoJackpotEnabled = false;
        ChatHandler gameContextChatHandler = null;
        String gameContextChatHandlerUnreadMessageCountString = null;
        JackpotInfo gameContextJackpotInfo = null;
        RouletteViewModel model = mModel;
        RouletteViewModel.ViewMode modelViewMode = null;
        boolean videoStreamTypeBaseNew = false;
        int modelCurrentDeskVisibility = 0;
        RouletteContext rouletteContext = mRouletteContext;
        GameContext gameContext = mGameContext;
        DeskType modelCurrentDesk = null;
        int gameContextJackpotInfoJackpotEnabledVisibility = 0;
        GameContext.GameFlowState gameContextGameFlowState = null;
        View.OnClickListener controllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener = null;
        int gameContextChatHandlerUnreadMessageCount = 0;
        View.OnClickListener controllerOnModeSwitchAndroidViewViewOnClickListener = null;
        View.OnClickListener controllerOnMenuButtonClickAndroidViewViewOnClickListener = null;
        boolean videoStreamTypeBase = false;
        RouletteViewController controller = mController;
        Stream.VideoViewType videoStreamType = null;
        // Mask 0x98010 combines the model bit, the full-refresh bit and model property ids 134 and
        // 33, so the model is read only when something that depends on it changed.
        if ((dirtyFlags & 0x98010L) != 0) {
            if ((dirtyFlags & 0x88010L) != 0) {
                // If the model is null, modelViewMode stays null, the BETTING test below is false,
                // and the collapse icon is chosen.
                if (model != null) {
                    // read model.viewMode
                    modelViewMode = model.getViewMode();
                }
                boolean modelViewModeBetting = modelViewMode == RouletteViewModel.ViewMode.BETTING;
                // Bits from 0x100000 upward record which arm a condition took, in the local copy
                // only. In this method, only 0x100000 is tested again later.
                if((dirtyFlags & 0x88010L) != 0) {
                    if(modelViewModeBetting) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // betting mode shows the expand icon, game mode the collapse icon
                modeSwitchBtnDrawable = (modelViewModeBetting) ? (getDrawableFromResource(modeSwitchBtn, R.drawable.rlt_mode_expand)) : (getDrawableFromResource(modeSwitchBtn, R.drawable.rlt_mode_collapse));
            }
            if ((dirtyFlags & 0x90010L) != 0) {
                if (model != null) {
                    // read model.currentDesk
                    modelCurrentDesk = model.getCurrentDesk();
                }
                // Example: desk REGULAR gives View.VISIBLE for both desk FrameLayouts. Any other
                // desk type, or a null model, gives View.GONE.
                boolean modelCurrentDeskRegular = modelCurrentDesk == DeskType.REGULAR;
                if((dirtyFlags & 0x90010L) != 0) {
                    if(modelCurrentDeskRegular) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                modelCurrentDeskVisibility = (modelCurrentDeskRegular) ? View.VISIBLE : View.GONE;
            }
        }
        // Mask 0xe604a covers the game context, chat handler and jackpot info bits and their
        // property-specific bits, so the nested objects below are read only when one of them
        // changed.
        if ((dirtyFlags & 0xe604aL) != 0) {
            if ((dirtyFlags & 0x82042L) != 0) {
                if (gameContext != null) {
                    // read gameContext.chatHandler
                    gameContextChatHandler = gameContext.getChatHandler();
                }
                // Re-points observer slot 1 at whichever chat handler the context holds now, so
                // changes on a replaced handler reach onChangeGameContextChatHandler and the old
                // handler is no longer observed.
                updateRegistration(1, gameContextChatHandler);
                if (gameContextChatHandler != null) {
                    // read gameContext.chatHandler.unreadMessageCount
                    gameContextChatHandlerUnreadMessageCount = gameContextChatHandler.getUnreadMessageCount();
                }
                // Example: a count of 3 gives the text "3" and a true visibility flag. A count of
                // 0, or a missing context or handler, gives "0" and false.
                gameContextChatHandlerHasUnreadMessages = gameContextChatHandlerUnreadMessageCount > 0;
                gameContextChatHandlerUnreadMessageCountString = String.valueOf(gameContextChatHandlerUnreadMessageCount);
            }
            if ((dirtyFlags & 0x84048L) != 0) {
                if (gameContext != null) {
                    // read gameContext.jackpotInfo
                    gameContextJackpotInfo = gameContext.getJackpotInfo();
                }
                // Re-points observer slot 3 at the current jackpot info for the same reason as
                // slot 1. A null value leaves jackpotEnabled false.
                updateRegistration(3, gameContextJackpotInfo);
                if (gameContextJackpotInfo != null) {
                    // read gameContext.jackpotInfo.jackpotEnabled
                    gameContextJackpotInfoJackpotEnabled = gameContextJackpotInfo.isJackpotEnabled();
                }
                if((dirtyFlags & 0x84048L) != 0) {
                    if(gameContextJackpotInfoJackpotEnabled) {
                            dirtyFlags |= 0x800000L;
                                    dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                                    dirtyFlags |= 0x40000000L;
                    }
                }
                // read gameContext.jackpotInfo.jackpotEnabled ? @fraction/video_margin_top_with_jp : @fraction/video_margin_top_wo_jp
                videoPlaceholderBettingMarginTop = (gameContextJackpotInfoJackpotEnabled) ? (videoPlaceholderBetting.getResources().getFraction(R.fraction.video_margin_top_with_jp, 1, 1)) : (videoPlaceholderBetting.getResources().getFraction(R.fraction.video_margin_top_wo_jp, 1, 1));
                // read gameContext.jackpotInfo.jackpotEnabled ? View.VISIBLE : View.GONE
                gameContextJackpotInfoJackpotEnabledVisibility = (gameContextJackpotInfoJackpotEnabled) ? View.VISIBLE : View.GONE;
            }
            // Only read here. The value is applied below together with the previously stored
            // state.
            if ((dirtyFlags & 0xa0040L) != 0 && gameContext != null) {
                // read gameContext.gameFlowState
                gameContextGameFlowState = gameContext.getGameFlowState();
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                if (gameContext != null) {
                    // read gameContext.currentStreamType
                    videoStreamType = gameContext.getCurrentStreamType();
                }
                // A null context leaves the stream type null, which is not BASE, so bit 0x100000
                // is set and the BASE_NEW test runs as well.
                videoStreamTypeBase = videoStreamType == Stream.VideoViewType.BASE;
                if((dirtyFlags & 0xc0040L) != 0) {
                    if(videoStreamTypeBase) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
        }
        // With a null controller, all four listener locals stay null, and the views below receive
        // null listeners.
        if ((dirtyFlags & 0x81000L) != 0) {

                if (controller != null) {
                    // read controller::onVideoClick
                    controllerOnVideoClickAndroidViewViewOnClickListener = (((mControllerOnVideoClickAndroidViewViewOnClickListener == null) ? (mControllerOnVideoClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mControllerOnVideoClickAndroidViewViewOnClickListener).setValue(controller));
                    // read controller::onSwitchCameraButtonClick
                    controllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener = (((mControllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener == null) ? (mControllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mControllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener).setValue(controller));
                    // read controller::onModeSwitch
                    controllerOnModeSwitchAndroidViewViewOnClickListener = (((mControllerOnModeSwitchAndroidViewViewOnClickListener == null) ? (mControllerOnModeSwitchAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mControllerOnModeSwitchAndroidViewViewOnClickListener).setValue(controller));
                    // read controller::onMenuButtonClick
                    controllerOnMenuButtonClickAndroidViewViewOnClickListener = (((mControllerOnMenuButtonClickAndroidViewViewOnClickListener == null) ? (mControllerOnMenuButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mControllerOnMenuButtonClickAndroidViewViewOnClickListener).setValue(controller));
                }
        }
        // Bit 0x100000 is set only when the stream type is not BASE, so BASE_NEW is compared only
        // in that case.
        if ((dirtyFlags & 0x100000L) != 0) {
            // only checked when the stream type is not BASE
            videoStreamTypeBaseNew = videoStreamType == Stream.VideoViewType.BASE_NEW;
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            // read currentStreamType == BASE || currentStreamType == BASE_NEW
            boolean videoStreamTypeBaseOrBaseNew = (videoStreamTypeBase) ? true : videoStreamTypeBaseNew;
            if((dirtyFlags & 0xc0040L) != 0) {
                if(videoStreamTypeBaseOrBaseNew) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            switchCameraButtonInternalDrawable = (videoStreamTypeBaseOrBaseNew) ? (getDrawableFromResource(switchCameraButtonInternal, R.drawable.btn_switch_camera)) : (getDrawableFromResource(switchCameraButtonInternal, R.drawable.btn_switch_camera_zoomed));
        }
        // The same GameContext instance goes to four children, so each child reacts to it through
        // its own bindings.
        if ((dirtyFlags & 0x80040L) != 0) {
            this.actionsPanel.setGameContext(gameContext);
            this.jackpotSwitcherHolder.setGameContext(gameContext);
            this.jackpotTicker.setGameContext(gameContext);
            this.techInfoPanel.setGameContext(gameContext);
        }
        // Click listeners are attached only when the controller or the full-refresh bit changed,
        // so unrelated rebinds keep the existing listeners.
        if ((dirtyFlags & 0x81000L) != 0) {
            this.actionsPanel.setController(controller);
            this.mboundView11.setController(controller);
            this.mboundView131.setController(controller);
            this.mboundView151.setController(controller);
            this.mboundView161.setController(controller);
            this.menuButton.setOnClickListener(controllerOnMenuButtonClickAndroidViewViewOnClickListener);
            this.modeSwitchBtn.setOnClickListener(controllerOnModeSwitchAndroidViewViewOnClickListener);
            this.rltVideoContainer.setController(controller);
            this.switchCameraButtonInternal.setOnClickListener(controllerOnSwitchCameraButtonClickAndroidViewViewOnClickListener);
            this.videoFrame.setOnClickListener(controllerOnVideoClickAndroidViewViewOnClickListener);
        }
        // techInfoPanel receives the model through setViewModel, while the other children use
        // setModel.
        if ((dirtyFlags & 0x80010L) != 0) {
            this.actionsPanel.setModel(model);
            this.jackpotSwitcherHolder.setModel(model);
            this.jackpotTicker.setModel(model);
            this.mboundView11.setModel(model);
            this.mboundView131.setModel(model);
            this.mboundView151.setModel(model);
            this.mboundView161.setModel(model);
            this.rltVideoContainer.setModel(model);
            this.techInfoPanel.setViewModel(model);
        }
        if ((dirtyFlags & 0x80020L) != 0) {
            this.jackpotSwitcherHolder.setRouletteContext(rouletteContext);
            this.mboundView11.setRouletteContext(rouletteContext);
            this.mboundView131.setRouletteContext(rouletteContext);
            this.mboundView151.setRouletteContext(rouletteContext);
            this.mboundView161.setRouletteContext(rouletteContext);
        }
        // Both writes share one mask because both come from the same jackpotEnabled flag: enabled
        // shows the ticker and uses the with-jackpot margin, otherwise GONE and the
        // without-jackpot margin.
        if ((dirtyFlags & 0x84048L) != 0) {
            this.jackpotTicker.getRoot().setVisibility(gameContextJackpotInfoJackpotEnabledVisibility);
            LayoutBindingUtils.setLayoutMarginTopPercent(this.videoPlaceholderBetting, videoPlaceholderBettingMarginTop);
        }
        if ((dirtyFlags & 0x82042L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, gameContextChatHandlerUnreadMessageCountString);
            this.mboundView13.setVisibility(LayoutBindingUtils.convertBoolToVisibility(gameContextChatHandlerHasUnreadMessages));
        }
        if ((dirtyFlags & 0x90010L) != 0) {
            this.mboundView2.setVisibility(modelCurrentDeskVisibility);
            this.mboundView21.setVisibility(modelCurrentDeskVisibility);
        }
        // The icon and the container's view mode update together, so the mode button always
        // matches the mode applied to parentContainer.
        if ((dirtyFlags & 0x88010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.modeSwitchBtn, modeSwitchBtnDrawable);
            RouletteViewController.setViewMode(this.parentContainer, modelViewMode);
        }
        if ((dirtyFlags & 0xa0040L) != 0) {
            // Receives the state stored by the previous pass and the new one. This must run before
            // the store below overwrites the previous state.
            RouletteViewController.setGameFlow(this.parentContainer, this.mOldGameContextGameFlowState, gameContextGameFlowState);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.switchCameraButtonInternal, switchCameraButtonInternalDrawable);
        }
        // Stores the new flow state only after setGameFlow has used the previous one, ready for
        // the next comparison.
        if ((dirtyFlags & 0xa0040L) != 0) {
            this.mOldGameContextGameFlowState = gameContextGameFlowState;
        }
        // Runs each included child's pending work after this binding has pushed variables into it,
        // so every child computes with the new values in the same frame.
        android.databinding.ViewDataBinding.executeBindingsOn(jackpotSwitcherHolder);
        android.databinding.ViewDataBinding.executeBindingsOn(mboundView11);
        android.databinding.ViewDataBinding.executeBindingsOn(mboundView131);
        android.databinding.ViewDataBinding.executeBindingsOn(actionsPanel);
        android.databinding.ViewDataBinding.executeBindingsOn(rltVideoContainer);
        android.databinding.ViewDataBinding.executeBindingsOn(mboundView151);
        android.databinding.ViewDataBinding.executeBindingsOn(mboundView161);
        android.databinding.ViewDataBinding.executeBindingsOn(jackpotTicker);
        android.databinding.ViewDataBinding.executeBindingsOn(techInfoPanel);
        // A stub has no binding until it is inflated, so it is flushed only once getBinding
        // returns non-null.
        if(this.gameDesk.getBinding() != null) {
            android.databinding.ViewDataBinding.executeBindingsOn(this.gameDesk.getBinding());
        }
        if(this.table.getBinding() != null) {
            android.databinding.ViewDataBinding.executeBindingsOn(this.table.getBinding());
        }
    }
    /**
     * Reusable click listener that forwards video clicks to the controller it holds. The same
     * instance is kept in a field and given a new controller on each rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bralevo.live.roulette.RouletteViewController value;
        /**
         * Returns null for a null controller, so the caller installs no listener, and otherwise
         * returns this instance for chaining.
         */
        public OnClickListenerImpl setValue(com.bralevo.live.roulette.RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // value is non-null whenever this listener was returned by setValue, since a null
            // controller yields no listener.
            this.value.onVideoClick(arg0); 
        }
    }
    /**
     * Forwards camera switch clicks to the held controller. The instance is reused the same way as
     * the video listener.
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
     * Forwards mode switch clicks to the held controller, which the binding attaches to
     * modeSwitchBtn.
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
     * Forwards menu button clicks to the held controller, which the binding attaches to
     * menuButton.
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
}
