/*
 * Binds the actions_root layout, whose root view is a HiloActionLayout, to a GameContext so that
 * the view shows the context's remaining time. The setter and the change callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and pushes
 * the time into the view. The static inflate and bind helpers build the binding from a
 * LayoutInflater or from an already inflated view, using the default component unless one is
 * passed.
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
import com.bralevo.live.hilo.views.HiloActionLayout;
import com.bralevo.live.logic.GameContext;

public class ActionsRootBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id, so the root itself is the only bound view,
        // in slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final HiloActionLayout actionView;
    // variables
    @Nullable
    private GameContext mGameContext;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ActionsRootBinding (@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // One slot is mapped, and bindings[0] is the root view, cast to HiloActionLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.actionView = (HiloActionLayout) bindings[0];
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4L is the full-invalidation bit. It lies in mask 0x7, so the next
                // executeBindings sets the time.
                mDirtyFlags = 4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 51 is accepted; any other id returns false without touching the binding.
        if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        // Registering under local field id 0 routes the context's change notifications through
        // onFieldChange to onChangeGameContext.
        updateRegistration(0, GameContext);
        this.mGameContext = GameContext;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGameContext((GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so that updates arriving during the pass trigger another
            // rebind.
            mDirtyFlags = 0;
        }
        GameContext gameContext = mGameContext;
        long gameContextRemainingTime = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null context yields 0. Example: a context reporting 15 gives
                // setRemainingTime(15), and a later setGameContext(null) sets bit 0x1 and pushes
                // 0.
                gameContextRemainingTime = ((gameContext) != (null)) ? gameContext.getRemainingTime() : 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.actionView.setRemainingTime(gameContextRemainingTime);
        }
    }

    @NonNull
    public static ActionsRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionsRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates actions_root using the given parent, attaching the layout to it
        // only when attachToRoot is true.
        return DataBindingUtil.<ActionsRootBinding>inflate(inflater, R.layout.actions_root, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActionsRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionsRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated unattached and passed through bind, which checks
        // its tag.
        return bind(inflater.inflate(R.layout.actions_root, null, false), bindingComponent);
    }

    @NonNull
    public static ActionsRootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionsRootBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the tag layout/actions_root_0. Any other view, including one with no
        // tag, throws a RuntimeException.
        if (!"layout/actions_root_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActionsRootBinding(bindingComponent, view);
    }
}
