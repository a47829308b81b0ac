/*
 * Shows one tooltip balloon at a time next to an anchor view and hides it after five seconds. A
 * caller builds a TooltipState from a Tooltip kind, which picks the background, text and animation
 * resources, and can add a position or a text alignment before passing it to showTooltip.
 * showTooltip builds and shows the window, then displayPopUp cancels the old timer, dismisses the
 * window held so far and keeps the new one. The static shouldShowTooltip lets each tooltip through
 * at most once per preference name and game type.
 */
package com.bralevo.live.logic;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.roulette.ui.views.AIPopupWindow;

public class TooltipManager {

    /**
     * Created on the first displayPopUp; the no-argument Handler binds to the calling thread's
     * Looper, so that first call must run on a thread that has one, normally the main thread.
     */
    private Handler handlerToDisappear;
    /**
     * The window that hideTooltip and the timer will dismiss; set in displayPopUp and set back to
     * null by that window's dismiss listener.
     */
    private AIPopupWindow toolTipWindow;

    /**
     * A single shared Runnable, so hideTooltip can cancel a pending timed dismissal with
     * removeCallbacks before a new one is posted.
     */
    private final Runnable $dismissDialogTimerTask  = new Runnable() {
        public void run() {
            hideTooltip();
        }
    };

    /**
     * show tooltip (type -> background in res)
     */
    public void showTooltip(Context context, TooltipState state) {
        AIPopupWindow popUpWindow = new AIPopupWindow(context);
        // The new window is configured and shown here, before displayPopUp runs, so the previous
        // tooltip is still the tracked one when displayPopUp hides it.
        applyWindowState(state, popUpWindow);
        displayPopUp(popUpWindow);
    }

    private void applyWindowState(TooltipState state, AIPopupWindow popUpWindow) {

        popUpWindow.setType(state.backgroundId);
        popUpWindow.setText(state.textId);
        // Zero means setCustomAlign was never called, so the window keeps its own default
        // alignment.
        if(state.textAlign != 0){
            popUpWindow.setTextAlign(state.textAlign);
        }
        popUpWindow.setAnimationStyle(state.animationStyleId);
        // A custom position is passed to showAuto as x and y offsets; without one, the anchor
        // alone decides the placement.
        if (state.pos != null){
            popUpWindow.showAuto(state.anchor, state.pos.x, state.pos.y);
        } else {
            popUpWindow.showAuto(state.anchor);
        }
    }
    
    /**
     * The resource choice for one Tooltip kind, plus the anchor and two optional settings. The
     * setters return this so they can be chained, and they must run before the state is passed to
     * showTooltip, which reads every field once.
     */
    public static class TooltipState{
        
        private final int backgroundId;
        private final int textId;
        private final int animationStyleId;
        private int textAlign = 0;
        private View anchor;
        private Point pos;

        public TooltipState(Tooltip type, View anchor) {
            this.anchor = anchor;
            // A null type throws NullPointerException, as any switch on an enum does. Several
            // kinds share a background and differ only in text and animation; for example,
            // UNDO_POPUP and CLEAR_POPUP both use the bottom balloon with the drop-down-up
            // animation.
            switch (type) {
                case CHAT_POPUP:
                    backgroundId = R.drawable.cmn_hints_ballon_upper_left;
                    textId = R.string.tooltip_chat_here;
                    animationStyleId = R.style.animation_drop_down_down;
                    break;
                case TIPS_POPUP:
                    backgroundId = R.drawable.cmn_hints_ballon_upper_right;
                    textId = R.string.tooltip_tip_the_dealer;
                    animationStyleId = R.style.animation_drop_down_down;
                    break;
                case UNDO_POPUP:
                    backgroundId = R.drawable.cmn_hints_ballon_buttom;
                    textId = R.string.tooltip_undo_tip;
                    animationStyleId = R.style.animation_drop_down_up;
                    break;
                case CLEAR_POPUP:
                    backgroundId = R.drawable.cmn_hints_ballon_buttom;
                    textId = R.string.tooltip_hold_to_clear;
                    animationStyleId = R.style.animation_drop_down_up;
                    break;
                case REBET_POPUP:
                    backgroundId = R.drawable.cmn_hints_ballon_buttom;
                    textId = R.string.tooltip_rebate_popup;
                    animationStyleId = R.style.animation_drop_down_down;
                    break;
                case LOW_BET_POPUP:
                    backgroundId = R.drawable.cmn_hints_ballon_buttom;
                    textId = R.string.tooltip_low_bet;
                    animationStyleId = R.style.animation_drop_down_down;
                    break;
                case FAV_POPUP:
                    backgroundId = R.drawable.cmn_hints_ballon_buttom_left;
                    textId = R.string.tooltip_fav_popup_tips;
                    animationStyleId = R.style.animation_drop_down_up;
                    break;
                case SCORECARD_POPUP:
                    backgroundId = R.drawable.cmn_hints_ballon_buttom;
                    textId = R.string.tooltip_scorecards_swiping;
                    animationStyleId = R.style.animation_drop_down_up;
                    break;
                case CHIPS_POPUP:
                    backgroundId = R.drawable.cmn_hints_ballon_buttom_left;
                    textId = R.string.tooltip_chip_selector;
                    animationStyleId = R.style.animation_drop_down_up;
                    break;
                // Only DRAWER_POPUP reaches this branch, because the cases above cover the other
                // nine constants; a constant added to Tooltip without its own case would also land
                // here and get the drawer resources.
                default:
                    //DRAWER_POPUP
                    backgroundId = R.drawable.cmn_hints_ballon_buttom;
                    textId = R.string.tooltip_sliding_drawer_popup;
                    animationStyleId = R.style.animation_drop_down_up;
                    break;
            }
        }
        //should be called after c-tor 
        public TooltipState setCustomPosition(Point pos) {
            this.pos = pos;
            return this;
        }
        
