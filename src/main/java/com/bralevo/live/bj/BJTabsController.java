/*
 * Builds the blackjack player-seat tabs and shows each seat's latest action icon for a short time.
 * The constructor creates one view model per seat, and `initTabs` binds each model to an inflated
 * tab view. A tap on a tab is turned into a tab-clicked event on the shared event queue.
 * `eventListener` takes player-action events, sets the icon on the matching seat's model and
 * schedules its removal on the main thread. One pending hide task is kept per seat, so a newer
 * action replaces an older timer.
 */
package com.bralevo.live.bj;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.model.BJTabViewModel;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.databinding.BjkPlayerTabBinding;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.Pair;

import java.util.HashMap;
import java.util.Map;

public class BJTabsController {
    public static final int ACTION_DISPLAY_DELAY_MILLIS = 3000;
    private final BJContext bjContext;
    /**
     * One view model per seat, shared between the tab bindings and the action listener so both
     * touch the same model.
     */
    private final Map<Seat, BJTabViewModel> viewModelData;
    /**
     * Bound to the main looper, so hide tasks run on the UI thread whichever thread delivered the
     * event.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Seat, Runnable> pendingHideTasks = new HashMap<>();

    public BJTabsController(BJContext bjContext) {
        this.bjContext = bjContext;
        viewModelData = new HashMap<>();
        for (Seat seat : bjContext.seats) {
            // The last argument is true only for the plain Blackjack game type, and false for any
            // other type.
            viewModelData.put(seat, new BJTabViewModel(bjContext, seat, bjContext.getGameType() == GameType.Blackjack));
        }
    }

    private View createTabView(LayoutInflater inflater, Seat seat) {
        BjkPlayerTabBinding binding = BjkPlayerTabBinding.inflate(inflater);
        binding.setBjContext(bjContext);
        binding.setSeat(seat);
        binding.setModel(viewModelData.get(seat));
        return binding.getRoot();
    }

    public void initTabs(LayoutInflater inflater, ViewGroup playerTabsContainer) {

        // Seats are added in reverse order, so the last seat's tab is the first child of the
        // container. Weight 1 with width 0 splits the width evenly across all tabs.
        for (int i = bjContext.seats.length - 1; i >=0 ; i--) {
            View view = createTabView(inflater, bjContext.seats[i]);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            view.setLayoutParams(lp);
            final int tabNum = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions are 1-based: the tab for seats[0] posts position 1.
                    CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BJ_TAB_CLICKED, PlayerPosition.valueOf(tabNum + 1));
                }
            });
            playerTabsContainer.addView(view);
        }
    }

    public EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            switch (event.getType()) {
                case ON_BJ_PLAYER_ACTION:
                    Pair<PlayerPosition, BlackJackAction> data = Event.EVENT_ON_BJ_PLAYER_ACTION.getValue(eventData);
                    Position position = bjContext.findPosition(data.first);
                    final BJTabViewModel tabViewModel = viewModelData.get(position.getSeat());
                    // Cancelling the seat's earlier hide task keeps an old timer from clearing the
                    // new icon. For example, actions at 0 s and 1 s keep the icon visible until 4
                    // s, not 3 s.
                    Runnable previousHide = pendingHideTasks.remove(position.getSeat());
                    if (previousHide != null) {
                        handler.removeCallbacks(previousHide);
                    }
                    tabViewModel.setActionIconFrom(data.second);
                    // hide the action icon again after a short delay
                    Runnable hideTask = new Runnable() {
                        @Override
                        public void run() {
                            tabViewModel.setActionIcon(null);
                        }
                    };
                    pendingHideTasks.put(position.getSeat(), hideTask);
                    handler.postDelayed(hideTask, ACTION_DISPLAY_DELAY_MILLIS);
                    break;

            }
        }
    };

}
