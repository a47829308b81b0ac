package standin;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.model.zone.Zone;
import com.bralevo.live.roulette.ui.views.BetsDeskView;
import com.bralevo.live.ui.activity.IntroActivity;
import com.bralevo.live.ui.activity.LobbyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;

/**
 * Base of the tests that run the app as a person would: the stand-in servers on this machine, the app started from its
 * launcher activity under Robolectric, and the driver that plays the host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LiveAppTest {
    protected StandInServer server;
    protected final AppDriver driver = new AppDriver();

    @Before
    public void startServers() throws IOException {
        // The app ends its process to restart (Utils.restart); here that ends the test, not the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        // the app keeps the device's kind in a static, which an earlier test's device left behind
        UIConfigUtils.isTablet = null;
        server = new StandInServer();
        server.start();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // The device plays the app's sounds: each lasts 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Puts the device on Wi-Fi or mobile data, as its connectivity service reports it. */
    protected static void setNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(manager).setNetworkInfo(type, info);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    @After
    public void stopServers() {
        try {
            driver.close();
        } finally {
            server.stop();
            System.setSecurityManager(null);
        }
    }

    /** Starts the app from its launcher activity; with a user it passes the Username/Password extras. */
    protected Activity startApp(String user, String password) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), IntroActivity.class.getName());
        if (user != null) {
            intent.putExtra("Username", user);
            intent.putExtra("Password", password);
        }
        return driver.launch(IntroActivity.class, intent);
    }

    /**
     * Logs in and joins a table from the lobby as a person would: picks the game's category, then taps the table's
     * cell (by the dealer's name the stand-in gives it). Returns the activity that the join opened.
     */
    protected Activity openTable(String category, String dealer) {
        loginToLobby();
        assertTrue("category " + category, driver.runUntil(a -> driver.clickText(decor(a), category), 10000));
        assertTrue("table of " + dealer, driver.runUntil(a -> driver.clickText(decor(a), dealer), 10000));
        assertTrue("the table opens", driver.runUntil(a -> !(a instanceof LobbyActivity), 30000));
        return driver.current();
    }

    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Starts the app and logs in as player1, up to the lobby. */
    protected LobbyActivity loginToLobby() {
        startApp("player1", "secret1");
        assertTrue("the lobby opens", driver.runUntilActivity(LobbyActivity.class, 30000));
        return (LobbyActivity) driver.current();
    }

    /** A finger's tap on the view at the point (the view's own coordinates). */
    protected void tap(View view, float x, float y) {
        touch(view, x, y);
        driver.idle();
    }

    /** A finger's tap on the middle of the view, through the window as the screen hands it on. */
    protected void tapOnScreen(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(decor(activity), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** The finger's down and up of a tap, the app not let run on: for a tap within a driver's condition. */
    public static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the roulette desk's zone of the given position in its middle, as a finger would. */
    @SuppressWarnings("unchecked")
    protected void tap(BetsDeskView desk, int positionId) throws Exception {
        assertTrue("the desk shows", driver.runUntil(a -> desk.isShown(), 5000));
        Field field = BetsDeskView.class.getDeclaredField("zones");
        field.setAccessible(true);
        for (Zone zone : (List<Zone>) field.get(desk)) {
            if (zone.position.id == positionId) {
                tap(desk, zone.bounds.centerX(), zone.bounds.centerY());
                return;
            }
        }
        throw new AssertionError("no zone " + positionId);
    }

    /** Taps the Hi-Lo desk in the middle of the spot once betting is open, as a finger would. */
    protected void tapHiloSpot(Activity activity, HiloTablePosition position) {
        HiloBetManager bets = ((HiloContext) GameContext.getInstance().getContext(GameType.HiLo)).getBetManager();
        assertTrue("betting opens", driver.runUntil(a -> bets.isBettingTime(), 15000));
        Rect r = bets.getPlacesList().findByType(position).getArea().getRect();
        tap(activity.findViewById(R.id.bets_desk_view), r.exactCenterX(), r.exactCenterY());
    }

    /** The text of the activity's view with that id, or null where it has none. */
    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : String.valueOf(view.getText());
    }

    /** The app's string of that id. */
    protected static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Draws the window as the screen would, which moves a sliding drawer on. */
    protected static boolean drawn(Activity a) {
        View root = decor(a);
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The first WebView in the view's tree, or null. */
    protected static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view is shown, has a size and lies whole within its window, where a person sees and reaches it. */
    protected static boolean onScreen(View view) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        return at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight();
    }

    /** The view and the views that hold it are drawn fully, not faded out. */
    protected static boolean opaque(View view) {
        return view.getAlpha() == 1f && (!(view.getParent() instanceof View) || opaque((View) view.getParent()));
    }

    /** The loaded page lays out no more: at most two layout passes in a second. */
    protected void assertSettles(View page) {
        driver.idle();
        int[] layouts = {0};
        page.getViewTreeObserver().addOnGlobalLayoutListener(() -> layouts[0]++);
        driver.runUntil(a -> false, 1000);
        assertTrue(layouts[0] + " layout passes", layouts[0] < 3);
    }
}
