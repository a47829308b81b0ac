/*
 * Holds the bindable state of the roulette screen: the view mode, auto-switch lock, camera switch
 * button, last bets, current desk, complete-bets state and one limit popup. Most setters store the
 * value and notify data binding through the BR id, while setSwitchButtonChecked and setLastBets
 * only store. Desk changes are also sent to ApplicationTracking. Popup changes are posted on the
 * application event queue instead of through binding. reset restores the defaults for a new
 * context.
 */
package com.bralevo.live.roulette.model;

import android.databinding.Bindable;
import android.graphics.Color;
import android.os.Handler;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.roulette.DeskType;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.CommonViewModel;

public class RouletteViewModel extends CommonViewModel {
    public static final int DEFAULT_TABLE_COLOR = Color.parseColor("#247d31");

    public static enum ViewMode {
        BETTING,
        GAME
    }
    @Bindable
    private ViewMode viewMode = ViewMode.BETTING;
    @Bindable
    private boolean viewModeAutoSwitchLocked;
    private boolean switchButtonChecked;
    private BetGroup<RouletteTablePosition> lastBets;

    public boolean isViewModeAutoSwitchLocked() {
        return viewModeAutoSwitchLocked;
    }

    public boolean isSwitchButtonChecked() {
        return switchButtonChecked;
    }

    public void setViewModeAutoSwitchLocked(boolean viewModeAutoSwitchLocked) {
        this.viewModeAutoSwitchLocked = viewModeAutoSwitchLocked;
        notifyPropertyChanged(BR.viewModeAutoSwitchLocked);
    }

    public void setSwitchButtonChecked(boolean switchButtonChecked) {
        this.switchButtonChecked = switchButtonChecked;
    }

    public void toggleViewModeAutoSwitchLocked() {
        setViewModeAutoSwitchLocked(!viewModeAutoSwitchLocked);
    }

    public void toggleSwitchCameraButton() {
        setSwitchButtonChecked(!switchButtonChecked);
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
        notifyPropertyChanged(BR.viewMode);
    }

    public void toggleViewMode(){
        setViewMode(viewMode == ViewMode.BETTING ? ViewMode.GAME : ViewMode.BETTING);
    }

    public BetGroup<RouletteTablePosition> getLastBets() {
        return lastBets;
    }

    public void setLastBets(BetGroup<RouletteTablePosition> lastBets) {
        this.lastBets = lastBets;
    }

    @Bindable
    private DeskType currentDesk = DeskType.REGULAR;

    public DeskType getCurrentDesk() {
        return currentDesk;
    }

    public void setCurrentDesk(DeskType currentDesk) {
        // The table name is read up front to tag either tracking event.
        String table = GameContext.getInstance().getCurrentTableName();

        // Tracking fires only on an actual change: first the old desk's close event, then the new
        // desk's open event, and only for NEIGHBORS or SPECIAL. For example, NEIGHBORS to SPECIAL
        // sends CLOSE_NEIGHBORS then OPEN_SPECIAL, while REGULAR to REGULAR sends nothing but is
        // still notified below.
        if (currentDesk != this.currentDesk) {
            switch (this.currentDesk) {
                case NEIGHBORS:
                    ApplicationTracking.track(ApplicationTracking.CLOSE_NEIGHBORS, table);
                    break;
                case SPECIAL:
                    ApplicationTracking.track(ApplicationTracking.CLOSE_SPECIAL, table);
                    break;
                default:
					/*
					ignore
					 */
            }

            switch (currentDesk) {
                case NEIGHBORS:
                    ApplicationTracking.track(ApplicationTracking.OPEN_NEIGHBORS, table);
                    break;
                case SPECIAL:
                    ApplicationTracking.track(ApplicationTracking.OPEN_SPECIAL, table);
                    break;
                default:
					/*
					ignore
					 */
            }
        }

        this.currentDesk = currentDesk;
        notifyPropertyChanged(BR.currentDesk);
    }

    public enum CompleteBetsState {
        DEFAULT,
        COMPLETE,
        HALF_COMPLETE;
    }
    @Bindable
    private CompleteBetsState completeBetsState = CompleteBetsState.DEFAULT;

