/*
 * Runs delayed tasks on the Handler of the thread that created the scheduler and keeps a list of
 * the tasks still pending, so they can be flushed at once or dropped. A task with no positive
 * delay runs right away inside schedule and is never tracked.
 */
package com.bralevo.live.utils;

import android.os.Handler;

import java.util.LinkedList;

public class Scheduler {

	public static final String TAG = Scheduler.class.getSimpleName();

	private final LinkedList<ScheduledRunnable> queue;
	private final Handler handler;

	public Scheduler() {
		queue = new LinkedList<ScheduledRunnable>();
		handler = new Handler();
	}

	public void schedule(Runnable runnable, long delayMillis) {
		if (delayMillis > 0) {
			ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable);
			queue.add(scheduledRunnable);
			handler.postDelayed(scheduledRunnable, delayMillis);
		} else {
			runnable.run();
		}
	}

	public void deliverAllImmediately() {
		while (!queue.isEmpty()) {
			final ScheduledRunnable runnable = queue.poll();
			runnable.removedFromQueue = true;
			runnable.run();
		}
	}

	public void cancelAll() {
		while (!queue.isEmpty()) {
			final ScheduledRunnable runnable = queue.poll();
			runnable.removedFromQueue = true;
			runnable.delivered = true;
			handler.removeCallbacks(runnable);
		}
	}

	/**
	 * delivered keeps a task from running twice, whether the handler or deliverAllImmediately runs
	 * it first. removedFromQueue stops run from searching the queue once the task has already been
	 * polled out.
	 */
	private class ScheduledRunnable implements Runnable {
		private final Runnable runnable;

		private boolean delivered;
		private boolean removedFromQueue;

		private ScheduledRunnable(Runnable runnable) {
			delivered = false;
			removedFromQueue = false;
			this.runnable = runnable;
		}

		@Override
		public void run() {
			if (!delivered) {
				runnable.run();
			}
			delivered = true;
			if (!removedFromQueue) {
				queue.remove(this);
				removedFromQueue = true;
			}
			handler.removeCallbacks(this);
		}
	}
}
