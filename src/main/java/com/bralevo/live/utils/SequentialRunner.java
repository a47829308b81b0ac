/*
 * Runs asynchronous actions one at a time, in the order they were submitted. run() starts an
 * action at once while the runner is IDLE and otherwise queues it. Each action gets a Callback
 * that calls afterRun, which starts the next queued action or returns the runner to IDLE. block()
 * holds the queue until the Callback it returns fires, and clear() drops every queued action.
 * Every state change is reported to the optional StateListener.
 */
package com.bralevo.live.utils;

import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class SequentialRunner {

    public static final String TAG = SequentialRunner.class.getSimpleName();

    /**
     * Pending actions, oldest first, with at most one entry per id, because run() drops any older
     * entry before adding.
     */
    private final List<ActionHolder> queue = new LinkedList<>();
    private State state = State.IDLE;

    private StateListener stateListener;

    /**
     *
     * @param id - uniquie id between all understood commands. if there is already a command with this id which is not yet finished, new command will replace previous!
     * @param action
     */
    public void run(@IntRange(from = 0, to = Long.MAX_VALUE) int id, @Nullable Action action) {
        ActionHolder ah = new ActionHolder(id, action);
        if (state == State.IDLE) {
            doRun(ah);
        } else {
            // Walks backwards so a removal does not shift the indices still to be checked; only
            // queued entries are replaced, so an action already running with the same id still
            // finishes.
            for (int i = queue.size() - 1; i >= 0; i--) {
                if (queue.get(i).id == id) {
                    queue.remove(i);
                }
            }
            Log.d(TAG, String.format("Action %d added to queue, state: %s", id, state));
            queue.add(ah);
        }
    }

    public Callback block() {
        Log.d(TAG, "runner is blocked!, state was " + state);
        setState(State.BLOCKED);
        // Releasing the block resumes the queue as if an action had finished, with -1 as the id
        // shown in the log.
        return () -> {
            setState(State.RUNNING);
            afterRun(-1);
        };
    }

    public void clear() {
        setState(State.IDLE);
        queue.clear();
    }

    private void doRun(ActionHolder actionId) {
        Log.d(TAG, "Running action: " + actionId.id + "...");
        setState(State.RUNNING);
        if (actionId.action == null) {
            afterRun(actionId.id);
            return;
        }
        // If the action calls its callback synchronously, the next action starts inside this call,
        // so a chain of such actions nests calls on the stack.
        actionId.action.run(() -> afterRun(actionId.id));
    }

    private void afterRun(int id) {
        if (queue.isEmpty()) {
            Log.d(TAG, String.format("Action %d finished, runner become idle", id));
            if (state == State.RUNNING) {
                setState(State.IDLE); // when queue is idle and state is blocked - it will stay 'forever' blocked until 'cleared'
            }
        } else if (state != State.BLOCKED) {
            ActionHolder ah = queue.remove(0);
            Log.d(TAG, String.format("Action %d finished, pulling action %d from queue, size=%d, state: %s", id, ah.id, queue.size(), state));
            doRun(ah);
        }
    }

    private void setState(State state) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public enum State {
        IDLE, RUNNING, BLOCKED
    }

    public interface Action {
        void run(Callback callback);
    }

    public interface Callback {
        void onRunFinished();
    }

    public interface StateListener {
        void onStateChanged(State state);
    }

    private static class ActionHolder {
        final int id;
        final Action action;

        private ActionHolder(int id, Action action) {
            this.id = id;
            this.action = action;
        }
    }
}
