/*
 * Handles the three buttons of TemperatureActivity by view id, reading the activity's picker,
 * record and calendar.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

/**
 * Save stores the picked temperature in Celsius, delete stores 0 (none); both return day_action
 * 11. Cancel closes without a result.
 */
final class TemperatureButtonListener implements View.OnClickListener {
    final TemperatureActivity activity;

    TemperatureButtonListener(final TemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Cancel is checked first and returns before any write.
        if (v.getId() == R.id.btnCancel) {
            this.activity.finish();
            return;
        }
        final Context context = this.activity.getApplicationContext();
        final long millis = this.activity.calendar.getTimeInMillis();
        // Stays 0 for the delete button. The activity and the long-press listener both treat 0 as
        // no temperature.
        double value = 0;

        if (v.getId() == R.id.btnSave) {
            // A Fahrenheit reading is converted before storing, so stored values are always in
            // Celsius.
            value = this.activity.celsius ? this.activity.picker.getValue() : AppUtils.toCelsius(this.activity.picker.getValue());
        }
        // The delete button shows only when the day has a stored value, so the record exists.
        if (this.activity.record != null) {
            // The record loaded when the screen opened is updated in place, so its other fields
            // are kept.
            this.activity.record.temperature = value;
            Database.getDayDao(context).update(this.activity.record);
        } else {
            // A day without a record gets one for the current user that holds only the
            // temperature.
            final DayRecord dayRecord = new DayRecord();

            dayRecord.date = AppUtils.parseDateInt(millis);
            dayRecord.userId = PrefUtils.getUserId(context);
            dayRecord.temperature = value;
            Database.getDayDao(context).insert(dayRecord);
        }

        final Intent intent = new Intent();

        // 11 matches the request code that TemperatureClickListener starts this screen with.
        intent.putExtra("day_action", 11);
        intent.putExtra("clicked_day", millis);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
