package com.bralevo.live.ui.activity;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bralevo.live.R;

import org.junit.Test;

import standin.AppDriver;
import standin.LiveAppTest;

public class LoginTest extends LiveAppTest {

    @Test
    public void logsInFromTheStartToTheLobbyWithTheServersTables() {
        loginToLobby();
        assertTrue(driver.runUntil(a -> AppDriver.visibleText(a.getWindow().getDecorView()).contains("Anna"), 10000));
    }

    @Test
    public void wrongPasswordShowsTheAuthenticationError() {
        startApp("player1", "wrong");
        boolean shown = driver.runUntil(a -> AppDriver.dialogText().toString().contains("password"), 30000);
        assertTrue(AppDriver.dialogText() + " on " + driver.current(), shown);
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnythingIsSent() {
        startApp(null, null);
        assertTrue(driver.runUntilActivity(LoginActivity.class, 10000));
        LoginActivity login = (LoginActivity) driver.current();
        driver.runUntil(a -> false, 2000);
        ((EditText) login.findViewById(R.id.pass_text)).setText("");
        login.findViewById(R.id.login_btn).performClick();
        driver.idle();
        assertTrue(AppDriver.dialogText().toString(), AppDriver.dialogText().toString().contains(login.getString(R.string.message_error_login_error)));
    }
}
