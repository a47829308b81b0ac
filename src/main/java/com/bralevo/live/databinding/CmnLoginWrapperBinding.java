/*
 * Binds the login wrapper layout, which holds two copies of the same regulations panel, and keeps
 * both visible or hidden together from the regulations config. The constructor fills six slots and
 * registers both panels as children, then invalidateAll sets bit 0x4 and requests a rebind. When
 * bit 0x1 or 0x4 is dirty, executeBindings fetches the config from ConfigurationManager and
 * observes it in field slot 0. It then gives the same isLoginRegulationsEnabled value to both
 * panels, so they always share one visibility after a pass.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.configuration.regulations.RegulationsConfig;

public class CmnLoginWrapperBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout cmnLoginWrapper;
    @NonNull
    public final ConstraintLayout loginContent;
    @Nullable
    public final View navigationPanel;
    @Nullable
    public final RegulationBottomPanelLoginLobbyBinding regulationsPanel;
    @Nullable
    public final RegulationBottomPanelLoginLobbyBinding regulationsPanel1;
    @NonNull
    public final RelativeLayout webLoginWrapper;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Slot 0 is the root loginContent, slot 3 the navigation panel found by id, and slots 1
        // and 2 the two wrapper layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include under the web login wrapper (slot 1) lands in slot 4, which becomes
        // regulationsPanel.
        sIncludes.setIncludes(1, new String[]{"regulation_bottom_panel_login_lobby"}, new int[]{4}, new int[]{R.layout.regulation_bottom_panel_login_lobby});
        // The include under cmnLoginWrapper (slot 2) lands in slot 5, which becomes
        // regulationsPanel1; both use the same panel layout.
        sIncludes.setIncludes(2, new String[]{"regulation_bottom_panel_login_lobby"}, new int[]{5}, new int[]{R.layout.regulation_bottom_panel_login_lobby});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_panel, 3);
    }

    public CmnLoginWrapperBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two observed-field slots, matching ids 0 (config) and 1 (panel) in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, CmnLoginWrapperBinding.sIncludes, CmnLoginWrapperBinding.sViewsWithIds);
        this.cmnLoginWrapper = (RelativeLayout) bindings[2];
        // Tags that served only to locate the wrapper views are cleared once each view is held in
        // a field.
        this.cmnLoginWrapper.setTag((Object) null);
        this.loginContent = (ConstraintLayout) bindings[0];
        this.loginContent.setTag((Object) null);
        this.navigationPanel = (View) bindings[3];
        this.regulationsPanel = (RegulationBottomPanelLoginLobbyBinding) bindings[4];
        // Both panels are registered as children so that pending checks and rebinds cover each of
        // them.
        this.setContainedBinding(this.regulationsPanel);
        this.regulationsPanel1 = (RegulationBottomPanelLoginLobbyBinding) bindings[5];
        this.setContainedBinding(this.regulationsPanel1);
        this.webLoginWrapper = (RelativeLayout) bindings[1];
        this.webLoginWrapper.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit 0x4; it falls inside the mask 0x5 that
            // executeBindings tests.
            this.mDirtyFlags = 4L;
        }
        this.regulationsPanel.invalidateAll();
        this.regulationsPanel1.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either panel counts, even when this binding's own flags are clear.
        return this.regulationsPanel.hasPendingBindings() || this.regulationsPanel1.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Declares no variables; any id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration; executeBindings registers only
        // slot 0, the config.
        switch (localFieldId) {
            case 0: {
                return this.onChangeRegulationsConfig((RegulationsConfig) object, fieldId);
            }
            case 1: {
                return this.onChangeRegulationsPanel((RegulationBottomPanelLoginLobbyBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeRegulationsConfig(final RegulationsConfig regulationsConfig, final int fieldId) {
        // Only fieldId 0, the catch-all property id, marks the binding dirty; changes to single
        // named properties are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRegulationsPanel(final RegulationBottomPanelLoginLobbyBinding regulationBottomPanelLoginLobbyBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Takes the flags and resets them under the lock, so a change that arrives during
            // binding schedules another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        boolean regulationsPanelLoginRegulationsEnabled = false;
        boolean javaLangBooleanFalseRegulationsPanelLoginRegulationsEnabled = false;
        RegulationsConfig regulationsConfig = null;
        // Runs on a config change (0x1) or a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0x0L) {
            regulationsConfig = ConfigurationManager.getRegulationsConfig();
            // Moves the slot 0 listener to whichever config instance the manager returns now; a
            // null config leaves nothing observed.
            this.updateRegistration(0, regulationsConfig);
            if (regulationsConfig != null) {
                regulationsPanelLoginRegulationsEnabled = regulationsConfig.isLoginRegulationsEnabled();
            }
            // Stays false when the config is null, hiding both panels.
            javaLangBooleanFalseRegulationsPanelLoginRegulationsEnabled = regulationsPanelLoginRegulationsEnabled;
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            // Example: isLoginRegulationsEnabled() returning false hides both panels in the same
            // pass, so they never differ.
            this.regulationsPanel.setIsVisible(javaLangBooleanFalseRegulationsPanelLoginRegulationsEnabled);
            this.regulationsPanel1.setIsVisible(javaLangBooleanFalseRegulationsPanelLoginRegulationsEnabled);
        }
        // Panels are bound after their visibility is set, so each applies the new value now, and
        // on every pass whatever the flags are.
        this.executeBindingsOn(this.regulationsPanel);
        this.executeBindingsOn(this.regulationsPanel1);
    }

    @NonNull
    public static CmnLoginWrapperBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnLoginWrapperBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToParent, @Nullable final DataBindingComponent bindingComponent) {
        return (CmnLoginWrapperBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cmn_login_wrapper, root, attachToParent, bindingComponent);
    }

    @NonNull
    public static CmnLoginWrapperBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnLoginWrapperBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.cmn_login_wrapper, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static CmnLoginWrapperBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnLoginWrapperBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/cmn_login_wrapper_0" is accepted; any other tag, null
        // included, throws a RuntimeException.
        if ("layout/cmn_login_wrapper_0".equals(view.getTag())) {
            return new CmnLoginWrapperBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
