package com.bralevo.live.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bralevo.live.hilo.HiloActivity;
import com.bralevo.live.proto.user.JoinPrivateTableNotification;
import com.bralevo.live.protocol.GameType;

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
    public void theInvitationLeadsToTheTable() {
        loginToLobby();
        assertTrue(driver.runUntil(a -> AppDriver.visibleText(decor(a)).contains("Anna"), 10000));
        JoinPrivateTableNotification invitation = new JoinPrivateTableNotification.Builder()
                .start(System.currentTimeMillis() - 1000)
                .gameTableInfos(Collections.singletonList(new JoinPrivateTableNotification.GameTableInfo.Builder()
                        .id(401L).tableName("Hi-Lo").gameType(GameType.GAME_TYPE_HILO).build()))
                .build();
        server.getLive2Server().getSessions().get(0).send(invitation, "");
        String tag = "dialog_private_session_incoming";
        assertTrue(driver.runUntil(a -> dialogText(tag).contains("Player One, your private session at Hi-Lo has started."), 10000));
        assertNotNull(dialog(tag));
        // the table has one limit, so no limits are asked for
        assertTrue(driver.clickText(dialog(tag), "Go to table"));
        assertTrue(driver.runUntil(a -> a instanceof HiloActivity, 20000));
    }
}
