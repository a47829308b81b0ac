/*
 * Immutable triple of a URL type, URL string and integer priority, all set in the constructor.
 */
package com.bralevo.live.core.api;

public class UMSUrl {

    public final String urlType;
    public final String url;
    public final int priority;

    public UMSUrl(String urlType, String url, int priority) {
        this.urlType = urlType;
        this.url = url;
        this.priority = priority;
    }
}
