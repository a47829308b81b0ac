package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the game_navigation_drawer_new layout, the game menu in the drawer of the blackjack and
 * roulette screens. The containing layout sets the top margin of the menu items. Bit 0x1 marks the
 * margin changed and bit 0x2 marks a full rebind.
 */
public class GameNavigationDrawerNewBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.bralevo.live.ui.views.GameDrawerPanelLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    private float mMenuMarginTop;
    private long mDirtyFlags = -1L;

    public GameNavigationDrawerNewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed slots, so onFieldChange never receives a change and always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.bralevo.live.ui.views.GameDrawerPanelLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A null value fails on unboxing with NullPointerException.
        if (87 == variableId) {
            setMenuMarginTop((float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenuMarginTop(float MenuMarginTop) {
        this.mMenuMarginTop = MenuMarginTop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float menuMarginTop = mMenuMarginTop;
        if ((dirtyFlags & 0x3L) != 0) {
            com.bralevo.live.utils.LayoutBindingUtils.setMarginTop(this.mboundView1, menuMarginTop);
        }
    }

    @NonNull
    public static GameNavigationDrawerNewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from game_navigation_drawer_new carries this root tag. Any other
        // view makes bind throw.
        if (!"layout/game_navigation_drawer_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameNavigationDrawerNewBinding(bindingComponent, view);
    }
}
