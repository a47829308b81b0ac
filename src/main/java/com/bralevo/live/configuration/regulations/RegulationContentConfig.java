/*
 * Exposes three regulation display switches, read from the application config on every call rather
 * than copied at creation, so each result follows whatever config the application currently holds.
 * init is a plain factory; instances hold no state.
 */
package com.bralevo.live.configuration.regulations;

import com.bralevo.live.CommonApplication;

public class RegulationContentConfig
{
    public boolean isMenuSeparatorEnabled()
    {
        return CommonApplication.getInstance().getConfig().regulations.enableMenuRegulationsSeparator;
    }

    public boolean isMenuTextEnabled()
    {
        return CommonApplication.getInstance().getConfig().regulations.enableMenuRegulationsText;
    }

    public boolean isBottomPanelGameIconsEnabled()
    {
        return CommonApplication.getInstance().getConfig().regulations.enableGameRegulationIconsBottomPanel;
    }

    public static RegulationContentConfig init()
    {
        return new RegulationContentConfig();
    }
}
