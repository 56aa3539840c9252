/*
 * Flips the activity's soundEnabled flag and swaps the button icon to match.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Turns the reminder sound on or off; saving the notification stores the choice.
 */
final class SoundListener implements View.OnClickListener {

    final NewNotificationActivity activity;

    SoundListener(final NewNotificationActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        activity.soundEnabled = !activity.soundEnabled;

        // The icon is chosen from the new value, so it stays in step with the flag that
        // SaveNotificationListener stores and passes to the alarm.
        activity.soundButton.setImageResource(activity.soundEnabled ? R.drawable.sound_yes32 : R.drawable.sound_no32);
    }
}
