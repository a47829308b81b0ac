/*
 * Binds a layout whose only view is a StakeBettingModeView root to a Stake and a HiloContext. The
 * view is enabled unless the stake's amount reports zero, shown only when the HiloContext allows
 * multiplace bets, and given the context's stake betting mode. Setters and property callbacks OR
 * bits into mDirtyFlags and request a rebind. executeBindings takes and clears those bits and
 * recomputes only the properties whose masks are hit. Static inflate and bind overloads create
 * instances, and bind checks the root's layout tag first.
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
import com.bralevo.live.hilo.bets.StakeBettingMode;
import com.bralevo.live.hilo.views.StakeBettingModeView;
import com.bralevo.live.logic.bets.BalanceUnit;

public class LayoutBetAllSomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final StakeBettingModeView stakeBettingModeView;
    // variables
    @Nullable
    private Stake mStake;
    @Nullable
    private HiloContext mHiloContext;
    /**
     * Pending-update bits are 1 for the stake, 2 for the HiloContext, 4 for stake field 6, 8 for
     * context field 91, 16 for context field 121 and 32 for full invalidation. The starting -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public LayoutBetAllSomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two observable slots, 0 for the Stake and 1 for the HiloContext, but only one
        // view to map, the root at index 0.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.stakeBettingModeView = (StakeBettingModeView) bindings[0];
        this.stakeBettingModeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is bit 0x20, which every mask in executeBindings includes, so all three view
            // properties are set again.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 120 and 62 are the ids the setters pass to notifyPropertyChanged. Any other id returns
        // false without a cast.
        if (120 == variableId) {
            setStake((Stake) variable);
        } else if (62 == variableId) {
            setHiloContext((HiloContext) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStake(@Nullable Stake Stake) {
        // Slot 0 follows the new stake so its changes reach onChangeStake. Bit 1 lies only in the
        // 0x25 mask, so a new stake refreshes just the enabled state.
        updateRegistration(0, Stake);
        this.mStake = Stake;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Nullable
    public Stake getStake() {
        return mStake;
    }

    public void setHiloContext(@Nullable HiloContext hiloContext) {
        // Bit 2 lies in both 0x2a and 0x32, so a new context refreshes visibility and betting mode
        // but not the enabled state.
        updateRegistration(1, hiloContext);
        this.mHiloContext = hiloContext;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Nullable
    public HiloContext getHiloContext() {
        return mHiloContext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStake((Stake) object, fieldId);
            case 1:
                return onChangeHiloContext((HiloContext) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStake(Stake Stake, int fieldId) {
        // Field 0 means the whole object changed and field 6 one property. Both land in the 0x25
        // mask that re-reads stake.amount.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHiloContext(HiloContext hiloContext, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 121) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets changes during this pass set new bits
        // and request another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int hiloContextVISIBLEViewGONE = 0;
        boolean amountIsZero = false;
        boolean amountNotZero = false;
        Stake Stake = mStake;
        StakeBettingMode hiloContextStakeBettingMode = null;
        boolean hiloContextMultiplaceBetAllowed = false;
        HiloContext HiloContext = mHiloContext;
        BalanceUnit StakeAmount = null;

        // 0x25 covers bits 1, 4 and 32. Example: a null stake or null amount leaves amountIsZero
        // false, so amountNotZero is true and the view stays enabled. Only an amount whose
        // isZero() returns true disables it.
        if ((dirtyFlags & 0x25L) != 0) {
            if (Stake != null) {
                // read stake.amount
                StakeAmount = Stake.getAmount();
            }
            if (StakeAmount != null) {
                // read stake.amount.isZero
                amountIsZero = StakeAmount.isZero();
            }
            // read !stake.amount.isZero
            amountNotZero = !amountIsZero;
        }
        // 0x3a is the union of the visibility mask 0x2a and the betting-mode mask 0x32, so the
        // context is read only when one of them is dirty.
        if ((dirtyFlags & 0x3aL) != 0) {
            if ((dirtyFlags & 0x2aL) != 0) {
                if (HiloContext != null) {
                    // read hiloContext.multiplaceBetAllowed
                    hiloContextMultiplaceBetAllowed = HiloContext.isMultiplaceBetAllowed();
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (hiloContextMultiplaceBetAllowed) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read hiloContext.multiplaceBetAllowed ? View.VISIBLE : View.GONE
                hiloContextVISIBLEViewGONE = hiloContextMultiplaceBetAllowed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (HiloContext != null) {
                    // read hiloContext.stakeBettingMode
                    hiloContextStakeBettingMode = HiloContext.getStakeBettingMode();
                }
            }
        }

        // Each setter runs under the mask that computed its value. A pass that skipped a
        // computation never writes the local's default, such as VISIBLE (0) or a null mode.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.stakeBettingModeView.setVisibility(hiloContextVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.stakeBettingModeView.setEnabled(amountNotZero);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The view gets a null mode when no HiloContext is set.
            this.stakeBettingModeView.setBettingMode(hiloContextStakeBettingMode);
        }
    }

    @NonNull
    public static LayoutBetAllSomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBetAllSomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutBetAllSomeBinding>inflate(inflater, R.layout.layout_bet_all_some, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBetAllSomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBetAllSomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.layout_bet_all_some, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutBetAllSomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBetAllSomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws, quoting the tag found, unless the view carries this layout's root tag.
        if (!"layout/layout_bet_all_some_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutBetAllSomeBinding(bindingComponent, view);
    }
}
