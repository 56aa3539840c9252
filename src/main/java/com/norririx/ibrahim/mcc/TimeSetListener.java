/*
 * Writes the time chosen in the time picker into NewMoodActivity.timeField as hour and minute
 * joined by a colon, each part passed through NewMoodActivity.padTwoDigits. The picker reports
 * hourOfDay on a 24-hour scale, 0 to 23.
 */
package com.norririx.ibrahim.mcc;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final NewMoodActivity activity;

    TimeSetListener(final NewMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        final EditText timeField = this.activity.timeField;

        timeField.setText(NewMoodActivity.padTwoDigits(hourOfDay) + ":" +
                NewMoodActivity.padTwoDigits(minute));
    }
}
