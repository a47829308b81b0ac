/*
 * Gson-mapped layout settings for regulation icons in each place they are shown.
 * RegulationIconsConfig picks one entry per display location, falling back from lobbyMenu or
 * gameMenu to menu when the specific entry is null. Accessors store and return the same
 * references.
 */
package com.bralevo.live.configuration.regulations;

import com.bralevo.live.configuration.GsonConfig;

@GsonConfig
public class DisplayConfiguration
{
    /**
     * Used only for the bottom panel, with no fallback, so null means that location has no layout.
     */
    private DisplayElementConfiguration bottomPanel;
    /**
     * Shared menu layout, used for the lobby and game menus whenever their own entries are null.
     */
    private DisplayElementConfiguration menu;

    private DisplayElementConfiguration lobbyMenu;
    private DisplayElementConfiguration gameMenu;

    public DisplayElementConfiguration getBottomPanel()
    {
        return bottomPanel;
    }

    public void setBottomPanel(DisplayElementConfiguration bottomPanel)
    {
        this.bottomPanel = bottomPanel;
    }

    public DisplayElementConfiguration getMenu()
    {
        return menu;
    }

    public void setMenu(DisplayElementConfiguration menu)
    {
        this.menu = menu;
    }

    public DisplayElementConfiguration getLobbyMenu()
    {
        return lobbyMenu;
    }


    public void setLobbyMenu(DisplayElementConfiguration lobbyMenu)
    {
        this.lobbyMenu = lobbyMenu;
    }

    public DisplayElementConfiguration getGameMenu()
    {
        return gameMenu;
    }

    public void setGameMenu(DisplayElementConfiguration gameMenu)
    {
        this.gameMenu = gameMenu;
    }
}
