/*
 * Serves as the bridge that page JavaScript calls with a JSON message made of an eventName and a
 * data object. The event name decides whether the message is passed to Tracking, stored in user
 * fields, or sent on to the SdkEventsListener. When the page reports "mobileApi:ready", MiddleWare
 * registers the core events, and then the affiliate data held by GCISDK is passed into the page.
 * That step is retried every second until the data exists. Unknown event names are ignored, and
 * malformed JSON or missing keys only produce a stack trace.
 */
package com.daldelia.gci_sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDelegateInterface {
    public MiddleWare MW;
    private WebView mWebView;
    private Context context;
    Application application;
    private boolean isMobileReady = false;
    boolean reg = false;
    String userName;
    static String username;
    static String sessionTo;
    /**
     * Stays null until setEventsListener is called; the session-token and close events are dropped
     * while it is null.
     */
    public SdkEventsListener sdkEventsListener;


    MessageDelegateInterface(Application application, Context c, WebView mWebView) {
        this.context = c;
        sdkEventsListener = null;
        this.application = application;
        this.mWebView = mWebView;
        MW = new MiddleWare();
        MW.setmWebView(mWebView);
        // The page is asked to forward these six names, and the switch in postMessage also handles
        // names that are not in this list.
        MW.coreEventsArray = new String[]{"user:login", "registration:success", "deposit:success:data", "page:rendered", "coral-pages:popup:close", "coral-pages:close"};
    }

    /**
     * WebView runs JavaScript-interface methods on its own background thread, which is why the
     * WebView calls that follow go through post.
     */
    @JavascriptInterface
    public void postMessage(String json) {
        Log.d("GCISDK", json);
        try {
            JSONObject messageData = new JSONObject(json);
            // A missing eventName or data key throws JSONException, which the catch below absorbs,
            // so the whole message is skipped.
            String event = messageData.getString("eventName");
            switch (event) {
                case "mobileApi:ready":
                    // Core events are registered before the ready flag is set, and only then is
                    // the affiliate data delivery started.
                    MW.registerForCoreEvents();
                    isMobileReady = true;
                    onConversionDataReceived();
                    break;
                case "page:rendered":
                    JSONObject pageData = messageData.getJSONObject("data");
                    String pageTitle = pageData.getString("title");
                    // Tracking keeps the context from its first getInstance call, and the context
                    // passed here is used only if Tracking does not exist yet.
                    Tracking.getInstance(context).trackPageChange(pageTitle);
                    break;
                case "registration:success":
                    JSONObject dataReg = messageData.getJSONObject("data");
                    userName = dataReg.getString("userName");
                    String regPlayerCode = dataReg.getString("playerCode");
                    Tracking.getInstance(context).trackRegistration(userName, regPlayerCode);
                    reg = true;
                    break;
                case "registration:complete":
                    break;
                case "deposit:success:data":
                    JSONObject datadepo = messageData.getJSONObject("data");
                    Tracking.getInstance(context).trackDeposit(datadepo);
                    break;
                case "user:login":
                    JSONObject loginData = messageData.getJSONObject("data");
                    userName = loginData.getString("userName");
                    String playerCode = loginData.getString("playerCode");
                    Tracking.getInstance(context).trackLogin(userName, playerCode);
                    break;
                case "user:sessionToken":
                    JSONObject session = messageData.getJSONObject("data");
                    // These fields are static, so the latest session token is shared by every
                    // instance of this class.
                    username = session.getString("userName");
                    sessionTo = session.getString("sessionToken");
                    if (sdkEventsListener != null) {
                        sdkEventsListener.onEventUserSessionToken(username, sessionTo);
                    }
                    break;
                case "coral-pages:popup:close":
                    if (sdkEventsListener != null) {
                        sdkEventsListener.onEventPopUpClose();
                    }
                    break;
                case "coral-pages:close":
                    if (sdkEventsListener != null) {
                        sdkEventsListener.onEventPagesClose();
                    }
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onConversionDataReceived() {
        // Both conditions must hold: the page has to be ready and the install conversion data has
        // to exist.
        if (isMobileReady && GCISDK.getInstance().getAffiliateJSON() != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    String msgData = GCISDK.getInstance().getAffiliateJSON();
                    // msgData is inserted without quotes, so the page runs
                    // setAffiliateData({advertiser:'…',creferer:'…',profileid:'…'}) with an object
                    // argument.
                    mWebView.loadUrl(String.format("javascript:%s.setAffiliateData(%s)", Configuration.EVENT_MANAGER, msgData));
                }
            });
        } else {
            // The new thread only schedules work on the main looper, so the check 1000 ms later
            // runs on the main thread and repeats with no retry limit.
            new Thread(new Runnable() {
                public void run() {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onConversionDataReceived();
                        }
                    }, 1000);
                }
            }).start();
        }
    }

    public void setEventsListener(SdkEventsListener sdkEventsListener) {
        this.sdkEventsListener = sdkEventsListener;
    }

}
