/*
 * Connects a ChipSelector view to an observable BalanceManager so the view's chip data and
 * selected chip follow the manager's goldenChips and selectedChip values. Setting a manager, or a
 * change notification from it, ORs a bit into a shared dirty mask under the object lock and
 * schedules a rebind. executeBindings then clears that mask and pushes only the values whose bits
 * are set. The static inflate and bind methods create instances and require the layout's tagged
 * root view.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GoldenChipSelectorBinding extends ViewDataBinding {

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
    public final com.bralevo.live.ui.views.ChipSelector goldenChipSelector;
    // variables
    @Nullable
    private com.bralevo.live.logic.BalanceManager mBalanceManager;

    /**
     * Bit 0x1 means the manager was replaced or all its properties changed, 0x2 its golden chips,
     * 0x4 its selected chip, and 0x8 a full invalidation. The starting -1 marks every bit until
     * the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public GoldenChipSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; slot 0 holds the balance manager.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // bindings[0] is the root view, so the layout's root must be a ChipSelector or this cast
        // fails.
        this.goldenChipSelector = (com.bralevo.live.ui.views.ChipSelector) bindings[0];
        // Clears the layout marker tag that bind checked, then setRootTag stores this binding on
        // the root.
        this.goldenChipSelector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone matches both masks in executeBindings, so
                // both view properties are rebound.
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
            // An object of the wrong type throws ClassCastException here instead of returning
            // false.
            setBalanceManager((com.bralevo.live.logic.BalanceManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBalanceManager(@Nullable com.bralevo.live.logic.BalanceManager BalanceManager) {
        // Observes the new manager in slot 0 so its property changes reach onFieldChange; passing
        // null drops the observer of the previous manager.
        updateRegistration(0, BalanceManager);
        this.mBalanceManager = BalanceManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
     * Returns true only for the three handled property ids, so other changes on the manager do not
     * trigger a rebind.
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
            // Snapshot and reset happen under one lock, so a change arriving mid-binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.logic.BalanceManager balanceManager = mBalanceManager;
        com.bralevo.live.logic.bets.BalanceUnit balanceManagerSelectedChip = null;
        com.bralevo.live.ui.model.ChipData balanceManagerGoldenChips = null;

        if (((dirtyFlags & 0xfL) != 0)) {


            // 0xd is 0x1|0x4|0x8, so the selected chip is re-read only when it, the manager or
            // everything changed; flags 0x2 give 0x2 & 0xd = 0 and skip it.
            if (((dirtyFlags & 0xdL) != 0)) {
                    if (balanceManager != null) {
                        // read balanceManager.selectedChip
                        balanceManagerSelectedChip = balanceManager.getSelectedChip();
                    }
            }
            // 0xb is 0x1|0x2|0x8, covering manager replacement, golden chip changes and full
            // invalidation.
            if (((dirtyFlags & 0xbL) != 0)) {
                    if (balanceManager != null) {
                        // read balanceManager.goldenChips
                        balanceManagerGoldenChips = balanceManager.getGoldenChips();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With no manager set, the view receives null here.
            this.goldenChipSelector.setChipData(balanceManagerGoldenChips);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.goldenChipSelector.setSelectedChip(balanceManagerSelectedChip);
        }
    }

    @NonNull
    public static GoldenChipSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoldenChipSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<GoldenChipSelectorBinding>inflate(inflater, com.bralevo.live.R.layout.golden_chip_selector, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoldenChipSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoldenChipSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.golden_chip_selector, null, false), bindingComponent);
    }
    @NonNull
    public static GoldenChipSelectorBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoldenChipSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; any other view throws.
        if (!"layout/golden_chip_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new GoldenChipSelectorBinding(bindingComponent, view);
    }
}
