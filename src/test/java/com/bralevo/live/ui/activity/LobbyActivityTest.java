package com.bralevo.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.bralevo.live.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

/** B7: a player without a nickname chooses one in the lobby before anything else. */
public class LobbyActivityTest extends LiveAppTest {

    private static AlertDialog nicknameDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.nickname_edit) != null) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }

    private void choose(String nickname) {
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> nicknameDialog() != null, 10000));
        AlertDialog dialog = nicknameDialog();
        ((EditText) dialog.findViewById(R.id.nickname_edit)).setText(nickname);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.idle();
    }

    private void loginAsNewbie() {
        startApp("newbie", "secret3");
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().contains("Choose a nickname"), 10000));
    }

    @Test
    public void choosesANicknameThatTheServerKeepsAndTheHeaderShows() {
        loginAsNewbie();
        choose("Lucky Star");
        assertTrue(driver.runUntil(a -> "Lucky Star".equals(server.findAccount("newbie").nickname), 5000));
        boolean shown = driver.runUntil(a -> AppDriver.visibleText(decor(a)).contains("Welcome, Lucky Star"), 5000);
        assertTrue(AppDriver.visibleText(decor(driver.current())).toString(), shown);
        assertTrue(nicknameDialog() == null);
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
}
