/*
 * Checks end to end that, after login, the app registers a push token with the frontend server,
 * posts a system notification for each pushed message, and shows a dialog with that message's
 * title and text when its notification is opened. The helpers read notifications through the
 * Robolectric shadow of the NotificationManager. The test polls the driver with timeouts, and the
 * first dialog must be dismissed before the second notification is opened.
 */
package com.bralevo.live.c2dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bralevo.live.ui.activity.LobbyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

public class PushMessageServiceTest extends LiveAppTest {

    /**
     * Returns the notifications the shadow manager has recorded for the test application, so the
     * list grows as the app posts more.
     */
    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static Notification notification(String title) {
        // Compares titles through String.valueOf, so a CharSequence title matches by its text;
        // get() throws NoSuchElementException when no notification has the given title.
        return notifications().stream().filter(n -> title.equals(String.valueOf(shadowOf(n).getContentTitle()))).findFirst().get();
    }

    @Test
    public void theDeviceRegistersAndAPushMessageIsNotifiedAndOpensAsADialogInTheApp() throws Exception {
        // the shipped config registers the device with the frontend server; data.json holds two pushes for player6
        startApp("player6", "secret8");
        assertTrue("the lobby opens", driver.runUntilActivity(LobbyActivity.class, 30000));
        assertTrue(server.getFrontendServer().received.toString(),
                driver.runUntil(a -> !server.getFrontendServer().pushTokens.isEmpty(), 30000));
        // The registration request must carry this application id, checked against the server's
        // raw request log.
        assertTrue(server.getFrontendServer().received.toString().contains("\"applicationId\":\"live-app\""));

        // after the login, the push service delivers them to the app
        assertTrue(driver.runUntil(a -> notifications().size() == 2, 30000));
        Notification bonus = notification("Bonus");
        assertEquals("Your bonus is ready", String.valueOf(shadowOf(bonus).getContentText()));

        // the player opens one, then the other: the app on screen shows each with its own title
        notification("Tournament").contentIntent.send();
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText()
                .equals(Arrays.asList("Tournament", "The tournament starts at eight", "OK")), 10000));
        View ok = ((AlertDialog) AppDriver.topDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        int[] at = new int[2];
        ok.getLocationInWindow(at);
        // Taps the centre of the OK button in window coordinates: a button at (100,400) sized
        // 200x80 is tapped at (200,440).
        tap(ok.getRootView(), at[0] + ok.getWidth() / 2f, at[1] + ok.getHeight() / 2f);
        // Waits until no dialog remains, so the next check cannot match the Tournament dialog that
        // is still showing.
        assertTrue(driver.runUntil(a -> AppDriver.topDialog() == null, 5000));
        bonus.contentIntent.send();
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText()
                .equals(Arrays.asList("Bonus", "Your bonus is ready", "OK")), 10000));
    }
}
