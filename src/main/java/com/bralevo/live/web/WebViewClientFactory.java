/*
 * Builds a new WebView client on each call, chosen by the configured webViewClientType. GENERIC
 * gives a plain LiveWebViewClient, the other supported type gives the cookie-login
 * PPWebViewClient, and any other value throws IllegalArgumentException naming the type's name
 * field.
 */
package com.bralevo.live.web;

import android.content.Context;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ui.LiveWebViewClient;
import com.bralevo.live.ui.activity.OnPageLoadListener;

public class WebViewClientFactory {

    public static BaseWebViewClient getWebViewClient(Context context, boolean clearCookies, OnPageLoadListener onPageLoadListener, LiveWebViewClient.WebViewSslErrorHandler onSslError) {
        LiveWebViewClient client;
        switch (CommonApplication.getInstance().getConfig().internal.webViewClientType) {
            case GENERIC:
                client = new LiveWebViewClient(context, clearCookies, onPageLoadListener, onSslError);
                break;
            case PADDY_POWER:
                client = new PPWebViewClient(context, clearCookies, onPageLoadListener, onSslError);
                break;
            default:
                throw new IllegalArgumentException(String.format("Webview client of type %s is not supported", CommonApplication.getInstance().getConfig().internal.webViewClientType.name));
        }
        return client;
    }
}
