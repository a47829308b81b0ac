package standin;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bralevo.live.ui.activity.IntroActivity;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the stand-in servers, launches the app from its launcher activity and follows it
 * to the first screen that waits for a person, printing each screen's text (and a dialog's on it), again when the time
 * runs out before that screen, and writing its picture under
 * target/screens. With -Duser=NAME -Dpassword=PASS it passes them in the Username/Password extras.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        server.start();
        LiveAppTest.setNetwork(ConnectivityManager.TYPE_WIFI);
        try {
            AppDriver driver = new AppDriver();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), IntroActivity.class.getName());
            String user = System.getProperty("user");
            if (user != null) {
                intent.putExtra("Username", user);
                intent.putExtra("Password", System.getProperty("password", ""));
            }
            show(driver, driver.launch(IntroActivity.class, intent));
            Class<? extends Activity> waitsForPerson = user != null ? LobbyActivity.class : LoginActivity.class;
            Activity shown = null;
            long end = System.currentTimeMillis() + Long.getLong("timeoutMillis", 60000);
            while (System.currentTimeMillis() < end) {
                driver.runUntil(activity -> true, 500);
                Activity activity = driver.current();
                if (activity != shown && activity != null) {
                    shown = activity;
                    driver.runUntil(a -> false, 1500);
                    show(driver, activity);
                    if (waitsForPerson.isInstance(activity)) {
                        break;
                    }
                }
            }
            if (shown != null && !waitsForPerson.isInstance(shown)) {
                show(driver, shown);
            }
        } finally {
            server.stop();
        }
    }

    private static void show(AppDriver driver, Activity activity) throws Exception {
        File picture = driver.screenshot(activity);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + picture + ")");
        for (String text : AppDriver.visibleText(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        for (String text : AppDriver.dialogText()) {
            System.out.println("   [dialog] " + text);
        }
    }
}
