package com.bralevo.live.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs its task once: when all of its named conditions are satisfied, or with "any" when the first
 * one is. A timeout condition is satisfied by itself after the given time.
 */
public class ConditionalTask {

    private final boolean any;
    private final Runnable task;
    private final Set<String> conditions = new HashSet<>();
    private boolean executed;
    private int timeoutCount;

    public ConditionalTask(boolean any, Runnable task) {
        this.any = any;
        this.task = task;
    }

    public synchronized void addCondition(String condition) {
        conditions.add(condition);
    }

    public void addTimeoutCondition(long timeoutMillis) {
        final String condition;
        synchronized (this) {
            condition = "TIMEOUT_CONDITION_" + (timeoutCount++);
            addCondition(condition);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onConditionSatisfied(condition);
            }
        }, timeoutMillis);
    }

    public void onConditionSatisfied(String condition) {
        synchronized (this) {
            boolean satisfied = conditions.remove(condition);
            if (executed || !(any ? satisfied : conditions.isEmpty())) {
                return;
            }
            executed = true;
        }
        task.run();
    }

    public synchronized boolean isExecuted() {
        return executed;
    }
}
