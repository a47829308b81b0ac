package com.bralevo.live.analytics;

import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.Config;
import com.daldelia.gci_sdk.InitParams;

/**
 * Start parameters of the GCI SDK's trackers, from the integration config. The install's
 * referrer (creferrer) is the default and fallback referrer; no Appsee key is configured.
 */
public class CoralAppsflyerHelper {

    public static InitParams getInitializationParameters() {
        Config.Integration integration = CommonApplication.getInstance().getConfig().integration;
        String creferrer = CommonApplication.getInstance().getCreferrer();
        return new InitParams(
                null,
                TextUtils.isEmpty(integration.appsflyerKey) ? null : integration.appsflyerKey,
                integration.hasoffersAdvertiserId,
                creferrer,
                "",
                creferrer,
                "",
                creferrer,
                "",
                null);
    }
}
