/*
 * Stand-in for the crash-reporting kit Crashlytics (com.crashlytics.android): reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
