/*
 * Exercises the login screen against the test's server. It covers wrong and empty passwords,
 * network checks, a client below the required version, terms acceptance, a forced password change,
 * remember me, idle logout, a credentials link, and logging in again after leaving the lobby,
 * including while the Live2 server is stopped. Some server behaviour is switched by system
 * properties set before the app starts, and clearServerSettings removes them after each test so
 * none carries into the next. Network state is faked by installing NetworkInfo objects on the
 * ConnectivityManager's Robolectric shadow. Checks poll with driver.runUntil and read dialog text
 * through AppDriver.
 */
package com.bralevo.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.Checkable;
import android.widget.EditText;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.AppDriver;
import standin.LiveAppTest;

public class LoginTest extends LiveAppTest {

    @Test
    public void wrongPasswordShowsTheAuthenticationError() {
        startApp("player1", "wrong");
        // Any dialog text mentioning "password" counts as the error; the message shows the dialog
        // text and the current screen on failure.
        boolean shown = driver.runUntil(a -> AppDriver.dialogText().toString().contains("password"), 30000);
        assertTrue(AppDriver.dialogText() + " on " + driver.current(), shown);
        assertTrue(driver.current() instanceof LoginActivity);

        // The refused session ends; then the user types the right password.
        assertTrue(driver.runUntil(a -> CommonApplication.getInstance().getLoginState() == CommonApplication.LoginState.LOGGED_OUT, 5000));
        LoginActivity login = (LoginActivity) driver.current();
        login.fillCredentials("player1", "secret1");
        login.findViewById(R.id.login_btn).performClick();
        // The retry uses the same screen instance, so the screen must accept a second login after
        // a refused one.
        assertTrue("a second try logs in", driver.runUntilActivity(LobbyActivity.class, 30000));
    }

    /** Logs in, then leaves the lobby through Exit, which ends on the login screen, logged out. */
    private void exitFromTheLobby() {
        LobbyActivity lobby = loginToLobby();
        // The back press leads to the Exit choice.
        lobby.onBackPressed();
        // Since && binds tighter than ||, the Exit text is first tried in the activity's own
        // views. The latest dialog is clicked only when that fails and a dialog shows "Exit".
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Exit") || AppDriver.dialogText().contains("Exit")
                && driver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Exit"), 5000));
        // Both the login screen and the LOGGED_OUT state are required, so reaching the screen too
        // early doesn't pass.
        assertTrue(driver.runUntil(a -> a instanceof LoginActivity
                && CommonApplication.getInstance().getLoginState() == CommonApplication.LoginState.LOGGED_OUT, 10000));
    }

    @Test
    public void exitFromTheLobbyEndsOnTheLoginScreenWithoutAnError() {
        exitFromTheLobby();
        // runUntil must stay false for the whole two seconds: no dialog text at all may appear
        // after the exit.
        assertFalse(AppDriver.dialogText().toString(), driver.runUntil(a -> !AppDriver.dialogText().isEmpty(), 2000));
    }

    @Test
    public void aSecondLoginReachesTheLobbyWhenLive2IsDown() {
        exitFromTheLobby();
        // Live2 is stopped only after a first full session, so the second login must reach the
        // lobby without it.
        server.getLive2Server().stop();
        LoginActivity login = (LoginActivity) driver.current();
        login.fillCredentials("player1", "secret1");
        tapOnScreen(login, login.findViewById(R.id.login_btn));
        assertTrue("the lobby opens", driver.runUntilActivity(LobbyActivity.class, 30000));
    }

