/*
 * Exercises the HTML game path end to end: joining a table under Robolectric opens
 * WebgameActivity, whose WebView the tests reach through its shadow. Each test acts as the page by
 * calling the JsMsgReceiver registered as "android_bridge" with a JSON message and then letting
 * the main looper run. The app's replies are read from the last URL the WebView loaded, where
 * native-to-page calls show up as javascript: URLs. The tests cover setup after clientReady,
 * unknown messages, saved settings, closing to the lobby, logout after a rejoin, and links opened
 * in a dialog's WebView.
 */
package com.bralevo.live.webgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.AppDriver;
import standin.LiveAppTest;

public class WebgameActivityTest extends LiveAppTest {

    /** Joins the Dragon Tiger table, which the web server's wrapped-games list makes an HTML game. */
    private ShadowWebView openWrappedGame() {
        Activity game = openTable("Dragon Tiger", "Kim");
        assertTrue(game.toString(), game instanceof WebgameActivity);
        // The WebView is taken as the first child of the R.id.container FrameLayout, so a layout
        // that put another view first there would make this cast fail.
        WebView webView = (WebView) ((FrameLayout) game.findViewById(R.id.container)).getChildAt(0);
        return shadowOf(webView);
    }

    /** What the page does: a message through the android_bridge object. */
    private void post(ShadowWebView page, String json) {
        ((JsMsgReceiver) page.getJavascriptInterface("android_bridge")).jsToNativeEvent(json);
        // Without this idle, replies the app posts to the main looper would not have run before
        // the assertions read the page.
        driver.idle();
    }

    @Test
    public void theWrappedGamePageLoadsWithTheTableAndIsSetUpWhenReady() {
        ShadowWebView page = openWrappedGame();
        String url = page.getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/wrapped-game/dtl?"));
        // The checks use contains so the order of the query parameters does not matter; username
        // player1 is the account loginToLobby signs in with.
        assertTrue(url, url.contains("tableId=601") && url.contains("gametype=dtl") && url.contains("username=player1"));

        post(page, "{\"name\":\"general.clientReady\",\"data\":{}}");
        String setup = page.getLastLoadedUrl();
        // The app answers clientReady by loading a javascript:nativeToJsEvent(...) URL that
        // carries general.setup, so the last loaded URL is that reply.
        assertTrue(setup, setup.startsWith("javascript:nativeToJsEvent(") && setup.contains("\"general.setup\""));
    }

    @Test
    public void aMessageOfAKindTheAppDoesNotKnowIsLeftAndThePageIsStillSetUp() {
        ShadowWebView page = openWrappedGame();
        // An unknown message name must not throw or block the bridge, and the clientReady that
        // follows shows the page still gets its setup.
        post(page, "{\"name\":\"general.somethingNew\",\"data\":{}}");
        post(page, "{\"name\":\"general.clientReady\",\"data\":{}}");
        String setup = page.getLastLoadedUrl();
        assertTrue(setup, setup.startsWith("javascript:nativeToJsEvent(") && setup.contains("\"general.setup\""));
    }

    @Test
    public void thePageSavesSettingsAndItsCloseTakesThePlayerBackToTheLobby() {
        ShadowWebView page = openWrappedGame();
        post(page, "{\"name\":\"general.updateSettings\",\"data\":{\"AutoconfirmOption\":false}}");
        // The default of true passed to getBoolean means this passes only if the message actually
        // stored false.
        assertEquals(false, CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.autoConfirm", true));

        post(page, "{\"name\":\"general.closeGame\",\"data\":{\"status\":\"ok\"}}");
        assertTrue(String.valueOf(driver.current()), driver.runUntilActivity(LobbyActivity.class, 10000));
    }

    @Test
    public void afterClosingAndJoiningAgainThePagesLogoutEndsOnTheLoginScreen() {
        post(openWrappedGame(), "{\"name\":\"general.closeGame\",\"data\":{\"status\":\"ok\"}}");
        // The tap runs inside the condition so it is retried; clickText returns false until the
        // lobby shows the dealer's cell.
        assertTrue(driver.runUntil(a -> a instanceof LobbyActivity && driver.clickText(decor(a), "Kim"), 10000));
        assertTrue(driver.runUntil(a -> a instanceof WebgameActivity, 30000));
        // Reads the WebView of the newly opened activity, because the page from the first join
        // belongs to the activity that was closed.
        ShadowWebView page = shadowOf((WebView) ((FrameLayout) driver.current().findViewById(R.id.container)).getChildAt(0));
        post(page, "{\"name\":\"general.logout\",\"data\":{\"message\":\"Your session has ended\"}}");
        assertTrue(AppDriver.dialogText().toString(),
                driver.runUntil(a -> AppDriver.dialogText().contains("Your session has ended"), 5000));
        String logout = CommonApplication.getInstance().getString(R.string.button_logout);
        assertTrue(driver.clickText(AppDriver.topDialog().getWindow().getDecorView(), logout));
        assertTrue(AppDriver.dialogText() + " on " + driver.current(), driver.runUntil(a -> a instanceof LoginActivity
                && CommonApplication.getInstance().getLoginState() == CommonApplication.LoginState.LOGGED_OUT, 10000));
        // After logout no further dialog may appear within two seconds, so a false result from
        // runUntil is the expected outcome here.
        assertFalse(AppDriver.dialogText().toString(), driver.runUntil(a -> !AppDriver.dialogText().isEmpty(), 2000));
    }

    @Test
    public void thePageOpensTheLobbyOverTheGameAndALinkInAWebPage() {
        ShadowWebView page = openWrappedGame();
        Activity game = driver.current();

        // the lobby comes up over the game, on the category of the table played
        post(page, "{\"name\":\"general.openLobby\",\"data\":{}}");
        // Looks in the game activity's window rather than the current one, so the dealer's name
        // must appear among the game's own views.
        assertTrue(driver.runUntil(a -> AppDriver.visibleText(decor(game)).contains("Kim"), 10000));

        post(page, "{\"name\":\"general.openUrl\",\"data\":{\"url\":\"" + server.baseUrl() + "/promotionUrl\"}}");
        assertTrue(driver.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // The linked page opens in a dialog, and webView returns the first WebView found in that
        // dialog's window.
        WebView linked = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shadowOf(linked).getLastLoadedUrl(), shadowOf(linked).getLastLoadedUrl().startsWith(server.baseUrl() + "/promotionUrl"));
    }

    @Test
    public void aLinkWithABareOpenInBrowserFlagOpensInAWebPage() {
        ShadowWebView page = openWrappedGame();
        // A bare openInBrowser flag with no value must still open the link in the in-app dialog
        // page that the assertions below check.
        post(page, "{\"name\":\"general.openUrl\",\"data\":{\"url\":\"" + server.baseUrl() + "/promotionUrl?openInBrowser\"}}");
        assertTrue(driver.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        WebView linked = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shadowOf(linked).getLastLoadedUrl(), shadowOf(linked).getLastLoadedUrl().startsWith(server.baseUrl() + "/promotionUrl"));
    }
}
