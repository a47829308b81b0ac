/*
 * Adds login handling that runs before the parent's URL routing. htcmd login commands go to a
 * login strategy, and a login success URL carrying username and password is parsed and passed to
 * the live service. An exact success URL tries a cookie-based login. Any other URL first posts a
 * reload event if it is the login back URL, then falls through to the parent's processUrl.
 */
package com.bralevo.live.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.Config;
import com.bralevo.live.logic.Event;
import com.bralevo.live.service.LiveService;
import com.bralevo.live.ui.activity.OnPageLoadListener;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.web.loginstrategy.HtcmdLoginStrategy;

public class LoginLiveWebViewClient extends LiveWebViewClient {
    public LoginLiveWebViewClient(Context context, boolean clearCookies) {
        this(context, clearCookies, null, null);
    }

    public LoginLiveWebViewClient(Context context, boolean clearCookies, OnPageLoadListener callback, WebViewSslErrorHandler sslErrorHandler) {
        super(context, clearCookies, callback, sslErrorHandler);
    }

	@SuppressLint("DefaultLocale")
	@Override
	protected boolean processUrl(String url) {
		boolean result = true;
		// urls carrying credentials are not written to the log
		Utils.Log(Log.DEBUG,"LoginLiveWebViewClient", url.contains("password") ? "<credentials url>" : url);
		Config config = CommonApplication.getInstance().getConfig();
		if (url.startsWith("htcmd:login?")) {
			new HtcmdLoginStrategy().login(url);
		} else if (config.urls.loginSuccessUrl != null &&  url.startsWith(config.urls.loginSuccessUrl) && url.contains("username") && url.contains("password")) {
			loginByHtcmdCommand(url);
		} else if (url.equalsIgnoreCase(config.urls.loginSuccessUrl) && loginWithCookies(url)) {
			Log.w("LiveWebViewClient","loginWithOxy");
		} else {
			if (url.equalsIgnoreCase(config.urls.loginBackUrl)) {
				CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_RELOAD_LOGIN);
			} 
			result = super.processUrl(url);
		}
		return result;
	}
	
	/**
	 * Takes everything after the first = as a JSON-like object, strips braces and plain or
	 * percent-encoded quotes, and splits only on commas followed by a new key: so commas inside
	 * values survive. Example: ={"username":"bob","password":"a,b"} becomes
	 * username:bob,password:a,b, which splits into username:bob and password:a,b, and each value
	 * is then URL-decoded.
	 */
	private void loginByHtcmdCommand(String url) {
		String username = "";
		String password = "";
		String[] strings = null;
		if (url.contains("=")) {
			strings = url.split("=", 2);
		}
        String uss = "";
        if (strings != null) {
        	uss = strings[1];
        }
		uss = uss.replace("{", "");
		uss = uss.replace("}", "");
		uss = uss.replace("\"", "");
		uss = uss.replace("%22", "");
        String[] ussStrings = uss.split(",(?=\\w+:)");
        for (String string : ussStrings) {
			if (string.startsWith("username")) {
				if (string.contains(":")) {
					username = Uri.decode(string.split(":", 2)[1]);
				}
			}  else if (string.startsWith("password")) {
				if (string.contains(":")) {
					password = Uri.decode(string.split(":", 2)[1]);
				}
			}
		}
		// A field that is missing stays an empty string; the username is stored before login
		// starts.
		CommonApplication.getInstance().setUserData(username, "");
		LiveService.login(username, password, false);
	}

}
