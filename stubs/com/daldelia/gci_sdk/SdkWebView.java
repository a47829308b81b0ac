/*
 * Stand-in for the partner SDK's SdkWebView (com.daldelia.gci_sdk), absent from the tree: a
 * WebView in a layout, with JavaScript on and a MessageDelegateInterface exposed to the page as
 * "MessageDelegateInterface" for its postMessage calls.
 */
package com.daldelia.gci_sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class SdkWebView {
    public static final String JS_INTERFACE_NAME = "MessageDelegateInterface";

    public final WebView mWebView;
    public final FrameLayout webViewLayout;
    private final MessageDelegateInterface messageDelegate;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public SdkWebView(Application application, Context context) {
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        messageDelegate = new MessageDelegateInterface(application, context, mWebView);
        mWebView.addJavascriptInterface(messageDelegate, JS_INTERFACE_NAME);

        webViewLayout = new FrameLayout(context);
        webViewLayout.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEventsListener(SdkEventsListener sdkEventsListener) {
        messageDelegate.setEventsListener(sdkEventsListener);
    }

    public void loadWebViewWithUrl(String url) {
        mWebView.loadUrl(url);
    }
}
