/*
 * Stand-in for the push service SDK's PushManager (com.urbanairship.push): sends nothing.
 */
package com.urbanairship.push;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager shared() {
        return instance;
    }

    public static void enablePush() {
    }

    public void setAlias(String alias) {
    }
}
