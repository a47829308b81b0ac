/*
 * Builds login requests and sends them to the core API, and turns login-related callbacks into
 * GameContext updates or EventQueue events. Each public login variant picks a LoginData type and
 * hands its two strings to one private login method. That method attaches device details and the
 * server language code before sending. The callbacks either store UMS data in GameContext or post
 * password-change events for listeners.
 */
package com.bralevo.live.api.impl;

import android.annotation.SuppressLint;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.core.api.LoginData;
import com.bralevo.live.core.api.UMSLoginResponseInfo;
import com.bralevo.live.core.api.UMSPlayerInfo;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.DeviceInfo;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.model.TermsAndCondition;

public class LoginAPI {

    private final CoreAPI mCoreAPI;
    private final EventQueue eventQueue;

    @Deprecated
    LoginAPI(CoreAPI coreAPI, EventQueue eventQueue) {
        mCoreAPI = coreAPI;
        this.eventQueue = eventQueue;
    }

    public void browseToTermsAndConditions(TermsAndCondition terms) {
        // When the terms feature is off, the terms are accepted at once through LiveAPI instead of
        // being shown to the user.
        if (CommonApplication.getInstance().getConfig().features.termsConditionsEnabled) {
            eventQueue.postEvent(Event.EVENT_BROWSE_TO_TERMS_AND_CONDITIONS, terms);
        } else {
            CommonApplication.getInstance().getLiveAPI().termsAndConditionAccepted(true, terms);
        }
    }

    @SuppressLint("DefaultLocale")
    public void loginWithTempToken(final String tempToken, final String tempTokenSecretWord)
    {
        // The token goes in the username slot and the secret word in the password slot.
        login(LoginData.Type.TEMP_TOKEN, tempToken, tempTokenSecretWord);
    }

    public void login(String login, String password) {
        LoginData.Type type = null;
        // The login type follows the wallet configuration; any configuration not listed leaves the
        // type null, and the login is still sent with null.
        switch (GameContext.getInstance().getWalletConfig()) {
        case EXTERNAL_LOGIN:
            type = LoginData.Type.UMS_EXTERNAL_TOKEN;
            break;
        case STANDALONE_UMS:
            type = LoginData.Type.UMS_CREDENTIALS;
            break;
        case STANDALONE:
        case EXTERNAL_WALLET:
        case FUND_TRANSFER:
            type = LoginData.Type.CREDENTIALS;
            break;
        default:
            break;
        }

        login(type, login, password);
    }

    private void login(LoginData.Type type, String username, String passwordOrToken) {
        DeviceInfo deviceInfo = Utils.getDeviceInfo();
        // The device-type string appears twice, differing only in capitalization between the two
        // slots.
        LoginData.DeviceInfo loginDeviceInfo = new LoginData.DeviceInfo(
                "native",
                deviceInfo.smartphone ? "Smartphone" : "Tablet",
                deviceInfo.model.length() > 50 ? deviceInfo.model.substring(0, 50) : deviceInfo.model, // device model is cut to 50 characters
                "android",
                deviceInfo.osVersion,
                deviceInfo.network,
                deviceInfo.appVersion,
                deviceInfo.resolution,
                "Android",
                "ANDROID_NATIVE_APP",
                deviceInfo.smartphone ? "smartphone" : "tablet");
        // The language code is taken from the language manager in the form the server expects.
        String languageCode = U.app().getLanguageManager().getLanguageForServer();
        mCoreAPI.login(new LoginData(type, username, passwordOrToken, loginDeviceInfo, languageCode));
    }

    public String getHashedPassword(String username, String password, int wriId)
    {
        // The hash is stored in GameContext before it is returned.
        String passwordHash = mCoreAPI.getHashedPassword(username, password, wriId);
        GameContext.getInstance().setHashedPassword(passwordHash);
        return passwordHash;
    }

    public void logout(boolean authorizationExpired) {
        mCoreAPI.logout(authorizationExpired);
    }

    public void loginWithOxi(String username, String oxi) {
        // The oxi value is sent in the password slot with type UMS_OXI.
        login(LoginData.Type.UMS_OXI, username, oxi);
    }

    public void loginToUMS(String username, String password) {
        login(LoginData.Type.UMS_CREDENTIALS, username, password);
    }

    public void onUMSPlayerInfo(UMSPlayerInfo playerInfo) {
        // UMS callbacks only store the received info in GameContext.
        GameContext.getInstance().setUmsPlayerInfo(playerInfo);
    }

    public void onUMSLoginInfo(UMSLoginResponseInfo umsLoginResponseInfo) {
        GameContext.getInstance().setUmsLoginResponseInfo(umsLoginResponseInfo);
    }

    public void onChangePasswordRequested() {
        eventQueue.postEvent(Event.EVENT_CHANGE_PASSWORD_REQUESTED);
    }

    public void onPasswordChanged() {
        Utils.logD("change password", "changed successfully");
        eventQueue.postEvent(Event.EVENT_CHANGE_PASSWORD_SUCCESS);
    }

    public void onChangePasswordError(int errorCode) {
        // The error code is posted with the event for its listeners.
        eventQueue.postEvent(Event.EVENT_CHANGE_PASSWORD_ERROR, errorCode);
    }

}
