/*
 * Stand-in for the crash-reporting platform's Kit (io.fabric.sdk.android): a part started by Fabric.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
