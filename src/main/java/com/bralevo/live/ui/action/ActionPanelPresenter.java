/*
 * Links the action panel view to a type-specific manager and to the application event queue. The
 * constructor picks the manager from the view's actions type. init lays out the buttons once and
 * registers a listener, so round, betting and update events lay them out again. Button presses
 * arrive through doAction and leave as events on the same queue, except spin-and-deal, which calls
 * the live API. stop removes the listener and needs init to have run first.
 */
package com.bralevo.live.ui.action;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;

public class ActionPanelPresenter implements IActionPanelPresenter {

    private IActionPanelView actionPanelView;
    private IActionPanelManager actionPanelManager;
    private EventQueue eventQueue;
    private EventQueue.EventListener eventListener;

    public ActionPanelPresenter(IActionPanelView actionPanelView) {
        this.actionPanelView = actionPanelView;
        // Only the three type constants create a manager; any other value leaves it null, and init
        // needs one.
        switch (actionPanelView.getActionsType()) {
            case ActionPanelFragment.ROULETTE:
                actionPanelManager = new RouletteActionPanelManager(actionPanelView.getGameContext());
                break;
            case ActionPanelFragment.BJ:
                actionPanelManager = new BJActionPanelManager(actionPanelView.getGameContext());
                break;
            case ActionPanelFragment.INSURANCE:
                actionPanelManager = new InsuranceActionPanelManager(actionPanelView.getGameContext());
                break;
        }
    }

    @Override
    public void init() {

        // Buttons are set up before the listener is registered, so the first layout does not wait
        // for an event.
        actionPanelManager.initActionButtons(actionPanelView);

        eventQueue = CommonApplication.getInstance().getEventQueue();
        eventListener = new EventQueue.EventListener() {
            @Override
            public <T> void onEvent(Event<T> event, T data) {
                // Forwards to the private generic handler of the enclosing presenter.
                ActionPanelPresenter.this.onEvent(event, data);
            }
        };
        eventQueue.addListener(eventListener);
    }

    private <T> void onEvent(Event<T> event, T data) {

        // Each listed event rebuilds all buttons from the current game state; every other event is
        // ignored.
        switch (event.getType()) {
            case ACTION_ROUND_START:
            case INSURANCE_ROUND_START:
            case ON_START_BETTING:
            case ON_END_BETTING:
            case AUTO_CONFIRM_ENABLED:
            case UPDATE:
            case ON_EARLY_ACTIONS:
                actionPanelManager.initActionButtons(actionPanelView);
                break;
            default:
                break;
        }

    }

    @Override
    public void doAction(TypeActionButton TypeActionButton) {
        // Bet-editing types post EVENT_BUTTON_CLICKED with a button type, and game moves post
        // EVENT_BJ_ACTION with a pair of the move and true.
        switch (TypeActionButton) {
            case CLEAR:
                eventQueue.postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CLEAR_ALL_BETS);
                break;
            case CONFIRM:
                eventQueue.postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CONFIRM_BETS);
                break;
            case DOUBLE:
                eventQueue.postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.DOUBLE_BET);
                break;
            case REBET:
                eventQueue.postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.REBET_BET);
                break;
            case UNDO:
                eventQueue.postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.UNDO_LAST_BET);
                break;
            case DOUBLE_GAME:
                eventQueue.postEvent(Event.EVENT_BJ_ACTION, new Pair<BlackJackAction, Boolean>(BlackJackAction.DOUBLE, true));
                break;
            case FOLD:
                eventQueue.postEvent(Event.EVENT_BJ_ACTION, new Pair<BlackJackAction, Boolean>(BlackJackAction.FOLD, true));
                break;
            case HIT:
                eventQueue.postEvent(Event.EVENT_BJ_ACTION, new Pair<BlackJackAction, Boolean>(BlackJackAction.HIT, true));
                break;
            case SPLIT:
                eventQueue.postEvent(Event.EVENT_BJ_ACTION, new Pair<BlackJackAction, Boolean>(BlackJackAction.SPLIT, true));
                break;
            case STAND:
                eventQueue.postEvent(Event.EVENT_BJ_ACTION, new Pair<BlackJackAction, Boolean>(BlackJackAction.STAND, true));
                break;
            case INSURANCE:
                eventQueue.postEvent(Event.EVENT_BJ_ACTION, new Pair<BlackJackAction, Boolean>(BlackJackAction.INSURANCE, true));
                break;
            case SKIP:
                eventQueue.postEvent(Event.EVENT_BJ_ACTION, new Pair<BlackJackAction, Boolean>(BlackJackAction.SKIP, true));
                break;
            case SPIN_DEAL:
                // The tap is tracked every time, but the deal request goes out only while the
                // betting round is not over.
                ApplicationTracking.track(ApplicationTracking.TAP_SPIN_DEAL, GameContext.getInstance().getCurrentTableName());
                if(!GameContext.getInstance().isBettingRoundOver()){
                    CommonApplication.getInstance().getLiveAPI().requestSpinAndDeal();
                }
            default:
                break;
        }

    }

    @Override
    public void initActionViewParameters(int orientation, ActionButton ...actionButtons) {
    }

    @Override
    public void stop() {
        // The queue is fetched only in init, so stop must come after init.
        eventQueue.removeListener(eventListener);
    }

}
