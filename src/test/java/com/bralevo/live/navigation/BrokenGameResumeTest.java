package com.bralevo.live.navigation;

import static com.bralevo.live.bj.BlackjackActivityTest.bj;
import static org.junit.Assert.assertTrue;

import com.bralevo.live.R;
import com.bralevo.live.bj.BlackjackActivity;
import com.bralevo.live.bj.BlackjackActivityTest;
import com.bralevo.live.bj.views.desk.DiscoBallView;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.utils.Utils;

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

    /**
     * A player leaves a blackjack round after betting closed; the round is kept with the cards dealt, and at the next
     * login the app takes the player back to it, with the balance and the main bet (the side bet is settled), sees it end, then the
     * lobby, without being asked to leave an unfinished game.
     */
    @Test
    public void resumesTheBrokenBlackjackRoundAfterLogin() throws Exception {
        server.data.bettingSeconds = 15;
        // the round waits on the player's decision, so it is still in play when the connection drops
        server.data.actionSeconds = 60;
        openTable("Blackjack", "Tom");
        BlackjackActivityTest.sitAndBet(driver, server, 2, DiscoBallView.BetPosition.PP);
        long main = bj().findPosition(PlayerPosition.PP_PLAYER_2).getBet().getTotalValue();
        assertTrue("my cards", driver.runUntil(a -> bj().findPosition(PlayerPosition.PP_PLAYER_2).getCards().size() == 2, 30000));
        String cards = bj().findPosition(PlayerPosition.PP_PLAYER_2).getCards().toString();

        // the app refuses to leave a round in play; the connection to the game server drops instead
        server.getLive2Server().stop();
        server.getLive2Server().start();
        assertTrue("the lobby and the error", driver.runUntil(a -> a instanceof LobbyActivity && AppDriver.dialogText().contains("OK")
                && driver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"), 15000));
        // back from the game's category to the lobby's start, and once more for the exit dialog
        for (int i = 0; i < 3 && !AppDriver.dialogText().contains("Exit"); i++) {
            driver.current().onBackPressed();
            driver.runUntil(a -> AppDriver.dialogText().contains("Exit"), 2000);
        }
        assertTrue(AppDriver.dialogText().toString(), driver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Exit"));
        assertTrue("the login screen", driver.runUntilActivity(LoginActivity.class, 15000));

        // the resumed round deals the dealer's cards slowly: the app clears the desk 2 s after the round, and a
        // loaded machine may not look at the desk between a quick round's start and that clearing
        server.data.dealMillis = 3000;
        // money paid in while away: the resumed table shows the balance the server has now
        server.findAccount("player1").credit(1000);
        LoginActivity login = (LoginActivity) driver.current();
        login.fillCredentials("player1", "secret1");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue("the broken round's table opens", driver.runUntilActivity(BlackjackActivity.class, 30000));
        assertTrue("with my cards", driver.runUntil(a -> cards.equals(bj().findPosition(PlayerPosition.PP_PLAYER_2).getCards().toString()), 15000));
        // the side bet was settled on the first cards: the balance holds its win, the table the main bet
        assertTrue("the balance and the stake", driver.runUntil(a -> Utils.formatMoneyString(server.findAccount("player1").getBalance(), false)
                .equals(text(a, R.id.balance_text)) && Utils.formatMoneyString(main, false).equals(text(a, R.id.bet_sum_text)), 5000));
        String quit = driver.current().getString(R.string.message_quit_broken_game_dialog);
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().toString().contains(quit), 60000));
        assertTrue("the round was settled", server.findAccount("player1").brokenGame == null
                && server.findAccount("player1").getBalance() == GameContext.getInstance().getBalanceManager().getBalance().getTotalValue());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue("then the lobby", driver.runUntilActivity(LobbyActivity.class, 10000));
    }
}
