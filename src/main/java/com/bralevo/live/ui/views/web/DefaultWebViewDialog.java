/*
 * Shows a WebView built by WebViewFactory and installs a web client when shown. With no client
 * from the caller, a factory client is used that closes this dialog through its callback. A
 * caller's client gets back URLs and this container only when it is a LiveWebViewClient. The
 * suppressBackButton flag is stored for the base class's back handling.
 */
package com.bralevo.live.ui.views.web;

import android.content.Context;
import android.webkit.WebViewClient;

import com.bralevo.live.ui.LiveWebViewClient;
import com.bralevo.live.web.BaseWebViewClient;
import com.bralevo.live.web.WebViewClientFactory;

public class DefaultWebViewDialog extends WebViewDialog {

    public static WebViewDialog newInstance(Context context, boolean suppressBackButton) {
        return new DefaultWebViewDialog(context, suppressBackButton);
    }

    private DefaultWebViewDialog(Context context, boolean suppressBackButton) {
        super(context);
        this.suppressBackButton = suppressBackButton;
        webView = WebViewFactory.createWebView(context);
        prepareDialogContent(webView);
    }

    @Override
    protected void setupWebClient(boolean clearCookies, String[] backUrls, WebViewClient client) {
        if (client == null) {
            // The factory client gets the clear-cookies flag and a callback that dismisses this
            // dialog.
            final BaseWebViewClient webViewClient = WebViewClientFactory.getWebViewClient(
                context,
                clearCookies,
                null,
                () -> dismiss()
            );

            // Each back URL from the caller is registered on the client before it is attached.
            webViewClient.setContainer(this);
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0, length = backUrls.length; i < length; i++) {
                webViewClient.addBackUrl(backUrls[i]);
            }

            webView.setWebViewClient(webViewClient);
        } else {
            // Clients of any other type are installed as given, with no back URLs and no
            // container.
            if (client instanceof LiveWebViewClient) {
                final LiveWebViewClient webViewClient = (LiveWebViewClient) client;
                //noinspection ForLoopReplaceableByForEach
                for (int i = 0, length = backUrls.length; i < length; i++) {
                    webViewClient.addBackUrl(backUrls[i]);
                }
                webViewClient.setContainer(this);
            }
            webView.setWebViewClient(client);
        }
    }
}
