/*
 * Runs the login screen's start-up update check with server versions passed as system properties,
 * which are cleared after each test. A minor update offers a download that goes to the
 * DownloadManager; when it succeeds while the screen is paused, resuming finishes the login screen
 * and hands a package archive to an outside app. Other tests cover the major-update dialog, an
 * answer that arrives while the screen is paused and is shown on resume, and a malformed version
 * that shows the check error.
 */
package com.bralevo.live.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bralevo.live.R;
import com.bralevo.live.service.DownloadFileService;
import com.bralevo.live.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import standin.AppDriver;
import standin.LiveAppTest;

/** The update check the login screen runs at start against the web server's update.json. */
public class UpdateHelperTest extends LiveAppTest {

    /**
     * Both properties are cleared so that a version set by one test does not carry into the next
     * one run in the same JVM.
     */
    @After
    public void clearServerSettings() {
        System.clearProperty("standin.appVersion");
        System.clearProperty("standin.minAppVersion");
    }

    /**
     * Resolves the string resource first, then polls the dialog text for up to 15 seconds and
     * returns whether it appeared.
     */
    private boolean dialogShows(int text) {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        return driver.runUntil(a -> AppDriver.dialogText().contains(expected), 15000);
    }

    /**
     * Scans from the newest shown dialog back, since earlier dialogs may already be dismissed but
     * still listed.
     */
    private static android.view.View lastDialog() {
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    @Test
    public void aMinorUpdateIsOfferedAndItsDownloadGoesToTheDownloadManager() {
        System.setProperty("standin.appVersion", "17.9.2.17");
        System.setProperty("standin.minAppVersion", "17.9.2.16");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The system binds the download service for the app.
        DownloadFileService service = Robolectric.buildService(DownloadFileService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadFileService.class), service.onBind(new Intent()));
        startApp(null, null);
        assertTrue(AppDriver.dialogText().toString(), dialogShows(R.string.upgrade_minor_text));
        assertTrue(AppDriver.dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.text_not_now)));

        assertTrue(driver.clickText(lastDialog(), RuntimeEnvironment.getApplication().getString(R.string.download)));
        // Lets the app run for half a second so the download request is queued before it is
        // counted.
        driver.runUntil(a -> false, 500);
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(1, downloads.getRequestCount());
        assertTrue(driver.current() instanceof LoginActivity);

        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        android.app.Activity login = driver.current();
        // the person leaves the app during the download, which ends before they come back
        instrumentation.callActivityOnPause(login);
        // The queued request's id is read back through the manager's cursor to find the request
        // whose status is then set to successful.
        android.database.Cursor queued = manager.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        shadowOf(downloads.getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID))))
                .setStatus(DownloadManager.STATUS_SUCCESSFUL);
        instrumentation.callActivityOnResume(login);
        // Idles on wall-clock time for up to 10 seconds until the login activity is finishing.
        for (long end = System.currentTimeMillis() + 10000; !login.isFinishing() && System.currentTimeMillis() < end; ) {
            driver.idle();
        }
        assertTrue(login.isFinishing());
        // startedOutside holds the intents that left the app; one must carry the package-archive
        // MIME type.
        assertTrue(driver.startedOutside.toString(), driver.startedOutside.stream().anyMatch(
                intent -> "application/vnd.android.package-archive".equals(intent.getType())));
    }

    @Test
    public void belowTheMinimalVersionTheUpdateIsMajor() {
        System.setProperty("standin.appVersion", "17.9.3.0");
        startApp(null, null);
        assertTrue(AppDriver.dialogText().toString(), dialogShows(R.string.upgrade_major_text));
    }

    @Test
    public void anUpdateFoundWhileTheLoginScreenIsAwayIsOfferedWhenItComesBack() {
        System.setProperty("standin.appVersion", "17.9.3.0");
        java.util.Queue<Runnable> tasks = new java.util.concurrent.ConcurrentLinkedQueue<>();
        // AsyncTask work goes into this queue instead of running, so the test decides when the
        // check gets its answer.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        startApp(null, null);
        String checking = RuntimeEnvironment.getApplication().getString(R.string.update_check_progress);
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().contains(checking), 15000));
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        android.app.Activity login = driver.current();
        // the person leaves the app while the check runs, and comes back after its answer
        instrumentation.callActivityOnPause(login);
        // Draining the queue while the screen is paused makes the answer arrive while the login
        // screen is away.
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        // Runs what the finished tasks posted to the main looper, so their results are in before
        // the resume.
        driver.idle();
        instrumentation.callActivityOnResume(login);
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> {
            // Tasks queued after the resume are drained inside the poll as well, so any further
            // step of the check can finish.
            for (Runnable task; (task = tasks.poll()) != null; ) {
                task.run();
            }
            return AppDriver.dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.upgrade_major_text));
        }, 15000));
    }

    @Test
    public void aBrokenVersionFileIsReported() {
        // A two-part version string, unlike the four-part ones above, is expected to end in the
        // check-error dialog.
        System.setProperty("standin.appVersion", "17.9");
        startApp(null, null);
        assertTrue(AppDriver.dialogText().toString(), dialogShows(R.string.update_check_error));
    }
}
