/*
 * Tests the app's start under Robolectric: each test adjusts the application's parsed Config by
 * reflection or seeds preferences or an installer file, starts the app, then waits for the login
 * or lobby screen. Afterwards it checks initialization state, ConfigurationManager values, stored
 * preferences or the installer file on external storage. Config changes only take effect because
 * they are made on the live config object before startApp runs.
 */
package com.bralevo.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Arrays;

import standin.AppDriver;
import standin.LiveAppTest;

/** The start: the launcher screen with its intro video, the application's initialization, the installer's data. */
public class IntroActivityTest extends LiveAppTest {

    /**
     * getField finds only public fields of Config.Features, and setBoolean requires a boolean
     * field; either mismatch throws and fails the test.
     */
    private static void setFeature(String name, boolean value) throws Exception {
        // As the config screen's override would set it in the parsed config.
        Field field = Config.Features.class.getField(name);
        field.setAccessible(true);
        field.setBoolean(CommonApplication.getInstance().getConfig().features, value);
    }

    @Test
    public void theIntroVideoPlaysAndSkipOpensTheInitialisedLoginScreen() throws Exception {
        setFeature("showIntro", true);
        // With showIntro on, the first activity started is IntroActivity, hence the cast.
        IntroActivity intro = (IntroActivity) startApp(null, null);
        VideoView video = intro.findViewById(R.id.video_view);
        assertNotNull(video);
        // The video plays the raw intro resource.
        assertTrue(shadowOf(video).getVideoURIString(), shadowOf(video).getVideoURIString().endsWith("/raw/intro"));
        View skip = intro.findViewById(R.id.skip_btn);
        // Skip stays hidden until the video is prepared.
        assertFalse(skip.getVisibility() == View.VISIBLE);

        // The player has the video ready.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        // Runs the work posted by the prepared callback, which shows Skip and starts the video.
        driver.idle();
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        skip.performClick();
        assertTrue(driver.runUntilActivity(LoginActivity.class, 10000));

        // Initialization may finish after the login screen appears, so it is polled.
        assertTrue(driver.runUntil(a -> CommonApplication.getInstance().getInitializationState()
                == CommonApplication.InitializationState.INITIALIZED, 10000));
        // Two regulation icons and a wrapped-game URL on the test server's base show the remote
        // configuration was loaded.
        assertEquals(2, ConfigurationManager.getRegulationsConfig().getIcons().getIcons().size());
        assertTrue(ConfigurationManager.getWrappedGameConfig().getUrl().startsWith(server.baseUrl() + "/wrapped-game"));
    }

    /** An installed version (17.9.2.16) older than the one stored at the last start (18.0) does not replay the intro. */
    @Test
    public void anOlderVersionThanTheLastStartedOneOpensTheLoginWithoutTheIntro() throws Exception {
        setFeature("showIntro", true);
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Seeds the version stored at a previous start before the app reads it.
        prefs.edit().putString("com.bralevo.prefs.version_num", "18.0").commit();
        startApp(null, null);
        assertTrue(driver.runUntilActivity(LoginActivity.class, 10000));
        // The stored version is left at 18.0, not replaced by the older installed one.
        assertEquals("18.0", prefs.getString("com.bralevo.prefs.version_num", ""));
    }

    @Test
    public void theInstallersReferrerAndDomainsAreTakenAtStartAndTheFileDeleted() throws Exception {
        setFeature("multidomainEnabled", true);
        // Frames at the display's pace, as on a device: the web login screen lays out again on every frame.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        // Reading and deleting the installer file needs external storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File data = new File(Environment.getExternalStorageDirectory(), "TEMP/installer_data.json");
        data.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(data)) {
            // The keys are spelled as the app reads them; domainList is one comma-separated
            // string.
            out.write("{\"crefferer\":\"partner7\",\"domainList\":\"one.example,two.example\"}");
        }
        startApp(null, null);
        assertTrue(driver.runUntilActivity(LoginActivity.class, 10000));
        assertEquals("partner7", CommonApplication.getInstance().getCreferrer());
        // The file is deleted once read.
        assertFalse(data.exists());
        Field domains = ConfigurationManager.getServerConfig().getClass().getDeclaredField("installerDomains");
        domains.setAccessible(true);
        // installerDomains is private, so it is read by reflection; the list keeps the file's
        // order.
        assertEquals(Arrays.asList("one.example", "two.example"), domains.get(ConfigurationManager.getServerConfig()));
        // A referrer sends the user to the web login.
        assertNotNull(driver.current().findViewById(R.id.login_webview));
    }

    @Test
    public void aPartlyWrittenInstallerFileIsDroppedAndTheStartGoesOn() throws Exception {
        setFeature("multidomainEnabled", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File data = new File(Environment.getExternalStorageDirectory(), "TEMP/installer_data.json");
        data.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(data)) {
            // The JSON is cut off mid-string, so parsing fails.
            out.write("{\"crefferer\":\"partner7\",\"domainList\":\"one.exa");
        }
        startApp(null, null);
        assertTrue(driver.runUntilActivity(LoginActivity.class, 10000));
        // The unreadable file is still deleted and the start continues to login.
        assertFalse(data.exists());
    }

    /** The coins file option names a file this build lacks: the start still completes. */
    @Test
    public void aMissingCoinsFileDoesNotStopTheInitialisation() throws Exception {
        Field field = Config.Internal.class.getField("coinsConfigFileName");
        field.setAccessible(true);
        // Set on the live internal config before startApp so the coins loader looks for this name.
        field.set(CommonApplication.getInstance().getConfig().internal, "coins-kioskco.json");
        startApp(null, null);
        assertTrue(driver.runUntilActivity(LoginActivity.class, 10000));
        assertTrue(driver.runUntil(a -> CommonApplication.getInstance().getInitializationState()
                == CommonApplication.InitializationState.INITIALIZED, 10000));
    }

    /** A credentials link with a category logs in and opens the lobby on that category's tables. */
    @Test
    public void aCredentialsLinkWithACategoryLogsInAndLandsOnThatCategory() {
        // The temp parameter carries the user hash of player1 and secret1, and category=bal
        // selects the lobby category.
        Uri link = Uri.parse("bralevolive://open?type=credentials&temp=" + Utils.createUserHash("player1", "secret1") + "&category=bal");
        // A VIEW intent aimed explicitly at IntroActivity, as a tapped link would arrive.
        driver.launch(IntroActivity.class, new Intent(Intent.ACTION_VIEW, link)
                .setClassName(RuntimeEnvironment.getApplication(), IntroActivity.class.getName()));
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
        // Landing on the category means its title and both baccarat tables, Mia and Nora, are
        // visible.
        assertTrue(AppDriver.visibleText(decor(driver.current())).toString(), driver.runUntil(a ->
                AppDriver.visibleText(decor(a)).containsAll(Arrays.asList("Mini Baccarat", "Mia", "Nora")), 10000));
    }
}
