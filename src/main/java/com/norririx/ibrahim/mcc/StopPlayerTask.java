/*
 * A TimerTask that stops the given MediaPlayer and releases it when its timer runs it.
 */
package com.norririx.ibrahim.mcc;

import android.media.MediaPlayer;

import java.util.TimerTask;

/**
 * Ends the reminder sound that ReminderServiceMCC started.
 */
final class StopPlayerTask extends TimerTask {

    final ReminderServiceMCC service;

    private final MediaPlayer player;

    StopPlayerTask(final ReminderServiceMCC service, final MediaPlayer player) {

        this.service = service;

        this.player = player;
    }

    @Override
    public final void run() {

        // stop comes before release. After release the player cannot be used again, so each task
        // serves a single playback.
        player.stop();

        player.release();
    }
}
