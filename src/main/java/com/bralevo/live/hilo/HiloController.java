/*
 * Hi-Lo game controller. After the base handling of each event, it refreshes bet highlights, turns
 * collect and skip clicks into bet manager calls, and reports stake timeouts as an error message.
 * It also resets the stake mode to bet-all when a table is joined. The sliding drawer opens when
 * betting starts and closes when it ends, both posted to the handler. The drawer is looked up once
 * in the constructor, so the activity's views must exist by then.
 */
package com.bralevo.live.hilo;

import com.bralevo.live.R;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.HiloDropRect;
import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.hilo.bets.StakeBettingMode;
import com.bralevo.live.hilo.views.HiloSlidingDrawer;
import com.bralevo.live.logic.AbstractGameController;
import com.bralevo.live.logic.Event;
import com.bralevo.live.utils.IUpdatable;

public class HiloController extends AbstractGameController<HiloTablePosition, HiloDropRect> {

    private HiloActivity activity;
    /**
     * May be null if the layout has no sliding_drawer; both betting callbacks check for that.
     */
    private HiloSlidingDrawer slider;

    public HiloController(HiloBetManager betManager, HiloActivity activity) {
        super(betManager);
        this.activity = activity;
        slider = (HiloSlidingDrawer) activity.findViewById(R.id.sliding_drawer);
    }

    @Override
    protected void handleEvent(Event<?> event, Object eventData) {
        // The base controller sees every event first; the Hi-Lo reactions follow.
        super.handleEvent(event, eventData);
        switch (event.getType()) {
            case ON_CHIP_SELECTED:
                ((HiloBetManager) betManager).updateHighlights();
                break;
            case ON_BETS_CONFIRMED:
                ((HiloBetManager) betManager).updateHighlights();
                // Confirmation also refreshes the active bet places and bets, not just the
                // highlights.
                eventQueue.postUiUpdate(IUpdatable.State.ACTIVE_BET_PLACES);
                eventQueue.postUiUpdate(IUpdatable.State.BETS);
                break;
            case BUTTON_CLICKED:
                switch (Event.EVENT_BUTTON_CLICKED.getValue(eventData)) {
                    case COLLECT_SOME:
                        ((HiloBetManager) betManager).collectSome();
                        break;
                    case COLLECT_ALL:
                        ((HiloBetManager) betManager).collectAll();
                        break;
                    case SKIP:
                        ((HiloBetManager) betManager).skip();
                        break;
                }
                break;
            case SHOW_STAKE_TIMEOUT:
                // The timeout value fills the placeholder of the stake-removal message, which is
                // posted as an error dialog event.
                int value = Event.EVENT_SHOW_STAKE_TIMEOUT.getValue(eventData);
                eventQueue.postEvent(
                        Event.EVENT_DIALOG_ERROR_SHOW_STRING,
                        activity.getResources().getString(R.string.message_error_stake_will_be_removed, value)
                );
                break;
            case ON_TABLE_JOINED:
                JoinTableInfo info = Event.EVENT_ON_TABLE_JOINED.getValue(eventData);
                HiloContext context = activity.getGameContext();
                // Every table join resets the mode to BET_ALL, which also notifies the bindings on
                // the context.
                context.setStakeBettingMode(StakeBettingMode.BET_ALL);
                break;
        }
    }

    @Override
    protected void doCleanup() {
        super.doCleanup();
        // The bet manager's state is cleared as part of cleanup.
        betManager.clearOnLogout();
    }

    @Override
    protected void onStartBetting() {
        super.onStartBetting();
        eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
        // Posted so the drawer animation runs on the handler's thread after this call returns;
        // opening is skipped when already open.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (slider != null && !slider.isOpened()) {
                    slider.animateOpen();
                }

            }
        });
    }

    @Override
    protected void onEndBetting() {
        super.onEndBetting();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Closing is skipped when the drawer is absent or already closed.
                if (slider != null && slider.isOpened()) {
                    slider.animateClose();
                }
            }
        });
    }
}
