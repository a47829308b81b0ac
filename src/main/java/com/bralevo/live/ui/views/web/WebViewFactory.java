package com.bralevo.live.ui.views.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebViews for the app's pages, with JavaScript and DOM storage on.
 */
public class WebViewFactory {

    public static WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return webView;
    }
}
