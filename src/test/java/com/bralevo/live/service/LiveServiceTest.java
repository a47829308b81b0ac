/*
 * Checks the three ways a session ends: the user picks exit in the quit dialog, the server pushes
 * a goToLogin message, or the server stops answering. Each test logs in to the lobby with
 * loginToLobby, causes one of these endings, and then runs the shared
 * assertLoggedOutToTheLoginScreen check. The lost-connection test also looks through every shown
 * dialog for the app's error text.
 */
package com.bralevo.live.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.ui.activity.LoginActivity;

import org.junit.Test;

import standin.AppDriver;
import standin.LiveAppTest;

/** The ways a session ends: the user's exit, the server's logout and a lost connection. */
public class LiveServiceTest extends LiveAppTest {

    /**
     * Runs the app until LoginActivity is current, with a limit of 15000, and only then reads the
     * login state, because logging out finishes asynchronously.
     */
    private void assertLoggedOutToTheLoginScreen() {
        assertTrue("login screen", driver.runUntilActivity(LoginActivity.class, 15000));
        assertEquals(CommonApplication.LoginState.LOGGED_OUT, CommonApplication.getInstance().getLoginState());
    }

    @Test
    public void theExitDialogLogsOutToTheLoginScreen() {
        LobbyActivity lobby = loginToLobby();
        lobby.onBackPressed();
        driver.idle();
        assertTrue(AppDriver.dialogText().toString(), AppDriver.dialogText().contains(text(R.string.message_quit_dialog)));
        // The exit button may be in the activity's window or in a separate dialog window, so each
        // poll tries the root view first and falls back to clickInDialog.
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a).getRootView(), text(R.string.button_exit))
                || clickInDialog(text(R.string.button_exit)), 5000));
        assertLoggedOutToTheLoginScreen();
        // After logout the test server object must exist again and the quit dialog must be gone,
        // so no stale dialog stays over the login screen.
        assertTrue(driver.runUntil(a -> server.getLive1Server() != null && !AppDriver.dialogText().contains(text(R.string.message_quit_dialog)), 5000));
    }

    @Test
    public void aLogoutFromTheServerEndsTheSessionAtTheLoginScreen() {
        loginToLobby();
        server.getLive1Server().push("player1", "{\"type\":\"goToLogin\"}");
        assertLoggedOutToTheLoginScreen();
    }

    @Test
    public void aLostConnectionShowsTheCommunicationErrorAtTheLoginScreen() {
        loginToLobby();
        server.getLive1Server().stop();
        assertLoggedOutToTheLoginScreen();
        // Reads the error text the app keeps under code 6; the loop then looks for it in the
        // message view of any dialog shown during the run.
        String error = CommonApplication.getInstance().getCasinoErrorText(6);
        boolean shown = false;
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView message = dialog.findViewById(R.id.text_message);
            // Dialogs without a text_message view add null; the list is used only in the failure
            // message.
            texts.add(message == null ? null : String.valueOf(message.getText()));
            shown |= message != null && error.contentEquals(message.getText());
        }
        assertTrue(error + " not in " + texts, shown);
    }

    private boolean clickInDialog(String label) {
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back to the oldest and skips dismissed ones, so the
        // topmost open dialog is tried first; returns false when no dialog has the label.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && driver.clickText(dialogs.get(i).getWindow().getDecorView(), label)) {
                return true;
            }
        }
        return false;
    }
}
