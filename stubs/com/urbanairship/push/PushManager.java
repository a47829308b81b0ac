/*
 * Stand-in for the push service SDK's PushManager (com.urbanairship.push): keeps whether push is
 * enabled and the alias it is given, and sends nothing.
 */
package com.urbanairship.push;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private boolean pushEnabled;
    private String alias;

    public static PushManager shared() {
        return instance;
    }

    public static void enablePush() {
        instance.pushEnabled = true;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
