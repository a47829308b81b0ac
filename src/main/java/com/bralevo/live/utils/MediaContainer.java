/*
 * Holds one MediaPlayer built from a resource with the application context; playSound rewinds to
 * the start, so each call replays the whole clip.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaContainer {

    private MediaPlayer playerChipOnChip;

    public void init(Context context, int resourseId) {
        playerChipOnChip = MediaPlayer.create(
                context.getApplicationContext(), resourseId);
    }

    public void release () {
        if(playerChipOnChip != null)
            playerChipOnChip.release();
    }

    public void playSound() {
        try {
            playerChipOnChip.seekTo(0);
            playerChipOnChip.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
