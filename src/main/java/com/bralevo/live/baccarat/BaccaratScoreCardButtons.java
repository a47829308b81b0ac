/*
 * Blinks a pending result in the shared BaccaratMini history while a score card button is held. A
 * press schedules a step every 500 ms on a single-thread scheduler, and each step is handed to the
 * UI thread. Each step either appends the button's result to the history or removes it again, then
 * posts a HISTORY update. From the seventh removal on, every step also posts SCORE_CARD_BLINK with
 * false. Releasing the button cancels the task and takes the temporary entry back out.
 * handleButtonClick must run before cancelBlinking, because it sets context and scheduledFuture.
 */
package com.bralevo.live.baccarat;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.baccarat.ui.adapters.BCRScoreCard;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BaccaratScoreCardButtons {
    public boolean isPlayerPressed;
    public boolean isBankerPressed;
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * True while the temporary entry is the last element of the history, so removeLast only ever
     * drops what this class added.
     */
    private boolean isVisible;
    private ScheduledFuture scheduledFuture;
    public static final int PERIOD_MILLIS = 500;
    public static final int BLINK_NUMBER = 7; // number of hide steps after which the blinking is reported as finished
    /**
     * Counts hide steps only, so a full blink cycle adds one.
     */
    private int counter = 0;
    private BaccaratContext context;
    private int result;

    private Runnable startBlinking = new Runnable() {
        @Override
        public void run() {
            // cancel(false) does not stop a step already queued on the UI thread, so a step that
            // runs after cancelling returns without touching the history.
            if (scheduledFuture != null && scheduledFuture.isCancelled()) {
                return;
            }
            if (isVisible) {
                context.getHistory().removeLast();
                isVisible = false;
                counter++;
            } else {
                context.getHistory().add(result);
                isVisible = true;
            }
            CommonApplication.getInstance().getEventQueue().postUiUpdate(IUpdatable.State.HISTORY, true);
            // This is not capped, so once the limit is reached, every later step posts the
            // finished event again until the task is cancelled.
            if (counter >= BLINK_NUMBER) {
                CommonApplication.getInstance().getEventQueue().postUiUpdate(IUpdatable.State.SCORE_CARD_BLINK, false);
            }
        }
    };

    public void setPressed(boolean isPressed, BCRScoreCard.ScoreCardColor scoreCardColor) {
        if (scoreCardColor == BCRScoreCard.ScoreCardColor.BLUE) {
            isPlayerPressed = isPressed;
        } else if (scoreCardColor == BCRScoreCard.ScoreCardColor.RED) {
            isBankerPressed = isPressed;
        }
    }

    public void handleButtonClick(boolean isPressed, BCRScoreCard.ScoreCardColor scoreCardColor) {
        context = (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
        // Stored for the next show step, so pressing another color while blinking switches the
        // result being shown.
        result = scoreCardColor.result;
        setPressed(isPressed, scoreCardColor);
        if (isPressed) {
            // Only one periodic task exists at a time, so a second press while blinking reuses the
            // running task.
            if (scheduledFuture == null || scheduledFuture.isDone()) {
                scheduledFuture = scheduler.scheduleAtFixedRate(() -> Utils.runOnUiThread(startBlinking), 0, PERIOD_MILLIS,
                TimeUnit.MILLISECONDS);
                    }
            } else {
                if (!scheduledFuture.isCancelled()) {
                    cancelBlinking();
                }
            }
        }

    public void cancelBlinking() {
        scheduledFuture.cancel(false);
        // Resetting the counter gives the next press the full seven hides before it reports
        // finished.
        counter = 0;
        // Removing a visible entry restores the history to its real results before the final
        // redraw.
        if (isVisible) {
            context.getHistory().removeLast();
            isVisible = false;
        }
        CommonApplication.getInstance().getEventQueue().postUiUpdate(IUpdatable.State.HISTORY, false);
    }
}
