/*
 * Stand-in for Google Play services' Task (com.google.android.gms.tasks): the outcome of an
 * asynchronous call; success listeners are called on the main thread.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener);
}
