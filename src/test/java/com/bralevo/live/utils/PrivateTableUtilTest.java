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

/** B9: the server's invitation to a private session that has started leads to the table. */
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
}
