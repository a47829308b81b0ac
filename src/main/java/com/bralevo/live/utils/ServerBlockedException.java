/*
 * An IOException subtype, so handlers of IOException also catch it; each constructor hands its
 * message and cause straight to IOException.
 */
package com.bralevo.live.utils;

import java.io.IOException;

/**
 * Class for server blocking/disabling exceptions.
 */
public class ServerBlockedException extends IOException {
    public ServerBlockedException() {
    }

    public ServerBlockedException(String detailMessage) {
        super(detailMessage);
    }

    public ServerBlockedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServerBlockedException(Throwable cause) {
        super(cause);
    }
}
