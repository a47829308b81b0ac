/*
 * Tests the web login path, where a login page inside the login screen's WebView hands over
 * credentials through the URLs it tries to open. Before each test, enableWebLogin switches the
 * webLoginEnabled feature on by reflection. loginPage then starts the app without credentials and
 * waits until the WebView has loaded the server's /loginUrl. The tests call the WebViewClient
 * callbacks themselves, in the order the web engine would, and check which of the loading view,
 * WebView and error page is visible and whether the lobby opens. pageLoads plays the started and
 * finished pair of a normal load.
 */
package com.bralevo.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import standin.LiveAppTest;

/** Web login: the login page in the login screen's WebView logs in by the URLs it navigates to. */
public class LoginLiveWebViewClientTest extends LiveAppTest {

    /**
     * Runs before each test body, so the flag is already in the parsed config when loginPage
     * starts the app; getField finds only public fields.
     */
    @Before
    public void enableWebLogin() throws Exception {
        // As the config screen's override would set it in the parsed config.
        Field field = Config.Features.class.getField("webLoginEnabled");
        field.setAccessible(true);
        field.setBoolean(CommonApplication.getInstance().getConfig().features, true);
    }

    /** Starts the app up to the login page being loaded, and returns the WebView. */
    private WebView loginPage() {
        startApp(null, null);
        assertTrue(driver.runUntil(a -> a instanceof LoginActivity && a.findViewById(R.id.login_webview) != null
                && shadowOf((WebView) a.findViewById(R.id.login_webview)).getLastLoadedUrl() != null, 15000));
        WebView webView = (WebView) driver.current().findViewById(R.id.login_webview);
        // With web login on, the WebView loads the server's /loginUrl, and the loading view stays
        // visible until the page has finished.
        assertEquals(server.baseUrl() + "/loginUrl", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, driver.current().findViewById(R.id.loading_view).getVisibility());
        return webView;
    }

    @Test
    public void thePageLogsInByTheHtcmdLoginUrl() {
        WebView webView = loginPage();
        pageLoads(webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, driver.current().findViewById(R.id.loading_view).getVisibility());
        // the loaded page lays out no more
        assertSettles(webView);

        // The page's form sends the user to htcmd:login?username=..&password=..
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A true result means the client handles this htcmd: address itself and the WebView does
        // not open it; the username and password come from its query.
        assertTrue(client.shouldOverrideUrlLoading(webView, "htcmd:login?username=player1&password=secret1"));
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
    }

    @Test
    public void theLoginSuccessUrlWithCredentialsLogsIn() {
        WebView webView = loginPage();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                server.baseUrl() + "/loginSuccessUrl?data={%22username%22:%22player2%22,%22password%22:%22secret2%22}");
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
        assertEquals("player2", CommonApplication.getInstance().getUserData().getLogin());
    }

    @Test
    public void aPasswordWithAColonAndAnEqualsSignLogsInWhole() {
        // Gives the account a password containing ':' and '=', so the test shows the login uses
        // the whole password and does not cut it at either character.
        assertTrue(server.findAccount("player2").changePassword("secret2", "se:cret=2"));
        WebView webView = loginPage();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                server.baseUrl() + "/loginSuccessUrl?data={%22username%22:%22player2%22,%22password%22:%22se:cret=2%22}");
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
    }

    @Test
    public void aPageErrorOffersTryAgainWhichLoadsThePageAgain() {
        WebView webView = loginPage();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An error followed by onPageFinished for the same URL is how a failed load is reported;
        // the error page must then show and the WebView must be hidden.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", server.baseUrl() + "/loginUrl");
        client.onPageFinished(webView, server.baseUrl() + "/loginUrl");
        LoginActivity login = (LoginActivity) driver.current();
        assertEquals(View.VISIBLE, login.findViewById(R.id.web_login_not_loaded_page).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        login.findViewById(R.id.try_again).performClick();
        // After Try again, the error page must leave and the loading view must come back before
        // the page loads again.
        assertTrue(driver.runUntil(a -> login.findViewById(R.id.web_login_not_loaded_page).getVisibility() != View.VISIBLE
                && login.findViewById(R.id.loading_view).getVisibility() == View.VISIBLE, 10000));
        pageLoads(webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void aRetryWhoseAddressRequestFailsShowsTheConnectionFailure() throws Exception {
        WebView webView = loginPage();
        // neither the server's address list nor the config names the login page any more
        Field field = Config.Urls.class.getField("loginUrl");
        field.setAccessible(true);
        field.set(CommonApplication.getInstance().getConfig().urls, "");
        Urls.applyUMSUrls(new UMSUrl[0]);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", server.baseUrl() + "/loginUrl");
        client.onPageFinished(webView, server.baseUrl() + "/loginUrl");
        LoginActivity login = (LoginActivity) driver.current();
        login.findViewById(R.id.try_again).performClick();
        // the server answers the address request with an error
        CommonApplication.getInstance().getApiFactory().getCommonAPI().onGetUmsUrlsError();
        driver.idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.web_login_not_loaded_page).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.connection_failed).getVisibility());
    }

    /** The web engine's calls while it loads the page it was given. */
    private static void pageLoads(WebView webView) {
        // Uses the URL last given to loadUrl, so the callbacks match the address the activity
        // asked for.
        String url = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }
}
