/*
 * Checks the responsible-gaming flows the server pushes to a logged-in player: the reality check,
 * the session timer and its extension, closing a dialog by notification, a warning message, the
 * panic button with self-exclusion, and Spanish session totals. Most tests start the app with a
 * faster session clock passed through a system property, wait for a dialog by its text and press
 * one of its buttons. They then look either for a JSON fragment among the lines the Live1 server
 * received or for the screen and login state the app ends in. The property is cleared after each
 * test, and a reflection helper changes the regulation on the app's config object.
 */
package com.bralevo.live.rg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bralevo.live.ui.activity.AbstractGameActivity;

import org.junit.After;
import org.junit.Test;

import standin.AppDriver;
import standin.LiveAppTest;

/** Responsible-gaming dialogs the server pushes to a player at a table (Hi-Lo, dealer Sam). */
public class ResponsibleGamingTest extends LiveAppTest {

    /**
     * Matches against the string form of the whole dialog text list, so a substring of any
     * dialog's text counts, while a phrase split over two text views would have a comma and a
     * space between its parts.
     */
    private static boolean dialogShows(String text) {
        return AppDriver.dialogText().toString().contains(text);
    }

    /**
     * Both must hold: the login screen as the current activity and the app's login state
     * LOGGED_OUT, so a login screen shown in any other state does not count.
     */
    private static boolean loggedOutAtLogin(Activity a) {
        return a instanceof com.bralevo.live.ui.activity.LoginActivity
                && com.bralevo.live.CommonApplication.getInstance().getLoginState() == com.bralevo.live.CommonApplication.LoginState.LOGGED_OUT;
    }

