/*
 * Turns page events into Appsee and AppsFlyer analytics calls through a singleton that captures a
 * Context on its first getInstance call. Login and registration send the user name, the player
 * code and the current time as strings. Deposits are sent only for a positive amount, and
 * AppsFlyer also receives a purchase event for a first deposit.
 */
package com.daldelia.gci_sdk;

import android.content.Context;
import android.util.Log;

import com.appsee.Appsee;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Tracking {

    /**
     * Set only when the singleton is first created, and later contexts passed to getInstance are
     * ignored.
     */
    static Context mContext;

    private static Tracking mInstance = null;

    public static Tracking getInstance(Context c) {
        if (mInstance == null) {
            mInstance = new Tracking();
            mContext = c;
        }
        return mInstance;
    }

    public void trackLogin(String userName, String playerCode) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("userName", userName);
        eventValue.put("playerCode", playerCode);
        long time = System.currentTimeMillis();
        // The time is the number of milliseconds since the epoch, written as a decimal string.
        String timeStamp = String.valueOf(time);
        eventValue.put("timeStamp", timeStamp);
        //Appsee
        String ApseePrefix = GCISDK.getInstance().getInitParams().ApseePrefix;
        if (ApseePrefix == null) {
            Log.e("APPSEE", "ApseePrefix cannot be empty");
        } else {
            Appsee.addEvent("login", eventValue);
            // For example, prefix "app_" and player code "P42" give the user id "app_P42".
            Appsee.setUserId(ApseePrefix + playerCode);
        }
        //AppsFlyer
        AppsFlyerLib.getInstance().setCustomerUserId(playerCode);
        AppsFlyerLib.getInstance().trackEvent(mContext, "af_login", eventValue);
    }

    public void trackRegistration(String userName, String playerCode) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("userName", userName);
        eventValue.put("playerCode", playerCode);
        long time = System.currentTimeMillis();
        String timeStamp = String.valueOf(time);
        eventValue.put("timeStamp", timeStamp);
        //Appsee
        Appsee.addEvent("registration", eventValue);
        //AppsFlyer
        AppsFlyerLib.getInstance().setCustomerUserId(playerCode);
        AppsFlyerLib.getInstance().trackEvent(mContext, "af_complete_registration", eventValue);
    }

    public void trackDeposit(JSONObject data) {
        try {

            // Everything except digits and dots is removed: "£1,234.50" becomes 1234.5, and "-5"
            // becomes 5 because the minus is removed too. Input with no digits makes parseDouble
            // throw NumberFormatException, which is caught below and the deposit is not tracked.
            double amount = Double.parseDouble(data.getString("amount").replaceAll("[^\\d.]", ""));
            // A parsed amount of zero is not tracked at all.
            if (amount > 0) {
                String playerCode = data.getString("playerCode");
                String depcount = data.getString("depositCount");
                String currency = data.getString("currency");
                String timestamp = data.getString("timestamp");
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("playerCode", playerCode);
                eventValue.put("totalDepositCount", depcount);
                eventValue.put("timeStamp", timestamp);
                eventValue.put("amount", amount);
                //Appsee
                Appsee.addEvent("deposit", eventValue);
                //AppsFlyer
                //if it is the first deposit.
                if (depcount.equals("1")) {
                    // The currency and revenue keys are added only after the Appsee event has been
                    // sent, and only for the AppsFlyer purchase.
                    eventValue.put("af_currency", currency);
                    eventValue.put("af_revenue", amount);
                    AppsFlyerLib.getInstance().setCustomerUserId(playerCode);
                    AppsFlyerLib.getInstance().trackEvent(mContext, "af_purchase", eventValue);
                }
            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void trackPageChange(String pageTitle) {
        // Each rendered page title starts a new Appsee screen.
        Appsee.startScreen(pageTitle);
    }
}
