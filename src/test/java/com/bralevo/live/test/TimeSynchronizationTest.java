/*
 * Checks the median, deviation and mean helpers of TimeSynchronizer.SyncUtils against small fixed
 * inputs, using tolerance-based assertions.
 */
package com.bralevo.live.test;

import android.test.InstrumentationTestCase;
import android.util.Pair;

import com.bralevo.live.newlive2.responsehandlers.TimeSynchronizer;

import java.util.Arrays;
import java.util.LinkedList;

public class TimeSynchronizationTest extends InstrumentationTestCase {

    private TimeSynchronizer.SyncUtils syncUtils;

    @Override
    public void setUp() throws Exception {
        super.setUp();
    }

    /**
     * Four values give the mean of the two middle ones: (2 + 4) / 2 = 3.
     */
    public void testMedianOdd1() throws Exception {
        long[] oddarray = { 1,2,4,5 };
        assertEquals( syncUtils.getMedian(oddarray), 3.0f, 0.1f);
    }

    public void testMedianOdd2() throws Exception {
        // The two middle values average to (2 + 3) / 2 = 2.5.
        long[] oddarray2= { 1,2,3,4 };
        assertEquals( syncUtils.getMedian(oddarray2), 2.5f, 0.1f);

    }

    public void testMedianEven() throws Exception {
        // Three values give the single middle value, 3.
        long[] array0 = { 1, 3, 4 };
        assertEquals( syncUtils.getMedian(array0), 3.0f, 0.1f);
    }

    /**
     * The sorted values have mean 394 and squared deviations summing to 108520. Dividing by n - 1
     * = 4 and taking the root gives about 164.7, while dividing by 5 would give about 147.3.
     */
    public void testDeviation() throws Exception {
        long[] a = { 600, 470, 170, 430, 300 };
        Arrays.sort(a);
        double deviation = syncUtils.getDeviation(a);
        assertEquals( deviation, 164.7, 1.0 );
    }

    public void testShortData() throws Exception {
        LinkedList<Pair<Long, Long>> times = new LinkedList<Pair<Long, Long>>();
        times.add(Pair.create(100L, 0L));
        times.add(Pair.create(105L, 100L));

        // The expected 50 equals the mean of the second elements, 0 and 100.
        assertEquals(syncUtils.getMean(times), 50L);
    }

    public void testDelta() throws Exception {
        LinkedList<Pair<Long, Long>> times = new LinkedList<Pair<Long, Long>>();
        times.add(Pair.create(100L, 0L));
        times.add(Pair.create(105L, 100L));
        times.add(Pair.create(200L, 100L));
        times.add(Pair.create(300L, 100L));
        times.add(Pair.create(240L, 100L));
        times.add(Pair.create(180L, 100L));
        times.add(Pair.create(234L, 100L));
        times.add(Pair.create(320L, 100L));
        times.add(Pair.create(500L, 0L));
        times.add(Pair.create(432L, 0L));
        times.add(Pair.create(109L, 100L));

        // Eight of the eleven pairs carry 100 as their second element, and the expected result is
        // 100 rather than the plain mean of 800 / 11 ≈ 72.7.
        long delta = syncUtils.getMean(times);
        assertEquals(delta, 100L);
    }
}
