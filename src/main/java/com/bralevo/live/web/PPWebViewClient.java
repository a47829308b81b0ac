/*
 * Turns the two configured login success URLs into an app login and hands every other URL to the
 * base class. For a match, processUrl selects the default or the alternative server configuration.
 * It then rebuilds the core, the server config and the connection manager for it, and passes the
 * URL to a cookie-based or a query-based login strategy. Registration success reuses the cookie
 * login.
 */
package com.bralevo.live.web;

import android.content.Context;
import android.webkit.WebView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.config.Config;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.ui.LiveWebViewClient;
import com.bralevo.live.ui.activity.OnPageLoadListener;
import com.bralevo.live.utils.U;
import com.bralevo.live.web.loginstrategy.HtcmdLoginStrategy;
import com.bralevo.live.web.loginstrategy.PPLoginStrategy;

public class PPWebViewClient extends LiveWebViewClient {

    public PPWebViewClient(Context context, boolean clearCookies, OnPageLoadListener onPageLoadListener, WebViewSslErrorHandler onSslError) {
        super(context, clearCookies, onPageLoadListener, onSslError);
    }

    @Override
    public void onLoadResource(WebView webView, String string) {
        // Resource loads whose address contains this fixed logout URL are not passed to the base
        // class.
        if (!string.contains("http://api-qa1.testsite.example/accounts-qa3/1.2/logout")) {
            super.onLoadResource(webView, string);
        }
    }

    @Override
    protected boolean processUrl(String url) {
        boolean processed = false;
        Config config = CommonApplication.getInstance().getConfig();
        // This is an exact match that ignores case. When the user is not logged out, nothing
        // happens, false is returned and the base class never sees this URL.
        if (url.equalsIgnoreCase(config.urls.loginSuccessUrl)) {
            if (loggedOut()) {
                // The server config is switched first, because each rebuild below is passed
                // U.serverConfig(), read after the switch.
                U.app().setServerConfig(CommonApplication.ServerConfig.DEFAULT);
                CoreWrapper.recreateCoreWithServerConfig(U.serverConfig());
                ConfigurationManager.recreateServerConfig();
                U.app().getApiFactory().createConnectionManager(U.serverConfig());
                processed = new PPLoginStrategy().login(url);
            }
        } else if ((config.urls.alternativeLoginSuccessUrl != null) && url.startsWith(config.urls.alternativeLoginSuccessUrl)) {
            U.app().setServerConfig(CommonApplication.ServerConfig.ALTERNATIVE);
            CoreWrapper.recreateCoreWithServerConfig(U.serverConfig());
            ConfigurationManager.recreateServerConfig();
            U.app().getApiFactory().createConnectionManager(U.serverConfig());
            processed = new HtcmdLoginStrategy().login(url);
        } else {
            processed = super.processUrl(url);
        }

        return processed;
    }

    @Override
    protected boolean loginWithCookies(String url) {
        return new PPLoginStrategy().login(url);
    }

    private boolean loggedOut() {
        return CommonApplication.getInstance().getLoginState() == CommonApplication.LoginState.LOGGED_OUT;
    }


    /**
     * The login result is dropped.
     */
    @Override
    protected void handleRegistrationSuccess(String url) {
        // logs in via the cookies stored for the web view
        loginWithCookies(url);
    }
}
