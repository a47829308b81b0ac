/*
 * Queues text for a PrintWriter onto one background thread, so callers of write(message, listener)
 * do not wait on the stream. Each queued WriteTask prints through the overridable write(String)
 * and then checks the writer's error flag. On the first error it tells the constructor's
 * ErrorListener and shuts down, after which queued and new messages are dropped.
 */
package com.bralevo.live.network;

import java.io.PrintWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class AsyncWriter {
    private ExecutorService executorService;
    private volatile boolean shutdown;
    protected final PrintWriter printWriter;
    private final ErrorListener errorListener;

    public AsyncWriter(PrintWriter printWriter, ErrorListener errorListener) {
        // A single worker keeps messages in the order they were submitted.
        executorService = Executors.newSingleThreadExecutor();
        shutdown = false;

        this.printWriter = printWriter;
        this.errorListener = errorListener;
    }

    public void write(String message, ErrorListener errorListener) {
        if(!shutdown) {
            try {
                executorService.submit(new WriteTask(message));
            } catch (RejectedExecutionException e) {
                // Shut down after the check; the message is dropped.
            }
        }
    }

    public void shutdown() {
        shutdown = true;
        executorService.shutdownNow();
    }

    /**
     * Writes at once on the caller's thread; tasks call it on the worker, and FrontendAsyncWriter
     * overrides it to change the output.
     */
    public void write(String message) {
        printWriter.println(message);
    }

    public class WriteTask implements Runnable {

        private final String message;

        public WriteTask(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            if(!shutdown) {
                write(message);
                if(printWriter.checkError()) {
                    errorListener.onWriteError();
                    shutdown();
                }
            }
        }
    }

    public interface ErrorListener {
        void onWriteError();
    }
}