    @Test
    public void anIdleSessionIsLoggedOutWithTheReason() {
        // Sets the idle limit to three seconds before login; clearServerSettings clears it
        // afterwards.
        System.setProperty("standin.idleSeconds", "3");
        loginToLobby();
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> a instanceof LoginActivity
                && AppDriver.dialogText().contains("You were logged out due to inactivity."), 30000));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnythingIsSent() {
        // Starts with null credentials and waits up to ten seconds for the login screen.
        startApp(null, null);
        assertTrue(driver.runUntilActivity(LoginActivity.class, 10000));
        LoginActivity login = (LoginActivity) driver.current();
        // The condition is never true, so this simply lets the app run for two seconds to finish
        // its startup work before the field is cleared.
        driver.runUntil(a -> false, 2000);
        ((EditText) login.findViewById(R.id.pass_text)).setText("");
        login.findViewById(R.id.login_btn).performClick();
        driver.idle();
        // The expected text is the app's own login error string, so the check holds whatever its
        // wording is.
        assertTrue(AppDriver.dialogText().toString(), AppDriver.dialogText().toString().contains(login.getString(R.string.message_error_login_error)));
    }

    /**
     * Runs after every test, whether the property was set or not, so server settings never carry
     * into another test.
     */
    @After
    public void clearServerSettings() {
        System.clearProperty("standin.minClientVersion");
        System.clearProperty("standin.termsVersion");
        System.clearProperty("standin.changePasswordUser");
        System.clearProperty("standin.idleSeconds");
    }

    /** The login screen once initialization is done, with the user and password typed in. */
    private LoginActivity loginScreen(String user, String password) {
        startApp(null, null);
        assertTrue(driver.runUntil(a -> a instanceof LoginActivity
                && CommonApplication.getInstance().getInitializationState() == CommonApplication.InitializationState.INITIALIZED, 10000));
        LoginActivity login = (LoginActivity) driver.current();
        login.fillCredentials(user, password);
        return login;
    }

    @Test
    public void aCredentialsLinkWithoutCredentialsLeavesTheLoginScreenToTheUser() {
        // The link asks for credentials but carries none; IntroActivity is named explicitly on the
        // intent. The app must still end on the login screen, where a manual login reaches the
        // lobby.
        driver.launch(IntroActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("bralevolive://open?type=credentials"))
                .setClassName(RuntimeEnvironment.getApplication(), IntroActivity.class.getName()));
        assertTrue(driver.runUntil(a -> a instanceof LoginActivity
                && CommonApplication.getInstance().getInitializationState() == CommonApplication.InitializationState.INITIALIZED, 10000));
        LoginActivity login = (LoginActivity) driver.current();
        login.fillCredentials("player1", "secret1");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
    }

    /**
     * Builds a NetworkInfo whose detailed state, availability flag and state all follow connected,
     * and installs it for the given network type on the shadow of the application's
     * ConnectivityManager.
     */
    private static void setNetworkState(int type, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, connected, state));
    }

    @Test
    public void withoutNetworkTheLoginIsRefusedWithAWarning() {
        LoginActivity login = loginScreen("player1", "secret1");
        setNetworkState(ConnectivityManager.TYPE_WIFI, false);
        // With both Wi-Fi and mobile down, the click must bring the no-connection warning, and the
        // server must have issued no token.
        setNetworkState(ConnectivityManager.TYPE_MOBILE, false);
        login.findViewById(R.id.login_btn).performClick();
        driver.idle();
        assertTrue(AppDriver.dialogText().toString(), AppDriver.dialogText().contains(login.getString(R.string.no_connection_warning)));
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void onMobileDataTheFirstTapWarnsAndTheSecondLogsIn() {
        LoginActivity login = loginScreen("player1", "secret1");
        setNetworkState(ConnectivityManager.TYPE_WIFI, false);
        setNetworkState(ConnectivityManager.TYPE_MOBILE, true);
        ConnectivityManager manager = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Wi-Fi entry is replaced with one marked available but disconnected, on the manager
        // reached through the activity, while mobile data is connected.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        login.findViewById(R.id.login_btn).performClick();
        driver.idle();
        // The first tap only warns that there is no Wi-Fi; the second tap on the same button goes
        // on to the lobby.
        assertTrue(AppDriver.dialogText().toString(), AppDriver.dialogText().contains(login.getString(R.string.no_wifi_warning)));
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
    }

    @Test
    public void anUnsupportedClientIsAskedToUpdate() {
        System.setProperty("standin.minClientVersion", "99.0.0.0");
        startApp("player1", "secret1");
        String text = RuntimeEnvironment.getApplication().getString(R.string.upgrade_text);
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().contains(text), 30000));
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void rememberMeKeepsTheUserForTheNextStartAndOtherwiseTheCredentialsFileFillsIn() {
        LoginActivity login = loginScreen("player1", "secret1");
        assertEquals("player1", ((EditText) login.findViewById(R.id.usr_name_text)).getText().toString());
        // Another user's credentials replace the typed ones, and remember me is turned on before
        // the login.
        login.fillCredentials("player2", "secret2");
        ((Checkable) login.findViewById(R.id.remember_me_switch)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));

        // The login screen is opened again, then left with remember me off, as the system would do.
        ActivityController<LoginActivity> next = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("player2", ((EditText) next.get().findViewById(R.id.usr_name_text)).getText().toString());
        assertEquals("secret2", ((EditText) next.get().findViewById(R.id.pass_text)).getText().toString());
        assertTrue(((Checkable) next.get().findViewById(R.id.remember_me_switch)).isChecked());
        ((Checkable) next.get().findViewById(R.id.remember_me_switch)).setChecked(false);
        // Remember me is turned off, then the screen goes through pause, stop and destroy.
        next.pause().stop().destroy();

        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With remember me off, a third screen shows player1 again instead of the remembered
        // player2.
        assertEquals("player1", ((EditText) third.findViewById(R.id.usr_name_text)).getText().toString());
    }

    /**
     * Returns the showing dialog that holds the accept button, or null.
     */
    private static Dialog termsDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.button_accept) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void acceptingTheTermsLetsTheLoginGoOnAndDecliningLogsOut() {
        // Terms version 2 is set before the app starts, so the login asks for the terms.
        System.setProperty("standin.termsVersion", "2");
        startApp("player1", "secret1");
        assertTrue("terms shown", driver.runUntil(a -> termsDialog() != null, 30000));
        termsDialog().findViewById(R.id.button_cancel).performClick();
        // After declining, the terms dialog must be gone, the login screen shown, and no lobby
        // reached within two seconds.
        assertTrue(driver.runUntil(a -> termsDialog() == null && a instanceof LoginActivity, 10000));
        assertFalse(driver.runUntil(a -> a instanceof LobbyActivity, 2000));

        // The second click waits for LOGGED_OUT, so it starts a new login that must show the terms
        // again.
        assertTrue(driver.runUntil(a -> CommonApplication.getInstance().getLoginState() == CommonApplication.LoginState.LOGGED_OUT, 5000));
        driver.current().findViewById(R.id.login_btn).performClick();
        assertTrue("terms shown again", driver.runUntil(a -> termsDialog() != null, 30000));
        // the page loads: the loading dialog goes and nothing lies over Accept and Decline
        android.webkit.WebView page = webView(termsDialog().getWindow().getDecorView());
        // The page's finish callback is called with its last loaded address, since the WebView
        // loads nothing on its own here.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        driver.idle();
        // The terms dialog must be the top dialog, so no loading dialog is left over its buttons.
        assertTrue(AppDriver.dialogText().toString(), AppDriver.topDialog() == termsDialog());
        termsDialog().findViewById(R.id.button_accept).performClick();
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
    }

    /**
     * Looks the fragment up by tag in LoginActivity's support fragment manager. Any other activity
     * yields null, so it can be polled while activities change.
     */
    private static DialogFragment passwordDialog(android.app.Activity activity) {
        return activity instanceof LoginActivity ? (DialogFragment) ((LoginActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("ChangePasswordDialogFragment") : null;
    }

    @Test
    public void aForcedPasswordChangeChecksTheFieldsThenLogsInWithTheNewPassword() {
        System.setProperty("standin.changePasswordUser", "player2");
        startApp("player2", "secret2");
        // The dialog itself must exist too, since the fragment can be found before its dialog is
        // created.
        assertTrue("password dialog", driver.runUntil(a -> passwordDialog(a) != null && passwordDialog(a).getDialog() != null, 30000));
        Dialog dialog = passwordDialog(driver.current()).getDialog();
        ((EditText) dialog.findViewById(R.id.old_password)).setText("wrong2");
        ((EditText) dialog.findViewById(R.id.new_password)).setText("better2");
        ((EditText) dialog.findViewById(R.id.retype_new_password)).setText("better2");
        dialog.findViewById(R.id.change_button).performClick();
        // A wrong old password brings the "not valid" message.
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().contains("The password is not valid."), 10000));
        ((EditText) dialog.findViewById(R.id.old_password)).setText("secret2");
        ((EditText) dialog.findViewById(R.id.new_password)).setText("better2");
        ((EditText) dialog.findViewById(R.id.retype_new_password)).setText("other");
        dialog.findViewById(R.id.change_button).performClick();
        driver.idle();
        String mismatch = RuntimeEnvironment.getApplication().getString(R.string.key_error_passwords_do_not_match);
        // New passwords that don't match bring the app's mismatch string, and the server password
        // stays secret2.
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().contains(mismatch), 5000));
        assertEquals("secret2", server.findAccount("player2").password);

        ((EditText) dialog.findViewById(R.id.retype_new_password)).setText("better2");
        dialog.findViewById(R.id.change_button).performClick();
        // With matching fields, the login reaches the lobby. The new password must then be stored
        // both on the server and in the app's user data.
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
        assertEquals("better2", server.findAccount("player2").password);
        assertEquals("better2", CommonApplication.getInstance().getUserData().getPassword());
    }
}
