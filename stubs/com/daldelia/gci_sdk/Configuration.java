/*
 * Stand-in for the partner SDK's Configuration (com.daldelia.gci_sdk), absent from the tree. The
 * page's event manager is its mobile API object, the one MessageDelegateInterface and MiddleWare
 * call as window.mobileApiInstance.
 */
package com.daldelia.gci_sdk;

public class Configuration {
    public static final String EVENT_MANAGER = "window.mobileApiInstance";
}
