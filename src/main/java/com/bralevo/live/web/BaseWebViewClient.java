package com.bralevo.live.web;

import android.app.Dialog;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the app's web pages and dialogs.
 */
public abstract class BaseWebViewClient extends WebViewClient {

    /**
     * A url that, when loaded, closes the page.
     */
    public abstract void addBackUrl(String backUrl);

    public abstract void onLoginURLAvailable();

    /**
     * The dialog that shows the page, closed with it.
     */
    public abstract void setContainer(Dialog container);
}
