/*
 * Sends JavaScript calls into the WebView, and setmWebView must be called first.
 * registerForCoreEvents asks the page's event manager to register each name the caller placed in
 * coreEventsArray.
 */
package com.daldelia.gci_sdk;

import android.webkit.WebView;

public class MiddleWare {
    private WebView mWebView;
    public String[] coreEventsArray;


    public void setmWebView(WebView mWebView) {
        this.mWebView = mWebView;
    }


    public void confirmMessage() {
        mWebView.loadUrl("javascript:window.mobileApiInstance.gotMessageConfirm()");
    }


    public void registerForCoreEvents() {
        for (String event : coreEventsArray) {
            registerForCoreEvent(event);
        }
    }


    private void registerForCoreEvent(String event) {
        // Posting moves loadUrl onto the WebView's thread, since callers may be on the JavaScript
        // bridge thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(String.format("javascript:%s.registerForCoreEvent('%s')", Configuration.EVENT_MANAGER, event));
            }
        });
    }
}
