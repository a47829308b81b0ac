package com.bralevo.live.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bralevo.live.hilo.HiloActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

/** The server's invitation to a private session that has started leads to the table. */
public class PrivateTableUtilTest extends LiveAppTest {

    /** The view of the shown dialog fragment with this tag, or null. */
    private View dialog(String tag) {
        Fragment f = ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || !f.isAdded() ? null : f.getView();
    }

    private List<String> dialogText(String tag) {
        View view = dialog(tag);
        return view == null ? Collections.<String>emptyList() : AppDriver.visibleText(view);
    }

    @Test
    public void thePendingInvitationLeadsToTheTable() {
        // player4's invitation to the Hi-Lo table waits in data.json
        startApp("player4", "secret5");
        assertTrue(driver.runUntilActivity(com.bralevo.live.ui.activity.LobbyActivity.class, 30000));
        String tag = "dialog_private_session_incoming";
        assertTrue(driver.runUntil(a -> dialogText(tag).contains("Player Four, your private session at Hi-Lo has started."), 30000));
        assertNotNull(dialog(tag));
        // the table has one limit, so no limits are asked for
        assertTrue(driver.clickText(dialog(tag), "Go to table"));
        assertTrue(driver.runUntil(a -> a instanceof HiloActivity, 20000));
    }

    /** With several limits the player picks one from the list, and the table is joined with it. */
    @Test
    public void aTableOfSeveralLimitsJoinsWithTheOnePicked() {
        server.findTable(401).limits = java.util.Arrays.asList(new long[]{100, 100000}, new long[]{500, 50000});
        startApp("player4", "secret5");
        String tag = "dialog_private_session_incoming";
        assertTrue(driver.runUntil(a -> dialogText(tag).contains("Go to table"), 60000));
        assertTrue(driver.clickText(dialog(tag), "Go to table"));
        String limits = "dialog_limits_pick";
        String second = Utils.formatMoneyString(500) + " - " + Utils.formatMoneyString(50000);
        assertTrue(driver.runUntil(a -> dialogText(limits).contains(second), 10000));
        assertTrue(driver.clickText(dialog(limits), second));
        assertTrue(driver.clickText(dialog(limits), "Confirm"));
        assertTrue(driver.runUntil(a -> a instanceof HiloActivity, 20000));
        assertTrue(driver.runUntil(a -> com.bralevo.live.logic.GameContext.getInstance().getGameLimits() != null
                && com.bralevo.live.logic.GameContext.getInstance().getGameLimits().getLimit("KEY_MINBET") == 500, 10000));
    }
}
