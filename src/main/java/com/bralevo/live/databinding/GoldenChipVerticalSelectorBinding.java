/*
 * Keeps a ChipSelector in step with an observable BalanceManager, feeding it the manager's golden
 * chips and selected chip. The setter and the manager's change callbacks record what changed as
 * bits in a dirty mask, taking the object lock for each write, and request a rebind.
 * executeBindings takes and clears that mask, reads only the needed getters and calls the matching
 * view setters. Instances come from the static inflate or bind methods, which expect the
 * golden_chip_vertical_selector layout's tagged root.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GoldenChipVerticalSelectorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.bralevo.live.ui.views.ChipSelector goldenChipVerticalSelector;
    // variables
    @Nullable
    private com.bralevo.live.logic.BalanceManager mBalanceManager;

    /**
     * 0x1 stands for a replaced or wholly changed manager, 0x2 for golden chips, 0x4 for the
     * selected chip and 0x8 for a full invalidation. Starting at -1 keeps every bit set until
     * invalidateAll in the constructor resets the mask to 0x8.
     */
    private long mDirtyFlags = -1;

    public GoldenChipVerticalSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved, slot 0, for the balance manager.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root view itself is the bound selector, so this cast requires the layout root to be
        // a ChipSelector.
        this.goldenChipVerticalSelector = (com.bralevo.live.ui.views.ChipSelector) bindings[0];
        // Removes the marker tag bind relied on; setRootTag then links this binding to the root
        // view.
        this.goldenChipVerticalSelector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment: 0x8 passes both the 0xb and 0xd tests, forcing both view
                // values to be pushed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11: balanceManager
        if (11 == variableId) {
            // A value of another type fails this cast with ClassCastException.
            setBalanceManager((com.bralevo.live.logic.BalanceManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBalanceManager(@Nullable com.bralevo.live.logic.BalanceManager BalanceManager) {
        // Moves the slot 0 observer to the new manager; with null the old manager is no longer
        // observed.
        updateRegistration(0, BalanceManager);
        this.mBalanceManager = BalanceManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its own balanceManager variable changed, separate
        // from the view rebind requested next.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.BalanceManager getBalanceManager() {
        return mBalanceManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceManager((com.bralevo.live.logic.BalanceManager) object, fieldId);
        }
        return false;
    }
    /**
     * Unlisted property ids return false, so they leave the mask untouched and cause no rebind.
     */
    private boolean onChangeBalanceManager(com.bralevo.live.logic.BalanceManager BalanceManager, int fieldId) {
        // 0: all properties, 54: goldenChips, 113: selectedChip
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed atomically, so updates made while binding runs remain
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.logic.BalanceManager balanceManager = mBalanceManager;
        com.bralevo.live.logic.bets.BalanceUnit balanceManagerSelectedChip = null;
        com.bralevo.live.ui.model.ChipData balanceManagerGoldenChips = null;

        if (((dirtyFlags & 0xfL) != 0)) {


            // 0xd combines 0x1, 0x4 and 0x8; for example flags 0x4 give 0x4 & 0xd = 0x4, so only
            // the selected chip path runs while 0x4 & 0xb = 0 skips the chip data.
            if (((dirtyFlags & 0xdL) != 0)) {
                    if (balanceManager != null) {
                        // read balanceManager.selectedChip
                        balanceManagerSelectedChip = balanceManager.getSelectedChip();
                    }
            }
            // 0xb combines 0x1, 0x2 and 0x8, the cases that can change the golden chips.
            if (((dirtyFlags & 0xbL) != 0)) {
                    if (balanceManager != null) {
                        // read balanceManager.goldenChips
                        balanceManagerGoldenChips = balanceManager.getGoldenChips();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null manager leaves balanceManagerGoldenChips null, and that null is passed to the
            // view.
            this.goldenChipVerticalSelector.setChipData(balanceManagerGoldenChips);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.goldenChipVerticalSelector.setSelectedChip(balanceManagerSelectedChip);
        }
    }

    @NonNull
    public static GoldenChipVerticalSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoldenChipVerticalSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<GoldenChipVerticalSelectorBinding>inflate(inflater, com.bralevo.live.R.layout.golden_chip_vertical_selector, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoldenChipVerticalSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoldenChipVerticalSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.golden_chip_vertical_selector, null, false), bindingComponent);
    }
    @NonNull
    public static GoldenChipVerticalSelectorBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoldenChipVerticalSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view lacking this layout's marker tag with a RuntimeException.
        if (!"layout/golden_chip_vertical_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new GoldenChipVerticalSelectorBinding(bindingComponent, view);
    }
}
