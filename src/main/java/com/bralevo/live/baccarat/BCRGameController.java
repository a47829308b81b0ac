/*
 * Reacts to game events for the baccarat table after the base controller has handled them. Video
 * start marks the overlay visible, and baccarat digital overlay events refresh it. Confirmed bets
 * and the start or end of betting refresh the available bottom actions, and card overlay events
 * redraw the cards. A layout change forces a full UI refresh. doCleanup resets the mini-baccarat
 * context's history, maximized scorecard, highlights and dealt cards.
 */
package com.bralevo.live.baccarat;

import com.bralevo.live.baccarat.ui.views.BCRBetsDeskView;
import com.bralevo.live.core.api.BCRDigitalOverlay;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.AbstractGameController;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.activity.BaccaratActivity;
import com.bralevo.live.ui.views.AbstractDropRectView;
import com.bralevo.live.utils.IUpdatable;

public class BCRGameController extends AbstractGameController<BaccaratPlayerPosition, BCRDropRect> {
    private static final String TAG = "BCRGameController";

    /**
     * Set on video start and not reset in this class; it decides whether a layout change also
     * refreshes the overlay.
     */
    private boolean mOverlayVisible;

    private BCRBetsDeskView betDeskView;
    private final BCRBetManager betManager;

    public BCRGameController(BCRBetManager betMgr, BaccaratActivity activity) {
        super(betMgr);

        this.betManager = betMgr;
    }

    @Override
    protected void handleEvent(Event<?> event, Object eventData) {
        // The base controller handles the event first, and then the baccarat cases below run.
        super.handleEvent(event, eventData);
        
        switch (event.getType()) {
            case VIDEO:
                switch (Event.EVENT_VIDEO.getValue(eventData)) {
                    case ON_START:
                        showOverlay();
                        break;
                }
                break;
            case ON_DIGITAL_OVERLAY:
                final DigitalOverlay overlay = Event.EVENT_ON_DIGITAL_OVERLAY.getValue(eventData);
                // Overlay events for other game types are ignored.
                if (overlay instanceof BCRDigitalOverlay) {
                    updateOverlay();
                }
                break;
            case ON_BETS_CONFIRMED:
                updateBottomViewActions();
                break;
            case SHOW_CARDS_OVERLAY:
                eventQueue.postUiUpdate(IUpdatable.State.CARDS);
                break;
        }
    }

    private void updateBottomViewActions() {
        eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
    }

    @Override
    protected void onStartBetting() {
        super.onStartBetting();
        updateBottomViewActions();
    }

    @Override
    protected void onEndBetting() {
        super.onEndBetting();
        updateBottomViewActions();
    }

    private void showOverlay() { 
        mOverlayVisible = true;
        updateOverlay();
    }

    public void onActivityLayoutChanged(BaccaratActivity activity) {
        eventQueue.postUiUpdate(IUpdatable.State.ALL);
        
        if (mOverlayVisible) {
            updateOverlay();
        }
    }

    private void updateOverlay() {
        if (mOverlayVisible) {}
    }

    @Override
    protected void doCleanup() {
        super.doCleanup();

        // The context is looked up by the BaccaratMini type and cast, so the registered context
        // for that type must be a BaccaratContext.
        BaccaratContext context = (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
        context.getHistory().clear();
        // Resets to NO_SCORECARD_SELECTED (-1), meaning no scorecard is maximized.
        context.setMaximizedScorecard(BaccaratContext.NO_SCORECARD_SELECTED);

        for (BCRDropRect dropRect : context.getBetManager().getPlacesList()) {
            dropRect.setHighlightType(AbstractDropRectView.HighlightType.NONE);
            // Only PLAYER and BANKER places hold cards; clearCards skips the rest.
            dropRect.clearCards();
        }
    }
}
