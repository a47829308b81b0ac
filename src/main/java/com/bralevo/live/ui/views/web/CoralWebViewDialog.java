/*
 * Hosts an SDK-supplied web view in a full-screen dialog instead of a plain WebView. The
 * constructor builds the SdkWebView, hands its inner WebView to the base class so back navigation
 * and POST loading still work, and places the SDK's layout in the dialog. Plain URL loads go
 * through the SDK, and the SDK's popup-close event dismisses the dialog.
 */
package com.bralevo.live.ui.views.web;

import android.content.Context;

import com.daldelia.gci_sdk.SdkEventsListener;
import com.daldelia.gci_sdk.SdkWebView;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.utils.Utils;

public class CoralWebViewDialog extends WebViewDialog {

    /**
     * Kept after construction so loadUrl can route loads through the SDK wrapper.
     */
    SdkWebView swv;

    public static CoralWebViewDialog newInstance(Context context) {
        return new CoralWebViewDialog(context);
    }

    private CoralWebViewDialog(Context context) {
        super(context);
        Utils.prepareFullScreenDialog(this);

        swv = createWebView(context);
        // Must be set here because the base class uses webView for back navigation and for POST
        // loads.
        webView = swv.mWebView;

        prepareDialogContent(swv.webViewLayout);
    }

    @Override
    protected void loadUrl(String url) {
        swv.loadWebViewWithUrl(url);
    }


    private SdkWebView createWebView(Context context) {
        final SdkWebView sdkWebView = new SdkWebView(CommonApplication.getInstance(), context);
        sdkWebView.setEventsListener(new SdkEventsListener() {
            @Override
            public void onEventPopUpClose() {
                Utils.logD("onEventPopUpClose", "OK");
                // Only this event closes the dialog; the other two callbacks just log.
                CoralWebViewDialog.this.dismiss();
            }

            @Override
            public void onEventUserSessionToken(String username, String sessionToken) {
                // the session token is a secret and is kept out of the log
                Utils.logD("onEventUserSessionToken", username);
            }

            @Override
            public void onEventPagesClose() {
                Utils.logD("onEventPagesClose", "page close");
            }
        });

        return sdkWebView;
    }

}
