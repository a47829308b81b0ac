/*
 * Binds the login webview layout and shows or hides its included regulations panel according to
 * the regulations config. The constructor fills three slots and registers the panel as a child,
 * then invalidateAll sets bit 0x4 and requests a rebind. When bit 0x1 or 0x4 is dirty,
 * executeBindings fetches the config from ConfigurationManager and registers it as observed field
 * 0. It then passes isLoginRegulationsEnabled to the panel's setIsVisible. A later property change
 * on that config reaches onFieldChange, sets 0x1, and the next pass recomputes the visibility.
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
import android.widget.RelativeLayout;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.configuration.regulations.RegulationsConfig;

public class CmnLoginWebviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View navigationPanel;
    @Nullable
    public final RegulationBottomPanelLoginLobbyBinding regulationsPanel;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Slot 0 is the root, slot 1 the navigation panel found by id, and slot 2 the binding of
        // the included panel.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"regulation_bottom_panel_login_lobby"}, new int[]{2}, new int[]{R.layout.regulation_bottom_panel_login_lobby});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_panel, 1);
    }

    public CmnLoginWebviewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The last argument reserves two observed-field slots, matching ids 0 (config) and 1
        // (panel) in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, CmnLoginWebviewBinding.sIncludes, CmnLoginWebviewBinding.sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.navigationPanel = (View) bindings[1];
        this.regulationsPanel = (RegulationBottomPanelLoginLobbyBinding) bindings[2];
        this.setContainedBinding(this.regulationsPanel);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit, kept apart from 0x1, which is set by config changes;
            // executeBindings reacts to either through the mask 0x5.
            this.mDirtyFlags = 4L;
        }
        this.regulationsPanel.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Falls through to the panel, so a pending change inside the included layout also counts.
        return this.regulationsPanel.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration; executeBindings registers only
        // slot 0.
        switch (localFieldId) {
            case 0: {
                return this.onChangeRegulationsConfig((RegulationsConfig)object, fieldId);
            }
            case 1: {
                return this.onChangeRegulationsPanel((RegulationBottomPanelLoginLobbyBinding)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeRegulationsConfig(final RegulationsConfig regulationsConfig, final int fieldId) {
        // Only fieldId 0, the catch-all property id, marks the binding dirty; changes to any
        // single named property are ignored.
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
            this.mDirtyFlags = 0L;
        }
        boolean regulationsPanelLoginRegulationsEnabled = false;
        boolean javaLangBooleanFalseRegulationsPanelLoginRegulationsEnabled = false;
        RegulationsConfig regulationsConfig = null;
        // Mask 0x5 selects either a config change (0x1) or a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0x0L) {
            regulationsConfig = ConfigurationManager.getRegulationsConfig();
            // Moves the listener in slot 0 to the config object returned now. If the manager hands
            // back a different instance, the old one stops being observed; a null leaves nothing
            // registered.
            this.updateRegistration(0, regulationsConfig);
            if (regulationsConfig != null) {
                regulationsPanelLoginRegulationsEnabled = regulationsConfig.isLoginRegulationsEnabled();
            }
            // Defaults to false, so a missing config hides the panel.
            javaLangBooleanFalseRegulationsPanelLoginRegulationsEnabled = regulationsPanelLoginRegulationsEnabled;
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            // Example: a config whose isLoginRegulationsEnabled() is true gives
            // setIsVisible(true); a null config gives setIsVisible(false).
            this.regulationsPanel.setIsVisible(javaLangBooleanFalseRegulationsPanelLoginRegulationsEnabled);
        }
        // Runs after setIsVisible so the panel applies the new value in this same pass.
        this.executeBindingsOn(this.regulationsPanel);
    }

    @NonNull
    public static CmnLoginWebviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnLoginWebviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToParent, @Nullable final DataBindingComponent bindingComponent) {
        return (CmnLoginWebviewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cmn_login_webview, root, attachToParent, bindingComponent);
    }

    @NonNull
    public static CmnLoginWebviewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnLoginWebviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates unattached and then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.cmn_login_webview, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static CmnLoginWebviewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnLoginWebviewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/cmn_login_webview_0" is accepted; anything else throws a
        // RuntimeException.
        if ("layout/cmn_login_webview_0".equals(view.getTag())) {
            return new CmnLoginWebviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
