/*
 * Flips endPeriod on the shown day's record, or on a new DayRecord when the day has none yet. It
 * then passes the record to StartPeriodClickListener.save to be stored.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

import com.norririx.ibrahim.mcc.database.DayRecord;

/**
 * Toggles the end of period on the shown day.
 */
final class EndPeriodClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    EndPeriodClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final DayRecord record = this.activity.dayRecord != null ? this.activity.dayRecord : new DayRecord();

        record.endPeriod = !record.endPeriod;
        StartPeriodClickListener.save(this.activity, record);
    }
}
