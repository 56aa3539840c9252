/*
 * Writes the picker's selectedValue into the day's record, updating the record the activity loaded
 * or inserting a new one. It then returns RESULT_OK with day_action 21 and clicked_day, and closes
 * the picker.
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

final class CervicalMucusSaveListener implements View.OnClickListener {
    final CervicalMucusActivity activity;

    CervicalMucusSaveListener(final CervicalMucusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Context context = this.activity.getApplicationContext();
        final long millis = this.activity.calendar.getTimeInMillis();
        DayRecord dayRecord = this.activity.record;

        // The activity's record is null when nothing is stored for that day yet.
        if (null != dayRecord) {
            dayRecord.cervicalMucus = this.activity.selectedValue;
            Database.getDayDao(context).update(dayRecord);
        } else {
            dayRecord = new DayRecord();
            // A new record is keyed by the date from parseDateInt and by the user id from
            // PrefUtils.
            dayRecord.date = AppUtils.parseDateInt(millis);
            dayRecord.userId = PrefUtils.getUserId(context);
            dayRecord.cervicalMucus = this.activity.selectedValue;
            // Only date, userId and cervicalMucus are set; every other field keeps DayRecord's
            // defaults.
            Database.getDayDao(context).insert(dayRecord);
        }

        final Intent intent = new Intent();

        intent.putExtra("day_action", 21);
        intent.putExtra("clicked_day", millis);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
