/*
 * Logs in with the username and password read from the query of the alternative login callback
 * URL. When either is missing or empty, it posts a login error dialog event instead. Returns
 * whether a login was started.
 */
package com.bralevo.live.web.loginstrategy;

import android.net.Uri;
import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.service.LiveService;
import com.bralevo.live.utils.Utils;

/**
 * Strategy that takes the credentials from the query of the login callback url
 * */
public class HtcmdLoginStrategy implements ILoginStrategy {

    @Override
    public boolean login(String url) {
        boolean processed = false;
        Utils.logD("Login", "Login callback url received");
        Uri callbackUri = Uri.parse(url.replaceFirst(":", "://"));
        String username = callbackUri.getQueryParameter("username");
        String password = callbackUri.getQueryParameter("password");
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            CommonApplication.getInstance().setUserData(username, "");
            LiveService.login(username, password, false);
            processed = true;
        } else {
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_error_login_error);
        }

        return processed;
    }
}
