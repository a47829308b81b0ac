/*
 * Binds a FrameLayout that wraps an included regulation panel and passes the panel a visibility
 * flag taken from the regulations config's lobby-regulations setting. The config is fetched
 * statically from ConfigurationManager on each relevant pass and observed in slot 0, so its
 * property changes set bit 0x1 and rebind. The included panel's own binding sits in slot 1 and is
 * driven as a contained child. invalidateAll and hasPendingBindings also reach the child, and
 * executeBindings ends by running the child's bindings, so the flag and the panel's content update
 * in one pass.
 */
package com.bralevo.live.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LobbyRegulationIconsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root view index 0 includes regulation_bottom_panel_login_lobby, whose binding lands at
        // index 1 of the mapped array.
        sIncludes.setIncludes(0, 
            new String[] {"regulation_bottom_panel_login_lobby"},
            new int[] {1},
            new int[] {com.bralevo.live.R.layout.regulation_bottom_panel_login_lobby});
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.FrameLayout lobbyRegulationIcons;
    @Nullable
    public final RegulationBottomPanelLoginLobbyBinding lobbyRegulations;
    private long mDirtyFlags = -1L;

    public LobbyRegulationIconsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observer slots: 0 for the regulations config, 1 for the included panel's binding.
        super(bindingComponent, root, 2);
        // Two entries are mapped: the FrameLayout root and the included panel's binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.lobbyRegulationIcons = (android.widget.FrameLayout) bindings[0];
        this.lobbyRegulationIcons.setTag(null);
        this.lobbyRegulations = (RegulationBottomPanelLoginLobbyBinding) bindings[1];
        // Links the included panel's binding to this one as its container.
        setContainedBinding(this.lobbyRegulations);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nothing else sets 0x4, and mask 0x5 includes it, so a full invalidate forces the
                // config lookup.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also rewrites the panel's own views.
        lobbyRegulations.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since executeBindings runs it.
        if (lobbyRegulations.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the config and slot 1 the child; returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeConfigurationManagerRegulationsConfig((com.bralevo.live.configuration.regulations.RegulationsConfig) object, fieldId);
            case 1 :
                return onChangeLobbyRegulations((RegulationBottomPanelLoginLobbyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfigurationManagerRegulationsConfig(com.bralevo.live.configuration.regulations.RegulationsConfig ConfigurationManagerRegulationsConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLobbyRegulations(RegulationBottomPanelLoginLobbyBinding LobbyRegulations, int fieldId) {
        // A child change sets 0x2, which lies outside mask 0x5, so the config is not re-read; the
        // resulting pass still ends in executeBindingsOn for the child.
        if (fieldId == 0) {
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
        boolean zzzLobbyRegulationsEnabledConfigurationManagerRegulationsConfigLobbyRegulationsEnabled = false;
        com.bralevo.live.configuration.regulations.RegulationsConfig configurationManagerRegulationsConfig = null;

        // Runs for a config change (0x1) or a full invalidate (0x4); the fresh lookup may return a
        // different config object, so slot 0 is re-registered on whatever it returns.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read ConfigurationManager.RegulationsConfig
                    configurationManagerRegulationsConfig = com.bralevo.live.ConfigurationManager.getRegulationsConfig();
            updateRegistration(0, configurationManagerRegulationsConfig);


            // With a null config the flag passed to setIsVisible stays false.
            if (configurationManagerRegulationsConfig != null) {
                // read ConfigurationManager.RegulationsConfig.LobbyRegulationsEnabled
                zzzLobbyRegulationsEnabledConfigurationManagerRegulationsConfigLobbyRegulationsEnabled = configurationManagerRegulationsConfig.isLobbyRegulationsEnabled();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Set before the child executes, so the child's pass sees the new value.
            this.lobbyRegulations.setIsVisible(zzzLobbyRegulationsEnabledConfigurationManagerRegulationsConfigLobbyRegulationsEnabled);
        }
        // Runs the child's pending bindings after this binding's own, whether or not any bit in
        // mask 0x5 was set.
        executeBindingsOn(lobbyRegulations);
    }
    /* flag mapping
        flag 0 (0x1L): ConfigurationManager.RegulationsConfig
        flag 1 (0x2L): LobbyRegulations
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static LobbyRegulationIconsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyRegulationIconsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LobbyRegulationIconsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.bralevo.live.R.layout.lobby_regulation_icons, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LobbyRegulationIconsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyRegulationIconsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the view through
        // bind.
        return bind(inflater.inflate(com.bralevo.live.R.layout.lobby_regulation_icons, null, false), bindingComponent);
    }
    @NonNull
    public static LobbyRegulationIconsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyRegulationIconsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException reports the tag that
        // was found.
        if (!"layout/lobby_regulation_icons_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LobbyRegulationIconsBinding(bindingComponent, view);
    }
}
