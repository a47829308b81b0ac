package com.bralevo.live.ui.chat;

import android.app.Activity;
import android.view.View;

/**
 * Chat overlay contract. init must run before show or dismiss. In ChatController the shown flag is
 * static, so isShown and setFlagShown act on one value shared by all instances, and setFlagShown
 * changes only that flag, not the views.
 */
public interface IChatController {

    /**
     * Method for init controller for chat
     * @param activity activity with chat
     * @param dynamicView - view which resize by keyboard (usually chat view)
     * @param immutableView - view which not resize by keyboard height, this view must to wrapped <code> FrameLayout </code> and this FrameLayout is parent for dynamicView  which needs resize
     * @param mockBorderView - this view need for correct calculate view size
     * @param headerView - view which need for measure pading from top of screen
     */
    void init(Activity activity, View dynamicView, View immutableView, View mockBorderView, View headerView);

    /**
     * Method for init controller for chat
     * @param chatView implementation of <code> IChatView </code> which contain interface for get params
     * @see  IChatView
     */
    void init(IChatView chatView);

    /**
     * Show interface of chat
     */
    void show();

    /**
     * Dismiss interface of chat
     */
    void dismiss();

    /**
     * Indication about chat is shown
     * @return true if chat is shown else false
     */
    boolean isShown();

    /**
     *  Save current message for user which is not send
     */
    void saveUserInputState();

    /**
     * clean current message for user which is not send
     */
    void cleanUserInputState();

    /**
     * Set flag whether the chat is shown
     */
    void setFlagShown(boolean chatShown);
}
