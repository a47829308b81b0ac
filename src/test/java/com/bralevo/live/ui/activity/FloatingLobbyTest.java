package com.bralevo.live.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.hilo.HiloActivity;

import org.junit.Test;

import standin.AppDriver;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;

import standin.LiveAppTest;

/** The lobby floats over a running game; a table picked in it closes the game first. */
public class FloatingLobbyTest extends LiveAppTest {

    @Test
    public void opensOverTheGameAndATablePickedThereClosesTheGame() {
        Activity game = openTable("Hi-Lo", "Sam");
        assertTrue(String.valueOf(game), game instanceof HiloActivity);
        View lobbyButton = game.findViewById(R.id.lobby_button);
        assertNotNull(lobbyButton);
        lobbyButton.performClick();
        // it opens on the category of the game in play
        assertTrue(AppDriver.visibleText(decor(game)).toString(), driver.runUntil(a -> a == game
                && ((AbstractLiveActivity) a).getFloatingLobby() != null
                && AppDriver.visibleText(((AbstractLiveActivity) a).getFloatingLobby()).contains("Sam"), 10000));
        View lobby = ((AbstractLiveActivity) game).getFloatingLobby();
        // a phone held in landscape shows one category's tables at a time: back to the categories first
        assertTrue(AppDriver.visibleText(lobby).toString(), driver.clickText(lobby, "Back"));
        assertTrue(driver.runUntil(a -> driver.clickText(lobby, "Roulette"), 5000));
        assertTrue(driver.runUntil(a -> driver.clickText(lobby, "Anna"), 5000));
        // the game leaves its table and closes, then the roulette table opens
        assertTrue(driver.runUntil(a -> game.isFinishing() && a instanceof RouletteActivity, 20000));
    }
}
