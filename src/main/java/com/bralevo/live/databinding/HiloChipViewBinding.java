/*
 * Binds a HiloChipsView to the bet manager of an observable HiloContext, tracking two levels: the
 * context and the manager it currently exposes. Changes on either object, or a new context from
 * setContext, set bits in a shared dirty mask under the object lock and request a rebind. Each
 * rebind re-reads the bet manager, re-points the manager observer to it and hands the view and
 * manager to BetManager.setBetToSpot. Static inflate and bind methods build instances from the
 * hilo_chip_view layout.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HiloChipViewBinding extends ViewDataBinding {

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
    private final com.bralevo.live.hilo.views.HiloChipsView mboundView0;
    // variables
    @Nullable
    private com.bralevo.live.hilo.HiloContext mContext;

    /**
     * 0x1 means the bet manager or the context's betManager property changed, 0x2 the context was
     * replaced or wholly changed, and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1;
    //getters
    @Nullable
    public com.bralevo.live.hilo.HiloContext getContext() {
        return mContext;
    }

    public HiloChipViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: slot 0 for the context's bet manager, slot 1 for the context
        // itself.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root view is the bound HiloChipsView, so the layout root must be that type.
        mboundView0 = (com.bralevo.live.hilo.views.HiloChipsView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the mask to the invalidation bit only, which the 0x7 test in
                // executeBindings always accepts.
                mDirtyFlags = 0x4L;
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
        // 28: context
        if (28 == variableId) {
            setContext((com.bralevo.live.hilo.HiloContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContext(@Nullable com.bralevo.live.hilo.HiloContext Context) {
        // Watches the new context in slot 1; null stops observing the previous one.
        updateRegistration(1, Context);
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContextBetManager((com.bralevo.live.hilo.bets.HiloBetManager) object, fieldId);
            case 1 :
                return onChangeContext((com.bralevo.live.hilo.HiloContext) object, fieldId);
        }
        return false;
    }
    /**
     * Any property change on the bet manager arrives with a nonzero id and is ignored; only the
     * all-properties id 0 marks it dirty.
     */
    private boolean onChangeContextBetManager(com.bralevo.live.hilo.bets.HiloBetManager ContextBetManager, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Property 13 sets bit 0x1, the same bit as a change on the manager itself, since either way
     * the manager must be re-read.
     */
    private boolean onChangeContext(com.bralevo.live.hilo.HiloContext Context, int fieldId) {
        // 0: all properties, 13: betManager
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
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.hilo.HiloContext context = mContext;
        com.bralevo.live.hilo.bets.HiloBetManager contextBetManager = null;

        // 0x7 covers every bit, so any pending change re-reads the bet manager; with flags 0x2,
        // 0x2 & 0x7 = 2 and the branch runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (context != null) {
                    // read context.betManager
                    contextBetManager = context.getBetManager();
                }
                // Re-points slot 0 to the manager just read, so a manager the context no longer
                // exposes stops driving rebinds; with no context the slot gets null.
                updateRegistration(0, contextBetManager);


        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The helper receives the view and a bet manager that is null whenever no context is
            // set.
            com.bralevo.live.logic.bets.BetManager.setBetToSpot(this.mboundView0, contextBetManager);
        }
    }

    @NonNull
    public static HiloChipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HiloChipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HiloChipViewBinding>inflate(inflater, com.bralevo.live.R.layout.hilo_chip_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HiloChipViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HiloChipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.hilo_chip_view, null, false), bindingComponent);
    }
    @NonNull
    public static HiloChipViewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HiloChipViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only views tagged with this layout's marker are accepted; any other tag throws.
        if (!"layout/hilo_chip_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new HiloChipViewBinding(bindingComponent, view);
    }
}
