/*
 * Holds the settings handed to GCISDK.startSDK: the Appsee and AppsFlyer keys, default attribution
 * values, fallbacks for missing sub-parameters and for an AppsFlyer error status, and the prefix
 * for Appsee user ids.
 */
package com.daldelia.gci_sdk;

public class InitParams {
    /**
     * These package-private fields are read directly by GCISDK and Tracking. A null Appsee key
     * stops Appsee from starting, and a null AppsFlyer key stops AppsFlyer tracking. A null prefix
     * keeps login events out of Appsee.
     */
    String APPSEE_API_KEY;
    String APPSFLYER_DEV_KEY;
    String ADVERTISER;
    String CREFERER;
    String PROFILE_ID;
    String MISSING_CREFERER;
    String MISSING_PROFILE_ID;
    String SYSTEM_UNAVAILABLE_CREFERER;
    String SYSTEM_UNAVAILABLE_PROFILE_ID;
    String ApseePrefix;

    public InitParams(String APPSEE_API_KEY,
                      String APPSFLYER_DEV_KEY,
                      String ADVERTISER,
                      String CREFERER,
                      String PROFILE_ID,
                      String MISSING_CREFERER,
                      String MISSING_PROFILE_ID,
                      String SYSTEM_UNAVAILABLE_CREFERER,
                      String SYSTEM_UNAVAILABLE_PROFILE_ID,
                      String ApseePrefix) {
        this.APPSEE_API_KEY = APPSEE_API_KEY;
        this.APPSFLYER_DEV_KEY = APPSFLYER_DEV_KEY;
        this.ADVERTISER = ADVERTISER;
        this.CREFERER = CREFERER;
        this.PROFILE_ID = PROFILE_ID;
        this.MISSING_CREFERER = MISSING_CREFERER;
        this.MISSING_PROFILE_ID = MISSING_PROFILE_ID;
        this.SYSTEM_UNAVAILABLE_CREFERER = SYSTEM_UNAVAILABLE_CREFERER;
        this.SYSTEM_UNAVAILABLE_PROFILE_ID = SYSTEM_UNAVAILABLE_PROFILE_ID;
        this.ApseePrefix = ApseePrefix;
    }


}
