/*
 * Stand-in for Google Play services' PendingResult (com.google.android.gms.common.api): a result
 * handed to its callback on the main thread once it is there.
 */
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
