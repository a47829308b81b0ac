/*
 * Binds the vertical actions layout, whose single view is a BaccaratActionsLayout at the root, to
 * a GameContext and pushes the context's remaining time into that view. setGameContext stores and
 * observes the context, and the context's change notifications mark the binding dirty.
 * executeBindings later copies getRemainingTime into the view. The dirty bits are 1 for a new
 * context, 2 for a change of the property with id 107 and 4 for invalidateAll, and all three lie
 * inside mask 7.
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
import com.bralevo.live.baccarat.ui.views.BaccaratActionsLayout;
import com.bralevo.live.logic.GameContext;

public class VerticalActionsLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final BaccaratActionsLayout actionsRootView;
    private long mDirtyFlags;
    @Nullable
    private GameContext mGameContext;

    public VerticalActionsLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot, which updateRegistration(0, ...) in setGameContext fills.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Uses a single slot because the root is the only bound view, so no id table is needed.
        Object[] MapData = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.actionsRootView = (BaccaratActionsLayout) MapData[0];
        this.actionsRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is kept. Since 4 & 7 is non-zero, the next pass still rewrites the
            // remaining time, passing 0 when no context is set.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 51 is accepted; other ids return false without changing anything.
        if (51 == variableId) {
            setGameContext((GameContext) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        // Replaces any earlier observation, so notifications from a previous context stop reaching
        // onFieldChange.
        updateRegistration(0, GameContext);
        this.mGameContext = GameContext;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Nullable
    public GameContext getGameContext() {
        return this.mGameContext;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGameContext((GameContext) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 0 sets bit 1 and field 107 sets bit 2, and both return true so a rebind is scheduled.
     * Other property ids are ignored. Example: the context notifies 107, the flags become 2, and
     * the next executeBindings reads getRemainingTime again.
     */
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 107) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so notifications that set bits after
            // this point cause another pass rather than being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The view receives this default of 0 when no context is set.
        long gameContextRemainingTime = 0;
        GameContext GameContext = this.mGameContext;
        if ((dirtyFlags & 7) != 0) {
            if (GameContext != null) {
                gameContextRemainingTime = GameContext.getRemainingTime();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            this.actionsRootView.setRemainingTime(gameContextRemainingTime);
        }
    }

    @NonNull
    public static VerticalActionsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VerticalActionsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VerticalActionsLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.vertical_actions_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VerticalActionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VerticalActionsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false gives the bare root, and bind then checks it by
        // its tag.
        return bind(inflater.inflate(R.layout.vertical_actions_layout, null, false), bindingComponent);
    }

    @NonNull
    public static VerticalActionsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VerticalActionsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong tag means the view came from another layout, so construction is refused with
        // RuntimeException.
        if ("layout/vertical_actions_layout_0".equals(view.getTag())) {
            return new VerticalActionsLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
