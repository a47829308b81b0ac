/*
 * Counts hits for each number 0 to 36; numbers outside that range are ignored when counted and
 * read as zero.
 */
package com.bralevo.live.roulette;

public class Stats {
    int[] stats = new int[37];

    public void setStats(int[] history) {
        // Copies the first 37 entries, so a shorter history array throws.
        System.arraycopy(history, 0, stats, 0, stats.length);
    }

    public void increment(int number) {
        if (number >= 0 && number < stats.length)
            stats[number]++;
    }

    public int getStat(int num) {
        return (num >= 0 && num < stats.length) ? stats[num]:0;
    }
    public int size(){
        return stats.length;
    }

    public int getMax() {
        int max = 0;
        for (int s: stats)
            if (max < s) max = s;
        return max;
    }
}
