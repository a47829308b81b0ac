/*
 * Observable holder for the regulations feature, bound to views through data binding. load fetches
 * the icon configuration from the configured URL, or uses EMPTY when none is set, creates the
 * content config, notifies bound views and then marks itself initialized. Each enabled check
 * combines the master regulations switch with one per-screen flag from the application config
 * captured at construction.
 */
package com.bralevo.live.configuration.regulations;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.Config;
import com.bralevo.live.configuration.InitializationException;
import com.bralevo.live.logic.Urls;

public class RegulationsConfig extends BaseObservable
{
    /**
     * Volatile so a thread polling isInitialized sees the true written by load on another thread;
     * it is set only after both fields are assigned.
     */
    private volatile boolean initialized = false;
    private final Config config;

    @Bindable
    private RegulationIconsConfig regulationIconsConfig;
    @Bindable
    private RegulationContentConfig regulationContentConfig;

    public RegulationsConfig()
    {
        // Captured once here, unlike RegulationContentConfig, which fetches the config on every
        // call.
        config = CommonApplication.getInstance().getConfig();
    }

    public void load() throws InitializationException
    {
        final String configUrl = Urls.REGULATION_ICONS_CONFIG.getUrl();

        // TextUtils.isEmpty treats null and an empty string alike, so either one skips the network
        // request.
        if (TextUtils.isEmpty(configUrl))
        {
            regulationIconsConfig = RegulationIconsConfig.EMPTY;
        }
        else {
            // If this throws, the earlier icon config is kept, no content config is created, no
            // notification is sent and initialized stays false.
            regulationIconsConfig = RegulationIconsConfig.initFromUrl(configUrl);
        }

        regulationContentConfig = RegulationContentConfig.init();

        // data binding property ids of the bindable fields
        notifyPropertyChanged(BR.regulationContentConfig);
        // Both notifications follow both assignments, so bound views never read a new icon config
        // alongside a missing content config.
        notifyPropertyChanged(BR.regulationIconsConfig);

        initialized = true;
    }

    public boolean isInitialized()
    {
        return initialized;
    }

    public RegulationIconsConfig getIcons()
    {
        return regulationIconsConfig;
    }

    public boolean isLoginRegulationsEnabled()
    {
        // Each per-screen flag also needs enabled(): enableRegulationsPanelInLogin true with
        // enabled() false still gives false.
        return config.regulations.enabled() && config.regulations.enableRegulationsPanelInLogin;
    }

    public boolean isLobbyRegulationsEnabled()
    {
        return config.regulations.enabled() && config.regulations.enableRegulationsPanelInLobby;
    }

    public boolean isLobbyMenuRegulationsEnabled()
    {
        return config.regulations.enabled() && config.regulations.enableRegulationsMenuLobby;
    }

    public boolean isGameBottomPanelRegulationsEnabled()
    {
        return config.regulations.enabled() && config.regulations.enableRegulationsPanelInGame;
    }

    public boolean isGameMenuRegulationsEnabled()
    {
        return config.regulations.enabled() && config.regulations.enableRegulationsMenuGame;
    }

    public RegulationContentConfig getRegulationContentConfig()
    {
        return regulationContentConfig;
    }
}
