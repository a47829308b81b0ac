package com.bralevo.live.utils.model;

/**
 * Terms and conditions the user must accept during login: the page url, its version and whether
 * the request came from Live2.
 */
public class TermsAndCondition {
    private final String url;
    private final String version;
    private final boolean live2;

    public TermsAndCondition(String url, String version, boolean live2) {
        this.url = url;
        this.version = version;
        this.live2 = live2;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isLive2() {
        return live2;
    }
}
