/*
 * Starts Appsee and AppsFlyer once the host app supplies its settings, then works out which
 * advertiser, creferer and profile id an install belongs to and keeps the result as a JavaScript
 * object literal string. startSDK must run first: it stores the Application and InitParams in
 * static fields, which Tracking later reads through getInitParams. When AppsFlyer reports install
 * conversion data, the listener starts from the InitParams defaults and overrides them from the
 * install's status, adset, campaign or af_sub fields. It then writes affiliateJSON on the shared
 * instance, and MessageDelegateInterface polls for that value until it is non-null.
 */
package com.daldelia.gci_sdk;

import android.app.Application;
import android.util.Log;

import com.appsee.Appsee;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class GCISDK {

    /**
     * Stays null until the install conversion listener fills it, so readers must treat null as
     * "not known yet".
     */
    private String affiliateJSON;
    /**
     * Static, so the settings from the latest startSDK call are seen by every caller of
     * getInitParams, including the listener below.
     */
    private static InitParams initParams;
    private static Application application;

    public static InitParams getInitParams() {
        return initParams;
    }

    public String getAffiliateJSON() {
        return this.affiliateJSON;
    }

    private static GCISDK mInstance = null;

    /**
     * The first call creates the instance and later calls return that same object, so the
     * affiliateJSON written by the listener is the one other classes read.
     */
    public static GCISDK getInstance() {
        if (mInstance == null) {
            mInstance = new GCISDK();
        }

        return mInstance;
    }

    public void startSDK(Application application, InitParams initParams) {
        // Both values are stored before initTracking runs, because initTracking and its listener
        // read them.
        this.initParams = initParams;
        this.application = application;
        initTracking();
    }

    // Escapes a value so it stays inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    private void initTracking() {
        String appsee_api_key = initParams.APPSEE_API_KEY;
        // Only null is checked, so an empty key is still passed to Appsee.start.
        if (appsee_api_key == null) {
            Log.e("APPSEE", "APPSEE_API_KEY cannot be empty");
        } else {
            Appsee.start(appsee_api_key);
        }
        //AppsFlyer
        String appsflyer_dev_key = initParams.APPSFLYER_DEV_KEY;
        if (appsflyer_dev_key == null) {
            Log.e("APPSFLYER", "APPSFLYER_DEV_KEY cannot be empty");
        } else {
            // Tracking is started before the conversion listener is registered, and the listener
            // receives the application context.
            AppsFlyerLib.getInstance().startTracking(application, appsflyer_dev_key);
            AppsFlyerLib.getInstance().registerConversionListener(application.getApplicationContext(), new AppsFlyerConversionListener() {
                @Override
                public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                    for (String attrName : conversionData.keySet())
                        Log.d(AppsFlyerLib.LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
                    // These InitParams defaults are kept unless a branch below replaces them, so
                    // any af_status other than "Non-organic" or "Error" leaves them unchanged.
                    String advertiser = initParams.ADVERTISER;
                    String creferer = initParams.CREFERER;
                    String profileid = initParams.PROFILE_ID;
                    if (conversionData.get("af_status").equals("Non-organic")) {
                        boolean isFaceBook = Boolean.parseBoolean(conversionData.get("is_fb"));
                        if (isFaceBook) {
                            // For a Facebook install the adset is expected as "profile@@@referer":
                            // "123@@@abc@@@x" splits into three parts, giving profileid "123" and
                            // creferer "abc". The extra part is ignored. One part leaves the
                            // defaults in place.
                            String[] fbAdset = conversionData.get("adset").split("@@@");
                            if (fbAdset.length >= 2) {
                                creferer = fbAdset[1];
                                profileid = fbAdset[0];
                            }
                        } else {
                            String campaign = conversionData.get("campaign");
                            // A missing campaign becomes an empty array, so the af_sub fields are
                            // used instead.
                            String[] twitterCampaign = campaign != null ? campaign.split("@@@") : new String[0];
                            if (twitterCampaign.length >= 2) {
                                creferer = twitterCampaign[1];
                                profileid = twitterCampaign[0];
                            } else {
                                String af_sub1 = conversionData.get("af_sub1");
                                // The literal text "null" counts as missing, the same as an absent
                                // or empty value.
                                profileid = af_sub1 != null && !af_sub1.equals("null") && !af_sub1.isEmpty() ? af_sub1 : initParams.MISSING_PROFILE_ID;
                                String af_sub2 = conversionData.get("af_sub2");
                                if (af_sub2 != null && !af_sub2.equals("null") && !af_sub2.isEmpty()) {
                                    String af_sub3 = conversionData.get("af_sub3");
                                    if (af_sub3 != null && !af_sub3.equals("null") && !af_sub3.isEmpty()) {
                                        // For example, af_sub2 "aff" and af_sub3 "x7" give
                                        // creferer "affc_x7".
                                        creferer = String.format("%sc_%s", af_sub2, af_sub3);
                                    } else {
                                        creferer = af_sub2;
                                    }
                                } else {
                                    creferer = initParams.MISSING_CREFERER;
                                }
                            }
                        }
                    } else if (conversionData.get("af_status").equals("Error")) {
                        // An AppsFlyer "Error" status replaces both values with the
                        // system-unavailable fallbacks.
                        profileid = initParams.SYSTEM_UNAVAILABLE_PROFILE_ID;
                        creferer = initParams.SYSTEM_UNAVAILABLE_CREFERER;
                    }
                    Log.d(AppsFlyerLib.LOG_TAG, "advertiser:" + advertiser + " creferer:" + creferer + " profileid:" + profileid);
                    // The keys are unquoted and the values single-quoted, so this is a JavaScript
                    // object literal rather than strict JSON. A null value is returned as null by
                    // escapeJsString and is printed as 'null'.
                    String json = String.format("{advertiser:'%s',creferer:'%s',profileid:'%s'}",
                            escapeJsString(advertiser), escapeJsString(creferer), escapeJsString(profileid));
                    // Assigned only once the string is complete, so pollers never see a partly
                    // built value.
                    affiliateJSON = json;
                }

                @Override
                public void onInstallConversionFailure(String errorMessage) {
                    Log.d(AppsFlyerLib.LOG_TAG, "error getting conversion data: " + errorMessage);
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> conversionData) {

                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                    Log.d(AppsFlyerLib.LOG_TAG, "error onAttributionFailure : " + errorMessage);
                }
            });
        }
    }


}
