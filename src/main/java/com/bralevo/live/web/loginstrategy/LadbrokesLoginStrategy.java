/*
 * Logs in from the PT_Login and LIL_Login cookies, but only while the app is logged out. Returns
 * true once a login has been started.
 */
package com.bralevo.live.web.loginstrategy;

import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.service.LiveService;
import com.bralevo.live.web.CookieHelper;

import java.util.Map;

public class LadbrokesLoginStrategy implements ILoginStrategy {
    @Override
    public boolean login(String url) {
        if (CommonApplication.getInstance().getLoginState() != CommonApplication.LoginState.LOGGED_OUT) {
            return false;
        }
        Map<String, String> cookies = CookieHelper.getLoginCookies(url);
        if (cookies.containsKey("PT_Login")) {
            // The login is the part after the first URL-encoded "|" (%7C): "x%7Cjohn" gives john.
            String login = cookies.get("PT_Login").split("%7C")[1];
            String password = cookies.get("LIL_Login");
            LiveService.login(login, password, false);
            Log.d("devuser ", " if (cookies.containsKey(\"PT_Login\")) { ");
            return true;
        }
        return false;
    }

}
