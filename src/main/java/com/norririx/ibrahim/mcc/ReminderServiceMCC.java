/*
 * Handles each reminder intent on the IntentService worker thread. It reads the time, subject, id
 * and sound settings from the extras and posts a notification that opens LoginActivity when
 * tapped. It then plays either the given ringtone URI or the default notification sound. The
 * "notuniqueid" value serves as both the PendingIntent request code and the notify id, so a later
 * reminder with the same id replaces the earlier notification.
 */
package com.norririx.ibrahim.mcc;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.Timer;

/**
 * Shows the reminder notification and optionally plays a sound.
 */
public class ReminderServiceMCC extends IntentService {

    public ReminderServiceMCC() {
        // The name passed to IntentService names its worker thread.
        super("ReminderServiceMCC");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();
        long when = extras.getLong("when");
        String subject = extras.getString("subject");

        int notUniqueId = extras.getInt("notuniqueid");

        boolean sound_enabled = extras.getBoolean("sound_enabled");
        String ringtonePath = extras.getString("ringtone_path");

        NotificationManager mNotificationManager;
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        CharSequence tickerText = getText(R.string.pill_notification_info_header);
        Notification notification = new Notification(R.drawable.notification32_32, tickerText, when);

        Intent gintent = new Intent(ReminderServiceMCC.this, LoginActivity.class);
        gintent.putExtra("notuniqueid", notUniqueId);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so a tap always delivers the latest extras.
        PendingIntent contentIntent = PendingIntent.getActivity(ReminderServiceMCC.this, notUniqueId, gintent, PendingIntent.FLAG_UPDATE_CURRENT);
        // AUTO_CANCEL removes the notification when it is tapped. INSISTENT repeats its sound
        // until it is cancelled or the notification window is opened.
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
        CharSequence contentTitle = getText(R.string.pill_notification_info_header);
        CharSequence contentText = subject;

        notification.setLatestEventInfo(getApplicationContext(), contentTitle, contentText, contentIntent);

        mNotificationManager.notify(notUniqueId, notification);

        // With a ringtone path, a MediaPlayer plays it on the notification stream, and a Timer
        // runs StopPlayerTask with that player after 5000 ms. Without a path, the default
        // notification ringtone plays. On any exception, a player that was created is released.
        if (sound_enabled) {
            MediaPlayer mediaPlayer = null;
            try {
                if (ringtonePath != null) {
                    Uri uri = Uri.parse(ringtonePath);
                    AudioManager aManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    aManager.setMode(AudioManager.MODE_NORMAL);
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(getApplicationContext(), uri);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    mediaPlayer.prepare();
                    mediaPlayer.start();

                    Timer t = new Timer();
                    t.schedule(new StopPlayerTask(this, mediaPlayer), 5 * 1000);

                } else {
                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), defaultSoundUri);
                    r.play();
                }
            } catch (Exception e) {
                if (mediaPlayer != null)
                    mediaPlayer.release();
            }
        }

    }
}
