/*
 * Stand-in for the push-marketing SDK's Options (com.otherlevels.android.sdk).
 */
package com.otherlevels.android.sdk;

public class Options {
    public String appKey;
    public String gcmSenderId;
}
