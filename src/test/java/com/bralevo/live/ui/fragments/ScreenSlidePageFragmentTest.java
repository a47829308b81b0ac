package com.bralevo.live.ui.fragments;

import static org.junit.Assert.assertTrue;

import com.bralevo.live.ui.activity.LobbyActivity;

import org.junit.Test;

import standin.AppDriver;
import standin.LiveAppTest;

/** A tap on a table cell whose table the server no longer has shows the join failure (the game screens: each game's test). */
public class ScreenSlidePageFragmentTest extends LiveAppTest {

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
}
