/*
 * Opens a 24-hour time picker for a new mood, starting from the time already in timeField or from
 * now, and hands the choice to TimeSetListener.
 */
package com.norririx.ibrahim.mcc;

import android.app.TimePickerDialog;
import android.view.View;

import com.norririx.ibrahim.mcc.utils.AppUtils;

import java.util.Calendar;

final class MoodTimeClickListener implements View.OnClickListener {
    final NewMoodActivity activity;

    MoodTimeClickListener(final NewMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        final String time = this.activity.timeField.getText().toString();

        // The picker opens at the chosen "HH:mm", or at the current time while none is chosen.
        if (AppUtils.hasText(time)) {
            // The text must be "HH:mm": "09:30" gives substring(0, 2) = "09", hour 9, and
            // substring(3) = "30", minute 30. A single-digit hour such as "9:30" makes parseInt
            // throw.
            hour = Integer.parseInt(time.substring(0, 2));
            minute = Integer.parseInt(time.substring(3));
        }

        // The last argument selects 24-hour mode.
        new TimePickerDialog(this.activity, new TimeSetListener(this.activity), hour, minute, true).show();
    }
}
