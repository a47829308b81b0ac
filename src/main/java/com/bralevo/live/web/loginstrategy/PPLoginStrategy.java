/*
 * Ignores the URL it is given and reads the cookies of the configured cookie domain. A login
 * starts only when both ac_tkn and ac_prefs are present.
 */
package com.bralevo.live.web.loginstrategy;

import com.bralevo.live.service.LiveService;
import com.bralevo.live.utils.U;
import com.bralevo.live.web.CookieHelper;

import java.util.Map;

/**
 * Strategy that logs in with the account cookies of the configured cookie domain
 */
public class PPLoginStrategy implements ILoginStrategy {
    @Override
    public boolean login(String url) {

        Map<String, String> cookies = CookieHelper.getLoginCookies(U.config().internal.cookieDomain);
        if (cookies.containsKey("ac_tkn") && cookies.containsKey("ac_prefs")) {
            // The login is the text between the encoded "u=" (u%3D) and the next "%":
            // "l%3Den%26u%3Djohn%26x" gives john.
            String login = cookies.get("ac_prefs").split("u%3D")[1].split("%")[0];
            String password = cookies.get("ac_tkn");
            LiveService.login(login, password, true);
            return true;
        }
        return false;
    }
}
