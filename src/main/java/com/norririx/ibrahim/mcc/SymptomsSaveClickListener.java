/*
 * Stores the severities in SymptomsActivity.savedValues for the screen's day as one RecordKey per
 * symptom. It then brings the day record's hasSymptoms into line and returns day_action 16. Index
 * i of savedValues is stored as symptomIndex, so the array order must match the symptom list it
 * was built from.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.RecordKey;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class SymptomsSaveClickListener implements View.OnClickListener {
    final SymptomsActivity activity;

    SymptomsSaveClickListener(final SymptomsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Context context = this.activity.getApplicationContext();
        final long millis = this.activity.calendar.getTimeInMillis();
        // Stays false unless some severity is above 0. Saving all zeros leaves the day with no
        // rows and hasSymptoms false.
        boolean hasSymptoms = false;

        // The day's rows are rewritten: one per symptom with a severity above 0.
        Database.getRecordDao(context).deleteByDay(millis);
        for (int i = 0; i < this.activity.savedValues.length; i++) {
            // Example: values {0, 3, 0, 1} insert two rows, at indexes 1 and 3 with severities 3
            // and 1.
            if (this.activity.savedValues[i] > 0) {
                final RecordKey recordKey = new RecordKey();

                recordKey.date = AppUtils.parseDateInt(millis);
                recordKey.userId = PrefUtils.getUserId(context);
                recordKey.symptomIndex = i;
                recordKey.severity = this.activity.savedValues[i];
                Database.getRecordDao(context).insert(recordKey);
                hasSymptoms = true;
            }
        }

        // A missing day record is created even when hasSymptoms is false, so a save can add a
        // record with nothing flagged.
        DayRecord dayRecord = Database.getDayDao(context).getDay(millis);

        if (null != dayRecord) {
            dayRecord.hasSymptoms = hasSymptoms;
            Database.getDayDao(context).update(dayRecord);
        } else {
            dayRecord = new DayRecord();
            dayRecord.date = AppUtils.parseDateInt(millis);
            dayRecord.userId = PrefUtils.getUserId(context);
            dayRecord.hasSymptoms = hasSymptoms;
            Database.getDayDao(context).insert(dayRecord);
        }

        final Intent intent = new Intent();

        // These are the same result extras as the delete listener sends: the action code and the
        // day in milliseconds.
        intent.putExtra("day_action", 16);
        intent.putExtra("clicked_day", millis);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
