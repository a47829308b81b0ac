/*
 * Binds a table layout's views and its included sub-layouts to five variables: a game context, a
 * bet manager, a blackjack context, a view model and a controller. Setters and change callbacks
 * from observed objects only set bits in two dirty-flag words and request a rebind.
 * executeBindings later takes those words under the lock, reads only the inputs whose masks meet
 * the dirty bits, resolves a chain of conditionals that decide visibility, and applies only the
 * matching setters. Nested objects reached through the variables are re-registered for observation
 * each time they are re-read. The included bindings get the same variables and are executed at the
 * end of every pass.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.bralevo.live.bj.views.desk.DiscoDeskView;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.ui.ChatButton;
import com.bralevo.live.ui.ChipPanelController;
import com.bralevo.live.ui.views.VideoScalerLayout;
import com.bralevo.live.utils.DrawUtils;
import com.bralevo.live.utils.LayoutBindingUtils;
import com.bralevo.live.utils.Utils;

import java.util.Map;
import java.util.Set;

/**
 * Dirty-flag layout: bits 0–13 mark changes of observed objects by slot, bit 14 the controller,
 * bits 15–33 single property changes, and bit 34 a full refresh. Higher bits of mDirtyFlags and
 * bit 0 of mDirtyFlags_1 are set only inside executeBindings, to record which operand a
 * conditional needs.
 */
public class BjkDrawerContentBindingPortImpl extends BjkDrawerContentBinding {

    /**
     * Describes 22 binding slots and which included layouts sit in which parent slot: slot 0 (the
     * root) holds the header and timer at slots 13 and 15, slot 1 the insurance popup at 14, slot
     * 6 the tech info panel and watcher view at 16 and 18, and slot 10 the chip panel at 17.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions. mapBindings stores them at slots 19–21 so
     * the constructor can pass them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"insurance_popup"},
            new int[] {14},
            new int[] {R.layout.insurance_popup});
        sIncludes.setIncludes(10, 
            new String[] {"chip_panel"},
            new int[] {17},
            new int[] {R.layout.chip_panel});
        sIncludes.setIncludes(6, 
            new String[] {"new_tech_info_panel", "watcher_view"},
            new int[] {16, 18},
            new int[] {R.layout.new_tech_info_panel,
                R.layout.watcher_view});
        sIncludes.setIncludes(0, 
            new String[] {"new_game_header", "timer_progress_bar"},
            new int[] {13, 15},
            new int[] {R.layout.new_game_header,
                R.layout.timer_progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_button_holder, 19);
        sViewsWithIds.put(R.id.action_insurance_container, 20);
        sViewsWithIds.put(R.id.action_panel_container, 21);
    }
    /**
     * Each listener object is created on first use and then reused across passes; a pass only
     * swaps the controller it forwards to.
     */
    private OnClickListenerImpl mControllerOnChatButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mControllerOnMenuButtonClickAndroidViewViewOnClickListener;
    /**
     * Both words start at all ones, so the binding counts as pending until the constructor's
     * invalidateAll replaces them with the single full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    /**
     * Holds one extra bit (bit 0), used within executeBindings once the 64 bits of the first word
     * are all taken.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * The view fields declared here are kept in this class instead of the superclass. mboundView1
     * holds the insurance popup binding read from slot 14.
     */
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @Nullable
    private final InsurancePopupBinding mboundView1;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final PercentRelativeLayout mboundView6;

