/*
 * Feeds the bet manager held by a BaccaratContext into a BCRChipsView through
 * BetManager.setBetToSpot. The context is observed in slot 1. Slot 0 observes the context's
 * current bet manager and is re-pointed on every executeBindings. Dirty bits are 0x1 for a
 * bet-manager change or context field 13, 0x2 for the context itself and 0x4 for invalidateAll.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.baccarat.BCRBetManager;
import com.bralevo.live.baccarat.BaccaratContext;

public class BcrChipViewBinding extends android.databinding.ViewDataBinding  {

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
    private final com.bralevo.live.baccarat.ui.views.BCRChipsView chipsView;
    // variables
    @Nullable
    private BaccaratContext mContext;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public BcrChipViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots are reserved, although the only variable is the context. The second
        // slot tracks the nested bet manager.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.chipsView = (com.bralevo.live.baccarat.ui.views.BCRChipsView) bindings[0];
        this.chipsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with only 0x4, which is enough because executeBindings
                // treats any of its three bits alike.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 28 is known here; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setContext((BaccaratContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContext(@Nullable BaccaratContext context) {
        // Slot 1 is moved to the new context. Slot 0 still points at the old bet manager until the
        // next executeBindings re-reads it.
        updateRegistration(1, context);
        this.mContext = context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeContextBetManager((BCRBetManager) object, fieldId);
            case 1 :
                return onChangeContext((BaccaratContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContextBetManager(BCRBetManager contextBetManager, int fieldId) {
        // Any whole-object change on the observed bet manager sets 0x1, and other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContext(BaccaratContext context, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshot and cleared under the lock, so updates made while the view is
        // being set schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.baccarat.BCRBetManager contextBetManager = null;
        com.bralevo.live.baccarat.BaccaratContext context = mContext;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null context leaves contextBetManager null, and that null is passed on both to
                // the registration and to setBetToSpot.
                if (context != null) {
                    // read context.betManager
                    contextBetManager = context.getBetManager();
                }
                // Registering before the view update means slot 0 always follows whatever manager
                // the context holds at this moment, so later changes on it reach
                // onChangeContextBetManager.
                updateRegistration(0, contextBetManager);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Runs for any of bits 0x1, 0x2 or 0x4, whichever one triggered the pass.
                com.bralevo.live.logic.bets.BetManager.setBetToSpot(this.chipsView, contextBetManager);
        }
    }

    @NonNull
    public static BcrChipViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BcrChipViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BcrChipViewBinding)android.databinding.DataBindingUtil.<BcrChipViewBinding>inflate(inflater, com.bralevo.live.R.layout.bcr_chip_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BcrChipViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BcrChipViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.bcr_chip_view, null, false), bindingComponent);
    }
    @NonNull
    public static BcrChipViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BcrChipViewBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check makes bind fail fast with a RuntimeException for a view that did not come
        // from bcr_chip_view.
        if (!"layout/bcr_chip_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BcrChipViewBinding(bindingComponent, view);
    }

}
