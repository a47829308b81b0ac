/*
 * Stand-in for the old libvlc-android LibVlcException (org.videolan.libvlc).
 */
package org.videolan.libvlc;

public class LibVlcException extends Exception {
    public LibVlcException() {
        super();
    }

    public LibVlcException(String message) {
        super(message);
    }
}
