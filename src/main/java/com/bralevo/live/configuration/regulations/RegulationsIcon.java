package com.bralevo.live.configuration.regulations;

import com.bralevo.live.configuration.GsonConfig;

/**
 * Gson-bound regulation icon: its image, the page it opens, and optionally a UMS url template
 * that gives that page instead.
 */
@GsonConfig
public class RegulationsIcon
{
    private String iconUrl;
    private String targetUrl;
    private String urlTemplate;

    public String getIconUrl()
    {
        return iconUrl;
    }

    public String getTargetUrl()
    {
        return targetUrl;
    }

    public String getUrlTemplate()
    {
        return urlTemplate;
    }
}