    /**
     * mapBindings walks the inflated tree once and fills a 22-element array, indexed by the slot
     * numbers given in sIncludes and sViewsWithIds.
     */
    public BjkDrawerContentBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 14 passed up is the number of observable slots that onFieldChange handles (0 to 13).
     * Each cast takes a view or an included binding from the slot array, and two of the arguments
     * are null.
     */
    private BjkDrawerContentBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (View) bindings[20]
            , (View) bindings[21]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (BettingPositionsView) bindings[2]
            , (CardBubblesView) bindings[12]
            , (ChatButton) bindings[4]
            , (ChipPanelBinding) bindings[17]
            , null
            , (View) bindings[7]
            , (NewGameHeaderBinding) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[19]
            , (TextView) bindings[8]
            , (NewTechInfoPanelBinding) bindings[16]
            , (TimerProgressBarBinding) bindings[15]
            , (View) null
            , (VideoScalerLayout) bindings[1]
            , (WatcherViewBinding) bindings[18]
            );
        // The tags served only to locate views during mapBindings, so they are cleared once each
        // view has been picked up.
        this.actionPanelContainerWrapper.setTag(null);
        this.actionsAndChips.setTag(null);
        this.bettingPositionsView.setTag(null);
        this.bjkCardsOverlay.setTag(null);
        this.chatButton.setTag(null);
        this.discoBall.setTag(null);
        this.limitsValue.setTag(null);
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the container of the popup binding, so rebind requests from
        // the popup are routed through this binding.
        this.mboundView1 = (InsurancePopupBinding) bindings[14];
        setContainedBinding(this.mboundView1);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (PercentRelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.menuButton.setTag(null);
        this.tableValue.setTag(null);
        this.videoFrame.setTag(null);
        // Links this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Forces the first pass to refresh every view and to push the initial, still-null
        // variables into the included bindings.
        invalidateAll();
    }

    /**
     * Bit 34 (0x400000000) is part of every mask in executeBindings, so one invalidation makes the
     * next pass recompute every expression. On its own this bit also gates the one-time setup of
     * the chip panel orientation and the shadow image. The included bindings keep their own flags,
     * so each is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000000L;
                mDirtyFlags_1 = 0x0L;
        }
        header.invalidateAll();
        mboundView1.invalidateAll();
        timer.invalidateAll();
        techInfo.invalidateAll();
        chipPanel.invalidateAll();
        watcherView.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any included binding still has unprocessed changes. Its own
     * words are read under the same lock the writers use. The children are then asked in order,
     * and the check stops at the first that reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (timer.hasPendingBindings()) {
            return true;
        }
        if (techInfo.hasPendingBindings()) {
            return true;
        }
        if (chipPanel.hasPendingBindings()) {
            return true;
        }
        if (watcherView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id: 51 is the game context, 13 the bet manager, 16 the blackjack
     * context, 89 the model and 29 the controller. Any other id returns false so the caller can
     * tell the value was not taken. A value of the wrong type fails with ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else if (13 == variableId) {
            setBetManager((BetManager) variable);
        }
        else if (16 == variableId) {
            setBjContext((BJContext) variable);
        }
        else if (89 == variableId) {
            setModel((BlackjackViewModel) variable);
        }
        else if (29 == variableId) {
            setController((PhoneBjController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves observation in slot 5 to the new object, so its later property
     * changes reach onFieldChange as localFieldId 5. Bit 0x20 is the same bit onChangeGameContext
     * sets for a whole-object change. It is in every mask that reads a game context property, so
     * all of them are re-read.
     */
    @Override
    public void setGameContext(@Nullable GameContext gameContext) {
        updateRegistration(5, gameContext);
        this.mGameContext = gameContext;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of this binding itself. requestRebind then schedules executeBindings
        // instead of running it at once.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Registered in slot 6 with bit 0x40. Its only use is header.setBetManager, whose mask
     * 0x400000040 holds just this bit and the full-refresh bit.
     */
    @Override
    public void setBetManager(@Nullable BetManager betManager) {
        updateRegistration(6, betManager);
        this.mBetManager = betManager;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Slot 10, bit 0x400. This bit is in every mask that reads the blackjack context, so a new
     * context causes the next pass to re-read its helper, actions state, bet manager, active
     * position, broken-game flag and seat count.
     */
    @Override
    public void setBjContext(@Nullable BJContext bjContext) {
        updateRegistration(10, bjContext);
        this.mBjContext = bjContext;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Slot 11, bit 0x800. This bit is in every mask that reads a model property, so a new model
     * refreshes every model-driven view.
     */
    @Override
    public void setModel(@Nullable BlackjackViewModel model) {
        updateRegistration(11, model);
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    /**
     * Unlike the other setters, this one calls no updateRegistration, so the controller is not
     * observed. Its chip panel controller and click targets are re-read only when this setter runs
     * again or after invalidateAll. Bit 0x4000 selects only the controller block.
     */
    @Override
    public void setController(@Nullable PhoneBjController controller) {
        this.mController = controller;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Called when an object registered through updateRegistration reports a change, with
     * localFieldId equal to the slot used at registration. A true result marks the change as
     * relevant, so a rebind follows. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTechInfo((NewTechInfoPanelBinding) object, fieldId);
            case 1 :
                return onChangeGameContextAbstractContext((AbstractContext) object, fieldId);
            case 2 :
                return onChangeBjContextActionsState((ActionsState) object, fieldId);
            case 3 :
                return onChangeWatcherView((WatcherViewBinding) object, fieldId);
            case 4 :
                return onChangeBjContextBetManager((BlackjackBetManager) object, fieldId);
            case 5 :
                return onChangeGameContext((GameContext) object, fieldId);
            case 6 :
                return onChangeBetManager((BetManager) object, fieldId);
            case 7 :
                return onChangeTimer((TimerProgressBarBinding) object, fieldId);
            case 8 :
                return onChangeGameContextBalanceManager((BalanceManager) object, fieldId);
            case 9 :
                return onChangeHeader((NewGameHeaderBinding) object, fieldId);
            case 10 :
                return onChangeBjContext((BJContext) object, fieldId);
            case 11 :
                return onChangeModel((BlackjackViewModel) object, fieldId);
            case 12 :
                return onChangeBjContextActivePosition((Position) object, fieldId);
            case 13 :
                return onChangeChipPanel((ChipPanelBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the data binding id for a change of all properties. No mask in executeBindings
     * tests bit 0x1, so the pass it causes only reaches the included bindings run at its end. The
     * watcher, timer, header and chip panel bits work the same way.
     */
    private boolean onChangeTechInfo(NewTechInfoPanelBinding TechInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 40 sets bit 0x8000 (bit 15). Among the setter masks only 0x400008022 contains this
     * bit, so the change refreshes just the digital overlay of the betting positions view.
     */
    private boolean onChangeGameContextAbstractContext(AbstractContext GameContextAbstractContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 30 sets bit 16, which is in the betting positions update mask 0x41f331c34. As a result
     * the current action type is re-read and updateOn is evaluated again.
     */
    private boolean onChangeBjContextActionsState(ActionsState BjContextActionsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWatcherView(WatcherViewBinding WatcherView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change of the nested bet manager and field 13 on the blackjack context both
     * land on bit 0x10. Either one refreshes the betting positions update and the disco ball
     * update.
     */
    private boolean onChangeBjContextBetManager(BlackjackBetManager BjContextBetManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property maps to its own bit, so it refreshes only the views that depend on it. Field
     * 15 (bit 17) feeds the betting positions update, field 36 (bit 18) the table name text, and
     * field 53 (bit 19) the table limits text.
     */
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x40 with setBetManager, so a change inside the bet manager refreshes the header
     * the same way a new one does.
     */
    private boolean onChangeBetManager(BetManager BetManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimer(TimerProgressBarBinding Timer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is in the balance manager mask 0x400000120. A change re-reads
     * gameContext.balanceManager, re-registers it in slot 8 and passes it to the chip panel.
     */
    private boolean onChangeGameContextBalanceManager(BalanceManager GameContextBalanceManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(NewGameHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3 shares bit 0x1000 with a change of the active position object itself, and field 13
     * shares bit 0x10 with the nested bet manager. Field 97 (bit 20) reaches the seat-count
     * visibility masks as well as the positions and disco ball updates. Field 100 (bit 21) reaches
     * the positions update but not the disco ball update.
     */
    private boolean onChangeBjContext(BJContext BjContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each model property gets its own bit, from 22 to 33. For example, field 23 sets bit 32
     * (0x100000000), which among the setter masks only 0x500000800 holds, so only
     * CardBubblesView.setUpdateCards runs. Field 19 sets bit 33, found only in 0x680100c00, which
     * drives the card bubbles visibility chain.
     */
    private boolean onChangeModel(BlackjackViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x1000 with blackjack context field 3, so replacing the active position and
     * changing it in place are handled alike.
     */
    private boolean onChangeBjContextActivePosition(Position BjContextActivePosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipPanel(ChipPanelBinding ChipPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in phases: take and clear the flags, read each input whose mask meets the dirty bits,
     * resolve the chained conditionals, apply only the matching setters, then run the included
     * bindings. Locals start at defaults and keep them when a read is skipped. So each read mask
     * must cover every setter mask that uses the value. Widening a setter mask without widening
     * its read would push a default such as null, 0 or false to a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Taking and zeroing both words under the lock means changes that arrive during this pass
        // set fresh bits for the next pass. They are neither lost nor applied half-way.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        boolean bettingPositionsUpdate = false;
        MultipositionBetHelper bjContextMultipositionBetHelper = null;
        boolean modelAnimationUpdate = false;
        Set<Seat> modelUbjTakenSeats = null;
        GameLimits gameContextGameLimits = null;
        AbstractContext gameContextAbstractContext = null;
        int modelBackgroundColor = 0;
        int footerBelowId = 0;
        ActionsState bjContextActionsState = null;
        BlackjackBetManager bjContextBetManager = null;
        String gameContextGameLimitsTableLimitsString = null;
        GameContext gameContext = mGameContext;
        Drawable bettingPositionsBackground = null;
        BetManager betManager = mBetManager;
        boolean bjContextInBrokenGame = false;
        String gameContextCurrentTableName = null;
        View.OnClickListener controllerOnChatButtonClick = null;
        int limitsVisibility = 0;
        boolean modelCardsUpdate = false;
        int actionsAndChipsVisibility = 0;
        boolean cardBubblesShown = false;
        boolean discoballPortraitHidden = false;
        int bjContextOccupiedSeatsCount = 0;
        long modelAnimationDuration = 0;
        Drawable brokenGameBackground = null;
        boolean notInBrokenGame = false;
        boolean gameContextBettingRoundOver = false;
        BalanceManager gameContextBalanceManager = null;
        float footerHeightPercent = 0;
        BJContext bjContext = mBjContext;
        ActionsState.Type bjContextActionsStateCurrentActionType = null;
        BlackjackViewModel model = mModel;
        int actionPanelVisibility = 0;
        int cardBubblesVisibility = 0;
        boolean noOccupiedSeats = false;
        boolean noSeatsOrBrokenGame = false;
        boolean cardBublesVisibleOrNoSeats = false;
        int discoBallVisibility = 0;
        Map<Position, BettingPositionViewModel.RoundResult> modelRoundResults = null;
        boolean modelCleanCardBubles = false;
        ChipPanelController controllerChipPanelController = null;
        Position bjContextActivePosition = null;
        DigitalOverlay gameContextAbstractContextDigitalOverlay = null;
        boolean modelDiscoballPortraitVisible = false;
        BlackjackViewModel.VideoSize modelVideoSize = null;
        boolean modelCardBublesVisible = false;
        SparseIntArray bjContextPlayerPositionStats = null;
        float videoFrameHeightPercent = 0;
        boolean modelShowSideBets = false;
        View.OnClickListener controllerOnMenuButtonClick = null;
        PhoneBjController controller = mController;
        boolean modelShowChips = false;

        // This outer mask is the union of the game context masks below, so the whole block is
        // skipped when none of them is dirty.
        if ((dirtyFlags & 0x41f3f9d36L) != 0) {

                // The limits text depends on the game context slot (bit 5), its field 53 (bit 19)
                // and the full-refresh bit. A null context or null limits leaves the string null.
                if ((dirtyFlags & 0x400080020L) != 0) {

                    if (gameContext != null) {
                        // read gameContext.gameLimits
                        gameContextGameLimits = gameContext.getGameLimits();
                    }
                    if (gameContextGameLimits != null) {
                        // read gameContext.gameLimits.tableLimitsString
                        gameContextGameLimitsTableLimitsString = gameContextGameLimits.getTableLimitsString();
                    }
                }
                if ((dirtyFlags & 0x400008022L) != 0) {

                    if (gameContext != null) {
                        // read gameContext.abstractContext
                        gameContextAbstractContext = gameContext.getAbstractContext();
                    }
                    // Re-registering slot 1 whenever the abstract context is read moves
                    // observation to the current object, including when the read yields null.
                    updateRegistration(1, gameContextAbstractContext);
                    if (gameContextAbstractContext != null) {
                        // read gameContext.abstractContext.digitalOverlay
                        gameContextAbstractContextDigitalOverlay = gameContextAbstractContext.getDigitalOverlay();
                    }
                }
                if ((dirtyFlags & 0x400040020L) != 0) {

                    if (gameContext != null) {
                        // read gameContext.currentTableName
                        gameContextCurrentTableName = gameContext.getCurrentTableName();
                    }
                }
                // The betting-round flag is read under the wide positions-update mask, because
                // updateOn needs it whenever any of its inputs change.
                if ((dirtyFlags & 0x41f331c34L) != 0) {

                    if (gameContext != null) {
                        // read gameContext.bettingRoundOver
                        gameContextBettingRoundOver = gameContext.getBettingRoundOver();
                    }
                }
                if ((dirtyFlags & 0x400000120L) != 0) {

                    if (gameContext != null) {
                        // read gameContext.balanceManager
                        gameContextBalanceManager = gameContext.getBalanceManager();
                    }
                    // Slot 8 follows whichever balance manager was just read, so changes inside it
                    // set bit 0x100.
                    updateRegistration(8, gameContextBalanceManager);
                }
        }
        // The blackjack context block's mask also holds model bits (22, 24–28 and 31), because
        // values read here, such as the seat count and the bet manager, feed model-driven
        // expressions.
        if ((dirtyFlags & 0x49f731c34L) != 0) {
            if ((dirtyFlags & 0x400000400L) != 0) {

                if (bjContext != null) {
                    // read bjContext.multipositionBetHelper
                    bjContextMultipositionBetHelper = bjContext.getMultipositionBetHelper();
                }
            }
            if ((dirtyFlags & 0x41f331c34L) != 0) {

                // The actions state and the player position stats are read together because both
                // go only into BettingPositionsView.updateOn.
                if (bjContext != null) {
                    // read bjContext.actionsState
                    bjContextActionsState = bjContext.getActionsState();
                    // read bjContext.playerPositionStats
                    bjContextPlayerPositionStats = bjContext.getPlayerPositionStats();
                }
                // Slot 2 follows the current actions state, so its field 30 or a whole-object
                // change reaches onChangeBjContextActionsState.
                updateRegistration(2, bjContextActionsState);
                if (bjContextActionsState != null) {
                    // read bjContext.actionsState.currentActionType
                    bjContextActionsStateCurrentActionType = bjContextActionsState.getCurrentActionType();
                }
            }
            if ((dirtyFlags & 0x41f731c34L) != 0) {

                if (bjContext != null) {
                    // read bjContext.betManager
                    bjContextBetManager = bjContext.getBetManager();
                    // read bjContext.activePosition
                    bjContextActivePosition = bjContext.getActivePosition();
                }
                // Slots 4 and 12 follow the current bet manager and active position, so changes
                // inside them set bits 0x10 and 0x1000.
                updateRegistration(4, bjContextBetManager);
                updateRegistration(12, bjContextActivePosition);
            }
            // The broken-game flag decides the footer layout, the limits visibility, the video
            // height and the betting positions background.
            if ((dirtyFlags & 0x400400c00L) != 0) {

                if (bjContext != null) {
                    // read bjContext.inBrokenGame
                    bjContextInBrokenGame = bjContext.isInBrokenGame();
                }
                if((dirtyFlags & 0x400000400L) != 0) {
                    if(bjContextInBrokenGame) {
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x40000000000L;
                            dirtyFlags |= 0x4000000000000L;
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x2000000000000L;
                            dirtyFlags |= 0x2000000000000000L;
                    }
                }
                // Bit 40 is set only in the broken case. Later it gates building the broken-game
                // background drawable, which is used only when that flag is true.
                if((dirtyFlags & 0x400400c00L) != 0) {
                    if(bjContextInBrokenGame) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }

                // Example: with inBrokenGame false and UIConfigUtils.isTablet4x3() true,
                // footerBelowId is R.id.video_frame, the limits are VISIBLE, the footer percent is
                // -1f and the video uses the port fraction. With inBrokenGame true, the footer
                // goes below id 0, the limits become GONE and both heights come from the
                // broken-game fractions.
                if ((dirtyFlags & 0x400000400L) != 0) {

                    // read bjContext.inBrokenGame ? 0 : R.id.video_frame
                    footerBelowId = ((bjContextInBrokenGame) ? (0) : (R.id.video_frame));
                    // read bjContext.inBrokenGame ? View.GONE : View.VISIBLE
                    limitsVisibility = ((bjContextInBrokenGame) ? (View.GONE) : (View.VISIBLE));
                    // read bjContext.inBrokenGame ? @fraction/broken_game_footer : -1f
                    footerHeightPercent = ((bjContextInBrokenGame) ? (mboundView6.getResources().getFraction(R.fraction.broken_game_footer, 1, 1)) : (-1.0f));
                    // broken game, 4:3 tablet and scaled layouts use different video heights
                    if (bjContextInBrokenGame) {
                        videoFrameHeightPercent = videoFrame.getResources().getFraction(R.fraction.broken_game_video_fraction, 1, 1);
                    }
                    else if (UIConfigUtils.isTablet4x3()) {
                        videoFrameHeightPercent = videoFrame.getResources().getFraction(R.fraction.port_video_fraction, 1, 1);
                    }
                    else {
                        videoFrameHeightPercent = videoFrame.getResources().getFraction(R.fraction.scaled_video_fraction, 1, 1);
                    }
                }
            }
            // The seat count is read on every pass that enters this block, with no narrower mask
            // of its own. The seat-count and disco ball steps that run with this block therefore
            // see the current value.
            if (bjContext != null) {
                // read bjContext.occupiedSeatsCount
                bjContextOccupiedSeatsCount = bjContext.getOccupiedSeatsCount();
            }
            // noOccupiedSeats sets the action panel visibility. Through bits 55 and 56 it also
            // tells later steps whether the broken-game flag is still needed.
            if ((dirtyFlags & 0x480100c00L) != 0) {

                    // read bjContext.occupiedSeatsCount == 0
                    noOccupiedSeats = ((bjContextOccupiedSeatsCount) == (0));
                if((dirtyFlags & 0x400100400L) != 0) {
                    if(noOccupiedSeats) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
                // Bit 55 (seats present) asks a later step to read inBrokenGame, because
                // noSeatsOrBrokenGame then depends on it. Bit 56 records that the result is
                // already true.
                if((dirtyFlags & 0x480100c00L) != 0) {
                    if(noOccupiedSeats) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
                }

                // Example: 0 occupied seats gives INVISIBLE for the action panel, and 2 seats
                // gives VISIBLE.
                if ((dirtyFlags & 0x400100400L) != 0) {

                    // read bjContext.occupiedSeatsCount == 0 ? View.INVISIBLE : View.VISIBLE
                    actionPanelVisibility = ((noOccupiedSeats) ? (View.INVISIBLE) : (View.VISIBLE));
                }
            }
        }
        if ((dirtyFlags & 0x7fff31c34L) != 0) {
            if ((dirtyFlags & 0x41f331c34L) != 0) {

                // Animation, cards and round results are read under the same wide mask as the
                // positions update that uses them.
                if (model != null) {
                    // read model.animationUpdate
                    modelAnimationUpdate = model.isAnimationUpdate();
                    // read model.cardsUpdate
                    modelCardsUpdate = model.isCardsUpdate();
                    // read model.roundResults
                    modelRoundResults = model.getRoundResults();
                }
            }
            if ((dirtyFlags & 0x41f731c34L) != 0) {

                if (model != null) {
                    // read model.ubjTakenSeats
                    modelUbjTakenSeats = model.getUbjTakenSeats();
                    // read model.showSideBets
                    modelShowSideBets = model.isShowSideBets();
                }

                // updateOn receives every value the positions view depends on, so its result is
                // recomputed whenever any of them changes. modelRoundResults is passed for two of
                // its parameters.
                if ((dirtyFlags & 0x41f331c34L) != 0) {

                    // read BettingPositionsView.updateOn(...)
                    bettingPositionsUpdate = BettingPositionsView.updateOn(gameContextBettingRoundOver, bjContextBetManager, bjContextOccupiedSeatsCount, bjContextActionsStateCurrentActionType, bjContextActivePosition, bjContextPlayerPositionStats, modelAnimationUpdate, modelShowSideBets, modelCardsUpdate, modelUbjTakenSeats, modelRoundResults, modelRoundResults);
                }
            }
            // The background color is read under the disco ball mask 0x40a501c10. That mask
            // contains bits 10, 11 and 22, so it covers both background setters below (0x400400c00
            // and 0x400400800) and the broken-game drawable.
            if ((dirtyFlags & 0x40a501c10L) != 0) {

                if (model != null) {
                    // read model.backgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                }
            }
            // Animation duration has its own mask with model field 7 (bit 29), so a change there
            // touches only the positions view's animation duration.
            if ((dirtyFlags & 0x420000800L) != 0) {

                if (model != null) {
                    // read model.animationDuration
                    modelAnimationDuration = model.getAnimationDuration();
                }
            }
            // Model field 23 (bit 32) gates this read together with the whole-model and
            // full-refresh bits.
            if ((dirtyFlags & 0x500000800L) != 0) {

                if (model != null) {
                    // read model.cleanCardBubles
                    modelCleanCardBubles = model.isCleanCardBubles();
                }
            }
            // Model field 133 (bit 23) refreshes only the video size of the betting positions
            // view.
            if ((dirtyFlags & 0x400800800L) != 0) {

                if (model != null) {
                    // read model.videoSize
                    modelVideoSize = model.getVideoSize();
                }
            }
            // Reads the model's card-bubbles flag and records the branch taken. Bit 58 means true,
            // so the seat count is not needed. Bit 57 means false, so the count must be read next.
            if ((dirtyFlags & 0x680100c00L) != 0) {

                if (model != null) {
                    // read model.cardBublesVisible
                    modelCardBublesVisible = model.isCardBublesVisible();
                }
                if((dirtyFlags & 0x680100c00L) != 0) {
                    if(modelCardBublesVisible) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
                }
            }
            // Model field 116 (bit 30) reaches only the chip visibility of the disco desk.
            if ((dirtyFlags & 0x440000800L) != 0) {

                if (model != null) {
                    // read model.showChips
                    modelShowChips = model.isShowChips();
                }
            }
        }
        // When controller is null this block reads nothing, so both click listeners and the chip
        // panel controller stay null and are set as null on the views below.
        if ((dirtyFlags & 0x400004000L) != 0) {

            if (controller != null) {
                // read controller::onChatButtonClick
                controllerOnChatButtonClick = (((mControllerOnChatButtonClickAndroidViewViewOnClickListener == null) ? (mControllerOnChatButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mControllerOnChatButtonClickAndroidViewViewOnClickListener).setValue(controller));
                // read controller.chipPanelController
                controllerChipPanelController = controller.getChipPanelController();
                // read controller::onMenuButtonClick
                controllerOnMenuButtonClick = (((mControllerOnMenuButtonClickAndroidViewViewOnClickListener == null) ? (mControllerOnMenuButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mControllerOnMenuButtonClickAndroidViewViewOnClickListener).setValue(controller));
            }
        }
        // ternary branches read lazily below, depending on the flags set above
        if ((dirtyFlags & 0x200000000000000L) != 0) {

                // Bit 57 means model.cardBublesVisible was false, so the seat-count operand is
                // required. Reading it here covers passes where only bit 33 was dirty and the
                // blackjack context block above did not run.
                if (bjContext != null) {
                    // read bjContext.occupiedSeatsCount
                    bjContextOccupiedSeatsCount = bjContext.getOccupiedSeatsCount();
                }

                // read bjContext.occupiedSeatsCount == 0
                noOccupiedSeats = ((bjContextOccupiedSeatsCount) == (0));
            if((dirtyFlags & 0x400100400L) != 0) {
                if(noOccupiedSeats) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
            }
            if((dirtyFlags & 0x480100c00L) != 0) {
                if(noOccupiedSeats) {
                        dirtyFlags |= 0x100000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                }
            }
        }

        // Example: cardBublesVisible true gives true without touching the seat count. False with 0
        // seats also gives true. False with 3 seats gives false and sets bit 47.
        if ((dirtyFlags & 0x680100c00L) != 0) {

                // read model.cardBublesVisible ? true : bjContext.occupiedSeatsCount == 0
                cardBublesVisibleOrNoSeats = ((modelCardBublesVisible) ? (true) : (noOccupiedSeats));
            if((dirtyFlags & 0x680100c00L) != 0) {
                if(cardBublesVisibleOrNoSeats) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
        }
        // Bit 55 (seats present) needs the broken-game flag as the fallback operand of
        // noSeatsOrBrokenGame. It is read here because the broken-game block above uses a narrower
        // mask that may have skipped it.
        if ((dirtyFlags & 0x80000000000000L) != 0) {

                if (bjContext != null) {
                    // read bjContext.inBrokenGame
                    bjContextInBrokenGame = bjContext.isInBrokenGame();
                }
            if((dirtyFlags & 0x400000400L) != 0) {
                if(bjContextInBrokenGame) {
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x4000000000000L;
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x2000000000000L;
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if((dirtyFlags & 0x400400c00L) != 0) {
                if(bjContextInBrokenGame) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
        }
        // Bit 47 means neither the card bubbles nor an empty table settled the result. The
        // portrait disco ball flag is therefore read to decide cardBubblesShown.
        if ((dirtyFlags & 0x800000000000L) != 0) {

                if (model != null) {
                    // read model.discoballPortraitVisible
                    modelDiscoballPortraitVisible = model.isDiscoballPortraitVisible();
                }

                // read !model.discoballPortraitVisible
                discoballPortraitHidden = !modelDiscoballPortraitVisible;
        }

        // Example: bubbles false, 2 seats and discoballPortraitVisible true give false. The same
        // case with discoballPortraitVisible false gives true, and sets the extra bit in
        // dirtyFlags_1 so that the broken-game flag is read next.
        if ((dirtyFlags & 0x680100c00L) != 0) {

                // read (model.cardBublesVisible || no seats) ? true : !model.discoballPortraitVisible
                cardBubblesShown = ((cardBublesVisibleOrNoSeats) ? (true) : (discoballPortraitHidden));
            if((dirtyFlags & 0x680100c00L) != 0) {
                if(cardBubblesShown) {
                        dirtyFlags_1 |= 0x1L;
                }
                else {
                        dirtyFlags |= 0x8000000000000000L;
                }
            }
        }
        // Example: 0 seats gives true without reading the broken-game flag. 2 seats in a broken
        // game gives true. 2 seats in a normal game gives false and sets bit 43.
        if ((dirtyFlags & 0x480100c00L) != 0) {

                // read bjContext.occupiedSeatsCount == 0 ? true : bjContext.inBrokenGame
                noSeatsOrBrokenGame = ((noOccupiedSeats) ? (true) : (bjContextInBrokenGame));
            if((dirtyFlags & 0x480100c00L) != 0) {
                if(noSeatsOrBrokenGame) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
        }
        // The extra bit means cardBubblesShown is true, so notInBrokenGame is needed for the final
        // card bubbles visibility. The flag is read again because the broken-game block may not
        // have run in this pass.
        if ((dirtyFlags_1 & 0x1L) != 0) {

                if (bjContext != null) {
                    // read bjContext.inBrokenGame
                    bjContextInBrokenGame = bjContext.isInBrokenGame();
                }
            if((dirtyFlags & 0x400000400L) != 0) {
                if(bjContextInBrokenGame) {
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x4000000000000L;
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x2000000000000L;
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if((dirtyFlags & 0x400400c00L) != 0) {
                if(bjContextInBrokenGame) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }

                // read !bjContext.inBrokenGame
                notInBrokenGame = !bjContextInBrokenGame;
        }
        // Bit 43 marks that deskHidden falls through to the portrait disco ball flag, so that flag
        // is read here.
        if ((dirtyFlags & 0x80000000000L) != 0) {

                if (model != null) {
                    // read model.discoballPortraitVisible
                    modelDiscoballPortraitVisible = model.isDiscoballPortraitVisible();
                }

                // read !model.discoballPortraitVisible
                discoballPortraitHidden = !modelDiscoballPortraitVisible;
        }

        // Example: 2 seats, a normal game and discoballPortraitVisible true give deskHidden false,
        // so the actions and chips row and the disco ball are both VISIBLE. With 0 seats, the row
        // becomes INVISIBLE and the disco ball GONE.
        if ((dirtyFlags & 0x480100c00L) != 0) {

                // read (no seats || broken game) ? true : !model.discoballPortraitVisible
                boolean deskHidden = ((noSeatsOrBrokenGame) ? (true) : (discoballPortraitHidden));
            if((dirtyFlags & 0x480100c00L) != 0) {
                if(deskHidden) {
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags |= 0x1000000000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x800000000000000L;
                }
            }

                // read deskHidden ? View.INVISIBLE : View.VISIBLE
                actionsAndChipsVisibility = ((deskHidden) ? (View.INVISIBLE) : (View.VISIBLE));
                // read deskHidden ? View.GONE : View.VISIBLE
                discoBallVisibility = ((deskHidden) ? (View.GONE) : (View.VISIBLE));
        }
        // Card bubbles show only when cardBubblesShown holds and the game is not broken. A broken
        // game therefore gives GONE even when the model asks for bubbles.
        if ((dirtyFlags & 0x680100c00L) != 0) {

                // read cardBubblesShown ? !bjContext.inBrokenGame : false
                boolean cardBubblesVisible = ((cardBubblesShown) ? (notInBrokenGame) : (false));
            if((dirtyFlags & 0x680100c00L) != 0) {
                if(cardBubblesVisible) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }

                // read cardBubblesVisible ? View.VISIBLE : View.GONE
                cardBubblesVisibility = ((cardBubblesVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Bit 40 is set only when the broken-game flag was true, so the drawable is built only
        // when it will be used.
        if ((dirtyFlags & 0x10000000000L) != 0) {

                // read DrawUtils.getBrokenGameBg(model.backgroundColor)
                brokenGameBackground = DrawUtils.getBrokenGameBg(modelBackgroundColor);
        }

        // Outside a broken game the betting positions background is null.
        if ((dirtyFlags & 0x400400c00L) != 0) {

                // read bjContext.inBrokenGame ? DrawUtils.getBrokenGameBg(model.backgroundColor) : null
                bettingPositionsBackground = ((bjContextInBrokenGame) ? (brokenGameBackground) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x400100400L) != 0) {
            // From here each setter runs only when its own mask meets the final dirty word. Each
            // mask lies within the mask under which its values were read, so no setter receives a
            // skipped default.
            Utils.animateVisibility(this.actionPanelContainerWrapper, actionPanelVisibility, true);
        }
        // The disco ball view is cast to DiscoDeskView here and in the setters below, so the view
        // in that slot must be a DiscoDeskView or these lines throw ClassCastException.
        if ((dirtyFlags & 0x480100c00L) != 0) {
            Utils.animateVisibility(this.actionsAndChips, actionsAndChipsVisibility, true);
            Utils.animateVisibility((DiscoDeskView) this.discoBall, discoBallVisibility, true);
        }
        if ((dirtyFlags & 0x400400c00L) != 0) {
            // Uses the background chosen in the broken-game step: the drawable from DrawUtils in a
            // broken game, null otherwise.
            ViewBindingAdapter.setBackground(this.bettingPositionsView, bettingPositionsBackground);
        }
        if ((dirtyFlags & 0x400008022L) != 0) {
            this.bettingPositionsView.setDigitalOverlay(gameContextAbstractContextDigitalOverlay);
        }
        if ((dirtyFlags & 0x400800800L) != 0) {
            this.bettingPositionsView.setVideoSize(modelVideoSize);
        }
        if ((dirtyFlags & 0x41f331c34L) != 0) {
            this.bettingPositionsView.setUpdate(bettingPositionsUpdate);
        }
        if ((dirtyFlags & 0x420000800L) != 0) {
            // The positions view's animation duration follows the model's animationDuration,
            // refreshed on model field 7 or a new model.
            BettingPositionsView.updateAnimationDuration(this.bettingPositionsView, modelAnimationDuration);
        }
        if ((dirtyFlags & 0x500000800L) != 0) {
            // modelCleanCardBubles is handed to the card overlay on its own mask, apart from the
            // overlay's visibility below.
            CardBubblesView.setUpdateCards(this.bjkCardsOverlay, modelCleanCardBubles);
        }
        if ((dirtyFlags & 0x680100c00L) != 0) {
            this.bjkCardsOverlay.setVisibility(cardBubblesVisibility);
        }
        if ((dirtyFlags & 0x400004000L) != 0) {
            this.chatButton.setOnClickListener(controllerOnChatButtonClick);
            // The chip panel binding gets its controller here, and its game context, balance
            // manager and orientation below. All of these reach it before
            // executeBindingsOn(chipPanel) at the end.
            this.chipPanel.setController(controllerChipPanelController);
            this.menuButton.setOnClickListener(controllerOnMenuButtonClick);
        }
        // The game context slot bit (bit 5) pushes the context into the five included bindings
        // that take it.
        if ((dirtyFlags & 0x400000020L) != 0) {
            this.chipPanel.setGameContext(gameContext);
            this.header.setGameContext(gameContext);
            this.mboundView1.setContext(gameContext);
            this.techInfo.setContext(gameContext);
            this.timer.setGameContext(gameContext);
        }
        if ((dirtyFlags & 0x400000120L) != 0) {
            this.chipPanel.setBalanceManager(gameContextBalanceManager);
        }
        // Only the full-refresh bit selects this step, so the chip panel orientation and the
        // shadow image are set after invalidateAll and not on ordinary changes.
        if ((dirtyFlags & 0x400000000L) != 0) {
            this.chipPanel.setVertical(false);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, DrawUtils.getShadowEdges());
        }
        if ((dirtyFlags & 0x440000800L) != 0) {
            ((DiscoDeskView) this.discoBall).setShowChips(modelShowChips);
        }
        // Everything in this step depends only on the blackjack context slot. It applies the
        // position provider, the limits visibility, the footer and video layout values from the
        // broken-game step, and the context handed to the popup and the watcher view.
        if ((dirtyFlags & 0x400000400L) != 0) {
            ((DiscoDeskView) this.discoBall).setPositionProvider(bjContextMultipositionBetHelper);
            this.limitsValue.setVisibility(limitsVisibility);
            this.mboundView1.setBjContext(bjContext);
            // The footer height and its below-anchor come from the broken-game step; in a normal
            // game these are -1f and R.id.video_frame.
            LayoutBindingUtils.setLayoutHeightPercent(this.mboundView6, footerHeightPercent);
            LayoutBindingUtils.setLayoutBelow(this.mboundView6, footerBelowId);
            LayoutBindingUtils.setLayoutHeightPercent(this.videoFrame, videoFrameHeightPercent);
            this.watcherView.setBjContext(bjContext);
        }
        // DiscoBallView.setUpdate receives the whole model along with values read from it. It runs
        // under a mask that covers the reads of all those values.
        if ((dirtyFlags & 0x40a501c10L) != 0) {
            DiscoBallView.setUpdate((DiscoDeskView) this.discoBall, bjContextBetManager, bjContextOccupiedSeatsCount, modelUbjTakenSeats, bjContextActivePosition, model, modelBackgroundColor, modelShowSideBets);
        }
        if ((dirtyFlags & 0x400000040L) != 0) {
            this.header.setBetManager(betManager);
        }
        if ((dirtyFlags & 0x400080020L) != 0) {
            TextViewBindingAdapter.setText(this.limitsValue, gameContextGameLimitsTableLimitsString);
        }
        if ((dirtyFlags & 0x400400800L) != 0) {
            // Converters.convertColorToDrawable wraps the model's color int in a drawable for the
            // image view's background.
            ViewBindingAdapter.setBackground(this.mboundView5, Converters.convertColorToDrawable(modelBackgroundColor));
        }
        if ((dirtyFlags & 0x400040020L) != 0) {
            TextViewBindingAdapter.setText(this.tableValue, gameContextCurrentTableName);
        }
        // The included bindings run last, after this pass has pushed the new variables into them,
        // so they bind the values set above in the same pass.
        executeBindingsOn(header);
        executeBindingsOn(mboundView1);
        executeBindingsOn(timer);
        executeBindingsOn(techInfo);
        executeBindingsOn(chipPanel);
        executeBindingsOn(watcherView);
    }

    /**
     * Forwards clicks to the controller's menu handler. setValue returns this for a non-null
     * controller and null otherwise.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private PhoneBjController value;
        public OnClickListenerImpl1 setValue(PhoneBjController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is the controller last passed to setValue. Because the listener is reused
            // across passes, the newest controller receives the click.
            value.onMenuButtonClick(arg0);
        }
    }
    /**
     * Forwards clicks to the controller's chat handler. setValue follows the same rule as the menu
     * listener: it returns this for a non-null controller and null otherwise.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private PhoneBjController value;
        public OnClickListenerImpl setValue(PhoneBjController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onChatButtonClick(arg0);
        }
    }
}
