package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The host's part under Robolectric: launches the app's activities as Android would, runs the main looper while the
 * app talks to the stand-in servers, starts each activity the app asks for, and draws and reads the screens.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int screens;
    private long lastIdle;
    private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
    /** Intents the app started that no part of it handles (the permission screen, the package installer, ...). */
    public final List<Intent> startedOutside = new ArrayList<>();

    public Activity launch(Class<? extends Activity> activityClass, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    public Activity current() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Runs what the main looper has, moving its clock on as much real time as has passed (the app's servers run in
     * real time), and starts the services and activities asked for.
     */
    @SuppressWarnings("unchecked")
    public void idle() {
        long now = System.currentTimeMillis();
        long step = lastIdle == 0 ? 1 : Math.max(1, now - lastIdle);
        lastIdle = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = component(next, true);
            if (name == null) {
                continue;
            }
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), next).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, service);
            }
            service.withIntent(next).startCommand(0, 1);
        }
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            String name = component(next, false);
            if (name == null) {
                continue;
            }
            // As Android does: the activity on top pauses, the new one comes up, then the old one stops; the
            // finished ones are destroyed.
            ActivityController<? extends Activity> top = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
            boolean stopTop = top != null && !top.get().isDestroyed() && !stopped.contains(top);
            if (stopTop) {
                top.pause();
            }
            try {
                Class<? extends Activity> activityClass =
                        (Class<? extends Activity>) Class.forName(name);
                controllers.add(Robolectric.buildActivity(activityClass, next).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (stopTop) {
                top.stop();
                stopped.add(top);
            }
            for (ActivityController<? extends Activity> controller : controllers) {
                if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                    controller.destroy();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A service that stopped itself is destroyed, as Android does; after the activities
        // asked for before it (the app's posts run first, then the service's destruction is delivered).
        services.values().removeIf(service -> {
            boolean stoppedBySelf = shadowOf(service.get()).isStoppedBySelf();
            if (stoppedBySelf) {
                service.destroy();
            }
            return stoppedBySelf;
        });
    }

    /**
     * The class of the app's component that handles the intent, resolved as Android does when it names none; null
     * (and the intent kept in startedOutside) when only another app would handle it.
     */
    private String component(Intent intent, boolean service) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo info = service ? pm.resolveService(intent, 0) : pm.resolveActivity(intent, 0);
        ComponentInfo found = info == null ? null : service ? info.serviceInfo : info.activityInfo;
        if (found == null || !found.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
            startedOutside.add(intent);
            return null;
        }
        return found.name;
    }

    /** Closes what the test left open, as Android would when the task goes away: activities, then services. */
    public void close() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = controllers.get(i);
            if (!controller.get().isDestroyed()) {
                if (!stopped.contains(controller)) {
                    controller.pause().stop();
                }
                controller.destroy();
            }
        }
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run, in real time as its sockets need, until the condition holds; false on time-out. */
    public boolean runUntil(Predicate<Activity> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle();
            Activity activity = current();
            if (activity != null && condition.test(activity)) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    public boolean runUntilActivity(Class<? extends Activity> activityClass, long timeoutMillis) {
        return runUntil(activityClass::isInstance, timeoutMillis);
    }

    /** The text of every shown TextView (buttons and fields too), in layout order. */
    public static List<String> visibleText(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Taps the shown view whose text is the given one: the nearest view holding it that takes clicks. */
    public boolean clickText(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            // an item of a list or grid: the tap goes to the list, as Android's touch handling does
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return true;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        idle();
        return true;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last dialog still on show, or an empty list when none is. */
    public static List<String> dialogText() {
        Dialog top = topDialog();
        return top != null ? visibleText(top.getWindow().getDecorView()) : new ArrayList<String>();
    }

    /** The dialog on show on top, or null. */
    public static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Draws the activity's window to target/screens/NN-Name.png (or the folder -Dscreens names) and returns the file. */
    public File screenshot(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
