/*
 * Sends data to the page by loading a "javascript:channel(json);" URL into the WebView, with the
 * data serialized by Gson. A call from another thread is reposted to the GameContext handler, and
 * that repost repeats the thread check.
 */
package com.bralevo.live.webgame;

import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.bralevo.live.logic.GameContext;

import java.lang.reflect.Type;

public class JsMsgSender {

    public static final String TAG = WebgameJsMsgSender.class.getSimpleName();

    protected Gson gson;
    protected WebView webview;

    public JsMsgSender(WebView webview) {
        this(webview, new Gson());
    }

    protected JsMsgSender(WebView webview, Gson gson) {
        this.webview = webview;
        this.gson = gson;
    }

    public void send(Object data, String channel, Type type) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            GameContext.getInstance().getHandler().post(() -> {
                    send(data, channel, type);
            });
            return;
        }


        StringBuilder sb = new StringBuilder("javascript:" + channel + "(");
        // Gson appends the JSON straight into the builder, and type keeps generic information. For
        // example, data {"a":1} on channel onMsg loads javascript:onMsg({"a":1});.
        gson.toJson(data, type, sb);
        sb.append(");");

        String msg = sb.toString();
        Log.i(TAG, msg);
        webview.loadUrl(msg);
    }
}
