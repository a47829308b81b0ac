/*
 * Stand-in for the partner SDK's SdkEventsListener (com.daldelia.gci_sdk), absent from the tree:
 * the page events MessageDelegateInterface hands to the app.
 */
package com.daldelia.gci_sdk;

public interface SdkEventsListener {
    void onEventPopUpClose();

    void onEventUserSessionToken(String username, String sessionToken);

    void onEventPagesClose();
}
