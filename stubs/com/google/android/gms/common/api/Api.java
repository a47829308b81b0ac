/*
 * Stand-in for Google Play services' Api (com.google.android.gms.common.api): names an API a
 * GoogleApiClient is built with.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
