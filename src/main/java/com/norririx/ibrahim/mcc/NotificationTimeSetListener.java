/*
 * Connects the time picker dialog to the notification editor by writing the chosen time into its
 * timeInput field.
 */
package com.norririx.ibrahim.mcc;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Writes the picked time into the notification's time field as "HH:mm".
 */
final class NotificationTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final NewNotificationActivity activity;

    NotificationTimeSetListener(final NewNotificationActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {

        // hourOfDay arrives in 24-hour form, 0 to 23, so the text is always 24-hour time.
        activity.timeInput.setText(NewNotificationActivity.twoDigits(hourOfDay) + ":" + NewNotificationActivity.twoDigits(minute));
    }
}
