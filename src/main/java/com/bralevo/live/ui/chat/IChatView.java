package com.bralevo.live.ui.chat;

import android.app.Activity;
import android.view.View;

/**
 * Screen that hosts the chat: gives the chat controller its activity and views.
 */
public interface IChatView {

    Activity getChatActivity();

    /**
     * @return the chat view, resized by the keyboard
     */
    View getFrontView();

    /**
     * @return the FrameLayout holding the chat view, not resized by the keyboard
     */
    View getBackgroundView();

    /**
     * @return the view used to measure the available size
     */
    View getMockView();

    /**
     * @return the view whose height pads the chat from the top of the screen, or null
     */
    View getHeaderView();
}
