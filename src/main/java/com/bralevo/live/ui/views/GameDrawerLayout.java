package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.logic.Event;

/**
 * Side drawer of a game screen, toggled by the game menu button.
 */
public class GameDrawerLayout extends AbstractDrawerLayout
{
    public GameDrawerLayout(Context context)
    {
        super(context);
    }

    public GameDrawerLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GameDrawerLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * The game menu has no config switch, so the drawer is left unlocked.
     */
    @Override
    protected void loadConfig()
    {
    }

    @Override
    protected Event.ButtonType getMenuButton()
    {
        return Event.ButtonType.MENU_GAME;
    }
}
