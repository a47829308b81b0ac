package com.bralevo.live.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;
import com.bralevo.live.roulette.ui.views.BetsDeskView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import standin.AppDriver;
import standin.LiveAppTest;
import standin.StandInServer;

public class JackpotDialogHelperTest extends LiveAppTest {

    @Before
    public void drawFramesAtScreenRate() {
        // Frames come as the looper's clock reaches them (60 a second): the pulsing Confirm button's endless
        // animation would otherwise run frame after frame within one idle.
        ShadowChoreographer.setPaused(true);
        // the chip sounds: Robolectric's player plays any raw resource it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The player closes the welcome, switches the jackpot on, and the bet's stake grows the pot the ticker shows. */
    @Test
    @Config(qualifiers = "+land")
    public void aJackpotTableWelcomesThePlayer() throws Exception {
        server.data.bettingSeconds = 6;
        server.findTable(101).jackpot = "OFF";
        assertTrue(openTable("Roulette", "Anna") instanceof RouletteActivity);
        Activity game = driver.current();
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().toString()
                .contains("This table has a progressive jackpot. Switch it on to take part."), 10000));
        ShadowDialog.getLatestDialog().onBackPressed();
        StandInServer.Account player = server.findAccount("player1");
        long before = player.getBalance();
        assertTrue(driver.runUntil(a -> GameContext.getInstance().getGameFlowState() != GameContext.GameFlowState.BETTING, 20000));
        assertTrue(driver.runUntil(a -> GameContext.getInstance().getGameFlowState() == GameContext.GameFlowState.BETTING, 20000));
        View jackpotSwitch = game.findViewById(R.id.jackpot_switcher);
        View ticker = game.findViewById(R.id.jackpot_ticker);
        BetsDeskView desk = game.findViewById(R.id.bets_desk_view);
        assertTrue("the jackpot switch and pots show beside the desk", driver.runUntil(a -> onScreen(jackpotSwitch) && opaque(jackpotSwitch)
                && onScreen(ticker) && desk.isShown() && opaque(desk), 5000));
        String pots = AppDriver.visibleText(ticker).toString();
        tapOnScreen(game, jackpotSwitch);
        assertTrue(GameContext.getInstance().getAbstractContext().isJackpotOn());
        tap(desk, 17);
        assertTrue(driver.runUntil(a -> driver.clickText(decor(game), "Confirm"), 3000));
        assertTrue("the server takes the bet and its jackpot stake", driver.runUntil(a -> player.getBalance() == before - 1010, 10000));
        assertTrue(pots, driver.runUntil(a -> !AppDriver.visibleText(ticker).toString().equals(pots), 20000));
    }

    /** Zoe's jackpot table (data.json) seats other players, whose jackpot stakes win by the table's chance (here each one). */
    @Test
    public void anotherPlayersJackpotWinIsAnnouncedAtTheTable() {
        server.findTable(104).jackpotChance = 1;
        assertTrue(openTable("Roulette", "Zoe") instanceof RouletteActivity);
        assertTrue(driver.runUntil(a -> AppDriver.visibleText(decor(a)).toString().contains("Another player won €"), 30000));
    }

    /** Every confirmed bet carries the jackpot stake; the stake wins (a chance of 1), the game is offered, shown and paid. */
    @Test
    @Config(qualifiers = "+land")
    public void onAnAlwaysOnJackpotTableTheStakeOfABetWinsTheJackpotGame() throws Exception {
        server.data.bettingSeconds = 6;
        server.findTable(101).jackpot = "ALWAYS_ON";
        server.findTable(101).jackpotChance = 1;
        assertTrue(openTable("Roulette", "Anna") instanceof RouletteActivity);
        Activity game = driver.current();
        StandInServer.Account player = server.findAccount("player1");
        long before = player.getBalance();
        assertTrue(driver.runUntil(a -> GameContext.getInstance().getGameFlowState() != GameContext.GameFlowState.BETTING, 20000));
        assertTrue(driver.runUntil(a -> GameContext.getInstance().getGameFlowState() == GameContext.GameFlowState.BETTING, 20000));
        tap((BetsDeskView) game.findViewById(R.id.bets_desk_view), 17);
        assertTrue(driver.runUntil(a -> driver.clickText(decor(game), "Confirm"), 3000));
        assertTrue("the server takes the bets", driver.runUntil(a -> player.getBalance() < before, 10000));
        // the jackpot stake is a hundredth of the bet: a chip and its stake are 101 hundredths of the chip
        assertEquals(0, (before - player.getBalance()) % 101);

        // the round ends with the jackpot won; the entry dialog hands on to the ceremony page on its own
        // a toast ("Bets confirmed") may lie over the entry dialog: each shown dialog is read
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && AppDriver.visibleText(d.getWindow().getDecorView()).contains("Congratulations!")), 30000));
        long settled = player.getBalance();
        assertTrue(driver.runUntil(a -> webView(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null, 10000));
        Dialog ceremony = ShadowDialog.getLatestDialog();
        WebView page = webView(ceremony.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(page);
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(server.baseUrl() + "/jackpotCeremonyUrl"));

        // the page loads: the app hands it the offer; then the page goes to its back URL
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        driver.idle();
        String offer = shadow.getLastLoadedUrl();
        assertTrue(offer, offer.startsWith("javascript:onJackpotGameOffer(") && offer.contains("\"backUrl\":\"htcmd://close\"") && offer.contains("\"winAmount\":\"€"));
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "htcmd://close");
        driver.idle();

        assertTrue("the win is paid", driver.runUntil(a -> player.getBalance() > settled, 10000));
        assertTrue(!ceremony.isShowing());
    }
}
