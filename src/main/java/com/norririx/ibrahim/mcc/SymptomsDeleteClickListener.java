/*
 * Deletes every symptom row stored for the symptoms screen's day and clears the day's hasSymptoms
 * flag. It then returns day_action 16 with the day, so the caller can refresh it.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;

final class SymptomsDeleteClickListener implements View.OnClickListener {
    final SymptomsActivity activity;

    SymptomsDeleteClickListener(final SymptomsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Context context = this.activity.getApplicationContext();
        final long millis = this.activity.calendar.getTimeInMillis();

        // deleteByDay takes the raw milliseconds, and the rows are removed before the day flag is
        // cleared.
        Database.getRecordDao(context).deleteByDay(millis);

        final DayRecord dayRecord = Database.getDayDao(context).getDay(millis);

        // A day with no record needs nothing more; no record is created just to hold false.
        if (null != dayRecord) {
            dayRecord.hasSymptoms = false;
            Database.getDayDao(context).update(dayRecord);
        }

        final Intent intent = new Intent();

        // These are the same action code and extras as a save, so the caller handles delete and
        // save alike.
        intent.putExtra("day_action", 16);
        intent.putExtra("clicked_day", millis);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
