package com.bralevo.live.config.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.ui.activity.IntroActivity;
import com.bralevo.live.ui.activity.LabActivity;
import com.bralevo.live.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.AppDriver;
import standin.LiveAppTest;

/** The config screen, opened from the login screen's config overlay, and the lab screen next to it. */
public class ConfigActivityTest extends LiveAppTest {

    /** The overlay's button at the given place: 1 config, 2 presets, 3 generate, 4 credentials, 5 UMS, 6 reset, 7 lab. */
    private View overlayButton(int index) {
        startApp(null, null);
        assertTrue(driver.runUntilActivity(LoginActivity.class, 10000));
        ViewGroup content = driver.current().findViewById(android.R.id.content);
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return overlay.getChildAt(index);
    }

    private static ListAdapter adapter(android.app.Activity activity) {
        return find(activity.findViewById(R.id.list_view), ListView.class).getAdapter();
    }

    /** The listed row of the option with the given key, or null. */
    private static View row(android.app.Activity activity, String key) {
        ListAdapter found = adapter(activity);
        ListView list = find(activity.findViewById(R.id.list_view), ListView.class);
        for (int i = 0; i < found.getCount(); i++) {
            if (key.equals(((ConfigOptionHolder) found.getItem(i)).getKey())) {
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the top dialog's button (DialogInterface.BUTTON_...) through its window. */
    private void tapDialogButton(int which) {
        View button = ((AlertDialog) AppDriver.topDialog()).getButton(which);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        tap(button.getRootView(), at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f);
    }

    /** Taps the row's value, types the text into its dialog and taps the dialog's button. */
    private void editValue(android.app.Activity activity, View row, String text, int button) {
        tapOnScreen(activity, row.findViewById(R.id.input_container));
        find(AppDriver.topDialog().getWindow().getDecorView(), EditText.class).setText(text);
        tapDialogButton(button);
        assertTrue(driver.runUntil(a -> AppDriver.topDialog() == null, 5000));
    }

    @Test
    public void searchFindsAnOptionWhoseEditIsSavedForTheNextStart() {
        overlayButton(1).performClick();
        assertTrue(driver.runUntilActivity(ConfigActivity.class, 10000));
        ConfigActivity config = (ConfigActivity) driver.current();
        int all = adapter(config).getCount();

        ((EditText) config.findViewById(R.id.search)).setText("web login");
        driver.idle();
        ListAdapter found = adapter(config);
        assertTrue(found.getCount() + " of " + all, found.getCount() >= 1 && found.getCount() < all);
        View rowView = row(config, "webLoginEnabled");
        CompoundButton box = find(rowView, CompoundButton.class);
        assertNotNull(box);
        assertFalse(box.isChecked());
        // the option's info, tapped on screen, shows its description until GOT IT is tapped
        tapOnScreen(config, rowView.findViewById(R.id.info));
        assertEquals(Arrays.asList("If set to true - web login page will be loaded instead of native screen", "GOT IT"),
                AppDriver.dialogText());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(driver.runUntil(a -> AppDriver.topDialog() == null, 5000));
        // an edit shows the undo, which takes it back
        tapOnScreen(config, box);
        assertTrue(box.isChecked());
        View undo = rowView.findViewById(R.id.undo);
        assertTrue(onScreen(undo));
        tapOnScreen(config, undo);
        assertFalse(box.isChecked());
        assertEquals(View.INVISIBLE, undo.getVisibility());
        tapOnScreen(config, box);
        // a value typed and cancelled leaves the row as it was; one typed and confirmed fails the save
        ((EditText) config.findViewById(R.id.search)).setText("lobby timeout");
        driver.idle();
        View lobby = row(config, "lobbyTimeoutSec");
        TextView value = find(lobby.findViewById(R.id.input_container), TextView.class);
        editValue(config, lobby, "7", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("300", value.getText().toString());
        assertEquals(View.INVISIBLE, lobby.findViewById(R.id.undo).getVisibility());
        editValue(config, lobby, "9999999999", DialogInterface.BUTTON_POSITIVE);
        assertEquals("9999999999", value.getText().toString());
        // the search's clear icon, tapped on screen, empties it and lists every option again
        tapOnScreen(config, config.findViewById(R.id.icon));
        assertEquals("", ((EditText) config.findViewById(R.id.search)).getText().toString());
        assertEquals(all, adapter(config).getCount());
        // a failed save lists only the invalid option, with its error, which the undo takes away
        tapOnScreen(config, config.findViewById(R.id.save_button));
        assertEquals(1, adapter(config).getCount());
        lobby = row(config, "lobbyTimeoutSec");
        View error = ((ViewGroup) lobby.findViewById(R.id.undo).getParent()).getChildAt(3);
        assertTrue(onScreen(error));
        tapOnScreen(config, lobby.findViewById(R.id.undo));
        assertEquals("300", find(lobby.findViewById(R.id.input_container), TextView.class).getText().toString());
        assertEquals(View.GONE, error.getVisibility());
        // the options themselves stay whole: clearing the search lists them all, and search finds them
        tapOnScreen(config, config.findViewById(R.id.icon));
        assertEquals(all, adapter(config).getCount());
        ((EditText) config.findViewById(R.id.search)).setText("push");
        driver.idle();
        assertEquals(5, adapter(config).getCount());

        // "Save and restart" ends the process; the test JVM stands in for it up to System.exit.
        try {
            config.findViewById(R.id.save_button).performClick();
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        }
        assertEquals(IntroActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The next start parses the config with the saved override.
        Config next = UIConfigUtils.defaultParser(RuntimeEnvironment.getApplication()).parse("longsnake88.json");
        assertTrue(next.features.webLoginEnabled);
    }

    @Test
    public void aTagNarrowsTheOptionsToThoseCarryingIt() {
        overlayButton(1).performClick();
        assertTrue(driver.runUntilActivity(ConfigActivity.class, 10000));
        ConfigActivity config = (ConfigActivity) driver.current();
        int all = adapter(config).getCount();
        ViewGroup tags = config.findViewById(R.id.tags);
        assertTrue(tags.getChildCount() > 0);
        String tag = String.valueOf(((TextView) tags.getChildAt(0)).getText());
        tags.getChildAt(0).performClick();
        ListAdapter tagged = adapter(config);
        assertTrue(tag + ": " + tagged.getCount() + " of " + all, tagged.getCount() > 0 && tagged.getCount() < all);
        tags.getChildAt(0).performClick();
        assertEquals(all, adapter(config).getCount());
        // the tags' toggle, by its word
        assertTrue(driver.clickText(decor(config), "Tags"));
        assertEquals(View.GONE, tags.getVisibility());
    }

    /** The presets list, open when the config screen is made anew (the device turns), closes without a crash. */
    @Test
    public void presetsListOpenWhenTheScreenIsRecreatedDoesNotCrashIt() {
        overlayButton(1).performClick();
        assertTrue(driver.runUntilActivity(ConfigActivity.class, 10000));
        ConfigActivity config = (ConfigActivity) driver.current();
        assertTrue(driver.clickText(decor(config), "Presets"));
        assertTrue(driver.runUntil(a -> AppDriver.topDialog() != null, 5000));
        config.recreate();
        assertTrue(driver.runUntil(a -> a != config && a instanceof ConfigActivity && drawn(a), 5000));
    }

    @Test
    public void theOverlayOpensTheLabScreenWithItsHistory() {
        overlayButton(7).performClick();
        assertTrue(driver.runUntilActivity(LabActivity.class, 10000));
        android.support.v7.widget.RecyclerView history = driver.current().findViewById(R.id.history);
        assertTrue(history.getAdapter().getItemCount() > 0);
        assertTrue(history.getChildCount() > 0);
    }
}
