package com.bralevo.live.rg;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bralevo.live.ui.activity.AbstractGameActivity;

import org.junit.Test;

import standin.AppDriver;
import standin.LiveAppTest;

/** Responsible-gaming dialogs the server pushes to a player at a table (Hi-Lo, dealer Sam). */
public class ResponsibleGamingTest extends LiveAppTest {

    private static boolean dialogShows(String text) {
        return AppDriver.dialogText().toString().contains(text);
    }

    private boolean received(String part) {
        synchronized (server.getLive1Server().received) {
            for (String line : server.getLive1Server().received) {
                if (line.replace(" ", "").contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void realityCheckContinueIsSentToTheServer() {
        loginToLobby();
        server.getLive1Server().push("player1", "{\"type\":\"realityCheck\",\"dialogId\":\"d1\",\"actionId\":\"a1\",\"message\":\"You have played for 60 minutes\"}");
        assertTrue(driver.runUntil(a -> dialogShows("You have played for 60 minutes"), 5000));
        assertTrue(driver.clickText(Dialogs.top().getWindow().getDecorView(), "Continue playing"));
        assertTrue(driver.runUntil(a -> received("\"type\":\"realityCheck\",\"dialogId\":\"d1\",\"continuePlaying\":true"), 5000));
    }

    @Test
    public void closeDialogNotificationDismissesTheMatchingDialog() {
        loginToLobby();
        server.getLive1Server().push("player1", "{\"type\":\"realityCheck\",\"dialogId\":\"d1\",\"actionId\":\"a1\",\"message\":\"You have played for 60 minutes\"}");
        assertTrue(driver.runUntil(a -> dialogShows("You have played for 60 minutes"), 5000));
        server.getLive1Server().push("player1", "{\"type\":\"closeDialog\",\"dialogId\":\"d1\",\"actionId\":\"other\"}");
        driver.runUntil(a -> false, 500);
        assertTrue(AppDriver.dialogText().toString(), dialogShows("You have played for 60 minutes"));
        server.getLive1Server().push("player1", "{\"type\":\"closeDialog\",\"dialogId\":\"d1\",\"actionId\":\"a1\"}");
        assertTrue(driver.runUntil(a -> !dialogShows("You have played for 60 minutes"), 5000));
    }

    @Test
    public void panicButtonExcludesThePlayerAndLogsOut() throws Exception {
        setRegulation(com.bralevo.live.config.enums.Regulation.FINNISH);
        loginToLobby();
        server.getLive1Server().push("player1", "{\"type\":\"panicButton\",\"isOn\":true,\"exclusionTime\":86400}");
        driver.runUntil(a -> false, 500);
        Activity game = openTableFromLobby("Hi-Lo", "Sam");
        game.findViewById(com.bralevo.live.R.id.panic_button).performClick();
        assertTrue(driver.runUntil(a -> dialogShows("You will be excluded from play for 24 hours"), 5000));
        Dialogs.top().findViewById(com.bralevo.live.R.id.panic_button_confirm).performClick();
        assertTrue(driver.runUntilActivity(com.bralevo.live.ui.activity.LoginActivity.class, 10000));
        assertTrue(server.findAccount("player1").excluded);
    }

    /** Held here: the event queue keeps its listeners weakly. */
    private ResponsibleGamingManager spanish;

    @Test
    public void spanishSessionTotalsAreShownBackInTheLobby() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        loginToLobby();
        setRegulation(com.bralevo.live.config.enums.Regulation.SPANISH);
        // the app picks its accountant once, at its start: one for the Spanish rules, registered as the app does
        spanish = new ResponsibleGamingManager(com.bralevo.live.CommonApplication.getInstance().getConfig());
        com.bralevo.live.CommonApplication.getInstance().getEventQueue().addListener(spanish);
        Activity game = openTableFromLobby("Hi-Lo", "Sam");
        com.bralevo.live.hilo.bets.HiloBetManager bets =
                ((com.bralevo.live.hilo.HiloContext) com.bralevo.live.logic.GameContext.getInstance().getContext(com.bralevo.live.core.api.GameType.HiLo)).getBetManager();
        assertTrue(driver.runUntil(a -> bets.isBettingTime(), 15000));
        android.graphics.Rect r = bets.getPlacesList().findByType(com.bralevo.live.hilo.bets.HiloTablePosition.RED).getArea().getRect();
        android.view.View desk = game.findViewById(com.bralevo.live.R.id.bets_desk_view);
        long t = android.os.SystemClock.uptimeMillis();
        desk.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        desk.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        assertTrue(driver.clickText(decor(game), "Confirm"));
        assertTrue(driver.runUntil(a -> dialogShows("Bets confirmed"), 5000));
        game.onBackPressed();
        driver.idle();
        game.onBackPressed();
        assertTrue(driver.runUntil(a -> dialogShows("Session summary"), 10000));
        assertTrue(AppDriver.dialogText().toString(), dialogShows("Total bet: " + com.bralevo.live.utils.Utils.formatMoneyString(100)));
    }

    private static void setRegulation(com.bralevo.live.config.enums.Regulation value) throws Exception {
        java.lang.reflect.Field regulation = com.bralevo.live.config.Config.Regulations.class.getDeclaredField("regulation");
        regulation.setAccessible(true);
        regulation.set(com.bralevo.live.CommonApplication.getInstance().getConfig().regulations, value);
    }

    private Activity openTableFromLobby(String category, String dealer) {
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), category), 10000));
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), dealer), 10000));
        assertTrue(driver.runUntil(a -> a instanceof AbstractGameActivity, 30000));
        return driver.current();
    }

    static final class Dialogs {
        static android.app.Dialog top() {
            java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                if (dialogs.get(i).isShowing()) {
                    return dialogs.get(i);
                }
            }
            return null;
        }
    }
}