        public TooltipState setCustomAlign(int align) {
            
            this.textAlign = align;
            
            return this;
        }
    }
    
    /**
     * Cancels the pending five-second timer and dismisses the tracked window. toolTipWindow itself
     * is cleared by the dismiss listener set in displayPopUp, not here, and any exception from
     * dismiss is printed and swallowed.
     */
    public void hideTooltip() {

        if(handlerToDisappear != null) {
            handlerToDisappear.removeCallbacks($dismissDialogTimerTask);
        }
        if (toolTipWindow != null) {

            try {
                toolTipWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Returns true at most once per preferencesName and game type: the key is the name with the
     * current game type's string appended, it defaults to true, and it is saved as false when true
     * is returned. Example: name tipChat under game type G reads tipChatG, returns true and stores
     * false, so the next call returns false. Nothing is read or written when
     * UIConfigUtils.showTooltips() is false, and the key stays untouched while
     * com.bralevo.prefs.displayPopUps is true.
     */
    public static boolean shouldShowTooltip(final String preferencesName) {

        boolean appVersionCheck = UIConfigUtils.showTooltips();
        if (appVersionCheck) {
            final String gameType = GameContext.getInstance().getAbstractContext().getGameType().toString();
            Preferences preferences = CommonApplication.getInstance().getUserPreferences();
            boolean shouldBeDisplayed = preferences.getBoolean(preferencesName + gameType, true);
            if (shouldBeDisplayed && !preferences.getBoolean("com.bralevo.prefs.displayPopUps", false)) {
                preferences.saveBoolean(preferencesName + gameType, false);
                return true;
            }
        }
        return false;
    }

    public enum Tooltip {
        CHAT_POPUP,
        TIPS_POPUP,
        UNDO_POPUP,
        FAV_POPUP,
        REBET_POPUP,
        DRAWER_POPUP,
        LOW_BET_POPUP,
        CLEAR_POPUP,
        SCORECARD_POPUP,
        CHIPS_POPUP
    }

    /**
     * Does its work only while com.bralevo.prefs.displayPopUps is false; when that flag is true,
     * the window already shown by applyWindowState is neither tracked nor given a timer.
     */
    protected void displayPopUp(AIPopupWindow tempToolTipWindow) {

        if(handlerToDisappear == null){
            handlerToDisappear = new Handler();
        }

        if(!CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.displayPopUps", false)) {

            // Hiding first dismisses the previous tooltip and cancels its timer, so only one timer
            // is pending and only the newest window is tracked.
            hideTooltip();
            // The delay is in milliseconds: the new tooltip is hidden five seconds after it is
            // shown unless hideTooltip runs earlier.
            handlerToDisappear.postDelayed($dismissDialogTimerTask, 5000);

            if (tempToolTipWindow != null) {

                toolTipWindow = tempToolTipWindow;
                // The listener sets toolTipWindow to null on any dismissal, whether by the timer,
                // by hideTooltip or by the window itself; it does not check which window is being
                // tracked at that moment.
                tempToolTipWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TooltipManager.this.toolTipWindow = null;
                    }
                });
            }
        }
    }
}
