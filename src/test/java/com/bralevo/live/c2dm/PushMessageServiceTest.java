package com.bralevo.live.c2dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.Config;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

public class PushMessageServiceTest extends LiveAppTest {

    /** Push notifications on, registered through the ezPush socket (the stand-in's frontend server), as a config would set them. */
    @Before
    public void pushConfig() throws ReflectiveOperationException {
        Config.Integration integration = CommonApplication.getInstance().getConfig().integration;
        set(integration, "googleProjectId", "standin-sender");
        set(integration, "enablePushNotifications", true);
        set(integration, "ezPushServerIp", "127.0.0.1");
        set(integration, "ezPushPort", server.frontendPort);
        set(integration, "ezPushAppCode", "live-app");
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void theDeviceRegistersAndAPushMessageIsNotifiedAndOpensAsADialogInTheApp() throws Exception {
        loginToLobby();
        assertTrue(server.getFrontendServer().received.toString(),
                driver.runUntil(a -> !server.getFrontendServer().pushTokens.isEmpty(), 10000));
        assertTrue(server.getFrontendServer().received.toString().contains("\"applicationId\":\"live-app\""));

        // the push service delivers a message to the app
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("android_header", "Bonus").putExtra("message", "Your bonus is ready"));
        assertTrue(driver.runUntil(a -> !notifications().isEmpty(), 10000));
        Notification notification = notifications().get(0);
        assertEquals("Bonus", String.valueOf(shadowOf(notification).getContentTitle()));
        assertEquals("Your bonus is ready", String.valueOf(shadowOf(notification).getContentText()));

        // the player opens it: the app on screen shows it
        notification.contentIntent.send();
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().contains("Your bonus is ready"), 10000));
        assertTrue(AppDriver.dialogText().contains("Bonus"));
    }
}
