/*
 * Tests login under a location restriction that allows only Malta. Before each test the parsed
 * regulations are switched on through reflection, location mode is set to high accuracy and a
 * position is placed in a system property, which is cleared afterwards. Each test starts the app
 * through the shared driver and checks one outcome: reaching the lobby, a refusal dialog that
 * finishes the login screen, or the permission prompts and what follows from them.
 */
package com.bralevo.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;

import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

import standin.AppDriver;
import standin.LiveAppTest;

/** Location restriction at the login screen: the device's country against the allowed ones. */
public class LocationHelperTest extends LiveAppTest {

    @Before
    public void restrictToMalta() throws Exception {
        // As the config screen's override would set them in the parsed config.
        com.bralevo.live.config.Config.Regulations regulations = CommonApplication.getInstance().getConfig().regulations;
        set(regulations, "locationRestricted", true);
        set(regulations, "allowedCountries", Arrays.asList("MT"));
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        System.setProperty("stubs.location", "35.90,14.51"); // Valletta
    }

    /**
     * System properties are JVM-wide, so clearing this one keeps the position from reaching other
     * tests.
     */
    @After
    public void clearLocation() {
        System.clearProperty("stubs.location");
    }

    /**
     * getField finds only public fields, inherited ones included; a missing name throws
     * NoSuchFieldException rather than being skipped.
     */
    private static void set(Object section, String name, Object value) throws Exception {
        Field field = section.getClass().getField(name);
        field.setAccessible(true);
        field.set(section, value);
    }

    @Test
    public void inAnAllowedCountryTheLoginGoesOn() {
        // With the permission granted up front, the permission prompts checked in the tests below
        // are not expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        startApp("player1", "secret1");
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
        // Every dialog shown on the way is checked, so a refusal that appeared and was dismissed
        // still fails the test.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertFalse(AppDriver.visibleText(dialog.getWindow().getDecorView()).contains(text(R.string.restricted_access)));
        }
    }

    @Test
    public void inAnotherCountryAccessIsRefusedAndTheAppCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Replaces the Malta position set before the test, for this test only.
        System.setProperty("stubs.location", "59.33,18.07"); // Stockholm
        // the user and password the app was started with do not log in past the restriction
        startApp("player1", "secret1");
        assertTrue(AppDriver.dialogText().toString(),
                driver.runUntil(a -> AppDriver.dialogText().contains(text(R.string.restricted_access)), 10000));
        // runUntil returning false means the login state stayed LOGGED_OUT for the whole 3
        // seconds.
        assertFalse(driver.runUntil(a -> CommonApplication.getInstance().getLoginState() != CommonApplication.LoginState.LOGGED_OUT, 3000));
        Activity login = driver.current();
        assertTrue(login instanceof LoginActivity);
        assertTrue(driver.clickText(dialogRoot(), text(R.string.button_ok)));
        assertTrue(login.isFinishing());
    }

    @Test
    public void withoutThePermissionTheUserIsAskedTwiceThenTheAppCloses() {
        // No permission is granted here, so the allow-location prompt comes first.
        startApp(null, null);
        assertTrue(AppDriver.dialogText().toString(),
                driver.runUntil(a -> AppDriver.dialogText().contains(text(R.string.allow_location_text)), 10000));
        Activity login = driver.current();
        assertTrue(driver.clickText(dialogRoot(), text(R.string.button_decline)));
        // The first decline leads to a second, different prompt; declining that one finishes the
        // login activity.
        assertTrue(AppDriver.dialogText().toString(),
                driver.runUntil(a -> AppDriver.dialogText().contains(text(R.string.second_allow_location_text)), 5000));
        assertTrue(driver.clickText(dialogRoot(), text(R.string.button_decline)));
        assertTrue(login.isFinishing());
    }

    @Test
    public void allowedOnTheSystemsPermissionScreenTheLoginGoesOn() {
        startApp("player1", "secret1");
        assertTrue(AppDriver.dialogText().toString(),
                driver.runUntil(a -> AppDriver.dialogText().contains(text(R.string.allow_location_text)), 10000));
        LoginActivity login = (LoginActivity) driver.current();
        assertTrue(driver.clickText(dialogRoot(), text(R.string.button_allow)));
        // the system's permission screen is another app's: the player allows there, and the answer comes back
        assertTrue(driver.startedOutside.toString(), driver.startedOutside.size() == 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // That screen's answer doesn't come back in the test, so the test grants the permission
        // and calls the result callback itself with the helper's request code.
        login.onRequestPermissionsResult(LocationHelper.PERMISSION_ACCESS_FINE_LOCATION,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
    }

    private static android.view.View dialogRoot() {
        return AppDriver.topDialog().getWindow().getDecorView();
    }
}
