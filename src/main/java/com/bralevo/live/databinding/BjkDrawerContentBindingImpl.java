/*
 * Binds a blackjack drawer layout to four observable sources (a BJContext, a BlackjackViewModel, a
 * GameContext and a BetManager) and to a PhoneBjController. Setters and observer callbacks only OR
 * bits into the shared 64-bit mDirtyFlags word under the instance lock, then ask for a rebind.
 * executeBindings later takes and clears that word. It reads only the source values whose bits are
 * set, works out visibilities and backgrounds, pushes them to the views, and then flushes the five
 * included layout bindings. Nested observables reached through the sources, such as the actions
 * state, bet manager, active position, balance manager and abstract context, are registered again
 * each time they are read, so their later changes also set bits.
 */
package com.bralevo.live.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.bj.ActionsState;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.MultipositionBetHelper;
import com.bralevo.live.bj.PhoneBjController;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.views.CardBubblesView;
import com.bralevo.live.bj.views.desk.BettingPositionViewModel;
import com.bralevo.live.bj.views.desk.BettingPositionsView;
import com.bralevo.live.bj.views.desk.DiscoBallView;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.ui.ChipPanelController;
import com.bralevo.live.utils.DrawUtils;
import com.bralevo.live.utils.LayoutBindingUtils;
import com.bralevo.live.utils.Utils;

import java.util.Map;
import java.util.Set;

public class BjkDrawerContentBindingImpl extends BjkDrawerContentBinding  {

    /**
     * Describes which slots of the bindings array hold included layouts; the 19 matches the slot
     * count passed to mapBindings in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that have ids but no expressions of their own, so
     * mapBindings can still place them in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The view in slot 7, the chip panel container, includes the chip_panel layout, and that
        // layout's binding object is stored in slot 15.
        sIncludes.setIncludes(7,
            new String[] {"chip_panel"},
            new int[] {15},
            new int[] {R.layout.chip_panel});
        // Slot 0 is the root; its four includes land in slots 12 to 14 and 16, matching the casts
        // in the private constructor.
        sIncludes.setIncludes(0,
            new String[] {"insurance_popup", "new_game_header", "timer_progress_bar", "new_tech_info_panel"},
            new int[] {12, 13, 14, 16},
            new int[] {R.layout.insurance_popup, R.layout.new_game_header, R.layout.timer_progress_bar, R.layout.new_tech_info_panel});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_container, 11);
        sViewsWithIds.put(R.id.menu_button_holder, 17);
        sViewsWithIds.put(R.id.action_insurance_container, 18);
    }

    // views
    @Nullable
    private final com.bralevo.live.databinding.InsurancePopupBinding mInsurancePopup;
    /**
     * Root view of the layout, held here because the base binding class exposes no typed field for
     * it.
     */
    @NonNull
    private final android.support.percent.PercentRelativeLayout mPercentLayout;
    /**
     * Listener objects are created once and reused on later passes; only the controller they
     * forward to is swapped.
     */
    private OnClickListenerImpl mChatButtonClickListener;
    private OnClickListenerImpl1 mMenuButtonClickListener;

