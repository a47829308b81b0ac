/*
 * Base for full-screen web dialogs. Subclasses supply the WebView and may override client setup
 * and URL loading. This class shows the dialog, loads the page by GET or POST, sends back presses
 * into web history, and runs a keyboard handler while the dialog is up. Subclass constructors must
 * set webView and call prepareDialogContent before show, because show, onBackPressed and onCreate
 * rely on both.
 */
package com.bralevo.live.ui.views.web;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevo.live.R;
import com.bralevo.live.utils.KeyboardHandler;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.web.IWebViewer;

public abstract class WebViewDialog extends Dialog implements IWebViewer {

    protected WebView webView;
    protected Context context;
    protected boolean suppressBackButton = false;

    private KeyboardHandler handler;

    WebViewDialog(Context context) {
        super(context, android.R.style.Theme);
        this.context = context;
        Utils.prepareFullScreenDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler gets the first child of the content frame, which is the layout set by
        // prepareDialogContent, so that content must exist before the dialog is first shown.
        this.handler = new KeyboardHandler(
            getWindow().getDecorView(),
            ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
            getWindow()
        );

        handler.enable();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Turns off the handler enabled in onCreate.
        handler.disable();
    }

    @Override
    public void onBackPressed() {
        // If either the per-dialog flag or the global feature is on, back does nothing at all: it
        // neither goes back in history nor closes the dialog.
        boolean ignoreBackByWebView = suppressBackButton
            || U.config().features.ignoreBackByWebView;
        if(!ignoreBackByWebView) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void show(String url, String postData, boolean clearCookies, DialogInterface.OnDismissListener onDismissListener,
        WebViewClient webViewClient, String... backUrls) {

        if(onDismissListener != null) {
            setOnDismissListener(onDismissListener);
        }
        Utils.logD("WebViewDialog", url);

        // The client is installed before the first load so that load already passes through it.
        setupWebClient(clearCookies, backUrls, webViewClient);

        show();
        // Null or empty postData goes through loadUrl, which subclasses may override. Otherwise
        // the URL is POSTed straight to webView, skipping that override, with the body encoded in
        // the platform default charset.
        if (TextUtils.isEmpty(postData))
            loadUrl(url);
        else
            webView.postUrl(url, postData.getBytes());

    }

    /**
     * No-op by default, so dialogs that don't override it keep whatever client their WebView
     * already has.
     */
    protected void setupWebClient(boolean clearCookies, String[] backUrls, WebViewClient webViewClient) {
    }

    protected void prepareDialogContent(View webViewHolder) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The holder fills the R.id.dialog container of the shared layout, and that layout's close
        // button dismisses the dialog.
        setContentView(R.layout.cmn_web_view);
        ((ViewGroup) findViewById(R.id.dialog)).addView(webViewHolder, lp);

        View btn = findViewById(R.id.dialog_close_button);
        btn.setOnClickListener(v -> dismiss());
    }


    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
