/*
 * Shows a web page with optional POST data, cookie clearing, dismiss listener, WebViewClient and
 * override URLs.
 */
package com.bralevo.live.utils.web;

import android.content.DialogInterface;
import android.webkit.WebViewClient;

public interface IWebViewer {
    void show(String url, String postData, final boolean clearCookies,
              DialogInterface.OnDismissListener onDismissListener,
              WebViewClient webViewClient, String... overrideUrls);
}
