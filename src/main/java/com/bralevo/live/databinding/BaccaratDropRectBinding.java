/*
 * Keeps a BCRDropRectView's position and betting-round flag in step with three bound inputs: a
 * GameContext, a BCRBetManager and a BaccaratPlayerPosition. Each setter and each observed
 * property change ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes
 * those bits and recomputes only what they affect. The bits are 0x1 for the game context, 0x2 for
 * the bet manager, 0x4 for the position, 0x8 for game-context field 15, 0x10 for bet-manager field
 * 41 and 0x20 for invalidateAll. Bits 0x40 and 0x80 exist only inside a single executeBindings
 * run, to choose a branch.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.baccarat.BCRBetManager;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.GameContext;

public class BaccaratDropRectBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null, so mapBindings finds no included layouts and no id-tagged child views,
     * and bindings[0] is the root view itself.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.BCRDropRectView root;
    // variables
    @Nullable
    private GameContext mGameContext;
    @Nullable
    private BCRBetManager mBetManager;
    @Nullable
    private com.bralevo.live.logic.BaccaratPlayerPosition mPosition;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public BaccaratDropRectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots: slot 0 for the game context and slot 1 for the bet
        // manager. The position has no slot.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.root = (com.bralevo.live.baccarat.ui.views.BCRDropRectView) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1L, and this call replaces it with the single 0x20 bit so that
        // the first executeBindings pushes both position and betting state.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so bits already pending are dropped; 0x20
                // falls inside both the 0x3f and 0x24 masks, so every view setter runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, including the initial -1L before the
            // constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the numeric variable ids to their typed setters and returns false for an id this layout
     * does not use. A value of the wrong type fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else if (13 == variableId) {
            setBetManager((BCRBetManager) variable);
        }
        else if (102 == variableId) {
            setPosition((BaccaratPlayerPosition) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameContext(@Nullable GameContext gameContext) {
        // Moves slot 0 to the new object, so property changes on it arrive in onFieldChange as
        // local field 0.
        updateRegistration(0, gameContext);
        this.mGameContext = gameContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }
    public void setBetManager(@Nullable BCRBetManager betManager) {
        updateRegistration(1, betManager);
        this.mBetManager = betManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public BCRBetManager getBetManager() {
        return mBetManager;
    }
    public void setPosition(@Nullable BaccaratPlayerPosition position) {
        // No updateRegistration here, so only a call to this setter marks the position dirty.
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Nullable
    public BaccaratPlayerPosition getPosition() {
        return mPosition;
    }

    /**
     * localFieldId is the slot number given to updateRegistration, which selects the handler and
     * the cast. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGameContext((GameContext) object, fieldId);
            case 1 :
                return onChangeBetManager((BCRBetManager) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameContext(GameContext gameContext, int fieldId) {
        // Field id 0 stands for a change to all properties and sets the same bit as the setter.
        // Field 15 gets its own bit, 0x8, and either bit makes the betting state recompute under
        // the 0x3f mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBetManager(BCRBetManager betManager, int fieldId) {
        // Mirrors the game-context handler: a whole-object change gives 0x2, field 41 gives 0x10,
        // and any other field returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before the views are read. A change that
        // lands during this run therefore sets fresh bits and gets its own rebind instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bettingRound = false;
        boolean bettingRoundBoolean = false;
        boolean bettingRoundJavaLangObject = false;
        java.util.Set<BaccaratPlayerPosition> betManagerDisabledPositions = null;
        boolean bettingAllowed = false;
        boolean disabledContainsPosition = false;
        boolean bettingAllowedBoolean = false;
        com.bralevo.live.baccarat.BCRBetManager betManager = mBetManager;
        boolean bettingAllowedJavaLangObject = false;
        com.bralevo.live.logic.GameContext gameContext = mGameContext;
        boolean gameContextBettingRoundOver = false;
        boolean positionEnabled = false;
        com.bralevo.live.logic.BaccaratPlayerPosition position = mPosition;


        // Any of the six input bits recomputes betting state. With a null bet manager,
        // bettingAllowed stays false, so its negation is true.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (gameContext != null) {
                    // read gameContext.bettingRoundOver
                    gameContextBettingRoundOver = gameContext.getBettingRoundOver();
                }
                if (betManager != null) {
                    // read betManager.isBettingAllowed(gameContextBettingRoundOver)
                    bettingAllowed = betManager.isBettingAllowed(gameContextBettingRoundOver);
                }


                // read !betManager.isBettingAllowed(gameContextBettingRoundOver)
                bettingAllowedBoolean = ((bettingAllowed) ? (false) : (true));


                // This repeats the outer test, so it always holds here. It only records which
                // branch applies: 0x80 when betting is not allowed, and only that bit leads to
                // reading the disabled positions.
                if((dirtyFlags & 0x3fL) != 0) {
                    if(bettingAllowedBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read bettingAllowedBoolean ? true : false
                bettingAllowedJavaLangObject = ((bettingAllowedBoolean) ? (true) : (false));
        }
        // The disabled set is read only when betting is not allowed. A null manager or a null set
        // leaves contains false, so the position counts as enabled.
        if ((dirtyFlags & 0x80L) != 0) {
                if (betManager != null) {
                    // read betManager.getDisabledPositions()
                    betManagerDisabledPositions = betManager.getDisabledPositions();
                }


                if (betManagerDisabledPositions != null) {
                    // read betManager.getDisabledPositions().contains(position)
                    disabledContainsPosition = betManagerDisabledPositions.contains(position);
                }


                // read !betManager.getDisabledPositions().contains(position)
                positionEnabled = !disabledContainsPosition;



                // read !betManager.getDisabledPositions().contains(position) ? true : false
                bettingRound = positionEnabled;
        }
        // The result is !isBettingAllowed(roundOver) && !disabled.contains(position). For example,
        // with allowed=false and a disabled set {position}, this gives true && false = false. With
        // a null bet manager it gives true.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (bettingAllowedBoolean) {
                    bettingRoundBoolean = bettingRound;
                } else {
                    bettingRoundBoolean = false;
                }
                // read bettingAllowedBoolean ? !betManager.getDisabledPositions().contains(position) : false
                bettingRoundJavaLangObject = ((bettingAllowedJavaLangObject) ? (bettingRoundBoolean) : (false));
        }
        // 0x24 means the position setter or invalidateAll. Changes to the game context or bet
        // manager do not push the position again.
        if ((dirtyFlags & 0x24L) != 0) {
                this.root.setPosition(position);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
                this.root.setBettingRound(bettingRoundJavaLangObject);
        }
    }

    /**
     * Every inflate overload ends in either the layout-aware DataBindingUtil inflate or in bind,
     * and the ones without a component use the default component.
     */
    @NonNull
    public static BaccaratDropRectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaccaratDropRectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BaccaratDropRectBinding)android.databinding.DataBindingUtil.<BaccaratDropRectBinding>inflate(inflater, com.bralevo.live.R.layout.baccarat_drop_rect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaccaratDropRectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaccaratDropRectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.baccarat_drop_rect, null, false), bindingComponent);
    }
    @NonNull
    public static BaccaratDropRectBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaccaratDropRectBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from baccarat_drop_rect carries a different tag and is rejected with
        // a RuntimeException before any binding is built.
        if (!"layout/baccarat_drop_rect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaccaratDropRectBinding(bindingComponent, view);
    }

}
