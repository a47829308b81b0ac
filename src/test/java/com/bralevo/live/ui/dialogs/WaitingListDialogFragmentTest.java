package com.bralevo.live.ui.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.ui.activity.LobbyActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

/** The blackjack waiting list of a full Live1 table: join one or all tables, the seat offer, leave. */
public class WaitingListDialogFragmentTest extends LiveAppTest {

    /** Lets the dialog's half-second guard run out, as it would in the app that goes on running. */
    @After
    public void letTheDialogGuardExpire() {
        System.clearProperty("standin.seatChangeSeconds");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Checks the radio button of the shown dialog that has this text (radio buttons take clicks without listeners). */
    private void check(String text) {
        View button = findText(dialog(), text);
        assertTrue(text, button instanceof RadioButton);
        button.performClick();
        driver.idle();
        assertTrue(((RadioButton) button).isChecked());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean dialogShows(String text) {
        return AppDriver.dialogText().contains(text);
    }

    private void tapFullTable() {
        tapFullTable(20);
    }

    /** Logs in and taps the full table, where a guest leaves (and a seat frees) after this many seconds. */
    private void tapFullTable(int offerSeconds) {
        System.setProperty("standin.seatChangeSeconds", String.valueOf(offerSeconds));
        loginToLobby();
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Blackjack"), 10000));
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Leo"), 5000));
        assertTrue(AppDriver.dialogText() + " " + AppDriver.visibleText(decor(driver.current())) + " " + LobbyContext.getInstance().hasPendingJoinRequest(),
                driver.runUntil(a -> dialogShows("Join the waiting list"), 3000));
    }

    private boolean waiting() {
        return LobbyContext.getInstance().getWaitingList().isInWaitingList(502);
    }

    /**
     * Waits until the full table's cell offers the removal, as it does once the player is on its list, and for the
     * dialog's half-second guard to run out, as it has before a person taps again.
     */
    private void waitForRemoveButton() {
        assertTrue(driver.runUntil(a -> waiting() && AppDriver.visibleText(decor(a)).contains("Remove"), 5000));
        driver.runUntil(a -> false, 500);
    }

    @Test
    public void joinsTheListOfAFullTableAndTakesTheOfferedSeat() {
        tapFullTable();
        assertTrue(driver.clickText(dialog(), "Join"));
        assertTrue(driver.runUntil(a -> waiting(), 5000));
        assertTrue(AppDriver.dialogText().toString(),
                driver.runUntil(a -> dialogShows("A seat is free for you at Blackjack Classic"), 30000));
        // the lobby is told of the guest who left
        assertTrue(driver.runUntil(a -> AppDriver.visibleText(decor(a)).contains("6/7"), 5000));
        assertTrue(driver.clickText(dialog(), "Take seat"));
        assertTrue("the table opens", driver.runUntil(a -> !(a instanceof LobbyActivity), 15000));
    }

    @Test
    public void leavesTheListOfOneTable() {
        tapFullTable(30);
        assertTrue(driver.clickText(dialog(), "Join"));
        waitForRemoveButton();
        // a second tap on the table offers to leave the list
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Leo"), 5000));
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> dialogShows("Leave the waiting list"), 3000));
        assertTrue(driver.clickText(dialog(), "Remove"));
        assertTrue(driver.runUntil(a -> !waiting(), 5000));
    }

    @Test
    public void joinsTheListOfAllTablesWithTheseLimits() {
        tapFullTable(30);
        check("Any table with these limits");
        assertTrue(driver.clickText(dialog(), "Join"));
        waitForRemoveButton();
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Leo"), 5000));
        assertTrue(driver.runUntil(a -> dialogShows("Leave the waiting list"), 3000));
        check("All tables");
        assertTrue(driver.clickText(dialog(), "Remove"));
        assertTrue(driver.runUntil(a -> !waiting(), 5000));
        assertFalse(CommonApplication.getInstance().getTableListManager().getWaitingList().isInWaitingList(502));
    }
}
