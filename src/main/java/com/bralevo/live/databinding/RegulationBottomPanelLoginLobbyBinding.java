/*
 * Controls whether the login-lobby regulation panel is shown by setting its root RelativeLayout's
 * visibility from a single boolean. setIsVisible stores the value and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock and shows the
 * root or makes it GONE. The two child views are exposed to callers but no binding changes them.
 * Nothing is observed, so onFieldChange always returns false.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;

public class RegulationBottomPanelLoginLobbyBinding extends android.databinding.ViewDataBinding {
    
    @Nullable
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Both children are located only by id, in slots 1 and 2; the root takes slot 0.
        sViewsWithIds.put(R.id.text_gambling_commission, 1);
        sViewsWithIds.put(R.id.regulation_icons, 2);
    }
    
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.bralevo.live.ui.views.RegulationIconsView regulationIcons;
    @NonNull
    public final android.widget.ImageView textGamblingCommission;
    /**
     * Defaults to false, so the first full pass hides the panel until setIsVisible(true) is
     * called.
     */
    @Nullable
    private boolean mIsVisible;
    // 0x1: isVisible changed, 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RegulationBottomPanelLoginLobbyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since the only variable is a plain boolean.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.regulationIcons = (com.bralevo.live.ui.views.RegulationIconsView) bindings[2];
        this.textGamblingCommission = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask, forcing a full pass that reapplies the
                // current mIsVisible.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 identifies isVisible; the Boolean is unboxed on the call, so a null variable throws
        // NullPointerException.
        if (69 == variableId) {
            setIsVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    public void setIsVisible(boolean isVisible) {
        // No registration is needed for a primitive, so later changes arrive only through this
        // setter.
        this.mIsVisible = isVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public boolean getIsVisible() {
        return mIsVisible;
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
        int isVisibleVISIBLEIsVisibleGONE = 0;
        boolean isVisible = false;

        isVisible = mIsVisible;
        // Runs when either the value changed or a full rebind was requested; otherwise the view
        // keeps its last visibility.
        if ((dirtyFlags & 0x3L) != 0) {


            // read isVisible ? View.VISIBLE : View.GONE
            isVisibleVISIBLEIsVisibleGONE = ((isVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(isVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // GONE also removes the panel from layout, so it takes no space when hidden.
            this.mboundView0.setVisibility(isVisibleVISIBLEIsVisibleGONE);
        }
    }

    @NonNull
    public static RegulationBottomPanelLoginLobbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegulationBottomPanelLoginLobbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RegulationBottomPanelLoginLobbyBinding) DataBindingUtil.inflate(inflater, R.layout.regulation_bottom_panel_login_lobby, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RegulationBottomPanelLoginLobbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegulationBottomPanelLoginLobbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.regulation_bottom_panel_login_lobby, null, false), bindingComponent);
    }

    @NonNull
    public static RegulationBottomPanelLoginLobbyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegulationBottomPanelLoginLobbyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's root tag, or the method throws with the tag it found.
        if (!"layout/regulation_bottom_panel_login_lobby_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegulationBottomPanelLoginLobbyBinding(bindingComponent, view);
    }
}
