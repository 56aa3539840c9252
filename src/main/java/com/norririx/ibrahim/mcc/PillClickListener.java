/*
 * Flips the pill flag of the shown day and saves the record through StartPeriodClickListener.save.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

import com.norririx.ibrahim.mcc.database.DayRecord;

/**
 * Toggles the pill on the shown day.
 */
final class PillClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    PillClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // An empty day gets a new DayRecord, so its first click sets pill to true.
        final DayRecord record = this.activity.dayRecord != null ? this.activity.dayRecord : new DayRecord();

        record.pill = !record.pill;
        StartPeriodClickListener.save(this.activity, record);
    }
}
