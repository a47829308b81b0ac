package com.bralevo.live.c2dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.bralevo.live.ui.activity.LobbyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

public class PushMessageServiceTest extends LiveAppTest {

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void theDeviceRegistersAndAPushMessageIsNotifiedAndOpensAsADialogInTheApp() throws Exception {
        // the shipped config registers the device with the frontend server; data.json holds a push for player6
        startApp("player6", "secret8");
        assertTrue("the lobby opens", driver.runUntilActivity(LobbyActivity.class, 30000));
        assertTrue(server.getFrontendServer().received.toString(),
                driver.runUntil(a -> !server.getFrontendServer().pushTokens.isEmpty(), 30000));
        assertTrue(server.getFrontendServer().received.toString().contains("\"applicationId\":\"live-app\""));

        // after the login, the push service delivers it to the app
        assertTrue(driver.runUntil(a -> !notifications().isEmpty(), 30000));
        Notification notification = notifications().get(0);
        assertEquals("Bonus", String.valueOf(shadowOf(notification).getContentTitle()));
        assertEquals("Your bonus is ready", String.valueOf(shadowOf(notification).getContentText()));

        // the player opens it: the app on screen shows it
        notification.contentIntent.send();
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().contains("Your bonus is ready"), 10000));
        assertTrue(AppDriver.dialogText().contains("Bonus"));
    }
}
