/*
 * Stand-in for novoda image-loader's LoaderSettings (com.novoda.imageloader.core).
 */
package com.novoda.imageloader.core;

import android.content.Context;

public class LoaderSettings {
    private final boolean disconnectOnEveryCall;

    private LoaderSettings(boolean disconnectOnEveryCall) {
        this.disconnectOnEveryCall = disconnectOnEveryCall;
    }

    public boolean getDisconnectOnEveryCall() {
        return disconnectOnEveryCall;
    }

    public static class SettingsBuilder {
        private boolean disconnectOnEveryCall;

        public SettingsBuilder withDisconnectOnEveryCall(boolean disconnectOnEveryCall) {
            this.disconnectOnEveryCall = disconnectOnEveryCall;
            return this;
        }

        /**
         * This ignores the context, while novoda's build uses it to prepare the cache directory.
         */
        public LoaderSettings build(Context context) {
            return new LoaderSettings(disconnectOnEveryCall);
        }
    }
}
