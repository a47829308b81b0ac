/*
 * A drawer layout for the lobby, built on AbstractDrawerLayout's loadConfig and getMenuButton
 * hooks. It locks itself closed when the app config turns off the lobby menu, and it names
 * MENU_LOBBY as its menu button.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;

public class LobbyDrawerLayout extends AbstractDrawerLayout
{
    public LobbyDrawerLayout(Context context)
    {
        super(context);
    }

    public LobbyDrawerLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LobbyDrawerLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void loadConfig()
    {
        // When the flag is on, nothing is changed and the lock mode stays as it was.
        if (!CommonApplication.getInstance().getConfig().features.enableLobbyMenu)
        {
            setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    protected Event.ButtonType getMenuButton()
    {
        return Event.ButtonType.MENU_LOBBY;
    }
}
