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
        ViewGroup list = activity.findViewById(R.id.list_view);
        return findList(list).getAdapter();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CompoundButton findCheckBox(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = findCheckBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        int row = -1;
        for (int i = 0; i < found.getCount(); i++) {
            if ("webLoginEnabled".equals(((ConfigOptionHolder) found.getItem(i)).getKey())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        ListView list = findList(config.findViewById(R.id.list_view));
        View rowView = list.getChildAt(row - list.getFirstVisiblePosition());
        CompoundButton box = findCheckBox(rowView);
        assertNotNull(box);
        assertFalse(box.isChecked());
        // the option's info, tapped on screen, shows its description until GOT IT is tapped
        tapOnScreen(config, rowView.findViewById(R.id.info));
        assertEquals(Arrays.asList("If set to true - web login page will be loaded instead of native screen", "GOT IT"),
                AppDriver.dialogText());
        View gotIt = ((AlertDialog) AppDriver.topDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        int[] at = new int[2];
        gotIt.getLocationInWindow(at);
        tap(gotIt.getRootView(), at[0] + gotIt.getWidth() / 2f, at[1] + gotIt.getHeight() / 2f);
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
        // the search's clear icon, tapped on screen, empties it and lists every option again
        tapOnScreen(config, config.findViewById(R.id.icon));
        assertEquals("", ((EditText) config.findViewById(R.id.search)).getText().toString());
        assertEquals(all, adapter(config).getCount());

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

    @Test
    public void theOverlayOpensTheLabScreenWithItsHistory() {
        overlayButton(7).performClick();
        assertTrue(driver.runUntilActivity(LabActivity.class, 10000));
        android.support.v7.widget.RecyclerView history = driver.current().findViewById(R.id.history);
        assertTrue(history.getAdapter().getItemCount() > 0);
        assertTrue(history.getChildCount() > 0);
    }
}