    /**
     * Resolves all 19 views and included bindings from the inflated root first, then hands the
     * resulting array to the private constructor.
     */
    public BjkDrawerContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private BjkDrawerContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of local observable ids; onFieldChange handles ids 0 through 13.
        // Slot indices here must stay in step with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 14
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[8]
            , null
            , null
            , (com.bralevo.live.bj.views.desk.BettingPositionsView) bindings[2]
            , (com.bralevo.live.bj.views.CardBubblesView) bindings[4]
            , (com.bralevo.live.ui.ChatButton) bindings[6]
            , (com.bralevo.live.databinding.ChipPanelBinding) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[3]
            , (com.bralevo.live.databinding.NewGameHeaderBinding) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (com.bralevo.live.databinding.NewTechInfoPanelBinding) bindings[16]
            , (com.bralevo.live.databinding.TimerProgressBarBinding) bindings[14]
            , (android.view.View) bindings[11]
            , (com.bralevo.live.ui.views.VideoScalerLayout) bindings[1]
            , null
            );
        // Clears the tags mapBindings used to locate bound views, so they are not left on the
        // views after mapping.
        this.actionPanelContainer.setTag(null);
        this.bettingPositionsView.setTag(null);
        this.bjkCardsOverlay.setTag(null);
        this.chatButton.setTag(null);
        this.chipPanelContainer.setTag(null);
        this.discoBall.setTag(null);
        this.limitsValue.setTag(null);
        this.mPercentLayout = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.mPercentLayout.setTag(null);
        // The insurance popup binding has no public field, so it is kept privately and registered
        // as a contained binding so that it shares this binding's lifecycle.
        this.mInsurancePopup = (com.bralevo.live.databinding.InsurancePopupBinding) bindings[12];
        setContainedBinding(this.mInsurancePopup);
        this.menuButton.setTag(null);
        this.tableValue.setTag(null);
        this.videoFrame.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag word with the full-rebind bit, so the first pass
        // reads every source and sets up every view.
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit; each block in executeBindings that reads a source includes
     * that bit in its mask, so the next pass recomputes them all. The included bindings are
     * invalidated as well so that they redraw too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // only the full-rebind flag
                mDirtyFlags = 0x400000000L;
        }
        mInsurancePopup.invalidateAll();
        header.invalidateAll();
        timer.invalidateAll();
        chipPanel.invalidateAll();
        techInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this layout has any dirty bit, or if any included binding still has pending work;
     * the checks stop at the first match.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mInsurancePopup.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (timer.hasPendingBindings()) {
            return true;
        }
        if (chipPanel.hasPendingBindings()) {
            return true;
        }
        if (techInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a property id to its typed setter. The ids match the ones each setter passes to
     * notifyPropertyChanged, for example 89 for the model. Unknown ids return false so the caller
     * can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setBjContext((com.bralevo.live.bj.BJContext) variable);
        }
        else if (89 == variableId) {
            setModel((com.bralevo.live.bj.model.BlackjackViewModel) variable);
        }
        else if (51 == variableId) {
            setGameContext((com.bralevo.live.logic.GameContext) variable);
        }
        else if (13 == variableId) {
            setBetManager((com.bralevo.live.logic.bets.BetManager) variable);
        }
        else if (29 == variableId) {
            setController((com.bralevo.live.bj.PhoneBjController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order matters. The observer is registered under local id 4 before the field is stored,
     * the bit 0x10 marks every value that depends on the context, and only then is a rebind
     * requested. Setting the same context again still dirties the views.
     */
    @Override
    public void setBjContext(@Nullable com.bralevo.live.bj.BJContext BjContext) {
        // Registering under id 4 routes later change events from this context into
        // onChangeBjContext; a null context drops the subscription.
        updateRegistration(4, BjContext);
        this.mBjContext = BjContext;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Uses local id 6 and bit 0x40. For example, after setModel, the mask 0x420000040 matches on
     * the next pass, so isCleanCardBubles is re-read and pushed to the cards overlay.
     */
    @Override
    public void setModel(@Nullable com.bralevo.live.bj.model.BlackjackViewModel Model) {
        updateRegistration(6, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Uses local id 9 and bit 0x200. That bit also drives pushing the context into all five
     * included layouts.
     */
    @Override
    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        updateRegistration(9, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Uses local id 10 and bit 0x400. The header receives the new manager, and whether it is
     * playing feeds the cards overlay visibility.
     */
    @Override
    public void setBetManager(@Nullable com.bralevo.live.logic.bets.BetManager BetManager) {
        updateRegistration(10, BetManager);
        this.mBetManager = BetManager;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Unlike the other setters this one registers no observer, so changes inside the controller do
     * not trigger a rebind; only calling this setter again does, through bit 0x4000.
     */
    @Override
    public void setController(@Nullable com.bralevo.live.bj.PhoneBjController Controller) {
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    // fieldId 0 means the whole observable changed; other ids are single properties
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id picks the source, which is one of the setter-held objects, a nested object
        // read during executeBindings, or an included binding. Returning true makes the base class
        // request a rebind; false means the event changes nothing shown here.
        switch (localFieldId) {
            case 0 :
                return onChangeTechInfo((com.bralevo.live.databinding.NewTechInfoPanelBinding) object, fieldId);
            case 1 :
                return onChangeGameContextBalanceManager((com.bralevo.live.logic.BalanceManager) object, fieldId);
            case 2 :
                return onChangeHeader((com.bralevo.live.databinding.NewGameHeaderBinding) object, fieldId);
            case 3 :
                return onChangeGameContextAbstractContext((com.bralevo.live.logic.AbstractContext) object, fieldId);
            case 4 :
                return onChangeBjContext((com.bralevo.live.bj.BJContext) object, fieldId);
            case 5 :
                return onChangeBjContextActionsState((com.bralevo.live.bj.ActionsState) object, fieldId);
            case 6 :
                return onChangeModel((com.bralevo.live.bj.model.BlackjackViewModel) object, fieldId);
            case 7 :
                return onChangeWatcherView((com.bralevo.live.databinding.WatcherViewBinding) object, fieldId);
            case 8 :
                return onChangeBjContextBetManager((com.bralevo.live.bj.BlackjackBetManager) object, fieldId);
            case 9 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
            case 10 :
                return onChangeBetManager((com.bralevo.live.logic.bets.BetManager) object, fieldId);
            case 11 :
                return onChangeBjContextActivePosition((com.bralevo.live.bj.model.Position) object, fieldId);
            case 12 :
                return onChangeTimer((com.bralevo.live.databinding.TimerProgressBarBinding) object, fieldId);
            case 13 :
                return onChangeChipPanel((com.bralevo.live.databinding.ChipPanelBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For included bindings, only a whole-object change (fieldId 0) is tracked; their own
     * properties are rebound by the included binding itself.
     */
    private boolean onChangeTechInfo(com.bralevo.live.databinding.NewTechInfoPanelBinding TechInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContextBalanceManager(com.bralevo.live.logic.BalanceManager GameContextBalanceManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.bralevo.live.databinding.NewGameHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole change sets 0x8, while fieldId 40 sets 0x8000. Both bits fall in the mask
     * 0x400008208, so either one makes the next pass re-read the digital overlay and push it to
     * the betting positions view.
     */
    private boolean onChangeGameContextAbstractContext(com.bralevo.live.logic.AbstractContext GameContextAbstractContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Specific property ids map onto narrower bits, so only the dependent views are rebound. For
     * example, fieldId 97 sets 0x10000, which the masks 0x400010010, 0x480010210 and 0x490010250
     * include; the occupied seat count is then re-read and the action panel, chip panel and disco
     * ball visibilities are recomputed.
     */
    private boolean onChangeBjContext(com.bralevo.live.bj.BJContext BjContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Shares bit 0x100 with a whole change of the nested bet manager, so both cause the same
        // re-read.
        if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Shares bit 0x800 with a whole change of the active position.
        if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 30 sets 0x20000, which lies only in the masks that recompute the betting positions
     * update flag.
     */
    private boolean onChangeBjContextActionsState(com.bralevo.live.bj.ActionsState BjContextActionsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each model property has its own bit. For example, fieldId 10 sets 0x40000, which is in
     * 0x400040050 and 0x400a50950; the broken-game state is re-read, the betting positions
     * background is redone, and the background colour is re-read for the disco ball update.
     */
    private boolean onChangeModel(com.bralevo.live.bj.model.BlackjackViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Nothing in the shown code registers local id 7, so this branch is reached only if such a
     * registration is made elsewhere.
     */
    private boolean onChangeWatcherView(com.bralevo.live.databinding.WatcherViewBinding WatcherView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBjContextBetManager(com.bralevo.live.bj.BlackjackBetManager BjContextBetManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 15 sets 0x80000000 for the betting-round state, 36 sets 0x100000000 for the table
     * name text and 53 sets 0x200000000 for the limits text.
     */
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBetManager(com.bralevo.live.logic.bets.BetManager BetManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBjContextActivePosition(com.bralevo.live.bj.model.Position BjContextActivePosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimer(com.bralevo.live.databinding.TimerProgressBarBinding Timer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipPanel(com.bralevo.live.databinding.ChipPanelBinding ChipPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three phases. It reads source values as far as the dirty bits require, derives the
     * view values, and then writes only the views whose masks match. Bits above 0x400000000 are
     * set within the pass to record which side of a condition was taken, so an operand is fetched
     * only when the result needs it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The word is copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0. A value whose read is skipped keeps that default, and
        // the matching view write is skipped by the same mask.
        Drawable brokenGameBg = null;
        MultipositionBetHelper bjContextMultipositionBetHelper = null;
        boolean bjContextNotInBrokenGame = false;
        int chipPanelContainerVisibility = 0;
        boolean gameContextBettingRoundOver = false;
        boolean gameContextBettingRoundNotOver = false;
        boolean modelAnimationUpdate = false;
        BalanceManager gameContextBalanceManager = null;
        boolean betManagerPlaying = false;
        int discoBallRoundVisibility = 0;
        Set<Seat> modelUbjTakenSeats = null;
        GameLimits gameContextGameLimits = null;
        AbstractContext gameContextAbstractContext = null;
        BJContext bjContext = mBjContext;
        int cardsOverlayVisibility = 0;
        ActionsState.Type bjContextActionsStateCurrentActionType = null;
        int modelBackgroundColor = 0;
        int actionPanelContainerVisibility = 0;
        boolean cardBublesVisibleAndPlaying = false;
        ActionsState bjContextActionsState = null;
        boolean modelNeedDrawBubbles = false;
        BlackjackViewModel model = mModel;
        BlackjackBetManager bjContextBetManager = null;
        String gameLimitsTableLimitsString = null;
        boolean noOccupiedSeats = false;
        GameContext gameContext = mGameContext;
        Drawable bettingPositionsBackground = null;
        BetManager betManager = mBetManager;
        boolean bjContextIsInBrokenGame = false;
        Map<Position, BettingPositionViewModel.RoundResult> modelRoundResults = null;
        boolean modelCleanCardBubles = false;
        ChipPanelController chipPanelController = null;
        String gameContextCurrentTableName = null;
        Position bjContextActivePosition = null;
        View.OnClickListener chatButtonClickListener = null;
        int limitsValueVisibility = 0;
        DigitalOverlay abstractContextDigitalOverlay = null;
        BlackjackViewModel.VideoSize modelVideoSize = null;
        boolean modelCardsUpdate = false;
        boolean modelCardBublesVisible = false;
        boolean modelDiscoballVisible = false;
        boolean modelShowSideBets = false;
        View.OnClickListener menuButtonClickListener = null;
        int bjContextOccupiedSeatsCount = 0;
        int discoBallVisibility = 0;
        boolean bettingPositionsUpdate = false;
        PhoneBjController controller = mController;
        boolean modelShowChips = false;
        long modelAnimationDuration = 0;
        int bettingRoundOverVisibility = 0;

        // The outer mask is the OR of all inner masks that read the BJContext, so the whole group
        // is skipped when none of them apply.
        if ((dirtyFlags & 0x493f70b70L) != 0) {
            if ((dirtyFlags & 0x400000010L) != 0) {
                if (bjContext != null) {
                    // read bjContext.getMultipositionBetHelper()
                    bjContextMultipositionBetHelper = bjContext.getMultipositionBetHelper();
                }
            }
            if ((dirtyFlags & 0x483f20b70L) != 0) {
                if (bjContext != null) {
                    // read bjContext.getActionsState()
                    bjContextActionsState = bjContext.getActionsState();
                }
                // Registering again on each read follows a replaced actions state, and passing
                // null drops the old subscription; its events then reach
                // onChangeBjContextActionsState.
                updateRegistration(5, bjContextActionsState);
                if (bjContextActionsState != null) {
                    // read bjContext.getActionsState().getCurrentActionType()
                    bjContextActionsStateCurrentActionType = bjContextActionsState.getCurrentActionType();
                }
            }
            if ((dirtyFlags & 0x483f70b70L) != 0) {
                if (bjContext != null) {
                    // read bjContext.getBetManager()
                    bjContextBetManager = bjContext.getBetManager();
                    // read bjContext.getActivePosition()
                    bjContextActivePosition = bjContext.getActivePosition();
                }
                // The nested bet manager and active position get their own ids, 8 and 11, so
                // changes inside them reach this binding even when the context object itself is
                // unchanged.
                updateRegistration(8, bjContextBetManager);
                updateRegistration(11, bjContextActivePosition);
            }
            if ((dirtyFlags & 0x400040050L) != 0) {
                if (bjContext != null) {
                    // read bjContext.isInBrokenGame()
                    bjContextIsInBrokenGame = bjContext.isInBrokenGame();
                }
                // Records the branch: 0x1000000000000 means broken, which later enables building
                // the broken-game background; 0x800000000000 means not broken.
                if ((dirtyFlags & 0x400040050L) != 0) {
                    if (bjContextIsInBrokenGame) {
                        dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                if ((dirtyFlags & 0x400000010L) != 0) {
                    if (bjContextIsInBrokenGame) {
                        dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                // In a broken game the limits text is removed from layout entirely, with GONE
                // rather than INVISIBLE.
                if ((dirtyFlags & 0x400000010L) != 0) {
                    limitsValueVisibility = bjContextIsInBrokenGame ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x490a50b50L) != 0) {
                if (bjContext != null) {
                    // read bjContext.getOccupiedSeatsCount()
                    bjContextOccupiedSeatsCount = bjContext.getOccupiedSeatsCount();
                }
                if ((dirtyFlags & 0x490010250L) != 0) {
                    // A count of 0 marks an empty table. The three flag pairs below record that
                    // result for the chip panel, action panel and disco ball, so each later step
                    // knows whether to fetch its other operand.
                    noOccupiedSeats = bjContextOccupiedSeatsCount == 0;
                    if ((dirtyFlags & 0x480010210L) != 0) {
                        if (noOccupiedSeats) {
                            dirtyFlags |= 0x1000000000L;
                        }
                        else {
                            // Occupied seats set 0x800000000, and only that bit lets the pass read
                            // getBettingRoundOver for the chip panel; an empty table never needs
                            // it.
                            dirtyFlags |= 0x800000000L;
                        }
                    }
                    if ((dirtyFlags & 0x400010010L) != 0) {
                        if (noOccupiedSeats) {
                            dirtyFlags |= 0x40000000000L;
                        }
                        else {
                            dirtyFlags |= 0x20000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x490010250L) != 0) {
                        if (noOccupiedSeats) {
                            dirtyFlags |= 0x10000000000000L;
                        }
                        else {
                            // Occupied seats set 0x8000000000000, which enables the disco ball
                            // round check near the end of the pass.
                            dirtyFlags |= 0x8000000000000L;
                        }
                    }
                    // Example: 3 occupied seats give VISIBLE and 0 give GONE; the change is
                    // animated when written.
                    if ((dirtyFlags & 0x400010010L) != 0) {
                        actionPanelContainerVisibility = noOccupiedSeats ? View.GONE : View.VISIBLE;
                    }
                }
            }
        }
        // Depends on no observable, so only the full-rebind bit causes it to run.
        if ((dirtyFlags & 0x400000000L) != 0) {
            if ((dirtyFlags & 0x400000000L) != 0) {
                if (UIConfigUtils.isPhone9x18()) {
                    dirtyFlags |= 0x400000000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x4efff0f70L) != 0) {
            if ((dirtyFlags & 0x483f20b70L) != 0) {
                // These four model values, with the bet manager, action type, active position,
                // taken seats and side-bet flag, feed the single BettingPositionsView.updateOn
                // call below.
                if (model != null) {
                    modelAnimationUpdate = model.isAnimationUpdate();
                    modelNeedDrawBubbles = model.isNeedDrawBubbles();
                    modelRoundResults = model.getRoundResults();
                    modelCardsUpdate = model.isCardsUpdate();
                }
            }
            if ((dirtyFlags & 0x483f70b70L) != 0) {
                if (model != null) {
                    modelUbjTakenSeats = model.getUbjTakenSeats();
                    modelShowSideBets = model.isShowSideBets();
                }
            }
            if ((dirtyFlags & 0x400a50950L) != 0) {
                if (model != null) {
                    modelBackgroundColor = model.getBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x420000040L) != 0) {
                if (model != null) {
                    modelCleanCardBubles = model.isCleanCardBubles();
                }
            }
            if ((dirtyFlags & 0x400080040L) != 0) {
                if (model != null) {
                    modelVideoSize = model.getVideoSize();
                }
            }
            // Records whether card bubbles are visible. Only the visible case (0x100000000000)
            // lets the pass ask the bet manager whether play is under way.
            if ((dirtyFlags & 0x440000450L) != 0) {
                if (model != null) {
                    modelCardBublesVisible = model.isCardBublesVisible();
                }
                if ((dirtyFlags & 0x440000450L) != 0) {
                    if (modelCardBublesVisible) {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x408000040L) != 0) {
                if (model != null) {
                    modelShowChips = model.isShowChips();
                }
            }
            if ((dirtyFlags & 0x404000040L) != 0) {
                if (model != null) {
                    modelAnimationDuration = model.getAnimationDuration();
                }
            }
        }
        if ((dirtyFlags & 0x783f28b7aL) != 0) {
            if ((dirtyFlags & 0x483f20b70L) != 0) {
                if (gameContext != null) {
                    // read gameContext.getBettingRoundOver()
                    gameContextBettingRoundOver = gameContext.getBettingRoundOver();
                }
                // This repeats the branch recording from the seat step: the round-over result
                // decides the chip panel value only when seats are occupied.
                if ((dirtyFlags & 0x800000000L) != 0) {
                    if (gameContextBettingRoundOver) {
                        dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                // Combines ten inputs into one flag for the betting positions view; it is
                // recomputed whenever a bit in the mask 0x483f20b70 changes.
                bettingPositionsUpdate = BettingPositionsView.updateOn(gameContextBettingRoundOver,
                        bjContextBetManager, bjContextActionsStateCurrentActionType, bjContextActivePosition,
                        modelAnimationUpdate, modelShowSideBets, modelCardsUpdate, modelUbjTakenSeats,
                        modelNeedDrawBubbles, modelRoundResults);
            }
            if ((dirtyFlags & 0x400000202L) != 0) {
                if (gameContext != null) {
                    // read gameContext.getBalanceManager()
                    gameContextBalanceManager = gameContext.getBalanceManager();
                }
                // Follows a replaced balance manager under id 1, so its changes re-push it to the
                // chip panel through bit 0x2.
                updateRegistration(1, gameContextBalanceManager);
            }
            if ((dirtyFlags & 0x600000200L) != 0) {
                if (gameContext != null) {
                    // read gameContext.getGameLimits()
                    gameContextGameLimits = gameContext.getGameLimits();
                }
                if (gameContextGameLimits != null) {
                    // read gameContext.getGameLimits().getTableLimitsString()
                    gameLimitsTableLimitsString = gameContextGameLimits.getTableLimitsString();
                }
            }
            if ((dirtyFlags & 0x400008208L) != 0) {
                if (gameContext != null) {
                    // read gameContext.getAbstractContext()
                    gameContextAbstractContext = gameContext.getAbstractContext();
                }
                // Under id 3 a change of the abstract context, or of its fieldId 40, brings the
                // digital overlay up to date.
                updateRegistration(3, gameContextAbstractContext);
                if (gameContextAbstractContext != null) {
                    // read gameContext.getAbstractContext().getDigitalOverlay()
                    abstractContextDigitalOverlay = gameContextAbstractContext.getDigitalOverlay();
                }
            }
            if ((dirtyFlags & 0x500000200L) != 0) {
                if (gameContext != null) {
                    // read gameContext.getCurrentTableName()
                    gameContextCurrentTableName = gameContext.getCurrentTableName();
                }
            }
        }
        // The chip panel controller and both click listeners come from the controller alone, so
        // bit 0x4000 covers all three. A null controller leaves them null, which clears the
        // listeners.
        if ((dirtyFlags & 0x400004000L) != 0) {
            if (controller != null) {
                // read controller.getChipPanelController()
                chipPanelController = controller.getChipPanelController();
                if (mChatButtonClickListener == null) {
                    mChatButtonClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null controller, so the button gets no listener
                // rather than one that forwards to nothing.
                chatButtonClickListener = mChatButtonClickListener.setValue(controller);
                if (mMenuButtonClickListener == null) {
                    mMenuButtonClickListener = new OnClickListenerImpl1();
                }
                menuButtonClickListener = mMenuButtonClickListener.setValue(controller);
            }
        }
        // Runs when the seat step recorded occupied seats. It fetches the round-over state here
        // because the earlier read happened only when its own mask matched.
        if ((dirtyFlags & 0x8000800000000L) != 0) {
            if (gameContext != null) {
                // read gameContext.getBettingRoundOver()
                gameContextBettingRoundOver = gameContext.getBettingRoundOver();
            }
            if ((dirtyFlags & 0x800000000L) != 0) {
                if (gameContextBettingRoundOver) {
                    dirtyFlags |= 0x100000000000000L;
                }
                else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
            // The not-over result is recorded in 0x400000000000, and only then is the model's
            // disco ball flag fetched.
            if ((dirtyFlags & 0x8000000000000L) != 0) {
                gameContextBettingRoundNotOver = !gameContextBettingRoundOver;
                if ((dirtyFlags & 0x8000000000000L) != 0) {
                    if (gameContextBettingRoundNotOver) {
                        dirtyFlags |= 0x400000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            }
            // Example: with seats occupied and the round over this gives INVISIBLE, so the chip
            // panel keeps its space but is hidden.
            if ((dirtyFlags & 0x800000000L) != 0) {
                bettingRoundOverVisibility = gameContextBettingRoundOver ? View.INVISIBLE : View.VISIBLE;
            }
        }
        // Bit 0x100000000000 was set only when the card bubbles are visible, so isPlaying is never
        // queried otherwise.
        if ((dirtyFlags & 0x100000000000L) != 0) {
            if (betManager != null) {
                // read betManager.isPlaying()
                betManagerPlaying = betManager.isPlaying();
            }
        }
        // Example: with 0 seats the result is INVISIBLE. With 2 seats and the round not over it is
        // VISIBLE; with the round over it is INVISIBLE.
        if ((dirtyFlags & 0x480010210L) != 0) {
            chipPanelContainerVisibility = noOccupiedSeats ? View.INVISIBLE : bettingRoundOverVisibility;
        }
        // Visible-and-playing needs both values; when bubbles are hidden, playing is never read
        // and the result is false.
        if ((dirtyFlags & 0x440000450L) != 0) {
            cardBublesVisibleAndPlaying = modelCardBublesVisible ? betManagerPlaying : false;
            if ((dirtyFlags & 0x440000450L) != 0) {
                if (cardBublesVisibleAndPlaying) {
                    dirtyFlags |= 0x40000000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
        }
        // The broken-game state is fetched here only when bubbles are visible and playing, because
        // the cards overlay needs it only then.
        if ((dirtyFlags & 0x40000000000000L) != 0) {
            if (bjContext != null) {
                // read bjContext.isInBrokenGame()
                bjContextIsInBrokenGame = bjContext.isInBrokenGame();
            }
            if ((dirtyFlags & 0x400040050L) != 0) {
                if (bjContextIsInBrokenGame) {
                    dirtyFlags |= 0x1000000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x400000010L) != 0) {
                if (bjContextIsInBrokenGame) {
                    dirtyFlags |= 0x4000000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            // Kept as a separate negation so it can serve as the third operand of the cards
            // overlay condition.
            bjContextNotInBrokenGame = !bjContextIsInBrokenGame;
        }
        if ((dirtyFlags & 0x400000000000L) != 0) {
            if (model != null) {
                modelDiscoballVisible = model.isDiscoballVisible();
            }
        }
        // Example: round not over and the model asks for the disco ball gives VISIBLE; round over
        // gives GONE without reading the model flag.
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            boolean discoballShown = gameContextBettingRoundNotOver ? modelDiscoballVisible : false;
            if ((dirtyFlags & 0x8000000000000L) != 0) {
                if (discoballShown) {
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            discoBallRoundVisibility = discoballShown ? View.VISIBLE : View.GONE;
        }
        // Example: bubbles visible, bet manager playing and not a broken game gives VISIBLE; a
        // broken game gives GONE even while playing.
        if ((dirtyFlags & 0x440000450L) != 0) {
            boolean cardsOverlayShown = cardBublesVisibleAndPlaying ? bjContextNotInBrokenGame : false;
            if ((dirtyFlags & 0x440000450L) != 0) {
                if (cardsOverlayShown) {
                    dirtyFlags |= 0x10000000000L;
                }
                else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
            cardsOverlayVisibility = cardsOverlayShown ? View.VISIBLE : View.GONE;
        }
        // An empty table hides the disco ball whatever the round state; otherwise the round-based
        // value from above is used.
        if ((dirtyFlags & 0x490010250L) != 0) {
            discoBallVisibility = noOccupiedSeats ? View.GONE : discoBallRoundVisibility;
        }
        // The background drawable is built from the model colour only when the pass recorded a
        // broken game.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            brokenGameBg = DrawUtils.getBrokenGameBg(modelBackgroundColor);
        }
        // The betting positions get the broken-game background, or null to remove it once the game
        // is no longer broken.
        if ((dirtyFlags & 0x400040050L) != 0) {
            bettingPositionsBackground = bjContextIsInBrokenGame ? brokenGameBg : null;
        }

        // batch finished
        if ((dirtyFlags & 0x400010010L) != 0) {
            // Visibility changes go through an animating helper rather than a direct setVisibility
            // call.
            Utils.animateVisibility((LinearLayout) actionPanelContainer, actionPanelContainerVisibility, true);
        }
        if ((dirtyFlags & 0x400040050L) != 0) {
            ViewBindingAdapter.setBackground(bettingPositionsView, bettingPositionsBackground);
        }
        if ((dirtyFlags & 0x400008208L) != 0) {
            // Runs when the game context, its abstract context or that context's fieldId 40
            // changes.
            bettingPositionsView.setDigitalOverlay(abstractContextDigitalOverlay);
        }
        if ((dirtyFlags & 0x400080040L) != 0) {
            bettingPositionsView.setVideoSize(modelVideoSize);
        }
        // Pushed in the same pass as the inputs, so the betting positions view sees one combined
        // flag rather than ten separate updates.
        if ((dirtyFlags & 0x483f20b70L) != 0) {
            bettingPositionsView.setUpdate(bettingPositionsUpdate);
        }
        if ((dirtyFlags & 0x404000040L) != 0) {
            BettingPositionsView.updateAnimationDuration(bettingPositionsView, modelAnimationDuration);
        }
        if ((dirtyFlags & 0x420000040L) != 0) {
            CardBubblesView.setUpdateCards(bjkCardsOverlay, modelCleanCardBubles);
        }
        // The overlay's content update is applied before its visibility when both are dirty.
        if ((dirtyFlags & 0x440000450L) != 0) {
            bjkCardsOverlay.setVisibility(cardsOverlayVisibility);
        }
        // The chat button, chip panel controller and menu button are written together because all
        // three derive from the controller.
        if ((dirtyFlags & 0x400004000L) != 0) {
            chatButton.setOnClickListener(chatButtonClickListener);
            chipPanel.setController(chipPanelController);
            menuButton.setOnClickListener(menuButtonClickListener);
        }
        // A new game context is handed to each included layout; their bindings run at the end of
        // this method.
        if ((dirtyFlags & 0x400000200L) != 0) {
            chipPanel.setGameContext(gameContext);
            header.setGameContext(gameContext);
            mInsurancePopup.setContext(gameContext);
            techInfo.setContext(gameContext);
            timer.setGameContext(gameContext);
        }
        if ((dirtyFlags & 0x400000202L) != 0) {
            chipPanel.setBalanceManager(gameContextBalanceManager);
        }
        // The vertical chip panel and the table name margin are fixed layout choices, so they are
        // written only on a full rebind. The margin is 0 unless the phone check passes.
        if ((dirtyFlags & 0x400000000L) != 0) {
            chipPanel.setVertical(true);
            LayoutBindingUtils.setMarginLeft(tableValue,
                    UIConfigUtils.isPhone9x18()
                    ? tableValue.getResources().getDimension(R.dimen.limits_phones_margin_9x18) : 0.0F);
        }
        if ((dirtyFlags & 0x480010210L) != 0) {
            Utils.animateVisibility(chipPanelContainer, chipPanelContainerVisibility, true);
        }
        if ((dirtyFlags & 0x408000040L) != 0) {
            ((DiscoBallView) discoBall).setShowChips(modelShowChips);
        }
        // Everything keyed only to the BJContext setter bit is written here, including the
        // insurance popup's copy of the context.
        if ((dirtyFlags & 0x400000010L) != 0) {
            ((DiscoBallView) discoBall).setPositionProvider(bjContextMultipositionBetHelper);
            limitsValue.setVisibility(limitsValueVisibility);
            mInsurancePopup.setBjContext(bjContext);
        }
        // Runs when any of its eight inputs may have changed, including the whole model object
        // passed through as-is.
        if ((dirtyFlags & 0x400a50950L) != 0) {
            DiscoBallView.setUpdate((DiscoBallView) discoBall, bjContextBetManager, bjContextOccupiedSeatsCount,
                    modelUbjTakenSeats, bjContextActivePosition, model, modelBackgroundColor, modelShowSideBets);
        }
        // Animated after the disco ball's content update above, so the update reaches it before it
        // becomes visible.
        if ((dirtyFlags & 0x490010250L) != 0) {
            Utils.animateVisibility((DiscoBallView) discoBall, discoBallVisibility, true);
        }
        if ((dirtyFlags & 0x400000400L) != 0) {
            header.setBetManager(betManager);
        }
        // The limits text is updated when the game context changes, or when its fieldId 53
        // changes.
        if ((dirtyFlags & 0x600000200L) != 0) {
            TextViewBindingAdapter.setText(limitsValue, gameLimitsTableLimitsString);
        }
        if ((dirtyFlags & 0x500000200L) != 0) {
            TextViewBindingAdapter.setText(tableValue, gameContextCurrentTableName);
        }
        // Runs the included layouts' pending bindings now, after this pass has pushed the shared
        // contexts into them, so they redraw in the same pass.
        executeBindingsOn(mInsurancePopup);
        executeBindingsOn(header);
        executeBindingsOn(timer);
        executeBindingsOn(chipPanel);
        executeBindingsOn(techInfo);
    }

    /**
     * Forwards chat button clicks to the controller held at the time of the last binding pass.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PhoneBjController value;
        /**
         * Returns itself as the listener to install, or null when there is no controller.
         */
        public OnClickListenerImpl setValue(PhoneBjController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChatButtonClick(arg0);
        }
    }
    /**
     * Same pattern as the chat listener, but it forwards to the controller's menu button handler.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PhoneBjController value;
        /**
         * Returns itself as the listener to install, or null when there is no controller.
         */
        public OnClickListenerImpl1 setValue(PhoneBjController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMenuButtonClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
