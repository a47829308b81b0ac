/*
 * Runs an UrgentTask on a new thread and waits at most a timeout for its result, turning a late,
 * failed or null result into TimeoutException.
 */
package com.bralevo.live.network;

import java.util.concurrent.TimeoutException;

/*
 * A class to perform long tasks while waiting only a given amount of time for them to complete
 */
public class ImpatientTaskPerformer<T> {
    Object mutex = new Object();

    public T perform(UrgentTask<T> task, long timeout) throws TimeoutException {
        Task t = new Task(task);
        synchronized (mutex) {
            // The thread starts while mutex is held, so its notifyAll cannot run before wait
            // releases the lock, and the wake-up is not lost. A timeout of 0 waits without limit.
            t.start();
            try {
                mutex.wait(timeout);
            } catch (InterruptedException e) {
                throw new TimeoutException();
            }
        }
        T result = t.getResult();
        // Null covers a task that has not finished, one that threw and one that returned null; all
        // three end here, and the thread is interrupted.
        if (result == null) {
            t.interrupt();
            throw new TimeoutException();
        }
        return result;
    }

    class Task extends Thread {
        T result;
        UrgentTask<T> task;

        public Task(UrgentTask<T> task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                result = task.perform();
            } catch (Exception e) {
            }
            synchronized (mutex) {
                mutex.notifyAll();
            }
        }

        public T getResult() {
            return result;
        }
    }

    public interface UrgentTask<T> {
        T perform();
    }
}
