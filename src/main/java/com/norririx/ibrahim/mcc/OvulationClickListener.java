/*
 * Flips the ovulation flag of the shown day and hands the record to StartPeriodClickListener.save.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

import com.norririx.ibrahim.mcc.database.DayRecord;

/**
 * Toggles ovulation on the shown day.
 */
final class OvulationClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    OvulationClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // An empty day gets a new DayRecord, so the first click there sets ovulation to true.
        final DayRecord record = this.activity.dayRecord != null ? this.activity.dayRecord : new DayRecord();

        record.ovulation = !record.ovulation;
        StartPeriodClickListener.save(this.activity, record);
    }
}
