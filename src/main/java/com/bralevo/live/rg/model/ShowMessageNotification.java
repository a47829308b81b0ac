package com.bralevo.live.rg.model;

/**
 * A server message shown in the message notification dialog; closeClient lets the dialog log out.
 */
public class ShowMessageNotification {
    public final String message;
    public final boolean closeClient;
    public final int type;

    public ShowMessageNotification(String message, boolean closeClient, int type) {
        this.message = message;
        this.closeClient = closeClient;
        this.type = type;
    }
}
