/*
 * Opens web pages either in an in-app dialog or in the external browser, after filling user and
 * session parameters into the URL. The short show overloads fill in defaults and end in the full
 * overload. That overload picks the viewer and expands both the URL and any POST data through
 * prepareUrlFromTemplate. It then clears the session's token info, so each token is used for one
 * page. Token, password and login values come from GameContext, UserData and Config.
 */
package com.bralevo.live.utils.web;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebViewClient;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.logic.UserData;
import com.bralevo.live.ui.views.web.CoralWebViewDialog;
import com.bralevo.live.ui.views.web.DefaultWebViewDialog;
import com.bralevo.live.ui.views.web.WebViewDialog;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.URLBuilder;
import com.bralevo.live.utils.Utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class WebViewerHelper {


    public static void show(Context context, String url, boolean setCustomWebClient, String postData, final boolean clearCookies,
                            DialogInterface.OnDismissListener onDismissListener) {
        show(context, url, setCustomWebClient, postData, clearCookies, onDismissListener, false, false);
    }

    public static void show(Context context, String url, boolean setCustomWebClient, String postData, final boolean clearCookies,
                            DialogInterface.OnDismissListener onDismissListener, boolean hideCloseBtn, boolean suppressBackButton,
                            String... overrideUrls) {
        // Passing true gives null as the client and false gives a plain WebViewClient; the chosen
        // viewer decides what null means.
        show(context, url, postData, clearCookies, onDismissListener, hideCloseBtn, suppressBackButton,
                setCustomWebClient ? null : new WebViewClient(), overrideUrls);
    }

    public static void show(Context context, String url, String postData, final boolean clearCookies,
                            DialogInterface.OnDismissListener onDismissListener, boolean hideCloseBtn, boolean suppressBackButton,
                            WebViewClient webViewClient, String... overrideUrls) {
        // A null or empty URL is logged and nothing is shown, and no token info is cleared.
        if (TextUtils.isEmpty(url)) {
            android.util.Log.e(WebViewerHelper.class.getSimpleName(), "Attempt to show web dialog on null reference");
            return;
        }

        if (url.equals(Urls.PROMOTION.getUrl())) {
            ApplicationTracking.track(ApplicationTracking.TAP_PROMO, GameContext.getInstance().isInFloatingLobby() ? ApplicationTracking.LobbyType.FLOATING : ApplicationTracking.LobbyType.GENERAL);
        }

        // A query parameter openInBrowser=1 sends the page to the external browser. A URL that
        // cannot be parsed is logged and stays in the in-app path.
        boolean openAsExternal = false;
        try {
            URI uri = new URI(url);
            List<NameValuePair> paramsList = URLEncodedUtils.parse(uri, "UTF-8");
            for (NameValuePair value : paramsList) {
                if (value.getName().equals("openInBrowser") && "1".equals(value.getValue()))
                    openAsExternal = true;
            }
        } catch (URISyntaxException e) {
            Log.e("Incorrect URL", url);
        }

        IWebViewer mWebViewer;

        if (openAsExternal)
            mWebViewer = new ExternalBrowser(context);
        else {
            // The config flag selects the Coral dialog. hideCloseBtn and suppressBackButton apply
            // only to the default dialog.
            if (isGciSdkEnabled()) {
                mWebViewer = CoralWebViewDialog.newInstance(context);
            } else {
                mWebViewer = DefaultWebViewDialog.newInstance(context, suppressBackButton);
                if (hideCloseBtn) {
                    ((WebViewDialog) mWebViewer).findViewById(R.id.dialog_close_button).setVisibility(View.GONE);
                }
            }
        }
        // POST data never gets success or back URLs; only the URL does, and only when the context
        // implements ITemplateUrlContext.
        if (postData != null) {
            postData = prepareUrlFromTemplate(postData, null);
        }
        if (context instanceof ITemplateUrlContext) {
            url = prepareUrlFromTemplate(url, (ITemplateUrlContext) context);
        } else {
            url = prepareUrlFromTemplate(url, null);
        }

        // The token is cleared after the page is built, because prepareUrlFromTemplate only peeks
        // at it.
        mWebViewer.show(url, postData, clearCookies, onDismissListener, webViewClient, overrideUrls);
        GameContext gameContext = GameContext.getInstance();
        if (gameContext != null)
            gameContext.setTokenInfo(null,null);
    }

    public static boolean isGciSdkEnabled() {
        return CommonApplication.getInstance().getConfig().integration.enableGciSdk;
    }

    /**
     * Collects the parameters a template may refer to and lets URLBuilder build the final string
     * from templateUrl. The password is the hashed one from GameContext when the config asks for
     * it. If that is empty, the password stored in UserData is used, and a failure there is logged
     * and leaves it empty. The username is the token's name when non-empty, otherwise the stored
     * login.
     */
    private static String prepareUrlFromTemplate(String templateUrl, ITemplateUrlContext templateUrlContext) {
        URLBuilder builder = URLBuilder.newInstance();
        if (templateUrlContext != null) {
            builder.addParameter("successUrl", templateUrlContext.getSuccessUrl())
                    .addParameter("backUrl", templateUrlContext.getBackUrl());
        }
        UserData userData = CommonApplication.getInstance().getUserData();
        String password = "";
        Config config = CommonApplication.getInstance().getConfig();
        if (config.internal.useHashedPasswordForCashier) {
            if (GameContext.getInstance() != null)
                password = GameContext.getInstance().getHashedPassword();
            else
                password = "";
        }

        if (password.length() == 0) {
            try {
                password = userData.getPassword();
            } catch (Exception e) {
                Utils.Log(Log.ERROR, "Bralevo", "Unable to decrypt password :" + e.toString());
            }
        }
        String[] tokens;
        if(GameContext.getInstance()!=null)
            tokens = GameContext.getInstance().peekTokenInfo();
        else
            tokens = new String[]{null, null};
        String usernameToUse = (tokens != null && tokens[1] != null && !TextUtils.isEmpty(tokens[1])) ? tokens[1] : userData.getLogin();
        // The hash is computed before the optional uppercasing, so it always uses the username's
        // original case.
        String userHash = Utils.createUserHash(usernameToUse, password);
        if (config.features.uppercaseUser)
            usernameToUse = usernameToUse.toUpperCase();
        // The IP is added under both spellings and the user name under login, username and
        // account, so a template can use any of these names. The token fills both loginToken and
        // tempToken.
        builder.addParameter("userIdHash", userHash)
                .addParameter("vendorId", config.internal.getVendorId(UIConfigUtils.isTablet()))
                .addParameter("loginToken", tokens[0])
                .addParameter("login", usernameToUse)
                .addParameter("password", password)
                .addParameter("ipAddress", Utils.getCurrentIp())
                .addParameter("ipaddress", Utils.getCurrentIp())
                .addParameter("uuid", Utils.getDeviceUID())
                .addParameter("gameRoundStarted", "0")
                .addParameter("tempToken", tokens[0])
                .addParameter("username", usernameToUse)
                .addParameter("account", usernameToUse)
                .addParameter("sys_source_id", config.internal.sysSourceId);
        return builder.buildUrl(templateUrl);
    }

    public static void show(final Context context, String url, boolean setCustomWebClient) {
        // By default the cookies are cleared and no POST data or dismiss listener is given.
        show(context, url, setCustomWebClient, true);
    }
    public static void show(final Context context, String url, boolean setCustomWebClient, final boolean clearCookies) {
        show(context, url, setCustomWebClient, null, clearCookies, null);
    }


    /**
     * Implemented by a Context that wants its own successUrl and backUrl placed in the page URL.
     */
    public interface ITemplateUrlContext {
        String getSuccessUrl();

        String getBackUrl();
    }


}
