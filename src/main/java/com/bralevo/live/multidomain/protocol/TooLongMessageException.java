/*
 * Checked exception that only passes a detail message to its superclass.
 */
package com.bralevo.live.multidomain.protocol;

public class TooLongMessageException extends Exception {
    public TooLongMessageException(String detailMessage) {
        super(detailMessage);
    }
}
