/*
 * Feeds the tip chips of a BalanceManager into a ChipSelector. setBalanceManager registers the
 * manager in observed slot 0 and sets bit 0x1. A change reported for the manager's field 0 sets
 * the same bit, and invalidateAll sets 0x2. executeBindings takes and clears the bits and, when
 * any is set, passes getTipChips to setChipData. The static inflate and bind methods create the
 * binding from the tips_chip_selector layout.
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
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.ui.model.ChipData;
import com.bralevo.live.ui.views.ChipSelector;

@SuppressWarnings("unchecked")
public class TipsChipSelectorBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ChipSelector tipsChipSelector;
    @Nullable
    private BalanceManager mBalanceManager;
    // 0x1: balanceManager, 0x2: initial bind
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, holding the BalanceManager; an event from any other slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceManager((BalanceManager) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalanceManager(BalanceManager BalanceManager, int fieldId) {
        // Only field id 0, the whole-object change, is acted on. A change reported for any single
        // property of the manager returns false. So the chips refresh only when the manager
        // reports all properties changed or is replaced.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public TipsChipSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed slots, matching the single case in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tipsChipSelector = (ChipSelector) bindings[0];
        this.tipsChipSelector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 makes the first executeBindings call setChipData even before a manager is
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than 11 returns false and leaves the value unused.
        if (11 == variableId) {
            setBalanceManager((BalanceManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBalanceManager(@Nullable BalanceManager BalanceManager) {
        // Moves the change listener from the previous manager to this one, so the old manager can
        // no longer mark this binding dirty.
        updateRegistration(0, BalanceManager);
        this.mBalanceManager = BalanceManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public BalanceManager getBalanceManager() {
        return mBalanceManager;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change made during the update schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChipData balanceManagerTipChips = null;
        BalanceManager balanceManager = mBalanceManager;


        if ((dirtyFlags & 0x3L) != 0) {

                // With no manager, balanceManagerTipChips stays null and null is passed to
                // setChipData.
                if (balanceManager != null) {
                    // read balanceManager.tipChips
                    balanceManagerTipChips = balanceManager.getTipChips();
                }
        }

        // 0x3 covers both bits, so a new manager, a whole-object change or the initial bind all
        // resend the chips.
        if ((dirtyFlags & 0x3L) != 0) {

                this.tipsChipSelector.setChipData(balanceManagerTipChips);
        }
    }

    @NonNull
    public static TipsChipSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TipsChipSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and creates the binding.
        return (TipsChipSelectorBinding)DataBindingUtil.<TipsChipSelectorBinding>inflate(inflater, R.layout.tips_chip_selector, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TipsChipSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TipsChipSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the detached layout goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.tips_chip_selector, null, false), bindingComponent);
    }
    @NonNull
    public static TipsChipSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TipsChipSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without the tips_chip_selector layout tag makes bind throw a RuntimeException.
        if (!"layout/tips_chip_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TipsChipSelectorBinding(bindingComponent, view);
    }
}
