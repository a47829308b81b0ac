/*
 * Keeps the views of a roulette game screen in step with four bound objects (a view model, a
 * roulette context, a game context and a view controller) through Android data binding. Setters
 * and property-change callbacks only set bits in a shared dirty mask and request a rebind. On the
 * next frame executeBindings takes and clears that mask, re-reads just the values whose bits are
 * set, and pushes them into its own views and into nine included child bindings. Bit 0x80000 means
 * "everything", and every update mask includes it, so invalidateAll forces a full pass. Click
 * handling goes back to the controller, either through small listener objects that hold it or, for
 * the special-bets button, through a callback that reads the current controller at click time.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.DeskType;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.utils.LayoutBindingUtils;

/**
 * Binds one screen layout and also serves as the click-callback listener for the special-bets
 * button; all mutable state is guarded by synchronizing on this instance.
 */
public class RouletteGameContentBindingSw720dpPortImpl extends RouletteGameContentBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Describes which layouts are included under which parent views and which binding slot each
     * included binding occupies.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that no expression binds to their slots in the bindings array, so mapBindings
     * can still hand them to the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 26 is the size of the bindings array, which matches the slot count passed to mapBindings
        // in the public constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(26);
        // Parent slot 0 is the root view; the six included layouts named here land in slots 9 and
        // 12 to 16, in the same order as the names and layout ids.
        sIncludes.setIncludes(0,
                new String[]{"actions_panel", "jackpot_switcher", "video_lock_button", "jackpot_ticker_holder",
                        "rlt_round_timer", "rlt_header"},
                new int[]{9, 12, 13, 14, 15, 16},
                new int[]{R.layout.actions_panel, R.layout.jackpot_switcher, R.layout.video_lock_button,
                        R.layout.jackpot_ticker_holder, R.layout.rlt_round_timer, R.layout.rlt_header});
        // Parent slot 1 is the video frame, so the video container's binding sits in slot 8 inside
        // it.
        sIncludes.setIncludes(1,
                new String[]{"rlt_video_container"},
                new int[]{8},
                new int[]{R.layout.rlt_video_container});
        // Parent slot 3 is the desk betting container, which holds the neighbors and special-bets
        // layouts in slots 10 and 11.
        sIncludes.setIncludes(3,
                new String[]{"new_rlt_neighbors_horizontal", "new_rlt_special_horizontal"},
                new int[]{10, 11},
                new int[]{R.layout.new_rlt_neighbors_horizontal, R.layout.new_rlt_special_horizontal});
        // Slots 17 to 25 hold plain views; the constructor casts each one to its concrete type, so
        // a layout change must keep these types in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.history_container, 17);
        sViewsWithIds.put(R.id.history_view, 18);
        sViewsWithIds.put(R.id.table, 19);
        sViewsWithIds.put(R.id.win_message_container, 20);
        sViewsWithIds.put(R.id.win_message_placeholder, 21);
        sViewsWithIds.put(R.id.menu_button_holder, 22);
        sViewsWithIds.put(R.id.desk_game_round_container, 23);
        sViewsWithIds.put(R.id.video_placeholder_betting, 24);
        sViewsWithIds.put(R.id.video_placeholder_game_round, 25);
    }

    // views
    @Nullable
    private final RltVideoContainerBinding rltVideoContainer;
    @Nullable
    private final NewRltNeighborsHorizontalBinding neighborsHorizontal;
    @Nullable
    private final NewRltSpecialHorizontalBinding specialHorizontal;
    /**
     * Shown only when the model's current desk is REGULAR; executeBindings sets its visibility to
     * GONE otherwise.
     */
    @NonNull
    private final android.widget.FrameLayout regularDeskContainer;
    /**
     * Shows the chat handler's unread count as text; its visibility follows whether that count is
     * above zero.
     */
    @NonNull
    private final android.widget.TextView unreadMessageCountView;
    // listeners
    private OnClickListenerImpl2 mMenuClickListener;
    /**
     * Created on first use and then reused; each rebind of the controller only swaps the
     * controller held inside.
     */
    private OnClickListenerImpl1 mSwitchCameraClickListener;
    private OnClickListenerImpl mVideoClickListener;
    /**
     * The only callback created here, with source id 1; the special-bets button gets it once, on
     * the full-invalidation pass.
     */
    @Nullable
    private final View.OnClickListener mCallback24;
    // old value for flag
    private GameContext.GameFlowState mOldGameContextGameFlowState;
    // Dirty flag values
    private long mDirtyFlags = -1L;
    /**
     * Inflation path: mapBindings walks the root view and fills a 26-slot array, using the include
     * and id tables above, before the private constructor unpacks it.
     */
    public RouletteGameContentBindingSw720dpPortImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array into typed views and child bindings, then requests a first full bind
     * through invalidateAll.
     */
    private RouletteGameContentBindingSw720dpPortImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of local observable ids that onFieldChange handles, 0 to 11; null is
        // passed where this layout supplies no view for a constructor parameter.
        super(bindingComponent, root, 12
                , (com.bralevo.live.databinding.ActionsPanelBinding) bindings[9]
                , (android.widget.FrameLayout) bindings[3]
                , (android.view.View) bindings[23]
                , null
                , null
                , (android.widget.LinearLayout) bindings[17]
                , (com.bralevo.live.roulette.ui.views.RouletteHistoryView) bindings[18]
                , (com.bralevo.live.databinding.JackpotSwitcherBinding) bindings[12]
                , (com.bralevo.live.databinding.JackpotTickerHolderBinding) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (android.widget.FrameLayout) bindings[22]
                , null
                , (android.support.percent.PercentRelativeLayout) bindings[0]
                , (com.bralevo.live.databinding.RltRoundTimerBinding) bindings[15]
                , null
                , (android.widget.Button) bindings[2]
                , (com.bralevo.live.roulette.ui.views.AutoDisappearButton) bindings[5]
                , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
                , (com.bralevo.live.databinding.RltHeaderBinding) bindings[16]
                , null
                , null
                , (android.widget.RelativeLayout) bindings[1]
                , (com.bralevo.live.databinding.VideoLockButtonBinding) bindings[13]
                , (android.widget.Space) bindings[24]
                , (android.widget.Space) bindings[25]
                , (com.bralevo.live.roulette.ui.views.WinMessageView) bindings[20]
                , (android.widget.Space) bindings[21]
        );
        // Clearing the binding tags on bound views marks them as already processed, so the
        // framework does not map them again.
        this.deskBettingContainer.setTag(null);
        // Included bindings become children of this one, which lets their own changes and rebinds
        // be coordinated with this binding.
        this.rltVideoContainer = (com.bralevo.live.databinding.RltVideoContainerBinding) bindings[8];
        setContainedBinding(this.rltVideoContainer);
        this.neighborsHorizontal = (com.bralevo.live.databinding.NewRltNeighborsHorizontalBinding) bindings[10];
        setContainedBinding(this.neighborsHorizontal);
        this.specialHorizontal = (com.bralevo.live.databinding.NewRltSpecialHorizontalBinding) bindings[11];
        setContainedBinding(this.specialHorizontal);
        // regularDeskContainer and unreadMessageCountView are kept as private fields here instead
        // of being passed to the base class.
        this.regularDeskContainer = (android.widget.FrameLayout) bindings[4];
        this.regularDeskContainer.setTag(null);
        this.unreadMessageCountView = (android.widget.TextView) bindings[7];
        this.unreadMessageCountView.setTag(null);
        this.menuButton.setTag(null);
        this.parentContainer.setTag(null);
        this.specialBetsBtn.setTag(null);
        this.switchCameraButtonInternal.setTag(null);
        // table is a ViewStubProxy; registering this binding as its container lets a binding
        // created on inflation run inside executeBindings.
        this.table.setContainingBinding(this);
        this.videoFrame.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the dirty mask to the full-invalidation bit, replacing the -1 start value, and
        // schedules the first bind.
        invalidateAll();
    }

    /**
     * Forces every expression to be recomputed on the next pass by setting bit 0x80000, which
     * every update mask in executeBindings contains.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning rather than OR-ing is enough because 0x80000 alone already selects
                // every block, including the one that sets the special-bets click callback.
                mDirtyFlags = 0x80000L;
        }
        // Each included binding is invalidated as well, so it redraws fully even if none of the
        // values passed down to it changed.
        rltVideoContainer.invalidateAll();
        actionsPanel.invalidateAll();
        neighborsHorizontal.invalidateAll();
        specialHorizontal.invalidateAll();
        jackpotSwitcherHolder.invalidateAll();
        videoLockButton.invalidateAll();
        jackpotTicker.invalidateAll();
        rltRoundTimer.invalidateAll();
        techInfoPanel.invalidateAll();
        // Schedules executeBindings for the next frame instead of running it at once, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own mask is nonzero or any of the nine included
     * bindings has pending work; checks stop at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The mask is read under the same lock the setters and change handlers use to write
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rltVideoContainer.hasPendingBindings()) {
            return true;
        }
        if (actionsPanel.hasPendingBindings()) {
            return true;
        }
        if (neighborsHorizontal.hasPendingBindings()) {
            return true;
        }
        if (specialHorizontal.hasPendingBindings()) {
            return true;
        }
        if (jackpotSwitcherHolder.hasPendingBindings()) {
            return true;
        }
        if (videoLockButton.hasPendingBindings()) {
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

    /**
     * Routes a generic variable id to its typed setter: 89 model, 109 roulette context, 51 game
     * context, 29 controller. Each setter notifies with the same id. A wrong object type for a
     * known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (89 == variableId) {
            setModel((RouletteViewModel) variable);
        }
        else if (109 == variableId) {
            setRouletteContext((RouletteContext) variable);
        }
        else if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else if (29 == variableId) {
            setController((RouletteViewController) variable);
        }
        else {
            // Unknown ids are reported back as not handled instead of throwing, so a caller can
            // try other bindings.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model, marks bit 0x10 dirty and schedules a rebind; executeBindings then
     * passes it to six included bindings and re-reads the current desk.
     */
    @Override
    public void setModel(@Nullable RouletteViewModel Model) {
        // Registration id 4 stops observing the previous model and observes the new one, so its
        // property changes arrive in onFieldChange case 4.
        updateRegistration(4, Model);
        this.mModel = Model;
        synchronized(this) {
            // The lock pairs with the snapshot-and-clear in executeBindings, so a bit set during a
            // pass survives for the next one.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding itself that the model variable (id 89) changed.
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setRouletteContext(@Nullable RouletteContext RouletteContext) {
        // Observed under id 5; its changes set bit 0x20, which only forwards the context to the
        // jackpot switcher, neighbors and special layouts.
        updateRegistration(5, RouletteContext);
        this.mRouletteContext = RouletteContext;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setGameContext(@Nullable GameContext GameContext) {
        // Observed under id 6; bit 0x40 sits in almost every game-context mask, so a new game
        // context recomputes jackpot, chat, timer, flow state and camera icon.
        updateRegistration(6, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Unlike the other three setters this one registers no observer, so only a new call to
     * setController re-wires the click listeners (bit 0x1000).
     */
    @Override
    public void setController(@Nullable RouletteViewController Controller) {
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Called when an observed object reports a change; localFieldId is the registration slot given
     * to updateRegistration, and the return value says whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 2 and 7 to 11 are included child bindings; 1, 3, 4, 5 and 6 are the chat
        // handler, jackpot info, model, roulette context and game context.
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
        // A slot outside 0 to 11 is ignored and no rebind is requested.
        return false;
    }
    /**
     * Field id 0 is a whole-object change; this binding sets bit 0x1 for it, and no update mask in
     * executeBindings names 0x1 on its own.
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
     * A whole-object change sets bit 0x2 and property 128 sets 0x2000; both lie in mask 0x82042,
     * so either one re-reads the unread count and updates the badge.
     */
    private boolean onChangeGameContextChatHandler(com.bralevo.live.logic.ChatHandler GameContextChatHandler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property of the chat handler returns false and so triggers no rebind.
        if (fieldId == 128) {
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
     * Bits 0x8 and 0x4000 both belong to mask 0x84048, so either one re-reads jackpotEnabled and
     * resets the ticker's visibility.
     */
    private boolean onChangeGameContextJackpotInfo(com.bralevo.live.logic.bets.JackpotInfo GameContextJackpotInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-model change sets 0x10, which also re-passes the model to the child bindings;
     * property 33 sets only 0x8000, which reaches just the current-desk block through mask
     * 0x88010.
     */
    private boolean onChangeModel(com.bralevo.live.roulette.model.RouletteViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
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
     * Each property maps to its own bit so one change recomputes only its block: 52 feeds the flow
     * state (mask 0x90040), 35 the stream-type icon (0xa0040) and 15 betting-round-over (0xc0040).
     */
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // Property 76 sets the same bit (0x8) as a jackpot-info change, so replacing the game
        // context's jackpot info re-registers the new object and re-reads jackpotEnabled.
        if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * videoLockButton, actionsPanel, rltRoundTimer, rltVideoContainer and techInfoPanel each set
     * one bit (0x80 to 0x800) on a whole-binding change and ignore other properties.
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

    /**
     * Recomputes only the expressions whose dirty bits are set, then applies the results to the
     * views, then runs the included bindings and the inflated table stub.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask atomically means any change made while this pass runs sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at neutral defaults (false, 0, null), and those defaults are what gets
        // applied whenever a source object is null.
        int gameContextBettingRoundOverViewINVISIBLEViewVISIBLE = 0;
        android.view.View.OnClickListener RouletteViewControllerOnVideoClickAndroidDatabindingAdaptersViewOnClickListener = null;
        boolean gameContextJackpotInfoJackpotEnabled = false;
        com.bralevo.live.roulette.DeskType modelCurrentDesk = null;
        com.bralevo.live.roulette.model.RouletteViewModel model = mModel;
        com.bralevo.live.logic.ChatHandler gameContextChatHandler = null;
        android.view.View.OnClickListener RouletteViewControllerOnMenuButtonClickAndroidDatabindingAdaptersViewOnClickListener = null;
        com.bralevo.live.logic.GameContext gameContext = mGameContext;
        com.bralevo.live.core.api.Stream.VideoViewType gameContextCurrentStreamType = null;
        android.graphics.drawable.Drawable switchCameraButtonInternalDrawable = null;
        com.bralevo.live.roulette.RouletteContext rouletteContext = mRouletteContext;
        boolean modelCurrentDeskREGULAR = false;
        boolean gameContextCurrentStreamTypeBASE = false;
        boolean gameContextCurrentStreamTypeBASENEW = false;
        com.bralevo.live.logic.GameContext.GameFlowState gameContextGameFlowState = null;
        java.lang.String unreadMessageCountViewJavaLangStringValueOfGameContextChatHandlerUnreadMessageCount = null;
        com.bralevo.live.logic.bets.JackpotInfo gameContextJackpotInfo = null;
        android.view.View.OnClickListener RouletteViewControllerOnSwitchCameraButtonClickAndroidDatabindingAdaptersViewOnClickListener = null;
        com.bralevo.live.roulette.RouletteViewController controller = mController;
        int gameContextChatHandlerUnreadMessageCount = 0;
        int gameContextJackpotInfoJackpotEnabledViewVISIBLEViewGONE = 0;
        int modelCurrentDeskREGULARViewVISIBLEViewGONE = 0;
        boolean gameContextBettingRoundOver = false;
        boolean gameContextChatHandlerUnreadMessageCountGT0 = false;

        // Mask 0x88010 covers a full invalidation, a model replacement and model property 33; a
        // null model leaves the desk null, so the check below is false and the regular-desk
        // container is GONE.
        if ((dirtyFlags & 0x88010L) != 0) {
                if (model != null) {
                    // read model.currentDesk
                    modelCurrentDesk = model.getCurrentDesk();
                }


                // read model.currentDesk == DeskType.REGULAR
                modelCurrentDeskREGULAR = (modelCurrentDesk) == (DeskType.REGULAR);
            // Bits 0x1000000 and up exist only in this local copy, recording which branch of a
            // condition was taken; mDirtyFlags never holds them.
            if((dirtyFlags & 0x88010L) != 0) {
                if(modelCurrentDeskREGULAR) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }


                // read model.currentDesk == DeskType.REGULAR ? View.VISIBLE : View.GONE
                modelCurrentDeskREGULARViewVISIBLEViewGONE = ((modelCurrentDeskREGULAR) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Outer guard: enters only if some game-context-related bit (0xf604a) is set, and skips
        // the five inner reads otherwise.
        if ((dirtyFlags & 0xf604aL) != 0) {


            // With no game context, bettingRoundOver stays false, so the round timer ends up
            // VISIBLE; when true it becomes INVISIBLE, which keeps its space in the layout.
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (gameContext != null) {
                        // read gameContext.bettingRoundOver
                        gameContextBettingRoundOver = gameContext.getBettingRoundOver();
                    }
                if((dirtyFlags & 0xc0040L) != 0) {
                    if(gameContextBettingRoundOver) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read gameContext.bettingRoundOver ? View.INVISIBLE : View.VISIBLE
                    gameContextBettingRoundOverViewINVISIBLEViewVISIBLE = ((gameContextBettingRoundOver) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // The chat handler is read again from the game context so that a replaced handler is
            // picked up.
            if ((dirtyFlags & 0x82042L) != 0) {


                    if (gameContext != null) {
                        // read gameContext.chatHandler
                        gameContextChatHandler = gameContext.getChatHandler();
                    }
                    // Runs even when the handler is null, which drops the observer on the old
                    // handler; slot 1 routes later changes to onChangeGameContextChatHandler.
                    updateRegistration(1, gameContextChatHandler);


                    // Example: an unread count of 3 gives the text "3" and true for the visibility
                    // flag; a null handler gives "0" and false.
                    if (gameContextChatHandler != null) {
                        // read gameContext.chatHandler.unreadMessageCount
                        gameContextChatHandlerUnreadMessageCount = gameContextChatHandler.getUnreadMessageCount();
                    }


                    // read gameContext.chatHandler.unreadMessageCount > 0
                    gameContextChatHandlerUnreadMessageCountGT0 = (gameContextChatHandlerUnreadMessageCount) > (0);
                    // read String.valueOf(gameContext.chatHandler.unreadMessageCount)
                    unreadMessageCountViewJavaLangStringValueOfGameContextChatHandlerUnreadMessageCount = java.lang.String.valueOf(gameContextChatHandlerUnreadMessageCount);
            }
            // Same pattern as the chat block: read jackpot info, re-register it in slot 3, and
            // derive the ticker's visibility from jackpotEnabled.
            if ((dirtyFlags & 0x84048L) != 0) {


                    if (gameContext != null) {
                        // read gameContext.jackpotInfo
                        gameContextJackpotInfo = gameContext.getJackpotInfo();
                    }
                    // A null jackpot info leaves jackpotEnabled false, so the ticker root is set
                    // to GONE.
                    updateRegistration(3, gameContextJackpotInfo);


                    if (gameContextJackpotInfo != null) {
                        // read gameContext.jackpotInfo.jackpotEnabled
                        gameContextJackpotInfoJackpotEnabled = gameContextJackpotInfo.isJackpotEnabled();
                    }
                if((dirtyFlags & 0x84048L) != 0) {
                    if(gameContextJackpotInfoJackpotEnabled) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read gameContext.jackpotInfo.jackpotEnabled ? View.VISIBLE : View.GONE
                    gameContextJackpotInfoJackpotEnabledViewVISIBLEViewGONE = ((gameContextJackpotInfoJackpotEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only reads the flow state here; it is applied further down together with the
            // previous value.
            if ((dirtyFlags & 0x90040L) != 0) {


                    if (gameContext != null) {
                        // read gameContext.gameFlowState
                        gameContextGameFlowState = gameContext.getGameFlowState();
                    }
            }
            // Example: BASE sets local bit 0x200000, so the BASE_NEW comparison below is skipped;
            // any other value, null included, sets 0x100000 so that comparison runs.
            if ((dirtyFlags & 0xa0040L) != 0) {


                    if (gameContext != null) {
                        // read gameContext.currentStreamType
                        gameContextCurrentStreamType = gameContext.getCurrentStreamType();
                    }


                    // read gameContext.currentStreamType == VideoViewType.BASE
                    gameContextCurrentStreamTypeBASE = (gameContextCurrentStreamType) == (Stream.VideoViewType.BASE);
                if((dirtyFlags & 0xa0040L) != 0) {
                    if(gameContextCurrentStreamTypeBASE) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
        }
        // Listeners are built only for a non-null controller; otherwise the three locals stay null
        // and the views below lose their click listeners.
        if ((dirtyFlags & 0x81000L) != 0) {

                // Each listener object is created once and reused; setValue swaps in the current
                // controller and returns the same object.
                if (controller != null) {
                    // read (controller::onVideoClick)
                    RouletteViewControllerOnVideoClickAndroidDatabindingAdaptersViewOnClickListener = (((mVideoClickListener == null) ? (mVideoClickListener = new OnClickListenerImpl()) : mVideoClickListener).setValue(controller));
                    // read (controller::onSwitchCameraButtonClick)
                    RouletteViewControllerOnSwitchCameraButtonClickAndroidDatabindingAdaptersViewOnClickListener = (((mSwitchCameraClickListener == null) ? (mSwitchCameraClickListener = new OnClickListenerImpl1()) : mSwitchCameraClickListener).setValue(controller));
                    // read (controller::onMenuButtonClick)
                    RouletteViewControllerOnMenuButtonClickAndroidDatabindingAdaptersViewOnClickListener = (((mMenuClickListener == null) ? (mMenuClickListener = new OnClickListenerImpl2()) : mMenuClickListener).setValue(controller));
                }
        }
        // Bit 0x100000 is set only in the stream-type block above, so this comparison runs only
        // when the type is not BASE.
        if ((dirtyFlags & 0x100000L) != 0) {


                // read gameContext.currentStreamType == VideoViewType.BASE_NEW
                gameContextCurrentStreamTypeBASENEW = (gameContextCurrentStreamType) == (Stream.VideoViewType.BASE_NEW);
        }
        // Example: BASE or BASE_NEW pick btn_switch_camera; any other stream type, or a null game
        // context, picks btn_switch_camera_zoomed.
        if ((dirtyFlags & 0xa0040L) != 0) {

                // read (gameContext.currentStreamType == VideoViewType.BASE)||(gameContext.currentStreamType == VideoViewType.BASE_NEW)
                boolean gameContextCurrentStreamTypeBASEOrGameContextCurrentStreamTypeBASENEW = ((gameContextCurrentStreamTypeBASE) || (gameContextCurrentStreamTypeBASENEW));
            if((dirtyFlags & 0xa0040L) != 0) {
                if(gameContextCurrentStreamTypeBASEOrGameContextCurrentStreamTypeBASENEW) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read (gameContext.currentStreamType == VideoViewType.BASE)||(gameContext.currentStreamType == VideoViewType.BASE_NEW)?R.drawable.btn_switch_camera:R.drawable.btn_switch_camera_zoomed
                switchCameraButtonInternalDrawable = ((gameContextCurrentStreamTypeBASEOrGameContextCurrentStreamTypeBASENEW) ? (getDrawableFromResource(switchCameraButtonInternal, R.drawable.btn_switch_camera)) : (getDrawableFromResource(switchCameraButtonInternal, R.drawable.btn_switch_camera_zoomed)));
        }
        // A new game context (or a full invalidation) is passed down to five included bindings;
        // the round timer's setter is named setContext.
        if ((dirtyFlags & 0x80040L) != 0) {

                this.actionsPanel.setGameContext(gameContext);
                this.jackpotSwitcherHolder.setGameContext(gameContext);
                this.jackpotTicker.setGameContext(gameContext);
                this.rltRoundTimer.setContext(gameContext);
                this.techInfoPanel.setGameContext(gameContext);
        }
        // A null controller here passes null to the child bindings and clears the three click
        // listeners.
        if ((dirtyFlags & 0x81000L) != 0) {

                this.actionsPanel.setController(controller);
                this.rltVideoContainer.setController(controller);
                this.neighborsHorizontal.setController(controller);
                this.specialHorizontal.setController(controller);
                this.menuButton.setOnClickListener(RouletteViewControllerOnMenuButtonClickAndroidDatabindingAdaptersViewOnClickListener);
                this.switchCameraButtonInternal.setOnClickListener(RouletteViewControllerOnSwitchCameraButtonClickAndroidDatabindingAdaptersViewOnClickListener);
                this.videoFrame.setOnClickListener(RouletteViewControllerOnVideoClickAndroidDatabindingAdaptersViewOnClickListener);
        }
        // The header binding takes the model through setViewModel; the other five use setModel.
        if ((dirtyFlags & 0x80010L) != 0) {

                this.actionsPanel.setModel(model);
                this.jackpotSwitcherHolder.setModel(model);
                this.jackpotTicker.setModel(model);
                this.rltVideoContainer.setModel(model);
                this.neighborsHorizontal.setModel(model);
                this.specialHorizontal.setModel(model);
                this.techInfoPanel.setViewModel(model);
        }
        // Only three of the included bindings take the roulette context.
        if ((dirtyFlags & 0x80020L) != 0) {

                this.jackpotSwitcherHolder.setRouletteContext(rouletteContext);
                this.neighborsHorizontal.setRouletteContext(rouletteContext);
                this.specialHorizontal.setRouletteContext(rouletteContext);
        }
        // Apply phase: each block below reuses the same mask that computed its value, so a view is
        // touched only when its inputs changed.
        if ((dirtyFlags & 0x84048L) != 0) {

                this.jackpotTicker.getRoot().setVisibility(gameContextJackpotInfoJackpotEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x88010L) != 0) {

                this.regularDeskContainer.setVisibility(modelCurrentDeskREGULARViewVISIBLEViewGONE);
        }
        // Sets the badge text through the binding adapter and the badge's visibility from whether
        // the count is above zero.
        if ((dirtyFlags & 0x82042L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.unreadMessageCountView, unreadMessageCountViewJavaLangStringValueOfGameContextChatHandlerUnreadMessageCount);
                this.unreadMessageCountView.setVisibility(LayoutBindingUtils.convertBoolToVisibility(gameContextChatHandlerUnreadMessageCountGT0));
        }
        // The flow-state adapter gets both the previous and the new state, so it can act on the
        // transition between them.
        if ((dirtyFlags & 0x90040L) != 0) {

                // The first call passes null as the old state, since the field starts unset.
                RouletteViewController.setGameFlow(this.parentContainer, mOldGameContextGameFlowState, gameContextGameFlowState);
        }
        // Uses INVISIBLE rather than GONE, so hiding the timer keeps its space in the layout.
        if ((dirtyFlags & 0xc0040L) != 0) {

                this.rltRoundTimer.getRoot().setVisibility(gameContextBettingRoundOverViewINVISIBLEViewVISIBLE);
        }
        // Bit 0x80000 is set only by invalidateAll, so this listener is attached on the first pass
        // and again only after a full invalidation.
        if ((dirtyFlags & 0x80000L) != 0) {

                this.specialBetsBtn.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0xa0040L) != 0) {

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.switchCameraButtonInternal, switchCameraButtonInternalDrawable);
        }
        // Must run after setGameFlow above, otherwise the adapter would receive the new state as
        // both old and new.
        if ((dirtyFlags & 0x90040L) != 0) {

                mOldGameContextGameFlowState = gameContextGameFlowState;
        }
        // Child bindings run after this binding has pushed fresh values into them, so they bind
        // those values in the same frame.
        executeBindingsOn(rltVideoContainer);
        executeBindingsOn(actionsPanel);
        executeBindingsOn(neighborsHorizontal);
        executeBindingsOn(specialHorizontal);
        executeBindingsOn(jackpotSwitcherHolder);
        executeBindingsOn(videoLockButton);
        executeBindingsOn(jackpotTicker);
        executeBindingsOn(rltRoundTimer);
        executeBindingsOn(techInfoPanel);
        // The table stub has a binding only after it has been inflated; until then there is
        // nothing to run.
        if(table.getBinding() != null) {
            executeBindingsOn(table.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        // controller
        com.bralevo.live.roulette.RouletteViewController controller = mController;


        // mController is read into a local once, so the null check and the call use the same
        // object even if the controller is replaced meanwhile.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {



            // Clicking the special-bets button switches the controller to the special desk;
            // sourceId is not checked because id 1 is the only callback created here.
            controller.changeDesk(DeskType.SPECIAL);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        /**
         * Holds the controller that onClick forwards to; it is replaced on each rebind.
         */
        private RouletteViewController value;
        /**
         * Returns null for a null controller, so the view ends up with no listener instead of one
         * that would fail on click.
         */
        public OnClickListenerImpl2 setValue(RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the menu handler of the controller set by the last setValue.
            this.value.onMenuButtonClick(arg0);
        }
    }
    /**
     * Same shape as the menu listener, forwarding to onSwitchCameraButtonClick; used by the camera
     * switch button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private RouletteViewController value;
        public OnClickListenerImpl1 setValue(RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSwitchCameraButtonClick(arg0);
        }
    }
    /**
     * Same shape again, forwarding to onVideoClick; attached to the video frame.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private RouletteViewController value;
        public OnClickListenerImpl setValue(RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVideoClick(arg0);
        }
    }
}
