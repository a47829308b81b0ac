/*
 * Callback for a page finishing loading, or failing with a message.
 */
package com.bralevo.live.ui.activity;

public interface OnPageLoadListener {
    void onPageLoaded(String url);
    void onPageLoadError(String message);
}
