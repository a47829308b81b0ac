/*
 * Estimates the offset between the server clock and the device clock from repeated time-sync round
 * trips. startSyncing sends the first request, and each response computes one (latency, delta)
 * sample, stores it and schedules the next request on a fresh Timer. While fewer than five samples
 * exist, the next request follows after 100 ms; after that it follows every 30 s, and the working
 * delta becomes the mean delta of the samples whose latency lies near the median.
 * getSynchronizedTime and getServerTime convert timestamps with that delta, and stopSyncing
 * cancels the timer and discards all samples.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.util.Pair;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.proto.user.TimeResponse;
import com.bralevo.live.utils.Utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

public class TimeSynchronizer extends AbstractResponseHandler {
    public static final int DELAY = 30000;
    public static final int INITIAL_DELAY = 100;
    private static final int MAX_SIZE = 10;
    private static final int MIN_SIZE = 5;

    private final EventQueue eventQueue;

    /**
     * Samples as (latency, delta) in milliseconds, oldest first, capped at MAX_SIZE.
     */
    private final LinkedList<Pair<Long, Long>> results = new LinkedList<>();
    private Timer currentTimer;
    /**
     * Server clock minus client clock in ms; 0 before the first response and after stopSyncing.
     */
    private final AtomicLong currentDelta = new AtomicLong(0L);
    private volatile boolean ignoreNextResult = false;
    /**
     * True while a timer-sent request awaits its response; restartSync reads it to decide whether
     * a stale reply will arrive.
     */
    private volatile boolean syncRequested = false;

    public TimeSynchronizer(APIFactory apiFactory, EventQueue eventQueue) {
        super(apiFactory);
        this.eventQueue = eventQueue;
    }

    public void onTimeSyncResponse(TimeResponse response) {
        if (ignoreNextResult) {
            // only the response of the request pending during restart is dropped
            ignoreNextResult = false;
            return;
        }

        long serverTime = response.serverTime;
        long oldClientTime = response.clientTime;
        long newClientTime = System.currentTimeMillis();
        // Half the round trip, assuming the outbound and return legs take equal time.
        long latency = (newClientTime - oldClientTime) / 2;
        // The server stamped its time at about the midpoint of the round trip, e.g. request at
        // 1000, reply at 1200, server 5150 gives latency 100 and delta 5150 - 1100 = 4050.
        long delta = serverTime - (oldClientTime + newClientTime) / 2;

        Utils.logD("live 2 timesync", String.format("\nServer time           %d," +
                        "\nclient request   time %d," +
                        "\nclient response  time %d\n" +
                        "latency %d, delta %d",
                serverTime, oldClientTime, newClientTime, latency, delta)
        );

        results.add(new Pair<>(latency, delta));
        // The first sample is used directly so conversions have a value before MIN_SIZE samples
        // allow averaging.
        if (results.size() == 1) {
            currentDelta.set(delta);
        }

        // One sample is added per call, so dropping the single oldest keeps at most MAX_SIZE.
        if (results.size() > MAX_SIZE) {
            results.poll();
        }

        // A reply has arrived, so no timer-sent request is pending until the next timer fires.
        syncRequested = false;
        if (results.size() < MIN_SIZE) {
            syncAfter(INITIAL_DELAY);
        } else {
            syncAfter(DELAY);
            long mean = SyncUtils.getMean(results);
            currentDelta.set(mean);
            syncRequested = false;
        }
    }

    public long getDelta() {
        return currentDelta.get();
    }

    /**
     * Cancels any pending timer so only one future request is scheduled; a new Timer is needed
     * because a cancelled java.util.Timer cannot schedule again.
     */
    private void syncAfter(long delay) {
        if (currentTimer != null) {
            currentTimer.cancel();
            currentTimer.purge();
        }

        currentTimer = new Timer();
        currentTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Set before sending, so a restart that happens while the reply is in flight marks
                // that reply to be ignored.
                syncRequested = true;
                apiFactory.getNewLiveApi().requestTimeSync();
            }
        }, delay);
    }

    public void startSyncing() {
        apiFactory.getNewLiveApi().requestTimeSync();
    }

    public void stopSyncing() {
        if (currentTimer != null) {
            currentTimer.cancel();
            currentTimer.purge();
        }

        results.clear();
        currentDelta.set(0);
    }

    public void restartSync() {
        // A reply to a request sent before the restart would mix old timing into the new sample
        // set, so it is flagged to be dropped.
        if (syncRequested) {
            ignoreNextResult = true;
        }
        stopSyncing();
        startSyncing();
    }

    /**
     *
     * @param serverTime       server time
     * @return                 local version of given server time
     */
    public long getSynchronizedTime(long serverTime) {
        // Client time of a server timestamp, e.g. with delta 4050, server 10000 maps to 5950.
        return serverTime - currentDelta.get();
    }

    public long getServerTime(long clientTime) {
        return currentDelta.get() + clientTime;
    }

    public long getLatency() {
        // Latency of the newest sample, or 0 when none have been collected.
        return results.isEmpty() ? 0 : results.getLast().first;
    }

    public static class SyncUtils {
        /**
         *
         * @param data              list of pair(latency, delta)
         * @return                  calculates mean delta, without outliers by latency
         */
        public static long getMean(LinkedList<Pair<Long, Long>> data) {
            // Latency is used as a quality gate: samples whose round trip strays far from the
            // typical one give a less reliable delta and are left out of the mean.
            long[] latencies = getLatencies(data);
            float median = getMedian(latencies);
            float dev = getDeviation(latencies);

            Collection<Pair<Long, Long>> filtered = getFiltered(data, median, dev);

            long mean = 0;
            for (Pair<Long, Long> r : filtered) {
                mean += r.second;
            }
            // Integer division truncates toward zero.
            mean /= filtered.size();

            Utils.logD("live 2 timesync", "Current data: " + Arrays.toString(getLatencies(data)));
            Utils.logD("live 2 timesync", String.format(
                    "\nMedian %.2f, deviation %.2f, " +
                            "excluded %d values\nMean = %d", median, dev, data.size() - filtered.size(), mean
            ));

            return mean;
        }

        /**
         * Keeps pairs whose latency is within dev of median; it works on the original pairs
         * because the sorted latency array has lost their link to the deltas.
         */
        public static Collection<Pair<Long, Long>> getFiltered(LinkedList<Pair<Long, Long>> data, final float median, final float dev) {
            return Utils.filter(data, new Utils.Filter<Pair<Long, Long>>() {
                @Override
                public boolean apply(Pair<Long, Long> item) {
                    return Math.abs(item.first - median) <= dev;
                }
            });
        }

        /**
         * Returns a new sorted array of latencies; the input list order is untouched.
         */
        public static long[] getLatencies(LinkedList<Pair<Long, Long>> results) {
            long[] arr = new long[results.size()];
            int i = 0;
            for (Pair<Long, Long> r : results) {
                arr[i++] = r.first;
            }
            Arrays.sort(arr);

            return arr;
        }

        public static float getMedian(long[] sortedData) {
            int len = sortedData.length;
            // Odd length takes the middle element; even length averages the two middle ones, e.g.
            // [10, 11, 12, 13] gives 11.5.
            return len % 2 == 1
                    ? sortedData[len / 2]
                    : (sortedData[len / 2 - 1] + sortedData[len / 2]) / 2F;
        }

        /**
         * Sample standard deviation (n - 1 divisor), e.g. latencies 10, 11, 12, 13, 50 give mean
         * 19.2 and deviation about 17.25, so with median 12 only 50 falls outside the filter.
         */
        public static float getDeviation(long[] sortedData) {
            float average = 0F;

            for (long entry : sortedData) {
                average += entry;
            }
            average /= sortedData.length;

            float acc = 0F;
            for (long d : sortedData) {
                acc += Math.pow(d - average, 2);
            }

            return (float) Math.sqrt(acc / (sortedData.length - 1));
        }
    }
}
