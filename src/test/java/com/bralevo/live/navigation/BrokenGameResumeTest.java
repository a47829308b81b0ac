package com.bralevo.live.navigation;

import static org.junit.Assert.assertTrue;

import com.bralevo.live.R;
import com.bralevo.live.bj.BlackjackActivity;
import com.bralevo.live.ui.activity.LobbyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.AppDriver;
import standin.LiveAppTest;

public class BrokenGameResumeTest extends LiveAppTest {

    @Before
    public void playSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** D5: an account that left a blackjack round unfinished is taken back to it at login, sees it end, then the lobby. */
    @Test
    public void resumesTheBrokenBlackjackRoundAfterLogin() {
        server.findAccount("player1").brokenGame = 7001L;
        startApp("player1", "secret1");
        assertTrue("the broken round's table opens", driver.runUntilActivity(BlackjackActivity.class, 30000));
        String quit = driver.current().getString(R.string.message_quit_broken_game_dialog);
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().toString().contains(quit), 30000));
        assertTrue("the round was settled", server.findAccount("player1").brokenGame == null);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue("then the lobby", driver.runUntilActivity(LobbyActivity.class, 10000));
    }
}
