/*
 * Drives the lobby's bottom bar in the running app after logging in and opening the blackjack
 * tables. One test toggles the full-tables filter and expects the full table's cell to go and come
 * back while the other table stays. The other test opens the sort popup, picks the dealer-name
 * key, flips the order and compares the positions of two cells before and after. Each check polls
 * the current activity's visible text with runUntil, because the list is rebuilt after each tap
 * rather than at once.
 */
package com.bralevo.live.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.bralevo.live.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

/** The bottom bar sorts the tables by the chosen key and order and hides the full ones. */
public class BottomPanelLobbyFragmentTest extends LiveAppTest {

    /**
     * Reads the visible text afresh on each call, so a lambda given to runUntil sees each new
     * layout instead of one frozen snapshot.
     */
    private List<String> screen() {
        return AppDriver.visibleText(decor(driver.current()));
    }

    private void openBlackjackTables() {
        loginToLobby();
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Blackjack"), 10000));
        // Both cells must be listed before any test goes on, since the position checks compare the
        // indexes of the two names.
        assertTrue(screen().toString(), driver.runUntil(a -> screen().contains("Leo") && screen().contains("Tom"), 5000));
    }

    @Test
    public void hidesAndShowsTheFullTables() {
        openBlackjackTables();
        assertTrue(driver.clickText(decor(driver.current()), "Hide full tables"));
        assertTrue(screen().toString(), driver.runUntil(a -> !screen().contains("Leo"), 3000));
        assertTrue(screen().contains("Tom"));
        assertTrue(driver.clickText(decor(driver.current()), "Show full tables"));
        assertTrue(screen().toString(), driver.runUntil(a -> screen().contains("Leo"), 3000));
    }

    @Test
    public void sortsByTheChosenKeyInTheChosenOrder() {
        openBlackjackTables();
        // Blackjack tables are sorted by free seats at first; the popup offers the other keys
        assertTrue(screen().contains("Free seats"));
        driver.current().findViewById(R.id.sort_criteria_btn).performClick();
        driver.idle();
        // The popup is read back from the application's shadow because it is not part of the
        // activity's decor view, so clickText could not reach it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView list = (ListView) popup.getContentView();
        // The loop records where the dealer-name entry sits while checking that the key already in
        // use is not among the choices.
        int dealer = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertFalse("the current key is not offered", "Free seats".equals(list.getAdapter().getItem(i).toString()));
            if ("Dealer name".equals(list.getAdapter().getItem(i).toString())) {
                dealer = i;
            }
        }
        list.performItemClick(null, dealer, dealer);
        // A condition that never holds just lets the app run for 1.5 seconds, so the re-sort has
        // time to land before the screen is read.
        driver.runUntil(a -> false, 1500);
        assertTrue(screen().toString(), screen().contains("Dealer name"));
        // The order under the first direction is recorded rather than assumed, and the check after
        // the Order tap expects the opposite.
        boolean leoFirst = screen().indexOf("Leo") < screen().indexOf("Tom");

        assertTrue(driver.clickText(decor(driver.current()), "Order"));
        driver.runUntil(a -> false, 1500);
        assertEquals(screen().toString(), !leoFirst, screen().indexOf("Leo") < screen().indexOf("Tom"));
        // unlimited blackjack keeps its place before blackjack whatever the order
        assertTrue(screen().indexOf("Eva") < Math.min(screen().indexOf("Leo"), screen().indexOf("Tom")));
    }
}
