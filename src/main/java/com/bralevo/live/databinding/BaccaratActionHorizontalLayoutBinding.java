/*
 * Binds a FrameLayout that holds a BaccaratActionsLayout to a GameContext, keeping the actions
 * layout's remaining time in step with it. The GameContext is registered as observed slot 0.
 * Changes it reports pass through onFieldChange into mDirtyFlags, and the base class then
 * schedules a rebind. executeBindings reads getRemainingTime once per pass and pushes it to
 * horizontalActionsLayout.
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
import com.bralevo.live.logic.GameContext;

public class BaccaratActionHorizontalLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout actionsRootView;
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.BaccaratActionsLayout horizontalActionsLayout;
    // variables
    @Nullable
    private GameContext mGameContext;
    private long mDirtyFlags = -1L;

    public BaccaratActionHorizontalLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which setGameContext fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.actionsRootView = (android.widget.FrameLayout) bindings[0];
        this.actionsRootView.setTag(null);
        this.horizontalActionsLayout = (com.bralevo.live.baccarat.ui.views.BaccaratActionsLayout) bindings[1];
        this.horizontalActionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces a full pass. Bit 0x1 marks that the context was replaced or
                // reported a whole-object change, and 0x2 marks a change to field id 107.
                mDirtyFlags = 0x4L;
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
        if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        // Moves observation from the old context to the new one, or drops it for null, so a
        // replaced context no longer marks this binding dirty.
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
    /**
     * Field id 0 means the whole object reported a change, and id 107 sets its own bit. Any other
     * id returns false, so that change causes no rebind.
     */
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
            mDirtyFlags = 0;
        }
        long gameContextRemainingTime = 0;
        GameContext gameContext = mGameContext;


        // Mask 0x7 covers all three bits, so any reason re-reads the time. For example, after
        // field 107 changes the flags are 0x2, and 0x2 & 0x7 != 0. With a null context the value
        // stays 0.
        if ((dirtyFlags & 0x7L) != 0) {


                if (gameContext != null) {
                    // read gameContext.remainingTime
                    gameContextRemainingTime = gameContext.getRemainingTime();
                }
        }
        // Uses the same mask, so the layout is updated whenever the time was re-read, and it gets
        // 0 when no context is set.
        if ((dirtyFlags & 0x7L) != 0) {

            this.horizontalActionsLayout.setRemainingTime(gameContextRemainingTime);
        }
    }
    @NonNull
    public static BaccaratActionHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaccaratActionHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BaccaratActionHorizontalLayoutBinding)DataBindingUtil.<BaccaratActionHorizontalLayoutBinding>inflate(inflater, R.layout.baccarat_action_horizontal_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaccaratActionHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaccaratActionHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.baccarat_action_horizontal_layout, null, false), bindingComponent);
    }
    @NonNull
    public static BaccaratActionHorizontalLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaccaratActionHorizontalLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root lacks this layout's binding tag is rejected with a RuntimeException
        // rather than being wrongly cast.
        if (!"layout/baccarat_action_horizontal_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaccaratActionHorizontalLayoutBinding(bindingComponent, view);
    }


}
