package com.bralevo.live.ui.fragments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bralevo.live.hilo.HiloActivity;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.webgame.WebgameActivity;

import org.junit.Test;

import standin.AppDriver;
import standin.LiveAppTest;

/** B5: a tap on a table cell joins the table: its game screen, the join failure, HTML-only games in the web game screen. */
public class ScreenSlidePageFragmentTest extends LiveAppTest {

    @Test
    public void joinsTheTableAndOpensItsGameScreen() {
        Activity game = openTable("Hi-Lo", "Sam");
        assertTrue(String.valueOf(game), game instanceof HiloActivity);
    }

    @Test
    public void aTableTheServerNoLongerHasShowsTheJoinFailureInTheLobby() {
        loginToLobby();
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Hi-Lo"), 10000));
        assertTrue(driver.runUntil(a -> AppDriver.visibleText(decor(a)).contains("Sam"), 5000));
        // the table closes on the server before the player's tap reaches it
        server.data.tables.remove(server.findTable(401));
        assertTrue(driver.clickText(decor(driver.current()), "Sam"));
        assertTrue(AppDriver.dialogText().toString(),
                driver.runUntil(a -> AppDriver.dialogText().contains("The table Hi-Lo was not found."), 10000));
        assertTrue(driver.current() instanceof LobbyActivity);
    }

    @Test
    public void anHtmlOnlyGameOpensInTheWebGameScreen() {
        Activity game = openTable("Dragon Tiger", "Kim");
        assertTrue(String.valueOf(game), game instanceof WebgameActivity);
    }
}
