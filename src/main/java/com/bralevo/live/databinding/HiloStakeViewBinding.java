/*
 * Binds a HiloStakeView to three observable inputs: a BalanceManager, a Stake and a HiloContext.
 * It also watches the HiloBetManager read from that context. Setters and change callbacks only set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears
 * those bits in one step, then pushes the bet manager and a drawing mode into the view. The
 * drawing mode is TRIPLE_CHIP only when the context's betting mode is BET_SOME and the stake
 * amount is greater than the selected chip; otherwise it is SINGLE_CHIP. Static inflate and bind
 * methods build the binding from the hilo_stake_view layout.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.hilo.Stake;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.StakeBettingMode;
import com.bralevo.live.hilo.views.HiloStakeView;
import com.bralevo.live.hilo.views.StakeDrawingMode;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetManager;

public class HiloStakeViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final HiloStakeView stakeView;
    @Nullable
    private BalanceManager mBalanceManager;
    @Nullable
    private Stake mStake;
    @Nullable
    private HiloContext mContext;
    /**
     * One bit per dirty input: 1 balance manager, 2 stake, 4 context bet manager, 8 context,
     * 16/32/64 watched properties of balance manager, stake and context, and 128 a full
     * invalidation. Bits 256 to 2048 are scratch flags set only on the local copy in
     * executeBindings. The field starts with all bits set, and the constructor narrows it to 128
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HiloStakeViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots, matching local field ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // Only one view is mapped, the root itself, so bindings[0] is the HiloStakeView; its tag
        // is cleared and replaced by the root tag.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.stakeView = (HiloStakeView) bindings[0];
        this.stakeView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the 128 bit is set, and every mask tested in executeBindings (255, 251, 140)
            // includes it, so the next pass recomputes both the bet manager and the drawing mode.
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 11, 120 and 28 leave all state untouched and return false.
        boolean variableSet = true;
        if (11 == variableId) {
            this.setBalanceManager((BalanceManager) variable);
        } else if (120 == variableId) {
            this.setStake((Stake) variable);
        } else if (28 == variableId) {
            this.setContext((HiloContext) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBalanceManager(@Nullable BalanceManager BalanceManager) {
        // Registering in slot 0 moves change listening onto the new manager, so its later property
        // changes reach onFieldChange with localFieldId 0.
        this.updateRegistration(0, BalanceManager);
        this.mBalanceManager = BalanceManager;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public BalanceManager getBalanceManager() {
        return this.mBalanceManager;
    }

    public void setStake(@Nullable Stake Stake) {
        this.updateRegistration(1, Stake);
        this.mStake = Stake;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Nullable
    public Stake getStake() {
        return this.mStake;
    }

    public void setContext(@Nullable HiloContext Context) {
        // Slot 3 watches the context itself; slot 2, for its bet manager, is registered in
        // executeBindings rather than here.
        this.updateRegistration(3, Context);
        this.mContext = Context;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Nullable
    public HiloContext getContext() {
        return this.mContext;
    }

    /**
     * Routes a property change to a handler by slot; each handler marks the matching dirty bit,
     * and a true result is what schedules a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onChangeBalanceManager;
        switch (localFieldId) {
            case 0:
                onChangeBalanceManager = this.onChangeBalanceManager((BalanceManager) object, fieldId);
                break;
            case 1:
                onChangeBalanceManager = this.onChangeStake((Stake) object, fieldId);
                break;
            case 2:
                onChangeBalanceManager = this.onChangeContextBetManager((HiloBetManager) object, fieldId);
                break;
            case 3:
                onChangeBalanceManager = this.onChangeContext((HiloContext) object, fieldId);
                break;
            default:
                onChangeBalanceManager = false;
        }

        return onChangeBalanceManager;
    }

    private boolean onChangeBalanceManager(BalanceManager object, int fieldId) {
        boolean handled;
        // fieldId 0 means the whole object changed and re-marks bit 1; 113 marks bit 16; any other
        // field is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            handled = true;
        } else if (fieldId == 113) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    private boolean onChangeStake(Stake object, int fieldId) {
        boolean handled;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            handled = true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    private boolean onChangeContextBetManager(HiloBetManager object, int fieldId) {
        boolean handled;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    private boolean onChangeContext(HiloContext object, int fieldId) {
        boolean handled;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            handled = true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            handled = true;
        } else if (fieldId == 121) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a change arriving during this pass sets
            // fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BalanceUnit stakeAmount = null;
        BalanceUnit selectedChip = null;
        StakeDrawingMode stakeDrawingMode = null;
        BalanceManager balanceManager = this.mBalanceManager;
        Stake stake = this.mStake;
        boolean showTripleChip = false;
        HiloBetManager contextBetManager = null;
        HiloContext context = this.mContext;
        boolean booleanBetSome = false;
        boolean reqBetSome = false;
        StakeBettingMode contextStakeBettingMode = null;
        if ((255L & dirtyFlags) != 0L) {
            // 140 = 128|8|4, so the bet manager is re-read when everything, the context, or its
            // bet manager is dirty. A null context yields a null manager, which also clears slot
            // 2.
            if ((140L & dirtyFlags) != 0L) {
                if (context != null) {
                    contextBetManager = context.getBetManager();
                }
                this.updateRegistration(2, contextBetManager);
            }

            // 251 is every input bit except 4, so a change to the bet manager alone skips the
            // drawing mode. A null context leaves the mode null, which counts as not BET_SOME.
            if ((251L & dirtyFlags) != 0L) {
                if (context != null) {
                    contextStakeBettingMode = context.getStakeBettingMode();
                }
                booleanBetSome = contextStakeBettingMode == StakeBettingMode.BET_SOME;
                if ((251L & dirtyFlags) != 0L) {
                    if (booleanBetSome) {
                        // Bit 2048 gates the chip comparison below, so the balance manager and
                        // stake are read only when betting some.
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                reqBetSome = booleanBetSome;
            }
        }

        if ((2048L & dirtyFlags) != 0L) {
            if (balanceManager != null) {
                selectedChip = balanceManager.getSelectedChip();
            }

            if (stake != null) {
                stakeAmount = stake.getAmount();
            }

            // Only a non-null stake amount is compared; with no stake or no amount the flag stays
            // false and the mode falls back to SINGLE_CHIP.
            if (stakeAmount != null) {
                showTripleChip = stakeAmount.greaterThan(selectedChip);
            }
        }

        if ((251L & dirtyFlags) != 0L) {
            // Triple chip only when betting some and the stake exceeds the selected chip
            showTripleChip = reqBetSome && showTripleChip;
            if ((251L & dirtyFlags) != 0L) {
                if (showTripleChip) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            // Example: BET_SOME with a stake amount greater than the selected chip gives
            // TRIPLE_CHIP; any other mode, null included, gives SINGLE_CHIP whatever the stake.
            if (showTripleChip) {
                stakeDrawingMode = StakeDrawingMode.TRIPLE_CHIP;
            } else {
                stakeDrawingMode = StakeDrawingMode.SINGLE_CHIP;
            }
        }

        if ((140L & dirtyFlags) != 0L) {
            // The bet manager, possibly null, reaches the view through BetManager's static setter
            // rather than a view method.
            BetManager.setBetToSpot(this.stakeView, contextBetManager);
        }

        if ((251L & dirtyFlags) != 0L) {
            this.stakeView.setDrawingMode(stakeDrawingMode);
        }

    }

    @NonNull
    public static HiloStakeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HiloStakeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for the layout; the cast expects that class to
        // be this one.
        return (HiloStakeViewBinding) DataBindingUtil.inflate(inflater, R.layout.hilo_stake_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HiloStakeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HiloStakeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.hilo_stake_view, null, false), bindingComponent);
    }

    @NonNull
    public static HiloStakeViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HiloStakeViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout marker; any other tag, null included, throws
        // rather than binding to the wrong view.
        if (!"layout/hilo_stake_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HiloStakeViewBinding(bindingComponent, view);
        }
    }
}
