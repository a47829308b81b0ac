/*
 * Drives the app end to end through the lobby against the test's server. It covers a new account
 * choosing a nickname, joining a table that was removed, server messages after login, the lobby
 * video stream, the drawer's account pages and the header links. Each test logs in with the
 * inherited helpers, then polls with driver.runUntil until the screen or the server's recorded
 * state matches, because replies arrive asynchronously. Dialogs are found by scanning
 * Robolectric's list of shown dialogs for one still showing that holds a given view, text or type,
 * so a dismissed dialog left in that list never matches.
 */
package com.bralevo.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;

import com.bralevo.live.R;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.ui.views.web.WebViewDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

/** A player without a nickname chooses one in the lobby before anything else. */
public class LobbyActivityTest extends LiveAppTest {

    /**
     * Scans from the newest shown dialog back to the oldest. When the prompt comes back after a
     * refused nickname, this returns the latest instance and not an older one. Returns null when
     * no showing dialog holds the nickname field; the cast lets callers reach getButton.
     */
    private static AlertDialog nicknameDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.nickname_edit) != null) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }

    /** The dialog on show that holds this text, or null. */
    private static Dialog shown(String text) {
        // Scans oldest first and returns the first showing dialog whose visible text contains the
        // given string. Two messages shown one after the other can therefore each be found while
        // both are up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppDriver.visibleText(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Waits up to 10 s for the prompt, types the nickname and presses the positive button. The
     * idle call runs the click's queued work before the caller checks the outcome. On failure, the
     * assertion message shows the dialog text on screen.
     */
    private void choose(String nickname) {
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> nicknameDialog() != null, 10000));
        AlertDialog dialog = nicknameDialog();
        ((EditText) dialog.findViewById(R.id.nickname_edit)).setText(nickname);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.idle();
    }

    /**
     * Logs in as the account without a nickname, waits up to 30 s for the lobby, then waits for
     * the prompt's title text.
     */
    private void loginAsNewbie() {
        startApp("newbie", "secret3");
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().contains("Choose a nickname"), 10000));
    }

    @Test
    public void choosesANicknameThatTheServerKeepsAndTheHeaderShows() {
        loginAsNewbie();
        choose("Lucky Star");
        // The server's stored nickname is checked before the header, so a failure shows whether
        // the request or the display went wrong.
        assertTrue(driver.runUntil(a -> "Lucky Star".equals(server.findAccount("newbie").nickname), 5000));
        boolean shown = driver.runUntil(a -> AppDriver.visibleText(decor(a)).contains("Welcome, Lucky Star"), 5000);
        assertTrue(AppDriver.visibleText(decor(driver.current())).toString(), shown);
        // The prompt must be gone once the nickname is accepted.
        assertTrue(nicknameDialog() == null);
    }

    @Test
    public void aBlankNicknameAsksAgainWithTheFormatError() {
        loginAsNewbie();
        // A single space counts as blank. The prompt must come back with the format error, and the
        // server must keep the empty nickname.
        choose(" ");
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> nicknameDialog() != null
                && AppDriver.dialogText().contains("The nickname has the wrong format."), 5000));
        assertEquals("", server.findAccount("newbie").nickname);
    }

    @Test
    public void aTableThatClosedBeforeTheJoinIsReportedNotAvailable() {
        startApp("player1", "secret1");
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
        // The click is retried inside runUntil until clickText finds the category text and returns
        // true, since the list may not be drawn yet.
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Blackjack"), 10000));
        assertTrue(driver.runUntil(a -> AppDriver.visibleText(decor(a)).contains("Eva"), 10000));
        // Table 501 is removed from the server's data only after Eva is listed, so the entry stays
        // on screen while the server no longer has it. The later click must end in the
        // not-available message, with the app still in the lobby.
        server.data.tables.remove(server.findTable(501));
        assertTrue(driver.clickText(decor(driver.current()), "Eva"));
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().contains("This table is not available at the moment."), 20000));
        assertTrue(driver.current() instanceof LobbyActivity);
    }

    @Test
    public void theServersMessagesForTheAccountAreShownAfterTheLogin() {
        // player5's messages wait in data.json: a message, then a dialog whose answer goes back to the server
        startApp("player5", "secret6");
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
        assertTrue(driver.runUntil(a -> shown("Welcome back! Your weekly bonus is waiting in the cashier.") != null, 10000));
        assertTrue(driver.runUntil(a -> shown("Would you like to receive our offers by e-mail?") != null, 10000));
        // Accept is clicked inside that dialog's own view tree, so no other view with the same
        // text is hit.
        assertTrue(driver.clickText(shown("Would you like to receive our offers by e-mail?").getWindow().getDecorView(), "Accept"));
        // The answer is matched as exact JSON text in what the Live1 server received, so key order
        // and spacing must match too.
        assertTrue(driver.runUntil(a -> server.getLive1Server().received.toString()
                .contains("{\"type\":\"dialogAccept\",\"accept\":true,\"dialogId\":\"offers\"}"), 5000));
    }

    /** The lobby video plays the stream the server gives the selected category (Roulette, the first). */
    @Test
    public void theLobbyVideoPlaysTheCategorysStream() {
        startApp("player1", "secret1");
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
        // String.valueOf turns a null stream into "null", so a missing stream fails the comparison
        // instead of throwing. The expected address is built from server.httpPort. The video
        // parent must be visible and the stub hidden.
        assertTrue(driver.runUntil(a -> String.valueOf(com.bralevo.live.logic.LobbyContext.getInstance().getCurrentStream())
                .equals("rtmp://127.0.0.1:" + server.httpPort + "/lobby/rol?key=k1")
                && a.findViewById(R.id.video_parent).getVisibility() == android.view.View.VISIBLE
                && a.findViewById(R.id.video_stub).getVisibility() != android.view.View.VISIBLE, 15000));
    }

    @Test
    public void aNicknameInUseAsksAgainWithTheError() {
        loginAsNewbie();
        choose("Player One");
        assertTrue(driver.runUntil(a -> nicknameDialog() != null && AppDriver.dialogText().size() > 3, 5000));
        List<String> shown = AppDriver.dialogText();
        assertTrue(shown.toString(), shown.contains("Player One") && shown.contains("This nickname is already in use."));
        assertEquals("", server.findAccount("newbie").nickname);
    }

    /**
     * The drawer's account pages open in the web page dialog, each on its configured address, the deposit and
     * change-password pages with a temporary token asked for at the opening; the password changed on its page is the
     * one of the next login.
     */
    @Test
    public void drawerItemsOpenTheirPages() throws Exception {
        LobbyActivity lobby = loginToLobby();
        String[] items = {"Change password", "Transaction history", "Gaming history", "Deposit"};
        Urls[] pages = {Urls.CHANGE_PASSWORD, Urls.TRANSACTION_HISTORY, Urls.GAMING_HISTORY, Urls.DEPOSIT};
        // One token per drawer item, left null for pages whose configured address has no
        // {tempToken} placeholder.
        String[] tokens = new String[items.length];
        // the drawer stays open under each page
        lobby.findViewById(R.id.curtain_menu_button).performClick();
        for (int i = 0; i < items.length; i++) {
            String item = items[i];
            assertTrue(item, driver.runUntil(a -> drawn(a) && driver.clickText(decor(a), item), 5000));
            assertTrue(item, driver.runUntil(a -> webPage() != null, 5000));
            String url = shadowOf(webView(webPage().getWindow().getDecorView())).getLastLoadedUrl();
            // at is where the placeholder starts in the configured address. For a configured
            // "prefix{tempToken}" and a loaded "prefixXYZ", the token is "XYZ", and prefix plus
            // "{tempToken}" must give back the configured address.
            int at = pages[i].getUrl().indexOf("{tempToken}");
            tokens[i] = at < 0 ? null : url.substring(at);
            assertEquals(pages[i].getUrl(), at < 0 ? url : url.substring(0, at) + "{tempToken}");
            // A page with a placeholder must carry a token the server actually issued.
            assertTrue(url, at < 0 || server.tokens.containsKey(tokens[i]));
            webPage().dismiss();
        }
        // The change-password and deposit pages got different tokens, so each opening asks for a
        // fresh one.
        assertTrue(!tokens[0].equals(tokens[3]));
        // the change-password page's form, as the page sends it
        java.net.HttpURLConnection form = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/changePassword").openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write(("token=" + tokens[0] + "&oldPassword=secret1&newPassword=better1").getBytes("UTF-8"));
        assertEquals(200, form.getResponseCode());
        assertEquals("better1", server.findAccount("player1").password);
        // Logs out from the drawer, confirms Exit in the top dialog, then logs in with the new
        // password, which must reach the lobby.
        assertTrue(driver.runUntil(a -> drawn(a) && driver.clickText(decor(a), "Log out"), 5000));
        assertTrue(driver.runUntil(a -> AppDriver.topDialog() != null && driver.clickText(AppDriver.topDialog().getWindow().getDecorView(), "Exit"), 5000));
        assertTrue(driver.runUntilActivity(LoginActivity.class, 15000));
        ((LoginActivity) driver.current()).fillCredentials("player1", "better1");
        driver.current().findViewById(R.id.login_btn).performClick();
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
    }

    /**
     * A header link opens its page, which loads and then lays out no more; the header shows the welcome whole and the
     * balance, its links scroll to the last, and its Cashier opens the cashier page with a temporary token asked for at
     * the opening.
     */
    @Test
    public void aHeaderLinkOpensItsPageWhichSettlesOnceLoaded() {
        LobbyActivity lobby = loginToLobby();
        // Waits for the header balance text and for the balance view to be on screen.
        assertTrue(driver.runUntil(a -> "€5,000".equals(text(a, R.id.balance_text)) && onScreen(a.findViewById(R.id.balance_text)), 5000));
        android.widget.TextView welcome = lobby.findViewById(R.id.lobby_welcome_label);
        // An ellipsis count of zero on the first line means the welcome text is not cut short; the
        // width is reported on failure.
        assertTrue(welcome.getWidth() + " px", onScreen(welcome) && welcome.getLayout().getEllipsisCount(0) == 0);
        android.view.View terms = lobby.findViewById(R.id.terms_and_cond);
        // With immediate set to true, the header links scroll straight to the terms link, the last
        // one, which must then be on screen.
        terms.requestRectangleOnScreen(new android.graphics.Rect(0, 0, terms.getWidth(), terms.getHeight()), true);
        assertTrue(onScreen(terms));
        assertTrue(driver.clickText(decor(lobby), "Cashier"));
        assertTrue(driver.runUntil(a -> webPage() != null, 5000));
        String cashier = shadowOf(webView(webPage().getWindow().getDecorView())).getLastLoadedUrl();
        // Same placeholder check as for the drawer pages: the cashier address must match the
        // configured one up to the token, and the token must be one the server issued.
        int at = Urls.CASHIER.getUrl().indexOf("{tempToken}");
        assertEquals(Urls.CASHIER.getUrl(), cashier.substring(0, at) + "{tempToken}");
        assertTrue(cashier, server.tokens.containsKey(cashier.substring(at)));
        webPage().dismiss();
        assertTrue(driver.clickText(decor(lobby), "Terms"));
        assertTrue(driver.runUntil(a -> webPage() != null, 5000));
        WebView page = webView(webPage().getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()));
        // Robolectric's WebView loads nothing itself, so the page load is played by calling the
        // client's start and finish callbacks directly.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // After the inherited settle check, the page dialog must still be showing.
        assertSettles(page);
        assertTrue(webPage().isShowing());
    }

    /**
     * Returns the first showing web page dialog, or null.
     */
    private static Dialog webPage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof WebViewDialog) {
                return dialog;
            }
        }
        return null;
    }
}
