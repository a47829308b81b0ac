/*
 * Opens a URL in whatever app handles ACTION_VIEW, the system browser by default. The IWebViewer
 * variant ignores every argument except the URL.
 */
package com.bralevo.live.utils.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

public class ExternalBrowser implements IWebViewer {
    private Context context;

    public ExternalBrowser(Context context){
        this.context = context;
    }

    @Override
    public void show(String url, String postData, boolean clearCookies, DialogInterface.OnDismissListener onDismissListener
            , WebViewClient customWebClient, String... overrideUrls) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void show(String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
