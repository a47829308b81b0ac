package com.bralevo.live.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

/** A virtual room of the server shows only its categories and tables; back to the common lobby. */
public class VirtualRoomsFragmentTest extends LiveAppTest {

    private List<String> screen() {
        return AppDriver.visibleText(decor(driver.current()));
    }

    @Test
    public void theRoomShowsItsOwnTablesAndLeadsBackToTheLobby() {
        loginToLobby();
        assertTrue(screen().toString(), driver.runUntil(a -> driver.clickText(decor(a), "VIP Room"), 10000));
        // a phone held in landscape shows the room's categories first
        assertTrue(screen().toString(), driver.runUntil(a -> driver.clickText(decor(a), "Blackjack"), 5000));
        assertTrue(screen().toString(), driver.runUntil(a -> screen().contains("Leo"), 5000));
        List<String> room = screen();
        assertFalse(room.toString(), room.contains("Tom") || room.contains("Eva") || room.contains("Roulette"));

        assertTrue(driver.clickText(decor(driver.current()), "Back"));
        assertTrue(screen().toString(), driver.runUntil(a -> driver.clickText(decor(a), "Back to lobby"), 5000));
        assertTrue(screen().toString(), driver.runUntil(a -> screen().contains("Roulette") && screen().contains("VIP Room"), 5000));
    }
}
