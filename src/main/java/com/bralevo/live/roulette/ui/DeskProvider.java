/*
 * Supplies layout resource IDs for a table's betting and game desk views.
 */
package com.bralevo.live.roulette.ui;

public interface DeskProvider {

    public int getBettingDeskView();

    public int getGameDeskView();
}