    /**
     * The fragments are written without spaces; for example "\"continuePlaying\":true" still
     * matches a line holding "continuePlaying": true, because spaces are stripped from each line
     * before the comparison.
     */
    private boolean received(String part) {
        // The received list itself is the monitor, so the scan sees no change in the middle of the
        // loop from any code that locks the same list.
        synchronized (server.getLive1Server().received) {
            for (String line : server.getLive1Server().received) {
                if (line.replace(" ", "").contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    @After
    public void clearClock() {
        // Without this, a later test in the same JVM would start its app with the faster session
        // clock.
        System.clearProperty("standin.sessionMinuteMillis");
    }

    /** Logs in as player3, whose data.json session clock has a reality check every 60 minutes and a 90-minute session limit. */
    private void loginWithSessionClock(int minuteMillis) {
        // Set before startApp so the value is already there while the app logs in; the tests pass
        // different values, the larger ones where more steps must finish before the first dialog
        // comes.
        System.setProperty("standin.sessionMinuteMillis", String.valueOf(minuteMillis));
        startApp("player3", "secret4");
        assertTrue(driver.runUntilActivity(com.bralevo.live.ui.activity.LobbyActivity.class, 30000));
    }

    /**
     * Waits up to 30 s for a dialog holding the text, failing with all dialog text as the message,
     * then clicks the button by its text inside the top dialog's window.
     */
    private void answer(String dialogText, String button) {
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> dialogShows(dialogText), 30000));
        assertTrue(driver.clickText(AppDriver.topDialog().getWindow().getDecorView(), button));
    }

    @Test
    public void theRealityCheckComesWhenDueAndContinueIsSentToTheServer() {
        loginWithSessionClock(100);
        answer("You have been playing for 60 minutes.", "Continue playing");
        // Continue must reach the server as a realityCheck answer naming the dialog rc1 with
        // continuePlaying true, and the player stays in the lobby.
        assertTrue(driver.runUntil(a -> received("\"type\":\"realityCheck\",\"dialogId\":\"rc1\",\"continuePlaying\":true"), 5000));
        assertTrue(driver.current() instanceof com.bralevo.live.ui.activity.LobbyActivity);
    }

    @Test
    public void theSessionTimerAtTheLimitIsExtendedAndComesAgainAtTheNewLimit() {
        loginWithSessionClock(200);
        answer("You have been playing for 60 minutes.", "Continue playing");
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> dialogShows("session limit of 90 minutes"), 30000));
        android.app.Dialog timer = AppDriver.topDialog();
        // One press of the minus button before Extend: the request carries count 15, and the next
        // timer dialog names 90 + 15 = 105 minutes, so the limit moved by exactly the count sent.
        timer.findViewById(com.bralevo.live.R.id.button_minus).performClick();
        assertTrue(driver.clickText(timer.getWindow().getDecorView(), "Extend"));
        assertTrue(driver.runUntil(a -> received("\"type\":\"extendSession\",\"count\":15"), 5000));
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> dialogShows("session limit of 105 minutes"), 30000));
    }

    @Test
    public void stopPlayingAtALive2TableEndsTheSession() {
        loginWithSessionClock(300);
        // Hi-Lo is played over Live2; Stop playing there must bring back the login screen with the
        // login state LOGGED_OUT.
        openTableFromLobby("Hi-Lo", "Sam");
        answer("You have been playing for 60 minutes.", "Stop playing");
        assertTrue(driver.runUntil(ResponsibleGamingTest::loggedOutAtLogin, 20000));
    }

    @Test
    public void stopPlayingAtALive1TableWithoutABetEndsTheSession() {
        loginWithSessionClock(500);
        Activity game = openTableFromLobby("Blackjack", "Eva");
        assertTrue(driver.runUntil(a -> dialogShows("You have been playing for 60 minutes."), 40000));
        // The dialog must come while the game screen opened from the lobby is still the current
        // activity.
        assertTrue("at the table", driver.current() == game);
        answer("You have been playing for 60 minutes.", "Stop playing");
        assertTrue(driver.runUntil(ResponsibleGamingTest::loggedOutAtLogin, 20000));
        // One more second of running and the same check again, so a logout that is undone right
        // after the first check does not pass.
        driver.runUntil(a -> false, 1000);
        assertTrue("stays on the login screen", loggedOutAtLogin(driver.current()));
    }

    @Test
    public void closeDialogNotificationDismissesTheMatchingDialog() {
        loginToLobby();
        // The dialog carries dialogId d1 and actionId a1; a closeDialog closes it only when both
        // match.
        server.getLive1Server().push("player1", "{\"type\":\"realityCheck\",\"dialogId\":\"d1\",\"actionId\":\"a1\",\"message\":\"You have played for 60 minutes\"}");
        assertTrue(driver.runUntil(a -> dialogShows("You have played for 60 minutes"), 5000));
        server.getLive1Server().push("player1", "{\"type\":\"closeDialog\",\"dialogId\":\"d1\",\"actionId\":\"other\"}");
        // A closeDialog with the right dialog id but another action id: after 500 ms the dialog
        // must still show.
        driver.runUntil(a -> false, 500);
        assertTrue(AppDriver.dialogText().toString(), dialogShows("You have played for 60 minutes"));
        server.getLive1Server().push("player1", "{\"type\":\"closeDialog\",\"dialogId\":\"d1\",\"actionId\":\"a1\"}");
        assertTrue(driver.runUntil(a -> !dialogShows("You have played for 60 minutes"), 5000));
    }

    @Test
    public void aWarningMessageShowsTheWarningIcon() {
        loginToLobby();
        openTableFromLobby("Hi-Lo", "Sam");
        // closeClient false keeps the app running, and the WARNING type chooses the icon checked
        // below.
        server.getLive2Server().push("player1", new com.bralevo.live.proto.user.ShowMessageNotification.Builder()
                .message("Your deposit limit is nearly reached").closeClient(false)
                .type(com.bralevo.live.proto.user.ShowMessageNotification.Type.WARNING).build());
        assertTrue(driver.runUntil(a -> dialogShows("Your deposit limit is nearly reached"), 5000));
        android.widget.TextView message = AppDriver.topDialog().findViewById(com.bralevo.live.R.id.message);
        // The icon is the message view's first compound drawable, the one on the left, and must be
        // a GradientDrawable; its colour is compared as a full ARGB value.
        android.graphics.drawable.GradientDrawable icon = (android.graphics.drawable.GradientDrawable) message.getCompoundDrawables()[0];
        assertEquals("the warning icon's colour", 0xFFEF6C00, icon.getColor().getDefaultColor());
    }

    @Test
    public void aSessionTimerWithoutExtensionPeriodsOffersTheDefaultOnes() {
        loginToLobby();
        // The error names the message id rgSessionTimer and the text but no extension periods; the
        // plain error with code 710 follows, and Extend must then send count 70.
        server.getLive1Server().push("player1", "{\"type\":\"casinoError\",\"errorCode\":710,\"errorParams\":[\"messageId\",\"rgSessionTimer\",\"message\",\"You have reached your session limit\"]}");
        server.getLive1Server().push("player1", "{\"type\":\"error\",\"errorCode\":710}");
        answer("You have reached your session limit", "Extend");
        assertTrue(driver.runUntil(a -> received("\"type\":\"extendSession\",\"count\":70"), 5000));
    }

    @Test
    public void panicButtonExcludesThePlayerAndLogsOut() throws Exception {
        // Changed before startApp, so the app starts with the Finnish rules and shows the panic
        // button at the table.
        setRegulation(com.bralevo.live.config.enums.Regulation.FINNISH);
        startApp("player3", "secret4");
        assertTrue(driver.runUntilActivity(com.bralevo.live.ui.activity.LobbyActivity.class, 30000));
        Activity game = openTableFromLobby("Hi-Lo", "Sam");
        game.findViewById(com.bralevo.live.R.id.panic_button).performClick();
        assertTrue(driver.runUntil(a -> dialogShows("You will be excluded from play for 24 hours"), 5000));
        AppDriver.topDialog().findViewById(com.bralevo.live.R.id.panic_button_confirm).performClick();
        assertTrue(driver.runUntilActivity(com.bralevo.live.ui.activity.LoginActivity.class, 10000));
        // The server marks the account excluded once the confirm is pressed.
        assertTrue(server.findAccount("player3").excluded);
        // Gives any dialog up to 3 s to appear; the next line requires that none did.
        driver.runUntil(a -> AppDriver.topDialog() != null, 3000);
        assertTrue(AppDriver.dialogText().toString(), AppDriver.topDialog() == null);

        // the excluded player's next login is refused with the self-exclusion message, not the generic one
        assertTrue(driver.runUntil(a -> com.bralevo.live.CommonApplication.getInstance().getLoginState() == com.bralevo.live.CommonApplication.LoginState.LOGGED_OUT, 5000));
        com.bralevo.live.ui.activity.LoginActivity login = (com.bralevo.live.ui.activity.LoginActivity) driver.current();
        // The same credentials are entered again; the refusal must show the self-exclusion text.
        login.fillCredentials("player3", "secret4");
        login.findViewById(com.bralevo.live.R.id.login_btn).performClick();
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> dialogShows("You have excluded yourself from playing."), 30000));
    }

    /** Held here: the event queue keeps its listeners weakly. */
    private ResponsibleGamingManager spanish;

    @Test
    public void spanishSessionTotalsAreShownBackInTheLobby() throws Exception {
        // Lets the shadow media player prepare any sound source the game plays.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        loginToLobby();
        // Switched after login; the manager is built from the same config object, so it reads the
        // Spanish value.
        setRegulation(com.bralevo.live.config.enums.Regulation.SPANISH);
        // the app picks its accountant once, at its start: one for the Spanish rules, registered as the app does
        spanish = new ResponsibleGamingManager(com.bralevo.live.CommonApplication.getInstance().getConfig());
        // The field above keeps the manager reachable while it is registered.
        com.bralevo.live.CommonApplication.getInstance().getEventQueue().addListener(spanish);
        Activity game = openTableFromLobby("Hi-Lo", "Sam");
        // One chip on the RED spot, confirmed; the summary must later report this bet as the
        // session's total.
        tapHiloSpot(game, com.bralevo.live.hilo.bets.HiloTablePosition.RED);
        assertTrue(driver.clickText(decor(game), "Confirm"));
        assertTrue(driver.runUntil(a -> dialogShows("Bets confirmed"), 5000));
        // Two back presses with the looper idled between, so the first is handled before the
        // second comes.
        game.onBackPressed();
        driver.idle();
        game.onBackPressed();
        assertTrue(driver.runUntil(a -> dialogShows("Session summary"), 10000));
        assertTrue(AppDriver.dialogText().toString(), dialogShows("Total bet: " + com.bralevo.live.utils.Utils.formatMoneyString(100)));
    }

    private static void setRegulation(com.bralevo.live.config.enums.Regulation value) throws Exception {
        // The regulation field is private, so it is written by reflection on the config instance
        // the app uses.
        java.lang.reflect.Field regulation = com.bralevo.live.config.Config.Regulations.class.getDeclaredField("regulation");
        regulation.setAccessible(true);
        regulation.set(com.bralevo.live.CommonApplication.getInstance().getConfig().regulations, value);
    }

    private Activity openTableFromLobby(String category, String dealer) {
        // Each click is retried until its text is on screen; the lobby shows the category first
        // and then the dealers in it.
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), category), 10000));
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), dealer), 10000));
        assertTrue(driver.runUntil(a -> a instanceof AbstractGameActivity, 30000));
        // Returns the game screen that was current when the check passed.
        return driver.current();
    }
}