    public void setCompleteBetsState(CompleteBetsState state){
        completeBetsState = state;
        notifyPropertyChanged(BR.completeBetsState);
    }

    public CompleteBetsState getCompleteBetsState() {
        return completeBetsState;
    }

    @Override
    public void reset(AbstractContext context) {
        super.reset(context);
        setViewMode(ViewMode.BETTING);
        // The lock's starting state comes from the application config feature flag.
        setViewModeAutoSwitchLocked(CommonApplication.getInstance().getConfig().features.defaultStateForLockButton);
        switchButtonChecked = true;
        lastBets = null;
        // These two fields are assigned directly rather than through their setters, so no tracking
        // event is sent and no change notification is raised for them.
        currentDesk = DeskType.REGULAR;
        completeBetsState = CompleteBetsState.DEFAULT;
    }

    @Override
    protected int getDefaultTableColor() {
        return DEFAULT_TABLE_COLOR;
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs it, so this object
     * must be created on a thread with a Looper, and the delayed hide runs there.
     */
    private Handler handler = new Handler();
    /**
     * Clears the popup only if one is showing, so an empty state posts no extra event.
     */
    private final Runnable hidePopupRunnable = new Runnable() {
        @Override
        public void run() {
            if(popupInfo != null){
                popupInfo = null;
                notifyShowPopup();
            }
        }
    };

    public static class PopupInfo{

        public enum PopupType{
            TABLE_LIMIT,
            POSITION_LIMIT
        }

        public final RouletteTablePosition position;
        public final String message;
        public final PopupType type;

        public PopupInfo(RouletteTablePosition position, String message, PopupType type) {
            this.position = position;
            this.message = message;
            this.type = type;
        }
    }

    /**
     * Changes reach listeners through notifyShowPopup on the event queue, not through
     * notifyPropertyChanged.
     */
    @Bindable
    private PopupInfo popupInfo;

    /**
     * Posts the current popup, which is null once the popup has been cleared.
     */
    private void notifyShowPopup(){
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_UNDERLIMIT_TOOLTIP, popupInfo);
    }

    /**
     * The only change refused is a TABLE_LIMIT popup while a POSITION_LIMIT popup is showing. A
     * null info always clears, a popup of the same type replaces the shown one, and any popup
     * replaces a TABLE_LIMIT popup.
     */
    public void showPopup(PopupInfo info){
        // Not allow to override currently showing overlimit message
        if(popupInfo == null || info == null
                || popupInfo.type == info.type || popupInfo.type != PopupInfo.PopupType.POSITION_LIMIT) {

            popupInfo = info;
            notifyShowPopup();

            // A null info leaves any pending hide in place, and when that hide runs it finds no
            // popup and posts nothing.
            if (info != null) {
                switch (info.type){
                    case POSITION_LIMIT:
                        // Hide yourself after 3 sec
                        handler.removeCallbacks(hidePopupRunnable);
                        // Restarting the timer gives each new position-limit popup a full 3000 ms.
                        handler.postDelayed(hidePopupRunnable, 3000);
                        break;
                    case TABLE_LIMIT:
                        // Cancels a pending hide left by a position-limit popup, so the
                        // table-limit popup stays until something hides it.
                        handler.removeCallbacks(hidePopupRunnable);
                        break;
                }
            }
        }
    }

    /**
     * Cancels the pending hide and runs it at once, so the popup is cleared and posted
     * immediately.
     */
    public void hidePopup(){
        handler.removeCallbacks(hidePopupRunnable);
        hidePopupRunnable.run();
    }

    public PopupInfo getPopupInfo() {
        return popupInfo;
    }

    /**
     * This and hideTableLimitPopup clear the popup only when it has the named type, so a popup of
     * the other type stays up.
     */
    public void hidePositionPopup(){
        if(popupInfo != null && popupInfo.type == PopupInfo.PopupType.POSITION_LIMIT){
            popupInfo = null;
            notifyShowPopup();
        }
    }
    public void hideTableLimitPopup(){
        if(popupInfo != null && popupInfo.type ==  PopupInfo.PopupType.TABLE_LIMIT){
            popupInfo = null;
            notifyShowPopup();
        }
    }
}
