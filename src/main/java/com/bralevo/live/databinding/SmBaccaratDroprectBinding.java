/*
 * Binds one baccarat betting spot. It watches a game context, a bet manager and a baccarat
 * context, and also holds a plain position value. From these it sets the highlight on the drop
 * rectangle and the text and visibility of two text views. Each setter or observed property change
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and recomputes only the view groups they touch. Instances come from inflate or bind, and
 * bind checks the root tag first.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BCRBetManager;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.model.BaccaratBetStatistics;
import com.bralevo.live.logic.BaccaratPlayerPosition;

import java.util.Set;

public class SmBaccaratDroprectBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The position name view is the only view found by its resource id. The number 3 is its slot
     * in the array that mapBindings returns, while the other three views come from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sm_position_name, 3);
    }
    // views
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.BaccaratSimpleDropRect smBaccaratDroprect;
    @NonNull
    public final android.widget.TextView smNumPlayers;
    @NonNull
    public final com.bralevo.live.ui.views.StyledTextView smPositionName;
    @NonNull
    public final android.widget.TextView smTotalSum;
    // variables
    @Nullable
    private BCRBetManager mBetManager;
    @Nullable
    private BaccaratContext mContext;
    @Nullable
    private com.bralevo.live.logic.GameContext mGameContext;
    /**
     * The position is held without an observer registration, so only setPosition can trigger a
     * rebind for it.
     */
    @Nullable
    private BaccaratPlayerPosition mPosition;
    /**
     * Holds the pending work as bits, laid out in the flag mapping at the end of the class.
     * Starting at -1 marks every bit until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public SmBaccaratDroprectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots used by updateRegistration: slot 0 for the game
        // context, slot 1 for the bet manager and slot 2 for the baccarat context.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.smBaccaratDroprect = (com.bralevo.live.baccarat.ui.views.BaccaratSimpleDropRect) bindings[0];
        // Binding tags are only needed during mapping, so they are cleared here. The position name
        // view was found by id and has no tag to clear.
        this.smBaccaratDroprect.setTag(null);
        this.smNumPlayers = (android.widget.TextView) bindings[2];
        this.smNumPlayers.setTag(null);
        this.smPositionName = (com.bralevo.live.ui.views.StyledTextView) bindings[3];
        this.smTotalSum = (android.widget.TextView) bindings[1];
        this.smTotalSum.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate-all bit and lies in both the 0xbb and 0xcc masks of
                // executeBindings, so every view group is recomputed. It replaces the flags
                // instead of ORing into them, which drops finer bits that 0x80 already covers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one added by a property change since the
            // last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids are matched against this layout's variable constants. An unknown id leaves the
        // binding untouched and returns false, so the caller can tell the variable is not used
        // here.
        boolean variableSet = true;
        if (51 == variableId) {
            setGameContext((com.bralevo.live.logic.GameContext) variable);
        }
        else if (13 == variableId) {
            setBetManager((BCRBetManager) variable);
        }
        else if (102 == variableId) {
            setPosition((BaccaratPlayerPosition) variable);
        }
        else if (28 == variableId) {
            setContext((BaccaratContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        // Registers observer slot 0 on the new game context, so changes to bettingRoundOver reach
        // onChangeGameContext.
        updateRegistration(0, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            // Bit 0x1 lies only in the 0xbb mask, so a new game context recomputes the highlight
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.GameContext getGameContext() {
        return mGameContext;
    }

    public void setBetManager(@Nullable BCRBetManager BetManager) {
        updateRegistration(1, BetManager);
        this.mBetManager = BetManager;
        synchronized(this) {
            // Bit 0x2 also lies only in the 0xbb mask and affects nothing but the highlight.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public BCRBetManager getBetManager() {
        return mBetManager;
    }

    public void setPosition(@Nullable BaccaratPlayerPosition Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x8 lies in both 0xbb and 0xcc, so a new position recomputes the highlight as
            // well as the count, the total and their visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Nullable
    public BaccaratPlayerPosition getPosition() {
        return mPosition;
    }

    public void setContext(@Nullable BaccaratContext Context) {
        updateRegistration(2, Context);
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x4 lies only in the 0xcc mask, which covers the two texts and their visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public BaccaratContext getContext() {
        return mContext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the observer slot given to updateRegistration and tells which
        // watched object fired. Returning true makes the base class schedule a rebind, and false
        // ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
            case 1 :
                return onChangeBetManager((BCRBetManager) object, fieldId);
            case 2 :
                return onChangeContext((BaccaratContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        // A change to every property at once is treated like replacing the object, so the whole
        // 0x1 group is marked.
        if (fieldId == com.bralevo.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // gameContext.bettingRoundOver
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBetManager(BCRBetManager BetManager, int fieldId) {
        if (fieldId == com.bralevo.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // betManager.disabledPositions
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContext(BaccaratContext Context, int fieldId) {
        if (fieldId == com.bralevo.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // context.betStats
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change arriving while this pass runs
        // then sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean contextBettingRoundOver = false;
        java.lang.String contextBetStatsGetBetAmountPositionAndB = null;
        boolean betManagerDisabledPositionsPositionsContainsPositi = false;
        boolean contextSqueezeMode = false;
        boolean contextBetStatsIsMainPositionPosition = false;
        Set<BaccaratPlayerPosition> betManagerDisabledPositions = null;
        boolean betManagerIsBettingAllowBoolFalseBoolTrue = false;
        int betManagerIsBettingAllowedGeBooleanTurnOnVisibilityVi = 0;
        com.bralevo.live.logic.GameContext gameContext = mGameContext;
        boolean betManagerIsBettingAllowBoolFalse = false;
        boolean betManagerIsBettingAllowed = false;
        BCRBetManager betManager = mBetManager;
        java.lang.String contextBetStatsGetBetCountPositionAndBetM = null;
        boolean betManagerIsBettingAllow = false;
        BaccaratPlayerPosition position = mPosition;
        BaccaratContext context = mContext;
        BaccaratBetStatistics contextBetStats = null;
        boolean betManagerDisabledPositionsPositionsContains = false;

        // The highlight group runs for changes to the game context, the bet manager, the position,
        // bettingRoundOver or disabledPositions, or for a full invalidation. A null game context
        // passes bettingRoundOver as false, and a null bet manager counts as betting not allowed.
        if ((dirtyFlags & 0xbbL) != 0) {


                if (gameContext != null) {
                    // read gameContext.bettingRoundOver
                    contextBettingRoundOver = gameContext.getBettingRoundOver();
                }
                if (betManager != null) {
                    // read betManager.isBettingAllowed(contextBettingRoundOver)
                    betManagerIsBettingAllowed = betManager.isBettingAllowed(contextBettingRoundOver);
                }
                // read !betManager.isBettingAllowed(contextBettingRoundOver)
                betManagerIsBettingAllow = !betManagerIsBettingAllowed;
            if((dirtyFlags & 0xbbL) != 0) {
                if(betManagerIsBettingAllow) {
                        // Branch bits go only into the local copy and steer the rest of this pass.
                        // Bit 0x200 records that betting is not allowed, so disabledPositions must
                        // be read.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // The text group runs for changes to the baccarat context, its betStats or the position,
        // or for a full invalidation. With a null context or null betStats, both strings stay null
        // and squeeze mode counts as off.
        if ((dirtyFlags & 0xccL) != 0) {


                if (context != null) {
                    // read context.squeezeEnabled
                    contextSqueezeMode = context.isSqueezeEnabled();
                    // read context.betStats
                    contextBetStats = context.getBetStats();
                }
            if((dirtyFlags & 0xccL) != 0) {
                if(contextSqueezeMode) {
                        // Bit 0x2000 records that squeeze mode is on, so isMainPosition is read
                        // below; without it that read is skipped.
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                if (contextBetStats != null) {
                    // read context.betStats.getBetAmount(position)
                    contextBetStatsGetBetAmountPositionAndB = contextBetStats.getBetAmount(position);
                    // read context.betStats.getBetCount(position)
                    contextBetStatsGetBetCountPositionAndBetM = contextBetStats.getBetCount(position);
                }
        }
        // Disabled positions are read only when betting is not allowed, since in the other case
        // the highlight does not use them.
        if ((dirtyFlags & 0x200L) != 0) {

                if (betManager != null) {
                    // read betManager.disabledPositions
                    betManagerDisabledPositions = betManager.getDisabledPositions();
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                if (betManagerDisabledPositions != null) {
                    // read betManager.disabledPositions.contains(position)
                    betManagerDisabledPositionsPositionsContainsPositi = betManagerDisabledPositions.contains(position);
                }
                // read !(betManager.disabledPositions.contains(position))
                betManagerDisabledPositionsPositionsContains = !betManagerDisabledPositionsPositionsContainsPositi;
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                if (contextBetStats != null) {
                    // read context.betStats.isMainPosition(position)
                    contextBetStatsIsMainPositionPosition = contextBetStats.isMainPosition(position);
                }
        }
        // The rectangle is highlighted only when betting is not allowed and the position is not
        // disabled. For example, with betting not allowed and disabledPositions holding this
        // position, contains gives true and its negation false, so there is no highlight. When
        // betting is allowed the value stays false and the set is never read.
        if ((dirtyFlags & 0xbbL) != 0) {
                if(betManagerIsBettingAllow) {
                    // read !betManager.isBettingAllowed(contextBettingRoundOver) ? !betManager.disabledPositions.contains(position) : false
                    betManagerIsBettingAllowBoolFalseBoolTrue = betManagerDisabledPositionsPositionsContains;
                }
        }
        if ((dirtyFlags & 0xccL) != 0) {

                // The count and total are VISIBLE only when squeeze mode is on and betStats marks
                // this position as main. In every other case, including a null context, both views
                // are GONE.
                if(contextSqueezeMode) {
                    // read context.squeezeEnabled ? context.betStats.isMainPosition(position) : false
                    betManagerIsBettingAllowBoolFalse = contextBetStatsIsMainPositionPosition;
                }
            if((dirtyFlags & 0xccL) != 0) {
                if(betManagerIsBettingAllowBoolFalse) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read (context.squeezeEnabled ? context.betStats.isMainPosition(position) : false) ? View.VISIBLE : View.GONE
                betManagerIsBettingAllowedGeBooleanTurnOnVisibilityVi = (betManagerIsBettingAllowBoolFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Views are written only for groups marked dirty, so unrelated changes leave these views
        // as they are.
        if ((dirtyFlags & 0xbbL) != 0) {

            this.smBaccaratDroprect.setHighlighted(betManagerIsBettingAllowBoolFalseBoolTrue);
        }
        if ((dirtyFlags & 0xccL) != 0) {

            // The text is written whether or not the views end up GONE. A null string from a
            // missing betStats goes straight to the adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.smNumPlayers, contextBetStatsGetBetCountPositionAndBetM);
            this.smNumPlayers.setVisibility(betManagerIsBettingAllowedGeBooleanTurnOnVisibilityVi);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.smTotalSum, contextBetStatsGetBetAmountPositionAndB);
            this.smTotalSum.setVisibility(betManagerIsBettingAllowedGeBooleanTurnOnVisibilityVi);
        }
    }

    @NonNull
    public static SmBaccaratDroprectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, and DataBindingUtil creates this class from the
        // inflated layout.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmBaccaratDroprectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SmBaccaratDroprectBinding>inflate(inflater, R.layout.sm_baccarat_droprect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SmBaccaratDroprectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmBaccaratDroprectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is unattached when bind checks its tag.
        return bind(inflater.inflate(R.layout.sm_baccarat_droprect, null, false), bindingComponent);
    }
    @NonNull
    public static SmBaccaratDroprectBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmBaccaratDroprectBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // makes bind throw a RuntimeException that names the tag it found.
        if (!"layout/sm_baccarat_droprect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmBaccaratDroprectBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): gameContext
        flag 1 (0x2L): betManager
        flag 2 (0x4L): context
        flag 3 (0x8L): position
        flag 4 (0x10L): gameContext.bettingRoundOver
        flag 5 (0x20L): betManager.disabledPositions
        flag 6 (0x40L): context.betStats
        flag 7 (0x80L): null
        flag 8 (0x100L): !betManager.isBettingAllowed(contextBettingRoundOver) is false
        flag 9 (0x200L): !betManager.isBettingAllowed(contextBettingRoundOver) is true
        flag 10 (0x400L): context.squeezeEnabled ? context.betStats.isMainPosition(position) : false is false
        flag 11 (0x800L): context.squeezeEnabled ? context.betStats.isMainPosition(position) : false is true
        flag 12 (0x1000L): context.squeezeEnabled is false
        flag 13 (0x2000L): context.squeezeEnabled is true
    flag mapping end*/
}
